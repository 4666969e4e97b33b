/*
 * Runs one deferred UI adjustment chosen by actionType, casting the untyped target and payload to
 * the pair that branch expects, so mismatched objects fail with a ClassCastException inside run().
 * Code 0 flushes a batch of ZBaseItemAnimator changes, codes 1 to 3 size or configure snippet
 * views, and any other code sizes the NoneEligibleFragment bottom sheet. Every branch after 0
 * reads measured or laid-out sizes, which stay zero until layout, so those branches give useful
 * results only when run after layout.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment

/**
 * References are stored as given, so run() acts on the state that target and payload have when it
 * executes.
 */
internal class AnimatorActionRunnable
    (private val actionType: Int, private val target: Any, private val payload: Any) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                val baseAnimator = target as ZBaseItemAnimator
                val changes = payload as ArrayList<ZBaseItemAnimator.ItemChange>
                // Removal doubles as a claim: if the list is no longer pending, nothing happens,
                // so this path processes a batch at most once; the list is emptied afterwards.
                if (baseAnimator.pendingChangeLists.remove(changes)) {
                    for (change in changes) {
                        baseAnimator.processChange(change)
                    }

                    changes.clear()
                }
            }
            1 -> {
                val tyep9 = target as CrystalSnippetType9
                val tyep9data = payload as CrystalSnippetDataType9
                with(tyep9) {
                    val layoutParams = rightImage.layoutParams
                    if (layoutParams != null) {
                        // Width is a scaleFactor share of the snippet's measured width, and height
                        // keeps the image ratio: measuredWidth 400 with scaleFactor 0.3 gives
                        // width 120, and ratio 1.5 gives height 80.
                        layoutParams.width = (measuredWidth * scaleFactor).toInt()
                        layoutParams.height = (layoutParams.width /
                                ViewUtils2.getImageAspectRatio(tyep9data.rightImageData)).toInt()
                    }
                    ViewUtils2.loadImageOrHide(rightImage, tyep9data.rightImageData, null)
                }
            }
            2 -> {
                val view = target as ZV2ImageTextSnippetType19
                val data = payload as V2ImageTextSnippetDataType19

                with(view) {
                    val bottomTagHeight = bottomTag.height
                    // Puts the tag's vertical centre on the image container's bottom edge:
                    // container 200 and tag 40 give marginTop 180, so the tag spans 180 to 220.
                    val marginTop = imageContainer.height - bottomTagHeight/2

                    val bottomTagLayoutParams = bottomTag.layoutParams
                    if (bottomTagLayoutParams is ViewGroup.MarginLayoutParams) {
                        bottomTagLayoutParams.setMargins(
                            bottomTagLayoutParams.marginStart,
                            marginTop,
                            bottomTagLayoutParams.marginEnd,
                            bottomTagLayoutParams.bottomMargin
                        )
                        bottomTag.layoutParams = bottomTagLayoutParams
                    }

                    // Tag corners are either half the tag height (pill) or the default micro spacing
                    val rect = data.tagData?.gradientColorData?.let { gradientColorData ->
                        val defaultRadius = resources.getDimension(R.dimen.sushi_spacing_micro)
                        gradientColorData.cornerRadius =
                            if (data.bottomTagRadiusEqualToHeight == true) bottomTagHeight / 2f else defaultRadius
                        gradientColorData.getLinearGradientColorDrawable(
                            context,
                            orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        )
                    }
                    // When tagData or its gradient data is null, rect is null and any existing
                    // background is removed.
                    bottomTag.background = rect
                }
            }
            3 -> {
                val tabView = target as View
                val tabSnippet = payload as ZTabSnippetType5

                with(tabSnippet) {
                    // Tabs scroll only when the tab view's right edge (x plus width) passes the
                    // screen width: x 300 and width 900 on a 1080 screen give 1200, so
                    // MODE_SCROLLABLE.
                    tabSnippet.setTabMode(
                        if (tabView.width + tabView.x > ViewUtils2.getScreenWidth(context)) {
                            // Scrollable tabs
                            com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE
                        } else {
                            // Non-scrollable tabs
                            com.google.android.material.tabs.TabLayout.MODE_FIXED
                        }
                    )
                }
            }
            else -> {
                val view = target as NoneEligibleFragment
                val noneEligibleContainer = payload as View
                // Does nothing when the fragment is detached or its activity is finishing or
                // destroyed.
                val activity = if (view.isAdded) view.activity else null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val heightRatio = view.bottomSheetData?.heightRatio ?: 0.25
                    // A display height of 2000 px at the default ratio of 0.25, plus an additional
                    // view of 120, gives 620.
                    val sheetHeight = (view.resources.displayMetrics.heightPixels * heightRatio).toInt() +
                            (view.additionalView?.measuredHeight ?: 0)
                    // BottomSheetBehavior.from throws IllegalArgumentException unless the
                    // container's parent is a CoordinatorLayout child that carries a
                    // BottomSheetBehavior.
                    val behavior = BottomSheetBehavior.from(noneEligibleContainer.parent as View)
                    behavior.setPeekHeight(sheetHeight)
                    val layoutParams = noneEligibleContainer.layoutParams
                    // Layout params are reassigned only when the height actually changes, which
                    // avoids an extra layout request.
                    if (layoutParams != null && layoutParams.height != sheetHeight) {
                        layoutParams.height = sheetHeight
                        noneEligibleContainer.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
