/*
 * Ties DatePickerType1Data to the recycler adapter and builds its item view, passing the optional
 * click interaction to every view it creates.
 */
package com.zomato.ui.lib.data.dates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class DatePickerType1VR(private val interaction: DatePickerInteraction? = null, viewType: Int = 1) :
    TypedViewRenderer<DatePickerType1Data>(
        DatePickerType1Data::class.java,
        viewType
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = DatePickerType1View(context, interaction = interaction)
        // Sizes the item from an items-per-screen dimension and viewWidth before it is wrapped.
        ViewUtils2.setItemWidth(view, R.dimen.items_per_screen_image_text_type_35, viewWidth)
        // The same view is passed twice; it is the DataHolder that receives the bound
        // DatePickerType1Data.
        return BaseTypedViewRenderer(view, view)
    }
}
