/*
 * Base activity for a photo albums list. Subclasses provide the interaction and the grid span
 * count, which are combined with the intent's extras to configure the PhotoAlbumsTransformer
 * behind the view model. As the view model's listener, it opens an album by packing the
 * restaurant's id, name, locality and thumbnail, together with the album itself, into a Bundle and
 * then starting MerchantPhotosActivity.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Intent
import android.os.Bundle

import com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

abstract class PhotoAlbumsPage : RecyclerViewViewModelActivity<PhotoAlbumsViewModel>(), PhotoAlbumsViewModel.PhotoAlbumsListener {

    abstract val interaction: PhotoAlbumsInteraction

    abstract val spanCount: Int

    override fun createViewModel(savedInstanceState: Bundle?): ViewModel {
        // intent?.extras is null when the activity was started without extras, and the transformer
        // then receives null.
        val photoAlbumTransformer = PhotoAlbumsTransformer(interaction, spanCount, intent?.extras)
        return PhotoAlbumsViewModel(photoAlbumTransformer, this)
    }

    /**
     * Keys under which openPhotoAlbum writes the restaurant fields and the album into the
     * MerchantPhotosActivity intent.
     */
    companion object {
        const val PARAM_ALBUM_RES_ID = "res_id"
        const val PARAM_ALBUM_RES_NAME = "res_name"
        const val PARAM_ALBUM_RES_LOCALITY_VERBOSE = "res_locality_verbose"
        const val PARAM_ALBUM_RES_THUMB_IMAGE = "res_thumb_image"
        const val PARAM_ALBUM_POSITION = "position"
        const val PARAM_ALBUM = "photo_album"
    }

    override fun openPhotoAlbum(restaurantCompact: RestaurantCompact, photoAlbum: PhotoAlbum) {

        val args = Bundle()
        args.putInt(PARAM_ALBUM_RES_ID, restaurantCompact.id)
        args.putString(PARAM_ALBUM_RES_NAME, restaurantCompact.name)
        args.putString(PARAM_ALBUM_RES_LOCALITY_VERBOSE, restaurantCompact.localityVerbose)
        args.putString(PARAM_ALBUM_RES_THUMB_IMAGE, restaurantCompact.thumbimage)
        // The position is fixed at 0 whatever album is passed.
        args.putInt(PARAM_ALBUM_POSITION, 0)
        // Stored as Serializable, so the receiver must read it back with getSerializable under
        // PARAM_ALBUM.
        args.putSerializable(PARAM_ALBUM, photoAlbum)

        val newPageIntent = Intent(this@PhotoAlbumsPage, MerchantPhotosActivity::class.java)
        newPageIntent.putExtras(args)
        startActivity(newPageIntent)
    }
}
