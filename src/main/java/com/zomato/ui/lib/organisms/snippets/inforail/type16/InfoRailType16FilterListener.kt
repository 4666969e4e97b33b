/*
 * Handles a choice in an InfoRailType16View filter dropdown popup. It passes the chosen option's
 * click action and the snippet's non-null additional snippets to the snippet's interaction. It
 * then makes that option the only selected one in dropdownObject and sends click tracking for it.
 * Next it marks the left or right filter active, writes that side's combined title, and resets the
 * other side's title. Finally it posts a MultiActionRunnable for the popup after a delay.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import android.widget.PopupWindow
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider.TrackingProviderHelper
import com.zomato.ui.atomiclib.utils.ListUtils2

class InfoRailType16FilterListener(
    val snippet: InfoRailType16View,
    val dropdownObject: RadioDropdownObject,
    val filterKey: String?,
    val popupWindow: PopupWindow): SushiRadioGroupLayout.OnCheckedChangeListener {
    override fun onRadioChecked(group: SushiRadioGroupLayout, index: Int, isChecked: Boolean) {
        snippet.interaction?.onInfoRailType16FilterItemClicked(ListUtils2.getItemSafely(index, dropdownObject.options)?.clickAction, snippet.currentData?.allAdditionalSnippets?.filterNotNull())
        // Clears every option's flag so that, after the option at index is set below, exactly that
        // option is selected.
        dropdownObject.options?.forEach {
            it?.isSelected = false
        }

        // Handle click tracking data
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider -> TrackingProviderHelper.trackClick(trackingProvider, ListUtils2.getItemSafely(index, dropdownObject.options)) }

        ListUtils2.getItemSafely(index, dropdownObject.options)?.isSelected = true

        val filterTitle = ListUtils2.getItemSafely(index, dropdownObject.options)?.title
        // Only the exact value "left" takes this branch; any other filterKey, including null,
        // updates the right filter instead.
        if (filterKey == "left") {
            snippet.clearRightFilter()
            snippet.leftFilter?.isSelected = true
            snippet.rightFilter?.isSelected = false

            // Filter title "Sort" with option "Rating" gives "Sort | Rating", stored on
            // currentData and shown in the title view.
            snippet.currentData?.leftFilterObjectText = (snippet.leftFilter?.title?.text + " | " + filterTitle?.text)
            snippet.leftFilterTitle.text = snippet.leftFilter?.title?.text + " | " + filterTitle?.text
            // The inactive side shows its plain title without the " | option" suffix.
            snippet.rightFilterTitle.text = snippet.rightFilter?.title?.text
        } else {
            snippet.clearLeftFilter()
            snippet.rightFilter?.isSelected = true
            snippet.leftFilter?.isSelected = false

            snippet.currentData?.rightFilterObjectText = (snippet.rightFilter?.title?.text + " | " + filterTitle?.text)
            snippet.rightFilterTitle.text = snippet.rightFilter?.title?.text + " | " + filterTitle?.text
            snippet.leftFilterTitle.text = snippet.leftFilter?.title?.text
        }

        // The runnable for popupWindow is posted with a 200 ms delay, after the titles above are
        // set.
        snippet.postDelayed(MultiActionRunnable(popupWindow, 25), 200L)
    }
}
