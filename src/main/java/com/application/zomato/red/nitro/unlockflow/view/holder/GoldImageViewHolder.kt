/*
 * Binds the image row, view type 1012, typed to GoldTopSpacingData, pairing GoldImageBinding with
 * GoldImageViewModel through BaseBindingViewHolder.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.GoldImageBinding
import com.application.zomato.red.nitro.unlockflow.data.GoldTopSpacingData
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldImageViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldImageViewHolder(binding: GoldImageBinding, viewModel: GoldImageViewModel) : BaseBindingViewHolder<GoldTopSpacingData, GoldImageViewModel>(binding, viewModel)
