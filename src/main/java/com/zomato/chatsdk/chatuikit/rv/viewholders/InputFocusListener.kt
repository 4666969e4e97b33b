/*
 * Reports to ChatInputInteraction, using the holder's current input id, when the field loses
 * focus; gaining focus, or having no id, does nothing.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View

class InputFocusListener(
    private val viewHolder: ChatInputViewHolder,
    private val interaction: ChatInputViewHolder.ChatInputInteraction
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val id = viewHolder.inputData?.id ?: return
        if (!hasFocus) {
            interaction.onFocusLost(id)
        }
    }
}
