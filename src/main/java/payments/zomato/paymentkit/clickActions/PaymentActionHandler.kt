/*
 * Routes a tapped payment action to its handler: first by the runtime type of its action data,
 * then by its action-type string. Selection actions hand the chosen payment object back through
 * sendResultToActivity, which sets RESULT_OK and finishes the activity. Other actions start
 * payment screens for a result under fixed request codes, start the Amazon Pay link flow, show a
 * popup dialog, or post a reload event. Only action data of none of the listed types falls through
 * to ZomatoClickActionHandler. Almost every branch first checks that the context is an Activity
 * that is neither finishing nor destroyed, and otherwise does nothing.
 */
package payments.zomato.paymentkit.clickActions

import com.zomato.ui.atomiclib.data.button.ButtonData
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.google.gson.JsonParseException
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.RenameCardRequest
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.paymentdetails.ReloadPaymentScreenData
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentszomato.model.ReloadPaymentEventType
import payments.zomato.paymentkit.popup.PaymentsPopupType1Data
import payments.zomato.paymentkit.popup.PaymentsPopupViewHolder
import payments.zomato.paymentkit.popup.PopupButtonClickHandler
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.AmazonPayStore
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.webview.OpenPaymentsWebviewData
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

object PaymentActionHandler {

    /**
     * Resolves a tapped action the same way as resolveActionByData, without result extras.
     */
    @JvmStatic
    @JvmOverloads
    fun resolveActionItem(context: Context, actionItemData: ActionItemData, callback: ActionCallback? = null) =
        resolveActionByData(context, actionItemData, callback)

    /**
     * Behaves exactly like resolveActionItem: both delegate to resolveActionByData with no
     * result-extras function, so selection results carry only the payment data extra.
     */
    @JvmStatic
    @JvmOverloads
    fun handleClickAction(context: Context, actionItemData: ActionItemData, callback: ActionCallback? = null) =
        resolveActionByData(context, actionItemData, callback)

    /**
     * Dispatches on the class of actionItemData.actionData, then on actionType inside that branch.
     * In every typed branch an unmatched actionType does nothing and never reaches the generic
     * fallback; only the else branch can fall back. resultExtrasFun is used only by the selection
     * branches, where it runs on the result intent after the payment extra is added.
     */
    @JvmStatic
    fun resolveActionByData(
        context: Context,
        actionItemData: ActionItemData,
        callback: ActionCallback? = null,
        resultExtrasFun: (Intent.() -> Unit)? = null
    ) {
        
        // Branches are tried top to bottom, so action data matching an earlier type is always
        // handled by that branch.
        when (val actionData = actionItemData.actionData) {
            
            is Subtype -> {
                val subType = actionData
                when (actionItemData.actionType) {

                    "open_netbanking_page" -> {
                        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                            val intent = Intent(activity, BankOptionsActivity::class.java)
                            // Only the exact strings "netbanking" and "bank_transfer" map to their
                            // own BankTypes. For example, a type of "wallet" logs
                            // SDKInvalidBankType with "wallet" and still opens the bank screen as
                            // NETBANKING.
                            val bankTypes = if (subType.type == "netbanking")
                                BankTypes.NETBANKING else if (subType.type == "bank_transfer") BankTypes.BANK_TRANSFER else {
                                PaymentTracker.trackEvent("SDKInvalidBankType", subType.type)
                                BankTypes.NETBANKING
                            }
                            intent.putExtra("bank_type", bankTypes)
                            // Request code 3 is what the launching activity receives in
                            // onActivityResult for this screen.
                            activity.startActivityForResult(intent, 3)
                        }
                    }
                    "select_generic_payment_option" -> {
                        // Returns the Subtype under the extra key "generic_payment_method" and
                        // closes the current activity.
                        sendResultToActivity(context, PaymentOptionsUtils.ResultData(subType, "generic_payment_method"), resultExtrasFun)
                    }
                }
            }

            is ZCard -> {
                val card = actionData
                when (actionItemData.actionType) {
                    "select_card" -> {
                        sendResultToActivity(context, PaymentOptionsUtils.ResultData(card, "saved_card"), resultExtrasFun)
                    }
                    "rename_card" -> {
                        // The rename request carries the card's id, last four digits and current
                        // name, serialised with the "payments_network" parser configuration.
                        val editCardRequest = RenameCardRequest(card.cardId, card.lastFourDigits, card.cardName)
                        var request: String? = null
                        try {
                            // If serialisation throws JsonParseException, the trace is printed and
                            // request stays null, so the rename screen is still started, with a
                            // null "edit_card_request" extra.
                            request = BaseGsonParser.toJson(editCardRequest, "payments_network")
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                        }
                        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                            val intent = Intent(activity, ZomatoRenameCardActivity::class.java)
                            intent.putExtra("edit_card_request", request)
                            activity.startActivityForResult(intent, 6)
                        }
                    }
                }
            }

            is ZWallet -> {
                val wallet = actionData
                when (actionItemData.actionType) {
                    "select_wallet" -> sendResultToActivity(context, PaymentOptionsUtils.ResultData(wallet, "linked_wallet"), resultExtrasFun)

                    "add_money" -> {
                        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                            val intent = Intent(activity, PaymentsFragmentContainerActivity::class.java)
                            // Both wallet screens receive the same two extras, the
                            // ExternalWalletRechargeFragment flag and the serialised wallet. They
                            // differ only in target activity and request code: 5 here and 4 below.
                            val bundle = Bundle()
                            bundle.putBoolean("ExternalWalletRechargeFragment", true)
                            bundle.putSerializable("wallet", wallet)
                            intent.putExtras(bundle)
                            activity.startActivityForResult(intent, 5)
                        }
                    }

                    "recharge_topup_wallet" -> {
                        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                            val intent = Intent(activity, TopUpWalletActivity::class.java)
                            val bundle = Bundle()
                            bundle.putBoolean("ExternalWalletRechargeFragment", true)
                            bundle.putSerializable("wallet", wallet)
                            intent.putExtras(bundle)
                            activity.startActivityForResult(intent, 4)
                        }
                    }
                }
            }

            is ZBank -> {
                val bank = actionData
                when (actionItemData.actionType) {
                    "select_netbanking" -> {
                        // Maps the bank's type to the extra key the result is returned under:
                        // "netbanking" becomes "saved_bank", "bank_transfer" stays
                        // "bank_transfer", and any other type takes the else value.
                        val paymentMethod = when (bank.type) {
                            "netbanking" -> "saved_bank"
                            "bank_transfer" -> "bank_transfer"
                            else -> ""
                        }
                        sendResultToActivity(context, PaymentOptionsUtils.ResultData(bank, paymentMethod), resultExtrasFun)
                    }
                }
            }

            is ZUpi -> {
                val upiData = actionData
                when (actionItemData.actionType) {
                    "select_upi_option" ->
                        sendResultToActivity(context, PaymentOptionsUtils.ResultData(upiData, "upi_data"), extrasFun = resultExtrasFun)
                }
            }

            is ZUPICollect -> {
                val upiData = actionData
                when (actionItemData.actionType) {
                    "select_upi_collect" ->
                        sendResultToActivity(context, PaymentOptionsUtils.ResultData(upiData, "upi_collect"), extrasFun = resultExtrasFun)
                }
            }

            is ZPayOnDelivery -> {
                val ponDData = actionData
                when (actionItemData.actionType) {
                    "select_pay_later" ->
                        sendResultToActivity(context, PaymentOptionsUtils.ResultData(ponDData, "saved_pay_on_delivery"), extrasFun = resultExtrasFun)
                }
            }

            is LinkAmazonPayWalletData -> {
                (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    // PaymentsSdk.returnUrl is passed as the merchant id argument of
                    // APayRequestContext.create. When it is null or empty the whole link flow is
                    // skipped, and not even the start event is tracked.
                    PaymentsSdk.returnUrl?.takeIf { merchantId -> merchantId.isNotEmpty() }?.let { merchantId ->
                        PaymentTracker.trackEvent("AmazonPaySDKLinkFlowStarted")

                        // The custom tab is styled with a white toolbar and slide animations: in
                        // from the right when opened, out to the right when closed.
                        val ctWrapperOptions = CustomTabsIntent.Builder()
                        ctWrapperOptions.setToolbarColor(ResourceUtils.getColor(R.color.sushi_white))
                        ctWrapperOptions.setStartAnimations(it, R.anim.slide_in_right, R.anim.slide_out_left)
                        ctWrapperOptions.setExitAnimations(it, R.anim.slide_in_left, R.anim.slide_out_right)

                        val customTabsIntent = ctWrapperOptions.build()

                        val requestContext: APayRequestContext = APayRequestContext.create(it, merchantId, customTabsIntent)

                        val secureRandom = SecureRandom()
                        // Builds a 66-character verifier. Each character is drawn by SecureRandom
                        // from a 66-character alphabet (10 digits, 26 lowercase, 26 uppercase and
                        // "~-_."), so nextInt(66) can reach every index.
                        val stateVerifier = (1..66)
                            .map { "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~-_."[secureRandom.nextInt(66)] }
                            .joinToString("")

                        // The verifier is kept in AmazonPayStore so it outlives this call. The
                        // challenge sent now is derived from it.
                        AmazonPayStore.codeVerifier = stateVerifier

                        // If SHA-256 is unavailable, the exception is logged under "amazon_pay"
                        // and the digest becomes null.
                        val messageDigest = try {
                            MessageDigest.getInstance("SHA-256")
                        } catch (e: NoSuchAlgorithmException) {
                            PaymentTracker.logException("amazon_pay", e)
                            null
                        }
                        val bytes = messageDigest?.digest(stateVerifier.toByteArray(Charset.defaultCharset()))
                        // PKCE code challenge: URL-safe Base64 of the verifier's SHA-256 without padding
                        val challengeEncoded = Base64.encodeToString(bytes!!, Base64.DEFAULT).split("=")[0].replace('+', '-').replace('/', '_')
                        val challengePayload = AmazonPayManager.getAuthorizationIntent(requestContext, challengeEncoded)
                        // The authorization intent is started with request code 14, so its outcome
                        // comes back through onActivityResult of this activity.
                        it.startActivityForResult(challengePayload, 14)
                    }
                }
            }

            is PaymentsPopupType1Data -> {
                val data = actionItemData.actionData as? PaymentsPopupType1Data
                // Popup buttons resolve their own clickAction recursively through
                // resolveActionByData with the same callback but no result extras. A button
                // without a clickAction does nothing.
                val actionHandler: (ButtonData?) -> Unit = { buttonData ->
                    buttonData?.clickAction?.let { clickAction -> resolveActionByData(context, clickAction, callback) }
                }
                // Returns without building a dialog when ListUtils reports the context's activity
                // as empty or when the data cast fails.
                if (ListUtils.isEmpty(ViewUtils.getActivityFromContext(context)) || data == null) return
                val dialogView = LayoutInflater.from(context).inflate(R.layout.payments_popup_type_1, null, false)
                val alertDialogBuilder = AlertDialog.Builder(context)
                alertDialogBuilder.setView(dialogView)
                alertDialogBuilder.setOnDismissListener { }
                val dialog = alertDialogBuilder.create()
                dialog.window?.let { PopupUtils.setWindowBackgroundColor(Color.TRANSPARENT, it) }
                
                // The click handler gets the dialog, the recursive action handler and the popup
                // data. The view holder is bound to it, and the button listeners below call it
                // directly.
                val buttonClickHandler = PopupButtonClickHandler(context, dialog, actionHandler, data)
                val viewHolder = PaymentsPopupViewHolder(dialogView, buttonClickHandler)
                dialog.setCancelable(true)

                ViewUtils.setTextData(viewHolder.titleView, ZTextData.Companion.create(24, data.title, textColorRes = R.color.sushi_grey_600))
                ViewUtils.setTextData(viewHolder.subtitleView, ZTextData.Companion.create(58, data.subtitleData, textColorRes = R.color.sushi_black))

                // The first separator is shown whenever separator1Visibility is non-null, whatever
                // its value, and hidden only when it is null.
                data.separator1Visibility?.let { viewHolder.separator1View.visibility = View.VISIBLE } ?: run { viewHolder.separator1View.visibility = View.GONE }

                data.positiveAction?.let { positiveAction ->
                    viewHolder.positiveButton?.visibility = View.VISIBLE
                    // Unlike the first separator, separator2Visibility is read as a flag: null
                    // counts as true, so the separator shows unless it is explicitly false. It is
                    // always hidden when there is no positive action.
                    viewHolder.separator2View?.visibility = if (data.separator2Visibility ?: true) View.VISIBLE else View.GONE

                    ZButton.setButtonData(viewHolder.positiveButton, positiveAction)
                    viewHolder.positiveButton?.setOnClickListener {
                        buttonClickHandler.onPositiveButtonClick(positiveAction)
                    }
                } ?: run {
                    viewHolder.positiveButton?.visibility = View.GONE
                    viewHolder.separator2View?.visibility = View.GONE
                }

                // Without a negative action, the negative button is hidden. Each present button
                // both shows its data and routes taps to the matching handler method.
                data.negativeAction?.let { buttonData ->
                    viewHolder.negativeButton?.visibility = View.VISIBLE
                    ZButton.setButtonData(viewHolder.negativeButton, buttonData)
                    viewHolder.negativeButton?.setOnClickListener {
                        buttonClickHandler.onNegativeButtonClick(buttonData)
                    }
                } ?: run { viewHolder.negativeButton?.visibility = View.GONE }

                data.verticalSubtitles?.let { subtitles ->
                    viewHolder.verticalSubtitlesContainer.visibility = View.VISIBLE

                    // Each subtitle entry becomes its own horizontal row. Every row after the
                    // first gets a base-spacing top margin, so the first sits flush. A null entry
                    // still adds an empty row.
                    subtitles.forEachIndexed { index, verticalSubtitleData ->
                        val container = LinearLayout(viewHolder.context)
                        container.orientation = LinearLayout.HORIZONTAL
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        if (index > 0) {
                            layoutParams.setMargins(0, container.resources.getDimension(R.dimen.sushi_spacing_base).toInt(), 0, 0)
                        }
                        container.layoutParams = layoutParams

                        // The icon is top-aligned so it stays level with the first line of a title
                        // that wraps.
                        verticalSubtitleData?.iconData?.run {
                            val iconTextView = ZIconFontTextView(viewHolder.context)
                            val iconLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            iconLayoutParams.gravity = Gravity.TOP
                            iconTextView.layoutParams = iconLayoutParams
                            ViewUtils.setIconData(iconTextView, this)
                            container.addView(iconTextView)
                        }

                        // The title sits a macro-spacing gap to the right of the icon and uses the
                        // grey 700 colour.
                        verticalSubtitleData?.titleData?.run {
                            val textView = ZTextView(viewHolder.context)
                            val textLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            textLayoutParams.setMargins(textView.resources.getDimension(R.dimen.sushi_spacing_macro).toInt(), 0, 0, 0)
                            textView.layoutParams = textLayoutParams
                            ViewUtils.setTextData(textView, ZTextData.Companion.create(22, this, textColorRes = R.color.sushi_grey_700))
                            container.addView(textView)
                        }
                        viewHolder.verticalSubtitlesContainer.addView(container)
                    }
                } ?: run { viewHolder.verticalSubtitlesContainer.visibility = View.GONE }

                // The popup data is tracked through the atomic library's provider, when one is
                // set, just before the dialog is shown.
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(data)
                dialog.show()

                // calculate width based on screen width and set
                val layoutParams = WindowManager.LayoutParams()
                // The width is applied to the window attributes after show(). For example, a
                // device width of 1080 px gives a dialog 864 px wide (1080 × 0.8, truncated to an
                // Int).
                layoutParams.copyFrom(dialog.window?.attributes)
                layoutParams.width = (ViewUtils.getDeviceWidth(context) * 0.8).toInt()
                dialog.window?.attributes = layoutParams
            }

            is OpenPaymentsWebviewData -> {
                // Here the activity is resolved through ViewUtils.getActivityFromContext rather
                // than a direct cast. The checkout and response URLs are passed as "checkout_url"
                // and "response_url", and the result comes back under request code 1234.
                ViewUtils.getActivityFromContext(context)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                    val intent = Intent(activity, PaymentWebviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("checkout_url", (actionItemData.actionData as? OpenPaymentsWebviewData)?.checkoutUrl)
                    bundle.putString("response_url", (actionItemData.actionData as? OpenPaymentsWebviewData)?.responseUrl)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 1234)
                }
            }

            else -> {
                // Four action types are handled here and return early. Any other type skips this
                // block and reaches the generic dispatcher below.
                when (actionItemData.actionType) {
                    "payments_api_call_on_tap" -> {
                        // When actionData is not an ApiCallActionData, triggerApiCall receives
                        // null.
                        ClickActionPaymentsApiCallOnTap.triggerApiCall(actionData as? ApiCallActionData, context, callback)
                        return
                    }

                    "open_credit_line_page" -> {
                        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                            activity.startActivityForResult(Intent(activity, CreditLineWalletSignUpActivity::class.java), 8)
                        }
                        return
                    }

                    "reload_payment_screen" -> {
                        // The reload event is posted even when the cast fails, in which case it
                        // carries null data.
                        val data = actionItemData.actionData as? ReloadPaymentScreenData
                        EventBus.post(EventMessage(ReloadPaymentEventType, data))
                        return
                    }

                    "auth" -> {
                        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                            PaymentsSdk.sdkComponent?.let {
                                // Opening the activity depends both on a live Activity and on
                                // PaymentsSdk.sdkComponent being set; if either is missing, the
                                // auth action does nothing.
                                CommonLib.openZomatoActivity(
                                    true,
                                    activity,
                                    "",
                                    null
                                )
                            }
                        }
                        return
                    }

                    else -> Unit
                }
                // Without an sdkComponent, unhandled actions are dropped silently.
                PaymentsSdk.sdkComponent?.let {
                    // for all other cases fallback to ZomatoClickActionHandler
                    ZomatoClickActionHandler.dispatchClickAction(actionItemData, actionCallback = callback, context = context, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                }
            }
        }
    }

    /**
     * Does nothing unless the context is a live Activity. The paymentMethod string is the extra
     * key, so a receiver must read the data under the same key, for example "saved_card" for a
     * card. extrasFun runs after that extra is put, so it can add extras or replace that one.
     */
    @JvmStatic
    fun sendResultToActivity(
        context: Context,
        data: PaymentOptionsUtils.ResultData,
        extrasFun: (Intent.() -> Unit)?
    ) {
        (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            val resultIntent = Intent().apply {
                putExtra(data.paymentMethod, data.paymentMethodData)
                extrasFun?.invoke(this)
            }
            // The result is set before finish() so the caller's onActivityResult receives
            // RESULT_OK with this intent.
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
