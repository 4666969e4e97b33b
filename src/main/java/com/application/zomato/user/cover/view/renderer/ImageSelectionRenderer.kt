/*
 * Turns ImageSelectionData items into list rows for the adapter. Each new view holder inflates and
 * binds the row layout and gets its own ImageSelectionItemViewModel. All holders share the one
 * listener passed in, so row taps reach the same handler.
 */
package com.application.zomato.user.cover.view.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ImageSelectionItemBinding
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.viewmodel.ImageSelectionItemViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ImageSelectionRenderer(val listener: ImageSelectionItemViewModel.ImageSelectionListener) :
    BaseViewRenderer<ImageSelectionData>(
        ImageSelectionData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.layout_image_selection, parent, false)
        val viewModel =  ImageSelectionItemViewModel(listener)
        // The same item view model goes to both the binding and the holder, so the row and its
        // holder share state.
        return BaseBindingViewHolder<ImageSelectionData, ImageSelectionItemViewModel>(ImageSelectionItemBinding.bind(view).apply {
            this.viewModel = viewModel

        },viewModel)
    }
}
