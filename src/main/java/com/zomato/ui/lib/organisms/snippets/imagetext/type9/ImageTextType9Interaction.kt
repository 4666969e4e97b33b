/*
 * Callback receiving a tapped tile's bound data, null if none was bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

interface ImageTextType9Interaction {
    fun onImageTextType9Click(data: ImageTextSnippetDataType9?)
}
