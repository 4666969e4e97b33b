/*
 * Callback a host implements to handle taps on the type-74 image-text card.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.view.View

interface ImageTextType74Interaction {
    fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?)
}
