package com.zomato.library.mediakit.photos.album

import android.os.Bundle
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * Holds what the photo albums page shows: the restaurant read from the page's extras (the res_*
 * keys that PhotoAlbumsPage shares with the photos screen), the albums its host hands in, and the
 * grid span count. Album tiles carry the album's name as title, which maps a tapped tile back to
 * its album.
 */
class PhotoAlbumsTransformer(val interaction: PhotoAlbumsInteraction, val spanCount: Int, extras: Bundle?) {

    val restaurantCompact: RestaurantCompact = RestaurantCompact().apply {
        setId(extras?.getInt(PhotoAlbumsPage.PARAM_ALBUM_RES_ID, 0) ?: 0)
        setName(extras?.getString(PhotoAlbumsPage.PARAM_ALBUM_RES_NAME))
        setLocalityVerbose(extras?.getString(PhotoAlbumsPage.PARAM_ALBUM_RES_LOCALITY_VERBOSE))
        setThumbimage(extras?.getString(PhotoAlbumsPage.PARAM_ALBUM_RES_THUMB_IMAGE))
    }

    val albums = ArrayList<PhotoAlbum>()

    fun setAlbums(list: List<PhotoAlbum>?) {
        albums.clear()
        list?.let { albums.addAll(it) }
    }

    fun findAlbum(data: PhotoAlbumData): PhotoAlbum? = albums.firstOrNull { it.name == data.title }
}
