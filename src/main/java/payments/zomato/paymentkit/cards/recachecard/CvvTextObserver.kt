/*
 * Updates parts of the CVV fragment from LiveData, with the kind given at construction choosing
 * the part. Kind 0 takes a ButtonData and styles the error text and info icon. Every other kind
 * takes a string and fills the subtitle. The value is cast to the type each kind expects, so a
 * value of another type throws.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.appsflyer.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.utility.helpers.HexUtils

class CvvTextObserver(
    private val fragment: CardCVVFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // check and update the button's title and icon
                val buttonData = value as ButtonData?
                val title = buttonData?.title
                when {
                    // This branch runs only when both the data and its title are present;
                    // otherwise both views are hidden.
                    buttonData != null && title != null -> {
                        // text colors for the enabled and disabled states
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_enabled),
                            intArrayOf(-android.R.attr.state_enabled)
                        )
                        // Colors are matched to states by index: the enabled color is the button's
                        // own color when one is given, otherwise the theme's colorAccent. Disabled
                        // uses grey.
                        val colors = intArrayOf(
                            buttonData.color?.let { CommonLib.parseColor(it) }
                                ?: ThemeUtils.getColorFromAttr(R.attr.colorAccent, fragment.requireContext())
                            ,
                            fragment.resources.getColor(com.application.zomato.R.color.sushi_grey_400))
                        // The same state list colours both the error text and the icon, so they
                        // change together when the enabled state changes.
                        val iconColor = ColorStateList(states, colors)
                        fragment.binding.errorText.setTextColor(iconColor)
                        fragment.binding.infoIcon.setTextColor(iconColor)
                        // set title and icon data
                        fragment.binding.errorText.text = title
                        // The icon glyph is converted from the button's hex icon value, and it is
                        // drawn in grey.
                        ViewUtils2.bindIconTextDefault(fragment.binding.infoIcon,
                            ZIconData.create(null, HexUtils.hexToChar(buttonData.icon), com.application.zomato.R.color.sushi_grey_400))
                        // make error text view visible
                        fragment.binding.errorText.visibility = View.VISIBLE
                    }
                    else -> {
                        // hide error text and icon views, if there is no title
                        fragment.binding.errorText.visibility = View.GONE
                        fragment.binding.infoIcon.visibility = View.GONE
                    }
                }
            }
            /*check and update the subtitle text view; it keeps its space while empty*/
            else -> {
                // TextUtils.isEmpty is true for both null and "", so either one makes the view
                // invisible.
                val subtitleString = value as String?
                when (TextUtils.isEmpty(subtitleString)) {
                    true ->  {
                        fragment.binding.subtitleText.visibility = View.INVISIBLE
                    }
                    else -> {
                        fragment.binding.subtitleText.visibility = View.VISIBLE
                        fragment.binding.subtitleText.text = subtitleString
                    }
                }
            }
        }
    }
}
