/*
 * Recycler view holder that pairs the type 15 image-text binding with ImageTextSnippetViewModel,
 * so the base holder can pass ImageTextData2 items into it; its named companion object,
 * ImageTextSnippetViewHolderFactory, declares no members.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholder

import com.application.zomato.databinding.ImageTextType15Binding
import com.application.zomato.red.screens.search.recyclerview.ImageTextData2
import com.application.zomato.red.screens.search.recyclerview.viewmodel.ImageTextSnippetViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class ImageTextSnippetViewHolder(binding: ImageTextType15Binding, viewModel: ImageTextSnippetViewModel) : BaseBindingViewHolder<ImageTextData2, ImageTextSnippetViewModel>(binding, viewModel) {
    companion object ImageTextSnippetViewHolderFactory
}
