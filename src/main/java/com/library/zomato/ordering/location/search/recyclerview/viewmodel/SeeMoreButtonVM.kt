/*
 * Styles a "see more" button row directly from its data rather than through observers: setItem
 * stores the item, draws a rounded, stroked background and sets the button title. No notifyChange
 * is called, and a null item leaves the view styled as before.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.location.search.recyclerview.data.SeeMoreButtonData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SeeMoreButtonVM(val itemView: View) : ItemViewModel() {
    var seeMoreButtonData: SeeMoreButtonData? = null

    override fun setItem(item: Any?) {
        val data = item as SeeMoreButtonData?
        seeMoreButtonData = data

        data?.let {
            // Missing or unresolvable colors fall back to a white fill and a grey_100 stroke.
            val bgColor = itemView.context.getColorFromData(seeMoreButtonData?.bgColor)
                ?: ContextCompat.getColor(itemView.context, R.color.sushi_white)
            val radius = itemView.context.resources.getDimension(R.dimen.sushi_spacing_macro)
            val strokeColor = itemView.context.getColorFromData(seeMoreButtonData?.borderColor)
                ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_100)
            // The corner radius is the macro spacing and the stroke width is the pico spacing.
            itemView.setRoundedRectBackground(
                bgColor,
                radius,
                strokeColor,
                itemView.context.resources.getDimension(R.dimen.sushi_spacing_pico),
                null
            )

            // The title view is looked up on every bind and styled as text type 22.
            itemView.findViewById<ZTextView>(R.id.collapsibleButton).applyZTextData(
                ZTextData.create(22, it.title)
            )

        }
    }
}
