package com.application.zomato.user.profile.beenhere.rv

import androidx.databinding.ViewDataBinding
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * The empty companion lets factory functions be declared as extensions on it.
 */
class BeenHereViewHolder(binding: ViewDataBinding, viewModel: BeenHereItemViewModel) : BaseBindingViewHolder<BeenHereItem, BeenHereItemViewModel>(binding, viewModel) {
    companion object
}
