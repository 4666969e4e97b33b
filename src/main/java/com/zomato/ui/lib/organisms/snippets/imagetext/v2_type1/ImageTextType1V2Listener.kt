/*
 * Callback contract for type-1 snippets that adds a whole-snippet click to SnippetInteraction2.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

interface ImageTextType1V2Listener : SnippetInteraction2 {
    fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?)
}
