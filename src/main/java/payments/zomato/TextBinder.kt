package payments.zomato

import android.view.View
import android.widget.TextView

/**
 * Text binding for holders and generated bindings; the same rules as PaymentsBindingAdapters.
 */
object TextBinder {

    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?, color: String?) =
        PaymentsBindingAdapters.setTextAndColor(view, text, color)

    @JvmStatic
    fun setData(view: TextView?, text: CharSequence?, color: String?) =
        PaymentsBindingAdapters.setTextAndColor(view, text, color)

    /**
     * For a view found lazily; a view that is not a TextView is left alone.
     */
    @JvmStatic
    fun setData(view: Lazy<View>, text: CharSequence?, color: String?) =
        PaymentsBindingAdapters.setTextAndColor(view.value as? TextView, text, color)
}
