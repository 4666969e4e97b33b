/*
 * Tab layout that builds each tab's view from a TabData.TabDataFactory implemented by the bound
 * ViewPager's adapter. setupWithViewPager captures that factory before the superclass populates
 * tabs, since each addTab asks it for the tab's title, and an adapter-change listener swaps in the
 * new factory. Every draw with children sets drawnLiveData to true, and the first tab's container
 * gets a start margin read from styled attributes.
 */
package com.zomato.ui.android.tabs.customtablayout

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData

class ZIconFontTabLayout : TabLayout {

    /**
     * Set to true on every draw pass that has at least one child, so observers can wait until tabs
     * are on screen.
     */
    val drawnLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var viewPager: ViewPager? = null
    var tabDataAdapter: TabData.TabDataFactory? = null
    var startPadding: Int = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.tabStyle) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // startPadding comes from the first attribute of StripStyleable.firstItemMarginAttrs, in
        // pixels, and is 0 when unset; the array is recycled even if reading fails.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, StripStyleable.firstItemMarginAttrs, 0, 0
        )
        try {
            startPadding = typedArray.getDimensionPixelSize(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val childCount = childCount
        if (childCount > 0) {
            drawnLiveData.value = true
        }
    }

    override fun addTab(tab: Tab, position: Int, confirmDisplay: Boolean) {
        var tabData: TabData? = null
        if (tabDataAdapter != null) {
            tabData = tabDataAdapter!!.createTabData(position)
        }

        // Inflated without a parent; if the layout's root is not a ZTextView, the tab gets a null
        // custom view.
        val view = LayoutInflater.from(context).inflate(R.layout.iconfont_tab, null, false)
        val textView = view as? ZTextView

        // Without a factory or tab data, the tab shows an empty title.
        textView?.text = tabData?.title ?: ""

        val iconName = tabData?.icon
        // The icon is not drawn; any compound drawable is cleared either way
        TextUtils.isEmpty(iconName)
        textView?.setCompoundDrawables(null, null, null, null)
        tab.setCustomView(textView)
        super.addTab(tab, position, confirmDisplay)

        (tab.view?.parent as? LinearLayout)?.let {
            it.setPadding(0, 0, 0, 0)
            (it.layoutParams as? LinearLayout.LayoutParams)?.run {
                marginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_16)
                if (position == 0) {
                    marginStart = startPadding
                }
            }
        }
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager

        if (viewPager != null) {
            val adapter = viewPager.adapter
            if (adapter != null) {
                // A pager with no adapter yet leaves tabDataAdapter as it was; any other adapter
                // type throws.
                if (adapter is TabData.TabDataFactory) {
                    tabDataAdapter = adapter
                } else {
                    throw RuntimeException("Adapter must implement " + TabData.TabDataFactory::class.java.name)
                }
            }
        }

        viewPager?.addOnAdapterChangeListener(IconFontPageListener())

        // Passes false for autoRefresh, so tab contents are not refreshed automatically when the
        // pager's content changes.
        setupWithViewPager(viewPager, false)
    }

    /**
     * Ignores pagers other than the bound one; for that pager, a new adapter that is not a
     * TabDataFactory, null included, throws.
     */
    inner class IconFontPageListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            if (this@ZIconFontTabLayout.viewPager === viewPager) {
                if (newAdapter is TabData.TabDataFactory) {
                    tabDataAdapter = newAdapter
                } else {
                    throw RuntimeException("Adapter must implement " + TabData.TabDataFactory::class.java.name)
                }
            }
        }
    }

}
