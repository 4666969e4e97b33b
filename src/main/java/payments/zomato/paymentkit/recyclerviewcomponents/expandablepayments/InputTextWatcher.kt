/*
 * Stores each edit of a payment option's input field into its ExpandablePaymentOption and clears
 * any error, both on the option and on the holder's view.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class InputTextWatcher(
    val option: ExpandablePaymentOption,
    val holder: ExpandablePaymentViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Because of these writes, a later bind puts back the typed text and keeps the error hidden.
     */
    override fun afterTextChanged(s: Editable) {
        option.inputText = s.toString()
        option.showErrorMessage = false
        holder.errorContainer.value.visibility = View.GONE
    }
}
