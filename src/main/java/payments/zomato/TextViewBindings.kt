package payments.zomato

import android.widget.TextView

/**
 * Sets title with an optional colour string on this view, hiding it when title is empty.
 */
fun TextView?.bindTextAs(title: CharSequence?, colorData: String? = null) =
    PaymentsBindingAdapters.setTextAndColor(this, title, colorData)
