/*
 * Builds the pages of an intro slider for a ViewPager, where each position inflates one intro_item
 * view and fills its title, text and image from three parallel lists at that index.
 * instantiateItem returns the view itself as the page key, so isViewFromObject matches by identity
 * and destroyItem removes that same view.
 */
package com.soltelin.gaffl.authentication.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.soltelin.gaffl.R

class IntroPagerAdapter(
    private val context: Context,
    private val iconList: ArrayList<Int>,
    private val introTitle: ArrayList<String>,
    private val introDescription: ArrayList<String>
) : PagerAdapter() {

    /**
     * The page count comes from iconList alone, so introTitle and introDescription must hold at
     * least as many entries or instantiateItem throws on the index.
     */
    override fun getCount(): Int = iconList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.intro_item, null)

        val title = view.findViewById<TextView>(R.id.title)
        val description = view.findViewById<TextView>(R.id.content)
        val icon = view.findViewById<ImageView>(R.id.image)

        title.text = introTitle[position]
        description.text = introDescription[position]
        icon.setImageResource(iconList[position])

        (container as ViewPager).addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }
}
