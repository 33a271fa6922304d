/*
 * Binds a list of chat users to rows inflated from the msg_item layout, one UserViewHolder per
 * row. For each position, bindUser fills the headline, name, team tag and online dot, starts a
 * two-step Picasso load for the profile picture, and sets a row tap that asks ChatRoomService for
 * the room and then opens ChatActivity. The adapter keeps the caller's list and context as given,
 * so later edits to that list change what getItemCount and binding see.
 */
package com.soltelin.gaffl.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.chat.model.User;
import com.soltelin.gaffl.chat.service.ChatRoomService;
import com.soltelin.gaffl.chat.view.ChatActivity;
import com.soltelin.gaffl.tools.BlurUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw list whose elements bindUser casts to User, so a non-User element fails with
     * ClassCastException at bind time.
     */
    private final ArrayList users;

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view is set or reset on
     * every path rather than relying on what a previous user left there.
     */
    public void bindUser(UserViewHolder holder, int position) {
        User user = (User) this.users.get(position);
                // A non-null title takes priority. Otherwise the headline shows presence: an
                // offline user with lastSeen "5m" gives "Last seen 5m".
                if (user.getTitle() != null) {
                    holder.getHeadlineView().setText(user.getTitle());
                }else {
                    if (user.getOnlineStatus()) {
                        holder.getHeadlineView().setText("Active Now");
                    }else {
                        holder.getHeadlineView().setText("Last seen "+user.getLastSeen());
                    }
                }
                holder.getNameView().setText(user.getName());
                // The underlined label is rebuilt on each bind, and only its visibility depends on
                // the user's team badge.
                SpannableString officialTag = new SpannableString("From GAFFL");
                officialTag.setSpan(new UnderlineSpan(), 0, officialTag.length(), 0);
                holder.getOfficialTagView().setText(officialTag);
                if (user.getTeamBadge()) {
                    holder.getOfficialTagView().setVisibility(View.VISIBLE);
                }else {
                    holder.getOfficialTagView().setVisibility(View.GONE);
                }
                if (user.getPicture() != null) {
                    // The background task only posts back to the main looper, so the Picasso calls
                    // below run on the main thread, as Picasso's into() requires, after bindUser
                    // has returned.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            (new Handler(Looper.getMainLooper())).post((new Runnable() {
                                @Override
                                public void run() {
                                    // Blurs the thumbnail and hands Picasso the new bitmap.
                                    // Recycling the source follows Picasso's rule that a
                                    // transformation returning a different bitmap must recycle its
                                    // input.
                                    Transformation myTransformation = new Transformation() {

                                        @Override
                                        public Bitmap transform(Bitmap source) {
                                            Bitmap blurred = BlurUtil.blurBitmap(UserAdapter.getContext(UserAdapter.this), source, 10);
                                            source.recycle();
                                            return blurred;
                                        }

                                        @Override
                                        public String key() {
                                            // Picasso caches results under this key, which keeps
                                            // the blurred thumbnail apart from an unblurred copy
                                            // of the same URL.
                                            return "blur()";
                                        }
                                    };
                                    // Show the blurred thumbnail first, then swap in the full picture once it has loaded
                                    Picasso.get().load(user.getThumbnail()).placeholder(R.color.trip_back).fit().centerCrop().transform(myTransformation).into(holder.getProfileImageView(), new Callback() {
                                        // If the thumbnail fails, the placeholder colour stays and
                                        // the full picture is never requested.
                                        @Override
                                        public void onError(Exception e) {
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // Using the blurred thumbnail now in the view as the
                                            // placeholder keeps it visible until the full picture
                                            // arrives, instead of flashing back to blank.
                                            Picasso.get().load(user.getPicture()).fit().centerCrop().placeholder(holder.getProfileImageView().getDrawable()).into(holder.getProfileImageView());
                                        }
                                    });
                                }
                            }));
                        }
                    });
                }else {
                    // Cancelling first stops a load still pending for this recycled view's
                    // previous user from landing after the reset to the background colour.
                    Picasso.get().cancelRequest(holder.getProfileImageView());
                    holder.getProfileImageView().setImageResource(R.color.trip_back);
                }
                if (user.getOnlineStatus()) {
                    holder.getOnlineStatusView().setBackgroundResource(R.drawable.user_online);
                }else {
                    holder.getOnlineStatusView().setBackgroundResource(R.drawable.user_offline);
                }
                holder.getContainerView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The room lookup is asynchronous. A null bundle opens nothing; otherwise
                        // ChatActivity starts with no transition animation for a private chat,
                        // carrying the other user's id and the chatroomId read from the bundle.
                        ChatRoomService.INSTANCE.fetchChatRoomBundle(user.getId(), bundle -> {
                            if (bundle != null) UserAdapter.getContext(UserAdapter.this).startActivity((new Intent(UserAdapter.getContext(UserAdapter.this), ChatActivity.class)).putExtra("operation", 111).putExtra("other_user_id", user.getId()).putExtra("room_id", bundle.getInt("chatroomId")).putExtra("type", "private").putExtra("section", "chatlist").addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        });
                    }
                });
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses msg_item whatever the viewType, so the cast to UserViewHolder in
        // onBindViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((UserViewHolder) holder, position);
    }

    /**
     * Both arguments are stored as references, not copied. The context is what the row click uses
     * to start ChatActivity.
     */
    public UserAdapter(Context context,ArrayList users) {
        this.context = context;
        this.users = users;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView headlineView;
        private final CircleImageView profileImageView;
        private final ImageView onlineStatusView;
        private final ConstraintLayout containerView;
        private final TextView officialTagView;

        public final ConstraintLayout getContainerView() {
            return containerView;
        }

        public final TextView getOfficialTagView() {
            return officialTagView;
        }

        public final TextView getHeadlineView() {
            return headlineView;
        }

        public final ImageView getOnlineStatusView() {
            return onlineStatusView;
        }

        public final CircleImageView getProfileImageView() {
            return profileImageView;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public UserViewHolder(View itemView) {
            super(itemView);
            nameView =itemView.findViewById(R.id.name);
            headlineView = itemView.findViewById(R.id.headline);
            profileImageView = itemView.findViewById(R.id.profileImage);
            onlineStatusView = itemView.findViewById(R.id.online_status);
            containerView = itemView.findViewById(R.id.container_connection);
            officialTagView = itemView.findViewById(R.id.gaffl_official_tag);
        }
    }

    /**
     * Static accessor that lets the anonymous transformation and click callbacks inside bindUser
     * reach the private context.
     */
    static Context getContext(UserAdapter adapter) {
        return adapter.context;
    }

}
