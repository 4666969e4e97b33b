/*
 * Holds the views for a radio-button filter row: left and right radio buttons inside a container,
 * a prefix image, a title, a subtitle and an info layout, all public. bind only styles the title,
 * using the opacity flag to pick a heavier dark style or a lighter grey one. It sets no text, no
 * checked state and no listeners, and the listener passed in is not used in the shown code.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterItemToggleListener
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class FilterRadioButtonViewHolder(
    viewGroup: ViewGroup,
    val listener: FilterItemToggleListener<FilterObject.FilterItem>?,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_filter_v14_radio_button_item, viewGroup, false)
) {

    val rightRadio: ZRadioButton = itemView.findViewById(R.id.radio_button_right)
    val clickArea: ConstraintLayout = itemView.findViewById(R.id.radio_container)
    val leftRadio: ZRadioButton = itemView.findViewById(R.id.radio_button_left)
    val prefixImageView: ZRoundedImageView = itemView.findViewById(R.id.radio_button_prefix_image)
    val titleView: ZTextView = itemView.findViewById(R.id.radio_button_tile)
    val subtitleView: ZTextView = itemView.findViewById(R.id.radio_button_subtitle)
    val infoContainer: LinearLayout = itemView.findViewById(R.id.radio_button_info_text_ll)

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Example: an item with no textData and opacity true gets type 24 in grey 900, while opacity
     * false gives type 14 in grey 800.
     */
    fun bind(filterItem: FilterObject.FilterItem, opacity: Boolean) {
        val textData: TextData? = filterItem.textData
        // A font in the item's text data takes precedence. When one is present, titleView is left
        // untouched here.
        if (textData?.font == null) {
            if (opacity) {
                titleView.setTextViewType(24)
                titleView.setTextColor(AtomicLibGlobals.getColor(R.color.sushi_grey_900))
            } else {
                titleView.setTextViewType(14)
                titleView.setTextColor(AtomicLibGlobals.getColor(R.color.sushi_grey_800))
            }
        }
    }
}
