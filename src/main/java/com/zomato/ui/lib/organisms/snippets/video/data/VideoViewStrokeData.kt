package com.zomato.ui.lib.organisms.snippets.video.data

import java.io.Serializable

/**
 * Stroke drawn around a video view.
 */
interface VideoViewStrokeData : Serializable
