/*
 * Passes tip-pill events from a TipOptionViewHolder to the type 1 view holder's Interaction, which
 * may be null, so each forward is skipped when it is absent. Keyboard visibility and dismissal are
 * forwarded directly, while toggle, custom submit and long press do nothing. On a selection
 * change, it first fills in the pill's tipsAnimation with the root container, the pill's icon and
 * a start point. It then reports the click with the snippet's id.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.graphics.Point
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class TipsSnippetType1Listener(
    private val snippetVh: TipsSnippetType1VH, // this is the view holder
    private val snippetData: ZTipsSnippetDataType1, // this is the data set to the view holder
) : TipOptionViewHolder.TipOptionListener {

    override fun onCustomViewVisibilityChanged(customView: View, isVisible: Boolean) {
        snippetVh.interaction?.onTipsSnippetType1ToggleKeyboard(isVisible)
    }

    override fun onTipToggled(zTipPillViewData: ZTipPillViewData?, isSelected: Boolean) {
    }

    override fun onCustomTipSubmitted(zTipPillViewData: ZTipPillViewData?) {
    }

    override fun onTipLongPressed(zTipPillViewData: ZTipPillViewData?) {
    }

    /**
     * A dismissed tip is reported through the apply callback.
     */
    override fun onTipDismissed(zTipPillViewData: ZTipPillViewData?) {
        snippetVh.interaction?.onTipsSnippetType1ApplyClicked(zTipPillViewData)
    }

    override fun onTipSelectionChanged(zTipPillViewData: ZTipPillViewData?, isSelected: Boolean) {
        zTipPillViewData?.let { pillData ->
            pillData.tipsAnimation?.run {
                val rootContainer = snippetVh.itemView as? ConstraintLayout
                val pillLayout = snippetVh.tipOptionsView.getChildAt(0) as? LinearLayout

                // The pill is found by its viewindex inside the first child of the options view.
                // An index at or past the child count, or a first child that is not a
                // LinearLayout, leaves currentView null, so the icon and its offset are skipped.
                val currentView = if ((pillLayout?.childCount ?: 0) > pillData.viewindex
                    && pillLayout != null
                ) {
                    pillLayout.getChildAt(pillData.viewindex)
                } else null

                val currentIcon = currentView?.findViewById<ZRoundedImageView>(R.id.ztip_tag_view_image)

                // Sums the x offsets of the nested views to place the icon in the options view's
                // parent coordinates. For example, options at 16, row at 0, pill at 120 and icon
                // at 8 give 144. Any null part adds zero.
                val pointForAnimation = (snippetVh.tipOptionsView.x
                        + (pillLayout?.x ?: 0F)
                        + (currentView?.x ?: 0F)
                        + (currentIcon?.x ?: 0F))
                this.container = rootContainer
                this.animatedView = currentIcon
                // The y comes from the options view alone, so the start point sits at its top
                // edge, not at the icon's.
                this.startPoint = Point(pointForAnimation.toInt(), snippetVh.tipOptionsView.y.toInt())
            }
        }
        // Runs whether or not the pill has animation data, and also for null pill data.
        snippetVh.interaction?.onTipsSnippetType1Click(zTipPillViewData, snippetData.identificationData?.id)
    }

}
