/*
 * A Photo that reports type 5 and holds a duration set by MediaLoader, formatted for display
 * through FileUtils.formatDuration.
 */
package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.android.zmediakit.utils.FileUtils

class Video(imageUri: String) : Photo(imageUri) {
    override fun getType(): Int {
        return 5
    }

    var duration: Long = 0
        set(duration) {
            field = duration
        }

    val formattedVideoTime: String
            get() = FileUtils.formatDuration(duration)
}
