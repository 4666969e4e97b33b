/*
 * Declares the callbacks a type-14 image-text snippet sends to its host for impressions,
 * whole-snippet clicks, right-action clicks and subtitle tail-button clicks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type14

interface ImageTextType14Interaction {
    fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?)

    fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?)

    fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?)

    fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?)
}
