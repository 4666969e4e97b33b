/*
 * Binds a renewal row typed to RenewalData, pairing GoldRenewalBinding with GoldRenewalViewModel
 * through BaseBindingViewHolder.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.GoldRenewalBinding
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldRenewalViewModel
import com.zomato.zdatakit.restaurantModals.RenewalData
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldRenewalViewHolder(binding: GoldRenewalBinding, viewModel: GoldRenewalViewModel) : BaseBindingViewHolder<RenewalData, GoldRenewalViewModel>(binding, viewModel)
