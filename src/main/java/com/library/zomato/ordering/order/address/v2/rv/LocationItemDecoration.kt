/*
 * Sets the spacing around each row of a RecyclerView backed by a UniversalAdapter, based on the
 * model behind that row. LocationData rows are spaced by their type code, while
 * LocationHeaderV3Data and FormFieldDataType2 rows are spaced by class. Any other model, any other
 * adapter, or a missing item leaves the rect as the superclass left it.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2

class LocationItemDecoration(val largeSpacing: Int, val smallSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view being removed can report NO_POSITION (-1), and that value is passed to
        // getItemOrNull unchanged.
        val position = parent.getChildAdapterPosition(view)
        val adapter = (parent.adapter as? UniversalAdapter) ?: return
        val data = adapter.getItemOrNull(position) as UniversalRvData?

        when (data) {
            is LocationData -> when (data.type) {
                // Integer division applies to every fraction here: with largeSpacing 36 and
                // smallSpacing 24 a header gets 36 above and 12 below, and with smallSpacing 5 the
                // half is 2.
                LocationData.ITEM_HEADER -> {
                    outRect.top             = largeSpacing
                    outRect.bottom          = smallSpacing / 2
                }

                LocationData.ITEM_TEXT_FIELD -> {
                    val address = data as? AddressField
                    // Both outcomes give a quarter of smallSpacing above and nothing below, so 24
                    // becomes 6 px on top.
                    if (address?.identifier == "CompleteAddress") {
                        outRect.top         = smallSpacing / 4
                        outRect.bottom      = 0
                    } else {
                        outRect.top         = smallSpacing / 4
                        outRect.bottom      = 0
                    }
                }

                // ITEM_TAG_ITEM and ITEM_TAG_ITEM_WITH_TEXT have no case here, so those rows get
                // no offsets.
                LocationData.ITEM_TAG_FIELD -> {
                    outRect.top             = smallSpacing / 2
                    outRect.bottom          = largeSpacing
                }
            }

            is LocationHeaderV3Data -> {
                outRect.top = smallSpacing / 2
                // The bottom copies the top, so the header gets equal space above and below.
                outRect.bottom = outRect.top
            }

            is FormFieldDataType2 -> {
                outRect.bottom = smallSpacing
                // Only form fields get side insets, and the page-side dimension is resolved again
                // on every call.
                outRect.left = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                outRect.right = ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            }
        }
    }
}
