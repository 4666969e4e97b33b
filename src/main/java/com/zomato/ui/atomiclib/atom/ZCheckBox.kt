package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData

/**
 * The app's checkbox. setCheckBoxData shows the data's text and checked state; null data leaves
 * it as it was.
 */
open class ZCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle,
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    fun setCheckBoxData(data: ZCheckboxData?) {
        data ?: return
        text = data.text.text
        setTextColor(data.text.getTextColor(context, currentTextColor))
        isChecked = data.isChecked
    }
}
