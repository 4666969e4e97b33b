/*
 * Binds a ZInputTypeData item to a recycled row that holds a ZTextInputField and can show a
 * spinning loader at the field's end. bind strips every text watcher and sets the text first, then
 * attaches a focus listener and applies the item's focus request, and only then installs a fresh
 * TextInputWatcher, so loading the item's own text is never reported as an edit. unbind removes
 * that watcher and the focus listener. validateInput sets or clears the field's error using the
 * item's regex.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.InputFocusChangeListener
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.RecyclerViewHolderListener
import kotlin.math.roundToInt

open class TextInputViewHolder(view: View) : RecyclerView.ViewHolder(view), RecyclerViewHolderListener {

    val rootView: View = view
    val textInputField: ZTextInputField = view.findViewById(R.id.text_input_field)
    /**
     * Holds the watcher installed by the latest bind so that unbind can remove it; it is null
     * after unbind.
     */
    var textWatcher: TextInputWatcher? = null

    fun showSoftKeyboard() {
        val r = Rect()
        textInputField.rootView.getWindowVisibleDisplayFrame(r)
        // Example: a root 2400px tall with a 2350px visible frame gives 50; at density 3 the
        // threshold is 150px, so the keyboard counts as hidden and is toggled open. Toggling
        // happens only in that case, because toggling a keyboard that is already shown would close
        // it.
        val heightDiff = textInputField.rootView.height - r.height()
        val fiftyDpToPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                textInputField.context?.resources?.displayMetrics
            )
        // The keyboard counts as hidden while the visible frame is at most 50dp shorter than the root view
        if (heightDiff <= fiftyDpToPx.roundToInt()) {
            (textInputField.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                0
            )
        }
    }

    override fun unbind(viewHolder: RecyclerView.ViewHolder) {
        textInputField.editText.removeTextChangedListener(textWatcher)
        textWatcher = null
        textInputField.setEditTextFocusListener(null)
    }

    open fun bind(itemData: ZInputTypeData) {
        with(textInputField) {
            // All watchers are removed before setText, because setText notifies the attached
            // watchers and would report the new item's text against the old item.
            for (watcher in textWatchers) {
                editText.removeTextChangedListener(watcher)
            }
            textWatchers.clear()
            editText.setText(itemData.text ?: "")
            ViewUtils2.setLayoutConfig(this@TextInputViewHolder.rootView, itemData.layoutConfigData)
            hint = itemData.inputTextData?.hint?.text
            // Only an explicit true disables the field; missing data leaves it enabled.
            isEnabled = itemData.inputTextData?.isDisabled != true
            // Set before the focus request below, so requestFocus or clearFocus already notifies
            // this listener for the new item.
            editText.onFocusChangeListener =
                InputFocusChangeListener(
                    this@TextInputViewHolder,
                    itemData,
                    1
                )

            // Request focus if specified
            if (itemData.inputTextData?.isSelected == true) {
                editText.requestFocus()
            } else {
                editText.clearFocus()
            }

            // Installed last, after the text and focus are set, so only later edits reach it.
            TextInputWatcher(itemData, this@TextInputViewHolder).also {
                this@TextInputViewHolder.textWatcher = it
                setTextWatcher(it)
            }

            if (itemData.showLoader) {
                val alignment = TextData.ALIGNMENT.right
                // Small indeterminate progress drawable tinted with the default color
                val loader: Drawable? =
                    try {
                        val value = TypedValue()
                        // Resolves the theme's small progress bar style, then reads its
                        // indeterminate drawable; any exception along the way yields no loader.
                        context.theme.resolveAttribute(android.R.attr.progressBarStyleSmall, value, false)
                        val array =
                            context.obtainStyledAttributes(
                                value.data,
                                intArrayOf(android.R.attr.indeterminateDrawable)
                            )
                        array.getDrawable(0)?.also {
                            it.setColorFilter(
                                PorterDuffColorFilter(
                                    ViewUtils2.getColorFromData(context, null) ?: ViewUtils2.getDefaultColor(context),
                                    PorterDuff.Mode.SRC_IN
                                )
                            )
                            array.recycle()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                if (loader != null) {
                    (loader as? Animatable)?.start()
                    when (alignment) {
                        TextData.ALIGNMENT.left ->
                            editText.setCompoundDrawablesWithIntrinsicBounds(loader, null, null, null)
                        TextData.ALIGNMENT.right ->
                            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, loader, null)
                        else -> {}
                    }
                }
            } else {
                // Clears any loader left by an earlier bind of this recycled holder.
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            ViewUtils2.setInputType(this, itemData.inputTextData?.inputType)
            editText.imeOptions = itemData.imeOptions
            // Places the cursor after the text, for example at 5 for "hello"; uses 0 when the text
            // is null.
            editText.setSelection(editText.text?.length ?: 0)
        }
    }

    /**
     * The regex must match the whole string: with [0-9]{6}, "56001" fails and shows the item's
     * errorText, while "560001" clears the error; with no regex the current error is left
     * unchanged.
     */
    open fun validateInput(itemData: ZInputTypeData, text: String) {
        itemData.inputTextData?.validationRegex
            ?.let {
                val isValid = it.toRegex().matches(text)
                if (isValid) {
                    textInputField.editText.error = null
                } else {
                    textInputField.editText.error = itemData.inputTextData?.errorText?.text
                }
            }
    }
}
