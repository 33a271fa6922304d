/*
 * Feeds a ViewPager with banner slides, each pairing a drawable resource id from images with the
 * title at the same index. Every page inflates image_slider, sets its title, and loads the
 * drawable through Picasso twice: first blurred over a placeholder color, then, once that
 * succeeds, sharp over the blurred drawable, so the picture sharpens in place. Pages are added to
 * and removed from the container directly, and each page's View serves as its own key object.
 */
package com.soltelin.gaffl.payment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.tools.BlurUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Raw lists: images must hold Integer drawable ids and titles CharSequence values, and titles
     * needs at least as many entries as images because getCount follows images.
     */
    private final List images;
    private final List titles;

    public BannerPagerAdapter(List images, List titles) {
        this.images = images;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // True only for the page itself, since instantiateItem returns the inflated View as the
        // key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container supplies layout params while false leaves attaching to the addView
        // call below.
        View view = inflater.inflate(R.layout.image_slider, container, false);

        // Recycling the source requires BlurUtil.blurBitmap to return a different bitmap, since
        // the source can no longer be drawn once recycled.
        Transformation blurTransformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap blurred = BlurUtil.blurBitmap(container.getContext(),  source, 10);
                source.recycle();
                return blurred;
            }

            @Override
            public String key() {
                // Picasso folds this key into its memory-cache key, so the blurred and plain loads
                // of the same resource are cached separately.
                return "blur()";
            }
        };

        TextView textView = view.findViewById(R.id.banner_text);
        ImageView imageView = view.findViewById(R.id.image);
        textView.setText((CharSequence) titles.get(position));
        // First pass: blurred and cropped to the view's measured size, with the trip_back color
        // shown until it arrives.
        Picasso.get().load((Integer) images.get(position))
                .placeholder(R.color.trip_back)
                .fit()
                .centerCrop()
                .transform(blurTransformation)
                .into(imageView, new Callback() {
                    @Override
                    public void onError(Exception e) {}

                    @Override
                    public void onSuccess() {
                        Picasso.get().load((Integer) images.get(position))
                                .fit()
                                .centerCrop()
                                .placeholder(imageView.getDrawable())
                                .into(imageView);
                    }
                });
        // Runs right after Picasso starts its asynchronous load, so the plain image replaces the
        // placeholder at once until Picasso's results overwrite it.
        imageView.setImageResource((Integer) this.images.get(position));
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    /**
     * Removes the View returned as the key; the cast holds because instantiateItem always returns
     * a View.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
