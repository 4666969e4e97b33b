/*
 * Supplies the RecyclerView holder for FooterData rows: createViewHolder pairs the footer layout
 * view with a FooterDummyViewModel inside a BaseBindingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.restaurantkit.newRestaurant.viewmodel.FooterDummyViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class FooterItemVR : BaseViewRenderer<FooterData>(FooterData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into parent without attaching it
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.zomato_logo_footer, parent, false)
        // A new model is made for each holder, so footer rows never share view-model state.
        val model = FooterDummyViewModel()
        return BaseBindingViewHolder<FooterData, FooterDummyViewModel>(view, null, model)
    }
}
