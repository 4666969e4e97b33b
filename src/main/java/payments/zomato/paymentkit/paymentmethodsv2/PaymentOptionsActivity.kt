/*
 * Reads the page type and request from the intent, builds a view model from them, and binds the
 * view model's LiveData to the list adapter and to dispatcher observers; fetchData loads the list
 * on create and again after any change. Clicks on list rows come back through the renderer objects
 * of PaymentOptionsItemFactory and go either to the view model or straight to a selection method.
 * Each selection method puts one extra, tracks the choice and ends the activity through
 * sendSelectionResult. Results of screens this activity started arrive in onActivityResult, which
 * either refreshes the list or turns the returned object into a selection.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.databinding.PaymentMethodsFragmentBinding
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodsAdapter
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerBindingHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData2
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Lists the saved and available payment methods. On the SELECT page a chosen method is returned to
 * the caller as the activity result; on the MANAGE page methods are only added, renamed or removed.
 * Request codes: 2 link wallet, 3 bank selection, 6 rename card, 7 add card, 8 credit line wallet.
 */
class PaymentOptionsActivity : BaseActivity(), PaymentOptionsItemFactory {

    /**
     * These four are set in onCreate before any observer or click can run; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentMethodsFragmentBinding
    lateinit var viewModel: PaymentOptionsViewModel
    lateinit var page: PaymentOptionsPageType
    lateinit var paymentMethodRequest: PaymentMethodRequest

    /**
     * These are looked up by id after setContentView and stay null if the layout has no view with
     * that id.
     */
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var bannerContainer: View? = null
    var bannerIcon: TextView? = null
    var bannerText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns a missing extra and an extra of another type into the same crash, so
        // a caller must pass both the page type and the request.
        page = intent?.extras?.getSerializable("page_option_page_type") as? PaymentOptionsPageType
            ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for select or manage")
        paymentMethodRequest = intent?.extras?.getSerializable("payment_method_request") as? PaymentMethodRequest
            ?: throw RuntimeException("[CRASH] payment methods request not present")

        // setContentView must follow the inflate and come before the findViewById calls, which
        // search the content view set here.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.payments_activity_payment_options, null, false)
        setContentView(binding.root)
        titleView = findViewById(R.id.page_title)
        subtitleView = findViewById(R.id.page_subtitle)
        bannerContainer = findViewById(R.id.banner_container)
        bannerIcon = findViewById(R.id.banner_icon)
        bannerText = findViewById(R.id.banner_body)
        findViewById<View>(R.id.back_button)?.setOnClickListener(SnippetClickDispatcher(this, 21))

        // The factory lambda runs only when no view model exists yet for this activity. After a
        // configuration change the existing one is returned, with the page and request it was
        // built with.
        viewModel = ViewModelProvider(this,
            BaseViewModelFactory { PaymentOptionsViewModel(page, paymentMethodRequest, application) }
        ).get(PaymentOptionsViewModel::class.java)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the binding would not update from LiveData used in the layout.
        binding.lifecycleOwner = this

        val adapter = PaymentMethodsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The observers use this activity as lifecycle owner, so they receive values only while it
        // is started and are removed when it is destroyed.
        viewModel.optionsData.observe(this, DispatchingObserver(adapter, 25))
        viewModel.header.observe(this, PaymentObserver(this, 4))
        viewModel.warningBanner.observe(this, RewardsObserver(this, 10))
        viewModel.actionEvent.observe(this, ResultDispatcher(this, 1))
        viewModel.message.observe(this, BankOptionsObserver(this, 1))
        binding.noContentView.setRetryClickListener(TimelineClickListener(this, 8))

        // The page event is sent before fetchData; pageName gives select or manage for the two
        // page types.
        PaymentTracker.trackEvent("SDKPaymentOptionsPageLoaded", pageName(page))
        viewModel.fetchData()
    }

    override fun onBackPressed() {
        PaymentTracker.trackEvent("SDKPaymentOptionsBackPressed", source = trackingSource(page))
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed screen leaves both the list and the activity result unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // On the manage page a finished addition or change only refreshes the list.
        if (page == PaymentOptionsPageType.MANAGE || requestCode == 6 || requestCode == 8) {
            viewModel.fetchData()
            return
        }
        // A missing section title is tracked as an empty string.
        val sectionTitle = data?.getStringExtra("section_title") ?: ""
        when (requestCode) {
            2 -> (data?.extras?.getSerializable("linked_wallet") as? ZWallet)?.let { onWalletSelected(it, sectionTitle) }
            // saved_bank is tried before bank_transfer, and each bank found is sent under its own
            // key.
            3 -> {
                (data?.extras?.getSerializable("saved_bank") as? ZBank)?.let { onBankSelected(it, "saved_bank", sectionTitle) }
                (data?.extras?.getSerializable("bank_transfer") as? ZBank)?.let { onBankSelected(it, "bank_transfer", sectionTitle) }
            }
            // The returned ZomatoCard is turned into a ZCard before selection. A missing or
            // differently typed extra ends the chain with no result set.
            7 -> (data?.extras?.getSerializable("card") as? ZomatoCard)?.let { PaymentUtils.toZCard(it) }?.let { onCardSelected(sectionTitle, it) }
        }
    }

    /**
     * Every selection path ends here: the caller receives RESULT_OK with the one extra put by the
     * selection method, and this activity closes.
     */
    fun sendSelectionResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * vpaID is tracked as text, together with the method type and the section the option was in.
     */
    fun onUpiCollectSelected(sectionTitle: String?, upiCollect: ZUPICollect) {
        val intent = Intent()
        intent.putExtra("upi_collect", upiCollect)
        PaymentTracker.trackEvent("SDKPaymentOptionsSelected", upiCollect.vpaID.toString(), "upi_collect", sectionTitle)
        sendSelectionResult(intent)
    }

    fun onWalletSelected(wallet: ZWallet, sectionTitle: String?) {
        val intent = Intent()
        intent.putExtra("linked_wallet", wallet)
        PaymentTracker.trackEvent("SDKPaymentOptionsSelected", wallet.wallet_id.toString(), "wallet", sectionTitle)
        sendSelectionResult(intent)
    }

    fun onCardSelected(sectionTitle: String?, card: ZCard) {
        val intent = Intent()
        intent.putExtra("saved_card", card)
        PaymentTracker.trackEvent("SDKPaymentOptionsSelected", card.cardId.toString(), "card", sectionTitle)
        sendSelectionResult(intent)
    }

    /**
     * bankType serves as both the extra key and the tracked method type, so the caller reads the
     * bank under saved_bank or bank_transfer.
     */
    fun onBankSelected(bank: ZBank, bankType: String, sectionTitle: String?) {
        val intent = Intent()
        intent.putExtra(bankType, bank)
        PaymentTracker.trackEvent("SDKPaymentOptionsSelected", bank.id.toString(), bankType, sectionTitle)
        sendSelectionResult(intent)
    }

    override val paymentMethodOptionRenderer = object : PaymentOptionViewHolder.PaymentOptionListener {
        // A tap on the row and a tap on its tokenisation info both reach the view model as the
        // same click; the right icon does nothing here.
        override fun onContainerClicked(v: View, paymentOption: PaymentOption) = viewModel.onPaymentOptionClicked(paymentOption)
        override fun onTokenisationInfoClicked(paymentOption: PaymentOption) = viewModel.onPaymentOptionClicked(paymentOption)
        override fun onRightIconClicked(v: View, paymentOption: PaymentOption) = Unit
    }

    override val expandablePaymentOptionRenderer = object : ExpandablePaymentViewHolder.ExpandableOptionListener {
        override fun onOptionClicked(expandablePaymentOption: ExpandablePaymentOption) {
            // A wallet not linked yet opens the linking screen; a linked one is chosen.
            val wallet = expandablePaymentOption.optionObject as? ZWallet
            // Any option whose object is not a ZWallet takes the linking path, even without the
            // link_wallet action. The event is set on actionEvent directly, so the actionEvent
            // observer handles it like an event from the view model. On the manage page a linked
            // wallet's click does nothing.
            if (expandablePaymentOption.action == "link_wallet" || wallet == null) {
                viewModel.actionEvent.value = ActionPayload(Actions.LINK_WALLET, expandablePaymentOption, paymentMethodRequest.phone)
            } else if (page == PaymentOptionsPageType.SELECT) {
                onWalletSelected(wallet, expandablePaymentOption.sectionTitle ?: "")
            }
        }
    }

    override val sectionFooterRenderer = object : SectionFooterViewHolder.OnSectionFooterClickListener {
        // The footer's id is passed unchanged to insertSectionItems.
        override fun onSectionFooterClick(data: SectionFooterData2) = viewModel.insertSectionItems(data.id)
    }

    override val bannerRenderer = object : BannerBindingHolder.BannerClickListener {
        // The banner's bottom sheet (a BottomSheetData, whose header is a banner) opens in the card tokenisation sheet.
        override fun onBannerClicked(bannerData: BannerData) {
            // A banner without a bottom sheet ignores the click. Otherwise the sheet is parsed
            // with the Gson instance obtained for payments_network and passed as init_data.
            val sheet = bannerData.bottomSheetResponseWrapper ?: return
            startActivity(Intent(this@PaymentOptionsActivity, payments.zomato.paymentkit.tokenisation.CardTokenisationBottomSheetActivity::class.java)
                .putExtra("init_data", com.zomato.commons.network.BaseGsonParser.getGson("payments_network")
                    .fromJson(sheet, payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData::class.java)))
        }
    }

    /**
     * Clicks on text headers, image headers and secondary text headers are accepted and ignored.
     */
    override val textHeaderRenderer = object : TextHeaderSectionViewHolder.OnTextHeaderSectionClickListener {
        override fun onTextHeaderSectionClick(data: TextHeaderData) = Unit
    }

    override val imageHeaderRenderer = object : ImageHeaderViewHolder.OnImageHeaderClickListener {
        override fun onImageHeaderClicked(imageHeader: ImageHeader) = Unit
    }

    override val secondaryTextHeaderRenderer = object : TextHeaderViewHolder.OnTextHeaderClickListener {
        override fun onTextHeaderClick(data: TextHeaderV2) = Unit
    }

    /**
     * Both helpers accept null: pageName returns null for it, and trackingSource returns null for
     * anything but the manage page.
     */
    companion object {
        /** The page name sent with the page events. */
        @JvmStatic
        fun pageName(pageType: PaymentOptionsPageType?): String? = pageType?.name?.lowercase()

        /** The manage page is reached from the accounts page; the select page keeps the service type. */
        @JvmStatic
        fun trackingSource(page: PaymentOptionsPageType?): String? =
            if (page == PaymentOptionsPageType.MANAGE) "accounts_page" else null
    }
}
