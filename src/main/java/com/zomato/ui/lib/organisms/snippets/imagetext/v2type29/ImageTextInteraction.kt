package com.zomato.ui.lib.organisms.snippets.imagetext.v2type29

/**
 * Callback of [V2ImageTextSnippetType29View]: a tap on the snippet reports the item it shows.
 */
interface ImageTextInteraction {
    fun onV2ImageTextSnippetType29Clicked(data: V2ImageTextSnippetDataType29?)
}
