/*
 * Holds the views of a second promo header layout and declares a listener for action clicks. Each
 * view is looked up with a safe cast, so a missing id, or a view of a different type under that
 * id, leaves the field null instead of throwing. Callers must null-check every view. headerData is
 * held for the binder to set, and nothing in this class reads it.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ShimmerLayout

class PromoHeaderViewHolder2(itemView: View, val listener: PromoHeaderListener? = null) : RecyclerView.ViewHolder(itemView) {

    var headerData: PromoHeaderDataWrapper? = null

    val title: ZTextView? = itemView.findViewById<View>(R.id.promo_header_title) as? ZTextView
    val subtitle: ZTextView? = itemView.findViewById<View>(R.id.promo_header_subtitle) as? ZTextView
    val shimmer: ShimmerLayout? = itemView.findViewById<View>(R.id.shimmer) as? ShimmerLayout
    val tag: ZTag? = itemView.findViewById<View>(R.id.promo_header_tag) as? ZTag
    val icon: ZIconFontTextView? = itemView.findViewById<View>(R.id.iconFont) as? ZIconFontTextView
    val button: ZButton? = itemView.findViewById<View>(R.id.rightButton) as? ZButton
    val rightIcon: ZIconFontTextView? = itemView.findViewById<View>(com.appsflyer.R.id.right_icon) as? ZIconFontTextView

    interface PromoHeaderListener {
        fun onActionClicked(data: ActionItemData?)
    }
}
