/*
 * Creates the RecyclerView rows of a photo albums list from three view types: a page header, a
 * plain text row and a photo album cell. Each branch first creates its view model, then binds it
 * to a data-binding layout and wraps both in a holder, so the binding and the holder share one
 * view model. Only the album cells receive the adapter's interaction, which their view model uses
 * as its listener. Any other view type yields no holder.
 */
package com.zomato.library.mediakit.photos.album

import android.view.LayoutInflater

import androidx.activity.r
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.databinding.LayoutPhotoTextViewBinding
import com.zomato.ui.android.databinding.ItemNitrotextviewBinding
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder2
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

/**
 * The interaction is read each time an album holder is created, so reassigning it affects only
 * holders made afterwards.
 */
class PhotoAlbumsAdapter(var interaction: AdapterInteraction) : RecyclerViewAdapter<RecyclerItemData>() {

    /**
     * Lets one object serve both as the album listener handed to each PhotoAlbumViewModel and as a
     * RecyclerViewListener.
     */
    interface AdapterInteraction : PhotoAlbumViewModel.PhotoAlbumListener, RecyclerViewListener

    override fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): BaseBindingViewHolder<*, *>? {
        return when (viewType) {
            // Page header
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.page_header_layout, parent, false)
                // Adds bottom padding equal to the nitro side padding dimension, spacing the
                // header from the rows below it.
                view.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding))
                PageHeaderViewModel(PageHeaderItem()).run {
                    val binding = PageHeaderLayoutUikitBinding.bind(view)
                    binding.setViewModel(this)
                    PageHeaderViewHolder2(binding, this)
                }
            }
            // Text item
            2 -> {
                NitroTextViewRvWrapperVM().run {
                    val binding = DataBindingUtil.inflate<ItemNitrotextviewBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_nitrotextview,
                        parent, false, null
                    )
                    // Drops whatever padding the inflated layout declares on its root, so text
                    // rows sit flush inside the list.
                    binding.root.setPadding(0, 0, 0, 0)
                    binding.setViewModel(this)
                    BaseBindingViewHolder<NitroTextViewRvData, NitroTextViewRvWrapperVM>(binding.root, binding, this)
                }
            }
            // Photo album
            3 -> {
                PhotoAlbumViewModel(interaction).run {
                    // The non-null assertion below throws if r.e returns null, so this branch
                    // never binds to a missing view.
                    val binding = LayoutPhotoTextViewBinding.bind(
                        r.e(
                            parent,
                            R.layout.layout_photo_text_view,
                            parent,
                            false
                        )!!
                    )
                    binding.setViewModel(this)
                    PhotoAlbumViewHolder(binding)
                }
            }
            else -> null
        }
    }
}
