/*
 * Holds the views of a tooltip row in a RecyclerView list. It finds each child view once in init
 * and builds a horizontal gradient drawable. It also wires two click handlers: one on the dismiss
 * icon and one on the whole row, and both receive this holder. The fields toolTipData and
 * blinkAnimator start as null, and they are set from outside this file.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.rv.renderers.NitroToolTipAlertRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.atom.NitroToolTipAlertData
import com.zomato.ui.lib.snippets.ZTriangle

class InfoToolTipViewHolder(itemView: View, val listener: NitroToolTipAlertRenderer.Interaction?) : RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView
    val subtitleView: ZTextView
    val dismissIcon: ZIconFontTextView
    val topTriangle: ZTriangle
    val tooltipContainer: ConstraintLayout
    val gradientDrawable: GradientDrawable
    /**
     * Declared nullable, unlike the other views, so a layout without this id leaves it null.
     */
    val animationView: View?

    var toolTipData: NitroToolTipAlertData? = null
    var blinkAnimator: ObjectAnimator? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }

    init {
        titleView = itemView.findViewById(R.id.info_tool_tip_title)
        subtitleView = itemView.findViewById(R.id.info_tool_tip_subtitle)
        dismissIcon = itemView.findViewById(R.id.icon_dismiss_info_tooltip)
        topTriangle = itemView.findViewById(R.id.top_triangle)
        tooltipContainer = itemView.findViewById(R.id.info_tool_tip_container)
        animationView = itemView.findViewById(R.id.tool_tip_animation)
        // Horizontal transparent-white-transparent shine
        gradientDrawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                    ResourceUtils.a(R.color.color_transparent),
                    ResourceUtils.a(R.color.sushi_white),
                    ResourceUtils.a(R.color.color_transparent))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        // The dismiss icon and the row use different dispatchers, with codes 27 and 2, so tapping
        // the icon and tapping the rest of the row lead to separate actions.
        dismissIcon.setOnClickListener(ViewClickDispatcher(this, 27))
        itemView.setOnClickListener(CartClickListener(this, 2))
    }

}
