/*
 * Tap callback for a type 3 image-text snippet, added to those inherited from SnippetInteraction2.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

interface V2ImageTextSnippetType3Interaction: SnippetInteraction2 {
    fun onImageTextType3V2Click(data:V2ImageTextSnippetDataType3?)
}
