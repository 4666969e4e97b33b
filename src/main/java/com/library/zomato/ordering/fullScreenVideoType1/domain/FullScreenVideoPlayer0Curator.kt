package com.library.zomato.ordering.fullScreenVideoType1.domain

/**
 * Holds no state or behaviour yet beyond an empty companion.
 */
class FullScreenVideoPlayer0Curator {

    companion object
}
