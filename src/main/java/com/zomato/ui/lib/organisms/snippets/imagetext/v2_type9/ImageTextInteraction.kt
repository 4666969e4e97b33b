package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9

import android.view.View
import android.widget.CompoundButton

/**
 * Callbacks of [V2ImageTextSnippetView]: its action button, its checkbox, and a click on the
 * snippet once its loader is shown.
 */
interface ImageTextInteraction {
    fun onButtonClicked(data: V2ImageTextSnippetDataType9?, view: View)

    fun onCheckBoxClicked(data: V2ImageTextSnippetDataType9?, buttonView: CompoundButton, isChecked: Boolean)

    fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?)
}
