/*
 * Binds the gold activated row: GoldActivatedViewModel's setItem keeps only GoldActivatedData
 * items and notifies the GoldActivatedBinding.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.GoldActivatedBinding
import com.application.zomato.red.nitro.unlockflow.data.GoldActivatedData
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldActivatedViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldActivatedViewHolder(binding: GoldActivatedBinding, viewModel: GoldActivatedViewModel) : BaseBindingViewHolder<GoldActivatedData, GoldActivatedViewModel>(binding, viewModel)
