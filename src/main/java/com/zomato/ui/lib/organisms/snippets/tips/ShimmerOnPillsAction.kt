/*
 * Starts a shimmer overlay on each ZTipPillView child of the holder's inner container when
 * invoked, skipping children of any other type.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import androidx.core.view.children
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.utils.UiViewUtils

class ShimmerOnPillsAction(private val holder: TipOptionViewHolder)  : () -> Unit {

    override fun invoke() {
        holder.innerContainer.children.forEach { child ->
            (child as? ZTipPillView)?.let { pill ->
                val overlay = UiViewUtils.createShimmerOverlay(pill)
                overlay.start()
            }
        }
    }
}
