/*
 * Binds a filter item to a checkbox row with a title, an optional prefix image and one of two
 * checkboxes, placed left or right according to the item's alignment. bind first clears the old
 * listeners. It then sets the checked state and title style from isApplied, and attaches a
 * listener that reports each change and restyles the title. A click on the row flips the visible
 * checkbox, so that click also passes through the same listener.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterActionListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FilterCheckBoxViewHolder(
    viewGroup: ViewGroup,
    val listener: FilterActionListener<FilterObject.FilterItem>? = null,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_filter_v14_checkbox_item, viewGroup, false)
) {

    private val rightCheckBox: ZCheckBox = itemView.findViewById(R.id.checkBox_right)
    private val leftCheckBox: ZCheckBox = itemView.findViewById(R.id.checkBox_left)
    private val prefixImage: ZRoundedImageView = itemView.findViewById(R.id.checkbox_prefix_image)
    private val tileText: ZTextView = itemView.findViewById(R.id.checkbox_tile)
    private val parentLayout: LinearLayout = itemView.findViewById(R.id.checkbox_parent)

    fun bind(item: FilterObject.FilterItem?) {
        // The listeners are detached before isChecked is set below. A recycled holder still
        // carries the previous item's listener, which would otherwise report a change for the old
        // item when the new state is applied.
        rightCheckBox.setOnCheckedChangeListener(null)
        leftCheckBox.setOnCheckedChangeListener(null)

        // The title starts in the unselected style (type 14, grey 800), and updateTileStyle then
        // overrides it from isApplied.
        val tileTextData = ZTextData.create(14, item?.textData, textColorRes = R.color.sushi_grey_800)
        bindTextOrHide(tileText, tileTextData)

        val checkBox: ZCheckBox
        item?.prefixImage?.let { prefixImageData ->
            prefixImage.visibility = View.VISIBLE
            loadImageWithAspect(prefixImage, prefixImageData)
        } ?: run {
            prefixImage.visibility = View.GONE
        }

        // The right checkbox is used only when the alignment exactly equals the RIGHT value. A
        // null item or any other alignment falls to the left branch.
        if (FilterObject.FilterActionAlignment.RIGHT.value == item?.alignment) {
            ViewUtils2.setOptionalMarginsFromResources(tileText, R.dimen.sushi_spacing_extra)
            checkBox = rightCheckBox
            checkBox.visibility = View.VISIBLE
            leftCheckBox.visibility = View.GONE
        } else {
            ViewUtils2.setOptionalMarginsFromResources(tileText, R.dimen.sushi_spacing_page_side)
            checkBox = leftCheckBox
            rightCheckBox.visibility = View.GONE
            checkBox.visibility = View.VISIBLE
        }

        // A null item or a null isApplied counts as unchecked, so the title gets the unselected
        // style.
        checkBox.isChecked = item?.isApplied ?: false
        updateTileStyle(item?.isApplied ?: false)
        // This fires on both check and uncheck; the listener gets isChecked and the item.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item?.let {
                listener?.onCheckBoxChanged(isChecked, it)
            }
            updateTileStyle(isChecked)
        }

        // Tapping anywhere on the row toggles the visible checkbox
        parentLayout.setOnClickListener {
            item?.let {
                // Setting isChecked fires the listener attached above, so a row tap notifies the
                // listener and restyles the title. With a null item, the tap does nothing.
                checkBox.isChecked = !checkBox.isChecked
            }
        }
    }

    /**
     * A selected title uses text type 24 in black. An unselected title uses type 14 in grey 800,
     * the same style bind starts from.
     */
    fun updateTileStyle(selected: Boolean) {
        if (selected) {
            tileText.setTextViewType(24)
            tileText.setTextColor(AtomicLibGlobals.getColor(R.color.sushi_black))
        } else {
            tileText.setTextViewType(14)
            tileText.setTextColor(AtomicLibGlobals.getColor(R.color.sushi_grey_800))
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
