/*
 * A ConstraintLayout that inflates a checkbox and a title and binds CheckBoxSnippetType4Data into
 * them. setData stores the data, sets the title, then either shows the checkbox with its tint and
 * checked state or hides it. A tap on the title is passed on to the checkbox, and a tap on the
 * whole view reaches InteractionListener only when checkbox data exists and is not disabled. Check
 * changes go to a CartMultiCheckListener built from the bound data and this view.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type4

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartMultiCheckListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZCheckboxType4Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: InteractionListener? = null
) : ConstraintLayout(context, attrs, defStyle),
    DataHolder<CheckBoxSnippetType4Data> {

    var snippetData: CheckBoxSnippetType4Data? = null
    val checkBox: ZCheckBox
    private val titleView: ZTextView

    init {
        inflate(context, R.layout.checkbox_snippet_type_4, this)
        checkBox = findViewById(R.id.checkbox)
        titleView = findViewById(R.id.title)
        titleView.setOnClickListener {
            val data = snippetData
            // Before setData has run, or while the checkbox is disabled, a tap on the title does
            // nothing.
            if (data != null && checkBox.isEnabled) {
                checkBox.performClick()
            }
        }

        // The lambda reads snippetData when the click happens, so it sees whatever setData stored
        // last.
        ViewUtils.setTrackedClickListener(this, snippetData) {
            val data = snippetData
            if (data?.checkBoxData?.isDisabled != true) {
                val checkBoxData = snippetData?.checkBoxData
                // A view with no checkbox data, or with a checkbox marked disabled, ignores
                // whole-view taps.
                if (checkBoxData != null && (checkBoxData.isDisabled != true || checkBoxData.clickActionData != null)) {
                    interaction?.onZCheckBoxType4Clicked(data)
                }
            }
        }
    }

    private fun setCheckBoxButtonTint(color: ColorData?) {
        // Falls back to the theme's themeColor500 attribute when no colour is given.
        val resolvedColor =
            color?.let { ViewUtils.resolveColor(context, it) }
                ?: ViewUtils.getColorFromAttr(R.attr.themeColor500, context)
        // The empty state set matches every state, so one tint applies whether the box is checked,
        // unchecked or disabled.
        checkBox.buttonTintList = ColorStateList(
            arrayOf(IntArray(0)),
            intArrayOf(resolvedColor)
        )
    }

    override fun setData(data: CheckBoxSnippetType4Data?) {
        // Null data leaves the previous binding and views unchanged.
        data ?: return
        snippetData = data

        ViewUtils.setTextData(
            titleView,
            ZTextData.create(12, data.titleData)
        )

        snippetData?.let {
            if (it.checkBoxData != null) {
                checkBox.visibility = View.VISIBLE
                setCheckBoxButtonTint(it.checkBoxData?.color)
                // The listener is detached first so that restoring the bound checked state is not
                // reported as a user toggle.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = data.checkBoxData?.isChecked ?: false
                checkBox.setOnCheckedChangeListener(CartMultiCheckListener(2, data, this))
                return
            }
        }
        // Reached only when the bound data has no checkbox data.
        checkBox.visibility = View.GONE
    }

    /**
     * Receives the bound data on whole-view clicks.
     */
    interface InteractionListener {
        fun onZCheckBoxType4Clicked(checkBoxSnippetType4Data: CheckBoxSnippetType4Data?)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
