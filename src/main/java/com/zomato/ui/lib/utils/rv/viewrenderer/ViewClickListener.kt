/*
 * Routes a click to one of several unrelated targets chosen by clickType. target is cast to the
 * type that matches the value, and a mismatched pair throws ClassCastException. Values 0 to 3
 * handle a text tag, a title button, wallet sign-up and OTP submission; any other value triggers a
 * back press.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletViewModel
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment

class ViewClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> (target as TextTagViewRenderer.TextTagViewHolder).let {
                // clickAction is the right icon's action, or null when the item, the container or
                // the icon is missing.
                val clickAction =
                    if (it.item?.bottomContainerData?.rightIcon != null && it.item != null && it.item?.bottomContainerData != null)
                        (it.item?.bottomContainerData?.rightIcon?.clickAction)
                    else
                        null

                // With no action, the bottom container and its triangle are hidden, but
                // onItemAction is still called with the null action and the container id.
                if (clickAction == null) {
                    it.bottomContainer?.visibility = View.GONE
                    it.triangleView?.visibility = View.GONE
                }

                it.interaction?.onItemAction(
                    clickAction,
                    it.item?.bottomContainerData?.id
                )
            }

            1 -> (target as TitleVH).let {
                val item = it.currentData
                if (item != null) {
                    it.handleButtonClick(item)
                }
            }

            2 -> (target as CreditLineWalletViewModel).let {
                it.submitSignUp()
            }

            3 -> (target as NativeOTPActivity).let {
                // The OTP is read from the input field while it is visible and from the edit box
                // otherwise. Nothing is submitted when the chosen text is null.
                if (it.otpInputField?.visibility == View.VISIBLE) {
                    it.otpInputField?.editText?.text?.also { otpText ->
                        it.submitOtp(otpText.toString())
                    }
                } else {
                    it.otpEditBox?.text?.also { otpText ->
                        it.submitOtp(otpText.toString())
                    }
                }
            }

            else -> (target as PaymentOptionsFragment).let {
                it.activity?.onBackPressed()
            }
        }
    }
}
