/*
 * Binds a text input row for a bookmark collection and reports each edit through
 * TextInputCallback. bindData sets the field type, hint, any stored value and the stored message,
 * then swaps in a fresh TextInputWatcher for the current data. On each change the watcher computes
 * the remaining-character message and its colour, stores the message and text in the data object
 * so later binds can restore them, and notifies the listener.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CollectionTextInputViewHolder(val view: View, val listener: TextInputCallback? = null) : RecyclerView.ViewHolder(view) {
    val inputField : ZTextInputField? = view.findViewById(R.id.inputField)
    val messageView : ZTextView? = view.findViewById(R.id.message)

    /**
     * This is kept so the next bindData can detach the watcher of the previously bound item from
     * this recycled view.
     */
    var textWatcher : TextWatcher? = null

    interface TextInputCallback {
        fun onTextInputChanged(data : BookmarkCollectionTextInputSnippetData)
    }

    class TextInputWatcher(val data: BookmarkCollectionTextInputSnippetData, val holder : CollectionTextInputViewHolder) : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // For example, maxLength 100 with 98 typed characters gives charsLeft 2 and the plural
            // string, while 99 characters give 1 and the singular one.
            val charsLeft = data.maxLength - (text?.length ?: 0)
            val message = ResourceUtils.getFormattedString(
                if (charsLeft == 1) R.string.chars_left_singular else R.string.chars_left,
                charsLeft)

            val length = text?.length ?: 0
            // The thresholds are checked from the highest down, so with maxLength 50 and
            // warningLength 40 a length of 45 is yellow and 50 or more is red.
            val colorRes: Int = when {
                length >= data.maxLength -> {
                    R.color.sushi_red_600
                }

                length >= data.warningLength -> {
                    R.color.sushi_yellow_600
                }

                else -> {
                    R.color.sushi_green_600
                }
            }
            data.errorMessage = ZTextData.create(
                type = 22,
                text = message,
                textColorRes = colorRes
            )
            ViewUtils2.setTextData(holder.messageView, data.errorMessage)
            data.value = text?.toString()
            holder.listener?.onTextInputChanged(data)
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun afterTextChanged(editable: Editable?) { }
    }

    fun bindData(data : BookmarkCollectionTextInputSnippetData) {
        inputField?.setZTextViewType(data.field?.type ?: 23)
        inputField?.hint = data.hint?.text
        if (!data.value.isNullOrBlank()) {
            inputField?.editText?.setText(data.value)
        }

        ViewUtils2.setTextData(messageView, data.errorMessage)

        val watcher = TextInputWatcher(data, this)
        // Removing before adding keeps at most one watcher from this binder on the EditText.
        // Otherwise each edit would update every item ever bound to this view.
        inputField?.editText?.removeTextChangedListener(textWatcher)
        textWatcher = watcher
        inputField?.editText?.addTextChangedListener(textWatcher)
    }
}
