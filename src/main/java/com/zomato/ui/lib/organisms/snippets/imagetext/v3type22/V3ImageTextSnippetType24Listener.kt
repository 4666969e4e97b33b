/*
 * Callbacks for left button, right button and whole-snippet clicks on a type 24 snippet, each
 * given its possibly null data, on top of SnippetInteraction2.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

interface V3ImageTextSnippetType24Listener : SnippetInteraction2 {

    fun onV3ImageTextSnippetType24LeftButtonClick(
        data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType24RightButtonClick(
        data: V3ImageTextSnippetDataType24?)

    fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?)
}
