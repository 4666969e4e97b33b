/*
 * Holds a been-here row's binding and its view model. The empty companion object exists so that
 * create can be added to it as an extension.
 */
package com.application.zomato.user.profile.beenhere.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.UserBeenHereItemBinding
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class BeenHereViewHolder(binding: ViewDataBinding, viewModel: BeenHereItemViewModel) : BaseBindingViewHolder<BeenHereItem, BeenHereItemViewModel>(binding, viewModel) {
    companion object
}

/**
 * Inflates a been-here row, binds a new row view model with interaction, and wraps both.
 */
fun BeenHereViewHolder.Companion.create(parent: ViewGroup, interaction: BeenHereItemViewModel.Interaction): BeenHereViewHolder {
    val viewModel = BeenHereItemViewModel(interaction)
    // attachToParent is false because the RecyclerView adds the item view itself, and a holder's
    // view must not already have a parent.
    val binding = DataBindingUtil.inflate<UserBeenHereItemBinding>(LayoutInflater.from(parent.context), R.layout.user_been_here_item, parent, false)
    // The binding gets the same view model instance that the holder wraps, so items given to that
    // view model reach this layout.
    binding.setViewModel(viewModel)
    return BeenHereViewHolder(binding, viewModel)
}
