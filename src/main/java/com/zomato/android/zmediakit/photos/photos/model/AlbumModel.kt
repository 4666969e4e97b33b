package com.zomato.android.zmediakit.photos.photos.model

/**
 * An album row of the album picker: the album's name, cover and count, with the media type that
 * decides how the count is worded.
 */
class AlbumModel(album: Album, @JvmField val mediaType: MediaType?) : com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem {
    @JvmField
    val name: String? = album.name

    @JvmField
    val thumbnailPath: String? = album.thumbnailPath

    @JvmField
    val count: Int = album.count

    // The album list has one kind of row.
    override fun getType(): Int = 0
}
