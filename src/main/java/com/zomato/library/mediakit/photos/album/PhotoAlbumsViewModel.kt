package com.zomato.library.mediakit.photos.album

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * View model of PhotoAlbumsPage: a grid of album tiles (spanCount columns). A tapped tile opens its
 * album through the listener; the overlay's retry asks the host (interaction) to reload.
 */
class PhotoAlbumsViewModel(
    private val transformer: PhotoAlbumsTransformer,
    private val listener: PhotoAlbumsListener
) : NitroOverlayRecyclerViewViewModel<PhotoAlbumsAdapter>(), PhotoAlbumsAdapter.AdapterInteraction {

    interface PhotoAlbumsListener {
        fun openPhotoAlbum(restaurantCompact: RestaurantCompact, photoAlbum: PhotoAlbum)
    }

    override fun createAdapter(): PhotoAlbumsAdapter = PhotoAlbumsAdapter(this)

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        GridLayoutManager(context, transformer.spanCount.coerceAtLeast(1))

    override fun onPhotoTextClick(photoData: PhotoAlbumData) {
        transformer.findAlbum(photoData)?.let { listener.openPhotoAlbum(transformer.restaurantCompact, it) }
    }

    override fun onOverlayClick(overlayData: NitroOverlayData?) {
        transformer.interaction.refresh()
    }
}
