package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A text field list item: shows the data's hint and text, and writes what is typed back into the
 * data so it survives rebinding.
 */
class InputText2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZInputType2Data> {

    private val field = ZTextInputField(context)
    private var data: ZInputType2Data? = null

    init {
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        field.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                data?.text = s?.toString()
            }
        })
    }

    override fun setData(data: ZInputType2Data?) {
        if (data == null) return
        this.data = null
        field.hint = data.inputTextData?.hint?.text
        field.setText(data.text)
        field.setEditable(data.inputTextData?.isDisabled != true)
        this.data = data
    }
}
