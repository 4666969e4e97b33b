/*
 * Binds the rating row, view type 9999, typed to RatingSnippetRvData, pairing RatingSnippetBinding
 * with RatingSnippetViewModel; the row's items list may be null.
 */
package com.application.zomato.red.nitro.unlockflow.view.holder

import com.application.zomato.databinding.RatingSnippetBinding
import com.application.zomato.red.nitro.unlockflow.viewModel.RatingSnippetViewModel
import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class RatingSnippetViewHolder(binding: RatingSnippetBinding, viewModel: RatingSnippetViewModel) : BaseBindingViewHolder<RatingSnippetRvData, RatingSnippetViewModel>(binding, viewModel)
