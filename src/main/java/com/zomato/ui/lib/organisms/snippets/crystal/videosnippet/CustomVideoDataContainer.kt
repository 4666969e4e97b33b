package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import java.io.Serializable

/**
 * Lets any serializable object expose ContainerVideoData, which may be null.
 */
interface CustomVideoDataContainer: Serializable {
    val videoData: ContainerVideoData?
}
