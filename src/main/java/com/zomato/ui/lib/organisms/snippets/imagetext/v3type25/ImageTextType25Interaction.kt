/*
 * Callback that receives a bound snippet's data when its card is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

interface ImageTextType25Interaction {
    fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?)
}
