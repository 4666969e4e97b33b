/*
 * Binds a text input row: the holder's field is set up from ChatInputTextViewData for keyboard
 * type, line limits, title, hint, enabled state and prefilled value, and then showError runs. A
 * refresh payload later reruns only showError.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.setActionTypeFromAtomInputKeyboardType
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatInputViewHolder
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatInputViewHolder.ChatInputInteraction
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData

class ChatInputTextRenderer(
    val interaction: ChatInputInteraction
) : ViewRenderer<ChatInputTextViewData, ChatInputViewHolder>(ChatInputTextViewData::class.java) {
    override fun bindView(itemData: ChatInputTextViewData, holder: ChatInputViewHolder?) {
        super.bindView(itemData, holder)
        holder?.run {
            inputData = itemData
            // A null inputType falls back to the "text" keyboard type.
            itemData.inputType?.let {
                inputField.setActionTypeFromAtomInputKeyboardType(it)
            } ?: let {
                inputField.setActionTypeFromAtomInputKeyboardType("text")
            }
            // Single-line mode is reset first because the holder can carry state from an earlier
            // bind. minLines and then maxLines may each set it again, so when both are present
            // maxLines decides; for example, minLines 1 and maxLines 4 end multi-line, with
            // setLines(1) followed by maxLines 4.
            inputField.isSingleLine = false
            itemData.minLines?.let {
                val lines = it.toInt()
                inputField.isSingleLine = lines == 1
                inputField.setLines(lines)
            } ?: let {
                // Without minLines the field is sized to one line, and the maxLines step below may
                // then raise the maximum again.
                inputField.setLines(1)
            }
            itemData.maxLines?.let {
                val lines = it.toInt()
                inputField.isSingleLine = lines == 1
                inputField.maxLines = lines
            } ?: let {
                // Without maxLines the field may grow without limit.
                inputField.maxLines = Int.MAX_VALUE
            }
            titleView.setTextData(
                ZTextData.create(
                    24,
                    itemData.title,
                    textColor = R.color.sushi_grey_500
                )
            )
            // A null hint, a null text or an empty text all give an empty hint.
            inputField.hint = itemData.hint?.run { text?.run { if (isEmpty()) null else this } } ?: ""
            // A null isDisabled leaves the field enabled.
            inputField.isEnabled = itemData.isDisabled?.not()?:true
            // Blank or missing value text clears whatever the reused field still shows instead of
            // keeping it.
            itemData.valueText?.run { text?.run {if(isBlank()) null else this } }?.let {
                inputField.setText(it)
            }?:let {
                inputField.text?.clear()
            }
            showError()
        }
    }

    override fun createViewHolder(parent: ViewGroup): ChatInputViewHolder {
        return ChatInputViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.chat_input_text,
                parent,
                false
            ), interaction
        )
    }

    override fun rebindView(
        data: ChatInputTextViewData,
        holder: ChatInputViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        payloads.forEach {
            // Only the error state is refreshed; the field contents are left untouched.
            if (it is ChatInputTextEvent.ChatInputTextRefreshEvent) {
                holder?.showError()
            }
        }
    }

    sealed class ChatInputTextEvent {
        object ChatInputTextRefreshEvent: ChatInputTextEvent()
    }
}
