/*
 * A frame stacking a full-width ZButton under a centred indeterminate spinner, which starts
 * hidden; setLoading swaps which one is seen, and the enabled state, click listener and
 * performClick calls are passed on to the inner button.
 */
package payments.zomato.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The payments pages' action button. While loading, the button is hidden behind a spinner and
 * does not take clicks.
 */
class PaymentsButtonWithLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val button: ZButton = ZButton(context)

    private val progressBar: ProgressBar = ProgressBar(context)

    var buttonText: CharSequence?
        get() = button.text
        set(value) {
            button.text = value
        }

    init {
        // The button is added first, so the spinner added after it draws on top.
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val size = resources.getDimensionPixelSize(com.application.zomato.R.dimen.size_24)
        addView(progressBar, LayoutParams(size, size, Gravity.CENTER))
        progressBar.isIndeterminate = true
        progressBar.visibility = View.GONE
    }

    fun setText(text: CharSequence?) {
        buttonText = text
    }

    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the frame keeps its height while
        // the spinner shows.
        button.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        button.isClickable = !loading
    }

    /**
     * A null value hides the loader.
     */
    fun showLoader(show: Boolean?) = setLoading(show == true)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }

    /**
     * The listener goes on the inner button because that is the view that receives taps.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun performClick(): Boolean = button.performClick()
}
