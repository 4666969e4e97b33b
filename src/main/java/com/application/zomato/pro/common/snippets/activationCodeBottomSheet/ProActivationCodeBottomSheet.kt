/*
 * Shows a bottom sheet where the user types an activation code and submits it, then either runs a
 * click action from the server or checks the code and continues to the cart or a direct purchase.
 * The companion's handleApplyClick reads the input and stores it in promoName, which
 * handleClickAction later sends in its payload and passes to the cart. Network work runs as
 * coroutines in the sheet's own IO scope, and every UI change is switched back to
 * Dispatchers.Main. A purchase is an AsyncTask wrapped in a suspending call, and cancel() in
 * onDestroyView stops any coroutine still running.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldVoucherInfo
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.common.ProTrackingHelper
import com.application.zomato.red.data.GoldActivationData
import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.PurchaseFailureEvent
import com.zomato.crystal.data.PurchaseSuccessEvent
import com.zomato.notifications.utils.PayloadUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults
import com.zomato.ui.atomiclib.utils.setTextData
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/**
 * The sheet is its own CoroutineScope, so the launch calls in the companion use scopeContext and
 * share this sheet's single Job.
 */
class ProActivationCodeBottomSheet : BaseBottomSheetProviderFragment(), CoroutineScope {
    var titleView: ZTextView? = null
    var inputField: ZTextInputField? = null
    var submitButton: ZButton? = null
    var loaderView: ProgressBar? = null
    var messageView: ZTextView? = null

    /**
     * Built when the fragment is constructed; handleApplyClick calls its service to check the
     * entered code.
     */
    val proServiceHolder = ActivationCodeRepository(CommonsKitHelper.createService(ProCommonApi::class.java))

    /**
     * Blocks launched here run on the IO pool, so they must switch to Dispatchers.Main before
     * touching views; because they share one Job, cancel() stops all of them together.
     */
    private val scopeContext = Job() + Dispatchers.IO
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Stays empty until a non-blank code is submitted; handleClickAction reads it for the payload
     * and the cart launch.
     */
    private var promoName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ProActivationBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through this wrapper gives the layout's views AppTheme, separate from the
        // dialog style set in onCreate.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.fragment_pro_activation_code_bottom_sheet, container, false)
        // Makes the window resize when the soft keyboard opens instead of leaving the sheet
        // underneath it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels scopeContext's Job, which stops a pending code check or purchase; through
        // invokeOnCancellation it also cancels the purchase AsyncTask.
        cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The field takes focus in onViewCreated, so the keyboard is hidden here before the dialog
        // goes away.
        KeyboardUtils.hideKeyboard(context, inputField?.editText)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.title)

        inputField = view.findViewById(R.id.inputLayout)
        inputField?.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        inputField?.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        inputField?.editText?.let { editText ->
            editText.setPaddingWithDefaults(
                null,
                R.dimen.sushi_spacing_macro)
        }

        // Submits the code from the keyboard's done action
        inputField?.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the done action, so the IME does not handle it a second
                // time.
                submitButton?.performClick()
                true
            } else {
                false
            }
        }
        inputField?.editText?.setMaxLines(1)

        submitButton = view.findViewById(R.id.button)
        loaderView = view.findViewById(R.id.loader)
        messageView = view.findViewById(R.id.message)

        val closeContainer: FrameLayout = view.findViewById(R.id.closeButtonContainer)
        val closeView: ZIconFontTextView = closeContainer.findViewById(R.id.closeButton)
        BottomSheetUtils.setupBottomSheetHeader(dialog, view.findViewById(R.id.container), closeContainer, closeView) {
            // The sheet is only dismissed while attached to a live activity; allowing state loss
            // avoids a crash if state was already saved.
            if (isAdded && activity?.isFinishing?.not() == true && activity?.isDestroyed?.not() == true) {
                dismissAllowingStateLoss()
            }
        }

        // Without valid "data" arguments nothing can be shown, so the sheet closes before any view
        // is filled in.
        val data = arguments?.getSerializable("data") as? ProApplyActivationCodeActionData
        if (data == null) {
            dismiss()
            return
        }

        titleView?.setTextData(ZTextData.plainText(25, data.title))
        inputField?.editText?.requestFocus()
        inputField?.setHint(data.textField?.placeholder?.text)
        submitButton?.setDataAndVisibility(data.button, R.dimen.dimen_0)
        submitButton?.setOnClickListener(DispatchClickListener(2, this, data))
    }

    /**
     * Any action that is not an API call is dispatched at once. An API call is sent with the
     * entered code added to its payload, and a successAction in the reply comes back into this
     * method.
     */
    fun handleClickAction(clickAction: ActionItemData) {
        if (clickAction.actionData !is ApiCallActionData) {
            ZomatoClickActionHandler.dispatchClickAction(
                data = clickAction,
                context = requireContext(),
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        } else {
            loaderView?.visibility = View.VISIBLE
            // For example, entering ABC12 in city 3 gives service_type=gold, promo_name=ABC12,
            // city_id=3.
            val payload = HashMap<String, String>().apply {
                put("service_type", "gold")
                put("promo_name", promoName)
                put("city_id", LocationHelper.getCityId().toString())
            }
            val apiCallActionData = clickAction.actionData as ApiCallActionData
            apiCallActionData.additionalPayload = payload
            val postBodyAsMap = apiCallActionData.postBody?.let(PayloadUtils.Companion::fromJson)
            // Entries from postBody are added afterwards, so they replace same-named keys; a
            // postBody holding promo_name overrides the typed code.
            if (postBodyAsMap != null) payload.putAll(postBodyAsMap)

            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                commonsKitTag = "Zomato",
                actionData = apiCallActionData,
                callback = object : ResourceCallback<Any> {
                    override fun onSuccess(response: Any) {
                        hideLoader()
                        // The untyped response goes through a Gson tree into GoldVoucherInfo; any
                        // parse error is logged and becomes null, which leads to the generic error
                        // below.
                        val data = try {
                            val type = object : TypeToken<GoldVoucherInfo>() {}.type
                            val gson = CommonsKitHelper.getGson()
                            gson.fromJson<GoldVoucherInfo>(
                                gson.toJsonTree(response).asJsonObject, type
                            )
                        } catch (ex: Exception) {
                            ExceptionLogger.log(ex)
                            null
                        }
                        // Only the exact status "success" counts; any other status, or a null
                        // result, shows the server message or the generic text.
                        if (data != null && data.status == "success") {
                            // A successAction takes priority and is handled by calling this method
                            // again; the cart opens only when it is absent.
                            data.successAction?.let {
                                handleClickAction(it)
                            } ?: run {
                                // The top-level toast data is copied onto paymentInfo so that the
                                // cart receives it with the voucher details.
                                data.paymentInfo?.toastData = data.toastData
                                val activity = activity
                                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                    GoldCartActivity.launch(
                                        activity,
                                        null,
                                        null,
                                        proVoucherCode = promoName,
                                        voucherPaymentInfo = data.paymentInfo
                                    )
                                }
                                // The sheet is dismissed even when the activity was gone and the
                                // cart could not open.
                                dismissAllowingStateLoss()
                            }
                        } else {
                            hideLoader()
                            showError(data?.message)
                        }
                    }

                    override fun onFailure(error: Throwable?) {}
                },
                actionCallback = object : ActionCallback {
                    override fun onStarted() {}
                    override fun onSuccess(success: ApiCallActionResponse?) {}
                    // Errors from the API call are shown from this callback, with the server's
                    // message when one is given.
                    override fun onFailure(errorObject: ApiCallActionResponse?, errorApi: Request?) {
                        hideLoader()
                        showError(errorObject?.message)
                    }
                }
            )
        }
    }

    fun hideLoader() {
        loaderView?.visibility = View.GONE
    }

    /**
     * Called by the coroutine exception handler in handleApplyClick; passing null shows the
     * generic error string.
     */
    fun showExceptionError() {
        showError(null)
    }

    private fun showError(errorMsg: String?) {
        // A null message falls back to the generic "something went wrong" string.
        messageView?.text = errorMsg ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
        messageView?.visibility = View.VISIBLE
    }

    /**
     * Suspends until the continuation handed to the purchase task is resumed with a PurchaseOrder,
     * then handles success or failure on the main thread.
     */
    private suspend fun makeProPurchaseCall(data: GoldActivationData) {
        val response = suspendCancellableCoroutine<PurchaseOrder> { continuation ->
            val purchaseRequestBody = HashMap<String, String>().apply {
                // If the activation data is null, the request body stays empty and the call is
                // still made.
                data.data?.let {
                    it.user?.let {
                        put("phone", it.phone)
                        put("name", it._name)
                        put("email", it.email)
                        put("vat_number", it.vatNumber)
                    }
                    // The values go in through string templates, so a null planId is sent as the
                    // text "null".
                    put("plan_id", "${it.planId}")
                    put("amount", "${it.amount}")
                    put("is_activation_code_applied", "${it.isActivationCodeApplied}")
                }
            }

            val purchaseTask = PurchaseContinuationCallback(continuation).apply {
                requestBody = ZUtil.buildPostParams(purchaseRequestBody)
            }
            purchaseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            // If the coroutine is cancelled, for example by onDestroyView, the AsyncTask is
            // cancelled with interruption.
            continuation.invokeOnCancellation {
                purchaseTask.cancel(true)
            }
        }
        // The plan id is read before the switch to Main because the success branch needs it for
        // the extras bundle.
        val planId = data.data?.planId
        Dispatchers.Main {
            // Success needs both code 0 and a non-null planId; code 0 with a null planId takes the
            // failure branch.
            if (response.code == 0 && planId != null) {
                val extraInfo = Bundle().apply {
                    putInt("Plan_Id", planId)
                    putString("Transaction_ID", response.transactionID)
                    putString("Subscription_ID", response.subscriptionId)
                }

                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The success event is only posted, and the next screen only opened, while the
                    // activity is still alive.
                    EventBus.post(EventMessage(PurchaseSuccessEvent))
                    val successAction = response.successAction
                    if (successAction != null) {
                        ZomatoClickActionHandler.dispatchClickAction(
                            data = successAction,
                            context = activity,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    } else {
                        // With no successAction, the thank-you page gets the plan, transaction and
                        // subscription ids as extras.
                        GoldThankYouActivity.launch(activity, response.thankYouPage, null, extraInfo)
                    }
                }
                // The sheet is dismissed on success even if no activity was available to open the
                // next screen.
                dismiss()
            } else {
                // A failed purchase posts the failure event and leaves the sheet open to show the
                // error.
                EventBus.post(EventMessage(PurchaseFailureEvent))
                hideLoader()
                showError(response.message)
            }
        }
    }

    companion object {
        /**
         * The submit button's click: a blank code does nothing, a server click action wins, else the
         * code is checked and then the plan is bought or the cart is opened.
         */
        fun handleApplyClick(sheet: ProActivationCodeBottomSheet, data: ProApplyActivationCodeActionData?, view: View) {
            if (data == null) return
            with(sheet) {
            view.let {
                messageView?.visibility = View.INVISIBLE
                KeyboardUtils.hideKeyboard(context, inputField?.editText)
                // The button is made clickable again in both branches below, before any request is
                // started.
                it.isClickable = false
                val userEnteredPromoName = inputField?.editText?.text.toString()
                if (userEnteredPromoName.isNotBlank()) {
                    it.isClickable = true
                    promoName = userEnteredPromoName
                    ProTrackingHelper.trackActivationSheetButtonTap(data, promoName)
                    data.button?.clickAction?.let { clickAction ->
                        handleClickAction(clickAction)
                    } ?: kotlin.run {
                        // Any exception in the IO block, such as a network error, is sent to the
                        // main thread and shows the generic error.
                        launch(CoroutineExceptionHandler { _, _ -> launch(Dispatchers.Main) { showExceptionError() } }) {
                            val response = proServiceHolder.service.checkActivationCode(
                                LocationHelper.getCityId(), userEnteredPromoName,
                                NetworkUtils.getLocaleParams()
                            )
                            // A null body or a status other than "success" goes to the error
                            // branch and shows the body's message or the generic text.
                            val responseBody = response.response
                            if (responseBody?.status == "success") {
                                // A showCart of 1 opens the cart with the plan, the amount and the
                                // applied flag, which defaults to 0; any other value buys the plan
                                // at once.
                                if (responseBody.data?.showCart == 1) {
                                    Dispatchers.Main {
                                        val activity = activity
                                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                            GoldCartActivity.launch(
                                                activity,
                                                responseBody.data?.planId,
                                                responseBody.data?.amount,
                                                responseBody.data?.isActivationCodeApplied ?: 0,
                                                isPromoApplied = true
                                            )
                                        }
                                        dismissAllowingStateLoss()
                                    }
                                } else {
                                    // The purchase runs inside the same IO coroutine, so it is
                                    // cancelled along with the sheet.
                                    makeProPurchaseCall(responseBody)
                                }
                            } else {
                                Dispatchers.Main {
                                    hideLoader()
                                    showError(responseBody?.message)
                                }
                            }
                        }
                        // These run as soon as launch returns, before the request finishes, so the
                        // loader shows while the check is pending.
                        loaderView?.visibility = View.VISIBLE
                        messageView?.visibility = View.INVISIBLE
                    }
                } else {
                    it.isClickable = true
                }
            }
            }
        }
    }
}
