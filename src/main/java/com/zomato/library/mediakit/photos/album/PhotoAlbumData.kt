/*
 * Holds one album photo's image URL and caption, with title, subtitle and type passed on to
 * PhotoTextData.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.ui.android.nitro.textViewNew.PhotoTextData

class PhotoAlbumData(@JvmField var imageUrl: String, title: String, @JvmField var caption:String,subtitle: String, type: Int):PhotoTextData(title, subtitle, type)
