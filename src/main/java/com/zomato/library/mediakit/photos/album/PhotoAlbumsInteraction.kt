/*
 * Declares one parameterless refresh callback, which PhotoAlbumsPage subclasses supply to the
 * albums transformer.
 */
package com.zomato.library.mediakit.photos.album

interface PhotoAlbumsInteraction {
    fun refresh()
}
