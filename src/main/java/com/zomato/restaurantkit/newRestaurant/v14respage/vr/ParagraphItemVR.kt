/*
 * Creates paragraph rows for ParagraphVRData: createViewHolder binds the paragraph layout,
 * attaches a new ParagraphItemVM to the binding, and hands the view, binding, model and optional
 * click listener to ParagraphItemVH.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.ParagraphItemBinding
import com.zomato.restaurantkit.databinding.ParagraphItemLayoutBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ParagraphItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ParagraphItemVR(
    val listener: ActionItemClickListener? = null
) : BaseViewRenderer<ParagraphVRData>(
    ParagraphVRData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into parent without attaching it
        val itemView = android.support.v4.media.a.h(parent, "parent", R.layout.paragraph_item_layout, parent, false)
        val binding = ParagraphItemBinding.bind(itemView) as ParagraphItemLayoutBinding
        val vm = ParagraphItemVM()
        // The model is set on the binding before the holder is built, so the holder gets a binding
        // already wired to the vm it is given.
        binding.setParagraphViewModel(vm)
        return ParagraphItemVH(itemView, binding, vm, listener)
    }
}
