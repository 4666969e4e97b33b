/*
 * Serializable player options: a controls color and whether playback starts automatically.
 */
package com.zomato.android.zmediakit.video.model

import java.io.Serializable

class ZVideoConfig(
    val controlsColor: Int?,
    val autoPlay: Boolean?
) : Serializable
