/*
 * Feeds a ViewPager with feature slides built from three parallel lists read at the same index:
 * icon resource ids, titles and descriptions. The same banner string appears on every slide. Each
 * page inflates item_slider, fills its four views and is added to the container, and the returned
 * View doubles as the page key.
 */
package com.soltelin.gaffl.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltelin.gaffl.R;

import java.util.List;

public class ItemPagerAdapter extends PagerAdapter {
    private final List icons;
    private final List titles;
    private final List descriptions;
    private final String bannerText;
    private final Context context;

    public ItemPagerAdapter(Context context, String bannerText, List icons, List titles, List descriptions) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
        this.descriptions = descriptions;
        this.bannerText = bannerText;
    }

    @Override
    public int getCount() {
        // The count follows titles, so icons and descriptions need at least that many entries or
        // instantiateItem throws IndexOutOfBoundsException.
        return this.titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, layout_* attributes on the root are dropped and the ViewPager assigns
        // default layout params in addView.
        View view = inflater.inflate(R.layout.item_slider, null);

        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        ImageView imageView = view.findViewById(R.id.icon);
        TextView textView = view.findViewById(R.id.banner);
        textView.setText(bannerText);
        title.setText((CharSequence) titles.get(position));
        content.setText((CharSequence) descriptions.get(position));
        // Entries in icons must be Integer drawable ids, or this cast throws ClassCastException.
        imageView.setImageResource((Integer) icons.get(position));
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
