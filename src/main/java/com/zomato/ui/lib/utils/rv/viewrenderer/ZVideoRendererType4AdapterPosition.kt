/*
 * Reads the video renderer's adapter position afresh on every call.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

class ZVideoRendererType4AdapterPosition(
    private val viewHolder: VideoSnippetType4Renderer,
) : () -> Int {
  override fun invoke(): Int = viewHolder.adapterPosition
}
