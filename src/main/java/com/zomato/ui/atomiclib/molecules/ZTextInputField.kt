/*
 * Wraps the EditText of EditTextWithIcons with setters for text, input type, lines, color, focus
 * and editability. Clicking the end icon passes the current text to crossClickListener, if one is
 * set, and then clears the field. Text watchers added through setTextWatcher are also kept in
 * textWatchers until removeTextWatcher drops them from both places. Filters added through
 * addFilters accumulate in a private array.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zomato.sushilib.molecules.inputfields.EditTextWithIcons
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2

open class ZTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditTextWithIcons(context, attrs, defStyleAttr) {

    val textWatchers: ArrayList<TextWatcher> = ArrayList()
    var crossClickListener: CrossClickListener? = null
    private var filters: Array<InputFilter> = arrayOf()

    init {
        setEdgeDrawableClickListener(object : EditTextWithIcons.IconClickListener {
            override fun onEndIconClick() {
                if (crossClickListener != null) {
                    // ListUtils2.orEmptyString converts the nullable text, and the field is
                    // cleared only after the listener receives it.
                    val textWatchers = ListUtils2.orEmptyString(editText.text?.toString())
                    crossClickListener?.onCrossClick(textWatchers)
                }
                editText.setText("")
            }

            override fun onStartIconClick() {
            }
        })
        // Discards touches while another window obscures this view.
        setFilterTouchesWhenObscured(true)
    }

    companion object

    interface CrossClickListener {
        fun onCrossClick(text: String)
    }

    /**
     * Appends to the earlier filters and assigns the whole array, which replaces any filters set
     * on editText by other means; duplicates are kept.
     */
    fun addFilters(vararg filters: InputFilter) {
        this.filters += filters
        editText.filters = this.filters
    }

    fun removeTextWatcher(textWatcher: TextWatcher) {
        editText.removeTextChangedListener(textWatcher)
        textWatchers.remove(textWatcher)
    }

    fun getInputText(): CharSequence {
        return editText.text ?: ""
    }

    val inputText: CharSequence
        /**
         * JvmName keeps this getter from clashing with getInputText() on the JVM.
         */
        @JvmName("inputTextValue") get() = getInputText()

    val inputEditText: android.widget.EditText
        get() = editText

    fun setEditTextColor(color: Int) {
        editText.setTextColor(color)
    }

    open fun setEditTextFocusListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = onFocusChangeListener
    }

    fun setEditable(isEditable: Boolean) {
        editText.isCursorVisible = isEditable
        editText.isFocusableInTouchMode = isEditable
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setMaxLines(maxLines: Int) {
        // A value of 1 makes the field single line; any other value turns that off and limits the
        // line count to that value.
        if (maxLines == 1) editText.isSingleLine = true
        else {
            editText.isSingleLine = false
            editText.maxLines = maxLines
        }
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    open fun setTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
        textWatchers.add(textWatcher)
    }

    fun setTextWithSelection(text: String?) {
        // A null text is ignored; otherwise the cursor is placed after the last character.
        text?.let {
            editText.setText(text)
            editText.setSelection(text.length)
        }
    }

    fun setZTextViewType(type: Int) {
        // A type of -1 leaves size and weight unchanged. For type 23, the weight is (2 + 3) * 100
        // = 500.
        if (type != -1) {
            editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ZTextView.sizeHelper.getTextViewDimensionOffset(type, context.resources)
            )
            // The font weight is derived from the text type
            setTextFontWeight((type / 10 + 3) * 100)
        }
    }
}
