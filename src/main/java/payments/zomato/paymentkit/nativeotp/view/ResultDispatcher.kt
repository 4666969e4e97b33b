/*
 * One LiveData observer serves eight screens: onChanged casts target to the screen picked by type,
 * casts the emitted value to that branch's payload, and drives that screen. Type 0 shows OTP
 * failure toasts, and type 1 turns payment-option actions into selection results or child
 * activities started with request codes 2, 3, 7 or 8. Type 2 opens VPA verification from a bundle,
 * types 3 and 4 update a retry image and a card list, type 5 starts a top-up payment, and type 6
 * styles VPA instructions. Any other type updates a bank-transfer countdown. A target whose class
 * does not match its type throws on the first cast, so each observer must be built with a matching
 * pair.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.utils.UiViewUtils
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.view.PaymentSelectionCallback
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.view.BankTransferVerificationFrag
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.activity.WalletActivity
import payments.zomato.ui.android.utils.ViewUtils

/**
 * Shared LiveData observer: [type] tells which screen [target] is and how the observed value is handled.
 */
class ResultDispatcher(@JvmField val target: Any, @JvmField val type: Int) : Observer<Any?> {

    /**
     * Keeps no state between calls: every emission is handled only from target, type and the new
     * value.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val nativeOTPActivity = target as NativeOTPActivity
                // A null message means there is no failure to report, so the keyboard and toast
                // are both skipped.
                val failureMessage = value as String?
                if (failureMessage != null) {
                    ViewUtils.hideKeyboard(nativeOTPActivity)
                    Toast.makeText(nativeOTPActivity, failureMessage, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val paymentOptionsActivity = target as PaymentOptionsActivity
                // A null payload is ignored. Option is null whenever the payload is not a
                // PaymentOption, and the branches below handle that case in different ways.
                val actionPayload = value as ActionPayload?
                if (actionPayload != null) {
                    val option = actionPayload.payload as? PaymentOption
                    when (actionPayload.actionType) {
                        Actions.ADD_VPA -> {
                            // The hard cast throws if the payload is not a ZUPICollect. The
                            // section title comes from option, so it is empty when the payload is
                            // not also a PaymentOption.
                            val upiCollect = actionPayload.payload as ZUPICollect
                            paymentOptionsActivity.onUpiCollectSelected(option?.sectionTitle ?: "", upiCollect)
                        }
                        Actions.LINK_WALLET -> {
                            // Only an ExpandablePaymentOption payload gives the intent the
                            // LinkWalletActivity target and the wallet extras. Otherwise the empty
                            // intent and bundle are passed on as they are.
                            var intent = Intent()
                            val bundle = Bundle()
                            if (actionPayload.payload is ExpandablePaymentOption) {
                                intent = Intent(paymentOptionsActivity, LinkWalletActivity::class.java)
                                val walletOption = actionPayload.payload as? ExpandablePaymentOption
                                if (walletOption != null) {
                                    bundle.putString("WALLET_NAME", walletOption.title)
                                    bundle.putString("wallet_type", walletOption.type)
                                    bundle.putString("PAYMENT_CATEGORY", walletOption.paymentCategory)
                                    bundle.putSerializable("payment_method_request", paymentOptionsActivity.paymentMethodRequest)
                                    bundle.putSerializable("payment_method_request", paymentOptionsActivity.paymentMethodRequest)
                                    // The phone number comes from the action payload itself, not
                                    // from the wallet option.
                                    bundle.putString("WALLET_PHONE_NO", actionPayload.phone)
                                    bundle.putString("section_title", walletOption.sectionTitle)
                                    PaymentTracker.trackEvent("SDKPaymentOptionsOpenWalletLinking", walletOption.type)
                                }
                            }
                            intent.putExtras(bundle)
                            // Request code 2 identifies this launch when its result comes back to
                            // the activity.
                            paymentOptionsActivity.startActivityForResult(intent, 2)
                        }
                        Actions.SELECT -> {
                            // Selections are acted on only on the SELECT page; on every other page
                            // this action does nothing.
                            when (paymentOptionsActivity.page) {
                                PaymentOptionsPageType.SELECT -> {
                                    if (option != null) {
                                        val optionObject = option.optionObject
                                        // Dispatch goes by the runtime class of optionObject, and
                                        // the first match wins. Subtype, ZUpi and ZPayOnDelivery
                                        // are returned at once through sendSelectionResult, while
                                        // cards, wallets, banks and UPI collect go to activity
                                        // handlers. Any other class is ignored.
                                        if (optionObject is Subtype) {
                                            val subtype = option.optionObject as Subtype
                                            val sectionTitle = option.sectionTitle
                                            val intent = Intent()
                                            intent.putExtra("generic_payment_method", subtype)
                                            // Tracks the subtype id as a string together with its
                                            // type and section title.
                                            PaymentTracker.trackEvent("SDKPaymentOptionsSelected", subtype.id.toString(), subtype.type, sectionTitle)
                                            paymentOptionsActivity.sendSelectionResult(intent)
                                        } else if (optionObject is ZUPICollect) {
                                            val upiCollect = option.optionObject as ZUPICollect
                                            paymentOptionsActivity.onUpiCollectSelected(option.sectionTitle, upiCollect)
                                        } else if (optionObject is ZWallet) {
                                            paymentOptionsActivity.onWalletSelected(option.optionObject as ZWallet, option.sectionTitle)
                                        } else if (optionObject is ZCard) {
                                            val card = option.optionObject as ZCard
                                            paymentOptionsActivity.onCardSelected(option.sectionTitle, card)
                                        } else if (optionObject is ZUpi) {
                                            val upi = option.optionObject as ZUpi
                                            val sectionTitle = option.sectionTitle
                                            val intent = Intent()
                                            PaymentTracker.trackEvent("SDKPaymentOptionsSelected", upi.upiId.toString(), "upi", sectionTitle)
                                            intent.putExtra("upi_data", upi)
                                            paymentOptionsActivity.sendSelectionResult(intent)
                                        } else if (optionObject is ZBank) {
                                            // Only BANK and BANK_TRANSFER option types get a bank
                                            // type name, and any other type passes an empty
                                            // string. For example, a BANK_TRANSFER option sends
                                            // "bank_transfer".
                                            val bankType = when (option.optionType) {
                                                PaymentOptionType.BANK -> "saved_bank"
                                                PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                                                else -> ""
                                            }
                                            paymentOptionsActivity.onBankSelected(option.optionObject as ZBank, bankType, option.sectionTitle)
                                        } else if (optionObject is ZPayOnDelivery) {
                                            val payOnDelivery = option.optionObject as ZPayOnDelivery
                                            val sectionTitle = option.sectionTitle
                                            val intent = Intent()
                                            intent.putExtra("saved_pay_on_delivery", payOnDelivery)
                                            PaymentTracker.trackEvent("SDKPaymentOptionsSelected", payOnDelivery.id.toString(), "pay_on_delivery", sectionTitle)
                                            paymentOptionsActivity.sendSelectionResult(intent)
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        Actions.ADD_CARD -> {
                            if (option != null) {
                                // A null option skips the launch entirely. A non-null option must
                                // carry a Subtype, or this hard cast throws.
                                val subtype = option.optionObject as Subtype
                                val intent = Intent(paymentOptionsActivity, ZomatoAddCardActivity::class.java)
                                intent.putExtra("subtype", subtype)
                                intent.putExtra("section_title", option.sectionTitle)
                                // On the MANAGE page the card screen gets the source and
                                // payment_settings_page extras that mark an account-settings
                                // launch.
                                if (paymentOptionsActivity.page == PaymentOptionsPageType.MANAGE) {
                                    intent.putExtra("source", "accounts_page")
                                    intent.putExtra("payment_settings_page", "1")
                                }
                                PaymentTracker.trackEvent(
                                    "SDKPaymentOptionsOpenCardAddition",
                                    source = PaymentOptionsActivity.trackingSource(paymentOptionsActivity.page)
                                )
                                // Request code 7 identifies the card-addition result.
                                paymentOptionsActivity.startActivityForResult(intent, 7)
                            }
                        }
                        Actions.SHOW_BANKS -> {
                            val intent = Intent(paymentOptionsActivity, BankOptionsActivity::class.java)
                            // Nothing is launched without an option object. An option object that
                            // is not a Subtype gives a null type, which is tracked as invalid and
                            // falls back to NETBANKING.
                            val optionObject = option?.optionObject
                            if (optionObject != null) {
                                val subtype = optionObject as? Subtype
                                // Only "netbanking" and "bank_transfer" map directly. For example,
                                // a Subtype of type "upi" logs SDKInvalidBankType with "upi" and
                                // opens the bank list as NETBANKING.
                                val bankTypes = when (subtype?.type) {
                                    "netbanking" -> BankTypes.NETBANKING
                                    "bank_transfer" -> BankTypes.BANK_TRANSFER
                                    else -> {
                                        PaymentTracker.trackEvent("SDKInvalidBankType", subtype?.type)
                                        BankTypes.NETBANKING
                                    }
                                }
                                // The raw subtype type is tracked here, even when it was just
                                // reported as invalid.
                                PaymentTracker.trackEvent("SDKPaymentOptionsOpenBankSelection", subtype?.type)
                                intent.putExtra("bank_type", bankTypes)
                                // Request code 3 identifies the bank-selection result.
                                paymentOptionsActivity.startActivityForResult(intent, 3)
                            }
                        }
                        Actions.SHOW_CREDITS_LEDGER -> {
                            val intent = Intent(paymentOptionsActivity, WalletActivity::class.java)
                            // The ledger gets the city from the current payment method request and
                            // is opened with startActivity, so no result is expected back.
                            intent.putExtra("city_id", paymentOptionsActivity.paymentMethodRequest.cityId)
                            PaymentTracker.trackEvent("SDKPaymentOptionsOpenTransactionLedger")
                            paymentOptionsActivity.startActivity(intent)
                        }
                        Actions.CREDIT_LINE_CREATE_WALLET -> {
                            val intent = Intent(paymentOptionsActivity, CreditLineWalletSignUpActivity::class.java)
                            PaymentTracker.trackEvent("SDKPaymentOptionsCreditLineLinking")
                            // Request code 8 identifies the credit-line sign-up result.
                            paymentOptionsActivity.startActivityForResult(intent, 8)
                        }
                        else -> {
                        }
                    }
                }
            }
            2 -> {
                val paymentsActivity = target as PaymentsActivity
                // Type 2 needs a non-null Bundle holding both init_model and polling_data. If
                // either key is missing, the non-null cast throws.
                val bundle = value as Bundle
                val initModel = bundle.getSerializable("init_model") as InitModel
                val pollingData = bundle.getSerializable("polling_data") as PollingData
                // The verification screen is started with the activity's stored requestCode rather
                // than a fixed number.
                val requestCode = paymentsActivity.requestCode
                val intent = Intent(paymentsActivity, VPAVerificationActivity::class.java)
                intent.putExtra("init_model", initModel)
                intent.putExtra("polling_data", pollingData)
                paymentsActivity.startActivityForResult(intent, requestCode)
            }
            3 -> {
                val retryFragment = target as RetryFragment
                // Shows the image when data arrives and the placeholder otherwise.
                val imageData = value as ImageData?
                val imageShown = imageData?.let { data ->
                    retryFragment.placeholderView?.visibility = View.GONE
                    // imageShown becomes Unit only when both data and leftImage exist. The
                    // explicit Unit keeps the let result non-null once the image is applied.
                    retryFragment.leftImage?.let { imageView ->
                        UiViewUtils.applyImageDimensions(
                            imageView,
                            data,
                            ResourceUtils.getDimensionPixelSize(R.dimen.size_74),
                            ResourceUtils.getDimensionPixelSize(R.dimen.size_74),
                            2
                        )
                        Unit
                    }
                }
                // Null data and a missing leftImage both land here and restore the placeholder.
                // For example, non-null data with a null leftImage first hides the placeholder,
                // then shows it again.
                if (imageShown == null) {
                    retryFragment.placeholderView?.visibility = View.VISIBLE
                    retryFragment.leftImage?.visibility = View.GONE
                }
            }
            4 -> {
                val cardTokenisationFragment = target as CardTokenisationFragment
                // Element types are erased at run time, so the cast to List<Nothing> only
                // satisfies the adapter's generic parameter. A null list is passed through
                // unchanged.
                val list = value as List<*>?
                @Suppress("UNCHECKED_CAST")
                cardTokenisationFragment.adapter?.submitList(list as List<Nothing>?)
            }
            5 -> {
                val topUpWalletActivity = target as TopUpWalletActivity
                val goToNextPage = value as Boolean?
                if (goToNextPage == true) {
                    // The top-up flag is the string "1", not a boolean.
                    val request = DefaultPaymentMethodRequest(isTopUp = "1")
                    topUpWalletActivity.paymentsFunctions.processDefaultPayment(PaymentSelectionCallback(topUpWalletActivity), request)
                    // The add-money control is switched off after the default payment flow is
                    // started.
                    topUpWalletActivity.viewModel.addMoneyEnabledView.value = false
                }
            }
            6 -> {
                val vPAVerificationActivity = target as VPAVerificationActivity
                val message = value as String?
                if (!TextUtils.isEmpty(message)) {
                    val textView = vPAVerificationActivity.instructionsText
                    if (textView != null) {
                        // isEmpty returned false, so message is non-null here.
                        val text = message!!
                        val color: Int? = ContextCompat.getColor(vPAVerificationActivity, R.color.sushi_grey_900)
                        // Text is split around a single <bold>...</bold> section, which gets bold and colored.
                        val boldStart = text.indexOf("<bold>")
                        // The tags are located separately and 6 and 7 are their lengths. For
                        // example, "Pay <bold>now</bold> please" gives prefix "Pay ", bold "now"
                        // and suffix " please", so the span covers indices 4 to 7 of "Pay now
                        // please".
                        val prefix = if (boldStart != -1) text.substring(0, boldStart) else text
                        val openIndex = text.indexOf("<bold>")
                        val closeIndex = text.indexOf("</bold>")
                        // If the opening tag has no closing tag, the bold text and suffix are both
                        // empty and only the prefix survives. If there are no tags, the whole
                        // message is the prefix and the span is empty.
                        val boldText = if (openIndex != -1 && closeIndex != -1) text.substring(openIndex + 6, closeIndex) else ""
                        val boldEnd = text.indexOf("</bold>")
                        val suffix = if (boldEnd != -1) text.substring(boldEnd + 7, text.length) else ""
                        val spannableString = SpannableString(prefix + boldText + suffix)
                        // StyleSpan(1) is Typeface.BOLD, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
                        // so the spans do not grow when text is inserted at their edges.
                        spannableString.setSpan(StyleSpan(1), prefix.length, prefix.length + boldText.length, 33)
                        if (color != null) {
                            spannableString.setSpan(ForegroundColorSpan(color), prefix.length, prefix.length + boldText.length, 33)
                        }
                        textView.text = spannableString
                    }
                    // The view is made visible even if no text could be styled because
                    // instructionsText was null.
                    vPAVerificationActivity.instructionsText?.visibility = View.VISIBLE
                } else {
                    vPAVerificationActivity.instructionsText?.visibility = View.GONE
                }
            }
            else -> {
                val bankTransferVerificationFrag = target as BankTransferVerificationFrag
                // Any type outside 0 to 6 lands here and assumes a BankTransferVerificationFrag. A
                // null text clears the expiry label.
                val text = value as SpannableString?
                bankTransferVerificationFrag.expiryText.setText(text ?: "", TextView.BufferType.SPANNABLE)
                // Both lookups fetch the same view id, so max and progress are set on one bar. For
                // example, an expiry of 300 with 120 left shows the bar 40% full.
                val maxProgressBar = bankTransferVerificationFrag.fragmentView.findViewById<ProgressBar>(R.id.renamedverification_count_down_progress)
                maxProgressBar.max = bankTransferVerificationFrag.viewModel.repository.accountExpiryTime
                val countDownProgress = bankTransferVerificationFrag.fragmentView.findViewById<ProgressBar>(R.id.renamedverification_count_down_progress)
                // Before the countdown has emitted a value, the bar shows 0.
                countDownProgress.progress = bankTransferVerificationFrag.viewModel.repository.countdownLiveData.value ?: 0
            }
        }
    }
}
