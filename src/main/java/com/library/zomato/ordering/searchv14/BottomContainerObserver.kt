/*
 * Shows and fills the search screen's bottom container from its data, or hides it when the data is
 * null. The top image is looked up inside the container view, while the title and button are
 * looked up inside the background view. Button clicks go through FragmentDataClickListener, and an
 * impression is dispatched for every non-null update.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.SearchBottomContainer
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.UiViewUtils

internal class BottomContainerObserver(private val fragment: SearchV14Fragment) :
    Function1<SearchBottomContainer?, Unit> {
    override fun invoke(bottomContainer: SearchBottomContainer?) {
        bottomContainer?.let {
            fragment.bottomContainer?.visibility = View.VISIBLE
            // A missing gradient makes the safe call yield null, which clears the background.
            fragment.bottomContainerBackground?.background = it.bgGradient?.getLinearGradientColorDrawable(
                fragment.requireContext()
            )
            fragment.bottomContainer?.findViewById<ZRoundedImageView>(R.id.bottom_container_top_image)?.let { image ->
                UiViewUtils.setAspectRatioSize(image, it.topImage, 1f, R.dimen.size_30)
                ViewUtils.loadImage(image, it.topImage, null)
            }
            fragment.bottomContainerBackground?.findViewById<ZTextView>(R.id.bottom_container_title)
                ?.let { title ->
                    ViewUtils.setTextData(
                        title,
                        ZTextData.Companion.create(
                            11,
                            it.title,
                            defaultTextColor = R.color.sushi_cider_700
                        )
                    )
                }
            fragment.bottomContainerBackground?.findViewById<ZButton>(R.id.bottom_container_button)
                ?.let { button ->
                    // Buttons without an explicit style fall back to a large solid button
                    button.setButtonData(
                        it.button?.apply {
                            // apply changes the container's own button data, so the filled-in type
                            // and size stay on that object after this call.
                            type = type ?: "solid"
                            size = size ?: "large"
                        },
                        R.dimen.dimen_0
                    )
                    // The listener receives the whole container data along with the fragment, not
                    // just the button data.
                    ViewUtils.setTrackedClickListener(
                        button,
                        it.button,
                        FragmentDataClickListener(fragment, it, 0)
                    )
                }
            // This fires on every non-null emission, so a container that is emitted again is
            // tracked again.
            UIKitTrackingDispatcher.dispatchAllTrackingData(it, "impression", null, null, null)
        } ?: run { fragment.bottomContainer?.visibility = View.GONE }
    }
}
