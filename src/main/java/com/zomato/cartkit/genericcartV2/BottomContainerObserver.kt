/*
 * Renders the cart's bottom container from nullable data. Null shows the shimmer and hides the
 * container. Non-null rebuilds the container with a snackbar and an unlock button, hides the
 * toolbar and the sticky snippet, and pads the recycler view so content can scroll clear of the
 * container. It writes pendingScrollOffset, snackbar and unlockButton back onto the fragment, and
 * remembers which recycler view it padded and by how much, so each emission replaces the bottom
 * padding instead of adding to it.
 */
package com.zomato.cartkit.genericcartV2

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import java.lang.ref.WeakReference
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

class BottomContainerObserver(private val fragment: GenericCartFragment) : (GenericCartPageResponse.BottomContainerData?) -> Unit {
    /**
     * Held weakly so a recycler view from a destroyed binding is not kept alive; a new binding's
     * view will not match it, so that view starts with no previous offset.
     */
    private var paddedView: WeakReference<View>? = null
    private var appliedScrollOffset = 0
    override fun invoke(data: GenericCartPageResponse.BottomContainerData?) {
        if (data != null) {
            // Set before the padding step below, which reads it; it is zero when the data has no
            // unlock button, even though a button view is still created.
            fragment.pendingScrollOffset =
                if (data.unlockButton != null) ResourceUtils.getDimensionPixelSize(R.dimen.size_100) else 0

            fragment.binding?.shimmerView?.visibility = View.GONE
            fragment.binding?.bottomContainer?.visibility = View.VISIBLE

            // 1. Setup Snackbar
            fragment.snackbar?.title?.overlay?.clear()
            // Overlays on the old snackbar are cleared before it is replaced and then removed from
            // the container below.
            fragment.snackbar?.overlayImage?.overlay?.clear()

            fragment.binding?.bottomContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
            fragment.snackbar = SnackbarSnippetType3(fragment.requireContext()).apply {
                setData(data.bottomSnackbar)
            }
            // Clearing first keeps repeated emissions from piling up snackbars and buttons; the
            // snackbar is added before the unlock button.
            fragment.binding?.bottomContainer?.removeAllViews()
            fragment.snackbar?.let { snackbar ->
                fragment.binding?.bottomContainer?.addView(snackbar)
                val borderColor = ResourceUtils.getColor(R.color.sushi_white)
                ViewUtils2.setBackgroundWithRadius(ResourceUtils.getDimension(R.dimen.size_25), borderColor, snackbar )
                ViewUtils2.clipViewToOutline(snackbar)
            }

            // 2. Create and Setup Unlock Button
            val unlockButton = ZUnlockButton(fragment.requireContext())
            val buttonHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_60)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                buttonHeight
            ).apply {
                marginStart = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                marginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
            unlockButton.layoutParams = params
            fragment.unlockButton = unlockButton

            // The interaction is built with this emission's data, so button callbacks act on the
            // latest container data.
            val unlockButtonInteraction = UnlockButtonInteraction(fragment, data)
            unlockButton.setInteraction(unlockButtonInteraction)

            fragment.unlockButton?.setData(
                ZUnlockButton.ZUnlockButtonData.fromUnlockButtonData(data.unlockButton)
            )
            fragment.binding?.bottomContainer?.addView(fragment.unlockButton)

            // Handling corners for bottom container
            val radius = ResourceUtils.getDimension(R.dimen.size_25)

            // The !! requires the binding to still exist when data arrives.
            fragment.binding?.bottomContainer!!.let {
                val borderColor = ResourceUtils.getColor(R.color.sushi_white)
                // GradientDrawable reads these as x/y radius pairs for top-left, top-right,
                // bottom-right and bottom-left, so only the top corners are rounded.
                val radiusArray =
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                val drawable =
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(borderColor)
                        cornerRadii = radiusArray
                    }
                it.background = drawable
            }

            fragment.binding?.toolbar?.visibility = View.GONE
            fragment.binding?.bottomStickySnippet?.visibility = View.GONE
            // Bottom padding replaces the offset applied by the previous emission with
            // pendingScrollOffset, so repeated non-null data does not add to it.
            fragment.binding?.recyclerView?.let {  currentView ->
                val previousOffset = if (paddedView?.get() === currentView) appliedScrollOffset else 0
                // Example: starting bottom padding 20; the first emission with offset 100 gives 20
                // - 0 + 100 = 120. A later emission on the same view with offset 0 gives 120 - 100
                // + 0 = 20. Top padding is reset to femtoSpacing each time.
                currentView.setPadding(
                    currentView.paddingLeft,
                    fragment.femtoSpacing,
                    currentView.paddingRight,
                    currentView.paddingBottom - previousOffset + fragment.pendingScrollOffset
                )
                paddedView = WeakReference(currentView)
                appliedScrollOffset = fragment.pendingScrollOffset
            }
            fragment.binding?.bottomContainer?.elevation =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
        } else {
            // The null branch leaves recycler padding, toolbar and sticky snippet as the last
            // non-null emission set them.
            fragment.binding?.shimmerView?.visibility = View.VISIBLE
            fragment.binding?.bottomContainer?.visibility = View.GONE
        }
    }
}
