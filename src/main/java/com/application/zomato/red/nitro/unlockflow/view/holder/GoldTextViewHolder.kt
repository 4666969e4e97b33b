/*
 * Binds text rows of view type 3067: GoldTextViewModel keeps each UnlockPlanHolderItem for
 * GoldTextViewBinding.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.GoldTextViewBinding
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldTextViewHolder(binding: GoldTextViewBinding, viewModel: GoldTextViewModel) : BaseBindingViewHolder<UnlockPlanHolderItem, GoldTextViewModel>(binding, viewModel)
