/*
 * Shows a bottom sheet of payment options that a promo makes eligible, and returns the one the
 * user picks to the host activity as a RESULT_OK extra, then finishes that activity. onCreate
 * reads the request and the response out of the "page_data" bundle. onViewCreated binds the views.
 * onActivityCreated builds the view model from that data and observes it, so the arguments must be
 * parsed before the view model exists. Row clicks go through OptionItemListener and
 * ExpandableOptionListener into the view model. Its action events either finish at once or start a
 * child activity for wallet linking, bank choice or card addition, and onActivityResult feeds that
 * child's answer into the same finishing helpers.
 */
package payments.zomato.paymentkit.promoforward.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleAdapter
import payments.zomato.paymentkit.promoforward.viewmodels.MultipleEligibleViewModel
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Closing the sheet by cancel or by the cross button ends the host activity without setting a
 * result.
 */
class MultipleEligibleFragment : BottomSheetDialogFragment() {

    /**
     * Bound in onViewCreated and written by the title observer, so it must not be read before the
     * view exists.
     */
    lateinit var titleView: ZTextView
    var crossButtonContainer: FrameLayout? = null
    private lateinit var multipleEligibleRv: RecyclerView
    internal lateinit var noContentView: PaymentsNoContentView
    /**
     * Assigned only in onCreate, and only when arguments are present. The LINK_WALLET and ADD_CARD
     * branches read it.
     */
    private lateinit var promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest

    /**
     * Set in onActivityCreated. The two row listeners reach it through the fragment, so they work
     * only after that point.
     */
    lateinit var viewModel: MultipleEligibleViewModel

    companion object {
        /**
         * Request codes are distinct so onActivityResult can tell which child activity answered.
         */
        private const val REQUEST_CODE_LINK_WALLET = 1
        private const val REQUEST_CODE_SELECT_BANK = 2
        private const val REQUEST_CODE_ADD_CARD = 3
    }

    /**
     * Copied from the response in onCreate and handed to the factory. They matter only when the
     * view model is first built.
     */
    private var multipleEligibleData: List<SectionDataItem>? = null
    var bottomSheetData: BottomSheetData? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProvider calls this lambda only when no view model is stored for this fragment
        // yet. After a configuration change the old instance is reused and these arguments are
        // ignored.
        val factory = BaseViewModelFactory { MultipleEligibleViewModel(
                multipleEligibleData,
                bottomSheetData,
                requireActivity().application,
                repo = PaymentOptionsRepository()
        ) }
        viewModel = ViewModelProvider(this, factory).get(MultipleEligibleViewModel::class.java)

        // Each listener is created once, together with the adapter, and every row the adapter
        // binds shares that same instance.
        val multipleEligibleAdapter =  MultipleEligibleAdapter(object : MultipleEligibleCallbacks {
            private val itemListener = OptionItemListener(this@MultipleEligibleFragment)
            private val expandableListener = ExpandableOptionListener(this@MultipleEligibleFragment)

            override fun getItemListener(): OptionItemListener {
                return itemListener
            }

            override fun getExpandableListener(): ExpandableOptionListener {
                return expandableListener
            }

        })

        multipleEligibleRv.adapter = multipleEligibleAdapter

        // Optional view, so with no cross container in the layout there is simply no click
        // handler.
        crossButtonContainer?.setOnClickListener {
            activity?.finish()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer {
            titleView.text = it
        })

        viewModel.items.observe(viewLifecycleOwner, Observer {
            multipleEligibleAdapter.submitList(it)
        })

        viewModel.toastMessages.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })

        setUpLoading()

        // While a VPA addition is loading (true), the sheet cannot be dismissed by back press or
        // outside tap. Both false and null make it cancelable again.
        viewModel.addVpaLoading.observe(viewLifecycleOwner, Observer {
            isCancelable = it != true
        })

        // Dispatches view-model actions. SELECT finishes immediately, LINK_WALLET, SHOW_BANKS and
        // ADD_CARD start a child activity, ADD_VPA finishes immediately, and any other type is
        // ignored.
        viewModel.actionEvents.observe(viewLifecycleOwner, EventObserver { payload ->
            when(payload.actionType){
                Actions.SELECT -> {
                    // If the payload is not a PaymentOption, item is null, no branch matches and
                    // nothing happens.
                    val item = payload.payload as? PaymentOption
                    // The branch is chosen by the runtime type of optionObject. Each matched
                    // branch sets RESULT_OK with an extra and finishes the activity. An unmatched
                    // type does nothing.
                    when(val extractedObject = item?.optionObject){
                        is Subtype -> {
                            val intent = Intent()
                            intent.putExtra("generic_payment_method", extractedObject)
                            PaymentTracker.track("SDKPaymentOptionsSelected",
                                    extractedObject.id.toString(), "generic_payment_method")
                            finishWithResult(intent)
                        }
                        is ZUPICollect -> {
                            returnUpiCollectResult(extractedObject)
                        }
                        is ZWallet ->{
                            returnWalletResult(extractedObject)
                        }
                        is ZCard -> {
                            returnCardResult(extractedObject)
                        }
                        is ZUpi -> {
                            val intent = Intent()
                            intent.putExtra("", extractedObject)
                            PaymentTracker.track("SDKPaymentOptionsSelected",
                                    extractedObject.upiId.toString(), "")
                            finishWithResult(intent)
                        }
                        is ZBank -> {
                            // The option type becomes the extra key. For example,
                            // PaymentOptionType.BANK yields "saved_bank", so the caller finds the
                            // ZBank under that key.
                            val bankType =
                                when (item?.optionType) {
                                    PaymentOptionType.BANK -> "saved_bank"
                                    PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                                    else -> ""
                                }
                            returnBankResult(extractedObject, bankType)
                        }
                        is ZPayOnDelivery -> {
                            val intent = Intent()
                            intent.putExtra("saved_pay_on_delivery", extractedObject)
                            PaymentTracker.track("SDKPaymentOptionsSelected",
                                    extractedObject.id.toString(), "pay_on_delivery")
                            finishWithResult(intent)
                        }
                    }
                }
                Actions.LINK_WALLET -> {
                    // Skipped entirely when the fragment is no longer attached to an activity.
                    activity?.let { activity ->
                        val intent = Intent(activity, LinkWalletActivity::class.java)
                        val extras = Bundle()
                        val option = payload.payload as? ExpandablePaymentOption
                        // If the payload is not an ExpandablePaymentOption, the wallet activity
                        // still starts, but with an empty extras bundle and no tracking.
                        option?.let {
                            extras.putString("WALLET_NAME", it.title)
                            extras.putString("wallet_type", it.type)
                            extras.putString("PAYMENT_CATEGORY", it.paymentCategory)
                            extras.putSerializable("payment_method_request", promoBasedPaymentMethodRequest.paymentMethodRequest)
                            // phone comes from the ActionPayload, which ExpandableOptionListener
                            // fills with the option's typed text.
                            extras.putString("WALLET_PHONE_NO", payload.phone)

                            PaymentTracker.track("SDKPaymentOptionsOpenWalletLinking", option.type)
                        }
                        intent.putExtras(extras)
                        startActivityForResult(intent, REQUEST_CODE_LINK_WALLET)
                    }
                }
                Actions.ADD_VPA -> {
                    when(val paymentOptionObject = payload.payload){
                        is ZUPICollect -> {
                            returnUpiCollectResult(paymentOptionObject)
                        }
                    }
                }
                Actions.SHOW_BANKS -> {
                    activity?.let { activity ->
                        val intent = Intent(activity, BankOptionsActivity::class.java)
                        val paymentOption = payload.payload as? PaymentOption
                        // Nothing is launched when the payload or its optionObject is missing.
                        paymentOption?.optionObject?.let { extractedObject ->
                            val bankType = when ((extractedObject as? Subtype)?.type) {
                                "netbanking" -> BankTypes.NETBANKING
                                "bank_transfer" -> BankTypes.BANK_TRANSFER
                                else -> {
                                    // An unknown or non-Subtype type is tracked and falls back to
                                    // NETBANKING. For example, a type of null also ends up as
                                    // BankTypes.NETBANKING.
                                    PaymentTracker.track("SDKInvalidBankType",
                                            (extractedObject as? Subtype)?.type)
                                    BankTypes.NETBANKING
                                }
                            }

                            PaymentTracker.track("SDKPaymentOptionsOpenBankSelection",
                                    (extractedObject as? Subtype)?.type)
                            intent.putExtra("bank_type", bankType)
                            startActivityForResult(intent, REQUEST_CODE_SELECT_BANK)
                        }
                    }
                }
                Actions.ADD_CARD -> {
                    // Unlike the other branches, these casts are unchecked, so the payload must be
                    // a PaymentOption whose optionObject is a Subtype.
                    val item = payload.payload as PaymentOption
                    val intent = Intent(activity, ZomatoAddCardActivity::class.java)
                    intent.putExtra("subtype", item.optionObject as Subtype)
                    // Tells the add-card screen it was opened from this promo flow. The promo data
                    // travels along from the original request.
                    intent.putExtra("source", "promo_wall")
                    intent.putExtra("promo_data", promoBasedPaymentMethodRequest.promoData)

                    PaymentTracker.track("SDKPaymentOptionsOpenCardAddition")

                    startActivityForResult(intent, REQUEST_CODE_ADD_CARD)
                }
                else -> {}
            }
        })

    }

    private fun setUpLoading() {
        // true shows noContentView, while false or null hides it.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            noContentView.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }


    /**
     * Only the add-card branch checks resultCode. For the wallet and bank branches, the presence
     * of the expected extra alone decides whether a result is returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQUEST_CODE_LINK_WALLET -> {
                // Only a ZWallet found under "linked_wallet" is forwarded. Anything else leaves
                // the sheet open.
                val result = (data?.extras?.getSerializable("linked_wallet") as? ZWallet)?.let {
                    it
                }
                result?.run { returnWalletResult(this) }
            }
            REQUEST_CODE_SELECT_BANK -> {
                // The "saved_bank" value is cast unchecked, while "bank_transfer" uses a safe
                // cast. Each present extra is returned under its own key, "saved_bank" being
                // handled first.
                val result = data?.extras?.getSerializable("saved_bank")?.let {
                    it as ZBank
                }

                val bankTransferResult = (data?.extras?.getSerializable("bank_transfer") as? ZBank)?.let {
                    it
                }
                result?.run { returnBankResult(this, "saved_bank") }
                bankTransferResult?.run { returnBankResult(this, "bank_transfer") }
            }
            REQUEST_CODE_ADD_CARD -> {
                if(resultCode  == Activity.RESULT_OK){
                    // toZCard turns the add-card screen's ZomatoCard into the ZCard returned to
                    // the caller. A null conversion returns nothing.
                    val zomatoCardResult = data?.extras?.getSerializable("card") as ZomatoCard
                    val result = PaymentUtils.toZCard(zomatoCardResult)
                    result?.run { returnCardResult(this) }
                }
            }
        }
    }

    /**
     * bankType is used directly as the extra key, so the caller reads the ZBank under "saved_bank"
     * or "bank_transfer".
     */
    private fun returnBankResult(zBank: ZBank, bankType: String) {
        val intent = Intent()
        intent.putExtra(bankType, zBank)
        PaymentTracker.track("SDKPaymentOptionsSelected",
                zBank.id.toString(), "bank_type")
        finishWithResult(intent)
    }

    private fun returnCardResult(card: ZCard) {
        val intent = Intent()
        intent.putExtra("saved_card", card)
        PaymentTracker.track("SDKPaymentOptionsSelected",
                card.cardId.toString(), "card")
        finishWithResult(intent)
    }

    private fun returnWalletResult(zWallet: ZWallet) {
        val intent = Intent()
        intent.putExtra("linked_wallet", zWallet)
        PaymentTracker.track("SDKPaymentOptionsSelected",
                zWallet.wallet_id.toString(), "wallet")
        finishWithResult(intent)
    }

    /**
     * setResult must come before finish so the result reaches the caller. Both calls are skipped
     * when the fragment is detached.
     */
    private fun finishWithResult(intent: Intent){
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun returnUpiCollectResult(upiCollect: ZUPICollect) {
        val intent = Intent()
        intent.putExtra("upi_collect", upiCollect)
        PaymentTracker.track("SDKPaymentOptionsSelected",
                upiCollect.vpaID.toString(), "upi_collect")
        finishWithResult(intent)
    }

    /**
     * setStyle has to run here, before the dialog is created, to apply the bottom-sheet theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.PaymentsAppBottomSheetDialogTheme)
        arguments?.let {
            // When arguments exist, "page_data" is required (the !! throws if it is missing), and
            // it must hold both serialized objects with the expected types.
            it.getBundle("page_data")!!.let {
                promoBasedPaymentMethodRequest  = it.getSerializable("promo_based_payment_method_request") as PromoBasedPaymentMethodRequest
                (it.getSerializable("multiple_eligible_data") as PromoBasedPaymentMethodsResponse).apply {
                    this@MultipleEligibleFragment.bottomSheetData = this.bottomSheetDisplayData
                    this@MultipleEligibleFragment.multipleEligibleData = this.multipleEligibleData
                }
            }
        }

        // Tracked on every onCreate, so a recreated fragment records another impression.
        PaymentTracker.track("SDKPromoPageBottomSheetImpression", "select")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a ContextThemeWrapper gives these views PaymentsAppTheme whatever
        // theme the host activity uses.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme),
            R.layout.payments_multiple_eligible_frament, container
        )
        val dataContainer = view?.findViewById<ConstraintLayout>(R.id.data_container)
        // Rounds the data container's corners by the sushi_spacing_base dimension.
        ViewUtils2.applyCornerRadius(resources.getDimension(R.dimen.sushi_spacing_base), 0, dataContainer)
        return view
    }

    /**
     * Dismissing the sheet ends the host activity without setting a result.
     */
    override fun onCancel(dialog: DialogInterface) {
        PaymentTracker.track("SDKPromoPageBottomSheetDismissed")
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post {
            // Collapse the sheet once the view is laid out.
            val behaviour = BottomSheetBehavior.from(view.parent as View)
            // skipCollapsed is set to false so the sheet may stop at the collapsed state instead
            // of jumping straight from expanded to hidden.
            behaviour.skipCollapsed = false
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // These bindings run before onActivityCreated, which relies on them for the adapter, the
        // click handler and the observers.
        titleView = view.findViewById(R.id.title)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        multipleEligibleRv = view.findViewById(R.id.multiple_eligible_rv)
        noContentView = view.findViewById(R.id.payments_no_content)
    }

    /**
     * Lets MultipleEligibleAdapter get the two shared row listeners without constructing them
     * itself.
     */
    interface MultipleEligibleCallbacks{
        fun getItemListener(): OptionItemListener
        fun getExpandableListener(): ExpandableOptionListener
    }
}
