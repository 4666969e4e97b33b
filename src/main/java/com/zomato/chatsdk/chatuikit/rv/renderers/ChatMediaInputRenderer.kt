/*
 * Renders a media input field row from ChatMediaInputFieldData by wrapping a ChatMediaInputField,
 * which is given the listener, in a BaseTypedViewRenderer. Two payload events apply partial
 * updates to that view. Payloads are handled in list order, and other payload types are left to
 * the superclass.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField.ChatMediaInputFieldListener
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ChatMediaInputRenderer(
    val interaction: ChatMediaInputFieldListener
) : BaseViewRenderer<ChatMediaInputFieldData>(ChatMediaInputFieldData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ChatMediaInputFieldData> {
        return ChatMediaInputField(parent.context, listener = interaction).let {
            BaseTypedViewRenderer(it, it)
        }
    }

    override fun rebindView(
        data: ChatMediaInputFieldData,
        holder: BaseTypedViewRenderer<ChatMediaInputFieldData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        payloads.forEach {
            if (it is ChatMediaInputEvent.ChatMediaInputResetEvent) {
                // If the holder is null, the receiver is null and the type check fails, so nothing
                // runs.
                holder?.itemView.apply {
                    if (this is ChatMediaInputField) {
                        // The reset event redraws the media view only.
                        updateMediaView()
                    }
                }
            } else if(it is ChatMediaInputEvent.ChatMediaInputClearEvent){
                holder?.itemView.apply {
                    if (this is ChatMediaInputField) {
                        // The clear event only refreshes the error text here.
                        updateErrorText()
                    }
                }
            }
        }
    }


    /**
     * Singleton payload markers that rebindView matches by type.
     */
    sealed class ChatMediaInputEvent {
        object ChatMediaInputResetEvent: ChatMediaInputEvent()
        object ChatMediaInputClearEvent: ChatMediaInputEvent()
    }
}
