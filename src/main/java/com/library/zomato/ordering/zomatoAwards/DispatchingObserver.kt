/*
 * Routes observer callbacks for many unrelated screens through one androidx Observer. The kind
 * fixed at construction picks a branch in onChanged. That branch casts target to the fragment,
 * activity, bottom sheet or view model it expects, and casts value to the payload it expects. If a
 * kind is paired with a target or value of another type, the cast throws ClassCastException. Any
 * kind outside 0 to 21 falls to the last branch, which treats target as ZWalletDashboardFragment.
 * Nothing is kept between calls except what a branch writes back onto its target, so every
 * emission is handled the same way for a given instance.
 */
package com.library.zomato.ordering.zomatoAwards

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.BackNavigationClickListener
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.SpecialCodeTouchListener
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.PipCloseEventData
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.ui.android.shimmer.ShimmerCardData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.HeaderData
import java.security.NoSuchAlgorithmException
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationViewModel
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity
import payments.zomato.utility.datakitutils.response.PackageIntentData
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

/**
 * Hosts several observers in a single class; [kind] selects which one handles the value.
 * **/
class DispatchingObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Runs once per emission of whatever source this observer is registered on. The only input
     * that chooses behaviour is kind, so a single instance always takes the same branch, and only
     * the shape of value changes between calls.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ZomatoAwardsFragment
                val progressAwardsOverlayData = value as NitroOverlayData
                // Clears the expanded id and the processing flag before inserting anything, so the
                // accordion state is reset even when no insertion point is found below.
                fragment.expandedId = null
                fragment.isProcessing = false
                val vmViewState = fragment.viewModel?.listener?.id
                // The shimmer goes directly after the accordion whose index matches the view model
                // listener's id. For example, index 3 inserts at position 4. A null index,
                // including one caused by a missing view model or listener, inserts nothing.
                val indexOfAccordion = fragment.indexOfAccordion(vmViewState)
                indexOfAccordion?.let {
                    fragment.adapter?.addItemAt(it + 1, ShimmerCardData(progressAwardsOverlayData))
                }
            }
            1 -> {
                val fragment = target as GiftCardBalanceFragment
                val it = value as NitroOverlayData
                // Binds the overlay item before making it visible, so stale content is not shown.
                // Visibility is forced to VISIBLE whatever the overlayType, unlike kinds 5 and 9.
                fragment.overlay?.setItem(it)
                with(fragment.overlay) {
                    this?.visibility = View.VISIBLE
                }
            }
            2 -> {
                val this1 = target as GiftCardOrderSummaryFragment
                val data = value as HeaderData?
                val fragment: Fragment? = if (this1.isAdded) this1 else null
                val activity = fragment?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    this1.rootLayout?.setOnClickListener(
                            BackNavigationClickListener(activity)
                    )
                }
                val titleViewExt = this1.titleView
                if (titleViewExt != null) {
                    // The title is wrapped in ZTextData with type 35. A null header passes a null
                    // title into create rather than skipping the bind.
                    ViewUtils2.setTextData(titleViewExt, ZTextData.Companion.create(35, data?.title))
                }
                // Only the first entry of buttonList is used. A null header, a null list or an
                // empty list leaves the action button and any earlier click listener untouched.
                val button: ButtonData? = data?.buttonList?.let { ListUtils2.getItemAtOrNull(0, it) }
                button?.let {
                    this1.actionButton?.setButtonData(it, R.dimen.sushi_spacing_micro)
                    // Clicks are handed to MultiTypeClickListener with type 24, this fragment and
                    // the chosen button, so the click handling lives in that listener rather than
                    // here.
                    this1.actionButton?.setOnClickListener(
                            MultiTypeClickListener(
                                    24,
                                    this1,
                                    it
                            )
                    )
                }
            }
            3 -> {
                val this1 = target as BaseGenericBottomSheet
                val data = value as ZTextData
                ViewUtils2.bindTextData(this1.bottomText, data)
                // Gravity comes from the text data's alignment when one is present, and falls back
                // to centred gravity when the alignment is null.
                this1.bottomText.gravity = data.textAlignment?.let { ViewUtils2.getGravityFromAlignment(it) }
                        ?: Gravity.CENTER
            }
            4 -> {
                val this1 = target as GenericFormBottomSheet
                val eventMessage = value as EventMessage
                var data: GenericFormBottomSheetData? = null
                // Only EventMessage payloads carrying GenericFormBottomSheetData refresh the sheet
                // items. Any other payload, or a null view model, is ignored without error.
                if (eventMessage.data is GenericFormBottomSheetData) {
                    data = eventMessage.data as? GenericFormBottomSheetData
                }
                data?.let {
                    this1.viewModel?.refreshBottomSheetItems(it)
                }
            }
            5 -> {
                val fragment = target as GenericListingFragment
                val it = value as NitroOverlayData
                fragment.overlay?.setItem(it)
                // The item is set on the overlay in every case. overlayType 1 and 2 both show the
                // overlay with the fragment's bgColorData colour, falling back to sushi_white when
                // the context is null or the colour lookup yields null. Every other type hides the
                // overlay.
                when (it.overlayType) {
                    1 -> {
                        fragment.overlay?.apply {
                            visibility = View.VISIBLE
                            setBackgroundColor(
                                    context?.let { it2 ->
                                        ViewUtils2.getColorFromData(it2, fragment.bgColorData)
                                    }
                                            ?: ContextCompat.getColor(context, R.color.sushi_white)
                            )
                        }
                    }
                    2 -> {
                        fragment.overlay?.apply {
                            visibility = View.VISIBLE
                            setBackgroundColor(
                                    context?.let { it2 ->
                                        ViewUtils2.getColorFromData(it2, fragment.bgColorData)
                                    }
                                            ?: ContextCompat.getColor(context, R.color.sushi_white)
                            )
                        }
                    }
                    else -> {
                        with(fragment.overlay) {
                            this?.visibility = View.GONE
                        }
                    }
                }
            }
            6 -> {
                // The animation helper receives the new progress (as GenericCartFragment's own
                // dineActionProgress observer does); the UI provider has no progress hook.
                val animationHelper = (target as GenericCartFragment).dineActionAnimationHelper
                val data = value as DineActionProgressData
                animationHelper.updateProgress(data)
            }
            7 -> {
                val this1 = target as AudioInputBottomSheetChatSDKFragment
                val it = value as Int?
                val play = this1.playButton
                val stop = this1.stopButton
                val pb = this1.progressBar

                // Maps the playback state to the controls. 1 shows the pause icon, -2 shows the
                // download icon, and 99 hides play while showing stop and the progress bar.
                // Anything else, including null, shows the play icon. Only state 99 makes stop and
                // the progress bar visible.
                when (it) {
                    1 -> {
                        play?.text = AtomicLibGlobals.getString(R.string.icon_font_mer_pause)
                        play?.visibility = View.VISIBLE
                        stop?.visibility = View.GONE
                        pb?.visibility = View.GONE
                    }
                    -2 -> {
                        play?.text = AtomicLibGlobals.getString(R.string.icon_font_download)
                        play?.visibility = View.VISIBLE
                        stop?.visibility = View.GONE
                        pb?.visibility = View.GONE
                    }
                    99 -> {
                        play?.text = AtomicLibGlobals.getString(R.string.icon_font_square_box)
                        play?.visibility = View.GONE
                        stop?.visibility = View.VISIBLE
                        pb?.visibility = View.VISIBLE
                    }
                    else -> {
                        play?.text = AtomicLibGlobals.getString(R.string.icon_font_play)
                        play?.visibility = View.VISIBLE
                        stop?.visibility = View.GONE
                        pb?.visibility = View.GONE
                    }
                }

                // The seek bar's touch listener is replaced on each emission with one built from
                // the latest state, so it never acts on an older value.
                this1.seekBar?.setOnTouchListener(SpecialCodeTouchListener(it))
            }
            // The value must be an EventMessage, or the cast throws. Data that is not
            // PipCloseEventData reaches handlePipClose as null rather than throwing.
            8 -> {
                (target as CrystalActivityV2).handlePipClose((value as EventMessage).data as? PipCloseEventData)
            }
            9 -> {
                val fragment = target as CrystalFragmentV2
                val it = value as NitroOverlayData
                fragment.overlay?.setItem(it)
                // Unlike kind 5, only overlayType 1 and 3 show the overlay here. Type 2 and every
                // other type hide it, and no background colour is applied.
                when (it.overlayType) {
                    1 -> {
                        fragment.overlay?.visibility = View.VISIBLE
                    }
                    3 -> {
                        fragment.overlay?.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.overlay?.visibility = View.GONE
                    }
                }
            }
            10 -> {
                val this1 = target as CrystalTopFragmentV2

                val interval = 1000L
                val zoom = 2f
                val zoomTo = 1f
                val animationWrapper = this1.mapView
                // Each emission restarts a 1000 ms zoom from 2x down to 1x on mapView with a
                // decelerating curve. When skipNextAnimation is set, exactly one emission is
                // skipped and the flag is cleared, so the following emission animates again. The
                // emitted value itself is never read.
                if (this1.skipNextAnimation.not()) {
                    animationWrapper?.scaleX = zoom
                    animationWrapper?.scaleY = zoom
                    animationWrapper?.animate()
                            ?.setDuration(interval)
                            ?.scaleX(zoomTo)?.scaleY(zoomTo)
                            ?.setInterpolator(DecelerateInterpolator(2f))
                            ?.start()
                } else {
                    this1.skipNextAnimation = false
                }

            }
            11 -> {
                val fragment = target as BaseFeedPostFragment<*>
                val t: FeedPeopleFragment.TypeData = value as FeedPeopleFragment.TypeData

                // The infix and does not short-circuit, so isAdded is evaluated even when activity
                // is null. requireActivity is reached only when both checks hold, so it does not
                // throw at that point.
                if ((fragment.activity != null) and fragment.isAdded) {
                    fragment.startActivity(FeedPeopleActivity.Companion.createIntent(fragment.requireActivity(), t))
                }
            }
            12 -> {
                val this1 = target as BaseFeedViewModel
                val event1 = value as EventMessage
                val payLoad = event1.data
                // Payloads other than DeleteCommentPayload are ignored. A status equal to exactly
                // "success" forwards the payload to feedEvent, and any other status, null
                // included, posts the generic error string to messageEvent. postValue lets this
                // run from any thread.
                val deletedPayload = if (payLoad is DeleteCommentPayload) payLoad else null
                if (deletedPayload != null) {
                    if (deletedPayload.status == "success") {
                        this1.feedEvent.postValue(deletedPayload)
                    } else
                        this1.messageEvent.postValue(ResourceUtils.getString(R.string.something_went_wrong_generic))
                }
            }
            13 -> {
                (target as ADCBTouchPointsActivity).handleMessage(value as String)
            }
            14 -> {
                val this1 = target as AutoPayBottomSheetFragment
                val t = value as Boolean
                // true puts the view into its loading state and false into its error state, using
                // the view's own context. Neither value hides the view.
                if (t) {
                    this1.paymentsNcv.setLoadingState()
                } else {
                    this1.paymentsNcv.setErrorState(this1.paymentsNcv.context)
                }

            }
            15 -> {
                val this1 = target as CardCVVFragment
                val it = value as String?
                if (it != null) {
                    // From API 24 the flags overload of fromHtml is used, because the
                    // single-argument form is deprecated there. A null string leaves the helper
                    // text as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this1.binding.helperText.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        this1.binding.helperText.text = Html.fromHtml(it)
                    }
                }
            }
            16 -> {
                val this1 = target as PaymentsActivity
                val packageIntent: PackageIntentData? = value as PackageIntentData?
                var isSuccess = false
                var instance: PaymentsActivity? = null
                // The activity is used only while it is neither finishing nor destroyed. Otherwise
                // the whole branch does nothing, including the success tracking at the end.
                if (this1.isFinishing.not() && this1.isDestroyed.not()) {
                    instance = this1
                }
                instance?.let {
                    when {
                        // There are three outcomes. A null intent or an empty uri fails. An SDK
                        // payment goes through the Google Pay client only for that exact package
                        // name, and fails for any other package. Everything else opens the uri
                        // with ACTION_VIEW.
                        packageIntent == null || TextUtils.isEmpty(packageIntent.uri) -> {
                            isSuccess = false
                        }
                        packageIntent.isPaymentThroughSdk() -> {
                            isSuccess = if (!TextUtils.isEmpty(packageIntent.packageName) &&
                                    packageIntent.packageName == "com.google.android.apps.nbu.paisa.user") {
                                val uri = packageIntent.uri
                                val requestCode = packageIntent.requestCode
                                // UPI parameters are read by their query keys. A key missing from
                                // the uri yields null, and JSONObject.put with a null value leaves
                                // that key out of the request.
                                val parsedUri = Uri.parse(uri)
                                val payeeVpa = parsedUri.getQueryParameter("pa")
                                val payeeName = parsedUri.getQueryParameter("pn")
                                val mcc = parsedUri.getQueryParameter("mc")
                                val transactionId = parsedUri.getQueryParameter("tid")
                                val transactionReferenceId = parsedUri.getQueryParameter("tr")
                                val transactionNote = parsedUri.getQueryParameter("tn")
                                val amount = parsedUri.getQueryParameter("am")
                                val currency = parsedUri.getQueryParameter("cu")
                                // Builds the Google Pay payment data request from the UPI uri
                                val paymentDataRequest = try {
                                    val request = JSONObject()
                                    request.put("apiVersion", 2)
                                    request.put("apiVersionMinor", 0)
                                    val transactionInfo = JSONObject()
                                    transactionInfo.put("totalPriceStatus", "FINAL")
                                    transactionInfo.put("totalPrice", amount)
                                    transactionInfo.put("currencyCode", currency)
                                    transactionInfo.put("transactionNote", transactionNote)
                                    request.put("transactionInfo", transactionInfo)
                                    val paymentMethod = JSONObject()
                                    paymentMethod.put("type", "UPI")
                                    val parameters = JSONObject()
                                    parameters.put("payeeVpa", payeeVpa)
                                    parameters.put("payeeName", payeeName)
                                    parameters.put("mcc", mcc)
                                    parameters.put("transactionReferenceId", transactionReferenceId)
                                    parameters.put("transactionId", transactionId)
                                    paymentMethod.put("parameters", parameters)
                                    val tokenizationSpecification = JSONObject()
                                    tokenizationSpecification.put("type", "DIRECT")
                                    paymentMethod.put("tokenizationSpecification", tokenizationSpecification)
                                    val allowedPaymentMethods = JSONArray()
                                    allowedPaymentMethods.put(paymentMethod)
                                    request.put("allowedPaymentMethods", allowedPaymentMethods)
                                    request.toString()
                                } catch (e: Exception) {
                                    PaymentTracker.logException("returnJsonForGooglePaymentUri", e)
                                    null
                                }
                                try {
                                    // The load event is tracked before the call, so it is recorded
                                    // even when loading then throws. useCustomGpayClient must be
                                    // exactly true to choose the SDK's own client; null or false
                                    // use the default client. Only NoSuchAlgorithmException is
                                    // turned into a false result here.
                                    PaymentTracker.trackEvent("SDKUpiGpayLoadSuccessful", uri)
                                    if (PaymentsSdk.useCustomGpayClient == true) {
                                        PaymentsSdk.gpayPaymentsClient?.loadPaymentData(it, paymentDataRequest, requestCode)
                                    } else {
                                        com.google.android.apps.nbu.paisa.inapp.client.api.b.a?.loadPaymentData(it, paymentDataRequest, requestCode)
                                    }
                                    true
                                } catch (e: NoSuchAlgorithmException) {
                                    PaymentTracker.logException("handleGooglePay", e)
                                    false
                                }
                            } else {
                                false
                            }
                        }
                        else -> {
                            // Any exception thrown while building or launching the intent, such as
                            // no installed app handling the uri, becomes a false result instead of
                            // escaping the observer.
                            isSuccess = try {
                                if (!TextUtils.isEmpty(packageIntent.uri)) {
                                    val uri = Uri.parse(packageIntent.uri)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // The payload is attached as the "data" extra only when a
                                    // package name is set and the payload is a non-blank String.
                                    // Without a package name, the intent is left to any matching
                                    // app.
                                    if (!TextUtils.isEmpty(packageIntent.packageName)) {
                                        intent.setPackage(packageIntent.packageName)
                                        val payLoad = packageIntent.payload
                                        if (payLoad != null && payLoad is String && !(payLoad as String).isBlank()) {
                                            intent.putExtra("data", payLoad as String)
                                        }
                                    }
                                    // startActivityForResult passes the request code, so the
                                    // result comes back to this activity through its own result
                                    // handling.
                                    it.startActivityForResult(intent, packageIntent.requestCode)
                                    true
                                } else {
                                    false
                                }
                            } catch (ex: Exception) {
                                false
                            }
                        }
                    }

                    // Redirection success is tracked only when a request was actually handed off.
                    // It uses the track_id extra from this activity's launch intent, and logs the
                    // uri alongside it.
                    if (isSuccess) {
                        val extras = it.intent.extras
                        PaymentTracker.trackEvent("SDKUPIAppRedirectionSuccess", extras?.getString("track_id"), packageIntent?.uri)
                    }
                }
            }
            17 -> {
                val this1 = target as MultipleEligibleFragment
                val text = value as String?
                if (text != null) {
                    this1.activity?.let {
                        if (it.isFinishing.not() and it.isDestroyed.not()) {
                            Toast.makeText(this1.activity, text, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            18 -> {
                val this1 = target as NoneEligibleFragment
                val progress = value as Boolean
                // GONE rather than INVISIBLE, so the container gives up its layout space whenever
                // progress is false.
                this1.refreshProgressContainer?.visibility = if (progress) View.VISIBLE else View.GONE
            }
            19 -> {
                val this1 = target as CardTokenisationFragment
                val it = value as Boolean
                // Same handling as kind 14: true shows the loading state and false shows the error
                // state, both on the ncv view.
                if (it) {
                    this1.ncv.setLoadingState()
                } else {
                    this1.ncv.setErrorState(this1.ncv.context)
                }
            }
            20 -> {
                val this1 = target as TokenisationOptInBottomSheetFragment
                val onAlertCTAs = value as CardTokenisationViewModel.PopupState?
                when (onAlertCTAs) {
                    is CardTokenisationViewModel.PopupState.PopupAlert -> {
                        // A success alert dismisses the dialog, clears finishOnDismiss and hands
                        // the alert data to the listener. A failed alert toasts its message when
                        // one is present and then dismisses. The !! relies on TextUtils.isEmpty,
                        // which treats null as empty.
                        if (onAlertCTAs.alertBoxData.status == "success") {
                            this1.dialog?.dismiss()
                            this1.finishOnDismiss = false
                            this1.listener?.onAlertBoxResponse(onAlertCTAs.alertBoxData)
                        } else {
                            if (!TextUtils.isEmpty(onAlertCTAs.alertBoxData.message)) {
                                this1.showToast(onAlertCTAs.alertBoxData.message!!)
                            }
                            this1.dialog?.dismiss()
                        }
                    }
                    is CardTokenisationViewModel.PopupState.PopupMessage -> {
                        // A null message dismisses the sheet without a toast.
                        onAlertCTAs.message?.let {
                            this1.showToast(it)
                        }
                        this1.dialog?.dismiss()
                    }
                    // PopupNone disables the first bottom button and shows its loader without
                    // dismissing the sheet. A null state reaches the else branch and changes
                    // nothing.
                    CardTokenisationViewModel.PopupState.PopupNone -> {
                        this1.bottomButton1.isEnabled = false
                        this1.bottomButton1.showLoader(true)
                    }
                    else -> Unit
                }
            }
            21 -> {
                // Statuses 0 and 1 both finish with a result, 2 reveals the progress view, and
                // null or any other value does nothing. target is cast only inside the matching
                // branch, so an unhandled status never touches it.
                val status = value as Int?
                if (status == 0 || status == 1) {
                    (target as UPIVerificationActivity).finishWithResult()
                } else if (status == 2) {
                    (target as UPIVerificationActivity).findViewById<View>(R.id.renamedprogress_view).visibility = View.VISIBLE
                }
            }
            else -> {
                // Every kind not matched above lands here. The hosting activity is finished only
                // while the fragment is added and that activity is neither finishing nor
                // destroyed. The emitted value is never read.
                val this1 = target as ZWalletDashboardFragment

                var instance: ZWalletDashboardFragment? = null
                if (this1.isAdded) instance = this1
                instance?.let {
                    if (it.activity != null && it.activity?.isFinishing?.not()!!
                            and it.activity?.isDestroyed?.not()!!)
                        (this1.activity as Activity).finish()
                }
            }
        }
    }

}
