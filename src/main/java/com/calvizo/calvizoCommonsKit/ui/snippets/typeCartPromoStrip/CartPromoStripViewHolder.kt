/*
 * Caches the promo strip row's child views once per inflated layout and carries the listener that
 * CartPromoStripVR's click handlers call. Each lookup uses a safe cast, so a missing id or a view
 * of another type leaves that field null, and bindView then skips it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

class CartPromoStripViewHolder(
    itemView: View,
    val listener: CartPromoStripListener? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * CartPromoStripVR.bindView sets this before it reads bgColor back from here.
     */
    var boundData: CartPromoStripData? = null

    val titleView: ZTextView? = itemView.findViewById<View>(R.id.promo_header_title) as? ZTextView
    val subtitleView: ZTextView? = itemView.findViewById<View>(R.id.promo_header_subtitle) as? ZTextView
    val tagView: ZTag? = itemView.findViewById<View>(R.id.promo_header_tag) as? ZTag
    val iconView: ZIconFontTextView? = itemView.findViewById<View>(R.id.iconFont) as? ZIconFontTextView
    val buttonView: ZButton? = itemView.findViewById<View>(R.id.rightButton) as? ZButton

    /**
     * onPromoRemoveClicked fires from the right button and onCartPromoStripClicked from the whole
     * row, each with the bound item.
     */
    interface CartPromoStripListener {
        fun onPromoRemoveClicked(data: CartPromoStripData?)
        fun onCartPromoStripClicked(data: CartPromoStripData?)
    }
}
