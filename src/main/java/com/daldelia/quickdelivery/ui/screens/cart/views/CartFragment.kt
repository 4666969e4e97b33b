/*
 * Hosts the cart screen: it builds the cart list, ties view-model, cart-database and
 * background-service observers to the view's lifecycle, and drives the checkout footer through the
 * payment flow it inherits. A checkout tap is logged first and then routed by the current checkout
 * state to address selection, login, the instrument sheet, gifting, or cart validation. A
 * validated cart fetches the default instrument again with START_TXN. Results from the promotions
 * and gifting screens come back through one launcher to the view model. When an order completes,
 * it opens the returned deeplink and then clears the stored cart id, promo code, creation time,
 * cart rows and print preferences.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RvUtils
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateType
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.utils.ClickUtils
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.ClickEvent
import com.daldelia.blinkitanalytics.events.core.TrackingEvent
import com.daldelia.blinkitanalytics.identification.IdentificationManager
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.BackgroundServiceManager
import com.daldelia.quickdelivery.base.rv.updater.CartItemAdapterUpdater
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.deeplink.DeeplinkUtils
import com.daldelia.quickdelivery.databinding.QdFragmentCartCalvizoBinding
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentsClient
import com.daldelia.quickdelivery.ui.base.payments.views.PaymentFragment
import com.daldelia.quickdelivery.ui.screens.cart.CartRepository
import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel
import com.daldelia.quickdelivery.ui.screens.cart.helpers.CartParentSpacingConfigHelper
import com.daldelia.quickdelivery.ui.screens.cart.helpers.CartSpaceBetweenHelper
import com.daldelia.quickdelivery.ui.screens.cart.helpers.CartStickyHelper
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutState
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftAddressActionData
import com.daldelia.quickdelivery.ui.screens.cart.models.PayStripData
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingActivity
import com.daldelia.quickdelivery.ui.screens.gifting.models.ContactData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.promotions.views.PromotionsActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.sushilib.utils.theme.ThemeUtils
import java.io.Serializable
import java.lang.ref.WeakReference
import payments.zomato.commons.model.PaymentSelection
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction

/**
 * The generic arguments fix the view binding and the response type used by the inherited payment
 * and list code. The view model's interaction and the observers are handed a reference to this
 * fragment.
 */
class CartFragment : PaymentFragment<QdFragmentCartCalvizoBinding, CartResponse>(), CartFragmentCallbacks {

    val adapterUpdater = CartItemAdapterUpdater()

    /**
     * Only updateLoadingState writes this flag, and it holds the last requested shimmer state.
     */
    var shimmerLoading: Boolean = false

    /**
     * The launcher is registered while the fragment is being constructed, because the Activity
     * Result API needs registration before the fragment starts. The promotions and gifting screens
     * both return here, and the view model decides what the result code and data mean.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult())
    {
        cartViewModel.handleActivityResult(it.resultCode, it.data)
    }

    /**
     * Read once, on first access. It is null when there are no arguments, when "model" is absent,
     * or when the value is not a CartModel.
     */
    internal val initialQueryParams by lazy {
        arguments?.getSerializable("model") as? CartModel
    }

    /**
     * The getter gets a different JVM name so that the override of getCartViewModel() below does
     * not clash with the property's generated getter.
     */
    @get:JvmName("getCartViewModelValue")
    val cartViewModel: CartViewModel by lazy {
        // The interaction holds the fragment only through a weak reference, so a view model that
        // outlives this fragment does not keep it in memory.
        val interaction = CartSnippetInteraction(WeakReference(this))
        // The factory lambda runs only when this fragment's ViewModelStore holds no CartViewModel
        // yet; otherwise the stored instance is returned.
        ViewModelProvider(this, SupplierViewModelFactory(CartViewModel::class.java) {
            CartViewModel(CartRepository(), interaction)
        }).get(CartViewModel::class.java)
    }

    /**
     * The handler is wrapped by ClickUtils.debounce. A non-null selection validates the cart, and
     * a null one opens the instrument sheet instead.
     */
    private val proceedToPayClick: (PaymentSelection?) -> Unit = ClickUtils.debounce { result: PaymentSelection? ->
        if (result != null) {
            cartViewModel.validateCart()
        } else {
            launchPaymentInstrumentSheet()
        }
    }

    /**
     * Handles the footer button's three callbacks. Only the checkout tap branches, and it branches
     * on the checkout state held in payStripData.
     */
    private val checkoutListener = object : GenericCartButton.CartActionListener {
        override fun onPaymentClicked() {
            launchPaymentInstrumentSheet()
        }

        override fun onCheckoutClicked() {

            // The state's enum name is used as the click source. A missing pay strip or state
            // gives an empty string, which matches no case below.
            val clickType = cartViewModel.payStripData.value?.checkoutState?.name ?: ""
            val data =  hashMapOf<String, Any?>(
                    "event_name" to AnalyticsEvent.CartFooterStripClicked.event,
                    "click_source" to clickType,
            )
            // Only PROCEED_TO_CHECKOUT logs the shown address and the payment method type. For
            // example, a LOGIN tap logs just event_name and click_source.
            if(clickType == CheckoutState.PROCEED_TO_CHECKOUT.name)
            {
                data["selected_address"] = binding.cartAddressStrip.addressSubheading.text
                data["selected_payment_method"] = cartViewModel.payStripData.value?.defaultPaymentInformation?.instrument?.paymentMethodType
            }

            // A tracking failure is logged and swallowed, so the navigation below still runs.
            try {
                data["event_name"]?.let {
                    AnalyticsManager.trackEvent(
                        ClickEvent(it as String, data)
                    )
                }
            } catch (e: Exception) {
                AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
            }

            // The state is read again rather than reused from clickType. A null state, or any
            // state not listed, falls into the empty else branch and does nothing.
            when (cartViewModel.payStripData.value?.checkoutState) {
                CheckoutState.SELECT_ADDRESS -> {
                    activity?.let { QuickDeliveryLib.quickDeliverySDKCallback.openDefaultAddressSelection(it) }
                }

                CheckoutState.LOGIN -> QuickDeliveryLib.quickDeliverySDKCallback.openLoginPage()

                CheckoutState.NO_PAYMENT_OPTION -> launchPaymentInstrumentSheet()

                CheckoutState.PROCEED_TO_CHECKOUT -> {
                    // The selected default payment may be null, in which case proceedToPayClick
                    // opens the instrument sheet instead of validating the cart.
                    proceedToPayClick.invoke(cartViewModel.selectedDefaultPaymentInformation.value?.defaultPaymentInformation)
                }

                CheckoutState.COMPLETE_GIFTING_DETAILS -> {
                    // Gift details come from the latest cart response. If any level is null, the
                    // gifting screen still opens, with null fields.
                    val giftDetails = cartViewModel.cartResponseLd.value?.cartResponse?.cartData?.giftDetails
                    openGifting(
                        giftDetails?.pageUrl,
                        GiftingData(
                            ContactData(
                                giftDetails?.recipientMobileNumber
                            ),
                            MessagaData(
                                giftDetails?.message, giftDetails?.senderName
                            )
                        )
                    )
                }

                else -> {
                }
            }
        }

        override fun onDisabledCheckoutClicked() {}
    }

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> QdFragmentCartCalvizoBinding =
        QdFragmentCartCalvizoBinding::inflate

    /**
     * A cancelled payment posts SUCCESS to the cart status, and CartStatusObserver receives it.
     */
    override fun onPaymentCancelled() {
        cartViewModel.postCartStatusLD(CartStatus.SUCCESS)
    }

    override fun loadCart() {
        cartViewModel.loadCart()
    }

    /**
     * The cart keeps its state while the payment screens run; nothing to change here.
     */
    override fun onPaymentFlowStart() {
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.Cart
    }

    /**
     * Every cart visit reports the same instance id, the Cart screen event name.
     */
    override fun getScreenInstanceId(): String? {
        return ScreenEventName.Cart.event
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun onScreenVisible() {
        super.onScreenVisible()
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    override fun getCartViewModel(): CartViewModel {
        return cartViewModel
    }

    override fun showMessage(s: String) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }

    override fun getViewModel(): BaseViewModel {
        return cartViewModel
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return activity
    }

    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper =
        CartSpaceBetweenHelper(adapter)

    /**
     * The fetch happens only for a response flagged isFirstCall, so later cart refreshes do not
     * fetch the default method again. The observer uses viewLifecycleOwner, so this callback must
     * arrive after the view exists.
     */
    override fun onPaymentsClientReady(paymentsClient: PaymentsClient) {
        cartViewModel.cartResponseLd.observe(viewLifecycleOwner) { result ->
            if (result.isFirstCall) {
                fetchDefaultPaymentMethod(
                    additionalParams = result.cartResponse.cartData?.paymentOptionsDetails?.additionalParams
                )
            }
        }
    }

    override fun setupViews() {
        super.setupViews()

        // productIds is a comma-separated list, for example "12,34" adds 12 and 34.
        // Entries are trimmed, and any non-numeric entry, including the single empty entry
        // produced by splitting an empty string, is skipped.
        initialQueryParams?.productIds?.run {
            QuickDeliveryLib.cartDBManager.addItemsToCartUsingProductIdsFromDeeplink(ArrayList(split(",").mapNotNull { it.trim().toIntOrNull() }))
        }

        // This first access builds baseRvView, whose RecyclerView lookup needs the view that now
        // exists.
        baseRvView.init()

        binding.cartRv2.itemAnimator = CartItemAnimator()

        // Every observer here is bound to viewLifecycleOwner. Each one stops when the view is
        // destroyed, so a recreated view does not stack duplicates.
        cartViewModel.payStripData.observe(
            viewLifecycleOwner,
            CheckoutStateObserver(this)
        )

        // Local cart rows have two observers: this one for the empty state, and the footer
        // observer registered at the end.
        QuickDeliveryLib.cartDBManager.cartItemsLiveData.observe(
            viewLifecycleOwner,
            CartEmptyStateObserver(this, activity)
        )

        cartViewModel.cartStatusLd.observe(
            viewLifecycleOwner,
            CartStatusObserver(this)
        )

        cartViewModel.cartResponseLd
            .observe(viewLifecycleOwner, CartResultObserver(this))

        cartViewModel.lastCartResponseLd.observe(
            viewLifecycleOwner,
            OrderStatusObserver(this)
        )

        cartViewModel.printResponseLd.observe(
            viewLifecycleOwner,
            PrintResultObserver(
                this
            )
        )

        // A print-order event is tracked on every view setup, whether or not a print result ever
        // arrives.
        val printEventData = hashMapOf<String, Any?>(
            "event_name" to AnalyticsEvent.PrintOrderTriggered.event
        )
        try {
            printEventData["event_name"]?.let {
                AnalyticsManager.trackEvent(TrackingEvent(it as String, printEventData))
            }
        } catch (e: Exception) {
            AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
        }

        cartViewModel.giftCartResponseLd
            .observe(viewLifecycleOwner, GiftCartResponseObserver(this))

        BackgroundServiceManager.backgroundStateLiveData.observe(
            viewLifecycleOwner,
            BackgroundServiceObserver(this)
        )

        // The checkout colour comes from the theme of the strip's own context, and the strip's
        // taps go to checkoutListener.
        binding.checkoutPaymentStrip.run {
            val context = binding.checkoutPaymentStrip.context
            setCheckoutBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, context))
            setActionListener(checkoutListener)
        }

        // Changes in the sticky header are passed to the toolbar elevation listener.
        binding.stickyOverlay
            .getStickyView(StickyType.HEADER)
            .addStickyCallback(ToolbarElevationListener(this))

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            CartBackPressedCallback(this))

        // All padding becomes zero except the bottom, which is set to dimen_16 in pixels.
        binding.informationStripLayout.informationStrip.binding.root
            .setPadding(0, 0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16))

        // Asks the host for a single location update. Nothing is requested when no activity is
        // attached.
        activity?.let { QuickDeliveryLib.quickDeliverySDKCallback.requestLocationUpdate(it, CartLocationListener(this), LocationUpdateType.ONE_SHOT) }

        QuickDeliveryLib.cartDBManager.cartItemsLiveData.observe(
            viewLifecycleOwner,
            CartFragmentFooterObserver(this)
        )
    }

    /**
     * A validated cart starts the payment: the default instrument is fetched again with START_TXN,
     * whose observer opens the cancel sheet or the transaction.
     */
    fun onCartValidated() {
        // useCredits falls back to false when no default payment is selected.
        payWithDefaultInstrument(
            useCredits = cartViewModel.selectedDefaultPaymentInformation.value?.defaultPaymentInformation?.useCredits ?: false,
            action = PostFetchDefaultAction.START_TXN
        )
    }

    override fun applyCredits(credits: Boolean) {
        cartViewModel.applyCredits(credits)
    }

    override fun openPromotions() {
        // Whatever the promotions screen returns comes back through resultLauncher to the view
        // model.
        resultLauncher.launch(Intent(activity, PromotionsActivity::class.java))
    }

    override fun openGifting(pageUrl: String?, data: GiftingData?) {
        // The gifting data travels as a Serializable extra under "gifting_data_key"; a null value
        // still writes the key.
        resultLauncher.launch(
            Intent(activity, GiftingActivity::class.java)
                .putExtra("gifting_data_key", (data as Serializable?))
                .putExtra("pageUrl", pageUrl)
        )
    }

    /**
     * The footer impression is logged only while at least one of the three containers is not
     * VISIBLE. handleCheckout calls this just before showing them all, so the event marks the
     * footer appearing.
     */
    fun shouldTrackFooter() {
        if (!areContainersVisible()) {
            ImpressionAnalytics.trackImpression(
                hashMapOf(
                    "event_name" to AnalyticsEvent.CartFooterStripShown.event
                )
            )
        }
    }

    override fun handlePaymentSuccess() {
        cartViewModel.onPaymentCompletion()
    }

    /**
     * Returns an empty list until a cart response has arrived.
     */
    override fun getCancelSheetItems(): List<CartImageTextData> {
        return cartViewModel.cartResponseLd.value?.cartResponse?.let {
            PaymentUtils.getCartImageTextDataList(it)
        } ?: emptyList()
    }

    fun onOrderCompleted(s: String) {
        QuickDeliveryLib.orderCompletionHandler.onOrderCompleted()

        // cart_id is read before it is cleared below, so the event carries the completed cart's
        // id.
        val data = hashMapOf<String, Any?>(
            "event_name" to AnalyticsEvent.OrderCompleted.event,
            "cart_id" to PreferencesProvider.preferencesManager.getString("cart_id", ""),
            "price" to cartViewModel.cartAmount
        )
        try {
            data["event_name"]?.let {
                AnalyticsManager.trackEvent(TrackingEvent(it as String, data))
            }
        } catch (e: Exception) {
            AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
        }

        val context = requireContext()

        var finalDeeplink = s

        if(s.contains("track-order"))
            finalDeeplink = "$s&is_from_checkout=true"

        DeeplinkUtils.openDeeplink(context,
            CalvizoDeeplinkActionData(finalDeeplink))

        // The stored cart id and promo code are emptied, so the next cart starts without them.
        val preferencesManager = PreferencesProvider.preferencesManager
        preferencesManager.putString("cart_id", "")
        preferencesManager.putString("promo_code", "")
        // Reset the cart creation time
        synchronized(preferencesManager) {
            preferencesManager.preferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
        }

        // The local cart rows and print preferences are cleared last, after the deeplink has been
        // opened.
        QuickDeliveryLib.cartDBManager.clearCart()

        PrintCartManager.clearPrintPreferences()
    }

    /**
     * The address, payment and information containers always change together, and
     * areContainersVisible treats them as one unit.
     */
    fun setContainersVisibility(visibility: Int) {
        binding.cartAddressStripContainer.visibility = visibility
        binding.checkoutPaymentContainer.visibility = visibility
        binding.informationStripContainer.visibility = visibility
    }

    /**
     * True only when all three containers are VISIBLE. One INVISIBLE or GONE container makes it
     * false.
     */
    fun areContainersVisible(): Boolean {
        return binding.cartAddressStripContainer.visibility == View.VISIBLE &&
                binding.checkoutPaymentContainer.visibility == View.VISIBLE &&
                binding.informationStripContainer.visibility == View.VISIBLE
    }

    /**
     * The button spins when loading is forced, or while the payment SDK is enabled and client
     * initialization has not been attempted. For example, forceLoading false, SDK enabled and no
     * attempt yet gives true. The == true check treats a null from the callback as disabled.
     */
    fun updateCheckoutButton(forceLoading: Boolean) {
        binding.checkoutPaymentStrip.setCheckoutLoading(
            forceLoading ||
                    (calvizoCommonsKitCallback.isPaymentSdkEnabled() == true &&
                    !cartViewModel.isClintInitializationAttempted)
        )
    }

    fun handleAddressAction(actionItemData: ActionItemData?) {
        // Starts as "address" and becomes "gifting" only for gift address data. This value is the
        // click_source logged below.
        var actionType: String = "address"

        // A null action item, or any other action data, opens the default address selection.
        when (val actionData = actionItemData?.actionData) {
            is GiftAddressActionData -> {
                val deeplink = actionData.deeplink
                // Missing coordinates become 0.0 latitude and longitude, while the address object
                // itself is passed on unchanged, possibly null.
                openGifting(
                    deeplink,
                    GiftingData(
                        ContactData(actionData.recipientMobileNumber),
                        MessagaData(
                            actionData.message,
                            actionData.senderName
                        ),
                        LocationAndAddress(
                            LocationDetails(
                                actionData.address?.location?.latitude ?: 0.0,
                                actionData.address?.location?.longitude ?: 0.0,
                            ),
                            actionData.address
                        )
                    )
                )
                actionType = "gifting"
            }
            else -> {
                activity?.let { QuickDeliveryLib.quickDeliverySDKCallback.openDefaultAddressSelection(it) }
            }

        }

        val data = hashMapOf<String, Any?>(
            "event_name" to AnalyticsEvent.AddressWidget.event,
            "click_source" to actionType
        )

        try {
            data["event_name"]?.let {
                AnalyticsManager.trackEvent(
                    ClickEvent(it as String, data)
                )
            }
        } catch (e: Exception) {
            AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
        }

    }

    /**
     * Shows either the shimmer or the real strip, never both: true shows only the shimmer, false
     * only the strip.
     */
    fun setCheckoutStripVisible(visible: Boolean) {
        binding.checkoutPaymentStripShimmer.root.isVisible = visible
        binding.checkoutPaymentStrip.isVisible = !visible
    }

    /**
     * Fills the footer from pay-strip data. The checkout section is set only when checkoutData is
     * present. The payment section is shown only when a selected instrument exists; otherwise it
     * is hidden.
     */
    fun handleCheckout(
        checkoutData: PayStripData,
        showStripExtra: Boolean
    ) {
        val checkoutButtonData = checkoutData.checkoutData
        val paymentDetails = checkoutData.paymentSelection
            ?.instrument?.run {
                // An empty image URL falls back to the default payment icon string, and both
                // subtitles are passed through unchanged.
                with(PaymentUtils2) { toPaymentMethodData() }
                    .run {
                        GenericCartButton.GenericPaymentData(
                            imageUrl.takeIf { it.isNotEmpty() }
                                ?: ResourceUtils.getString(R.string.qd_default_payment_icon),
                            ResourceUtils.getString(R.string.qd_pay_using_text),
                            subtitle1,
                            subtitle2
                        )
                    }
            }

        // This must run before the containers are shown, because it checks whether they are still
        // hidden.
        shouldTrackFooter()

        setContainersVisibility(View.VISIBLE)
        setCheckoutStripVisible(false)

        binding.checkoutPaymentStrip.run {
            checkoutButtonData?.run {
                // Loading is not forced here, so the button still spins while payment client
                // initialization is pending.
                updateCheckoutButton(false)
                setCheckoutSection(this)
            }

            paymentDetails
                ?.let {
                    setPaymentHidden(false)
                    updatePaymentState(null, false)
                    setPaymentSection(it)
                }
                ?: setPaymentHidden(true)

            setExtraStripVisibility(showStripExtra)
        }
    }

    /**
     * While loading, the containers are hidden. When loading ends, fully visible containers stay
     * visible, and any other mix becomes GONE. For example, one INVISIBLE container makes all
     * three GONE until handleCheckout shows them.
     */
    fun updateLoadingState(showLoadingState: Boolean) {
        val containersVisible = areContainersVisible()
        setContainersVisibility(
            if (showLoadingState) View.GONE else if (containersVisible) View.VISIBLE else View.GONE
        )
        cartViewModel.setShimmerLoadingOverlay(showLoadingState)
        shimmerLoading = showLoadingState
    }

    /**
     * Returning true lets a changed item animate inside its existing ViewHolder, rather than
     * cross-fading between an old holder and a new one.
     */
    class CartItemAnimator : DefaultItemAnimator() {
        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }

    /**
     * Built on first access, which must come after the view exists: the RecyclerView lookup is
     * non-null asserted and throws when there is no view. The binding's loading and sticky
     * overlays go in alongside the cart's sticky and spacing helpers.
     */
    internal val baseRvView: BaseRecyclerViewInitializerImpl<CartResponse> by lazy {
        BaseRecyclerViewInitializerImpl(
            view?.findViewById<RecyclerView>(R.id.cart_rv2)!!,
            this,
            cartViewModel,
            RvUtils.getDefaultItemInteractions(cartViewModel),
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.loadingErrorOverlay,
            binding.stickyOverlay,
            CartStickyHelper(),
            spacingConfigHelper = CartParentSpacingConfigHelper()
        )
    }

    companion object {
        /**
         * Keeps the analytics cart id and the stored "cart_id" in step. A null or empty id sets
         * both to an empty string, and any other id is written to both.
         */
        @JvmStatic
        fun saveCartId(cartId: String?) {
            if (cartId.isNullOrEmpty()) {
                // Update analytics identification
                val cartAttributes = IdentificationManager.attributesHolder.cartAttributes
                cartAttributes.attributes.cartId = ""
                cartAttributes.syncAttributes()

                PreferencesProvider.preferencesManager.putString("cart_id", "")
            } else {
                // Update analytics identification
                val cartAttributes = IdentificationManager.attributesHolder.cartAttributes
                cartAttributes.attributes.cartId = cartId
                cartAttributes.syncAttributes()

                PreferencesProvider.preferencesManager.putString("cart_id", cartId)
            }
        }
    }
}
