package com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer

import android.graphics.Picture
import android.os.Handler
import android.os.HandlerThread
import android.text.Layout

/**
 * Draws each new text layout once into a throwaway picture on a background thread, so the glyphs
 * are already cached when the view draws the layout on the main thread.
 */
class GlyphWarmerImpl {

    private val handler: Handler by lazy {
        val thread = HandlerThread(THREAD_NAME, android.os.Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        Handler(thread.looper)
    }

    fun warmLayout(layout: Layout) {
        handler.post {
            val picture = Picture()
            try {
                layout.draw(picture.beginRecording(layout.width, layout.height))
            } finally {
                picture.endRecording()
            }
        }
    }

    companion object {
        private const val THREAD_NAME = "GlyphWarmer"
    }
}
