/*
 * A callback that the snippet view calls on a tap, passing its current data, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type28

interface V2ImageTextSnippetInteraction {
    fun onItemClicked(data: V2ImageTextSnippetDataType28?)
}
