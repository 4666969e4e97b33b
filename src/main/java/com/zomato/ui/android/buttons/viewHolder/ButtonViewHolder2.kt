package com.zomato.ui.android.buttons.viewHolder

import com.zomato.ui.android.databinding.ButtonBinding
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * Binds a ButtonBinding row to ButtonViewData, with ButtonViewHolder as the bound state holder.
 */
class ButtonViewHolder2(binding: ButtonBinding, viewModel: ButtonViewHolder):
    BaseBindingViewHolder<ButtonViewData, ButtonViewHolder>(binding, viewModel) {

    companion object
}
