/*
 * Declares an Identifiable media item that carries an optional type string.
 */
package com.zomato.ui.lib.organisms.snippets.media

import com.zomato.ui.atomiclib.data.interfaces.Identifiable

interface TypedMediaItem : Identifiable {
    val type: String?
}
