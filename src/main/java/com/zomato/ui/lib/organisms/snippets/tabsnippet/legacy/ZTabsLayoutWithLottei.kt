/*
 * Builds tabs with an inflated custom view whose title and side images come from TabData made by
 * the attached ViewPager's adapter. setupWithViewPager takes that adapter as the factory and
 * listens for adapter swaps to replace it, throwing whenever the adapter is not a
 * TabData.TabDataFactory. addTab then fetches each position's data and passes both image slots to
 * the optional TabImageBinder.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData

@Suppress("SameParameterValue")
class ZTabsLayoutWithLottei @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {
    private var tabDataProvider: TabData.TabDataFactory? = null
    private var viewPager: ViewPager? = null

    var interaction: TabImageBinder? = null

    inner class PagerAdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?) {
            // Ignores adapter changes on any pager other than the one currently bound, such as a
            // pager from an earlier setup call.
            if (this@ZTabsLayoutWithLottei.viewPager === viewPager) {
                // A null new adapter also fails this check and throws, since null is not a
                // TabDataFactory.
                tabDataProvider = if (newAdapter is TabData.TabDataFactory) {
                    newAdapter
                } else {
                    throw RuntimeException(
                        "Adapter must implement " +
                            TabData.TabDataFactory::class.java.name)
                }
            }
        }
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        // Null when no factory is set yet; the tab then keeps the inflated layout with no title or
        // images.
        val data = tabDataProvider?.createTabData(position)
        val customView: View =
            LayoutInflater.from(context).inflate(R.layout.lotteisupport_tab, null, false)
        if (data != null) {
            customView.findViewById<ZTextView>(R.id.title)
                ?.setText(data.title)

            val animTabImageRight = customView.findViewById<ZLottieAnimationView>(R.id.tab_anim_right)
            val tabImageRight = customView.findViewById<ZRoundedImageView>(R.id.tab_image_right)
            // Binds the right image, then the left; both calls are skipped when no binder is set,
            // and null image data is passed on as is.
            interaction?.bindTabImages(data.rightImageData, animTabImageRight, tabImageRight)

            val animTabImageLeft = customView.findViewById<ZLottieAnimationView>(R.id.tab_anim_left)
            val tabImageLeft = customView.findViewById<ZRoundedImageView>(R.id.tab_image_left)
            interaction?.bindTabImages(data.leftImageData, animTabImageLeft, tabImageLeft)
        }
        tab.setCustomView(customView)
        super.addTab(tab, position, setSelected)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
        // A pager without an adapter keeps the previous factory; a non-factory adapter throws
        // before any tab is built.
        viewPager?.adapter?.let {
            if (it is TabData.TabDataFactory) {
                tabDataProvider = it
            } else {
                throw RuntimeException(
                    "Adapter must implement " +
                        TabData.TabDataFactory::class.java.name)
            }
        }
        this.viewPager?.addOnAdapterChangeListener(PagerAdapterChangeListener())
        // Runs last because building tabs from the adapter goes through addTab, which needs the
        // factory already set.
        setupWithViewPager(viewPager, false)
    }

    interface TabImageBinder {
        fun bindTabImages(data : ImageData?,
                          animTabImage : ZLottieAnimationView,
                          tabImage : ZRoundedImageView)
    }
}
