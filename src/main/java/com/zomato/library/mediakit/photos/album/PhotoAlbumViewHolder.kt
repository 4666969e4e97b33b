package com.zomato.library.mediakit.photos.album

import com.zomato.library.mediakit.databinding.LayoutPhotoTextViewBinding
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * Holder of a photo album tile; the view model is the one already set on the binding.
 */
class PhotoAlbumViewHolder(binding: LayoutPhotoTextViewBinding) :
    BaseBindingViewHolder<PhotoAlbumData, PhotoAlbumViewModel>(binding, binding.viewModel)
