/*
 * Shows a titled date-range picker made of a title, a form button and an error line, all filled
 * from ChatDateRangePickerViewData. setData stores the data in viewData and draws all three parts.
 * A button tap reads the stored data's action and forwards it to the listener given at
 * construction, so taps before any setData do nothing.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ChatDateRangePickerView @JvmOverloads constructor(
    ctx:Context, attributeSet: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0, listener: OnActionListener? = null
) : LinearLayout(ctx, attributeSet, defStyle, defStyleRes), DataHolder<ChatDateRangePickerViewData> {

    interface OnActionListener {
        fun onAction(actionData:String)
    }

    /**
     * This block must stay above the findViewById fields. Init blocks and property initializers
     * run in declaration order, so the layout has to be inflated before those lookups run.
     */
    init {
        inflate(ctx, R.layout.chat_date_range_picker_view, this)
    }

    private val titleView: ZTextView = findViewById(R.id.input_title)
    val pickerButton: ChatFormButton = findViewById(R.id.picker_button)
    val errorTextView: ZTextView = findViewById(R.id.error_text)
    var viewData: ChatDateRangePickerViewData? = null

    init {
        setOrientation(VERTICAL)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_loose))
        setLayoutParams(params)
        // Reads viewData at tap time, so it follows the latest setData. If the action is not a
        // String, or there is no listener, the tap does nothing.
        pickerButton.setOnClickListener { viewData?.buttonData?.action?.let { action -> (action as? String)?.let { listener?.onAction(it) } } }
    }

    /**
     * Public so a caller can change viewData's errorText and redraw only the error line.
     */
    fun updateErrorText() {
        errorTextView.setZTextData(ZTextData.create(
            21,
            viewData?.errorText,
            color = R.color.sushi_red_500
        ))
    }

    override fun setData(data: ChatDateRangePickerViewData?) {
        // A null data keeps the previous contents.
        if (data == null) return
        viewData = data

        titleView.setZTextData(ZTextData.create(
            24,
            data.title,
            color = R.color.sushi_grey_500
        ))

        pickerButton.setData(viewData?.buttonData)

        updateErrorText()
    }
}
