/*
 * Routes each observed value to one screen, chosen by the integer kind fixed at construction:
 * target is cast to that screen's type and value to that kind's payload type. Kind 0 launches a
 * wallet app, either Paytm or Amazon Pay, through startActivityForResult with the activity's
 * walletInvokeRequestCode. When no launch happens it tracks the failure and finishes the activity,
 * through PaytmAppVersionHelper for Paytm or inline for Amazon Pay. The other kinds set a title,
 * resize or toggle a view, show a popup, open payment options, load an image or hand a resource to
 * the wallet dashboard.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Observer
import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaytmAppVersionHelper
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.AlertBoxDialogHelper
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

/**
 * A target or value whose type does not match the kind makes onChanged throw ClassCastException,
 * so the constructor pair must be chosen together.
 */
class PaymentsObserver(val target: Any, val kind: Int) : Observer<Any?> {
    
    override fun onChanged(value: Any?) {
        // Kinds 0 to 7 each have their own branch, and every other kind is treated as a
        // ZWalletDashboardFragment resource update.
        when (kind) {
            0 -> {
                // PaymentsActivity: launch the wallet app for the invoke flow
                val activity = target as PaymentsActivity
                val walletData = value as WalletInvokeFlowData
                
                // Both wallet branches pass this code to startActivityForResult, so the activity
                // can match the result to the invoke flow.
                val requestCode = activity.walletInvokeRequestCode
                
                // Only proceed while the activity is alive
                val safeActivity: PaymentsActivity? = if (activity.isFinishing || activity.isDestroyed) null else activity
                
                if (safeActivity != null) {
                    // Wallet types other than "paytm" and "amazon_pay" fall through with no launch
                    // and no tracking.
                    val walletType = walletData.walletType
                    
                    if (walletType == "paytm") {
                        // Null means the lookup failed, for example because Paytm is absent; the
                        // intent then stays null and a failure is reported below.
                        val paytmVersionName = PaytmAppVersionHelper.getPaytmVersionName(safeActivity)
                        
                        var paytmIntent: Intent? = null
                        
                        if (paytmVersionName == null) {
                            // paytmIntent stays null
                        } else {
                            // Compare the installed Paytm version with 8.6.0
                            val versionSignum = if (TextUtils.isEmpty(paytmVersionName) || TextUtils.isEmpty("8.6.0")) {
                                // An empty version name yields 1, so it is treated as newer and
                                // gets the newer intent.
                                1
                            } else {
                                val thisParts = paytmVersionName.split("\\.".toRegex())
                                val thatParts = "8.6.0".split("\\.".toRegex())
                                // j walks the dot-separated parts while they match as text; for
                                // example "8.5.2" against "8.6.0" stops at j = 1, where 5 compared
                                // with 6 gives -1.
                                var j = 0
                                while (j < thisParts.size && j < thatParts.size && 
                                       thisParts[j].equals(thatParts[j], ignoreCase = true)) {
                                    j++
                                }
                                // If j stopped inside both lists, the first differing parts decide
                                // numerically; otherwise the part counts decide, so "8.6" gives 2
                                // - 3 → -1 and exactly "8.6.0" gives 0.
                                if (j < thisParts.size && j < thatParts.size) {
                                    Integer.signum(thisParts[j].toInt().compareTo(thatParts[j].toInt()))
                                } else {
                                    // All shared parts are equal, so the longer version is the greater one
                                    Integer.signum(thisParts.size - thatParts.size)
                                }
                            }
                            
                            // Only a strictly lower version takes the older intent; equal and
                            // higher versions both use the newer one.
                            if (versionSignum < 0) {
                                // Installed version is older than 8.6.0
                                paytmIntent = Intent().apply {
                                    // The older flow receives the payment details in a nested
                                    // "bill" bundle rather than as top-level extras.
                                    val bundle = Bundle()
                                    val amount = walletData.amount
                                    // A null amount is left out of the bundle rather than sent as
                                    // a default.
                                    if (amount != null) {
                                        bundle.putDouble("nativeSdkForMerchantAmount", amount.toDouble())
                                    }
                                    bundle.putString("orderid", walletData.orderId)
                                    bundle.putString("txnToken", walletData.txnToken)
                                    bundle.putString("mid", walletData.mid)
                                    putExtra("paymentmode", 2)
                                    putExtra("bill", bundle)
                                    component = ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash")
                                }
                            } else {
                                // The newer flow sends the same order id, token and mid as flat
                                // extras, plus the price and the invoke flags.
                                paytmIntent = Intent().apply {
                                    putExtra("paymentmode", 2)
                                    putExtra("enable_paytm_invoke", true)
                                    putExtra("paytm_invoke", true)
                                    putExtra("price", walletData.price)
                                    putExtra("nativeSdkEnabled", true)
                                    putExtra("orderid", walletData.orderId)
                                    putExtra("txnToken", walletData.txnToken)
                                    putExtra("mid", walletData.mid)
                                    component = ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity")
                                }
                            }
                        }
                        
                        val intent = paytmIntent
                        // launchAttempted is true whenever an intent existed, even if
                        // startActivityForResult threw, because the catch has already reported
                        // that failure with the stack trace; the check below therefore reports
                        // only the missing-intent case, and never twice.
                        val launchAttempted = if (intent == null) {
                            false
                        } else {
                            try {
                                safeActivity.startActivityForResult(intent, requestCode)
                            } catch (e: Exception) {
                                PaytmAppVersionHelper.reportInvokeFailure(walletData, safeActivity, Log.getStackTraceString(e))
                            }
                            true
                        }
                        
                        if (!launchAttempted) {
                            PaytmAppVersionHelper.reportInvokeFailure(walletData, safeActivity, null)
                        }
                        
                    } else if (walletType == "amazon_pay") {
                        val payUrl = walletData.payUrl
                        
                        // Amazon Pay starts only with a non-empty payUrl and a non-null, non-empty
                        // PaymentsSdk.returnUrl; this check is what lets the !! below succeed.
                        val amazonPaySuccess = if (payUrl != null && payUrl.length > 0 && 
                            !PaymentsSdk.returnUrl.isNullOrEmpty()) {
                            PaymentTracker.trackPaymentEvent(
                                event = "AmazonPaySDKPaymentFlowStarted",
                                failureReason = "insufficient_balance"
                            )
                            
                            val returnUrl = PaymentsSdk.returnUrl!!
                            
                            // The custom tab gets a white toolbar and slide animations for entry
                            // and exit, and is passed into the APayRequestContext with the return
                            // URL.
                            val customTabsIntent = CustomTabsIntent.Builder().apply {
                                setToolbarColor(ResourceUtils.getColor(R.color.sushi_white))
                                setStartAnimations(safeActivity, R.anim.slide_in_right, R.anim.slide_out_left)
                                setExitAnimations(safeActivity, R.anim.slide_in_left, R.anim.slide_out_right)
                            }.build()
                            val apayRequestContext = APayRequestContext.create(safeActivity, returnUrl, customTabsIntent)
                            val intent = AmazonPayManager.getChargeIntent(apayRequestContext, payUrl)
                            safeActivity.startActivityForResult(intent, requestCode)
                            // true marks a launched charge intent; only false leads to the failure
                            // tracking below.
                            true
                        } else {
                            false
                        }
                        
                        // Mirrors PaytmAppVersionHelper.reportInvokeFailure, but with an Amazon
                        // Pay event name and no error message.
                        if (!amazonPaySuccess) {
                            PaymentTracker.trackWalletInvokeEvent(
                                "SDKAmazonPayInvokeFlowIntentFailed",
                                walletData.packageName,
                                walletData.walletType,
                                walletData.orderId,
                                null
                            )
                            // Finish the activity when the invoke flow fails
                            if (safeActivity != null && !safeActivity.isFinishing && !safeActivity.isDestroyed) {
                                safeActivity.finish()
                            }
                        }
                    }
                }
            }
            1 -> {
                // MultipleEligibleFragment title
                val fragment = target as MultipleEligibleFragment
                // A null value clears the title text.
                fragment.titleView.text = value as String?
            }
            2 -> {
                // NoneEligibleFragment title
                val fragment = target as NoneEligibleFragment
                // As in kind 1, a null value clears the title.
                fragment.titleView.text = value as String?
            }
            3 -> {
                // RetryFragment container height as a fraction of the screen height
                val heightPercentage = value as Double?
                if (heightPercentage != null) {
                    val percentage = heightPercentage.toDouble()
                    val container = (target as RetryFragment).container
                    if (container != null) {
                        // The height is computed now as screen height times the fraction, for
                        // example 2000 px × 0.6 → 1200 px, and is applied inside post, which runs
                        // later on the view's UI thread.
                        val height = (ViewUtils2.getAppScreenHeight() * percentage).toInt()
                        container.post { 
                            val params = container.layoutParams
                            params.height = height
                            container.layoutParams = params
                        }
                    }
                }
            }
            4 -> {
                // RetryV2BottomSheetFragment no-content view visibility
                val fragment = target as RetryV2BottomSheetFragment
                val showNoContent = value as Boolean
                // true shows the view; false uses GONE, so the view also gives up its layout
                // space.
                fragment.noContentView?.visibility = if (showNoContent) View.VISIBLE else View.GONE
            }
            5 -> {
                // CardTokenisationFragment popup
                val fragment = target as CardTokenisationFragment
                val popupData = value as Popup
                // The popup is shown through the fragment's child fragment manager, so it is
                // managed by this fragment.
                AlertBoxDialogHelper.showAlertBox(fragment.getChildFragmentManager(), popupData, true)
            }
            6 -> {
                // TopUpWalletActivity: open payment options
                val activity = target as TopUpWalletActivity
                // Only an explicit true opens payment options; false and null do nothing.
                if (value as Boolean? == true) {
                    val paymentMethodRequest = PaymentMethodRequest(null, null, null, null, null, null, null, null, "1", null, null, null, null, null, null, null)
                    val paymentFacade = activity.paymentsFunctions
                    // The result returns to TopUpWalletActivity under request code 1, and the
                    // loading indicator is switched off right after the launch call.
                    activity.startActivityForResult(paymentFacade.createPaymentOptionsIntent(activity, paymentMethodRequest), 1)
                    activity.viewModel.loadingVisible.setValue(false)
                }
            }
            7 -> {
                // VPAVerificationActivity image
                val activity = target as VPAVerificationActivity
                val urlString = value as String
                val imageView = activity.imageView
                // When the activity has no imageView, the image is not loaded.
                if (imageView != null) {
                    ViewUtils2.loadZImageOrHide(imageView, ZImageData.Companion.create(ImageData(urlString)), null)
                }
            }
            else -> {
                // ZWalletDashboardFragment resource updates
                val fragment = target as ZWalletDashboardFragment
                // Null resources are also passed on to handleResource.
                val resource = value as Resource<*>?
                fragment.handleResource(resource)
            }
        }
    }
}
