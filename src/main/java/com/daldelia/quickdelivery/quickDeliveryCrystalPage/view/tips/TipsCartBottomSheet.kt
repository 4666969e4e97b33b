/*
 * Shows a bottom sheet where the user picks a tip and pays for it through the shared payments
 * flow. Fragment arguments supply the starting tip amount and the order id. The tips view model
 * loads the tip items into a recycler view. It also emits loading, error, tip-amount and
 * order-status events, which this fragment observes to toggle the loader, resize the sheet and
 * rebuild the checkout button. A separate payments helper view model supplies the default payment
 * instrument, and the payment callbacks implemented here forward results back into the tips view
 * model. When the order status reaches PAYMENT_SUCCESS, the listener receives the paid amount and
 * a success alert action, and then the sheet dismisses itself.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.ViewUtils
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipSnippetRenderer
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast
import com.calvizo.calvizoCommonsKit.utils.util.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.common.payments.PaymentsHelper
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.databinding.QdBottomSheetTipsCartBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartInitModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.library.zomato.ordering.crystal.tips.TipsCartItemAnimator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.AutoDismissData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * The fragment is both the UI host and the PaymentResultCallbacks receiver, so payment start,
 * success and failure arrive here and are passed on to the tips view model.
 */
class TipsCartBottomSheet :
    ViewBindingBottomSheetFragment<QdBottomSheetTipsCartBinding>(),
    PaymentResultCallbacks {

    /**
     * Makes the checkout container's slide-in animation play only once. It is cleared again in the
     * fallback branch of refreshCheckoutUi.
     */
    private var animationStarted = false

    override fun getScreenInstanceId(): String? = ScreenEventName.TipsBottomSheet.event

    override fun getVisitTrackMode() = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.CouponsScreen

    override fun getBindingInflater():
        (LayoutInflater, ViewGroup?, Boolean) -> QdBottomSheetTipsCartBinding =
        QdBottomSheetTipsCartBinding::inflate

    /**
     * The host implements this. onTipPaid receives the amount at payment success, and onActionItem
     * receives the success alert to display.
     */
    interface TipsCartListener {
        fun onActionItem(data: ActionItemData)

        fun onTipPaid(tipAmount: Int)
    }

    override fun getTheme() = R.style.QDCustomBottomSheetDialogTheme

    /**
     * Returns null because the base-class hook is not used. The working view model is the lazily
     * created TipsCartVMImpl below.
     */
    override fun getViewModel(): BaseViewModel? = null

    var listener: TipsCartListener? = null

    var initModel: TipsCartInitModel? = null
    /**
     * Becomes true the first time loaded cart data carries both an order status and an order id.
     * Nothing in this fragment resets it.
     */
    var hasOrder = false
    /**
     * Starts from the arguments and is replaced by each tipAmountEvent. It drives the checkout
     * price label, the enabled state of the button and the amount charged.
     */
    var tipAmount = 0

    /**
     * The payments flow reads the charge from here, so it always uses whatever tipAmount holds at
     * that moment.
     */
    override fun getTotalAmount(): Float = tipAmount.toFloat()

    /**
     * Hides the loader and sends the message through messageEvent, so the toast goes through the
     * same lifecycle-guarded observer as every other message.
     */
    override fun onPaymentFailed(message: String?) {
        setLoaderVisible(false)
        viewModel.messageEvent.postValue(message)
    }

    /**
     * The loader and the checkout container are opposites. Showing the loader hides checkout, and
     * hiding the loader asks setCheckoutVisible to show checkout, which still waits until
     * checkoutEnabled is set.
     */
    private fun setLoaderVisible(show: Boolean) {
        binding.loaderContainer.visibility = if (show) VISIBLE else GONE
        setCheckoutVisible(!show)
    }

    /**
     * Success only notifies the view model here. The sheet closes later, when orderStatusLiveData
     * reports PAYMENT_SUCCESS.
     */
    override fun onPaymentSuccess() {
        viewModel.onPaymentCompletion()
    }

    /**
     * The renderer is given the view model, so interactions with tip items are handled there.
     */
    private val adapter by lazy {
        UniversalAdapter(listOf(CartTipSnippetRenderer(viewModel)))
    }

    override fun initViews() {
        // paymentsData reads the same argument key separately, so both see the same order id.
        initModel = arguments?.getSerializable(ARG) as? TipsCartInitModel
        initModel?.orderId
        // A missing tip becomes 0, which keeps the checkout button disabled until a tip is chosen.
        tipAmount = initModel?.tipAmount?.toInt() ?: 0

        dialog?.setCanceledOnTouchOutside(true)
        // The cross button dismisses only while the fragment is attached to an activity that is
        // neither finishing nor destroyed.
        BottomSheetUtils.applyBottomSheetStyle(
            dialog,
            binding.dataContainer,
            binding.crossButtonContainer,
            binding.crossButton,
        ) {
            if (isAdded && activity != null && !requireActivity().isFinishing &&
                !requireActivity().isDestroyed
            ) {
                dismiss()
            }
        }

        binding.tipsCartRv.itemAnimator = TipsCartItemAnimator()
        binding.tipsCartRv.adapter = adapter
        binding.tipsCartRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.tipsCartRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_fall_down,
        )

        // The sheet height follows the overlay state: errors get 80% of the screen height, while
        // loading and idle states get 43%. For example, on a screen 2400 px tall the error peek is
        // 1920 px and the loading peek is 1032 px.
        viewModel.loadingErrorOverlayDataType.observe(viewLifecycleOwner) { overlayData ->
            when (overlayData.state) {
                LoadingErrorState.ERROR -> {
                    binding.loadingErrorOverlay.setData(overlayData)
                    binding.loadingErrorOverlay.visibility = VISIBLE
                    setSheetHeightRatio(0.8f)
                }
                LoadingErrorState.LOADING -> {
                    binding.loadingErrorOverlay.visibility = GONE
                    setLoaderVisible(true)
                    setSheetHeightRatio(0.43f)
                }
                LoadingErrorState.NONE -> {
                    binding.loadingErrorOverlay.setData(overlayData)
                    setLoaderVisible(false)
                    setSheetHeightRatio(0.43f)
                }
                else -> {
                }
            }
        }

        // On each new item list, the error overlay is hidden, hasOrder is updated, the header is
        // set, and then the adapter contents are replaced.
        viewModel.cartTipItems.observe(viewLifecycleOwner) {
            binding.loadingErrorOverlay.visibility = GONE
            val cartTipsModel = viewModel.tipsCartModel
            if (!hasOrder && cartTipsModel.orderStatus != null && cartTipsModel.orderId != null) {
                hasOrder = true
            }

            var title = true
            // The header title and its bottom separator are shown together only when the runner
            // tip carries a header title. Otherwise both are set to GONE.
            binding.title.run {
                cartTipsModel?.runnerTip?.headerTitle?.let {
                    text = it
                    binding.bottomSeparator.visibility = VISIBLE
                    title = true
                } ?: run {
                    binding.bottomSeparator.visibility = GONE
                    title = false
                }
                visibility = if (title) VISIBLE else GONE
            }

            adapter.replaceItems(it!!)
        }

        // A toast is shown only while the fragment is attached to a live activity. Messages that
        // arrive outside that window are dropped.
        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            if (isAdded && activity != null && !requireActivity().isFinishing &&
                !requireActivity().isDestroyed
            ) {
                context?.let { showToast(Toast.LENGTH_SHORT, message, it) }
            }
        }

        // Every tip change rebuilds the checkout, so the price label and the enabled state follow
        // the selected amount.
        viewModel.tipAmountEvent.observe(viewLifecycleOwner) {
            tipAmount = it
            refreshCheckoutUi()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            setLoaderVisible(it!!)
        }

        // If the default payment info has an instrument, it is converted into the button's payment
        // section. Without one, paymentData keeps its previous value. refreshCheckoutUi runs in
        // both cases.
        paymentsHelperViewModel.defaultPaymentInfo.observe(viewLifecycleOwner) {
            it?.defaultPaymentInformation?.instrument?.let { instrument ->
                val usfData = with(PaymentUtils2) { instrument.toPaymentMethodData() }
                paymentData = GenericCartButton.GenericPaymentData(
                    usfData.imageUrl,
                    ResourceUtils.getString(R.string.qd_pay_using_text),
                    usfData.subtitle1,
                    usfData.subtitle2,
                )
            }
            refreshCheckoutUi()
        }

        // PAYMENT_SUCCESS is the only status handled here. The listener receives tipAmount before
        // the alert action, and both calls happen before dismiss.
        viewModel.orderStatusLiveData.observe(viewLifecycleOwner) {
            if (it == "PAYMENT_SUCCESS") {
                listener?.onTipPaid(tipAmount)
                listener?.onActionItem(ActionItemData(
                    "custom_alert",
                    AlertData().apply {
                        title = TextData(ResourceUtils.getString(R.string.tip_success_dialog_title_text))
                        message = TextData(ResourceUtils.getString(R.string.tip_success_dialog_message_text))
                        image = ImageData("").apply {
                            animationData = AnimationData("https://assets.example/animations/tip_success.json")
                        }
                        autoDismissData = AutoDismissData("positive", null, 6)
                        overlayAnimation = AnimationData("https://assets.example/animations/tip_overlay.json")
                    }
                ))
                dismiss()
            }
        }

        // Translates the raw response: ORDER_CREATED becomes PAYMENT_SUCCESS, which triggers the
        // observer above. PAYMENT_FAILED posts a failure toast and a PAYMENT_FAILED status. Any
        // other status, or a null response, is ignored.
        viewModel.orderStatusResponse.observe(viewLifecycleOwner) {
            if (it?.status == "ORDER_CREATED") {
                viewModel.orderStatusLiveData.postValue("PAYMENT_SUCCESS")
            } else if (it?.status == "PAYMENT_FAILED") {
                viewModel.messageEvent.postValue("Payment Failed!")
                viewModel.orderStatusLiveData.postValue("PAYMENT_FAILED")
            }
        }

        // Sets the 43% height before any overlay state arrives, so the sheet opens at that size.
        setSheetHeightRatio(0.43f)
        // Starts loading the tip items. The results reach the UI through the observers registered
        // above.
        viewModel.loadCart()

        binding.genericCartButton.apply {
            setCheckoutBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, context))
            setActionListener(checkoutListener)
        }

        // Hooks the payments helper observers to this fragment, using paymentsData for the order
        // id and payment fields.
        PaymentsHelper.registerObservers(
            this,
            paymentsHelperViewModel,
            paymentsData,
        )
    }

    /**
     * Goes through isLoading so the loader is shown by the same observer that handles other
     * loading changes.
     */
    override fun onPaymentStarted() {
        viewModel.isLoading.postValue(true)
    }

    // Shows the checkout section once a payment method is known, otherwise asks for one
    private fun refreshCheckoutUi() {
        // When a payment method is known, builds the checkout data with the formatted price. For
        // example, a tipAmount of 20 passes "20" into qd_price_format.
        paymentData?.run {
            GenericCartButton.GenericCheckoutData(
                ResourceUtils.getString(R.string.qd_price_format).format(tipAmount.toString()),
                ResourceUtils.getString(R.string.tip_checkout_subtitle_text),
                ResourceUtils.getString(R.string.tip_checkout_action_text),
            ).run {
                checkoutEnabled = true
                val cartButtonData = GenericCartButton.GenericCartButtonData()
                cartButtonData.checkoutData = this
                cartButtonData.paymentData = paymentData
                setCheckoutVisible(true)
                // A zero tip disables the button, so a tap goes to onDisabledCheckoutClicked,
                // which opens the instrument picker.
                cartButtonData.checkoutEnabled = tipAmount != 0
                binding.genericCartButton.bindData(cartButtonData)
                binding.genericCartButton.setPaymentHidden(false)
                if (animationStarted.not()) {
                    animationStarted = true
                    binding.cartButtonContainer.run {
                        val animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.item_animation_slide_from_bottom,
                        )
                        startAnimation(animation)
                    }
                }

                // The container is sized to size_100 when a cart message has text and to size_80
                // otherwise. Layout params are reassigned only when the height actually differs,
                // to avoid a redundant relayout.
                val hasMessage = cartButtonData.cartMessageData?.text?.isNotEmpty() == true
                val resource = if (hasMessage) R.dimen.size_100 else R.dimen.size_80
                val height = ResourceUtils.getDimensionPixelSize(resource)
                val params = binding.cartButtonContainer.layoutParams
                if (params != null && params.height != height) {
                    params.height = height
                    binding.cartButtonContainer.layoutParams = params
                }
            } ?: run {
                setCheckoutVisible(false)
                animationStarted = false
            }
        } ?: run {
            // With no payment method, checkoutEnabled becomes false rather than null. The section
            // then only prompts the user to pick a payment option, and the payment row stays
            // hidden.
            checkoutEnabled = false
            binding.genericCartButton.setCheckoutSection(
                GenericCartButton.GenericCheckoutData(
                    null,
                    null,
                    ResourceUtils.getString(R.string.qd_select_payment_option_text),
                ),
            )
            binding.cartButtonContainer.visibility = VISIBLE
            binding.cartButtonShimmer.root.visibility = GONE
            binding.genericCartButton.setPaymentHidden(true)
        }
    }

    /**
     * Created through ViewModelProvider scoped to this fragment, so it lives as long as the
     * fragment's ViewModel store.
     */
    val paymentsHelperViewModel: PaymentsHelperViewModel by lazy {
        SupplierViewModelFactory(PaymentsHelperViewModel::class.java, PopupUtils()).let {
            ViewModelProvider(this, it)[PaymentsHelperViewModel::class.java]
        }
    }

    /**
     * Built by a factory that receives this fragment. The first access happens in initViews, when
     * the observers are attached.
     */
    internal val viewModel: TipsCartVMImpl by lazy {
        SupplierViewModelFactory(TipsCartVMImpl::class.java, TipsCartViewModelCreator(this)).let {
            ViewModelProvider(this, it)[TipsCartVMImpl::class.java]
        }
    }

    /**
     * The order id comes from the arguments and falls back to an empty string. The remaining
     * fields are passed exactly as written.
     */
    private val paymentsData by lazy {
        PaymentsData(
            (arguments?.getSerializable(ARG) as? TipsCartInitModel)?.orderId ?: "",
            "order",
            "2",
            "generic_payment"
        )
    }

    private var paymentData: GenericCartButton.GenericPaymentData? = null
    /**
     * Stays null until refreshCheckoutUi runs. While it is null, setCheckoutVisible keeps the
     * container hidden and the shimmer shown.
     */
    private var checkoutEnabled: Boolean? = null

    /**
     * Provides a single summary line: the payment icon string, plus tipAmount formatted through
     * qd_pay_amount.
     */
    override fun getCartItems(): List<CartImageTextData> {
        return mutableListOf<CartImageTextData>().apply {
            add(
                CartImageTextData(
                    ResourceUtils.getString(R.string.qd_payment_icon),
                    ResourceUtils.getString(R.string.qd_pay_amount).format(tipAmount),
                ),
            )
        }
    }

    private val checkoutListener = object : GenericCartButton.CartActionListener {
        // If a default instrument exists, the loader is shown and payment starts. Otherwise the
        // instrument sheet opens so the user can choose a method first.
        override fun onCheckoutClicked() {
            paymentsHelperViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument?.let {
                setLoaderVisible(true)
                PaymentsHelper.startPaymentFlow(this@TipsCartBottomSheet, paymentsHelperViewModel, paymentsData)
            } ?: PaymentsHelper.launchPaymentInstrumentSheet(this@TipsCartBottomSheet, paymentsData)
        }

        override fun onDisabledCheckoutClicked() {
            PaymentsHelper.launchPaymentInstrumentSheet(this@TipsCartBottomSheet, paymentsData)
        }

        override fun onPaymentClicked() {
        }
    }

    /**
     * Clears the payment client and activity launcher held in shared PaymentsHelper fields, so
     * they no longer stay set after this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        PaymentsHelper.paymentClient = null
        PaymentsHelper.activityLauncher = null
    }

    override fun hideLoader() {
    }

    /**
     * Shows the container only when show is true and checkoutEnabled has been set to either value.
     * The shimmer always takes the opposite visibility.
     */
    fun setCheckoutVisible(show: Boolean) {
        binding.cartButtonContainer.visibility =
            if (show && checkoutEnabled != null) {
                binding.cartButtonShimmer.root.visibility = GONE
                VISIBLE
            } else {
                binding.cartButtonShimmer.root.visibility = VISIBLE
                GONE
            }
    }

    /**
     * Holds the real display size, including system bars. It is filled on first use and reused
     * afterwards.
     */
    private val screenSize: Point = Point()
    private fun setSheetHeightRatio(ratio: Float) {
        // Measures only while both dimensions are still zero or less, which means the display has
        // not been measured yet.
        if (screenSize.x <= 0 && screenSize.y <= 0) {
            val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getRealSize(screenSize)
        }
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.setFitToContents(true)
            it.setPeekHeight((screenSize.y * ratio).toInt())
            it.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        // The data container gets the same height minus qd_margin_56. For example, 1032 px at the
        // 43% ratio, less that margin.
        val finalHeight = (screenSize.y * ratio).toInt()
        ViewUtils.setViewHeight(
            finalHeight - ResourceUtils.getDimensionPixelSize(R.dimen.qd_margin_56),
            binding.dataContainer,
        )
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    companion object {
        /**
         * Argument key read both by initViews and by paymentsData.
         */
        private const val ARG = "extra_data"
    }
}
