package com.library.zomato.ordering.watch

/**
 * What happened to a video showcase that is tracked; WATCH sends the watch time.
 */
enum class VideoShowcaseTrigger {
    WATCH,
}
