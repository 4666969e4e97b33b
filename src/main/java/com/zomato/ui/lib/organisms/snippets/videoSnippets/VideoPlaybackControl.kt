/*
 * Minimal play and pause contract that a video snippet can implement.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

interface VideoPlaybackControl {
    fun play()
    fun pause()
}
