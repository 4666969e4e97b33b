/*
 * Reacts to each content change by calling loadMedia(true) on the owning MediaLoader, so the
 * cached data is skipped and the media is queried again.
 */
package com.zomato.android.zmediakit.photos.photos.model

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class MediaChangeObserver(private val owner: MediaLoader, handler: Handler) :
    ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        owner.loadMedia(true)
    }

}
