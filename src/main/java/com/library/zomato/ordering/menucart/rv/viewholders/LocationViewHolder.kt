/*
 * Holds the views of a location row in a RecyclerView. The constructor looks up the title,
 * subtitle, disclaimer, icon, change and action buttons and containers once, so later binding need
 * not repeat the lookups. It also carries a communicator that receives the row's action and change
 * clicks.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class LocationViewHolder(itemView: View, val communicator: LocationCommunicator):
    RecyclerView.ViewHolder(itemView) {

    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle)
    val disclaimer: ZTextView = itemView.findViewById(com.application.zomato.R.id.disclaimer)
    val titleIcon: ZIconFontTextView = itemView.findViewById(com.application.zomato.R.id.title_icon_font)
    val changeButton: ZIconFontTextView = itemView.findViewById(com.application.zomato.R.id.change_button)
    val actionButton: SushiButton = itemView.findViewById(com.application.zomato.R.id.action_button)
    val locationContainer: View = itemView.findViewById(com.application.zomato.R.id.location_container)
    val container: View = itemView.findViewById(com.application.zomato.R.id.container)
    /**
     * Resolved from the theme's regular font attribute; it is nullable, so users must handle a
     * missing font.
     */
    val regularTypeface: Typeface? = ThemeUtils.getFontFromAttr(com.application.zomato.R.attr.fontFamilyRegular, itemView.context)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Implemented by the row's owner to handle the two taps the row exposes.
     */
    interface LocationCommunicator {
        fun onLocationActionClicked()
        fun onLocationChangeClicked()
    }
}
