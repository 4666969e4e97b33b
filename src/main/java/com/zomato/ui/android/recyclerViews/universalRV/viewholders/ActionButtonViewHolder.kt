package com.zomato.ui.android.recyclerViews.universalRV.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.ui.android.databinding.BaseActionItemBinding
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * Row of a universal action button, bound through BaseActionItemBinding to an
 * ActionButtonViewModel; taps go to the view model's listener.
 */
class ActionButtonViewHolder(
    binding: BaseActionItemBinding,
    viewModel: ActionButtonViewModel
) : BaseBindingViewHolder<ActionButtonData, ActionButtonViewModel>(binding, viewModel) {

    companion object {
        /**
         * Inflates the row into parent (not attached) with an empty button until the first bind.
         */
        @JvmStatic
        fun create(parent: ViewGroup, listener: ActionButtonViewModel.ActionButtonListener?): ActionButtonViewHolder {
            val binding = DataBindingUtil.inflate<BaseActionItemBinding>(
                LayoutInflater.from(parent.context), R.layout.item_action_button_snippet, parent, false
            )
            val viewModel = ActionButtonViewModel(ActionButtonData(), listener)
            binding.setViewModel(viewModel)
            return ActionButtonViewHolder(binding, viewModel)
        }
    }
}
