/*
 * This is the tap callback for type-46 snippets; it receives the view's current data, which may be
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type46

interface V2ImageTextSnippetType46Interaction {
    fun onV2ImageTextSnippetType46Clicked(
        data: V2ImageTextSnippetDataType46?,
    )
}
