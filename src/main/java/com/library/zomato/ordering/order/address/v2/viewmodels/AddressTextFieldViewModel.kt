/*
 * Holds the state of one address text field. setItem loads an AddressField and its text. The text
 * watcher reports each edit through TextInteraction, and a kind-0 FocusChangeListener reports
 * focus gain and loss. The hint and clear-button visibility live in LiveData that the watcher and
 * the focus listener update.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.zomato.commons.helpers.toNonNullString
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class AddressTextFieldViewModel(
    val interaction: TextInteraction
) : ItemViewModel(), AddressTextFieldContract {

    var addressField : AddressField? = null

    var hasFocus: Boolean = false
    override var text: String = ""
        set(value) {
            field = value
        }
    var hintVisible: MutableLiveData<Boolean> = MutableLiveData()
    var clearVisible: MutableLiveData<Boolean> = MutableLiveData()
    override fun getTextHint() = addressField?.textHint.toNonNullString()
    override fun getHint() = addressField?.hint.toNonNullString()
    /**
     * With no field set, the hint counts as enabled.
     */
    override fun isHintEnabled() = addressField?.hintEnabled ?: true

    /**
     * Kind 0 makes the listener treat this object as its target: it updates hasFocus and
     * hintVisible and fires the start and end text callbacks.
     */
    override var focusListener = FocusChangeListener(this, 0)

    override val textWatcher = object : TextWatcher {
        // Example: typing "  Home " stores text "Home", and oldText is addressField.text, which
        // this watcher never changes. hintVisible and clearVisible test the untrimmed input, so "
        // " hides the hint and shows the clear button even though text is empty. Nothing is
        // forwarded while no field is set.
        override fun afterTextChanged(s: Editable?) {
            text = s?.toString()?.trim() ?: ""
            addressField?.let { interaction.onTagTextChanged(it.identifier, text, it.text) }
            hintVisible.value = hasFocus && TextUtils.isEmpty(s?.toString())
            clearVisible.value = !s.isNullOrEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * A clear tap goes to onTagDisabledClick with the field's identifier; no text is cleared here.
     */
    override fun onClearTapped() {
        interaction.onTagDisabledClick(addressField?.identifier.toNonNullString())
    }

    override fun setItem(data: Any?) {
        addressField = data as AddressField?
        text = addressField?.text.toNonNullString()
        notifyChange()
    }

    interface TextInteraction {
        fun onStartedAddingText(identifier: String, text: String)

        fun onTagTextChanged(identifier: String, text: String, oldText: String)

        fun onEndAddingText(identifier: String, text: String)

        fun onTagDisabledClick(identifier: String)
    }
}
