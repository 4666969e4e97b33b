/*
 * Runs the view's progress update, then reposts itself after UPDATE_PLAYBACK_INFO_DELAY, repeating
 * until removed from the handler.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

class CrystalVideoSnippetProgressRunnable(val view: CrystalVideoSnippetType1) : Runnable {

    override fun run() {
        view.progressUpdateRunnable?.run()
        view.videoProgressHandler.postDelayed(this, view.UPDATE_PLAYBACK_INFO_DELAY)
    }
}
