/*
 * Gives the snippet view a rounded-rectangle outline sized to its current bounds and clips drawing
 * to it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ImageTextOutlineProvider(val config: ImageTextSnippetType16View) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null) {
            return
        }
        // Radius is read from config on every call, not cached.
        outline?.setRoundRect(0, 0, view.width, view.height, config.cornerRadius)
        view.clipToOutline = true
    }

}
