/*
 * Renders a date range picker row by wrapping a ChatDateRangePickerView, which is given the
 * listener, in a BaseTypedViewRenderer. Two payload events update that view in place without a
 * full bind. Payloads are checked one by one in list order, and payloads of any other type are
 * left to the superclass.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerView
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerView.OnActionListener
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ChatDateRangePickerRenderer(
    val interaction: OnActionListener
) : BaseViewRenderer<ChatDateRangePickerViewData>(ChatDateRangePickerViewData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ChatDateRangePickerViewData> {
        // The same view instance is passed as both constructor arguments.
        return ChatDateRangePickerView(parent.context, listener = interaction).let {
            BaseTypedViewRenderer(it, it)
        }
    }

    override fun rebindView(
        data: ChatDateRangePickerViewData,
        holder: BaseTypedViewRenderer<ChatDateRangePickerViewData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        payloads.forEach {
            if (it is ChatDateRangePickerEvent.RefreshButtonEvent) {
                val view = holder?.itemView
                if (view is ChatDateRangePickerView) {
                    // The button data is read from the view's own stored viewData, not from the
                    // data argument, so a null viewData passes null to setData.
                    view.pickerButton.setData(view.viewData?.buttonData)
                }
            } else if (it is ChatDateRangePickerEvent.ClearSelectionEvent) {
                val view = holder?.itemView
                if (view is ChatDateRangePickerView) {
                    // The clear-selection event only refreshes the error text here.
                    view.updateErrorText()
                }
            }
        }
    }


    /**
     * Singleton payload markers that rebindView matches by type.
     */
    sealed class ChatDateRangePickerEvent {
        object RefreshButtonEvent: ChatDateRangePickerEvent()
        object ClearSelectionEvent: ChatDateRangePickerEvent()
    }
}
