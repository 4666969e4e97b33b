/*
 * Hosts the gift card cart screen: it inflates the layout, binds its views, and gets a
 * GiftCartViewModelImpl through GiftCartViewModelFactory. It then observes that view model's
 * LiveData streams to drive the list, header, cart button, overlays, payment states, popups and
 * navigation. User input flows one way: snippet clicks, the cart button listener and activity
 * results all go into the view model. The view model answers only through the observed streams.
 * The viewModel field is shared by the adapter callbacks, the event bus listener and the
 * observers. Observers are registered before loadCart is called, and delayed handler work is
 * cancelled in onDestroyView.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.newpromos.repo.GiftCardPromoSingletonPaymentModel
import com.library.zomato.ordering.offerwall.view.PromoActivityV2
import com.library.zomato.ordering.utils.AddressChangeEvent
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartActionHandler
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.utils.UiHelpers
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventBusActionListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.models.NoCvvDetailsData
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

/**
 * Besides the usual fragment callbacks, this listens for page selection changes: deselection
 * re-applies the header's status bar inset and the status bar colour.
 */
class GiftCartFragment : ZomatoFragment(), FragmentVisibilityListener {
    /**
     * Set only in onViewCreated. Until then, clicks from the adapter and address-change events
     * reach no view model, because every call site uses a safe call.
     */
    var viewModel: GiftCartActionHandler? = null
    /**
     * Filled from the "init_model" argument, and null when that argument is missing or is not a
     * GiftCartRequestData.
     */
    private var requestData: GiftCartRequestData? = null
    /**
     * Built on the first read of adapter. If the fragment has no activity at that moment, an
     * adapter with an empty renderer list is made instead, and because the lazy value is cached,
     * that fallback stays for the fragment's life.
     */
    private val adapterLazy: Lazy<UniversalAdapter> = lazy {
        activity?.let { activity ->
            UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    object : SnippetInteractionProvider(
                        activity = activity,
                        interactionSource = "key_interaction_source_gift_cards"
                    ) {

                        //#region ImageTextSnippetDataType37 interactions
                        override fun onSnippetType37Clicked(
                            dataType: ActionItemData?,
                            data: ImageTextSnippetDataType37,
                        ) {
                            // A tap on the whole type 37 snippet forwards its click action.
                            // isFromPayment is false here, while the payment-driven paths in
                            // onViewCreated pass true.
                            viewModel?.onActionClicked(data.clickAction, isFromPayment = false)
                        }

                        override fun onSnippetType37RightButtonClicked(
                            dataType: ActionItemData?,
                            data: ImageTextSnippetDataType37?,
                        ) {
                            // The right button's action can be null when the snippet or its button
                            // is missing, and that null is passed on to the view model as is.
                            viewModel?.onActionClicked(data?.rightButton?.clickAction, isFromPayment = false)
                        }
                        //#endregion

                        //#region TextButtonType3 interactions
                        override fun onTextButtonType3Clicked(
                            data: ActionItemData?,
                        ) {
                            // Taps on the text button snippet and on its inner button both forward
                            // the same ActionItemData.
                            viewModel?.onActionClicked(data, isFromPayment = false)
                        }

                        override fun onTextButtonType3ButtonClicked(
                            data: ActionItemData?,
                        ) {
                            viewModel?.onActionClicked(data, isFromPayment = false)
                        }
                        //#endregion

                        //#region V2ImageTextSnippetType79 interactions
                        override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
                            // Snippet-level tap for type 79; the right-container button is handled
                            // separately below.
                            viewModel?.onActionClicked(data?.clickAction, isFromPayment = false)
                        }

                        override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
                            // Reaches through rightContainer to its button; any missing link
                            // yields a null action.
                            viewModel?.onActionClicked(data?.rightContainer?.button?.clickAction, isFromPayment = false)
                        }
                        //#endregion
                    }
                )
            )
        } ?: UniversalAdapter(arrayListOf<Any>())
    }
    /**
     * The first read happens in onViewCreated, when the RecyclerView is wired, so the activity is
     * attached and the snippet-builder path of adapterLazy is taken.
     */
    val adapter: UniversalAdapter
        get() = adapterLazy.value

    var headerLayout: LinearLayout? = null
    private var backArrowView: ZIconFontTextView? = null
    private var headerTitleView: ZTextView? = null
    private var payBillAnimContainer: View? = null
    /**
     * Receives the cart button data stream and the GiftCartButtonListener, and is also handed to
     * the progress animator.
     */
    var cartButton: GenericCartButton? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    private var errorTextView: ZTextView? = null
    private var refreshProgressContainer: LinearLayout? = null
    /**
     * Bound with whatever NitroOverlayData the view model emits, including null.
     */
    var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null
    var cartButtonContainer: LinearLayout? = null
    // The cart's slide-in has played for the current visible period.
    var isCartAnimationShown = false
    var handler: Handler? = null
    private var processingPaymentText: ZTextView? = null
    var paymentSuccessView: View? = null
    var noCvvFlowContainer: FrameLayout? = null
    /** The dim view behind the page overlay; hidden once the overlay shows a state of its own. */
    var overlayBackground: View? = null
    /**
     * A new handler is created for each success event that has a title. Its callbacks are dropped
     * in onDestroyView, so the delayed success step cannot run against a destroyed view.
     */
    private var postPaymentHandler: Handler? = null

    /**
     * Kept lazy so the findViewById lookups run on first use, after onViewCreated has assigned
     * payBillAnimContainer and cartButton. The views are wrapped in weak references, so the
     * animator does not hold them strongly.
     */
    private val cartActionAnimationLazy = lazy {
        DineActionProgressAnimator(
            ztvTextTitle = WeakReference(payBillAnimContainer?.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            pbProgressBar = WeakReference(payBillAnimContainer?.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            zbCancelButton = WeakReference(payBillAnimContainer?.findViewById<ZButton>(R.id.dineActionProgressCancel)),
            genericCartButton = WeakReference(cartButton),
            animationRootView = WeakReference(payBillAnimContainer)
        )
    }
    /**
     * Delegates to the lazy above; its first use is when startPlaceOrderProgress emits.
     */
    private val cartActionAnimation: DineActionProgressAnimator by cartActionAnimationLazy

    companion object {}

    private var isPaymentInProgress: Boolean = false

    val isCartVisible: Boolean
        get() = false

    override fun onFragmentSelected() {}

    /**
     * Installs a window insets listener on the root view that gives the header a top padding equal
     * to the system window top inset. The insets are returned unchanged, and the status bar is
     * then recoloured.
     */
    override fun onFragmentDeselected() {
        view?.setOnApplyWindowInsetsListener { _, insets ->
            headerLayout?.run {
                // Only the top padding changes; for example, an inset of 63 px gives the header a
                // top padding of 63 px while its left, right and bottom padding stay the same.
                setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)
            }
            insets
        }
        UiHelpers.setStatusBarColorResource(
            activity,
            R.color.sushi_indigo_050
        )
        (activity)?.run {
            // The status bar helper runs only while the activity is neither finishing nor
            // destroyed.
            if (!isFinishing and !isDestroyed) {
                StatusBarHelper.updateStatusBar(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is handed to the view model, including request code 601 from the checkout
        // launch below and codes sent through the startActivityForResult stream.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The event payload is ignored: any AddressChangeEvent makes the view model rebuild the cart
     * with null request data.
     */
    private val cartActionListener: EventBusActionListener =
        object : EventBusActionListener {
            override fun onEventReceived(Object: Any?) {
                viewModel?.updateCart(null)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view lifetime, so address
        // changes are still forwarded while the view is destroyed, as long as viewModel is set.
        EventBus.register(AddressChangeEvent, cartActionListener)
    }

    override fun onDestroy() {
        // Unregistered before super so the listener cannot fire during teardown.
        EventBus.unregister(AddressChangeEvent, cartActionListener)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_gift_cart, container, false)
    }

    override fun onDestroyView() {
        // Detaches the header's insets listener and cancels pending delayed work from both
        // handlers, so no posted callback touches views after this point.
        headerLayout?.setOnApplyWindowInsetsListener(null)
        postPaymentHandler?.removeCallbacksAndMessages(null)
        pendingHandler?.removeCallbacksAndMessages(null)
        pendingHandler = null
        // Clears the shared promo payment model when the view goes away.
        GiftCardPromoSingletonPaymentModel.instance = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same "init_model" key is used when the checkout observer passes a model to
        // PromoActivityV2.
        requestData = arguments?.getSerializable("init_model") as? GiftCartRequestData
        headerLayout = view.findViewById(R.id.llHeader)
        backArrowView = view.findViewById(R.id.toolbar_arrow_back)
        headerTitleView = view.findViewById(R.id.header_title)
        errorTextView = view.findViewById(R.id.userErrorText)
        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        payBillAnimContainer = view.findViewById(R.id.payBillAnimContainer)
        cartButton = view.findViewById(R.id.genericCartButton)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshProgressContainer = view.findViewById(R.id.refreshProgressContainer)
        nitroOverlay = view.findViewById(R.id.overlay)
        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        val pgFailure = view.findViewById<FrameLayout>(R.id.pg_failure)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)
        paymentSuccessView = view.findViewById(R.id.payment_success)
        noCvvFlowContainer = view.findViewById(R.id.no_cvv_flow_container)
        overlayBackground = view.findViewById(R.id.overlay_background)
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's ViewModelStore lives; the factory receives the fragment itself.
        val vm: GiftCartActionHandler = ViewModelProvider(
            this,
            GiftCartViewModelFactory(
                fragment = this
            )
        ).get(GiftCartViewModelImpl::class.java)
        this.viewModel = vm
        // Called before any observer is attached. Because LiveData hands its latest value to a new
        // observer, anything set here still reaches the UI once the observers below are
        // registered.
        vm.updateCart(requestData)

        // The emitted list is cast to UniversalRvData items and replaces the whole adapter
        // contents.
        vm.rvItemsLD.observe(viewLifecycleOwner) { onItemsUpdated(it as List<UniversalRvData>) }

        vm.nitroOverlayLD.observe(viewLifecycleOwner) { data ->
            nitroOverlay?.setItem(data)
        }

        // Each header emission re-sets the back listener and binds the title with text type 35; a
        // null title hides the view.
        vm.headerDataLD.observe(viewLifecycleOwner) {
            backArrowView?.setOnClickListener { activity?.onBackPressed() }
            headerTitleView?.let { title ->
                AtomicViewUtils.bindTextOrHide(
                    textView = title,
                    data = ZTextData.create(
                        type = 35,
                        text = it?.title
                    )
                )
            }
        }
        // A null emission is skipped, so the cart button keeps its previous binding.
        vm.getCartButtonDataLD().observe(viewLifecycleOwner) { it?.let { cartButton?.bindData(it) } }

        vm.openCardNoCvvFlow.observe(viewLifecycleOwner) { onOpenNoCvvLive(it) }
        vm.closeCardNoCvvFlow.observe(viewLifecycleOwner) { it: Void? -> onCloseNoCvvLive(it) }
        // When the response, its success data or the title is missing or empty, the success action
        // runs at once. Otherwise a success view with the title is shown, and the action runs two
        // seconds later.
        vm.paymentSuccessfulLD.observe(viewLifecycleOwner) { data ->
            val goldPaymentData = data as? GiftCartPaymentStatusResponse
            val paymentSuccessData = goldPaymentData?.getPaymentSuccessData()
            val title = paymentSuccessData?.getTitle()
            if (goldPaymentData == null || paymentSuccessData == null || title.isNullOrEmpty()) {
                viewModel?.onActionClicked(goldPaymentData?.getSuccessAction(), isFromPayment = true)
            } else {
                // A no-argument Handler uses the current thread's looper; LiveData observers run
                // on the main thread, so the delayed callback also runs there.
                postPaymentHandler = Handler()
                paymentSuccessView?.visibility = View.VISIBLE
                paymentSuccessView?.findViewById<ZTextView>(com.appsflyer.R.id.title)?.let { titleText ->
                    AtomicViewUtils.bindTextOrHide(
                        textView = titleText,
                        data = ZTextData.create(
                            type = 25,
                            colorResId = R.color.sushi_black,
                            textString = paymentSuccessData.getTitle()
                        )
                    )
                }
                postPaymentHandler?.run {
                    // The 2000 ms delay keeps the success message on screen before moving on;
                    // onDestroyView removes this callback if the view is torn down first.
                    postDelayed({ onPostPaymentSuccess(goldPaymentData) }, 2000)
                }
            }
        }

        // Each failure emission, null included, goes to the toast helper, which checks the
        // lifecycle itself.
        vm.paymentFailureLD.observe(viewLifecycleOwner) { showOrderPayFailedToast(it) }

        val liveEventData = vm.actionItemEvent
        // Each action is passed to the view model as a payment action first, then dispatched
        // through the click action handler only while the fragment is added and its activity is
        // alive.
        liveEventData.observe(viewLifecycleOwner) {
            viewModel?.onActionClicked(it, isFromPayment = true)
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        ZomatoClickActionHandler.dispatchClickAction(
                            data = it,
                            activity = this,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
        }

        // A null pair is ignored, and the activity is started only when both the intent and the
        // request code are present.
        vm.startActivityForResult.observe(viewLifecycleOwner) { pair ->
            val (intent, requestCode) = pair ?: return@observe
            if (intent != null && requestCode != null) startActivityForResult(intent, requestCode)
        }

        // A null value hides the processing overlay; any other value shows it and binds that text.
        vm.paymentInProgressLD.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                refreshProgressContainer?.visibility = View.GONE
            } else {
                refreshProgressContainer?.visibility = View.VISIBLE
                AtomicViewUtils.bindTextOrHide(
                    processingPaymentText,
                    data
                )
            }
        }

        vm.showToastLD.observe(viewLifecycleOwner) {
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        vm.startPlaceOrderProgress.observe(viewLifecycleOwner) {
            // Each non-null emission rebinds the progress animator, which builds its view
            // references on this first use.
            it?.let { cartActionAnimation.bind(it) }
        }

        vm.toggleCartButtonContainer.observe(viewLifecycleOwner) {
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        // Only an explicit true shows the container; false or null hides it.
                        cartButtonContainer?.visibility = if (it == true) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Emits the user-facing error string for the cart: a null or empty value hides the error
        // text, anything else shows it in white with text type 11.
        val cartDataLD = vm.paymentLD
        cartDataLD.observe(viewLifecycleOwner) {
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        errorTextView?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                        errorTextView?.let { userErrorView ->
                            AtomicViewUtils.bindTextOrHide(
                                userErrorView,
                                ZTextData.create(
                                    type = 11,
                                    text = TextData(it),
                                    colorResId = R.color.sushi_color_white,
                                )
                            )
                        }
                    }
                }
            }
        }

        val wgDataLD = vm.cartLD
        wgDataLD.observe(viewLifecycleOwner) {
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        // Only the right button's click action of each emission is used and
                        // dispatched; the rest of the data is not bound here.
                        it?.rightButtonData?.clickAction?.let {
                            ZomatoClickActionHandler.dispatchClickAction(
                                it,
                                activity = this,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }
        }

        val ckDataLD = vm.checkoutEvent
        ckDataLD.observe(viewLifecycleOwner) { model ->
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        val intent = Intent(context, PromoActivityV2::class.java)
                        intent.putExtra("init_model", model)
                        // The promo page opens with the model as "init_model" under request code
                        // 601, and its result comes back through onActivityResult to the view
                        // model.
                        startActivityForResult(intent, 601)
                    }
                }
            }
        }


        // The pair carries the popup data and a dismissible flag. True opens a themed popup with
        // no-op handlers; false or null uses the alert popup helper; a null popup shows nothing.
        vm.showAlertLiveEvent.observe(viewLifecycleOwner) { pair ->
            val first = pair?.first
            val isDismissible = pair?.second
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        if (isDismissible == true && first != null) {
                            AtomicDialogUtils.showPopup(
                                data = first,
                                context = ContextThemeWrapper(context, R.style.AppTheme),
                                actionHandler = {},
                                onDismiss = {}
                            )
                        } else if (first != null) {
                            BaseAlertPopupUtils.showAlertPopup("ExampleApp", this, this, first, null)
                        }
                    }
                }
            }
        }

        val orderSdkDataLD = vm.openRestaurantPageEvent
        orderSdkDataLD.observe(viewLifecycleOwner) {
            if (isAdded) {
                activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        // With a restaurant id, the page opens by id; without one, only the first
                        // value is passed. Nothing happens when OrderSDK has no activity message
                        // listener.
                        val resId = it.second
                        if (resId != null) {
                            OrderSDK.getInstance().activityMessageListener?.openRestaurantPageWithId(this, it.first, resId)
                        } else {
                            OrderSDK.getInstance().activityMessageListener?.openRestaurantPage(this, it.first)
                        }
                    }
                }
            }
        }

        val clickEventData = vm.clickActionEvent
        clickEventData.observe(viewLifecycleOwner) {
            // Null events are dropped, and this path dispatches with the activity's context
            // instead of the activity reference.
            if (it != null) {
                if (isAdded) {
                    activity?.run {
                        if (!isFinishing && !isDestroyed) {
                            ZomatoClickActionHandler.dispatchClickAction(
                                data = it,
                                context = context,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }
        }

        // Enlarges the cart payment area by 5 percent, with macro spacing on the left and femto
        // spacing on the other three sides.
        cartButton?.findViewById<View>(R.id.cl_cart_payment)?.run {
            scaleX = 1.05f
            scaleY = 1.05f
            with(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)) {
                setPadding(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                    this,
                    this,
                    this
                )
            }
        }
        recyclerView?.itemAnimator = ReusingItemAnimator()
        recyclerView?.let {
            // The span-config grid manager is held as a LinearLayoutManager.
            // recycleChildrenOnDetach returns its children to the pool when the list is detached
            // from the window.
            val manager: LinearLayoutManager =
                SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = GiftCartItemProvider(this))
            manager.recycleChildrenOnDetach = true
            it.layoutManager = manager
        }
        // This is the first read of adapter, so the lazy creation happens here with the activity
        // attached.
        recyclerView?.adapter = adapter
        recyclerView?.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        // The spacing, background and border decorations are added in this order, and RecyclerView
        // draws them in the same order.
        recyclerView?.addItemDecoration(SpacingItemDecoration(spacingProvider = GifCardsSpacingConfiguration(adapter = adapter)))
        recyclerView?.addItemDecoration(BackgroundDecoration(dataProvider = GiftCartSnippetHelper(this)))
        recyclerView?.addItemDecoration(BorderItemDecoration(borderLookup = GiftCartBorderHelper(this)))
        cartButton?.setActionListener(GiftCartButtonListener(this))
        payBillAnimContainer?.findViewById<ZProgressBar?>(R.id.dineActionProgressBar)?.let {
            AtomicViewUtils.setBackgroundWithStrokeDefaults(
                it,
                solidColor = it.resources.getColor(R.color.sushi_grey_200),
                cornerRadius = it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
                strokeColor = it.resources.getColor(R.color.sushi_grey_200),
                strokeWidth = it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        }
        // The load is requested last, once every observer, the adapter and the layout manager are
        // in place, so its results render straight away.
        viewModel?.loadCart()
    }

    private fun onItemsUpdated(list: List<UniversalRvData>) {
        adapter.replaceItems(list)
    }

    /**
     * The NoCvvDetailsData value is not read; an emission only reveals the container while the
     * activity is alive.
     */
    private fun onOpenNoCvvLive(aBoolean: NoCvvDetailsData?) {
        if (isAdded) {
            activity?.run {
                if (!isFinishing && !isDestroyed) {
                    noCvvFlowContainer?.visibility = View.VISIBLE
                }
            }
        }
    }

    private var pendingHandler: Handler? = null

    /**
     * Hides the container without the lifecycle checks used for opening it.
     */
    private fun onCloseNoCvvLive(aBoolean: Void?) {
        noCvvFlowContainer?.visibility = View.GONE
    }

    /**
     * Runs after the two-second delay. It checks again that the fragment is still added and the
     * activity alive, then fires the success action and hides the success view.
     */
    private fun onPostPaymentSuccess(data: GiftCartPaymentStatusResponse) {
        if (isAdded) {
            activity?.run {
                if (!isFinishing && !isDestroyed) {
                    viewModel?.onActionClicked(data.getSuccessAction(), isFromPayment = true)
                    paymentSuccessView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the failure title as a short toast, but only while the fragment is added and the
     * activity is neither finishing nor destroyed.
     */
    private fun showOrderPayFailedToast(paymentFailureData: PaymentFailureData?) {
        if (isAdded) {
            activity?.run {
                if (!isFinishing && !isDestroyed) {
                    val title = paymentFailureData?.title
                    Toast.makeText(this, title ?: "", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
