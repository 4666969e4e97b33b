/*
 * A function object, run with a RecyclerView, that sends the scratch-card intro animation toward
 * its snippet in the list. It looks up the adapter item whose id matches the scratch card's
 * snippet id and reads the window position of that snippet's image. It then moves the intro's
 * small-image start point to that position, adjusted, before running the transition-out animation.
 * If the intro view has no current data, the intro is dismissed instead. The RecyclerView and
 * adapter come from the blocker helper's interaction, not from the argument passed to invoke.
 */
package com.zomato.crystal.util

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44

class SendSnippetAddedCallbackLambda(
    val interactionBase: CrystalBlockerItemHelperInteractionImpl
) : (RecyclerView) -> Unit {
    override fun invoke(rv: RecyclerView) {
        val blockerItemHelper =
            interactionBase.getBlockerManager().blockerItemHelper
        // Without scratch card data there is no target snippet, so the intro is left as it is.
        if (blockerItemHelper.scratchCardData == null)
            return

        val rvNullSafe = blockerItemHelper.interaction.getRecyclerView()
        val adapterNullSafe = blockerItemHelper.interaction.getAdapter()
        rvNullSafe.let { rv ->
            adapterNullSafe.let { adapter ->
                blockerItemHelper.introAnimView
                    ?.currentData?.let {
                        // The position is -1 when no item matches or when the adapter or its items
                        // are null.
                        val targetPosition = adapter
                            ?.items
                            ?.indexOfFirst {
                                (it is Identifiable) && it.id == blockerItemHelper.scratchCardData?.snippetId
                            }
                            ?: -1
                        val targetView = rv?.findViewHolderForAdapterPosition(targetPosition)?.itemView
                        val targetImageView =
                            (targetView as? ZV2ImageTextSnippetType44)?.findViewById<ImageView>(R.id.image)
                        // If the image view is not found, getLocationInWindow is skipped and the
                        // location stays at (0, 0).
                        val location = intArrayOf(0, 0)
                        targetImageView?.getLocationInWindow(location)

                        val imgX = location[0].toFloat()
                        val imgY = location[1].toFloat()
                        val smallWidth = it.imageSmallWidth
                        val smallHeight = it.imageSmallHeight
                        val largeWidth = it.imageLargeWidth
                        val largeHeight = it.imageLargeHeight

                        // The start point is shifted back by the scaled size difference and the
                        // helper's adjustment. For example, imgX 100, factor 0.5, widths 200 and
                        // 100, and adjustment 10 give 100 − 50 − 10 = 40.
                        it.imageSmallX =
                            imgX - it.imageTransitionScaleFactor * (largeWidth - smallWidth) -
                                    blockerItemHelper.transitionAdjustment
                        it.imageSmallY =
                            imgY - it.imageTransitionScaleFactor * (largeHeight - smallHeight) -
                                    blockerItemHelper.transitionAdjustment

                        blockerItemHelper.introAnimView?.runTransitionOutAnimation()
                        // Returns from invoke, so the elvis branch below never runs. Without this,
                        // a null result from the line above would also dismiss the intro.
                        return
                    } ?: run {
                        // Reached when introAnimView or its currentData is null.
                        blockerItemHelper.dismissIntro()
                    }

            }
        }
    }
}
