/*
 * Binds a tag row that also carries a text input. Attaching sets up the field with errors off, a
 * Done action and sentence capitalisation, and subscribes selectionObserver to the selected tag
 * with observeForever. Detaching removes that same observer instance and clears the handler's
 * queue, so every attach must be paired with a detach.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBinding
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagItemViewModel
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class LocationTagTextViewHolder(
    override val binding: LayoutLocationTagItemWithTextBinding,
    viewModel: AddressTagItemViewModel
) : BaseBindingViewHolder<AddressTagWithText, AddressTagItemViewModel>(binding, viewModel), ViewRenderer {

    val selectionObserver     = SwitchingObserver(3, this, viewModel)
    /**
     * The handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val handler               = Handler(Looper.getMainLooper())

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onAttachToWindow() {
        binding?.textLayout?.isErrorEnabled = false
        val editText = binding?.textLayout?.inputEditText
        editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        binding?.textLayout?.crossClickListener = (object : ZTextInputField.CrossClickListener {
            override fun onCrossClick(text: String) {
                // When the field is cleared with its cross while blank, the tag toggle is clicked
                // programmatically, as though the user had tapped it.
                if (text.isBlank()) {
                    binding?.tagLayout?.toggleButton?.callOnClick()
                }
            }
        })
        // observeForever is not tied to any lifecycle, so this subscription lasts until
        // onDetachFromWindow removes it.
        viewModel?.tagViewModel?.addressTagWithSelection?.selectedAddressTag?.observeForever(selectionObserver)
    }

    override fun onDetachFromWindow() {
        viewModel?.tagViewModel?.addressTagWithSelection?.selectedAddressTag?.removeObserver(selectionObserver)
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
