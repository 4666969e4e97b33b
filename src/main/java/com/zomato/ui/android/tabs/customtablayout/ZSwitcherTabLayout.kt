/*
 * Tab layout for a rounded switcher whose tabs show a title, subtitle and optional top image,
 * taken from a TabItemData.TabItemDataProvider implemented by the bound ViewPager's adapter.
 * setupWithViewPager stores the provider, draws the rounded background, then lets the superclass
 * create tabs. Each tab passes through addTab, which inflates the switcher layout and binds that
 * position's data. Text colours follow the selected flag read when the tab is added, and clipping
 * is turned off so tab content can draw past its bounds.
 */
package com.zomato.ui.android.tabs.customtablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.appsflyer.R as AppsflyerR
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZSwitcherTabLayout : TabLayout {

    var viewPager: ViewPager? = null
    /**
     * Set from the pager's adapter in setupWithViewPager and replaced by SwitcherPageListener;
     * while null, tabs are added with the unbound layout.
     */
    var switcherAdapter: TabItemData.TabItemDataProvider? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.tabStyle) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addTab(tab: Tab, position: Int, confirmDisplay: Boolean) {
        var tabItemData : TabItemData? = null
        if (switcherAdapter != null) {
            tabItemData = switcherAdapter!!.getTabItemData(position)
        }

        // Inflated without a parent for each tab, so the layout's own root layout params are not
        // applied.
        val tabView = LayoutInflater.from(context).inflate(R.layout.switcher_tab, null, false)

        tabItemData?.let {
            val titleV2 = tabView.findViewById<ZTextView>(AppsflyerR.id.title)
            val subtitle = tabView.findViewById<ZTextView>(R.id.subtitle)

            val titleData = it.title
            // The title is bound only when the data has one; the selected flag picks white over
            // grey 500.
            if (titleData != null && titleV2!=null) {
                ViewUtils2.bindTextOrHide(titleV2, ZTextData.create(
                    24,
                    titleData,
                    color = if(it.selected) R.color.sushi_white else R.color.sushi_grey_500
                ))
            }

            // The subtitle is bound even when it is null, with a lighter grey when selected.
            if (subtitle!=null) {
                ViewUtils2.bindTextOrHide(subtitle, ZTextData.create(
                    21,
                    it.subtitle,
                    color = if(it.selected) R.color.sushi_grey_300 else R.color.sushi_grey_400
                ))
            }

            // Letter spacing is set whether or not a title was bound.
            titleV2.setLetterSpacing(0.1f)

            val image = tabView.findViewById<ZImageView>(R.id.tab_top_image)

            // The top image is hidden when the tab has no icon url
            it.icon?.url.run {
                // Inside run, this is the icon url while it is still the tab data; for example, an
                // icon with an empty url hides the image.
                if (it.icon != null && !isNullOrEmpty()) {
                    ViewUtils2.loadImageWithAspect(image, it.icon)
                } else {
                    image?.visibility = View.GONE
                }
            }
        }

        tab.setCustomView(tabView)
        super.addTab(tab, position, confirmDisplay)

        (tab.view?.parent as? ViewGroup)?.let {
            it.setPadding(0, 0, 0, 0)
        }


        // The first child is taken as the container of tab views. Clipping is turned off on it and
        // on its child at this position, so content can draw outside their bounds.
        val kids = getChildAt(0)
        (kids as? ViewGroup)?.apply {
            clipToPadding = false
            clipChildren = false

            if (getChildAt(position) is ViewGroup) {
                (getChildAt(position) as ViewGroup).clipToPadding  = false
                (getChildAt(position) as ViewGroup).clipChildren  = false
            }
        }
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager

        if (viewPager != null) {
            val adapter = viewPager.adapter
            // A pager without an adapter keeps the current provider; any other adapter type
            // throws.
            if (adapter != null) {
                if (adapter is TabItemData.TabItemDataProvider) {
                    switcherAdapter = adapter
                } else {
                    throw RuntimeException("Adapter must implement " + TabItemData.TabItemDataProvider::class.java.name)
                }
            }
        }
        this.viewPager?.addOnAdapterChangeListener(SwitcherPageListener())
        // Draws the rounded background from grey 100, the switcher corner radius and a half-dp
        // size, and does so on every call.
        ViewUtils.setRoundedStrokeBackground(this,
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getDimension(R.dimen.z_switcher_tab_corner_radius),
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getDimensionPixelSize(R.dimen.half_dp))
        // Runs after the provider is stored, because the superclass creates tabs through addTab,
        // which reads switcherAdapter.
        setupWithViewPager(viewPager, false)
    }

    inner class SwitcherPageListener : ViewPager.OnAdapterChangeListener {

        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // Only the bound pager counts; a new adapter that is not a TabItemDataProvider, null
            // included, throws.
            if (this@ZSwitcherTabLayout.viewPager === viewPager) {
                if (newAdapter is TabItemData.TabItemDataProvider) {
                    switcherAdapter = newAdapter
                } else {
                    throw RuntimeException("Adapter must implement " + TabItemData.TabItemDataProvider::class.java.name)
                }

            }
        }
    }

    companion object
}
