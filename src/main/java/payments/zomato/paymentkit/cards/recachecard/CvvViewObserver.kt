/*
 * Binds two CVV-screen values to fragment views, with kind 0 handling the submit button and every
 * other kind handling the footer message. A SubmitButton is copied into the UI library's
 * ButtonData with a fixed solid, large style. A message string is written to the footer as
 * clickable text that fires CvvBoldTitleAction.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.cards.response.cvvscreen.SubmitButton

class CvvViewObserver(
    private val fragment: CardCVVFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // check and update the value in submitButton view
                when (val submitButton = value as SubmitButton?) {
                    null -> {
                        //hide submitButton if value coming from backend is null
                        fragment.binding.submitButton.visibility = View.GONE
                    }
                    else -> {
                        // Only text and subtext are taken from the response; type and size are
                        // always solid and large.
                        val submitButtonData = ButtonData()
                        submitButtonData.text = submitButton.text
                        submitButtonData.subtext = submitButton.subtext
                        submitButtonData.type = "solid"
                        submitButtonData.size = "large"
                        ZButton.applyDataDefault(fragment.binding.submitButton.button, submitButtonData)
                    }
                }
            }
            else -> {
                // check and update the value in the "what is CVV" text view
                val consentMessageValue = value as String?
                when (TextUtils.isEmpty(consentMessageValue)) {
                    true -> {
                        // hide the text view when there is no text
                        fragment.binding.footerText.visibility = View.GONE
                    }
                    else -> {
                        // The non-null assertion cannot fail here, because isEmpty returns true
                        // for null, which sends null to the other branch.
                        fragment.binding.footerText.visibility = View.VISIBLE
                        StripStyleable.appendClickableText(
                            consentMessageValue!!,
                            fragment.binding.footerText,
                            R.color.sushi_grey_600,
                            CvvBoldTitleAction(fragment)
                        )
                    }
                }
            }
        }
    }
}
