/*
 * Adds vertical spacing around the tag picker and above the checkbox row in the shared-address
 * list. It looks up each row's item from the UniversalAdapter and chooses offsets by the item's
 * type. Other rows keep the offsets the superclass sets.
 */
package com.application.zomato.location.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class SaveSharedAddressItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // With any other adapter no item can be looked up, so the offsets stay as the superclass
        // set them.
        val adapter = parent.adapter as? UniversalAdapter ?: return

        // The position can be RecyclerView.NO_POSITION, which is -1, for a view being removed.
        // getItemOrNull then gives null, and no branch matches.
        val item = adapter.getItemOrNull(
            childAdapterPosition
        )

        if (item is CheckBoxModel) {
            outRect.top = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        }

        // The tag picker gets the extra spacing on both sides, more than the base top spacing the
        // checkbox gets.
        if (item is AddressTagField) {
            outRect.top = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            outRect.bottom = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        }
    }

}
