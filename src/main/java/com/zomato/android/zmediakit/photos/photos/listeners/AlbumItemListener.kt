/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.zomato.android.zmediakit.photos.photos.listeners

interface AlbumItemListener {
}
