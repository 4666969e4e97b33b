/*
 * Presents the legacy retry bottom sheet and turns the user's choice into the host activity's
 * result. onCreate reads the arguments and onViewCreated binds the views. onActivityCreated runs
 * after both, builds RetryPaymentViewModel from those fields and subscribes the views to its
 * LiveData. A selected option, or a successful verification result arriving through
 * onActivityResult, is written to an Intent with status "retry" and returned with RESULT_OK, which
 * also finishes the activity. resultSent records this, so onDismiss logs a cancellation only when
 * the sheet closes without a result.
 */
package payments.zomato.paymentkit.retry

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.paymentszomato.utils.PaymentInstrumentUtils
import payments.zomato.paymentkit.paymentszomato.view.PaymentsObserver
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetClickHandler
import payments.zomato.paymentkit.retry.recyclerview.RetryAdapter
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryRepositoryHolder
import payments.zomato.paymentkit.retry.viewmodel.RetryPaymentViewModel

class RetryFragment :
    BottomSheetDialogFragment() {

    /**
     * Lets RetryAdapter obtain the click listener for its option rows without holding a reference
     * to the fragment type itself.
     */
    abstract class ClickEventHandler {
        abstract fun getOptionListener(): RetryOptionClickListener
    }

    /**
     * Assigned in onActivityCreated. RetryOptionClickListener reads it on every option click, and
     * the adapter is attached only after the assignment, so those clicks find it set.
     */
    lateinit var retryViewModel: RetryPaymentViewModel
    var trackId: String? = null
    var flowType: String? = null

    /**
     * Required: onCreate casts it from the arguments without a null check, and the selection
     * handler compares the chosen option against its type and id.
     */
    lateinit var paymentInstrument: PaymentInstrument
    lateinit var paymentMethodRequest: PaymentMethodRequest
    var message: String? = null

    val bottomSheetRatio = 0.75
    /**
     * Set just before the activity result is set, and read in onDismiss to decide whether to log a
     * cancellation.
     */
    var resultSent = false

    var container: LinearLayout? = null
    var contentLayout: LinearLayout? = null

    lateinit var retryRv: RecyclerView
    lateinit var titleView: ZTextView
    lateinit var subtitleView: ZTextView
    lateinit var rvTitleView: ZTextView
    var footerButton: ZButton? = null
    var leftImage: ZRoundedImageView? = null
    var placeholderView: View? = null
    lateinit var noContentView: PaymentsNoContentView

    var crossButtonContainer: FrameLayout? = null
    var crossIcon: ZIconFontTextView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory reads fields that onCreate filled and needs an attached activity for its
        // application. ViewModelProvider calls it only when no instance exists for this fragment,
        // so after a configuration change the earlier view model and its state are reused.
        val viewModelFactory = BaseViewModelFactory {
            RetryPaymentViewModel(
                paymentMethodRequest,
                paymentInstrument,
                message,
                activity?.application!!,
                RetryStyle(activity?.application!!, trackId, flowType),
                RetryRepositoryHolder(PaymentsSdk.paymentsRepository),
                trackId,
                flowType,
            )
        }

        retryViewModel = ViewModelProvider(this, viewModelFactory).get(RetryPaymentViewModel::class.java)
        // The anonymous handler creates one RetryOptionClickListener for this fragment and returns
        // that same instance on every call.
        val recyclerAdapter = RetryAdapter(object : ClickEventHandler() {
            private val listener = RetryOptionClickListener(this@RetryFragment)
            override fun getOptionListener(): RetryOptionClickListener {
                return listener
            }
        })

        // retryRv is bound in onViewCreated, which runs before this method.
        retryRv.adapter = recyclerAdapter
        retryViewModel.retryItemsLiveData.observe(viewLifecycleOwner, PaymentObserver(recyclerAdapter, 8))
        retryViewModel.actionEventLiveData.observe(viewLifecycleOwner, Observer { event ->
            // Only SELECT is emitted; the chosen option goes back under the key PaymentInstrumentUtils reads.
            val option = event?.payload as? PaymentOption ?: return@Observer
            // The Intent is filled by the option's runtime type, for example a ZCard goes in under
            // "saved_card". A type that matches none of the branches leaves the Intent without any
            // option extra.
            val intent = Intent()
            when (val optionObject = option.optionObject) {
                is ZCard -> intent.putExtra("saved_card", optionObject)
                is ZWallet -> intent.putExtra("linked_wallet", optionObject)
                is ZBank -> intent.putExtra("saved_bank", optionObject)
                is ZUpi -> intent.putExtra("upi_data", optionObject)
                is ZUPICollect -> intent.putExtra("upi_collect", optionObject)
                is ZPayOnDelivery -> intent.putExtra("saved_pay_on_delivery", optionObject)
                is Subtype -> intent.putExtra("generic_payment_method", optionObject)
            }
            val selected = PaymentInstrumentUtils.fromIntent(intent)
            // Both type and id must equal those of the instrument being paid with. A different
            // saved card of the same type has another id, so it yields false.
            finishWithResult(intent, selected.paymentMethodType == paymentInstrument.paymentMethodType &&
                    selected.paymentMethodId == paymentInstrument.paymentMethodId)
        })
        retryViewModel.titleTextLiveData.observe(viewLifecycleOwner, RetryStateObserver(this, 0))
        retryViewModel.subtitleTextLiveData.observe(viewLifecycleOwner, RetryViewObserver(this, 0))
        retryViewModel.footerTextLiveData.observe(viewLifecycleOwner, PaymentObserver(this, 9))
        retryViewModel.buttonDataLiveData.observe(viewLifecycleOwner, RewardsObserver(this, 13))
        retryViewModel.headerImageLiveData.observe(viewLifecycleOwner, ResultDispatcher(this, 3))
        retryViewModel.headerColorLiveData.observe(viewLifecycleOwner, BankOptionsObserver(this, 3))
        retryViewModel.amountLiveData.observe(viewLifecycleOwner, PaymentsObserver(this, 3))
        retryViewModel.loadingStateLiveData.observe(viewLifecycleOwner, RetryStateObserver(this, 1))
        retryViewModel.resultLiveData.observe(viewLifecycleOwner, RetryViewObserver(this, 1))

    }

    /**
     * Used for choices made inside the sheet, and adds the status and the sameness flag to the
     * given Intent. If the fragment is no longer attached, nothing is returned and resultSent
     * stays false.
     */
    fun finishWithResult(intent: Intent, isSamePaymentInstrumentSelected: Boolean) {
        intent.apply {
            putExtra("status", "retry")
            putExtra("is_same_payment_instrument_selected", isSamePaymentInstrumentSelected)
        }

        val activity = activity
        if (activity != null) {
            // Set before the result and finish, so a later onDismiss treats the close as expected
            // and skips the cancellation event.
            resultSent = true

            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Reached through RetryActivity.onActivityResult, which forwards results to the fragment shown
     * under TAG. Only a successful RC_VERIFY_PAYMENT_OPTION result that carries data is handled.
     * The verification screen's Intent is returned as it is, with status "retry" added but no
     * sameness flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == RC_VERIFY_PAYMENT_OPTION && resultCode == Activity.RESULT_OK && intent != null) {

            // Finish with success.
            val activity = activity
            if (activity != null) {
                resultSent = true

                intent.putExtra("status", "retry")
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            // Tracking.
            val selectedPaymentInstrument = PaymentInstrumentUtils.fromIntent(intent)
            val paymentType = selectedPaymentInstrument.paymentMethodType
            val paymentMethodId = selectedPaymentInstrument.paymentMethodId
            // flowType takes priority, and the instrument's description is used only when flowType
            // is null.
            val paymentMethodSubType = flowType ?: selectedPaymentInstrument.description

            payments.zomato.paymentkit.tracking.PaymentTracker.track("SDKRetryRecommendedPaymentOptionSelected", trackId, paymentType, paymentMethodId, paymentMethodSubType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called here in onCreate, before the dialog is created, so the bottom sheet
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)

        val extras = arguments
        if (extras != null) {
            // Fetching the data.
            val pageData = extras.getBundle(PAGE_DATA) as Bundle
            paymentInstrument = pageData.getSerializable(PAYMENT_INSTRUMENT) as PaymentInstrument
            paymentMethodRequest = pageData.getSerializable(PAYMENT_METHOD_REQUEST) as PaymentMethodRequest
            // A missing or non-String track id simply becomes null. By contrast, the instrument
            // and the request above use hard casts and throw.
            trackId = pageData.getSerializable(TRACK_ID) as? String
            message = pageData.getString(MESSAGE)
            flowType = pageData.getString(FLOW_TYPE)

            // Payment tracking
            payments.zomato.paymentkit.tracking.PaymentTracker.track("SDKRetryPaymentScreenLoaded", trackId, flowType)
        } else {
            // Without arguments there is nothing to show, so the host activity is closed.
            val activity = activity
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the activity context applies PaymentsAppTheme to the inflated layout, separate
        // from the dialog style set in onCreate.
        val themedContext = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        val view = View.inflate(themedContext, R.layout.payments_retry_fragment, container)
        val retryContainer = view?.findViewById<FrameLayout>(R.id.retry_container)
        val verticalPadding = resources.getDimension(R.dimen.sushi_spacing_base)
        ViewUtils2.applySpacing(verticalPadding, 0, retryContainer)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultSent) {
            // Tracking the close event only when the dialog was dismissed without the result being sent.
            // The result being sent indicates the way the dialog was dismissed is expected.

            payments.zomato.paymentkit.tracking.PaymentTracker.track("SDKRetryPaymentScreenCancelled", trackId, flowType)
        }

        // Every dismissal, including one from the close button, ends the host activity, whether or
        // not a result was set.
        val activity = activity
        activity?.finish()
    }

    /**
     * Runs before onActivityCreated, so every view used by the observers is bound by the time they
     * are registered. The close button dismisses the sheet through RetryClickListener.CLOSE, which
     * then leads to onDismiss.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RecyclerView.
        retryRv = view.findViewById(R.id.retry_rv)

        // Title.
        noContentView = view.findViewById(R.id.payments_no_content)
        subtitleView = view.findViewById(R.id.subtitle)
        titleView = view.findViewById(R.id.title)
        rvTitleView = view.findViewById(R.id.rv_title)

        container = view.findViewById(R.id.container)

        crossButtonContainer = view.findViewById(R.id.cross_button_container)

        footerButton = view.findViewById(R.id.footer_button)

        leftImage = view.findViewById(R.id.left_image)
        placeholderView = view.findViewById(R.id.left_image_placeholder)
        contentLayout = view.findViewById(R.id.linear_layout)
        crossIcon = view.findViewById(R.id.cross_icon)

        // No content click handler.
        noContentView.setRetryClickListener(PaymentSnippetClickHandler(this, 2))

        // Bottom Sheet.
        view.post(ViewActionRunnable(17, this, view))

        // Adding action on close.
        crossButtonContainer?.setOnClickListener(RetryClickListener(this, RetryClickListener.CLOSE))

        // Adding action on footer button(change payment method).
        footerButton?.setOnClickListener(TimelineClickListener(this, 10))
    }

    /**
     * These keys are shared with RetryActivity, which reads the same names from page_data to build
     * the V2 sheet's model.
     */
    companion object {
        const val TAG = "retry_fragment"
        const val PAGE_DATA = "page_data"
        const val PAYMENT_METHOD_REQUEST = "payment_method_request"
        const val PAYMENT_INSTRUMENT = "payment_instrument"
        const val MESSAGE = "message"
        const val TRACK_ID = "track_id"
        const val FLOW_TYPE = "flow_type"
        const val ORDER_ID = "order_id"
        /**
         * The only request code that onActivityResult acts on.
         */
        const val RC_VERIFY_PAYMENT_OPTION = 2
        const val IS_FALLBACK_PAYMENT_METHOD_ID = "is_fallback_payment_method"
    }
}
