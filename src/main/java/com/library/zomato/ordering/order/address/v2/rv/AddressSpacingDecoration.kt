/*
 * Sets item offsets for the address form's list from the current item's type and, in some cases,
 * the previous item's type. Items come from a UniversalAdapter; when there is no item at a
 * position, the view holder is used in its place. Two if-chains run in sequence, and the second
 * can overwrite the top offset set by the first. Every value is either spacing / 2 or topSpacing
 * (full or halved), with integer division, so a spacing of 15 gives 7.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.LocationRadioGroupSnippetData
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

class AddressSpacingDecoration(
    private val spacing: Int,
    private val topSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // For the first row the previous index is -1.
        val position = parent.getChildAdapterPosition(view)
        // With any other adapter type the offsets stay as super set them.
        val adapter = parent.adapter as? UniversalAdapter ?: return
        val previousData: UniversalRvData? = adapter.getItemOrNull(position - 1)
        var currentData: Any? = adapter.getItemOrNull(position)

        // Putting the holder in place of missing data lets the view-holder checks in the second
        // chain match.
        if (currentData == null) {
            val holder = parent.getChildViewHolder(view)
            currentData = holder
        }

        if (currentData is LocationData) {
            // Type 1 gets no vertical gap. Types 2 and 3 get spacing / 2 on top, and both
            // identifier branches give the same value, for example 8 when spacing is 16. Any other
            // type leaves the offsets untouched.
            when ((currentData as? LocationData)?.type) {
                1 -> {
                    outRect.top = 0
                    outRect.bottom = 0
                }
                2 -> {
                    val field = currentData as? AddressField
                    if (field?.identifier == "CompleteAddress") {
                        outRect.top = (spacing / 2)
                    } else {
                        outRect.top = (spacing / 2)
                    }
                }
                3 -> {
                    outRect.top = spacing / 2
                }
            }
        } else if (currentData is LocationRadioGroupSnippetData) {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.top = spacing / 2
        } else if (currentData is LocationSearchViewData) {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.top = spacing / 2
        } else if (currentData is LocationAudioData) {
            outRect.left = spacing / 2
            // The right inset mirrors the left one.
            outRect.right = outRect.left
            outRect.top = topSpacing
        }

        // This chain runs after the first one. For example, an AddressField that follows a
        // FormFieldDataType2 with topSpacing 20 ends with a top of 10, whatever the first chain
        // set.
        if (currentData is AddressFieldViewHolder) {
            outRect.top = spacing / 2
        } else if (currentData is LocationTagViewHolder) {
            outRect.top = spacing / 2
        } else if (currentData is AddressField && previousData is FormFieldDataType2) {
            outRect.top = topSpacing / 2
        } else if (currentData is FormFieldDataType2) {
            // A form field directly after an AddressTagField sits flush with no top or bottom gap.
            // Otherwise it gets the full topSpacing above it and spacing / 2 below it.
            if (previousData is AddressTagField) {
                outRect.bottom = 0
                outRect.top = 0
            } else {
                outRect.bottom = spacing / 2
                outRect.top = topSpacing
            }
        }
    }
}
