/*
 * Callbacks the type 20 snippet view fires for a tap on the card and on its copy icon.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import android.view.View

interface V2ImageTextSnippetType20Interaction {
    fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?)
    fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?)
}
