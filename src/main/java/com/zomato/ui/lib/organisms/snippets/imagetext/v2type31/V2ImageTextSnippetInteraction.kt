/*
 * Declares what a host handles for the snippet: a vote toggle that reports its result through
 * onSuccess, and a snippet click.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import com.zomato.ui.lib.data.button.ToggleButtonData

interface V2ImageTextSnippetInteraction {
    fun onVoteToggled(clickData: ToggleButtonData?, onSuccess: (Boolean) -> Unit)
    fun onSnippetClicked(snippetData: V2ImageTextSnippetDataType39?)
}
