/*
 * Feeds a RecyclerView with a tips header row followed by blog cards built from a list of
 * BlogPost. getItemViewType picks type 1 for position 0 and type 2 otherwise. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the holder according to that
 * type. Blog cards load the post thumbnail with Glide. A tap on the button, image or title calls
 * launchBlogActivity, which requires the context to be a HomeActivity. Binding and launching both
 * write the post id to UserSendModel's screen value.
 */
package com.soltelin.gaffl.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.model.BlogPost;
import com.soltelin.gaffl.home.view.BlogActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.profile.model.UserSendModel;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to build the Intent and start BlogActivity; launchBlogActivity later casts it to
     * HomeActivity.
     */
    private final Context context;
    /**
     * Held by reference, so changes the caller makes to the list show up at the next count or
     * bind.
     */
    private final ArrayList<BlogPost> blogs;
    /**
     * Rebuilt on every blog bind; the posted image loader reads this field when it runs, and every
     * bind sets the same options.
     */
    private RequestOptions requestOptions;
    /**
     * Suffix for the header text; it stays empty when the two-argument constructor is used.
     */
    private String subtitle = "";

    public BlogAdapter(Context context, ArrayList<BlogPost> blogs) {
        this.context = context;
        this.blogs = blogs;
    }

    public BlogAdapter(Context context, ArrayList<BlogPost> blogs, String subtitle) {
        this.context = context;
        this.blogs = blogs;
        this.subtitle = subtitle;
    }

    /**
     * Delegates to RecyclerView.Adapter, which returns NO_ID, so items carry no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only produces types 1 and 2, so the null return is not reached for them.
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_view_trip, parent, false);
                return new TipsViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_single_view, parent, false);
                return new BlogViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the tips header; every later position is a blog card.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return (blogs != null ? blogs.size() : 0);
    }

    class TipsViewHolder extends RecyclerView.ViewHolder {

        private final TextView tipsText;

        public TipsViewHolder(View itemView) {
            super(itemView);
            tipsText = (TextView) itemView.findViewById(R.id.content_location);
        }

    }

    public class BlogViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText, descriptionText, dateText;
        private final ImageView ownerImage;
        private final CardView cardView;
        private final Button connectButton;

        public BlogViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.blog_title_text);
            descriptionText = (TextView) itemView.findViewById(R.id.blog_description_text);
            dateText = (TextView) itemView.findViewById(R.id.blog_date_text);
            ownerImage = (ImageView) itemView.findViewById(R.id.blog_owner_profile);
            cardView = (CardView) itemView.findViewById(R.id.cardView_blog);
            connectButton = itemView.findViewById(R.id.blog_connect_btn);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
                // Null only if the three-argument constructor received null; an empty subtitle
                // gives the text followed by a trailing space.
                if (subtitle != null) {
                    tipsViewHolder.tipsText.setText("Top Travel Tips and Information " + subtitle);
                } else {
                    tipsViewHolder.tipsText.setText("Top Travel Tips and Information");
                }
                break;

            case 2:
                final BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
                // The adapter position is used directly as the list index, so position 3 shows
                // blogs.get(3).
                final BlogPost blogPost = blogs.get(position);
                // Records the id of the most recently bound post; a later click overwrites it with
                // the clicked post's id.
                UserSendModel.setScreenValue(blogPost.getId());
                String title = blogPost.getTitle();
                // Upper-cases the first character, so "paris" becomes "Paris"; titles of length 0
                // or 1 are left as they are.
                if (title.length() > 1) {
                    title = title.substring(0, 1).toUpperCase() + title.substring(1);
                }
                blogViewHolder.titleText.setText(title);
                // setTooltipText exists only from API 26 (Android O).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    blogViewHolder.titleText.setTooltipText(title);
                }
                blogViewHolder.descriptionText.setText(blogPost.getContent());
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.error_pic_gaffl)
                        .priority(Priority.HIGH);

                blogViewHolder.dateText.setText(blogPost.getCreatedAt());
                // Waits until the image view runs its posted work, then posts again onto the main
                // looper before loading.
                blogViewHolder.ownerImage.post(new Runnable() {
                    @Override
                    public void run() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first cancels any earlier request on this recycled
                                // view, so an older thumbnail cannot land on the new row.
                                Glide.with(MyApp.Companion.getInstance())
                                        .clear(blogViewHolder.ownerImage);
                                // Loads the post thumbnail with the shared options, requesting a
                                // half-size thumbnail that is shown first.
                                Glide.with(MyApp.Companion.getInstance())
                                        .load((blogPost.getThumbnail())).apply(requestOptions).thumbnail(0.5f)
                                        .into(blogViewHolder.ownerImage);
                            }

                        });
                    }
                });

                blogViewHolder.connectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables the button for 500 ms so rapid repeat taps cannot start
                        // BlogActivity twice; the no-argument Handler uses the main looper because
                        // clicks run there.
                        blogViewHolder.connectButton.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blogViewHolder.connectButton.setEnabled(true);
                            }
                        }, 500);
                        launchBlogActivity(blogPost.getId(), blogPost.getThumbnail());
                    }
                });

                // The thumbnail and the title use the same 500 ms guard and the same launch as the
                // connect button.
                blogViewHolder.ownerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blogViewHolder.ownerImage.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blogViewHolder.ownerImage.setEnabled(true);
                            }
                        }, 500);
                        launchBlogActivity(blogPost.getId(), blogPost.getThumbnail());
                    }
                });

                blogViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blogViewHolder.titleText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blogViewHolder.titleText.setEnabled(true);
                            }
                        }, 500);
                        launchBlogActivity(blogPost.getId(), blogPost.getThumbnail());
                    }
                });
                break;
        }
    }

    /**
     * Passes the post id and thumbnail URL as extras, plus the fixed tracer value 166, and sets
     * the screen value again before starting.
     */
    private void launchBlogActivity(int id, String url) {
        Intent intent = new Intent(context, BlogActivity.class);
        intent.putExtra("tracer",166);
        intent.putExtra("blog_id", id);
        intent.putExtra("blog_url", url);
        UserSendModel.setScreenValue(id);
        context.startActivity(intent);
        // Throws ClassCastException unless the context is a HomeActivity; by then the activity has
        // already been started, and the cast only serves to apply the slide-up and fade-in
        // transition.
        HomeActivity activity = (HomeActivity) context;
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in);
    }
}
