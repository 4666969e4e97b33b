package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

/** Told when an [ImageTextType7View]'s button is tapped, with the view's bound data. */
interface ImageTextInteraction {
    fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?)
}
