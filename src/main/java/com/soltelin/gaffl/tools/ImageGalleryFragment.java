/*
 * Dialog fragment that shows a list of image URLs one at a time, with next and previous buttons.
 * The arguments bundle picks the dialog kind ("notAlertDialog") and the frame style
 * ("fullScreen"), and supplies the URLs ("pics"). onViewCreated loads the first URL with Glide.
 * The two click handlers move currentIndex within 0..lastIndex, reload the image behind a spinner
 * placeholder, and show or hide the buttons at the ends. onResume stretches the dialog window to
 * fill its parent.
 */
package com.soltelin.gaffl.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.instance.MyApp;

import java.util.ArrayList;

public class ImageGalleryFragment extends DialogFragment {
    /**
     * Raw list of image URL strings; it is replaced by the "pics" argument whenever arguments
     * exist.
     */
    ArrayList pictures;
    /**
     * Index of the picture on screen, kept between 0 and lastIndex by hiding the buttons at the
     * ends.
     */
    int currentIndex = 0;
    private ImageView imageView;
    /**
     * Last valid index, pictures.size() - 1, set once the argument list is read.
     */
    private int lastIndex = 0;
    private Button nextButton;
    private Button previousButton;
    private ImageButton backButton;
    private Button saveButton;

    @Override

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getBoolean returns false for a missing key, so unless "notAlertDialog" is explicitly
        // true the fragment gets an AlertDialog in the CustomDialog style. Only an explicit true
        // falls back to the default dialog.
        if ((getArguments() == null) || (getArguments().getBoolean("notAlertDialog") == false))
            return new AlertDialog.Builder(getActivity(), R.style.CustomDialog).create();
        else
            return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Log.d("API123", "onCreate");

        // The frameless style applies when there are no arguments or when "fullScreen" is true. If
        // arguments exist but the key is missing, it reads as false and the style is not set.
        if ((getArguments() == null) || (getArguments().getBoolean("fullScreen") == true))

            setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_layout, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume because the dialog window exists by then; requireDialog throws
        // IllegalStateException if the fragment has no dialog.
        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        requireDialog().getWindow().setAttributes(params);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.image_view);
        pictures = new ArrayList();
        nextButton = (Button) view.findViewById(R.id.next_btn);
        previousButton = (Button) view.findViewById(R.id.previous_btn);
        saveButton = (Button) view.findViewById(R.id.save_btn);


        if (getArguments() != null) {


            // Requires a "pics" string list in the arguments; lastIndex is derived from it, so
            // three URLs give lastIndex 2.
            pictures = (ArrayList)  getArguments().getStringArrayList("pics");
            lastIndex = pictures.size() - 1;
            System.out.println(pictures);

        }
        // With several pictures the view starts at index 0, so only the next button is shown.
        if (pictures.size() > 1) {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.GONE);

        }
        // Index 0 is read unconditionally, so the list must hold at least one URL. This first load
        // uses no placeholder or listener.
        String pic = pictures.get(currentIndex).toString();
        Glide.with(MyApp.Companion.getInstance())
                .load(pic)
                .into(imageView);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousButton.setVisibility(View.VISIBLE);

                // Moving from lastIndex - 1 hides next because the new index is the end. With
                // lastIndex 2, a click at index 1 moves to 2 and hides next, while a click at
                // index 0 moves to 1 and keeps it visible.
                if (currentIndex <= lastIndex) {
                    if (currentIndex == lastIndex - 1) {
                        nextButton.setVisibility(View.GONE);
                        currentIndex++;

                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                        currentIndex++;

                    }
                    // Each click builds a fresh spinner as the placeholder. Both listener
                    // callbacks stop it, and returning false lets Glide go on to show the loaded
                    // image or the error drawable.
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(imageView.getContext());
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(10f);
                    drawable.setColorSchemeColors(ContextCompat.getColor(imageView.getContext(), R.color.colorGafflDeepRed));
                    drawable.start();

                    Glide.with(MyApp.Companion.getInstance())
                            .load((String) pictures.get(currentIndex))
                            .placeholder(drawable)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    drawable.stop();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    drawable.stop();
                                    return false;
                                }
                            })
                            .error(R.drawable.error_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            .into(imageView);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only steps back when not already at the first picture. The next button is shown
                // again because the new index is now below lastIndex.
                if (currentIndex > 0 && (currentIndex <= lastIndex)) {
                    nextButton.setVisibility(View.VISIBLE);
                    currentIndex--;
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(imageView.getContext());
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(10f);
                    drawable.setColorSchemeColors(ContextCompat.getColor(imageView.getContext(), R.color.colorGafflDeepRed));
                    drawable.start();

                    Glide.with(MyApp.Companion.getInstance())
                            .load((String) pictures.get(currentIndex))
                            .placeholder(drawable)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    drawable.stop();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    drawable.stop();
                                    return false;
                                }
                            })
                            .error(R.drawable.error_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            .into(imageView);
                    // Reaching index 0 hides previous, mirroring how next is hidden on reaching
                    // lastIndex.
                    if (currentIndex == 0) {
                        previousButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        backButton = view.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A single picture hides both buttons with INVISIBLE, which keeps their layout space,
        // unlike the GONE used at the ends of longer lists.
        if (pictures.size() == 1) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);

        }
    }
}
