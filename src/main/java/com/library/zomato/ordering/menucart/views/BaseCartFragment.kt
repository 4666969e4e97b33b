/*
 * Declares the cart screen contract a cart fragment implements: abstract getters and setters for
 * its views, holders, view models and host, plus default methods that inflate the cart layout,
 * hand each view to the fragment, build the list and sticky holders, bind the view model's
 * LiveData to views and dialogs, and release them when the view is destroyed. The setup order
 * matters: inflateCartView must store the views before initCartViews wraps them in holders and
 * builds the adapter, and both before setupBaseObservers posts into them. Many defaults are
 * one-line aliases of a single accessor, so overriding that accessor changes all its aliases.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.views.GoldSnackBarViewHolder
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.menucart.rv.renderers.cart.ApplyPromoVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBillItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPaddingVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPromoAppliedRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPromoErrorRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSpecialInstructionsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartTipRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.utils.ActionItemListener
import com.zomato.android.zcommons.tabbed.data.FloatingViewType1Data
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.ui.lib.organisms.snippets.interactions.KeyboardActionCallback
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData

/**
 * The cart screen shared by the bottom-sheet cart (CartFragment) and the full-page cart
 * (CartFullPageFragment). The fragments hold the views and the view model; the members with a
 * body here build the views, bind the view model's live data to them and run the dialogs, using
 * only what the fragments expose.
 */
interface BaseCartFragment {

    // Views and holders held by the fragment.
    fun getAdapter(): UniversalAdapter
    /**
     * Set by setupRecyclerView; every list update below reads getAdapter, so none of them may run
     * before it.
     */
    fun setAdapter(adapter: UniversalAdapter)
    fun getCartAdapter(): UniversalAdapter
    fun getRecyclerView(): RecyclerView
    /**
     * Filled by inflateCartView from the layout's recycler view.
     */
    fun setRecyclerView(recyclerView: RecyclerView)
    fun getCartButton(): NewCartButton
    fun setCartButton(cartButton: NewCartButton)
    fun getCartConstraintLayout(): ConstraintLayout
    fun setCartConstraintLayout(layout: ConstraintLayout)
    fun setCloseButtonContainer(layout: FrameLayout)
    /**
     * The location header's holder, built in setupStickyHeaders; renderCartHeader binds it.
     */
    fun getCartHeaderLocation(): CartHeaderViewHolder
    fun setCartHeaderLocation(viewHolder: CartHeaderViewHolder)
    /**
     * The scheduling header's holder, also built in setupStickyHeaders.
     */
    fun getCartScheduling(): CartHeaderViewHolder
    fun setCartScheduling(viewHolder: CartHeaderViewHolder)
    fun getCartLocation(): CartLocationViewHolder
    fun setCartLocation(viewHolder: CartLocationViewHolder)
    /**
     * The bottom sticky snippet and both sticky headers use the location holder type as well, each
     * with its own instance.
     */
    fun getBottomStickySnippetVH(): CartLocationViewHolder
    fun setBottomStickySnippetVH(viewHolder: CartLocationViewHolder)
    fun getStickyHeaderVH1(): CartLocationViewHolder
    fun setStickyHeaderVH1(viewHolder: CartLocationViewHolder)
    fun getStickyHeaderVH2(): CartLocationViewHolder
    fun setStickyHeaderVH2(viewHolder: CartLocationViewHolder)
    fun getStickyCartBillItemVH(): CartBillItemViewHolder
    fun setStickyCartBillItemVH(viewHolder: CartBillItemViewHolder)
    fun getPaymentFailureView(): PaymentsSectionViewHolder
    fun setPaymentFailureView(view: PaymentsSectionViewHolder)
    fun getSchedulingHeader(): View
    fun setSchedulingHeader(view: View)
    fun getLocationHeaderView(): View
    fun setLocationHeaderView(view: View)
    fun getLocationView(): View
    fun setLocationView(view: View)
    fun getBottomStickySnippetView(): View
    fun setBottomStickySnippetView(view: View)
    fun getBottomStickySnippetContainer(): View
    fun setBottomStickySnippetContainer(view: View)
    fun getStickyHeaderView1(): View
    fun setStickyHeaderView1(view: View)
    fun getStickyHeaderView2(): View
    fun setStickyHeaderView2(view: View)
    fun getStickyCartBillItemView(): View
    fun setStickyCartBillItemView(view: View)
    fun getStickyCartBillItemSeparator(): View
    fun setStickyCartBillItemSeparator(view: View)
    fun getStickyHeaderSnippetType7(): ZHeaderSnippetType7
    fun setStickyHeaderSnippetType7(view: ZHeaderSnippetType7)
    fun getStickyHeadContainer(): StickyHeadContainer
    fun setStickyHeadContainer(container: StickyHeadContainer)
    fun getStickyHeaderListener(): StickyHeadContainer.Callback?
    fun getStickyHeaderCallback(): StickyHeadContainer.Callback?
    fun setStickyHeaderCallback(callback: StickyHeadContainer.Callback?)
    fun getCartResHeaderLayout(): ConstraintLayout
    fun setCartResHeaderLayout(layout: ConstraintLayout)
    fun getCartResHeaderTitle(): ZTextView
    fun setCartResHeaderTitle(view: ZTextView)
    fun getCartResHeaderSubTitle(): ZTextView
    fun setCartResHeaderSubTitle(view: ZTextView)
    fun getCartResHeaderLeftButton(): ZIconFontTextView
    fun setCartResHeaderLeftButton(view: ZIconFontTextView)
    fun setCartResHeaderCloseButton(view: ZIconFontTextView)
    fun getCartResHeaderSeparator(): ZSeparator
    fun setCartResHeaderSeparator(separator: ZSeparator)
    fun getCartResHeaderRightButtonContainer(): LinearLayout
    fun setCartResHeaderRightButtonContainer(layout: LinearLayout)
    fun getCartResHeaderRightIconsContainer(): LinearLayout
    fun setCartResHeaderRightIconsContainer(layout: LinearLayout)
    fun getCartResHeaderBgImage(): ZRoundedImageView
    fun setCartResHeaderBgImage(view: ZRoundedImageView)
    fun getCartResToggleButtonContainer(): LinearLayout
    fun setCartResToggleButtonContainer(layout: LinearLayout)
    fun getLottieSuccessConfettiView(): ZLottieAnimationView
    fun setLottieSuccessConfettiView(view: ZLottieAnimationView)
    fun getOverlayView(): NitroOverlay<NitroOverlayData>
    fun setOverlayView(overlay: NitroOverlay<NitroOverlayData>)
    /**
     * Nullable: setPageHeaderData does nothing when the fragment has no page header.
     */
    fun getPageHeader(): ZHeaderSnippetType7?
    fun setPageHeader(pageHeader: ZHeaderSnippetType7?)
    /**
     * Installed by setupRecyclerView as a CartSmoothScroller and reused by scrollToItem for every
     * jump.
     */
    fun getSmoothScroller(): LinearSmoothScroller
    fun setSmoothScroller(smoothScroller: LinearSmoothScroller)
    /**
     * Null when the fragment shows no gold snackbar; getGoldSnackBarViewHolder returns it
     * unchanged.
     */
    fun getGoldSnackBar(): GoldSnackBarViewHolder?
    fun getViewRenderers(): ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>

    // State, host and view models held by the fragment.
    fun getCartFragmentViewModel(): CartFragmentViewModel?
    fun getAudioPlayerViewModel(): AudioPlayerViewModel2
    fun getAudioRecordingViewModel(): AudioRecordingViewModel2
    fun getCartMode(): CartMode?
    fun getCartLifecycleOwner(): LifecycleOwner
    /**
     * Its result is also returned as the CartNavigator below, so CoreFeaturesInteractionListener
     * is a CartNavigator.
     */
    fun getCommunicator(): CoreFeaturesInteractionListener
    fun getCloseCartActions(): CloseCartFragmentActions?
    fun getHostActivity(): FragmentActivity?
    fun getFragmentContext(): Context?
    fun getHandler(): Handler?
    fun setHandler(handler: Handler?)
    /**
     * Backs lastToggleTime below; the value lives in the fragment.
     */
    fun getLastUpdateTime(): Long
    fun setLastUpdateTime(time: Long)
    fun getSourceTag(): String?
    fun setSourceTag(tag: String?)
    fun getMaxCartHeight(): Int
    fun getPaymentKit(): PaymentKit?
    fun getEventObserver(): Observer<Event>
    fun getSecondaryEventObserver(): Observer<Event>
    var scrollOffset: Int
    /**
     * Read by updateHeader; setupCartResHeader sets it from the header's background colour just
     * before painting.
     */
    var headerColor: ColorData?
    /** Set true by HandlerPostDelayed 1 s after the cart is paused for deletion; false otherwise. */
    var isDeleting: Boolean
    /**
     * The menu image queue that HandlerPostDelayed discards once the cart is being deleted. A guess:
     * no fragment keeps one in this version, so it is null unless an implementation provides it.
     */
    val zMenuPicassoFactory: com.library.zomato.ordering.menucart.helpers.ZMenuPicassoFactory?
        get() = null

    // Actions the fragment handles itself.
    fun fixDialogHeight(view: View)
    fun findViewByTag(tag: String?): View?
    fun showToast(message: String?)
    fun showCustomAlertPopup(data: CustomAlertPopupData)
    fun showGenericBottomSheet(data: GenericBottomSheetData)
    fun handleCartAction(data: ActionItemData?)
    fun handleClickAction(data: ActionItemData?)
    fun handleDeeplinkAction(actionData: DeeplinkActionData)
    fun handleGoldAction(action: GoldActionWithTrackingData)
    fun refreshPaymentKit()

    // Hooks that a fragment may fill in.
    fun setCartRoot(root: FrameLayout) {}
    fun setHeaderContainer(container: FrameLayout) {}
    fun setExtraTrackingData(hashMap: LinkedHashMap<*, *>) {}
    fun setKeyboardFooterLoading(isLoading: Boolean) {}
    fun updateCartRootMargin(margin: Int) {}
    fun updateResHeaderVisibility(dragState: Int, showHeader: Boolean) {}
    /**
     * onResHeaderBound runs at the end of every setupCartResHeader; onResHeaderUpdated runs only
     * when the entry was updateHeader(data), after the bound hook.
     */
    fun onResHeaderBound(data: CartResHeader) {}
    fun onResHeaderUpdated(data: CartResHeader) {}
    fun setupResHeaderRightButtons(data: CartResHeader) {}
    fun setupResHeaderRightIcons(data: CartResHeader) {}

    /**
     * Every view model use below goes through this getter; a null view model turns those calls
     * into no-ops.
     */
    val cartViewModel: CartFragmentViewModel?
        get() = getCartFragmentViewModel()

    fun cartViewModel(): CartFragmentViewModel? = cartViewModel

    fun getViewModel(): CartFragmentViewModel? = cartViewModel

    val cartNavigator: CartNavigator
        get() = getCommunicator()

    fun cartNavigator(): CartNavigator = cartNavigator

    /**
     * The same communicator, typed as the interaction listener.
     */
    fun cartInteractionHandler(): CoreFeaturesInteractionListener = getCommunicator()

    /**
     * The one-line members from here on are aliases; each forwards to one accessor, so a fragment
     * overrides the accessor to change them all.
     */
    fun hostActivity(): FragmentActivity? = getHostActivity()

    fun getComponentActivity(): FragmentActivity? = getHostActivity()

    val fragmentActivity: FragmentActivity?
        get() = getHostActivity()

    fun getCartContext(): Context? = getFragmentContext()

    fun contextOrNull(): Context? = getFragmentContext()

    val viewContext: Context?
        get() = getFragmentContext()

    val snippetAdapter: UniversalAdapter
        get() = getAdapter()

    val universalAdapter: UniversalAdapter
        get() = getAdapter()

    fun itemAdapter(): UniversalAdapter = getAdapter()

    fun getAdapterInstance(): UniversalAdapter = getAdapter()

    fun getCartRecyclerView(): RecyclerView = getRecyclerView()

    fun getCartItemsView(): RecyclerView = getRecyclerView()

    /**
     * When the list has no layout manager a new LinearLayoutManager is returned, but it is not set
     * on the list.
     */
    fun cartLayoutManager(): RecyclerView.LayoutManager = getRecyclerView().layoutManager ?: LinearLayoutManager(getFragmentContext())

    /**
     * The constraint layout, not the inflated root, which inflateCartView hands to setCartRoot
     * when it is a FrameLayout.
     */
    fun getRootView(): View = getCartConstraintLayout()

    val stickyHeaderView: View
        get() = getStickyHeaderView1()

    /**
     * The header layout's measured height, which is 0 before it has been laid out.
     */
    val headerHeight: Int
        get() = getCartResHeaderLayout().height

    fun getOverlay(): NitroOverlay<NitroOverlayData> = getOverlayView()

    val nitroOverlay: NitroOverlay<NitroOverlayData>
        get() = getOverlayView()

    /**
     * Null when the overlay has no parent or its parent is not a ViewGroup.
     */
    val overlayContainer: ViewGroup?
        get() = getOverlayView().parent as? ViewGroup

    /**
     * The cart button under other names; getCartButtonLayout returns it as a plain View.
     */
    fun getBottomBar(): NewCartButton = getCartButton()

    fun getCartButtonLayout(): View = getCartButton()

    fun getBottomContainer(): View = getBottomStickySnippetContainer()

    fun getBottomStickyLocationContainer(): View = getBottomStickySnippetContainer()

    fun getBottomStickyLocationView(): CartLocationViewHolder = getBottomStickySnippetVH()

    fun getBottomStickyTitleView(): View = getBottomStickySnippetView()

    fun getRailView(): View = getRecyclerView()

    /**
     * The cart header is the location header holder, while getHeaderView below is the scheduling
     * holder.
     */
    fun getCartHeaderView(): CartHeaderViewHolder = getCartHeaderLocation()

    fun getCartHeaderContainer(): View = getLocationHeaderView()

    fun getHeaderView(): CartHeaderViewHolder = getCartScheduling()

    fun getHeaderContainer(): View = getSchedulingHeader()

    fun getGoldSnackBarViewHolder(): GoldSnackBarViewHolder? = getGoldSnackBar()

    /**
     * The audio view models, named after what callers take from them.
     */
    fun getMaxAudioTimeProvider(): AudioPlayerViewModel2 = getAudioPlayerViewModel()

    fun getUploadUrlProvider(): AudioRecordingViewModel2 = getAudioRecordingViewModel()

    fun getNextActionHandler(): CartNavigator = cartNavigator

    /**
     * Looked up in the host activity's layout, so null when there is no host or the host has no
     * such view.
     */
    fun checkoutContainer(): FrameLayout? = getHostActivity()?.findViewById(R.id.no_cvv_flow_container)

    fun createPaymentClient(context: Context, countryId: String, serviceType: String?): PaymentKit =
        createPaymentsKit(context, countryId, serviceType)

    /**
     * A null service type becomes an empty string in the kit config; every call builds a new kit.
     */
    fun createPaymentsKit(context: Context, countryId: String, serviceType: String?): PaymentKit =
        PaymentKit(context, PaymentKitConfig(serviceType.orEmpty(), countryId))

    fun refreshPaymentClient() = refreshPaymentKit()

    fun handleDeeplink(actionData: DeeplinkActionData) = handleDeeplinkAction(actionData)

    /**
     * Shows the message as a plain toast; isError is not passed on.
     */
    fun showToast(message: String?, isError: Boolean) = showToast(message)

    fun showMessage(message: String?) = showToast(message)

    /**
     * Text wins; the resource string is used only when the text is null or empty and the id is
     * non-zero, e.g. (id, "") shows the resource string, while (0, "") shows "".
     */
    fun showMessage(messageId: Int, message: String?) =
        showToast(if (message.isNullOrEmpty() && messageId != 0) ResourceUtils.getString(messageId) else message)

    fun showAlertPopup(data: CustomAlertPopupData) = showCustomAlertPopup(data)

    /**
     * The time of the last keyboard toggle, kept in the fragment's last-update time.
     */
    var lastToggleTime: Long
        get() = getLastUpdateTime()
        set(value) = setLastUpdateTime(value)

    /**
     * An error in the edited field keeps the keyboard footer's save button disabled.
     */
    fun updateErrorState(hasError: Boolean) = setKeyboardFooterLoading(hasError)

    /**
     * Only a fragment that also implements KeyboardActionCallback reacts; any other ignores the
     * call.
     */
    fun handleKeyboardDone(shouldSave: Boolean) {
        (this as? KeyboardActionCallback)?.handleKeyboardAction(shouldSave)
    }

    fun raiseOverlayView() {
        // Lifts the overlay by the loose spacing dimension so it draws above the list and headers.
        getOverlayView().translationZ = ResourceUtils.getDimension(R.dimen.sushi_spacing_loose)
    }

    fun resetOverlayTranslationZ() {
        getOverlayView().translationZ = 0f
    }

    fun dismissOverlay() {
        // Hides the overlay but leaves its elevation as it was; handleOverlayType resets it when
        // hiding.
        getOverlayView().visibility = View.GONE
    }

    /**
     * An overlay type of 0 hides the overlay; any other type shows it above the list.
     */
    fun handleOverlayType(overlayType: Int, isToHide: Boolean) {
        getOverlayView().visibility = if (isToHide) View.GONE else View.VISIBLE
        // Visibility and elevation change together, so a later show is raised above the list
        // again.
        if (isToHide) resetOverlayTranslationZ() else raiseOverlayView()
    }

    fun scrollByOffset(offset: Int) {
        // Scrolls by pixels on the vertical axis only; a negative offset scrolls up.
        getRecyclerView().scrollBy(0, offset)
    }

    /**
     * Smooth-scrolls to the first item whose id matches the action's snippet id.
     */
    fun scrollToItem(data: ScrollToItemActionData?) {
        val id = data?.id ?: return
        // Rows that are not Identifiable never match; only the first matching row is used.
        val position = getAdapter().items.indexOfFirst { (it as? com.zomato.ui.atomiclib.data.interfaces.Identifiable)?.id == id }
        // No row with this id: nothing scrolls.
        if (position < 0) return
        // The shared scroller gets its target before each start; with no layout manager nothing
        // moves.
        getSmoothScroller().targetPosition = position
        getRecyclerView().layoutManager?.startSmoothScroll(getSmoothScroller())
    }

    fun scrollToInfoSectionEnd() {
        // An empty list gives -1 and is skipped.
        val lastPosition = getAdapter().itemCount - 1
        if (lastPosition >= 0) getRecyclerView().smoothScrollToPosition(lastPosition)
    }

    /** A tap on the cart's info message brings the info section at the end of the list into view. */
    fun onInfoMessageClicked() {
        scrollToInfoSectionEnd()
    }

    /** A tap forwarded to the cart page's button acts as a tap on the cart button. */
    fun onButtonTap() {
        // Goes through the button's performClick, so its click handling runs as for a real tap.
        getCartButton().performClick()
    }

    fun updateItems(cartMode: CartMode?, data: List<UniversalRvData>) {
        getAdapter().updateItems(data)
    }

    fun updateRvData(data: List<UniversalRvData>?) {
        // A null list leaves the rows as they are.
        data?.let { getAdapter().updateItems(it) }
    }

    /**
     * Puts the new order items, instructions and bill into the list in place of the old ones of
     * the same kind.
     */
    fun updateCartItems(
        cartMode: CartMode?,
        items: ArrayList<CartOrderItemData>,
        specialInstructions: Any?,
        billItem: Any?
    ) {
        // All current order rows are dropped; the other rows keep their order.
        val list = ArrayList<UniversalRvData>(getAdapter().items.filterNot { it is CartOrderItemData })
        // New rows go where the first old order row stood, e.g. header, order, order, bill becomes
        // header, new rows, bill; with no old order row they go at the end.
        val insertAt = getAdapter().items.indexOfFirst { it is CartOrderItemData }.takeIf { it >= 0 } ?: list.size
        list.addAll(insertAt.coerceAtMost(list.size), items)
        getAdapter().updateItems(list)
    }

    fun updateCartState(cartMode: CartMode?, shouldRefresh: Boolean) {
        // Only refreshes; false leaves the cart as it is.
        if (shouldRefresh) refreshCart()
    }

    /**
     * Shows the cart's floating view in [container]: a floating_view_type_1 payload is drawn by a
     * FloatingViewType1 whose actions go to the cart view model; any other payload, or none,
     * leaves the container empty.
     */
    fun setupFloatingView(container: FrameLayout?, data: TabFloatingViewData?) {
        // No container: nothing happens.
        container ?: return
        // Emptied first, so each call replaces the previous floating view.
        container.removeAllViews()
        val viewData = data?.data as? FloatingViewType1Data ?: return
        container.addView(FloatingViewType1(container.context).apply {
            interaction = object : ActionItemListener {
                override fun onActionItem(actionItemData: ActionItemData) {
                    // Taps go to the cart view model; with no view model they are dropped.
                    cartViewModel?.handleActionItem(actionItemData)
                }
            }
            setData(viewData)
        })
    }

    /**
     * A plain refresh: the flag false and no restaurant action text.
     */
    fun refreshCart() = refreshCart(false, null)

    fun refreshCart(removePickupRunnrLocation: Boolean, restaurantActionText: String?) {
        cartViewModel?.refreshCart(removePickupRunnrLocation, restaurantActionText)
    }

    fun refreshCartView() {
        // Rebinds every row without changing the list.
        getAdapter().notifyDataSetChanged()
    }

    fun loadRecommendations(cartMode: CartMode?) {
        // Whether recommendations are fetched is up to the view model.
        cartViewModel?.fetchRecommendationsIfNeeded()
    }

    fun updateCart(updateCartData: UpdateCartData, window: Window?) {
        // Only the new list is applied; a null list keeps the rows.
        updateRvData(updateCartData.list)
    }

    fun handleCartOrderItem(view: RecyclerView, data: CartOrderItemData) {
        // Rows match by the order item's item_id; only the first match is replaced and an unknown
        // id is ignored.
        val position = getAdapter().items.indexOfFirst {
            it is CartOrderItemData && it.orderItem.item_id == data.orderItem.item_id
        }
        if (position >= 0) getAdapter().setItemAt(position, data)
    }

    fun handleCartOrderUpdate(view: RecyclerView, data: CartOrderUpdateItemData) {
        // Unwraps the update and replaces the row as handleCartOrderItem does.
        handleCartOrderItem(view, data.cartOrderItemData)
    }

    fun updateLocation(locationData: CartLocationData?) {
        // No location data hides the location view.
        if (locationData == null) {
            getLocationView().visibility = View.GONE
            return
        }
        // Bound before it is shown, so it never appears with stale data.
        getCartLocation().bind(locationData)
        getLocationView().visibility = View.VISIBLE
    }

    fun setHeaderData(view: CartHeaderViewHolder, data: CartHeaderData?, container: View) {
        if (data == null) {
            container.visibility = View.GONE
            return
        }
        view.bind(data)
        container.visibility = View.VISIBLE
    }

    /**
     * Binds the location header holder and shows or hides the location header view.
     */
    fun renderCartHeader(data: CartHeaderData?) = setHeaderData(getCartHeaderView(), data, getCartHeaderContainer())

    fun setPageHeaderData(pageHeader: ZHeaderSnippetType7?, data: HeaderSnippetDataType7?) {
        pageHeader ?: return
        // Null data hides the header and leaves its old content in place.
        pageHeader.visibility = if (data == null) View.GONE else View.VISIBLE
        data?.let { pageHeader.setData(it) }
    }

    /**
     * Shows the restaurant header: title, subtitle, background colour and the right-hand buttons
     * and icons.
     */
    fun setupCartResHeader(data: CartResHeader?) {
        data ?: return
        getCartResHeaderTitle().setTextData(ZTextData.create(23, data.title))
        getCartResHeaderSubTitle().setTextData(ZTextData.create(13, data.subTitle))
        getCartResHeaderLeftButton().visibility = if (data.shouldShowLeftButton) View.VISIBLE else View.GONE
        // Both right-hand containers are emptied before the hooks add views, so repeated calls do
        // not stack views.
        getCartResHeaderRightButtonContainer().removeAllViews()
        getCartResHeaderRightIconsContainer().removeAllViews()
        setupResHeaderRightButtons(data)
        setupResHeaderRightIcons(data)
        // Stored before updateHeader, which reads it to paint the header.
        headerColor = data.bgColor
        updateHeader()
        // Runs last, once the header is filled and painted.
        onResHeaderBound(data)
    }

    /**
     * Uses the header LiveData's current value; with no view model or no value nothing happens.
     */
    fun initHeaderViews() = setupCartResHeader(cartViewModel?.cartHeader?.value)

    fun updateHeader(data: CartResHeader?) {
        data ?: return
        // setupCartResHeader already runs onResHeaderBound, so on this path both hooks run, bound
        // first.
        setupCartResHeader(data)
        onResHeaderUpdated(data)
    }

    /**
     * Paints the restaurant header with the current header colour.
     */
    fun updateHeader() {
        // No context: the colour stays unchanged.
        val context = getFragmentContext() ?: return
        // When getColorFromData gives null, the header is painted white.
        val color = com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, headerColor)
            ?: ResourceUtils.getColor(R.color.sushi_white)
        getCartResHeaderLayout().setBackgroundColor(color)
    }

    fun showTooltip(data: TooltipActionData)
    fun showFeedback(type: Int, title: String, message: String)
    fun onTextChanged(query: String)

    fun onCartCleared() {
        // Rows are cleared, then the host gets a back press; with no host only the rows go.
        getAdapter().clearItems()
        getHostActivity()?.onBackPressed()
    }

    fun setPaymentEnabled(isEnabled: Boolean) {
        // Enables or disables the whole cart button.
        getCartButton().isEnabled = isEnabled
    }

    fun handleFilterRadio(data: BottomStickySnippetData.FilterRadioSnippetData?) {
        // Any filter data shows the toggle container and none hides it; its content is not set
        // here.
        getCartResToggleButtonContainer().visibility = if (data == null) View.GONE else View.VISIBLE
    }

    fun handleGoldCard(data: GoldCardRVData?) {
        // Only the first gold card row is considered.
        val position = getAdapter().items.indexOfFirst { it is GoldCardRVData }
        when {
            // The row is removed when the data goes and replaced when it changes; data with no
            // existing row is not inserted.
            data == null && position >= 0 -> getAdapter().removeItemAt(position)
            data != null && position >= 0 -> getAdapter().setItemAt(position, data)
        }
    }

    fun saveSpecialInstructions(result: SpecialInstructionResult) {
        cartViewModel?.setSpecialInstructions(result, false)
    }

    /**
     * Shows the failure section with the failure's title and message, or hides it.
     */
    fun onPaymentFailure(shouldShow: Boolean, data: CartPaymentFailureData?) {
        val section = getPaymentFailureView()
        // Visibility is set first, so hiding returns before the texts are touched and they keep
        // their last values.
        section.itemView?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (!shouldShow) return
        section.titleView?.setTextData(ZTextData.create(23, data?.title))
        // The description is built from subtitle1 and message together.
        section.descriptionView?.setTextData(ZTextData.create(13, data?.subtitle1, data?.message))
    }

    fun openCartActionSheet(data: com.library.zomato.ordering.action.OpenCartActionBottomSheetData)
    fun showCustomCartPopup(data: CustomCartPopupData)
    fun showCancellationPopup(data: CartBillItemPopupData)
    fun showOrderPlacePopup(data: OrderPlacePopupData, source: String, cancelTapTrackHelper: Any?)
    fun showCancelDialog(data: Any, source: String, trackingData: Any?)

    fun trackAndShowDeliveryPopup(
        isEnabled: Boolean,
        threshold: Double,
        itemName: String,
        popupObject: PopupObject?,
        snippetType: DELIVERY_FEATURE_SNIPPET_TYPE
    ) {
        // Only the popup object reaches the view model; with none nothing happens.
        popupObject?.let { cartViewModel?.handlePopupObject(it) }
    }

    fun showCartDialog(data: CartDialogData) {
        // Each dialog kind gets its own button listener built on its data and this screen.
        showDialog(data.title, data.message, data.okText, data.cancelText, data.imageUrl, CartDialogActionButtonListener(data, this))
    }

    fun showNonAvailableDialog(data: CartNonAvailableDialogData) {
        showDialog(data.title, data.description, data.positiveButtonText, data.negativeButtonText, data.imageUrl, NonAvailableDialogListener(this, data))
    }

    fun showPaymentMethodNotApplicableDialog(data: CartPaymentMethodNotApplicableDialogData) {
        // This dialog has no image.
        showDialog(data.title, data.message, data.continueText, data.closeText, null, PaymentNotApplicableDialogListener(data, this))
    }

    /**
     * Shows a ZCustomDialog on the host activity; nothing is shown while the activity is finishing
     * or destroyed.
     */
    fun showDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        imageUrl: String?,
        listener: ZCustomDialog.DialogButtonListener?
    ) {
        // No host activity: no dialog.
        val activity = getHostActivity() ?: return
        // A dialog cannot attach its window to a finishing or destroyed activity, so it is
        // skipped.
        if (activity.isFinishing || activity.isDestroyed) return
        ZCustomDialog(activity).apply {
            show()
            setTitle(title)
            setMessage(message)
            setPositiveText(positiveText)
            setNegativeText(negativeText)
            // With no listener, a CartDialogButtonListener handles the buttons.
            setButtonListener(listener ?: CartDialogButtonListener())
        }
    }

    /**
     * Null unless the host activity implements MenuCustomisationViewActions.
     */
    fun menuCustomisationActions(): MenuCustomisationViewActions? = getHostActivity() as? MenuCustomisationViewActions

    val customisationActions: MenuCustomisationViewActions?
        get() = menuCustomisationActions()

    /**
     * Inflates the cart layout and hands each of its views to the fragment.
     */
    fun inflateCartView(container: ViewGroup?): View {
        // Inflates with the container's context when there is one, else the fragment's;
        // attachToRoot false leaves attaching the view to the caller.
        val view = LayoutInflater.from(container?.context ?: getFragmentContext()).inflate(R.layout.fragment_cart, container, false)
        (view as? FrameLayout)?.let { setCartRoot(it) }
        // Every view is found in the inflated layout and stored through its setter; the holders
        // and observers set up later read them back through the getters.
        setCartConstraintLayout(view.findViewById(R.id.cart_constraint_layout))
        setCloseButtonContainer(view.findViewById(R.id.close_button_container))
        setCartResHeaderCloseButton(view.findViewById(R.id.close_button))
        setRecyclerView(view.findViewById(R.id.recycler_view))
        setCartButton(view.findViewById(R.id.cart_button))
        setOverlayView(view.findViewById(R.id.overlay))
        setStickyHeadContainer(view.findViewById(R.id.sticky_head_container))
        setLottieSuccessConfettiView(view.findViewById(R.id.lottie_success_confetti))
        setCartResHeaderLayout(view.findViewById(R.id.cart_res_header))
        setCartResHeaderTitle(view.findViewById(R.id.cart_res_header_title))
        setCartResHeaderSubTitle(view.findViewById(R.id.cart_res_header_subtitle))
        setCartResHeaderLeftButton(view.findViewById(R.id.cart_res_header_left_button))
        setCartResHeaderSeparator(view.findViewById(R.id.cart_res_header_separator))
        setCartResHeaderRightButtonContainer(view.findViewById(R.id.cart_res_header_right_button_container))
        setCartResHeaderRightIconsContainer(view.findViewById(R.id.cart_res_header_right_icons_container))
        setCartResHeaderBgImage(view.findViewById(R.id.cart_res_header_bg_image))
        setCartResToggleButtonContainer(view.findViewById(R.id.cart_res_toggle_button_container))
        setHeaderContainer(view.findViewById(R.id.header_container))
        setSchedulingHeader(view.findViewById(R.id.scheduling_header))
        setLocationHeaderView(view.findViewById(R.id.location_header))
        setLocationView(view.findViewById(R.id.location_view))
        setBottomStickySnippetContainer(view.findViewById(R.id.bottom_sticky_snippet_container))
        setBottomStickySnippetView(view.findViewById(R.id.bottom_sticky_snippet))
        setStickyHeaderView1(view.findViewById(R.id.sticky_header_1))
        setStickyHeaderView2(view.findViewById(R.id.sticky_header_2))
        setStickyCartBillItemView(view.findViewById(R.id.sticky_cart_bill_item))
        setStickyCartBillItemSeparator(view.findViewById(R.id.sticky_cart_bill_item_separator))
        setStickyHeaderSnippetType7(view.findViewById(R.id.sticky_header_snippet_type_7))
        setPageHeader(view.findViewById(R.id.page_header))
        // The payment failure holder is built here, with a button callback on this screen, rather
        // than in setupStickyHeaders.
        setPaymentFailureView(PaymentsSectionViewHolder(view.findViewById(R.id.payment_failure_view), PaymentButtonCallback(this)))
        // Returned unattached, for the fragment to use as its view.
        return view
    }

    fun createCartView(container: ViewGroup?): View = inflateCartView(container)

    /**
     * Binds the holders of the sticky headers and the bottom sticky snippet to their views.
     */
    fun setupStickyHeaders() {
        // Both headers take a CartTimeSlotListener2; the location view, bottom snippet and sticky
        // headers each take their own CartLocationActionsListener.
        setCartHeaderLocation(CartHeaderViewHolder(getLocationHeaderView(), CartTimeSlotListener2(this)))
        setCartScheduling(CartHeaderViewHolder(getSchedulingHeader(), CartTimeSlotListener2(this)))
        setCartLocation(CartLocationViewHolder(getLocationView(), CartLocationActionsListener(this)))
        setBottomStickySnippetVH(CartLocationViewHolder(getBottomStickySnippetView(), CartLocationActionsListener(this)))
        setStickyHeaderVH1(CartLocationViewHolder(getStickyHeaderView1(), CartLocationActionsListener(this)))
        setStickyHeaderVH2(CartLocationViewHolder(getStickyHeaderView2(), CartLocationActionsListener(this)))
        // The bill item holder takes no listener.
        setStickyCartBillItemVH(CartBillItemViewHolder(getStickyCartBillItemView()))
    }

    fun setupRecyclerView() {
        // The adapter takes the renderers the fragment supplies, so the row types it can draw
        // depend on getViewRenderers.
        setAdapter(UniversalAdapter(getViewRenderers()))
        getRecyclerView().layoutManager = LinearLayoutManager(getFragmentContext())
        getRecyclerView().adapter = getAdapter()
        // Built after the adapter and reused by scrollToItem.
        setSmoothScroller(CartSmoothScroller(this, getFragmentContext()))
        // Each call adds one more scroll listener; onCartViewDestroyed clears them all.
        getRecyclerView().addOnScrollListener(BaseCartScrollListener(this))
    }

    fun initCartViews() {
        // Holders first, then the list.
        setupStickyHeaders()
        setupRecyclerView()
    }

    fun setupCartButton() {
        getCartButton().visibility = View.VISIBLE
        // The listener wraps this screen, so taps are handled through it.
        getCartButton().setClickListener(CartButtonClickListener(this))
    }

    fun initCartButtonViews() = setupCartButton()

    /** The cart button is what provides the menu button's texts; refresh() rebuilds them. */
    fun fetchMenuButtonTextProvider(): NewCartButton? = getCartButton()

    /**
     * A cart button state without the loader arrived (for the cart calculated for
     * calculateCartSource): the button leaves its loading look and can be tapped again.
     */
    fun handleCartButtonLoaded(calculateCartSource: String?, isLoading: Boolean) {
        // A loading button cannot be tapped; once loaded it is enabled again.
        getCartButton().setLoading(isLoading)
        getCartButton().isEnabled = !isLoading
    }

    fun getCartViewRenderers(): ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> {
        // One renderer per cart row type, each with a callback wrapping this screen; bill and
        // padding rows take none.
        val renderers = arrayListOf<ViewRenderer<*, *>>(
            CartHeaderVR(CartTimeSlotListener2(this)),
            CartOrderItemRenderer(CartItemActionListener(this)),
            CartSpecialInstructionsRenderer(SpecialInstructionsCallback(this)),
            CartPromoAppliedRenderer(PromoPopupCallback(this)),
            CartPromoErrorRenderer(StateCallback(this)),
            ApplyPromoVR(PopupActionCallback(this)),
            CartTipRenderer(TipCallback(this)),
            CartBillItemVR(),
            CartPaddingVR()
        )
        // The list holds renderers of several row types; the unchecked cast lets the adapter take
        // it as a list of universal renderers.
        @Suppress("UNCHECKED_CAST")
        return renderers as ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>
    }

    fun getDefaultViewRenderers(): ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> = getCartViewRenderers()

    /**
     * Binds the view model's live data to the views and dialogs of the cart.
     */
    fun setupBaseObservers() {
        // Every observer is tied to this owner, so it stops with the owner's lifecycle.
        val owner = getCartLifecycleOwner()
        // No view model: nothing is bound, not even the overlay.
        val vm = cartViewModel ?: return
        vm.headerData.observe(owner) { CartHeaderRenderCallback(this).invoke(it) }
        // The curated cart (CartStateMapper) fills the list.
        vm.cartSummarySource.observe(owner) { (it as? UpdateCartData)?.let { data -> UpdateCartListener(this).invoke(data) } }
        vm.cartButtonData.observe(owner, MenuFragmentObserver(this, 1))
        // The full loader's state (loading, the error view with its retry, hidden) on the cart's overlay.
        getOverlayView().setItem(NitroOverlayData())
        // The overlay gets an empty item before its click handler, so it has data before any
        // loader state arrives.
        getOverlayView().setOverlayClickInterface(CartOverlayListener(this))
        vm.showFullLoader.observe(owner) { OverlayTypeListener(this).invoke(it) }
        vm.cartLocationData.observe(owner) { CartLocationAction(this).invoke(it) }
        vm.headerSnippetData.observe(owner) { PageHeaderTypeCallback(this).invoke(it) }
        vm.nextActionData.observe(owner) { NextActionCallback(this).invoke(it) }
        vm.cartHeader.observe(owner) { CartHeaderListener(this).invoke(it) }
        vm.tooltip.observe(owner) { TooltipAction(this).invoke(it) }
        vm.goldElementData.observe(owner) { GoldElementAction(this).invoke(it) }
        vm.filterRadio.observe(owner) { FilterRadioListener(this).invoke(it) }
        // For the popup, dialog, recommendation and sheet streams, null values are skipped; the
        // other plain observers pass the value on as is.
        vm.customPopupEvent.observe(owner) { it?.let { data -> CustomCartPopupAction(this).invoke(data) } }
        vm.paymentMethodNotApplicableDialog.observe(owner) { it?.let { data -> CartPaymentNotApplicableAction(this).invoke(data) } }
        vm.oosRecommendation.observe(owner) { it?.let { data -> OosRecommendationListener(this).invoke(data) } }
        vm.cartBottomSheet.observe(owner) { it?.let { data -> OpenCartActionSheetListener(this).invoke(data) } }
        vm.horizontalPayloadData.observe(owner) { RecommendedRailListener(this).invoke(it) }
        vm.goldCardEvent.observe(owner) { BaseCartFragmentDefaultImpls42(this).invoke(it) }
        vm.clearCartEvent.observe(owner) { CartClearedListener(this).invoke(it) }
        vm.bottomSheetEvent.observe(owner) { it?.let { data -> showGenericBottomSheet(data) } }
        // A null action makes scrollToItem return at once.
        vm.scrollToItem.observe(owner) { scrollToItem(it) }
        // Kind 27 opens the order schedule selector with the posted init model and listener.
        vm.orderScheduleData.observe(owner, com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver(this, 27))
        vm.newUserLocationConfig.observe(owner, com.zomato.commons.common.EventObserver { NewUserLocationAction(this).invoke(it) })
        vm.locationSearchConfig.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls5(this).invoke(it) })
        vm.billItemPopup.observe(owner, com.zomato.commons.common.EventObserver { it?.let { data -> CancellationPopupCallback(this).invoke(data) } })
        vm.cartItemEvent.observe(owner, com.zomato.commons.common.EventObserver { CartOrderItemCallback(this).invoke(it) })
        vm.specialInstructionLiveData.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls41(this).invoke(it) })
        vm.uriEvent.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls46(this).invoke(it) })
        vm.paymentFailureLiveData.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls55(this).invoke(it) })
        // The payments kit's screens (payment options, a payment step) open for their result on the host.
        vm.intentLiveData.observe(owner) { it?.let { data -> StartActivityForResultAction(this).invoke(data) } }
        // Their results reach the cart through the menu cart host's view model.
        (getHostActivity() as? MenuCartActivity)?.viewModel?.getActivityResultEvent()?.observe(owner, com.zomato.commons.common.EventObserver {
            // Request code, result code and data are copied into an ActivityResultData for the
            // listener.
            ActivityResultListener(this).invoke(com.zomato.android.zcommons.baseClasses.ActivityResultData(it.requestCode, it.resultCode, it.data)) })
        vm.goldActionEvent.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls52(this).invoke(it) })
        vm.cancelDialog.observe(owner, com.zomato.commons.common.EventObserver { it?.let { data -> BaseCartFragmentDefaultImpls51(this).invoke(data) } })
        vm.goldPlanInitEvent.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls54(this).invoke(it) })
        vm.deeplinkAction.observe(owner, com.zomato.commons.common.EventObserver { DeeplinkAction(this).invoke(it) })
        vm.indexedTextEvent.observe(owner, com.zomato.commons.common.EventObserver { BaseCartFragmentDefaultImpls47(this).invoke(it) })
    }

    fun setupObservers() = setupBaseObservers()

    // Callbacks the cart screens may take; nothing happens unless a fragment overrides them.
    fun onCartParamsUpdated(params: LinkedHashMap<Any, Any>) {}

    fun onCheckedChanged(isChecked: Boolean) {}

    fun onItemAdded(itemAdded: Boolean) {}

    fun onSinglePairingChanged(isSinglePairing: Boolean, data: GenericBottomSheetData?) {}

    fun onItemCheckedChanged(resId: Int, isChecked: Boolean) {}

    /**
     * Drops what the views still hold once the fragment's view is gone.
     */
    fun onCartViewDestroyed() {
        // A null token matches everything, so every pending runnable and message on the handler is
        // dropped.
        getHandler()?.removeCallbacksAndMessages(null)
        getRecyclerView().clearOnScrollListeners()
        // Detaching the adapter lets its view holders go with the view.
        getRecyclerView().adapter = null
    }
}
