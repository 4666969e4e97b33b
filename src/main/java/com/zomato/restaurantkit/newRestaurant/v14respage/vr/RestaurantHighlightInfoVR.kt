/*
 * Renders IconLabelData rows: each holder binds the icon-label layout, sets a fresh
 * IconLabelParentLayoutVM on it through setItem, then wraps the binding and model in a
 * BaseBindingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.IconLabelBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelParentLayoutVM
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RestaurantHighlightInfoVR : BaseViewRenderer<IconLabelData>(IconLabelData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into parent without attaching it
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.item_icon_label, parent, false)
        // The model is created before the binding and attached right after it, so the layout and
        // the holder share this one instance.
        val vm = IconLabelParentLayoutVM()
        val binding = IconLabelBinding.bind(view)
        binding.setItem(vm)
        return BaseBindingViewHolder<IconLabelBinding, IconLabelParentLayoutVM>(binding, vm)
    }

}
