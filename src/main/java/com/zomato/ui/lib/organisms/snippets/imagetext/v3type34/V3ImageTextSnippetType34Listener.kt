/*
 * Lets a host react to taps on the type-34 snippet: one callback per tap target, each passed the
 * snippet data, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

interface V3ImageTextSnippetType34Listener {
    fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?)
    fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?)
    fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?)
    fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?)
}
