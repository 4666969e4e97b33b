/*
 * Switches a constraint layout between a loader, an error group with image, text and retry button,
 * and neither. The init block inflates the children and applies the state from the layout
 * attribute. After that, callers change visibility through showLoading, setErrorState and
 * showEmptyState, and set the retry action through setRetryClickListener.
 */
package payments.zomato.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.ViewFinder

class PaymentsNoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each child is looked up through ViewFinder by id within this view, and the children exist
     * only after init inflates the layout.
     */
    private val pageLoader: ProgressBar by ViewFinder.bindView(R.id.loading_progressbar, this)
    private val errorImage: ZRoundedImageView by ViewFinder.bindView(R.id.error_image, this)
    private val errorText: ZTextView by ViewFinder.bindView(R.id.error_text, this)
    private val retryButton: ZButton by ViewFinder.bindView(R.id.retry_button, this)
    private val errorGroup: Group by ViewFinder.bindView(R.id.error_group, this)

    companion object {}

    init {
        View.inflate(context, R.layout.payments_no_content_view, this)
        // A clickable root takes the touches that land on it, so views underneath do not receive
        // them.
        isClickable = true
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaymentsNoContentView)
        // Initial state attribute: 1 shows the loader (default), 2 shows the error state
        val initialState = ta.getInt(0, 1)
        // Any other value leaves visibility as the inflated layout sets it.
        when (initialState) {
            1 -> showLoading()
            2 -> setErrorState(context)
        }
        ta.recycle()
    }

    fun setRetryClickListener(listener: OnClickListener) {
        retryButton.setOnClickListener(listener)
    }

    fun setLoadingState() = showLoading()

    fun showLoading() {
        errorGroup.visibility = GONE
        pageLoader.visibility = VISIBLE
    }

    /** Shows neither the loader nor the error group. */
    fun showEmptyState() {
        pageLoader.visibility = GONE
        errorGroup.visibility = GONE
    }

    /**
     * Each call reloads the image, message and button label from fixed resources, using the passed
     * context's resources and theme.
     */
    fun setErrorState(context: Context) {
        pageLoader.visibility = GONE
        errorGroup.visibility = VISIBLE
        errorImage.setImageDrawable(context.resources.getDrawable(R.drawable.payments_something_went_wrong_symbol, context.theme))
        errorText.setText(R.string.payments_generic_error_message)
        retryButton.setText(R.string.payments_try_again)
    }

}
