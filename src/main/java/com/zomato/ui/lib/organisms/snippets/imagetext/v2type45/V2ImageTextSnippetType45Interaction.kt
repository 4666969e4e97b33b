/*
 * This is the tap callback for type-45 snippets; it receives the view's latest bound data, which
 * may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type45

import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction

interface V2ImageTextSnippetType45Interaction : BaseInteraction {
    fun onZV2ImageTextSnippetType45Clicked(
        data: V2ImageTextSnippetDataType45?,
    )
}
