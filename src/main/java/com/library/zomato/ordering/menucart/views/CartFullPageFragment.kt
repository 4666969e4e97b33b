/*
 * Runs the cart as a full-screen fragment. On attach it builds a PaymentKit and a
 * CartFragmentViewModel from the host's MenuCartInitModel. On activity creation it sets up the
 * header, observers, sticky headers, recycler view and cart button, then asks the cart repository
 * to fetch the cart. Most members store and return views, view holders and helpers for the
 * BaseCartFragment interface; each lateinit getter throws if it is read before its setter has run.
 * Keyboard editing of the item keyed by paymentReference uses a bottom footer view: it goes to a
 * CartActionBottomSheet when one is added on the activity, otherwise to this fragment's own list.
 * A successful order deletes the stored cart and finishes the activity.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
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
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModel
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.observers.LocationSnappingDelegate
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.GoldActionHandler
import com.library.zomato.ordering.menucart.gold.views.GoldSnackBar
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.utils.GlobalMinuteTimer
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.apiservice.ApiService
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetEventListener
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogListener
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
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
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationDataProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.KeyboardFooterPayload
import com.zomato.ui.atomiclib.snippets.KeyboardFooterView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getScreenHeight
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setLayoutGravity
import com.zomato.ui.atomiclib.utils.updateMargins
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.ui.lib.organisms.snippets.interactions.KeyboardActionCallback
import com.zomato.ui.lib.snippets.ZIconWithTextView
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * The activity this attaches to must implement CoreFeaturesInteractionListener, or onAttach
 * throws. The dialog, bottom-sheet and keyboard callbacks below all send their work back into the
 * same view model and adapter.
 */
class CartFullPageFragment : BaseFragment(), BaseCartFragment, GenericSnippetDialogListener, GenericBottomSheetEventListener, KeyboardActionCallback {

    /**
     * Set from outside through setHandler. onDestroy removes all of its pending callbacks and
     * messages and then sets it to null.
     */
    private var handler: Handler? = null
    override var scrollOffset = 0
    override var headerColor: ColorData? = null
    override var isDeleting: Boolean = false
    /**
     * Only stored by setSourceTag and returned by getSourceTag; nothing in this class reads it.
     */
    private var sourceTag: String? = null
    private var lastUpdatedTime: Long = 0L
    /**
     * Created on every setupObservers call. It is registered on this fragment's lifecycle only
     * after locationSnappingLD emits, and onDestroy removes it.
     */
    var locationSnappingDelegate: LocationSnappingDelegate? = null
    /**
     * Plain holder behind setCartItemCount and getCartItemCount; no method here updates it from
     * the cart data.
     */
    private var cartItemCount: Int = 0
    private var cartPosition: Int = 0
    /**
     * The class also declares getCartFragmentViewModel() as an interface override. Without the
     * renamed JVM getter, the property getter and that function would compile to the same JVM
     * signature and clash.
     */
    @get:JvmName("getCartFragmentViewModelValue")
    var cartFragmentViewModel: CartFragmentViewModel? = null
    /**
     * Filled only by setAdapter. getAdapter, and therefore every keyboard payload update on this
     * fragment's own list, throws if it runs before the adapter is set.
     */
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
    private lateinit var cartRoot: FrameLayout
    private lateinit var cartResHeaderLayout: ConstraintLayout
    private lateinit var cartResHeaderTitle: ZTextView
    private lateinit var cartResHeaderSubTitle: ZTextView
    private lateinit var cartResHeaderLeftButton: ZIconFontTextView
    private lateinit var cartResHeaderSeparator: ZSeparator
    private lateinit var cartResHeaderRightButtonContainer: LinearLayout
    private lateinit var cartResHeaderRightIconsContainer: LinearLayout
    private lateinit var cartResHeaderBgImage: ZRoundedImageView
    private lateinit var cartResToggleButtonContainer: LinearLayout
    /**
     * updateResHeaderVisibility raises and lowers its elevation with the header;
     * resetOverlayTranslationZ sets its translationZ back to 0.
     */
    private lateinit var overlayView: NitroOverlay<NitroOverlayData>
    private lateinit var audioRecordingViewModel: AudioRecordingViewModel2
    /**
     * Created in onAttach and replaced by refreshPaymentKit. It stays null when no
     * MenuCartInitModel is available, and in that case no view model is created either.
     */
    private var paymentKit: PaymentKit? = null
    private var stickyHeaderCallback: StickyHeadContainer.Callback? = null
    /**
     * Used only from the animatorDataLiveData observer, and only while the view model's
     * shouldAnimateDuplicateView flag is set.
     */
    private val duplicateViewAnimator = DuplicateViewAnimatorImpl()
    /**
     * Defaults to 150. setScrollDuration never stores a non-positive value.
     */
    private var scrollDuration: Int = 150
    private var pageHeader: ZHeaderSnippetType7? = null
    /**
     * Assigned in onAttach from the host context. onDestroy, onDetach and setupObservers call it,
     * so a host without the interface fails at attach time, before any of those calls.
     */
    private lateinit var communicator: CoreFeaturesInteractionListener
    /**
     * Returned by getEventObserver. Each time the LiveData it is attached to emits, the whole cart
     * is fetched again through the repository; nothing happens while the view model is null.
     */
    private val eventObserver = Observer<Event> {
        cartFragmentViewModel?.cartRepo?.fetchCart()
    }

    /**
     * Returned by getSecondaryEventObserver. Each emission rebuilds the payment kit and pushes it
     * to the view model and the promo singleton.
     */
    private val secondaryEventObserver = Observer<Event> {
        refreshPaymentKit()
    }

    /**
     * Looked up in onViewCreated from the inflated layout; reading it earlier throws.
     */
    lateinit var floatingViewContainer: FrameLayout
    /**
     * Must be set through setCloseButtonContainer while the view is inflated, because onCreateView
     * hides it right after inflateCartView returns.
     */
    private lateinit var closeButtonContainer: FrameLayout
    private lateinit var cartConstraintLayout: ConstraintLayout
    private lateinit var stickyHeadContainer: StickyHeadContainer

    companion object {}

    /** Names this screen for the crystal height update (ImageCornerRunnable kind 7). */
    val fragmentName: String = "CartFullPageFragment"

    /**
     * These view holders are filled only through their setters and returned by matching getters;
     * each getter throws until its setter has run.
     */
    private lateinit var cartLocation: CartLocationViewHolder
    private lateinit var bottomStickySnippetVH: CartLocationViewHolder
    private lateinit var stickyHeaderVH1: CartLocationViewHolder
    private lateinit var stickyHeaderVH2: CartLocationViewHolder
    private lateinit var stickyCartBillItemVH: CartBillItemViewHolder
    private lateinit var cartHeaderLocation: CartHeaderViewHolder
    private lateinit var cartScheduling: CartHeaderViewHolder
    private lateinit var paymentFailureView: PaymentsSectionViewHolder
    /**
     * Shared with the keyboard handling, which sets targetPosition before each startSmoothScroll
     * call.
     */
    private lateinit var smoothScroller: LinearSmoothScroller
    /**
     * Holds the dialog last opened by handleGoldAction. handleClickAction dismisses it for the
     * dismiss actions, and fixDialogHeight resizes its window.
     */
    var genericSnippetDialog: GenericSnippetDialogFragment? = null
    private lateinit var stickyHeaderSnippetType7: ZHeaderSnippetType7
    private lateinit var lottieSuccessConfettiView: ZLottieAnimationView
    /**
     * Stays null unless setupGoldSnackBar finds the goldSnackBarContainer view in the layout.
     */
    private var goldSnackBar: GoldSnackBar? = null
    /**
     * Non-null only when the activity implements CloseCartFragmentActions at attach time.
     */
    private var closeCartActions: CloseCartFragmentActions? = null

    /**
     * Footer button callbacks used when the footer sits in this fragment's own root. Button 1
     * cancels the edit and button 2 saves it, unless the pressed button carries a click action;
     * then only that action is handled.
     */
    private val keyboardViewInteraction = object : KeyboardFooterView.KeyboardViewInteraction {
        override fun onButton1Clicked(data: ButtonData?) {
            // The edit is marked as settled before the keyboard is hidden. If the hide then comes
            // back through handleKeyboardVisibility(false), that path sees isOrderScheduled as
            // true and sends no second CANCEL.
            cartFragmentViewModel?.isOrderScheduled = true
            KeyboardHelper.hideKeyboard(activity)

            // Becomes true only when the button has a click action; in that case the cancel
            // payloads below are not sent.
            var shouldModify = false
            data?.clickAction?.let {
                handleClickAction(it)
                shouldModify = true
            }

            if (!shouldModify) {
                // Both payloads go to the item keyed by paymentReference: a generic CANCEL footer
                // payload, then the type-3 tips renderer's cancel flag.
                MenuCartUIHelper.updateItemWithPayload(
                    getAdapter(),
                    cartFragmentViewModel?.paymentReference,
                    KeyboardFooterPayload(KeyboardFooterPayload.Action.CANCEL)
                )
                MenuCartUIHelper.updateItemWithPayload(
                    getAdapter(),
                    cartFragmentViewModel?.paymentReference,
                    TipsSnippetViewRendererType3.UpdatePayload(cancelButtonClicked = true)
                )
            }
        }

        override fun onButton2Clicked(data: ButtonData?) {
            // Same settling step as button 1, so the hide of the keyboard that follows does not
            // undo the save with a CANCEL.
            cartFragmentViewModel?.isOrderScheduled = true
            KeyboardHelper.hideKeyboard(activity)

            var shouldModify = false
            data?.clickAction?.let {
                handleClickAction(it)
                shouldModify = true
            }

            if (!shouldModify) {
                // Save mirrors cancel: the item keyed by paymentReference gets a SAVE footer
                // payload and the tips renderer's save flag.
                MenuCartUIHelper.updateItemWithPayload(
                    getAdapter(),
                    cartFragmentViewModel?.paymentReference,
                    KeyboardFooterPayload(KeyboardFooterPayload.Action.SAVE)
                )
                MenuCartUIHelper.updateItemWithPayload(
                    getAdapter(),
                    cartFragmentViewModel?.paymentReference,
                    TipsSnippetViewRendererType3.UpdatePayload(saveButtonClicked = true)
                )
            }
        }

    }

    /**
     * Built on first use with the fixed id footer_container. handleKeyboardVisibility looks that
     * id up in cartRoot to avoid adding the view twice. requireContext makes first access throw if
     * the fragment is not attached.
     */
    val keyboardFooterView: KeyboardFooterView by lazy {
        KeyboardFooterView(requireContext()).apply {
            id = R.id.footer_container
        }
    }

    fun getScrollDuration(): Int {
        return scrollDuration
    }

    override fun getStickyHeaderCallback(): StickyHeadContainer.Callback? {
        return stickyHeaderCallback
    }

    override fun setExtraTrackingData(hashMap: LinkedHashMap<*, *>) {

    }

    override fun getCartResHeaderSeparator(): ZSeparator {
        return cartResHeaderSeparator
    }

    /**
     * Only the checkout-button payment tag matches, compared without regard to case, and it
     * returns the container_data view inside the cart button. Any other tag, or null, gives null.
     */
    override fun findViewByTag(tag: String?): View? {
        return if (tag.equals("cart_checkout_button_payment_view", true)) {
            getCartButton().findViewById(R.id.container_data)
        } else {
            null
        }
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun setAdapter(adapter: UniversalAdapter) {
        this.adapter = adapter
    }

    override fun getStickyCartBillItemVH(): CartBillItemViewHolder {
        return stickyCartBillItemVH
    }

    override fun setCartResHeaderTitle(zTextView: ZTextView) {
        this.cartResHeaderTitle = zTextView
    }

    override fun setLocationHeaderView(view: View) {
        this.locationHeaderView = view
    }

    override fun getCartFragmentViewModel(): CartFragmentViewModel? {
        return cartFragmentViewModel
    }

    override fun getCartConstraintLayout(): ConstraintLayout {
        return cartConstraintLayout
    }

    override fun getEventObserver(): Observer<Event> {
        return eventObserver
    }

    override fun setCartRoot(root: FrameLayout) {
        this.cartRoot = root
    }

    override fun getCartResHeaderRightIconsContainer(): LinearLayout {
        return cartResHeaderRightIconsContainer
    }

    override fun getPaymentFailureView(): PaymentsSectionViewHolder {
        return paymentFailureView
    }

    override fun setCartResHeaderLayout(layout: ConstraintLayout) {
        this.cartResHeaderLayout = layout
    }

    override fun setStickyCartBillItemView(view: View) {
        this.stickyCartBillItemView = view
    }

    override fun setCartResHeaderSeparator(separator: ZSeparator) {
        this.cartResHeaderSeparator = separator
    }

    override fun getStickyCartBillItemView(): View {
        return stickyCartBillItemView
    }

    override fun setCartResHeaderRightIconsContainer(layout: LinearLayout) {
        this.cartResHeaderRightIconsContainer = layout
    }

    override fun getLocationView(): View {
        return locationView
    }

    /**
     * Null when the view model is missing; otherwise the repository's current cartMode.
     */
    override fun getCartMode(): CartMode? {
        return getCartFragmentViewModel()?.cartRepo?.cartMode
    }

    override fun setCartResHeaderSubTitle(v: ZTextView) {
        this.cartResHeaderSubTitle = v
    }

    override fun getStickyHeaderListener(): StickyHeadContainer.Callback? {
        return getStickyHeaderCallback()
    }

    /**
     * Null, empty or whitespace-only messages are dropped, so callers can pass optional text
     * without checking it first.
     */
    override fun showToast(msg: String?) {
        if (!msg.isNullOrBlank()) {
            Toast.makeText(getFragmentContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getBottomStickySnippetContainer(): View {
        return bottomStickySnippetContainer
    }

    /**
     * An existing sheet under the GenericBottomSheetV2 tag is reused if it is a
     * BaseBottomSheetProviderFragment; data is used only when a new sheet has to be created. The
     * event listener is attached only when the fragment really is a GenericBottomSheetV2.
     */
    override fun showGenericBottomSheet(data: GenericBottomSheetData) {
        if (isAdded) {
            activity?.apply {
                // Nothing is shown unless the fragment is added and its activity is neither
                // finishing nor destroyed.
                if (!isFinishing && !isDestroyed) {
                    val fragment: DialogFragment = childFragmentManager.findFragmentByTag("GenericBottomSheetV2") as? BaseBottomSheetProviderFragment
                        ?: GenericBottomSheetV2.newInstance(data)
                    fragment.show(childFragmentManager, "GenericBottomSheetV2")
                    (fragment as? GenericBottomSheetV2)?.setGenericBottomSheetEventListener(this@CartFullPageFragment)
                }
            }
        }
    }

    override fun getViewRenderers(): ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> {
        return getCartViewRenderers()
    }

    override fun getStickyHeaderView1(): View {
        return stickyHeaderView1
    }

    /**
     * While isLoading is true, button2 (the save button) is disabled. If a CartActionBottomSheet
     * is added on the activity, only that sheet's footer is changed and the method returns;
     * otherwise this fragment's own footer is changed.
     */
    override fun setKeyboardFooterLoading(isLoading: Boolean) {
        if (isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    val cartActionBottomSheet: CartActionBottomSheet? = activity?.supportFragmentManager?.findFragmentByTag(
                        "CartActionBottomSheet"
                    )
                        ?.takeIf { it.isAdded } as? CartActionBottomSheet

                    cartActionBottomSheet?.let {
                        it.keyboardFooterView.button2.isEnabled = !isLoading
                        return
                    }
                    keyboardFooterView.button2.isEnabled = !isLoading
                } else return
            } ?: return
        }
    }

    override fun setStickyCartBillItemSeparator(view: View) {
        this.stickyCartBillItemSeparator = view
    }

    override fun setLottieSuccessConfettiView(view: ZLottieAnimationView) {
        this.lottieSuccessConfettiView = view
    }

    override fun getSourceTag(): String? {
        return sourceTag
    }

    override fun setBottomStickySnippetView(l1: View) {
        this.bottomStickySnippetView = l1
    }

    override fun setLocationView(k1: View) {
        this.locationView = k1
    }

    /**
     * The full-page cart may use the whole screen height.
     */
    override fun getMaxCartHeight(): Int {
        return ViewUtils.getScreenHeight()
    }

    override fun setCartResHeaderLeftButton(w: ZIconFontTextView) {
        this.cartResHeaderLeftButton = w
    }

    override fun getLottieSuccessConfettiView(): ZLottieAnimationView {
        return lottieSuccessConfettiView
    }

    override fun getAudioRecordingViewModel(): AudioRecordingViewModel2 {
        return audioRecordingViewModel
    }

    override fun setCartButton(h: NewCartButton) {
        this.cartButton = h
    }

    override fun getStickyHeaderSnippetType7(): ZHeaderSnippetType7 {
        return stickyHeaderSnippetType7
    }

    /**
     * The title and right-button container are shown or hidden together. The right icons show only
     * if at least one icon view has been added. With the header shown, both elevations are 0. With
     * it hidden, the header layout gets 6 and the overlay gets 6 when dragState is 1, else 2; for
     * example, showHeader false with dragState 3 gives header 6f and overlay 2f.
     */
    override fun updateResHeaderVisibility(dragState: Int, showHeader: Boolean) {
        val headerVisibility = if (showHeader) View.VISIBLE else View.GONE
        getCartResHeaderTitle().visibility = headerVisibility
        getCartResHeaderRightButtonContainer().visibility = headerVisibility

        getCartResHeaderRightIconsContainer().visibility = if (getCartResHeaderRightIconsContainer().childCount > 0) headerVisibility else View.GONE

        getCartResHeaderLayout().elevation = if (showHeader) 0f else 6f
        getOverlayView().elevation = when {
            showHeader -> 0f
            dragState == 1 -> 6f
            else -> 2f
        }

    }

    override fun getCartHeaderLocation(): CartHeaderViewHolder {
        return cartHeaderLocation
    }

    override fun getBottomStickySnippetView(): View {
        return bottomStickySnippetView
    }

    override fun getSecondaryEventObserver(): Observer<Event> {
        return secondaryEventObserver
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun getCartItemCount(): Int {
        return cartItemCount
    }

    override fun getCartResHeaderLeftButton(): ZIconFontTextView {
        return cartResHeaderLeftButton
    }

    override fun getCartButton(): NewCartButton {
        return cartButton
    }

    override fun setSchedulingHeader(view: View) {
        this.schedulingHeader = view
    }

    override fun setStickyHeaderVH2(viewHolder: CartLocationViewHolder) {
        this.stickyHeaderVH2 = viewHolder
    }

    override fun setStickyHeaderSnippetType7(r1: ZHeaderSnippetType7) {
        this.stickyHeaderSnippetType7 = r1
    }

    override fun getGoldSnackBar(): GoldSnackBar? {
        return goldSnackBar
    }

    fun setCartItemCount(count: Int) {
        cartItemCount = count
    }

    override fun setOverlayView(overlay: NitroOverlay<NitroOverlayData>) {
        this.overlayView = overlay
    }

    override fun getCartResHeaderTitle(): ZTextView {
        return cartResHeaderTitle
    }

    override fun getOverlayView(): NitroOverlay<NitroOverlayData> {
        return overlayView
    }

    fun setCartPosition(position: Int) {
        cartPosition = position
    }

    override fun getStickyHeaderView2(): View {
        return stickyHeaderView2
    }

    /**
     * Clears translationZ only; the elevation set by updateResHeaderVisibility is left as it is.
     */
    override fun resetOverlayTranslationZ() {
        getOverlayView().translationZ = 0f
    }

    override fun getCartLocation(): CartLocationViewHolder {
        return cartLocation
    }

    /**
     * Returns quietly when there is no context or activity, when the activity is finishing, or
     * when the fragment is not visible. The confetti view is passed only when the view model asks
     * for confetti. The repository hears onOfferUnlockPopupShown only after the popup has been
     * requested.
     */
    override fun showCustomAlertPopup(customAlertPopupData: CustomAlertPopupData) {
        context ?: return
        if (activity == null || activity?.isFinishing == true || !isVisible)
            return

        BaseAlertPopupUtils.showCustomAlertPopup("Zomato", WeakReference(activity), customAlertPopupData, if (cartFragmentViewModel?.shouldShowConfetti() == true) getLottieSuccessConfettiView() else null, null)
        cartFragmentViewModel?.cartRepo?.onOfferUnlockPopupShown(customAlertPopupData)
    }

    /**
     * place_order replays the current cart button: its nextActionType runs with the latest
     * cartButtonData, and nothing happens while no button data has been posted. Every other
     * non-null action goes to handleActionItem.
     */
    override fun handleCartAction(data: ActionItemData?) {
        if (data?.actionType == "place_order") {
            cartFragmentViewModel?.let {
                it.cartButtonData.value?.let { buttonData ->
                    it.performNextAction(buttonData.nextActionType, buttonData)
                }
            }
        } else {
            data?.let {
                cartFragmentViewModel?.handleActionItem(it, null)
            }
        }
    }

    override fun getCartAdapter(): UniversalAdapter {
        return getAdapter()
    }

    override fun setLastUpdateTime(time: Long) {
        lastUpdatedTime = time
    }

    override fun setStickyHeadContainer(container: StickyHeadContainer) {
        this.stickyHeadContainer = container
    }

    override fun getSmoothScroller(): LinearSmoothScroller {
        return smoothScroller
    }

    override fun setCartConstraintLayout(layout: ConstraintLayout) {
        this.cartConstraintLayout = layout
    }

    override fun getCartScheduling(): CartHeaderViewHolder {
        return cartScheduling
    }

    override fun getCommunicator(): CoreFeaturesInteractionListener {
        return communicator
    }

    override fun getAdapter(): UniversalAdapter {
        return adapter
    }

    override fun setStickyHeaderView1(n1: View) {
        this.stickyHeaderView1 = n1
    }

    override fun setCartResHeaderRightButtonContainer(layout: LinearLayout) {
        this.cartResHeaderRightButtonContainer = layout
    }

    override fun setStickyCartBillItemVH(viewHolder: CartBillItemViewHolder) {
        stickyCartBillItemVH = viewHolder
    }

    override fun setBottomStickySnippetVH(viewHolder: CartLocationViewHolder) {
        this.bottomStickySnippetVH = viewHolder
    }

    override fun setCartResToggleButtonContainer(layout: LinearLayout) {
        this.cartResToggleButtonContainer = layout
    }

    override fun getCloseCartActions(): CloseCartFragmentActions? {
        return closeCartActions
    }

    override fun getStickyHeadContainer(): StickyHeadContainer {
        return stickyHeadContainer
    }

    override fun getCartResHeaderSubTitle(): ZTextView {
        return cartResHeaderSubTitle
    }

    /**
     * Posted to the view's message queue so it runs after the current layout pass. By then the
     * dialog window exists and can be set to full width and as tall as its content.
     */
    override fun fixDialogHeight(view: View) {
        view.post {
            genericSnippetDialog?.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Skipped when the fragment has no context; otherwise the action's url is opened as a
     * deeplink.
     */
    override fun handleDeeplinkAction(actionData: DeeplinkActionData) {
        getFragmentContext()?.let { Utils.openDeeplink(it, actionData.url, null) }
    }

    /**
     * Save or cancel driven by a flag: true sends SAVE, false sends CANCEL. If a
     * CartActionBottomSheet is added on the activity, that sheet's adapter, view model and
     * keyboard get the update; otherwise this fragment's do. Both paths set isOrderScheduled
     * first, so a later keyboard-hidden call does not send another CANCEL.
     */
    override fun handleKeyboardAction(shouldAdd: Boolean) {
        if (isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    val cartActionBottomSheet: CartActionBottomSheet? = activity?.supportFragmentManager?.findFragmentByTag(
                        "CartActionBottomSheet"
                    )
                        ?.takeIf { it.isAdded } as? CartActionBottomSheet
                    val action: KeyboardFooterPayload.Action = when {
                        shouldAdd -> KeyboardFooterPayload.Action.SAVE
                        else -> KeyboardFooterPayload.Action.CANCEL
                    }

                    // The sheet path sets both tips flags in one payload, for example shouldAdd
                    // false gives save false and cancel true. The fragment path below sets only
                    // the flag that is true.
                    cartActionBottomSheet?.let { sheet ->
                        sheet.viewModel?.isOrderScheduled = true
                        KeyboardHelper.hideKeyboardForView(sheet.activity, sheet.view)

                        MenuCartUIHelper.updateItemWithPayload(
                            sheet.getAdapter(),
                            sheet.viewModel?.paymentReference,
                            KeyboardFooterPayload(action)
                        )
                        MenuCartUIHelper.updateItemWithPayload(
                            sheet.getAdapter(),
                            sheet.viewModel?.paymentReference,
                            TipsSnippetViewRendererType3.UpdatePayload(
                                saveButtonClicked = shouldAdd,
                                cancelButtonClicked = !shouldAdd
                            )
                        )

                    } ?: run {
                        // Fallback when no action sheet is showing: the same steps run against
                        // this fragment's view model and adapter.
                        cartFragmentViewModel?.isOrderScheduled = true
                        KeyboardHelper.hideKeyboard(activity)

                        MenuCartUIHelper.updateItemWithPayload(
                            getAdapter(),
                            cartFragmentViewModel?.paymentReference,
                            KeyboardFooterPayload(action)
                        )
                        MenuCartUIHelper.updateItemWithPayload(
                            getAdapter(),
                            cartFragmentViewModel?.paymentReference,
                            if (shouldAdd) {
                                TipsSnippetViewRendererType3.UpdatePayload(saveButtonClicked = true)
                            } else {
                                TipsSnippetViewRendererType3.UpdatePayload(cancelButtonClicked = true)
                            }
                        )
                    }
                } else return

            } ?: return
        }
    }

    override fun setCloseButtonContainer(layout: FrameLayout) {
        this.closeButtonContainer = layout
    }

    override fun getHandler(): Handler? {
        return handler
    }

    override fun getPageHeader(): ZHeaderSnippetType7? {
        return pageHeader
    }

    override fun setPaymentFailureView(m: PaymentsSectionViewHolder) {
        paymentFailureView = m
    }

    override val cartViewModel: CartFragmentViewModel? get() {
        return getCartFragmentViewModel()
    }

    override fun getStickyHeaderVH2(): CartLocationViewHolder {
        return stickyHeaderVH2
    }

    fun setGoldSnackBar(goldSnackBar: GoldSnackBar?) {
        this.goldSnackBar = goldSnackBar
    }

    override fun setCartHeaderLocation(viewHolder: CartHeaderViewHolder) {
        cartHeaderLocation = viewHolder
    }

    /**
     * Zero or negative values fall back to 150; for example -20 stores 150 and 300 stores 300.
     */
    fun setScrollDuration(duration: Int) {
        scrollDuration = if (duration <= 0) 150 else duration
    }

    override fun setBottomStickySnippetContainer(m: View) {
        this.bottomStickySnippetContainer = m
    }

    /**
     * The snack bar is created only when the view contains goldSnackBarContainer, and it shares
     * this fragment's view model. A null view or a missing container leaves goldSnackBar as it
     * was.
     */
    fun setupGoldSnackBar(view: View?) {
        view?.findViewById<View>(R.id.goldSnackBarContainer)?.let {
            setGoldSnackBar(GoldSnackBar(it, getCartFragmentViewModel(), 9))
        }
    }

    override fun getSchedulingHeader(): View {
        return schedulingHeader
    }

    override fun getCartLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun setCartScheduling(viewHolder: CartHeaderViewHolder) {
        cartScheduling = viewHolder
    }

    /**
     * GenericDialogData actions open a GenericSnippetDialogFragment in the child manager under the
     * tag CartFullPageFragment, unless one is already there. The new dialog is kept in
     * genericSnippetDialog so later dismiss actions can close it. Every other action goes to
     * GoldActionHandler.
     */
    override fun handleGoldAction(action: GoldActionWithTrackingData) {
        if (action.data?.actionItemData?.actionData is GenericDialogData) {
            val data = (action.data?.actionItemData?.actionData as GenericDialogData)
            if (isAdded) {
                activity?.apply {
                    if (!isFinishing && !isDestroyed) {
                        if (childFragmentManager.findFragmentByTag("CartFullPageFragment") == null) {
                            genericSnippetDialog = GenericSnippetDialogFragment.newInstance(
                                data,
                                "Zomato"
                            )
                            genericSnippetDialog?.show(
                                childFragmentManager,
                                "CartFullPageFragment"
                            )
                        }
                    }
                }
            }
        } else {
            GoldActionHandler.handleAction(context, cartFragmentViewModel, action)
        }
    }

    /**
     * Each right button becomes a ZIconWithTextView appended to the container. The container is
     * not cleared first, so every call adds a full set of views. A click sends the button and its
     * matching offer to the view model.
     */
    override fun setupResHeaderRightButtons(data: CartResHeader) {
        data.rightButtons?.forEach { buttonData ->
            val offerData = cartFragmentViewModel?.let { viewModel ->
                val buttonType = buttonData.buttonType
                // The offer is the first promo-code offer item whose offerCategory equals the
                // button's buttonType. It is looked up once, when the view is built, from the cart
                // data current at that moment, not again on click.
                viewModel.cartRepo.cartDataLiveData.value?.promoCodeOfferSnippetData?.items?.firstOrNull {
                    it.offerCategory == buttonType
                }
            }
            val view = ZIconWithTextView(getCartResHeaderRightButtonContainer().context)
            view.setTextData(
                ZTextData.create(
                    34,
                    TextData(buttonData.text, buttonData.color),
                    defaultTextColor = R.color.sushi_blue_500
                )
            )
            view.bindIcon(
                buttonData.prefixIcon,
                buttonData.prefixIcon?.color ?: buttonData.color,
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_15)
            )
            // Buttons with neither a background nor a border get no padding. Any colored button
            // gets macro spacing on all four sides, so its outline does not touch the text.
            if (buttonData.bgColor == null && buttonData.borderColor == null) {
                view.setPadding(0, 0, 0, 0)
            } else {
                val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                view.setPadding(padding, padding, padding, padding)
            }
            // A missing color, or a missing context, falls back to transparent for both the
            // background and the border.
            val bgColor = context?.getColorFromData(buttonData.bgColor)
                ?: ResourceUtils.getColor(R.color.color_transparent)
            val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_corner_radius)
            val borderColor = context?.getColorFromData(buttonData.borderColor)
                ?: ResourceUtils.getColor(R.color.color_transparent)
            ViewUtils.setBackgroundWithCornerRadius(cornerRadius, bgColor, borderColor, view)
            view.setOnClickListener {
                cartFragmentViewModel?.onResHeaderRightButtonClicked(buttonData, offerData)
            }
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            getCartResHeaderRightButtonContainer().addView(view)
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so each stops when the view is destroyed and is
     * registered again on the next setupObservers call. The view model must already exist from
     * onAttach; otherwise its observers are silently skipped.
     */
    override fun setupObservers() {
        super.setupObservers()
        getCommunicator().getPaymentRefreshEvent()?.observe(viewLifecycleOwner) {
            refreshPaymentKit()
        }
        // The order-success steps run only when a context is available: the make-order preference
        // flag is set, the success animation plays, and handleOrderSuccess receives the
        // source_tracking argument. The cart is deleted and the activity finished even without a
        // context.
        cartFragmentViewModel?.onlineOrderEvent?.observe(viewLifecycleOwner, EventObserver<MakeOnlineOrderResponse> { response ->
            val ctx = context
            if (ctx != null) {
                BasePreferencesManager.putBoolean("is_from_cart_make_order", true)
                cartFragmentViewModel?.applyOrderSuccessAnimation(response.orderSuccessData)
                ZUtil.handleOrderSuccess(ctx, response, arguments?.getString("source_tracking"))
            }
            // With multi-cart enabled, only this restaurant's cart is deleted, using resId and
            // cartIdentifier. Otherwise the cart is deleted by identifier alone.
            if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                cartFragmentViewModel?.cartRepo?.initModel?.let { initModel ->
                    ZUtilKT.deleteCartForRes(initModel.resId, cartFragmentViewModel?.cartRepo?.initModel?.cartIdentifier)
                }
            } else {
                ZUtilKT.deleteCart(cartFragmentViewModel?.cartRepo?.initModel?.cartIdentifier)
            }
            activity?.finish()
        })
        cartFragmentViewModel?.stringEvent?.observe(viewLifecycleOwner) {
            showToast(it)
        }
        cartFragmentViewModel?.customAlertPopupLD?.observe(viewLifecycleOwner) {
            showCustomAlertPopup(it)
        }
        cartFragmentViewModel?.bottomSheetEvent?.observe(viewLifecycleOwner) {
            it?.let { data -> showGenericBottomSheet(data) }
        }
        // The duplicate-view animation needs both the emitted data's request and the view model's
        // flag. The flag is cleared after one run, so a repeat emission does not replay the
        // animation.
        cartFragmentViewModel?.animatorDataLiveData?.observe(viewLifecycleOwner) { data ->
            if (data != null && data.shouldShowAnimation == true) {
                if (cartFragmentViewModel?.shouldAnimateDuplicateView == true) {
                    duplicateViewAnimator.animateDuplicates(data)
                    cartFragmentViewModel?.shouldAnimateDuplicateView = false
                }
            }
        }
        cartFragmentViewModel?.scrollToItem?.observe(viewLifecycleOwner) {
            scrollToItem(it)
        }
        // requireActivity throws if the fragment is not attached. The delegate is rebuilt with the
        // cart snapping config on every call.
        val fragmentActivity = requireActivity()
        locationSnappingDelegate = LocationSnappingDelegate.create(
            fragmentActivity,
            LocationSnappingDelegate.LocationSnappingSource.CART,
            ContextualParamsHolder.gpsSnappingConfig?.cartConfig
        )
        // Each emission adds the delegate to the lifecycle. The lifecycle registry ignores repeat
        // adds of the same instance, and onDestroy removes it.
        cartFragmentViewModel?.locationSnappingLD?.observe(viewLifecycleOwner) {
            locationSnappingDelegate?.let { delegate -> lifecycle.addObserver(delegate) }
        }
    }

    override fun setSmoothScroller(smoothScroller: LinearSmoothScroller) {
        this.smoothScroller = smoothScroller
    }

    override fun getPaymentKit(): PaymentKit? {
        return paymentKit
    }

    override fun setStickyHeaderCallback(callback: StickyHeadContainer.Callback?) {
        this.stickyHeaderCallback = callback
    }

    override fun getHostActivity(): FragmentActivity? {
        return activity
    }

    override fun getCartResToggleButtonContainer(): LinearLayout {
        return cartResToggleButtonContainer
    }

    override fun getLastUpdateTime(): Long {
        return lastUpdatedTime
    }

    /**
     * The cart scroll listener is added after the base setup, so it acts on the recycler view as
     * that setup configured it.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        getRecyclerView().addOnScrollListener(CartScrollListener(this))
    }

    /**
     * The header is built from the restaurant name passed through getNonNullString, in grey 900
     * semibold on a white background; with no view model the header is null. The setup steps then
     * run in order, and fetchCart runs last, once every observer and view is in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val pageHeader: CartResHeader? = cartFragmentViewModel?.run {
            CartResHeader(
                TextData(
                    StringUtils.getNonNullString(cartRepo.restaurant?.name),
                    ColorData("grey", "900"),
                    TextSizeData("semibold", "400")
                ),
                bgColor = ColorData("white", "100")
            )
        }
        setupCartResHeader(pageHeader)

        // view is this fragment's root, which holds the goldSnackBarContainer when the layout has
        // one.
        setupGoldSnackBar(view)
        setupObservers()
        setupStickyHeaders()
        setupRecyclerView()
        setupCartButton()
        cartFragmentViewModel?.cartRepo?.fetchCart()
    }

    /** As the cart sheet's get: a host that is ActivityCallbacks2 hands out the cart's models. */
    override fun <T> get(clazz: Class<T>): T? = super.get(clazz) ?: (activity as? com.zomato.android.zcommons.baseClasses.ActivityCallbacks2)?.get(clazz)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host without CoreFeaturesInteractionListener makes attach throw, because the later
        // lifecycle methods call communicator unconditionally.
        if (context is CoreFeaturesInteractionListener) {
            communicator = context
        } else {
            throw Exception("CoreFeaturesInteractionListener not attached")
        }

        // Optional; closeCartActions stays null for other hosts.
        if (activity is CloseCartFragmentActions) {
            closeCartActions = activity as CloseCartFragmentActions
        }

        // Without an init model, attach stops here. cartFragmentViewModel and paymentKit stay null
        // and the audio view models remain unset.
        val configData = get(MenuCartInitModel::class.java)
        configData ?: return
        // A missing or non-CartMode cart_mode argument means FOREGROUND.
        val mode: CartMode = arguments?.getSerializable("cart_mode") as? CartMode ?: CartMode.FOREGROUND
        // A configured non-zero countryId is used as given. Null or 0 falls back to the current
        // city's country, which may itself be null; for example, 0 gives the current city's id and
        // 5 gives 5.
        val countryId: Int? = if (configData.countryId != null) {
            if (configData.countryId != 0) {
                configData.countryId
            } else {
                LocationKitUtils.getCurrentCity()?.countryId
            }
        } else {
            LocationKitUtils.getCurrentCity()?.countryId
        }

        paymentKit = createPaymentsKit(context, countryId.toString(), configData.serviceType)
        // paymentKit was just assigned, so the !! assertion holds here.
        // The cart works on its host's menu/cart model (the menu's picks) where the host has one.
        val sharedModel = get(MenuCartSharedModel::class.java)
        val factory: ViewModelProvider.Factory = if (sharedModel != null) CartFragmentViewModel.CartViewModelFactory(mode, paymentKit!!, sharedModel)
            else CartFragmentViewModel.CartFragmentViewModelBundleFactory(mode, paymentKit!!, configData)

        // Scoped to this fragment through ViewModelProvider. The factory runs only when no
        // instance exists yet, so a recreated fragment in the same store keeps its earlier view
        // model.
        cartFragmentViewModel = ViewModelProvider(this, factory).get(
            CartFragmentViewModel::class.java
        )
        audioPlayerViewModel =
            ViewModelProvider(this).get(AudioPlayerViewModel::class.java)

        // externalCacheDir is null when shared storage is unavailable; the path is then passed on
        // as null.
        val cacheDir = context.externalCacheDir?.absolutePath

        val audioRecordingFactory: AudioRecordingViewModel.Factory =
            AudioRecordingViewModel.Factory(
                cacheDir,
                RetrofitHelper.createService(ApiService::class.java, "Zomato")
            )

        audioRecordingViewModel = ViewModelProvider(
            this,
            audioRecordingFactory
        ).get(AudioRecordingViewModel::class.java)

        if (cartFragmentViewModel != null) {
            arguments?.getBoolean("expanded", true)
        }
        // Only when the singleton exists: it gets the new kit and the data provider's current
        // payment instrument, and its applied promo is reset to null.
        CartPromoSingletonPaymentModel.getInstance()?.run {
            this.paymentKit = this@CartFullPageFragment.paymentKit
            this.paymentInstrument = get(CartDataProvider::class.java)?.getPaymentDataProvider()?.paymentInstrument
            this.appliedPromo = null
        }
    }

    /**
     * inflateCartView must have set closeButtonContainer, or the next line throws. The full-page
     * cart always hides the close button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflateCartView(container)
        closeButtonContainer.visibility = View.GONE
        return view
    }

    /**
     * The process-wide GlobalMinuteTimer is torn down: listeners cleared, pending messages
     * removed, and the instance set to null. Then this fragment's handler and location delegate
     * are released before super.onDestroy.
     */
    override fun onDestroy() {
        getCommunicator().onCartDestroyed()
        if (GlobalMinuteTimer.instance != null) {
            GlobalMinuteTimer.instance?.listeners?.clear()
            GlobalMinuteTimer.instance?.handler?.removeCallbacksAndMessages(null)
            GlobalMinuteTimer.instance = null
        }
        getHandler()?.removeCallbacksAndMessages(null)
        setHandler(null)
        locationSnappingDelegate?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }

    /**
     * The cart's own view cleanup runs after the base class has released the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCartViewDestroyed()
    }

    /**
     * The host hears of the detach only after the base detach has finished.
     */
    override fun onDetach() {
        super.onDetach()
        getCommunicator().onCartDetached()
    }

    /**
     * cartRoot must already be set during inflation. Its cart_root_ll is pinned to the top, and
     * window insets go to CartInsetsListener, which receives this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        floatingViewContainer = view.findViewById(R.id.cart_floating_view_container)
        cartRoot.findViewById<LinearLayout>(R.id.cart_root_ll)?.gravity = Gravity.TOP

        ViewCompat.setOnApplyWindowInsetsListener(view, CartInsetsListener(this))
    }

    override fun getCartResHeaderLayout(): ConstraintLayout {
        return cartResHeaderLayout
    }

    override fun getCartResHeaderRightButtonContainer(): LinearLayout {
        return cartResHeaderRightButtonContainer
    }

    /**
     * Takes the keyboard height in pixels and whether the keyboard is showing. If a
     * CartActionBottomSheet is added on the activity, the footer and a spacer are managed inside
     * that sheet. Otherwise this fragment's own footer is placed at the bottom of cartRoot, above
     * the keyboard.
     */
    fun handleKeyboardVisibility(
        imeHeight: Int,
        value: Boolean
    ) {
        if (isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    val cartActionBottomSheet: CartActionBottomSheet? = activity?.supportFragmentManager?.findFragmentByTag(
                        "CartActionBottomSheet"
                    )
                        ?.takeIf { it.isAdded } as? CartActionBottomSheet

                    cartActionBottomSheet?.let { sheet ->
                        val sheetActivity = sheet.activity
                        if (sheet.isAdded && sheetActivity != null && !sheetActivity.isFinishing && !sheetActivity.isDestroyed) {
                            if (value) {
                                // The footer is added to the sheet's cart_root only if no view
                                // with its id is there yet, so repeated shows do not stack
                                // footers.
                                if (sheet.view?.findViewById<FrameLayout>(R.id.cart_root)?.findViewById<View>(
                                        sheet.keyboardFooterView.id
                                    ) == null
                                ) {
                                    sheet.view?.findViewById<FrameLayout>(R.id.cart_root)?.addView(sheet.keyboardFooterView)
                                    setLayoutGravity(Gravity.BOTTOM, sheet.keyboardFooterView)
                                }
                                sheet.keyboardFooterView.visibility = View.VISIBLE
                                sheet.keyboardFooterView.setData(MenuCartUIHelper.getKeyboardFooterData())
                                // Blank space at the end of the list so the edited item can scroll above the keyboard
                                sheet.getAdapter().addItemToEnd(
                                    EmptySnippetData(
                                        bgColor = ColorData("indigo", "050"),
                                        height = getScreenHeight() / 2,
                                        id = CartActionBottomSheet.KEYBOARD_EMPTY_SNIPPET_ID
                                    )
                                )

                                // Index of the item whose identification id equals
                                // paymentReference, or -1 when none matches. Scrolling happens
                                // only for an index above 0 and targets the row just above; an
                                // item at 7 scrolls to 6.
                                val scrollPosition = sheet.getAdapter().items.indexOfFirst { item ->
                                    item is IdentificationDataProvider && item.identificationData?.id == sheet.viewModel?.paymentReference
                                }

                                if (scrollPosition > 0) {
                                    sheet.smoothScroller.targetPosition = scrollPosition - 1
                                    sheet.getRecyclerView().layoutManager?.startSmoothScroll(sheet.smoothScroller)
                                }
                                // Cleared while the keyboard is open, so a later hide without save
                                // or cancel is treated as a cancel in the branch below.
                                sheet.viewModel?.isOrderScheduled = false
                            } else {
                                sheet.keyboardFooterView.visibility = View.GONE
                                // The edit was left without save or cancel, so it is cancelled
                                // with the same two payloads the footer's cancel button sends.
                                if (sheet.viewModel?.isOrderScheduled != true) {
                                    MenuCartUIHelper.updateItemWithPayload(
                                        sheet.getAdapter(),
                                        sheet.viewModel?.paymentReference,
                                        KeyboardFooterPayload(KeyboardFooterPayload.Action.CANCEL)
                                    )
                                    MenuCartUIHelper.updateItemWithPayload(
                                        sheet.getAdapter(),
                                        sheet.viewModel?.paymentReference,
                                        TipsSnippetViewRendererType3.UpdatePayload(saveButtonClicked = false, cancelButtonClicked = true)
                                    )
                                }
                                // Only the first spacer with the keyboard spacer id is removed; a
                                // missing spacer (index -1) is skipped.
                                val index = sheet.getAdapter().items.indexOfFirst { data ->
                                    data is EmptySnippetData && data.id == CartActionBottomSheet.KEYBOARD_EMPTY_SNIPPET_ID
                                }

                                if (index >= 0) {
                                    sheet.getAdapter().removeItem(index)
                                }
                            }
                        }
                    }

                    // No action sheet is showing, so the footer is handled in this fragment's own
                    // root.
                    if (cartActionBottomSheet == null) {
                        if (value) {
                            // The interaction is set on every show, so the footer buttons always
                            // reach keyboardViewInteraction.
                            keyboardFooterView.setKeyboardViewInteraction(keyboardViewInteraction)
                            if (cartRoot.findViewById<View>(keyboardFooterView.id) == null) {
                                cartRoot.addView(keyboardFooterView)
                                setLayoutGravity(Gravity.BOTTOM, keyboardFooterView)
                            }
                            // The bottom margin equals the keyboard height, keeping the footer
                            // just above it; an 800-pixel keyboard puts the footer 800 pixels
                            // above cartRoot's bottom. The sheet path sets no such margin.
                            updateMargins(keyboardFooterView, bottomMargin = imeHeight)
                            keyboardFooterView.visibility = View.VISIBLE
                            keyboardFooterView.setData(MenuCartUIHelper.getKeyboardFooterData())
                            val scrollPosition: Int =
                                getAdapter().items.indexOfFirst { item -> item is IdentificationDataProvider && item.identificationData?.id == cartFragmentViewModel?.paymentReference }
                            // Unlike the sheet path, this scrolls to the matching item itself, not
                            // to the row above it.
                            if (scrollPosition > 0) {
                                getSmoothScroller().targetPosition = scrollPosition
                                getRecyclerView().layoutManager?.startSmoothScroll(getSmoothScroller())
                            }
                            cartFragmentViewModel?.isOrderScheduled = false
                        } else {
                            keyboardFooterView.visibility = View.GONE
                            if (cartFragmentViewModel?.isOrderScheduled != true) {
                                MenuCartUIHelper.updateItemWithPayload(
                                    getAdapter(),
                                    cartFragmentViewModel?.paymentReference,
                                    KeyboardFooterPayload(KeyboardFooterPayload.Action.CANCEL)
                                )
                                MenuCartUIHelper.updateItemWithPayload(
                                    getAdapter(),
                                    cartFragmentViewModel?.paymentReference,
                                    TipsSnippetViewRendererType3.UpdatePayload(cancelButtonClicked = true)
                                )
                            }
                        }
                    }
                } else {
                    return
                }
            } ?: return
        }
    }

    override fun setSourceTag(s: String?) {
        sourceTag = s
    }

    /**
     * Only the top margin changes; the other margins keep their current values.
     */
    override fun updateCartRootMargin(margin: Int) {
        updateMargins(cartRoot, topMargin = margin)
    }

    override fun getBottomStickySnippetVH(): CartLocationViewHolder {
        return bottomStickySnippetVH
    }

    override fun setStickyHeaderVH1(viewHolder: CartLocationViewHolder) {
        this.stickyHeaderVH1 = viewHolder
    }

    override fun getStickyHeaderVH1(): CartLocationViewHolder {
        return stickyHeaderVH1
    }

    override fun setStickyHeaderView2(o: View) {
        stickyHeaderView2 = o
    }

    fun getCartPosition(): Int {
        return cartPosition
    }

    override fun setCartLocation(viewHolder: CartLocationViewHolder) {
        this.cartLocation = viewHolder
    }

    override fun getStickyCartBillItemSeparator(): View {
        return stickyCartBillItemSeparator
    }

    override fun setCartResHeaderBgImage(view: ZRoundedImageView) {
        this.cartResHeaderBgImage = view
    }

    override fun getCartResHeaderBgImage(): ZRoundedImageView {
        return cartResHeaderBgImage
    }

    override fun setPageHeader(type: ZHeaderSnippetType7?) {
        pageHeader = type
    }

    /**
     * Unlike onAttach, the configured countryId is used as it stands, with no fallback to the
     * current city for null or 0. requireContext throws when detached. The new client replaces
     * paymentKit, is sent to the view model and is copied into the promo singleton.
     */
    override fun refreshPaymentKit() {
        val configData = get(MenuCartInitModel::class.java)
        configData ?: return
        val context = requireContext()
        val client = createPaymentsKit(context, configData.countryId.toString(), configData.serviceType)
        paymentKit = client
        cartFragmentViewModel?.updatePaymentClient(client)
        CartPromoSingletonPaymentModel.getInstance()?.run {
            this.paymentKit = this@CartFullPageFragment.paymentKit
            this.paymentInstrument = get(CartDataProvider::class.java)?.getPaymentDataProvider()?.paymentInstrument
            this.appliedPromo = null
        }
    }

    /**
     * dismiss_page closes the dialog and then handles the ActionItemData nested in actionData
     * recursively; a null nested value stops there. remove_pro closes the dialog and clears the
     * gold plan. dismiss only closes it. Any other type goes to handleActionItem, and a null data
     * does nothing.
     */
    override fun handleClickAction(data: ActionItemData?) {
        when (data?.actionType) {
            "dismiss_page" -> {
                (genericSnippetDialog as? DialogFragment)?.dismiss()
                handleClickAction(data?.actionData as? ActionItemData)
                return
            }
            "remove_pro" -> {
                (genericSnippetDialog as? DialogFragment)?.dismiss()
                cartFragmentViewModel?.updateGoldPlan(null)
                return
            }
            "dismiss" -> {
                (genericSnippetDialog as? DialogFragment)?.dismiss()
                return
            }
        }
        data?.let {
            cartFragmentViewModel?.handleActionItem(it, null)
        }
    }

    /**
     * Each icon becomes a ZIconFontTextView sized by dimen_16 and padded by macro spacing, and its
     * click goes through handleClickAction. Visibility is then set from the container's total
     * child count, so icons added by earlier calls count too.
     */
    override fun setupResHeaderRightIcons(data: CartResHeader) {
        val iconMargin = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        data.rightIcons?.forEach { iconData ->
            getCartResHeaderRightIconsContainer().addView(ZIconFontTextView(getCartResHeaderRightIconsContainer().context).apply {
                applyIconData(this, ZIconData.fromIconData(iconData))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_16).toFloat())
                setPadding(iconMargin, iconMargin, iconMargin, iconMargin)
                setOnClickListener {
                    handleClickAction(iconData.clickAction)
                }
            })
        }
        getCartResHeaderRightIconsContainer().visibility = if (getCartResHeaderRightIconsContainer().childCount > 0) View.VISIBLE else View.GONE
    }

    override fun getLocationHeaderView(): View {
        return locationHeaderView
    }

    override fun getFragmentContext(): Context? {
        return context
    }

    override fun getAudioPlayerViewModel(): AudioPlayerViewModel2 {
        return audioPlayerViewModel
    }

    override fun setCartResHeaderCloseButton(view: ZIconFontTextView) {

    }

    override fun onGenericBottomSheetStateChanged(isShown: Boolean, data: GenericBottomSheetData?) {

    }

    override fun showTooltip(data: TooltipActionData) {
        // The full-page cart has no anchored tooltip view; nothing is drawn.
    }

    /**
     * The message is shown unless it is blank, in which case the title is used. If both are blank,
     * showToast shows nothing.
     */
    override fun showFeedback(type: Int, title: String, message: String) {
        showToast(message.ifBlank { title })
    }

    override fun onTextChanged(query: String) {
    }

    /**
     * Shown on the activity's fragment manager under the tag CartActionBottomSheet. That is the
     * tag and manager the keyboard methods search, so they send their updates to this sheet while
     * it is added. The data is passed as the init_model argument.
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
        // Skipped when not added. The confirm callback places the order through makeOrder with
        // false and PAYMENT_ELIGIBILITY. The tracker is passed only if it is a MenuTracker, and
        // source is not used.
        if (!isAdded) return
        MakeOrderCancelDialogV2().with(
            data,
            { cartViewModel?.cartRepo?.makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY) },
            null,
            cancelTapTrackHelper as? MenuTracker
        ).show(childFragmentManager, "MakeOrderCancelDialogV2")
    }

    override fun showCancelDialog(data: Any, source: String, trackingData: Any?) {
    }

}
