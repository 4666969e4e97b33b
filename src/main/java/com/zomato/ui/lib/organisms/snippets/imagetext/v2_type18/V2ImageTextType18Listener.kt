/*
 * Receives the type-18 snippet's data when its whole view is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18

interface V2ImageTextType18Listener {
    fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?)
}
