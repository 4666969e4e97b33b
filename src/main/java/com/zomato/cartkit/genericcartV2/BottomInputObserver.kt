/*
 * Shows the bottom input container for non-null data, hides the sticky snippet while doing so, and
 * fills the container's toggle and title; null data hides the container.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BottomInputObserver(private val fragment: GenericCartFragment) : (GenericCartPageResponse.BottomInputContainerData?) -> Unit {
    override fun invoke(data: GenericCartPageResponse.BottomInputContainerData?) {
        if (data != null) {
            // Whichever of this observer and BottomStickyObserver runs last decides the sticky
            // snippet's visibility.
            fragment.binding?.bottomStickySnippet?.visibility = View.GONE
            fragment.binding?.bottomInputContainer?.visibility = View.VISIBLE
            // The checked state changes only when toggle data is present; otherwise the previous
            // state is kept.
            data.toggleButtonData?.let { fragment.binding?.bottomInputContainerToggle?.setChecked(it.isSelected) }
            fragment.binding?.bottomInputContainerToggle?.controlColor =
                ResourceUtils.getColor(R.color.sushi_green_500)

            fragment.binding?.bottomInputContainerTitle?.let {
                ViewUtils2.setTextData(
                    it,
                    ZTextData.create(
                        23,
                        data.titleData
                    )
                )
            }

            // Posted to the view's message queue, so the runnable runs after the current updates
            // rather than inline.
            fragment.binding?.bottomInputContainer?.post(ImageCornerRunnable(fragment, 17))
        } else fragment.binding?.bottomInputContainer?.visibility = View.GONE
    }
}
