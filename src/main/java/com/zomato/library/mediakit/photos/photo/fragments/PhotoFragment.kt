/*
 * Shows one photo album as a three-column grid of square thumbnails. onCreate copies the arguments
 * and the album's photos into the shared state data. The grid adapter reads that data for its item
 * count and images, and the tap listener gets it through this fragment. The data must be filled
 * before the grid binds. Tiles before offset have no photo, so a position minus offset gives the
 * photo index.
 */
package com.zomato.library.mediakit.photos.photo.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.library.mediakit.photos.photo.recyclerview.callbacks.PhotoRecyclerHost
import com.zomato.library.mediakit.photos.photo.recyclerview.viewholder.PhotoDetailsClickListener
import com.zomato.library.mediakit.photos.photo.recyclerview.viewholder.RoundedImageViewHolder
import com.zomato.zdatakit.restaurantModals.PhotoAlbum

/**
 * One tab of the restaurant photos page: a grid of the album passed under "photo_fragment_data"
 * (PhotosParentFragment.showCategories). A tap opens the photo details or gallery.
 */
class PhotoFragment : Fragment(), PhotoRecyclerHost, PhotoFragmentHost {

    /**
     * Lives as long as the fragment; onCreate fills its data, which the grid and the tap listener
     * then read.
     */
    override val state = PhotoFragmentHost.State(PhotoFragmentHost.Data())

    val fragmentContext: Context?
        get() = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the data keeps its defaults: no photos, so the grid stays empty.
        val args = arguments ?: return
        // A missing value, or one that is not a PhotoAlbum, leaves the photo list empty and
        // entityType null.
        val album = args.getSerializable("photo_fragment_data") as? PhotoAlbum
        state.data.apply {
            restaurantId = args.getInt("res_id")
            restaurantName = args.getString("res_name")
            totalPhotoCount = args.getInt("total_photo_count")
            photos = album?.photos.orEmpty()
            // PhotoDetailsClickListener hands these on as the details' category id, thumb image and locality.
            entityType = album?.categoryId
            filter = args.getString("res_thumb_image")
            subcategory = args.getString("res_locality_verbose")
            fragment = this@PhotoFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = PhotoGridAdapter()
        }

    private inner class PhotoGridAdapter : RecyclerView.Adapter<RoundedImageViewHolder>() {

        /**
         * Offset tiles plus photos; for example, offset 0 with 12 photos gives 12 tiles.
         */
        override fun getItemCount(): Int = state.data.offset + state.data.photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundedImageViewHolder {
            // Square tiles, a third of the grid's width each.
            val size = parent.measuredWidth / SPAN_COUNT
            val imageView = RoundedImageView(parent.context).apply {
                // Before the grid is measured its width is 0, so the tile height falls back to
                // wrap content rather than 0.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                adjustViewBounds = true
            }
            return RoundedImageViewHolder(imageView, -1)
        }

        override fun onBindViewHolder(holder: RoundedImageViewHolder, position: Int) {
            // With offset 2, position 2 maps to photo 0, and positions 0 and 1 get a null photo.
            val photo = state.data.photos.getOrNull(position - state.data.offset)?.photoDetails
            // The thumbnail is preferred; when it is null or empty, the full-size url is loaded
            // instead.
            Glide.with(holder.imageView).load(photo?.thumbUrl?.takeIf { it.isNotEmpty() } ?: photo?.url).into(holder.imageView)
            // The listener gets the grid position, which still includes the offset.
            holder.imageView.setOnClickListener(PhotoDetailsClickListener(this@PhotoFragment, position))
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
