/*
 * Shows the cart as a bottom-sheet dialog fragment. onAttach builds the payment client and the
 * cart, audio-player and audio-recording view models from the CartDataProvider. onCreateView
 * builds the layout and wires the close controls, and onActivityCreated sets up observers, views
 * and headers before telling the view model it is ready. Most members are getters and setters over
 * lateinit views and view holders that the BaseCartFragment contract exposes. Actions go either to
 * popups shown here or to CartFragmentViewModel.handleActionItem, and a successful online order
 * clears the cart and finishes the host activity.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.dine.history.orderDetails.view.CloseClickListener
import com.library.zomato.ordering.location.search.ui.LocationResultObserver
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.GoldActionHandler
import com.library.zomato.ordering.menucart.gold.views.GoldSnackBarPresenter
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.rv.viewholders.CloseButtonClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.utils.GlobalMinuteTimer
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.apiservice.ApiService
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetListener
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetActionListener
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.commons.common.CallbackObserver
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference

/**
 * Much of the state below is lateinit and filled only through the matching set... overrides, so
 * reading a getter before its setter has run throws UninitializedPropertyAccessException.
 */
class CartFragment : BaseBottomSheetProviderFragment(), BaseCartFragment, GenericSnippetActionListener,
    GenericBottomSheetListener {

    private lateinit var cartResHeaderBgImage: ZRoundedImageView

    private var pageHeader: ZHeaderSnippetType7? = null
    private lateinit var cartResHeaderSeparator: ZSeparator
    private var sourceTracking: String? = null

    /**
     * Kept only for the setLastUpdateTime and getLastUpdateTime overrides; nothing in this class
     * reads it otherwise.
     */
    private var lastUpdateTime = 0L

    private lateinit var cartConstraintLayout: ConstraintLayout
    private lateinit var closeButtonContainer: FrameLayout
    private lateinit var closeZButton: ZIconFontTextView

    /**
     * The JVM getter is renamed because the property's default getter, getCommunicator(), would
     * clash with the getCommunicator() override declared further down.
     */
    @get:JvmName("getCommunicatorValue")
    lateinit var communicator: CoreFeaturesInteractionListener
    private lateinit var cartLocation: CartLocationViewHolder
    private lateinit var bottomStickySnippetVH: CartLocationViewHolder
    private lateinit var stickyHeaderVH1: CartLocationViewHolder
    private lateinit var stickyHeaderVH2: CartLocationViewHolder
    private lateinit var stickyCartBillItemVH: CartBillItemViewHolder
    private lateinit var cartHeaderLocation: CartHeaderViewHolder
    private lateinit var cartScheduling: CartHeaderViewHolder
    /**
     * Both accessors are renamed for the same reason, since getOverlayView() and setOverlayView()
     * are also declared as overrides below.
     */
    @get:JvmName("getOverlayViewValue") @set:JvmName("setOverlayViewValue")
    lateinit var overlayView: NitroOverlay<NitroOverlayData>
    private lateinit var paymentFailureView: PaymentsSectionViewHolder
    private lateinit var smoothScroller: androidx.recyclerview.widget.LinearSmoothScroller
    var genericSnippetDialog: GenericSnippetDialogFragment? = null
    private lateinit var lottieSuccessConfettiView: ZLottieAnimationView
    private var goldSnackBarPresenter: GoldSnackBarPresenter? = null
    /**
     * Stays null unless the host activity implements CloseCartFragmentActions, which onAttach
     * checks.
     */
    private var closeCartActions: CloseCartFragmentActions? = null
    private val duplicateViewAnimator = DuplicateViewAnimatorImpl()

    private var resHeaderTopMargin: Int = 0
    private var overlayRequestCode = 0
    /**
     * Fallback height also used by setResHeaderMaxHeight whenever it is given a non-positive
     * value.
     */
    private var resHeaderMaxHeight: Int = 150

    private var cartFragmentViewModel: CartFragmentViewModel? = null
    private lateinit var adapter: UniversalAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var cartButton: NewCartButton
    private lateinit var schedulingHeader: View
    private lateinit var locationHeaderView: View
    private lateinit var locationView: View
    private lateinit var audioPlayerViewModel: AudioPlayerViewModel2
    private lateinit var bottomStickySnippetView: View
    private lateinit var bottomStickySnippetContainer: View
    private lateinit var stickyHeaderView1: View
    private lateinit var stickyHeaderView2: View
    private lateinit var stickyCartBillItemView: View
    private lateinit var stickyCartBillItemSeparator: View
    private lateinit var stickyHeaderSnippetType7: ZHeaderSnippetType7

    private lateinit var cartResHeaderLayout: ConstraintLayout
    private lateinit var cartResHeaderTitle: ZTextView
    private lateinit var cartResHeaderSubTitle: ZTextView
    private lateinit var cartResHeaderLeftButton: ZIconFontTextView

    private lateinit var audioRecordingViewModel: AudioRecordingViewModel2
    private lateinit var cartResHeaderRightButtonContainer: LinearLayout

    private lateinit var cartResHeaderRightIconsContainer: LinearLayout
    /**
     * Created in onAttach and replaced by refreshPaymentKit, which also pushes the new instance to
     * the view model and the promo singleton.
     */
    private var paymentClient: PaymentKit? = null

    private lateinit var cartResToggleButtonContainer: LinearLayout
    private var stickyHeadListener: StickyHeadContainer.Callback? = null
    /**
     * Its pending callbacks are removed and the reference cleared in onDestroy.
     */
    private var handler: Handler? = null
    override var scrollOffset = 0
    override var headerColor: com.zomato.ui.atomiclib.data.ColorData? = null
    override var isDeleting: Boolean = false

    lateinit var cartFloatingViewContainer: FrameLayout
    private lateinit var stickyHeadContainer: StickyHeadContainer
    /**
     * Share of screen height used by getMaxCartHeight to cap the sheet.
     */
    val heightRatio = 0.9

    /**
     * The same observer instances are returned on every call to getSecondaryEventObserver and
     * getEventObserver, so repeated registrations pass the same object.
     */
    private val cartMenuObserverHolder = CartMenuEventObserver(this, 3)
    private val cartDataObserverHolder = CartDataEventObserver(this, 0)

    override fun setCartResHeaderCloseButton(v: ZIconFontTextView) {
        closeZButton = v
    }

    fun getResHeaderMaxHeight(): Int = resHeaderMaxHeight

    override fun getStickyHeaderCallback(): StickyHeadContainer.Callback? = stickyHeadListener

    override fun onCartParamsUpdated(params: LinkedHashMap<Any, Any>) {
    }

    override fun getCartResHeaderSeparator(): ZSeparator = cartResHeaderSeparator

    /**
     * Matches the tag case-insensitively, so "CART_CHECKOUT_BUTTON_PAYMENT_VIEW" also finds the
     * button's container_data view; a null or any other tag yields null.
     */
    override fun findViewByTag(id: String?): View? = if (id.equals("cart_checkout_button_payment_view", true)) {
        getCartButton().findViewById(R.id.container_data)
    } else {
        null
    }

    override fun setHandler(value: Handler?) {
        handler = value
    }

    override fun setAdapter(value: UniversalAdapter) {
        adapter = value
    }

    override fun getStickyCartBillItemVH(): CartBillItemViewHolder = stickyCartBillItemVH

    override fun setCartResHeaderTitle(v: ZTextView) {
        cartResHeaderTitle = v
    }

    override fun setLocationHeaderView(value: View) {
        locationHeaderView = value
    }

    /**
     * Null when onAttach found no CartDataProvider, since the view model is only built in that
     * branch.
     */
    override fun getViewModel(): CartFragmentViewModel? = cartFragmentViewModel
    override fun getCartConstraintLayout(): ConstraintLayout = cartConstraintLayout

    override fun getSecondaryEventObserver(): androidx.lifecycle.Observer<Event> = cartMenuObserverHolder

    override fun getCartResHeaderRightIconsContainer(): LinearLayout = cartResHeaderRightIconsContainer
    override fun getPaymentFailureView(): PaymentsSectionViewHolder = paymentFailureView

    override fun setCartResHeaderLayout(value: ConstraintLayout) {
        cartResHeaderLayout = value
    }

    override fun setStickyCartBillItemView(value: View) {
        stickyCartBillItemView = value
    }

    override fun setCartResHeaderSeparator(separator: ZSeparator) {
        cartResHeaderSeparator = separator
    }

    override fun getStickyCartBillItemView(): View = stickyCartBillItemView

    override fun setCartResHeaderRightIconsContainer(layout: LinearLayout) {
        cartResHeaderRightIconsContainer = layout
    }

    override fun getLocationView(): View = locationView

    /**
     * Null whenever the view model is null, so callers must handle a missing mode.
     */
    override fun getCartMode(): CartMode? = getViewModel()?.cartRepo?.cartMode

    override fun setCartResHeaderSubTitle(value: ZTextView) {
        cartResHeaderSubTitle = value
    }

    override fun getStickyHeaderListener(): StickyHeadContainer.Callback? = getStickyHeaderCallback()

    override fun showToast(localizedMessage: String?) {
        // Null, empty or whitespace-only messages show no toast at all.
        if (!localizedMessage.isNullOrBlank()) {
            Toast.makeText(getCartContext(), localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getBottomStickySnippetContainer(): View = bottomStickySnippetContainer
    /**
     * Returns without showing anything if the fragment is detached or its activity is finishing or
     * destroyed, because showing on a dead fragment manager would fail.
     */
    override fun showGenericBottomSheet(data: GenericBottomSheetData) {
        if (!isAdded) {
            return
        }

        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Avoid opening another bottom sheet if one is already open.
        if (childFragmentManager.findFragmentByTag("GenericBottomSheetV2") != null) {
            return
        }

        // The fixed tag is what the duplicate check above searches for, so both must stay the same
        // string.
        val bottomSheetBuilder = GenericBottomSheetV2.newInstance(data)
        bottomSheetBuilder.show(
            childFragmentManager,
            "GenericBottomSheetV2"
        )
    }

    override fun getViewRenderers(): ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> =
        getDefaultViewRenderers()

    override fun getStickyHeaderView1(): View = stickyHeaderView1
    override fun setStickyCartBillItemSeparator(v: View) {
        stickyCartBillItemSeparator = v
    }

    override fun setLottieSuccessConfettiView(v: ZLottieAnimationView) {
        lottieSuccessConfettiView = v
    }

    override fun getSourceTag(): String? = sourceTracking

    override fun onCheckedChanged(isChecked: Boolean) {}

    override fun setBottomStickySnippetView(value: View) {
        bottomStickySnippetView = value
    }

    override fun onItemAdded(itemAdded: Boolean) {}

    override fun setLocationView(value: View) {
        locationView = value
    }

    /**
     * For a 2000 px screen this gives (2000 * 0.9).toInt() = 1800 px.
     */
    override fun getMaxCartHeight(): Int = (ViewUtils.getScreenHeight() * heightRatio).toInt()
    override fun setCartResHeaderLeftButton(v: ZIconFontTextView) {
        cartResHeaderLeftButton = v
    }

    override fun onSinglePairingChanged(isSinglePairing: Boolean, data: GenericBottomSheetData?) {}

    override fun getLottieSuccessConfettiView(): ZLottieAnimationView = lottieSuccessConfettiView
    override fun getAudioRecordingViewModel(): AudioRecordingViewModel2 = audioRecordingViewModel

    override fun setCartButton(value: NewCartButton) {
        cartButton = value
    }

    override fun getStickyHeaderSnippetType7(): ZHeaderSnippetType7 = stickyHeaderSnippetType7
    override fun onItemCheckedChanged(resId: Int, isChecked: Boolean) {}

    override fun getCartHeaderLocation(): CartHeaderViewHolder = cartHeaderLocation

    override fun getBottomStickySnippetView(): View = bottomStickySnippetView

    override fun getEventObserver(): androidx.lifecycle.Observer<Event> = cartDataObserverHolder
    override fun getRecyclerView(): RecyclerView = recyclerView
    fun getResHeaderTopMargin(): Int = resHeaderTopMargin
    override fun getCartResHeaderLeftButton(): ZIconFontTextView = cartResHeaderLeftButton

    override fun getCartButton(): NewCartButton = cartButton

    override fun setSchedulingHeader(value: View) {
        schedulingHeader = value
    }

    override fun setStickyHeaderVH2(value: CartLocationViewHolder) {
        stickyHeaderVH2 = value
    }

    override fun setStickyHeaderSnippetType7(t: ZHeaderSnippetType7) {
        stickyHeaderSnippetType7 = t
    }

    fun setGoldSnackBarPresenter(presenter: GoldSnackBarPresenter?) {
        goldSnackBarPresenter = presenter
    }

    override fun getGoldSnackBar(): GoldSnackBarPresenter? = goldSnackBarPresenter

    fun setResHeaderTopMargin(pxToDp: Int) {
        resHeaderTopMargin = pxToDp
    }

    override fun setOverlayView(data: NitroOverlay<NitroOverlayData>) {
        overlayView = data
    }

    override fun getCartResHeaderTitle(): ZTextView = cartResHeaderTitle

    override fun getOverlayView(): NitroOverlay<NitroOverlayData> = overlayView
    fun setOverlayRequestCode(value: Int) {
        overlayRequestCode = value
    }

    override fun getStickyHeaderView2(): View = stickyHeaderView2
    override fun raiseOverlayView() {
        // Lifts the overlay by the loose spacing dimension along Z so it draws above sibling
        // views.
        getOverlayView().translationZ = ResourceUtils.getDimension(R.dimen.sushi_spacing_loose).toFloat()
    }

    override fun getCartLocation(): CartLocationViewHolder = cartLocation

    override fun showCustomAlertPopup(data: CustomAlertPopupData) {
        val context = context ?: return
        // The popup is shown only while the activity is alive and not finishing and this fragment
        // is visible; otherwise nothing is shown and no unlock is reported.
        if (activity != null && activity?.isFinishing?.not() == true && isVisible) {
            // The popup utility receives the activity through a WeakReference, so it does not keep
            // the activity alive.
            val holder = WeakReference<Activity>(activity)
            BaseAlertPopupUtils.showCustomAlertPopup(
                "Orderly",
                holder,
                data,
                getLottieSuccessConfettiView().takeIf { cartFragmentViewModel?.shouldShowConfetti() == true },
                null
            )
            // Reported to the repository only after the popup call, so an offer counts as shown
            // only when the guard above passed.
            cartFragmentViewModel?.cartRepo?.onOfferUnlockPopupShown(data)
        }
    }

    /**
     * "place_order" ignores the passed data and runs the next action held in the view model's
     * current cart button data; that step is skipped when the button data is not a
     * NewCartButton.CartButtonData. Any other non-null action goes to handleActionItem, and a null
     * action does nothing.
     */
    override fun handleCartAction(actionItemData: ActionItemData?) {
        if (actionItemData?.actionType == "place_order") {
            cartFragmentViewModel?.apply {
                (cartButtonData?.value as? NewCartButton.CartButtonData)?.let { cartPageMetaData ->
                    performNextAction(cartPageMetaData.nextActionType, cartPageMetaData)
                }
            }
        } else {
            actionItemData?.let {
                cartFragmentViewModel?.apply {
                    handleActionItem(actionItemData, null)
                }
            }
        }
    }

    override fun getCartAdapter(): UniversalAdapter = getAdapter()
    override fun setLastUpdateTime(value: Long) {
        lastUpdateTime = value
    }

    override fun setStickyHeadContainer(value: StickyHeadContainer) {
        stickyHeadContainer = value
    }

    override fun getSmoothScroller(): androidx.recyclerview.widget.LinearSmoothScroller = smoothScroller

    /**
     * Every observer is tied to viewLifecycleOwner, so each one stops when the view is destroyed
     * and is added again the next time the view is set up.
     */
    override fun setupObservers() {
        setupBaseObservers()

        getCommunicator().getCartEvent()?.observe(viewLifecycleOwner, CommunicatorEventObserver(this, 0))

        // On a successful online order: mark the preference flag, run the success animation, hand
        // the response to the order-success handling, clear the cart, then finish the activity.
        cartFragmentViewModel?.onlineOrderEvent?.observe(
            viewLifecycleOwner,
            com.zomato.commons.common.EventObserver<MakeOnlineOrderResponse> { response ->
                context?.let { ctx ->
                    BasePreferencesManager.putBoolean("is_from_cart_make_order", true)
                    cartFragmentViewModel?.applyOrderSuccessAnimation(response.orderSuccessData)
                    ZUtil.handleOrderSuccess(ctx, response, arguments?.getString("source_tracking"))
                }
                // With the multi-cart aerobar enabled, only this restaurant's cart is cleared by
                // resId and cart identifier; otherwise the cart is cleared by identifier alone.
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                    cartFragmentViewModel?.cartRepo?.let { dataProvider ->
                        ZUtilKT.clearMultiCart(
                            dataProvider.resId,
                            cartFragmentViewModel?.cartRepo?.cartIdentifier
                        )
                    }
                } else {
                    ZUtilKT.clearCart(cartFragmentViewModel?.cartRepo?.cartIdentifier)
                }
                activity?.finish()
            }
        )

        cartFragmentViewModel?.cartLocationData?.observe(
            viewLifecycleOwner,
            LocationResultObserver(this, 4)
        )

        cartFragmentViewModel?.tabFloatingData?.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 29)
        )

        cartFragmentViewModel?.animatorDataLiveData?.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // Animates only when both the data and the view model ask for it, then resets the
                // view-model flag so the same request cannot animate twice.
                if (data.shouldShowAnimation == true) {
                    if (cartFragmentViewModel?.shouldAnimateDuplicateView == true) {
                        duplicateViewAnimator.animateDuplicates(data)
                        cartFragmentViewModel?.shouldAnimateDuplicateView = false
                    }
                }
            }
        }

        cartFragmentViewModel?.scrollToItem?.observe(viewLifecycleOwner) { data ->
            scrollToItem(data)
        }
    }

    override fun setCartConstraintLayout(value: ConstraintLayout) {
        cartConstraintLayout = value
    }

    override fun getCartScheduling(): CartHeaderViewHolder = cartScheduling
    override fun getCommunicator(): CoreFeaturesInteractionListener = communicator
    override fun getAdapter(): UniversalAdapter = adapter
    override fun setStickyHeaderView1(value: View) {
        stickyHeaderView1 = value
    }

    override fun setCartResHeaderRightButtonContainer(layout: LinearLayout) {
        cartResHeaderRightButtonContainer = layout
    }

    override fun setStickyCartBillItemVH(value: CartBillItemViewHolder) {
        stickyCartBillItemVH = value
    }

    override fun setBottomStickySnippetVH(value: CartLocationViewHolder) {
        bottomStickySnippetVH = value
    }

    override fun setCartResToggleButtonContainer(layout: LinearLayout) {
        cartResToggleButtonContainer = layout
    }

    override fun getCloseCartActions(): CloseCartFragmentActions? = closeCartActions

    override fun getStickyHeadContainer(): StickyHeadContainer = stickyHeadContainer

    override fun getCartResHeaderSubTitle(): ZTextView = cartResHeaderSubTitle

    /**
     * Posted so the runnable runs after the view has been laid out and its measured size is known.
     */
    override fun fixDialogHeight(view: View) {
        view.post(DialogHeightRunnable(1, this, view))
    }

    override fun handleDeeplinkAction(actionData: DeeplinkActionData) {
        // getCartContext is used instead of the nullable context property; the deeplink opens with
        // no extra bundle.
        val context = getCartContext()
        Utils.openDeeplink(
            context,
            actionData.url,
            null
        )
    }

    override fun setCloseButtonContainer(value: FrameLayout) {
        closeButtonContainer = value
    }

    override fun getHandler(): Handler? = handler

    override fun getPageHeader(): ZHeaderSnippetType7? = pageHeader

    override fun setPaymentFailureView(value: PaymentsSectionViewHolder) {
        paymentFailureView = value
    }

    override fun getCartFragmentViewModel(): CartFragmentViewModel? = getViewModel()

    override fun getStickyHeaderVH2(): CartLocationViewHolder = stickyHeaderVH2

    fun setupHeaderViews() {
        initHeaderViews()
    }

    override fun setCartHeaderLocation(value: CartHeaderViewHolder) {
        cartHeaderLocation = value
    }

    /**
     * Non-positive values fall back to the default, e.g. 0 or -20 store 150 while 200 stores 200.
     */
    fun setResHeaderMaxHeight(value: Int) {
        resHeaderMaxHeight = if (value > 0) value else 150
    }

    override fun setBottomStickySnippetContainer(value: View) {
        bottomStickySnippetContainer = value
    }

    /**
     * With a null root or no goldSnackBarContainer in the layout, the presenter is left unchanged,
     * which before any earlier call means getGoldSnackBar returns null.
     */
    fun setupGoldSnackBar(rootView: View?) {
        rootView?.let {
            val goldSnackBarContainer = it.findViewById<View>(R.id.goldSnackBarContainer)
            goldSnackBarContainer?.let { container ->
                setGoldSnackBarPresenter(
                    GoldSnackBarPresenter(
                        container,
                        getViewModel(),
                        9
                    )
                )
            }
        }
    }

    fun setupCartViews() {
        initCartViews()
    }

    override fun getSchedulingHeader(): View = schedulingHeader

    override fun getCartLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    fun setupCartButtonViews() {
        initCartButtonViews()
    }

    override fun setRecyclerView(value: RecyclerView) {
        recyclerView = value
    }

    override fun setCartScheduling(value: CartHeaderViewHolder) {
        cartScheduling = value
    }

    /**
     * Gold actions that carry a GenericDialogData open a snippet dialog here; every other gold
     * action goes to GoldActionHandler with the current context and view model.
     */
    override fun handleGoldAction(action: GoldActionWithTrackingData) {
        val data = action.data?.actionItemData?.actionData
        if (data is GenericDialogData) {
            if (!isAdded) {
                return
            }
            val activity = activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            // The dialog is shown under the tag "CartFragment", so a second request while one is
            // open is ignored.
            if (childFragmentManager.findFragmentByTag("CartFragment") != null) {
                return
            }
            // The dialog is kept in genericSnippetDialog so that handleClickAction can dismiss it
            // later.
            genericSnippetDialog = GenericSnippetDialogFragment.newInstance(
                data,
                "Orderly"
            ).apply {
                this.show(
                    childFragmentManager,
                    "CartFragment"
                )
            }
        } else {
            GoldActionHandler.handleAction(
                context,
                cartFragmentViewModel,
                action
            )
        }
    }

    override fun onResHeaderUpdated(data: CartResHeader) {
        // No-op
    }

    override fun setSmoothScroller(value: androidx.recyclerview.widget.LinearSmoothScroller) {
        smoothScroller = value
    }

    override fun getPaymentKit(): PaymentKit? = paymentClient

    override fun setStickyHeaderCallback(value: StickyHeadContainer.Callback?) {
        stickyHeadListener = value
    }

    override fun getHostActivity(): FragmentActivity = requireActivity()

    override fun getCartResToggleButtonContainer(): LinearLayout = cartResToggleButtonContainer

    override fun getLastUpdateTime(): Long = lastUpdateTime
    /**
     * The order matters: the gold snack bar needs the created view, observers must exist before
     * the view model starts emitting, and onFragmentReady runs last, once views and headers are
     * built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupGoldSnackBar(view)
        setupObservers()
        setupCartViews()
        setupCartButtonViews()
        setupHeaderViews()
        getViewModel()?.onFragmentReady()
    }

    /**
     * The host context must implement CoreFeaturesInteractionListener, or attaching throws;
     * CloseCartFragmentActions is optional.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        communicator =
            context as? CoreFeaturesInteractionListener
                ?: throw Exception("CoreFeaturesInteractionListener not attached")
        if (activity is CloseCartFragmentActions) {
            closeCartActions = activity as CloseCartFragmentActions
        }
        // Without a CartDataProvider nothing below runs, so the view model and payment client stay
        // null and the two audio view models stay uninitialized.
        val cartIntentData = get(CartDataProvider::class.java)
        if (cartIntentData != null) {
            // A missing or non-CartMode "cart_mode" argument falls back to CartMode.FOREGROUND.
            val cartMode = arguments?.getSerializable("cart_mode") as? CartMode ?: CartMode.FOREGROUND
            paymentClient = createPaymentClient(
                context,
                cartIntentData.getMenuCartInitModelProvider().countryId.toString(),
                cartIntentData.getMenuCartInitModelProvider().serviceType
            )
            // The view model is scoped to this fragment through ViewModelProvider, so the
            // factory's arguments are used only when no instance is already stored for it.
            cartFragmentViewModel = ViewModelProvider(
                this,
                CartFragmentViewModel.Factory(
                    cartMode,
                    paymentClient!!,
                    cartIntentData
                )
            ).get(CartFragmentViewModel::class.java)
            audioPlayerViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
            // The recording view model gets the external cache directory path, which may be null,
            // and an ApiService built by RetrofitHelper.
            audioRecordingViewModel = ViewModelProvider(
                this,
                AudioRecordingViewModel.Factory(
                    context.externalCacheDir?.absolutePath,
                    RetrofitHelper.createApiService(
                        ApiService::class.java,
                        "Orderly"
                    )
                )
            ).get(AudioRecordingViewModel::class.java)
            if (cartFragmentViewModel != null) {
                arguments?.getBoolean("expanded", true)
            }
            // The shared promo payment model is pointed at the same payment kit and instrument,
            // and its payments data is reset to null.
            val cartPromoSingletonPaymentModel = CartPromoSingletonPaymentModel.getInstance()
            cartPromoSingletonPaymentModel?.let {
                with(it) {
                    this.paymentKit = this@CartFragment.paymentClient
                    paymentInstrument = cartIntentData.getPaymentDataProvider().paymentInstrument
                    paymentsData = null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent-background bottom-sheet style before the dialog is created,
        // which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBackgroundBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // createCartView must leave closeButtonContainer, closeZButton and cartConstraintLayout
        // assigned, because they are read right after it returns.
        val rootView = createCartView(container)
        with(closeButtonContainer) {
            visibility = View.VISIBLE
            setOnClickListener(CloseClickListener(this@CartFragment, 12))
        }
        AtomicViewUtils.setIconColor(closeZButton, ResourceUtils.getColor(R.color.sushi_black), null, null)
        closeZButton.setOnClickListener(CloseButtonClickListener(this, 5))
        // Announced as a button, as BaseMenuCustomizationFragment does for its close icon.
        AccessibilityUtils.markAsButton(closeZButton)
        // Clipping to the custom outline makes children draw inside the shape CartOutlineProvider
        // defines.
        cartConstraintLayout.outlineProvider = CartOutlineProvider()
        cartConstraintLayout.clipToOutline = true
        cartFloatingViewContainer = rootView.findViewById(R.id.cart_floating_view_container)
        // The dialog window gets the cart background colour; with no dialog or window this is
        // skipped.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                ResourceUtils.getColor(
                    R.color.cart_bottom_sheet_background
                )
            )
        )
        // Applies the base spacing dimension as the first spacing value, with 0 as the second, on
        // the root view.
        AtomicViewUtils.applySpacing(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0, rootView)
        return rootView
    }

    /**
     * Tells the communicator the cart is gone, then tears down the shared GlobalMinuteTimer: its
     * listeners are cleared, its pending callbacks removed and the instance set to null.
     */
    override fun onDestroy() {
        getCommunicator().onCartDestroyed()
        GlobalMinuteTimer.instance?.apply {
            listeners.clear()
            handler.removeCallbacksAndMessages(null)
            GlobalMinuteTimer.instance = null
        }
        // Pending callbacks on this fragment's own handler are removed before the reference is
        // dropped, so none can run after the fragment is destroyed.
        getHandler()?.removeCallbacksAndMessages(null)
        setHandler(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCartViewDestroyed runs after the superclass has destroyed the view.
        onCartViewDestroyed()
    }

    override fun getCartResHeaderLayout(): ConstraintLayout = cartResHeaderLayout

    override fun getCartResHeaderRightButtonContainer(): LinearLayout = cartResHeaderRightButtonContainer
    override fun setSourceTag(value: String?) {
        sourceTracking = value
    }

    override fun getBottomStickySnippetVH(): CartLocationViewHolder = bottomStickySnippetVH

    override fun setStickyHeaderVH1(value: CartLocationViewHolder) {
        stickyHeaderVH1 = value
    }

    override fun getStickyHeaderVH1(): CartLocationViewHolder = stickyHeaderVH1
    override fun setStickyHeaderView2(value: View) {
        stickyHeaderView2 = value
    }

    fun getOverlayRequestCode(): Int = overlayRequestCode
    override fun setCartLocation(value: CartLocationViewHolder) {
        cartLocation = value
    }

    override fun getStickyCartBillItemSeparator(): View = stickyCartBillItemSeparator
    override fun setCartResHeaderBgImage(value: ZRoundedImageView) {
        cartResHeaderBgImage = value
    }

    override fun getCartResHeaderBgImage(): ZRoundedImageView = cartResHeaderBgImage

    override fun setPageHeader(pageHeader: ZHeaderSnippetType7?) {
        this.pageHeader = pageHeader
    }

    override fun refreshPaymentKit() {
        // Does nothing when no CartDataProvider is available; requireContext throws if the
        // fragment is not attached.
        val cartIntentData = get(CartDataProvider::class.java)

        cartIntentData?.apply {
            val paymentClient =
                createPaymentClient(
                    requireContext(),
                    cartIntentData.getMenuCartInitModelProvider().countryId.toString(),
                    cartIntentData.getMenuCartInitModelProvider().serviceType
                )
            // The new client replaces the old one in the fragment, the view model, its repository
            // and the promo singleton, so all of them use the same instance.
            this@CartFragment.paymentClient = paymentClient

            cartFragmentViewModel?.let {
                it.paymentKit = paymentClient
                it.cartRepo.paymentSDKClient = paymentClient
            }
            CartPromoSingletonPaymentModel.getInstance()?.apply {
                this.paymentKit = paymentClient
                paymentInstrument = cartIntentData.getPaymentDataProvider().paymentInstrument
                paymentsData = null
            }
        }
    }

    /**
     * "dismiss_page" closes the snippet dialog and then handles the nested ActionItemData in its
     * actionData the same way; if that nested value is not an ActionItemData, the recursive call
     * gets null and does nothing.
     */
    override fun handleClickAction(actionItemData: ActionItemData?) {
        when (actionItemData?.actionType) {
            "dismiss_page" -> {
                genericSnippetDialog?.dismiss()
                handleClickAction((actionItemData.actionData as? ActionItemData))
                return
            }
            "remove_pro" -> {
                genericSnippetDialog?.dismiss()
                cartFragmentViewModel?.updateGoldPlan(null)
                return
            }
            "dismiss" -> {
                genericSnippetDialog?.dismiss()
                return
            }
        }
        // Types not matched above, including a null type, are forwarded to handleActionItem when
        // the action itself is non-null.
        actionItemData?.let {
            cartFragmentViewModel?.apply {
                handleActionItem(it, null)
            }
        }
    }

    override fun onResHeaderBound(data: CartResHeader) {
    }

    override fun getLocationHeaderView(): View = locationHeaderView
    override fun getFragmentContext(): Context = requireContext()
    override fun getAudioPlayerViewModel(): AudioPlayerViewModel2 = audioPlayerViewModel

    override fun setHeaderContainer(container: FrameLayout) {
    }

    override fun showTooltip(data: TooltipActionData) {
        // The bottom-sheet cart has no anchored tooltip view; nothing is drawn.
    }

    /**
     * The type is ignored; a blank message falls back to the title, e.g. ("", "Saved") shows
     * "Saved", and when both are blank no toast appears.
     */
    override fun showFeedback(type: Int, title: String, message: String) {
        showToast(message.ifBlank { title })
    }

    override fun onTextChanged(query: String) {
    }

    /**
     * Unlike the other sheets, this one is shown on the activity's fragment manager instead of
     * childFragmentManager, with the data passed under "init_model".
     */
    override fun openCartActionSheet(data: OpenCartActionBottomSheetData) {
        if (!isAdded) return
        CartActionBottomSheet().apply {
            arguments = Bundle().apply { putSerializable("init_model", data) }
        }.show(requireActivity().supportFragmentManager, "CartActionBottomSheet")
    }

    override fun showCustomCartPopup(data: CustomCartPopupData) {
    }

    override fun showCancellationPopup(data: CartBillItemPopupData) {
    }

    /**
     * The place-order popup runs its countdown; when it ends the order is placed.
     */
    override fun showOrderPlacePopup(data: OrderPlacePopupData, source: String, cancelTapTrackHelper: Any?) {
        // Does nothing when the fragment is detached; when the popup's countdown ends it calls
        // makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY) on the repository.
        if (!isAdded) return
        // A cancelTapTrackHelper that is not a MenuTracker is passed on as null.
        MakeOrderCancelDialogV2().with(
            data,
            { cartViewModel?.cartRepo?.makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY) },
            null,
            cancelTapTrackHelper as? MenuTracker
        ).show(childFragmentManager, "MakeOrderCancelDialogV2")
    }

    override fun showCancelDialog(data: Any, source: String, trackingData: Any?) {
    }

    companion object
}
