/*
 * Holds a serializable video URL, cache key and optional player config.
 */
package com.zomato.android.zmediakit.video.model

import java.io.Serializable

class ZBaseVideoData : Serializable {
    var url: String? = null
    var cacheKey: String?=null
    var videoConfig: ZVideoConfig?=null
}
