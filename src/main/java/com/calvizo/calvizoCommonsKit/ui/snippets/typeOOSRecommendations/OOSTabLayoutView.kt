/*
 * Shows a row of tabs, one for each entry of an OOSTabSnippetData, and reports tab switches to an
 * optional listener. setData stores the data and rebuilds every tab, each with its own OOSTabView
 * holding a title, an optional image and a quantity. The TabLayout calls back into this view when
 * the selection changes. onTabSelected compares the new position with the data's selectedPosition,
 * notifies the listener only on a change, then writes the new position back into the same data
 * object, which thus records the active tab.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.TabLayoutBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models.OOSTabSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views.OOSTabView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views.OOSTabState
import com.calvizo.calvizoCommonsKit.utils.extensions.safeItems
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class OOSTabLayoutView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: OnTabSelectedListener? = null
    ) : LinearLayout(ctx, attrs, defStyleAttr), TabLayout.OnTabSelectedListener,
    DataHolder<OOSTabSnippetData> {

    /**
     * Inflates without attaching, adds the root as a child, then binds it, so the binding wraps
     * the added layout.
     */
    val binding: TabLayoutBinding = TabLayoutBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.qd_layout_snippet_type_oos_tab, this, false)
            .also { addView(it) }
    )

    /**
     * Kept so the selection callbacks can read and update selectedPosition; stays null until the
     * first non-null setData.
     */
    var snippetData: OOSTabSnippetData? = null

    init {
        binding.tabLayout.addOnTabSelectedListener(this)

        // Fix the layout height.
        binding.tabLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // Replaces the MATCH_PARENT height with the size_70 dimension in pixels, while the
            // width stays MATCH_PARENT.
            height = ResourceUtils.getDimensionPixelSize(R.dimen.size_70)
            setMargins(0, 0, 0, 0)
        }
    }

    /**
     * Pass the response to listener
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.position ?: -1)
            .takeIf { it != -1 }
            ?.run {
                (tab?.customView as OOSTabView).setState(OOSTabState.SELECTED)

                snippetData?.apply {
                    // Example: selectedPosition is 0 and the user taps tab 2, so the listener gets
                    // (2, 0, data) and selectedPosition becomes 2. A tab already recorded as
                    // selected triggers no call.
                    if (selectedPosition != this@run) {
                        listener?.onTabSelected(this@run, selectedPosition, this)
                        selectedPosition = this@run
                    }
                }
            }
    }

    /**
     * Returns a deselected tab to its normal look; assumes every tab's custom view is an
     * OOSTabView.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.customView as OOSTabView).setState(OOSTabState.NORMAL)
    }

    /**
     * Tapping the active tab again does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun setData(data: OOSTabSnippetData?) {
        data ?: return
        // Stored before the tabs are added, so when addTab selects the tab at selectedPosition,
        // the selection callback finds the positions equal and does not notify the listener.
        snippetData = data

        // Old tabs are dropped so each bind starts from an empty strip.
        binding.tabLayout.removeAllTabs()

        snippetData?.tabsData?.safeItems()?.forEachIndexed { index, tabData ->
            val isSelected = index == snippetData?.selectedPosition
            binding.tabLayout
                .newTab()
                .apply {
                    // Each tab gets its own OOSTabView as custom view, which the select and
                    // unselect handlers cast back.
                    customView = OOSTabView(context)
                    customView?.findViewById<ZTextView>(R.id.title)?.let { txtView ->
                        ViewUtils.setTextData(txtView, tabData.title)
                    }

                    // Image can be null and hence set icon only if it is present
                    tabData.imageUrl?.let { imageUrl ->
                        customView?.findViewById<ZRoundedImageView>(R.id.product_image)?.let { imageView ->
                            ViewUtils.setImageData(
                                imageView,
                                ZImageData.toZImageData(ImageData(imageUrl))
                            )
                        }
                    }

                    // Set quantity text for the tab.
                    customView?.findViewById<ZTextView>(R.id.quantity)?.let { txtView ->
                        ViewUtils.setTextData(txtView, tabData.quantity)
                    }

                    // Inserts at index, so tab positions match list indexes, and selects only the
                    // tab whose index equals selectedPosition.
                    binding.tabLayout.addTab(this, index, isSelected)
                }
        }

        // Remove the margins around tabs.
        ViewUtils.setMarginsFromDimens(
            binding.tabLayout,
            R.dimen.qd_margin_0,
            R.dimen.qd_margin_0,
            R.dimen.qd_margin_0,
            R.dimen.qd_margin_0
        )
    }


    /**
     * Receives the new tab position, the previously recorded one and the snippet data, whose
     * selectedPosition still holds the old value during the call.
     */
    interface OnTabSelectedListener{
        fun onTabSelected(position: Int, previousPosition: Int, data: OOSTabSnippetData)
    }
}
