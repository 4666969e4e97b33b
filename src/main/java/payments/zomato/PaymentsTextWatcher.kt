package payments.zomato

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener

/**
 * Tells a two-way binding that the text changed, once per edit.
 */
class PaymentsTextWatcher(private val listener: InverseBindingListener?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        listener?.onChange()
    }
}
