/*
 * Shows a bottom sheet listing payment options from NoneEligibleViewModel and lets the user add a
 * card or link a wallet, then hands the resulting card or wallet back to the host activity as its
 * result and finishes it. onCreate reads the serialized request and section data from arguments,
 * onViewCreated binds the views, and onActivityCreated builds the view model and wires the adapter
 * and all observers, so the lateinit fields must be set in that order. Option taps go through the
 * inner listener classes to the view model, whose actions either start child activities or call
 * the repository directly. Child activity results come back through onActivityResult, which either
 * finishes with RESULT_OK or posts an error message to the view model for a toast.
 */
package payments.zomato.paymentkit.promoforward.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.amazon.apay.hardened.external.model.APayAuthResponse
import com.amazon.apay.hardened.external.model.APayError
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

import okhttp3.FormBody

import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleAdapter
import payments.zomato.paymentkit.promoforward.viewmodels.NoneEligibleViewModel
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Every exit path here (back tap, cancel, a non-OK child result for some flows) finishes the host
 * activity, so the sheet never simply closes and leaves the activity running.
 */
class NoneEligibleFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreate from the "page_data" bundle; the view model factory and the
     * add-card intent both read it, so it must be present before onActivityCreated.
     */
    private lateinit var promoBasedPaymentMethodRequest : PromoBasedPaymentMethodRequest
    /**
     * Nullable because the bundle may not carry "bottom_sheet_data"; passed as is to the view
     * model.
     */
    var bottomSheetData: BottomSheetData? = null
    /**
     * Supplies the payment method type used in tracking by handleBackTap, besides feeding the view
     * model.
     */
    private lateinit var noneEligibleData : SectionDataItem
    private lateinit var viewModel: NoneEligibleViewModel

    lateinit var titleView : ZTextView
    private var crossButtonContainer: FrameLayout? = null
    private lateinit var noneEligibleRV : RecyclerView
    /**
     * Overlay whose visibility follows loadingState; its touch listener swallows taps while it is
     * shown.
     */
    var refreshProgressContainer: View? = null
    var additionalView: View? = null

    /**
     * Bundles both listener kinds so NoneEligibleAdapter receives them in one object.
     */
    interface OptionListenerProvider {
        val itemListener : PaymentOptionListener
        val expandableListener: ExpandableOptionListener
    }

    inner class PaymentOptionListener : PaymentOptionViewHolder.PaymentOptionListener {
        override fun onContainerClicked(v: View, item: PaymentOption) {

        }

        override fun onRightIconClicked(v: View, item: PaymentOption) {
            // Only add-card items, or link-wallet items of type "amazon_pay", forward the tap;
            // every other item ignores it.
            if(item.action == "add_card" || (item.action == "link_wallet" && item.type == "amazon_pay"))
                viewModel.onOptionClicked(null)
        }

        override fun onTokenisationInfoClicked(item: PaymentOption) {
            // Broader than the right-icon check: any link_wallet item forwards here, whatever its
            // type.
            if(item.action == "add_card" || item.action == "link_wallet")
                viewModel.onOptionClicked(null)
        }
    }

    inner class ExpandableOptionListener : ExpandablePaymentViewHolder.ExpandableOptionListener {
        override fun onOptionClicked(expandedPaymentOptionItem: ExpandablePaymentOption) {
            // The expanded option's input text is passed as the name; a null text drops the click
            // entirely.
            val name = expandedPaymentOptionItem.inputText
            if(name != null) viewModel.onOptionClicked(name)
        }

    }

    /**
     * Tracks with the section's payment method type, which may be null, then finishes the host
     * activity so the whole flow ends rather than just the sheet.
     */
    fun handleBackTap(){
        PaymentTracker.trackEvent("SDKPromoPageAddPaymentMethodBackTapped", "wallet", noneEligibleData.paymentMethodObject?.type)
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory lambda reads fields set in onCreate; ViewModelProvider reuses a stored
        // instance when one exists, so the lambda only runs when none is stored.
        viewModel = ViewModelProvider(this, BaseViewModelFactory { NoneEligibleViewModel(noneEligibleData, bottomSheetData, resources, promoBasedPaymentMethodRequest) }).get(NoneEligibleViewModel::class.java)

        // Consume touches on the progress overlay
        refreshProgressContainer?.setOnTouchListener { _, _ -> true }

        // The listeners are inner classes so they can reach viewModel, which is initialized just
        // above.
        val noneEligibleAdapter = NoneEligibleAdapter(object : OptionListenerProvider {
            override val itemListener = PaymentOptionListener()
            override val expandableListener = ExpandableOptionListener()
        })
        noneEligibleRV.adapter = noneEligibleAdapter

        crossButtonContainer?.setOnClickListener {
            handleBackTap()
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner) { t ->
            titleView.setText(t)
        }

        viewModel.items.observe(viewLifecycleOwner) { t ->
            noneEligibleAdapter.submitList(t)
        }

        // Comparing with true treats a null loading value as hidden.
        viewModel.loadingState?.observe(viewLifecycleOwner) { t ->
            refreshProgressContainer?.visibility = if (t == true) View.VISIBLE else View.GONE
        }

        viewModel.actions.observe(viewLifecycleOwner, EventObserver<ActionPayload>{ actionPayload ->
            actionPayload?.let{
                // Only ADD_CARD and LINK_WALLET are handled; any other action type is ignored.
                when(it.actionType){
                    Actions.ADD_CARD -> {
                        // Hard cast: an ADD_CARD payload must be a Subtype.
                        val subtype = actionPayload.payload as Subtype
                        val intent = Intent(activity, ZomatoAddCardActivity::class.java)
                        intent.putExtra("subtype", subtype)
                        intent.putExtra("source", "promo_wall")
                        intent.putExtra("promo_data", promoBasedPaymentMethodRequest.promoData)
                        PaymentTracker.trackEvent("SDKPaymentOptionsOpenCardAddition")
                        // Request code 101 is matched by the card branch in onActivityResult.
                        startActivityForResult(intent, 101)
                    }
                    Actions.LINK_WALLET -> {
                        val subtype = actionPayload.payload as? Subtype
                        // For example, type "amazon_pay" with any version takes the in-place flow,
                        // the other type checked takes it only with version "2", and a version "1"
                        // or any other type opens LinkWalletActivity instead.
                        val isLinkViaOtpFlow = (subtype?.type == "simpl" && subtype.version == "2") || subtype?.type == "amazon_pay"
                        if (isLinkViaOtpFlow) {
                            // Loading is shown before the request; the addWallet observer below
                            // clears it on success or error.
                            viewModel.loadingLiveData.postValue(true)
                            val formBody = FormBody.Builder().apply {
                                FormBodyUtils.addParam(this, "type", subtype?.type)
                                FormBodyUtils.addParam(this, "phone", actionPayload.phone)
                            }.build()
                            // No result is read here; the outcome arrives through
                            // repository.addWallet, observed further down.
                            viewModel.repository.addWallet(formBody, viewModel.queryParams)
                        } else {
                            val intent = Intent(activity, LinkWalletActivity::class.java)
                            val bundle = Bundle()
                            // Unlike the safe cast above, this branch needs the payload to be a
                            // Subtype.
                            bundle.putSerializable("walletsubtype", actionPayload.payload as Subtype)
                            actionPayload.phone?.let { phone -> bundle.putSerializable("WALLET_PHONE_NO", phone) }
                            intent.putExtras(bundle)
                            PaymentTracker.trackEvent("SDKPromoPageAddPaymentMethodOpened", "wallet", (actionPayload.payload as Subtype).type)
                            // Request code 100 is matched by the wallet branch in
                            // onActivityResult.
                            startActivityForResult(intent, 100)
                        }
                    }
                    else -> {}
                }
            }
        })

        // Observed with the fragment as owner rather than viewLifecycleOwner, so it stays active
        // for the fragment's whole life; here success only clears the loading flag.
        viewModel.repository.addWallet.observe(this) { resource ->
            resource?.apply {
                when (status) {
                    Resource.Status.SUCCESS -> {
                        viewModel.loadingLiveData.postValue(false)
                    }
                    Resource.Status.ERROR -> {
                        Log.e("LinkWalletFragment", message)
                        viewModel.loadingLiveData.postValue(false)
                        // The server message is only logged; the user sees a fixed string,
                        // delivered as a toast through errorMessages.
                        viewModel.errorMessageLiveData.postValue(ResourceUtils.getString(R.string.payments_fail_action_server_error))
                    }
                    Resource.Status.LOADING -> {}
                }
            }
        }

        // Null messages are skipped, so posting null shows nothing.
        viewModel.errorMessages?.observe(viewLifecycleOwner) { t ->
            if (t != null) {
                Toast.makeText(requireActivity(), t, Toast.LENGTH_SHORT).show()
            }
        }

        // Uses the same "linked_wallet" key as the onActivityResult branches, so the caller reads
        // one key whichever linking path finished.
        viewModel.linkWalletResults?.observe(viewLifecycleOwner) { response ->
            response?.paymentMethodData?.let {
                val result = Intent()
                result.putExtra("linked_wallet", it)
                requireActivity().setResult(Activity.RESULT_OK, result)
                requireActivity().finish()
            }
        }
    }

    /**
     * Each branch either returns a result and finishes the host, posts an error message, or falls
     * back to handleBackTap; unmatched request codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null conversion from toZCard skips the apply block, so the sheet stays
                    // open with no result set.
                    val card = data?.extras?.getSerializable("card") as ZomatoCard
                    val zCard = PaymentUtils.toZCard(card)
                    zCard?.apply {
                        val result = Intent()
                        result.putExtra("saved_card", this)
                        activity?.setResult(Activity.RESULT_OK, result)
                        activity?.finish()
                    }
                }
            }
            // Any non-OK result ends the whole flow through handleBackTap instead of letting the
            // user pick another option.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = Intent()
                    result.putExtra("linked_wallet",data?.extras?.getSerializable("linked_wallet") as ZWallet)
                    activity?.setResult( Activity.RESULT_OK, result)
                    activity?.finish()
                } else {
                    handleBackTap()
                }
            }

            // Result code 999 is compared literally; if viewModel.linkedWallet is null nothing is
            // returned and the sheet stays open.
            1234 -> {
                if (resultCode == 999) {
                    viewModel.linkedWallet?.let {
                        val result = Intent()
                        result.putExtra("linked_wallet", it)
                        activity?.setResult(Activity.RESULT_OK, result)
                        activity?.finish()
                    }
                } else {
                    handleBackTap()
                }
            }

            // Handles the Amazon Pay authorization result: user cancel, SDK error, then the
            // authorization status, in that order.
            14 -> {
                val errorMessage = ResourceUtils.getString(R.string.payments_account_could_not_be_linked)
                // Handle cancel
                if (resultCode == Activity.RESULT_CANCELED) {
                    PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "canceled by user")
                    viewModel.errorMessageLiveData.postValue(errorMessage)
                } else {

                    // Handle Error
                    val error = APayError.fromIntent(data)
                    // Checking the SDK error first matters: the return skips status parsing, so
                    // one failure posts one message.
                    if (error != null) {
                        PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "amazon sdk error", error.code, error.message)
                        viewModel.errorMessageLiveData.postValue(error.message)
                        return
                    }

                    // Handle the authorization status
                    val response = APayAuthResponse.fromIntent(data)
                    when (response?.status) {
                        APayAuthResponse.Status.SUCCESS -> {
                            PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "success")
                            // Builds the link body from the last addWallet response kept in the
                            // view model; if it is missing or not LinkAmazonPayWalletData, null is
                            // passed to buildAmazonPayLinkBody.
                            val addWalletGenericResponse = viewModel.addWalletResultLiveData.value
                            val linkAmazonPayWalletData =  addWalletGenericResponse?.actionItemData?.actionData as? LinkAmazonPayWalletData
                            val formBody = PaymentOptionsUtils.buildAmazonPayLinkBody(response, linkAmazonPayWalletData)
                            PaymentTracker.trackEvent("SDKLinkWalletStarted")
                            viewModel.loadingLiveData.postValue(true)
                            // The outcome arrives through linkWalletResults, whose observer
                            // returns the wallet and finishes the host activity.
                            viewModel.repository.linkWallet(formBody)
                        }
                        APayAuthResponse.Status.CANCEL -> {
                            PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "cancel")
                            viewModel.errorMessageLiveData.postValue(errorMessage)
                        }
                        APayAuthResponse.Status.FAILURE -> {
                            PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "failure")
                            viewModel.errorMessageLiveData.postValue(errorMessage)
                        }
                        else -> {
                            PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "unknown")
                            viewModel.errorMessageLiveData.postValue(errorMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismissing the sheet by cancel finishes the host activity, matching the back tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        PaymentTracker.trackEvent("SDKPromoPageBottomSheetDismissed")
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the bottom sheet theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)

        arguments?.let { args ->
            val pageData = args.getBundle("page_data") as Bundle
            promoBasedPaymentMethodRequest = pageData.getSerializable("promo_based_payment_method_request") as PromoBasedPaymentMethodRequest
            noneEligibleData = pageData.getSerializable("none_eligible_data") as SectionDataItem
            bottomSheetData = pageData.getSerializable("bottom_sheet_data") as BottomSheetData?
        }

        PaymentTracker.trackEvent("SDKPromoPageBottomSheetImpression", "link")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through this wrapper gives the layout PaymentsAppTheme, separate from the
        // dialog's bottom sheet theme.
        val themeContext = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        val view = View.inflate(themeContext, R.layout.payments_none_eligible_frament, container)

        val dataContainer = view?.findViewById<ConstraintLayout>(R.id.data_container)
        ViewUtils2.applyCornerRadius(resources.getDimension(R.dimen.sushi_spacing_base), 0, dataContainer)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so the view has been measured; a peek height of the full view height and the
        // expanded state make the sheet open fully.
        view.post {
            val behavior = (dialog as? BottomSheetDialog)?.behavior
            behavior?.peekHeight = view.height
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Views are bound here, before onActivityCreated, which uses them to attach listeners and
        // observers.
        titleView = view.findViewById(R.id.title)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        noneEligibleRV = view.findViewById(R.id.none_eligible_rv)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)

    }

    companion object
}
