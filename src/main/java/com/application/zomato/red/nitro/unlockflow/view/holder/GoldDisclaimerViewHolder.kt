/*
 * Binds a disclaimer row typed to GoldDisclaimerData, pairing GoldDisclaimerBaseBinding with
 * GoldDisclaimerViewModel; the data carries warning, title and subtitle, each with a colour.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.GoldDisclaimerBaseBinding
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldDisclaimerViewModel
import com.application.zomato.red.nitro.unlockflow.data.GoldDisclaimerData
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class GoldDisclaimerViewHolder(binding: GoldDisclaimerBaseBinding, viewModel: GoldDisclaimerViewModel) : BaseBindingViewHolder<GoldDisclaimerData, GoldDisclaimerViewModel>(binding, viewModel)
