/*
 * Rebuilds the cart's bottom container each time new container data arrives: a fresh snackbar and
 * a fresh unlock button, with the container's top corners rounded. It also hides the toolbar and
 * the sticky snippet and shifts the content view's bottom padding by the unlock-button allowance.
 * It reads and writes fields that the fragment shares with the other observers:
 * extraBottomPadding, snackbar, unlockButton and paddingTop. Null data instead shows the shimmer
 * placeholder and hides the container, leaving the padding and the old views as they were.
 */
package com.application.zomato.genericcart

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

internal class BottomContainerObserver(private val cartFragment: GenericCartFragment) : Function1<GenericCartPageResponse.BottomContainerData?, Unit> {
    
    override fun invoke(data: GenericCartPageResponse.BottomContainerData?) {
        data?.let { containerData ->
            val previousExtraBottomPadding = cartFragment.extraBottomPadding
            // The allowance is 0 when there is no unlock button and size_100 pixels when there is
            // one.
            cartFragment.extraBottomPadding =
                if (containerData.unlockButton == null) {
                    0
                } else {
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_100)
                }
            cartFragment.binding?.shimmerView?.visibility = View.GONE
            cartFragment.binding?.bottomContainer?.visibility = View.VISIBLE
            // This clears overlays left on the previous snackbar's title and overlay image before
            // that snackbar is replaced below.
            cartFragment.snackbar?.apply {
                title?.overlay?.clear()
            }
            cartFragment.snackbar?.apply {
                overlayImage?.overlay?.clear()
            }
            cartFragment.binding?.bottomContainer?.setBackgroundColor(
                ResourceUtils.getColor(R.color.sushi_white)
            )
            // A new snackbar is created on every emission, and the old one leaves the view tree
            // through removeAllViews just below.
            cartFragment.snackbar =
                SnackbarSnippetType3(
                    cartFragment.requireContext()
                )
            cartFragment.snackbar?.apply {
                setData(containerData.bottomSnackbar)
            }
            cartFragment.binding?.bottomContainer?.apply {
                removeAllViews()
            }
            // The snackbar is added before the unlock button, so it comes first in the container's
            // child order.
            cartFragment.snackbar?.apply {
                cartFragment.binding?.bottomContainer?.addView(this)
                ViewUtils2.applyRoundedBackground(ResourceUtils.getDimension(R.dimen.size_25), ResourceUtils.getColor(R.color.sushi_white), this)
                ViewUtils2.clipViewToOutline(this)
                }
            // A new button is built and added even when containerData.unlockButton is null, in
            // which case setData receives data converted from null.
            cartFragment.unlockButton =
                ZUnlockButton(cartFragment.requireContext()).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ResourceUtils.getDimensionPixelSize(R.dimen.size60)
                        ).apply {
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base).let { dimenSize ->
                                marginStart = dimenSize
                                marginEnd = dimenSize
                                topMargin = dimenSize
                            }
                        }
                }
            // The listener holds this emission's containerData, so clicks act on the latest data,
            // not on any earlier one.
            cartFragment.unlockButton?.let { unlockButtonView ->
                unlockButtonView.setInteraction(
                    UnlockButtonListener(
                        cartFragment,
                        containerData
                    )
                )
            }
            cartFragment.unlockButton?.setData(
                ZUnlockButton.ZUnlockButtonData.fromUnlockButtonData(containerData.unlockButton)
            )
            cartFragment.binding?.bottomContainer?.addView(cartFragment.unlockButton)
            val cornerDimen: Float = ResourceUtils.getDimension(R.dimen.size_25)
            // Only the top corners are rounded
            ViewUtils.setBackgroundWithCornerRadii(
                ResourceUtils.getColor(R.color.sushi_white),
                cartFragment.binding?.bottomContainer!!,
                floatArrayOf(
                    cornerDimen,
                    cornerDimen,
                    cornerDimen,
                    cornerDimen,
                    0F,
                    0F,
                    0F,
                    0F
                )
            )
            // The toolbar and the sticky snippet are hidden whenever container data is present.
            cartFragment.binding
                ?.toolbar
                ?.visibility = View.GONE
            cartFragment.binding
                ?.bottomStickySnippet
                ?.visibility = View.GONE
                
            // The previous extra padding is taken off before the current one is added, so the
            // bottom padding stays at its base plus extraBottomPadding on every emission.
            cartFragment.binding?.contentView?.apply {
                // The top padding is reset to the fragment's stored paddingTop instead of being
                // kept from the view.
                setPadding(paddingLeft, cartFragment.paddingTop, paddingRight, paddingBottom - previousExtraBottomPadding + cartFragment.extraBottomPadding)
            }
            cartFragment.binding?.bottomContainer?.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
        } ?: run {
            // On null data, extraBottomPadding and the content padding are left unchanged.
            cartFragment.binding?.shimmerView?.visibility = View.VISIBLE
            cartFragment.binding?.bottomContainer?.visibility = View.GONE
        }
    }
}
