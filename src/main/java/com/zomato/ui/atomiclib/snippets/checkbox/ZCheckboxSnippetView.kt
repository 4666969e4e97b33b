/*
 * Renders a checkbox row with a subtitle and reports toggles back to the caller. setData stores
 * the snippet and pushes its checkbox data into the checkbox and the subtitle. The change listener
 * installed at construction then forwards the stored snippet to the interaction on each toggle.
 */
package com.zomato.ui.atomiclib.snippets.checkbox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZCheckboxSnippetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: CheckboxInteraction? = null
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<ZCheckboxSnippetData> {

    /**
     * Stays null until the first non-null setData, so toggles before any binding are not reported.
     */
    private var currentData: ZCheckboxSnippetData? = null
    private val checkBox: ZCheckBox
    private val subtitleView: ZTextView

    init {
        inflate(context, R.layout.item_checkbox_generic, this)
        checkBox = findViewById(R.id.checkbox)
        subtitleView = findViewById(R.id.subtitle)
        orientation = VERTICAL
        // Reports the bound snippet to the interaction whenever the checkbox is toggled
        checkBox.setOnCheckedChangeListener { _, _ ->
            currentData?.let { interaction?.onDataChanged(it) }
        }
    }

    /**
     * Null input is ignored, leaving the previous binding and the views unchanged.
     */
    override fun setData(data: ZCheckboxSnippetData?) {
        if (data == null) {
            return
        }
        this.currentData = data
        // currentData is assigned first, so if binding toggles the checkbox, the listener reports
        // the new snippet rather than the old one.
        checkBox.setCheckBoxData(data.checkBoxData)
        ViewUtils2.setTextData(subtitleView, data.checkBoxData.subtitle)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface CheckboxInteraction {
        fun onDataChanged(data: ZCheckboxSnippetData)
    }
}
