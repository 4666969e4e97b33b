/*
 * Holds a single text input row in a RecyclerView, with a title, an editable field and an error
 * line. The field is styled and wired once in the constructor. A text watcher copies each edit
 * into inputData and forwards it to the ChatInputInteraction, keyed by the input's id, and an
 * InputFocusListener reports when focus leaves the field. Both callbacks read inputData at the
 * moment of the event, so the adapter must assign it when binding; while it or its id is null,
 * edits and focus changes are ignored.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.CartTouchListener
import com.zomato.chatsdk.chatuikit.atoms.ChatInputTextField
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.updatePaddingDimens

class ChatInputViewHolder(view: View, interaction: ChatInputInteraction) : RecyclerView.ViewHolder(view) {

    internal val inputField: ChatInputTextField = view.findViewById(R.id.text_input_field)
    internal val titleView: ZTextView = view.findViewById(R.id.input_title)
    private val errorView: ZTextView = view.findViewById(R.id.error_text)

    /**
     * Current row model, set from outside on bind and read at event time by the listeners and by
     * showError.
     */
    var inputData: ChatInputTextViewData? = null

    init {
        view.apply {
            ChatUiKitInitHelper.apply {
                inputField.setRoundedBackgroundWithStroke(
                    getColor(R.color.sushi_white),
                    cornerRadius = getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat(),
                    strokeColor = getColor(R.color.sushi_grey_300),
                    strokeWidth = getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
                // Places text at the start and top of the field.
                inputField.gravity = Gravity.START or Gravity.TOP

                inputField.updatePaddingDimens(top = R.dimen.sushi_spacing_base, bottom = R.dimen.sushi_spacing_base)
                val evtModel = ChatViewHelper.initModel
                inputField.setOnTouchListener(CartTouchListener(2))

                inputField.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(editable: Editable?) {
                        // Ignores edits until inputData with an id is set; the model is updated
                        // before the callback, so inputData already holds the new text when
                        // onTextChanged2 runs.
                        val id = inputData?.id ?: return
                        inputData?.valueText?.text = editable.toString()
                        interaction.onTextChanged2(id, editable.toString())
                    }
                })
                val focusListener = InputFocusListener(this@ChatInputViewHolder, interaction)
                inputField.setOnFocusChangeListener(focusListener)
            }
        }
    }

    /**
     * Shows errorText from the current inputData in red, so it must be called after inputData is
     * set.
     */
    fun showError() {
        errorView.setTextData(
            ZTextData.create(
                size = 21, text = inputData?.errorText,
                colorRes = R.color.sushi_red_500
            )
        )
    }

    interface ChatInputInteraction {
        fun onFocusLost(id: String)
        fun onTextChanged2(id: String, input: String)
    }
}
