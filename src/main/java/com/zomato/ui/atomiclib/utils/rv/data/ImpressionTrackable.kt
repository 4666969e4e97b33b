package com.zomato.ui.atomiclib.utils.rv.data

/**
 * An item that sends its own impression: shouldTrack says whether it still has to, and
 * trackImpression sends it for the given adapter position.
 */
interface ImpressionTrackable {
    fun shouldTrack(): Boolean

    fun trackImpression(position: Int)
}
