/*
 * Callbacks a host supplies for this snippet's button, whole-snippet and second-image taps, each
 * receiving the snippet's data; toggle-vote callbacks are inherited as well.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetInteractionListener

interface V2ImageTextSnippetInteractionListener: ToggleVoteSnippetInteractionListener {
    fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)
    fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32)
    fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32)
}
