/*
 * Binds the gold card row typed to GoldCardData, pairing GoldCardBinding with a GoldCardViewModel
 * whose actions go to its listener.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.GoldCardBinding
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldCardViewModel
import com.zomato.zdatakit.restaurantModals.GoldCardData
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldCardViewHolder(binding: GoldCardBinding, viewModel: GoldCardViewModel) : BaseBindingViewHolder<GoldCardData, GoldCardViewModel>(binding, viewModel)
