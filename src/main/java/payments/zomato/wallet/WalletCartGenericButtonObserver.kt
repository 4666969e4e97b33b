/*
 * Observes two ZWalletCartFragment streams selected by caseId: 0 takes a Boolean that toggles the
 * bottom button's loader, and any other value takes nullable GenericCartButtonData for the generic
 * cart button. Non-null data shows bottomContainer, binds the button and sets the top padding of
 * its inner cart_button_container, while null hides the container.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.ui.android.utils.ViewUtils

class WalletCartGenericButtonObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                // After this non-null cast, it is smart-cast to Boolean for the next line, and a
                // null emission throws here.
                it as Boolean
                cartFragment.bottomButton?.showLoader(it)
            }

            else -> {
                // Nothing happens unless both genericCartButton and bottomContainer exist, so null
                // data then leaves visibility unchanged.
                val thisData = it as GenericCartButton.GenericCartButtonData?
                cartFragment.genericCartButton?.let { genericCartButton ->
                    cartFragment.bottomContainer?.let { genericCartContainer ->

                        var isGenericCartButtonEnabled = false
                        thisData?.let {
                            genericCartContainer.visibility = View.VISIBLE
                            genericCartButton.bindData(it)

                            val isCartMessageDataEnabled =
                                thisData.cartMessageData?.text?.isNotEmpty() == true

                            // Non-empty cartMessageData text selects R.dimen.size_100, and
                            // otherwise R.dimen.size_80 is used; null message data or null text
                            // counts as empty.
                            val resTopPadding =
                                if (isCartMessageDataEnabled) R.dimen.size_100 else R.dimen.size_80

                            genericCartContainer.apply {
                                val internalView =
                                    genericCartContainer.findViewById<View>(R.id.cart_button_container)
                                ViewUtils.setTopPadding(
                                    ResourceUtils.getDimensionPixelSize(resTopPadding),
                                    internalView,
                                )
                            }

                            isGenericCartButtonEnabled = true
                        }

                        if (!isGenericCartButtonEnabled) {
                            genericCartContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
