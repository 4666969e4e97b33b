/*
 * Provides a single-line, sentence-capitalised text input that shows a styled grey placeholder and
 * a tinted cross icon at its end while it holds text. The constructor installs one internal
 * TextWatcher on the base field. That watcher updates the hint and icon, then forwards every
 * callback to whatever watcher callers pass to setTextWatcher, so callers add to it instead of
 * replacing it. setData builds the placeholder style and then sets the text. The companion's
 * setEndIcon swaps only the end compound drawable, so any start, top or bottom drawables stay in
 * place.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.material.textfield.TextInputEditText
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.SpanStyler
import com.zomato.ui.lib.data.textfield.TextFieldData

class LocationSnippetInputType3TextInput : ZTextInputField {

    val hintColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_400)
    /**
     * The JvmName is needed because the default setter would have the same JVM signature as the
     * overridden setEditTextFocusListener method below.
     */
    @set:JvmName("setEditTextFocusListenerValue")
    var editTextFocusListener: View.OnFocusChangeListener? = null
    private var externalTextWatcher: TextWatcher? = null
    /**
     * Rebuilt by setData and read again on every text change, so the placeholder keeps the same
     * style and stays grey whether the field is empty or not.
     */
    var hintTextData: ZTextData? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.style.Widget_Sushi_TextInputField)
    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleRes
    ) {

        ViewUtils2.setCapitalisationStyle(this, "sentence_caps")
        setZTextViewType(23)
        setMaxLines(1)
        defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sushi_grey_400))
        isHintEnabled = false
        isErrorEnabled = false
        setHintTextAppearance(R.style.TextAppearance_Sushi_OrderTextField_Hint)
        // Calls super directly, because the overridden setTextWatcher only stores the caller's
        // watcher and would never attach this one.
        super.setTextWatcher(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The floating hint is cleared and the EditText hint is set again, so only the
                // inner placeholder is ever shown.
                hint = null
                editText.hint = SpanStyler.getStyledText(context, hintTextData, false, 12)
                externalTextWatcher?.afterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                externalTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With no text there is nothing to clear, so the end icon is removed; any other
                // text brings back the grey cross.
                if (s.isNullOrEmpty()) {
                    setEndIcon(editText, null, null)
                } else {
                    setEndIcon(editText, R.string.icon_cross_filled, hintColor)
                }
                externalTextWatcher?.onTextChanged(s, start, before, count)
            }
        })
        // Resolves to the override below, so this only assigns the property. The icon shows only
        // when the field is focused and not empty.
        setEditTextFocusListener(View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !editText.text.isNullOrEmpty()) {
                setEndIcon(editText, R.string.icon_cross_filled, hintColor)
            } else {
                setEndIcon(editText, null, null)
            }
        })
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun setData(textFieldData: TextFieldData){
        hintTextData = ZTextData.create(23,
            textFieldData.placeholder, colorResId =  R.color.sushi_grey_400)
        hint = null
        editText.hint = SpanStyler.getStyledText(context, hintTextData, false, 12)
        // The hint style is set before the text, so any watcher callback triggered here already
        // has hintTextData.
        setTextWithSelection(textFieldData.text?.text)
    }

    override fun setEditTextFocusListener(editTextFocusListener: View.OnFocusChangeListener?) {
        this.editTextFocusListener = editTextFocusListener
    }

    override fun setTextWatcher(textWatcher: TextWatcher) {
        // Stores the watcher for forwarding; a later call replaces the earlier watcher rather than
        // adding a second one.
        externalTextWatcher = textWatcher
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun setEndIcon(text: EditText, @StringRes iconText: Int?, @ColorInt color: Int?) {
            val icon = if (iconText != null) {
                val builder = IconFontDrawable.Builder(text.context)
                builder.setText(builder.context.resources.getString(iconText))
                // The icon is 90% of the text size and truncated; for example, a textSize of 40px
                // gives a 36px icon.
                builder.setSize((text.textSize * 0.9).toInt())
                val drawable = builder.drawable
                // A null colour passes a null filter, which leaves the drawable untinted.
                drawable.setColorFilter(
                    if (color != null) PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) else null
                )
                drawable
            } else {
                null
            }
            val drawables = text.compoundDrawablesRelative
            // The relative array is ordered start, top, end, bottom, so only index 2 is replaced.
            text.setCompoundDrawablesRelative(drawables[0],drawables[1],icon,drawables[3])
        }
    }
}
