/*
 * Callback through which the snippet reports a tap together with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

interface ZV2ImageTextSnippetType2Listener: SnippetInteraction2 {
    fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?)
}
