/*
 * Backs the cart screen: builds a CartRepoImpl from the cart mode, payment client and shared
 * menu-cart model, and turns its state into the LiveData streams the fragment observes. Init maps
 * or merges the repo's calculation, gold, recommendation, alert and payment streams into
 * mediators, and observes three repo streams forever until onCleared detaches them. Taps arrive
 * through handleActionItem, performNextAction and the listener overrides; they change repo state,
 * usually end in fetchCart, and ask for navigation through nextActionData. updateCheckoutButton
 * derives the button from the latest cart data, and a made order's result flows through
 * handleOrderResource or onMakeOrderError.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.data.CustomCartPopupData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.menucart.CartSharedState
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.curator.BaseCartCurator
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig
import com.zomato.library.paymentskit.PaymentKit
import kotlin.Pair
import kotlin.Triple
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.camera.camera2.internal.p0
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.tabbed.home.HomeTransformations
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKit
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.action.ApplySaltOfferActionData
import com.library.zomato.ordering.action.ManageOpenOfferWallActionItemData
import com.library.zomato.ordering.action.OpenAddressSelectionSheetActionData
import com.library.zomato.ordering.action.RemoveSaltOfferActionData
import com.library.zomato.ordering.analytics.AnalyticsItemMapper
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.analytics.OrderAnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.CartBillSummaryV2Data
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.CartSuperAddOnData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderSuccessAnimationConfig
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.data.ZCreditActionData
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.useraddress.PredictedAddressClickActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.gold.helpers.OfferDiscountCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.MakeOrderActionData
import com.library.zomato.ordering.menucart.models.OrderItemTrackData
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.models.RemoveCartItemsActionData
import com.library.zomato.ordering.menucart.orderhistory.OrderHistoryEntity
import com.library.zomato.ordering.menucart.orderhistory.ROOMOperations
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider.Companion.addVoucher
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider.Companion.joinVoucherCodes
import com.library.zomato.ordering.menucart.repo.CartRepoImpl.Companion.logCartAnalyticsEvent
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.MenuCartDefaults
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModel
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.repo.PollingSource
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.newpromos.view.model.OpenPromoPageData
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.orderscheduling.SchedulingConstants
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.uikit.dispatchAllTrackingData
import com.library.zomato.ordering.utils.CartEventKey
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.GlobalMinuteTimer
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.SelfKeyedEventB
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.subcartbottomsheet.ECardBottomSheetData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.utils.CommonEventKeys
import com.zomato.commons.actions.promos.ApplyOffersActionData
import com.zomato.commons.actions.promos.RemoveOffersActionData
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserverWrapper
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.CommonHelpers
import com.zomato.commons.helpers.FormatUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringHelper
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.helpers.toTrackingValue
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionsDataSource
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.data.OrderSuccessData
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.PostBodyProvider
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.action.AddRemoveBillItem
import com.zomato.ui.lib.data.action.AddRemoveDonationData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.OtofToggleData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.data.checkbox.CheckBoxGroupData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder.TextButtonActionListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.ADD_PHONE
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.CHANGE_PHONE
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.MENU_ADD_NEW
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_ITEM_INSTRUCTIONS
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_LOGIN
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_NEW_USER_FLOW
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_PROMOS
import payments.zomato.paymentkit.basePaymentHelper.NextActionType.OPEN_PROMOS_V2
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

class CartFragmentViewModel(
    cartMode: CartMode,
    paymentSDKClient: PaymentKit,
    sharedModel: MenuCartSharedModel,
) : ViewModel(),
    GoldActionListener,
    TextButtonViewHolder.TextButtonActionListener,
    ImageTextType15ActionListener {

    /**
     * Starts as the constructor's client. updatePaymentClient swaps it together with the repo's
     * client, and openPaymentMethod and the suggested payment options flow read it.
     */
    lateinit var paymentKit: PaymentKit
    /**
     * The shared menu-cart model passed in. The recommendation rail in init reads its menuMap, and
     * stores fresh recommendations in its recommendedData.
     */
    lateinit var cartRepoHelper: MenuCartRepository2
    /**
     * Built in init before any other member is used. It holds the cart state this view model works
     * on, and nearly every method below reads or writes that state through it.
     */
    lateinit var cartRepo: CartRepoImpl
    /**
     * Copied from the shared model's init model. loadLocationAndHeader posts location or header
     * data only in bottom-sheet mode, and its name goes into several tracking events.
     */
    lateinit var cartConfigMode: CartConfigMode
    var itemCount: Int? = null
    var isDeliveryFree: Boolean? = null
    var lastUpdatedTime: Long? = null
    // Cart page / menu tab sync state (ObserverDispatcher2 kind 25 reads and posts these). Worked
    // out from that caller; which page sets the synced flag is a guess (nothing does yet).

    /** Posted with isCartPageOrMenuTabSynced() whenever the sync state is checked. */
    val cartPageSynced = MutableLiveData<Boolean>()
    /** Whether the cart page or the menu tab has synced the cart; false until one of them sets it. */
    var cartPageOrMenuTabSynced: Boolean = false
    fun isCartPageOrMenuTabSynced(): Boolean = cartPageOrMenuTabSynced
    /** True while the cart is being deleted after a sync; false clears the deletion state. */
    val deletingCart = MutableLiveData<Boolean>()
    /** Deletion result for the page: (deleted, the action to run after it). */
    val deleteCart = MutableLiveData<Event<Pair<Boolean, ActionItemData?>>>()
    /** The pending cart-amend sheet to show; null = none. */
    val postCartAmendBottomSheet = MutableLiveData<Any?>()
    /** The pending action after a cart deletion; null = none. */
    val postCartDeletionAction = MutableLiveData<ActionItemData?>()
    /** The callback handed to a refresh from cached cart data: the repo's cart action callback. */
    val cartCallbackHandler: com.zomato.ui.atomiclib.data.action.ActionListener?
        get() = cartRepo.cartActionCallback
    /** Posted true when the page should play its first feedback animation after a sync. */
    val initialFeedbackAnimationLiveData = MutableLiveData<Boolean>()
    /**
     * Uses postValue, so it can be called from a background thread; the true reaches observers on
     * the main thread later.
     */
    fun initialFeedbackAnimationTrigger() {
        initialFeedbackAnimationLiveData.postValue(true)
    }

    var isGoldEligible = false
    var isCouponApplied = false
    var isOrderScheduled: Boolean = false
    var isPaymentPending = false
    /**
     * Guards the location button impression in updateCheckoutButton, so that impression is sent
     * once for the life of this view model.
     */
    var impressionTracked = false

    /**
     * Set to true by onItemAdded and updateCartItem; nothing in this class sets it back to false.
     */
    var cartChanged = false
    /**
     * Takes the fromRetryPayment flag each time onPaymentInstrumentSelected runs.
     */
    var isInstructionsVisible = false
    var paymentReference: String? = null

    val booleanEvent = SingleLiveEvent<Boolean?>()
    /**
     * Fired with null when a recommendation fetch succeeds and when updateCartItem leaves the cart
     * empty.
     */
    val voidEvent = SingleLiveEvent<Void?>()

    val headerData = MutableLiveData<CartHeaderData?>()
    /**
     * Set by loadLocationAndHeader to the first cart location in bottom-sheet mode, and cleared to
     * null on its other paths.
     */
    val cartLocationData = MutableLiveData<CartLocationData?>()

    /**
     * The address header for bottom-sheet mode; loadLocationAndHeader posts null here whenever a
     * cart location, a sticky snippet or a hidden header takes its place.
     */
    val cartHeader2: MutableLiveData<CartHeaderData> = MutableLiveData<CartHeaderData>()

    val headerSnippetData = MutableLiveData<HeaderSnippetDataType7?>()
    val cartButtonData = MutableLiveData<NewCartButton.CartButtonData?>()
    /**
     * The main navigation channel to the fragment: each value pairs a NextActionType with an
     * optional Bundle of arguments. The curator's interactor also reads the latest actionId, so
     * the last posted request affects curation.
     */
    val nextActionData = MutableLiveData<CartNextActionData?>()
    /**
     * Search screen configs from the change, select, update and pin address paths, and from
     * openLocationPicker when the new-user preference is off.
     */
    val locationSearchConfig = MutableLiveData<Event<LocationSearchActivityStarterConfig>?>()
    /**
     * Posted by openLocationPicker instead of a search config when the new-user add-address
     * preference is on.
     */
    val newUserLocationConfig = MutableLiveData<Event<NewUserLocationInitConfig>?>()
    val billItemPopup = MutableLiveData<ConsumableEvent<CartBillItemPopupData?>?>()
    /**
     * Single-row refresh events; cartStatusObserver and updateFreebieSteppers each post one
     * rebuilt row per event.
     */
    val cartItemEvent = MutableLiveData<ConsumableEvent<CartOrderItemData>>()
    val showVoidEvent = MutableLiveData<Event2<Void?>>()
    val cartDataEvent = MutableLiveData<Event2<Triple<List<CartOrderItemData>, CartSpecialInstructionsData?, CartBillItemData?>>>()

    @JvmField
    val specialInstructionLiveData = MutableLiveData<Event2<SpecialInstructionResult>>()

    /**
     * Set on gold state changes to a GoldCardRVData wrapping the curator's gold state data, or to
     * null when there is none.
     */
    val goldCardEvent = SingleLiveEvent<GoldCardRVData>()
    /**
     * Directions URI to the pickup location, posted by onChangeLocationClicked in the pickup flow.
     */
    val uriEvent = MutableLiveData<Event<Uri>>()

    val voidEvent2: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()

    /**
     * Posted by onMakeOrderError for response code 2 with the restaurant id and the server
     * message.
     */
    @JvmField
    val pairEvent = MutableLiveData<Event2<Pair<Int?, String?>>>()

    /**
     * True with the failure data when a payment failed; onPaymentInstrumentSelected posts false
     * with null to clear it.
     */
    @JvmField
    val paymentFailureLiveData = MutableLiveData<Event<Pair<Boolean, CartPaymentFailureData?>>>()

    val refreshEvent = SingleLiveEvent<Void>()
    /**
     * Gold actions for the fragment. postGoldAction and the GoldActionData override write it with
     * setValue, so both must run on the main thread.
     */
    val goldActionEvent = MutableLiveData<Event<GoldActionWithTrackingData>>()
    /**
     * Carries the CartSharedState holding the place-order confirmation dialog built on the legacy
     * path of performNextAction.
     */
    val cartActionEvent = MutableLiveData<Event<CartSharedState?>?>()
    /**
     * Carries the newer confirmation dialog, used when post-order is on or when the order-place
     * popup matches the selected payment method.
     */
    val cancelDialog = MutableLiveData<Event<CancelDialogV2Data?>?>()

    /**
     * Set by openGoldPlanPage with the init model for the gold plan bottom sheet.
     */
    val goldPlanInitEvent: MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>> =
        MutableLiveData()

    val customPopupEvent = SingleLiveEvent<CustomCartPopupData?>()
    /**
     * Bill summary breakup rows, curated when a CartBillSummaryV2Data action arrives.
     */
    val genericPopupData = MutableLiveData<GenericPopupData?>()
    val scrollToItem = MutableLiveData<ScrollToItemActionData?>()
    /**
     * Error dialog data from onPaymentInstrumentSelected when the chosen instrument is not
     * allowed; the dialog carries the chosen instrument.
     */
    val paymentMethodNotApplicableDialog = SingleLiveEvent<CartPaymentMethodNotApplicableDialogData?>()
    /**
     * An intent with a request code for the fragment to start. openPaymentMethod posts the payment
     * options intent here, and init forwards every pair from the repo's activity result stream
     * into the same mediator.
     */
    val intentLiveData = MediatorLiveData<Pair<Intent?, Int>?>()
    /**
     * Set by updateGoldElement; null when the curator has no gold state data.
     */
    val goldElementData = MutableLiveData<GoldElementData>()

    /**
     * Replaced in init by the repo's own action item live data, so this field and
     * cartRepo.actionItemLiveData become the same object.
     */
    var actionItemData: MutableLiveData<ActionItemData> = MutableLiveData()

    /**
     * Fallback channel for actions this model does not handle itself: unknown action data, ECard
     * sheets, and API call actions of other types are posted here for the fragment.
     */
    val actionItem = MutableLiveData<ActionItemData?>()

    /**
     * These three take dialogs, bottom sheets and tooltips straight from the action data in
     * handleActionItem; a cast that fails posts null.
     */
    val genericDialog = SingleLiveEvent<GenericDialogData?>()
    val bottomSheetEvent = SingleLiveEvent<GenericBottomSheetData?>()
    val tooltip = SingleLiveEvent<TooltipActionData?>()

    lateinit var rvListSource: MediatorLiveData<LiveData<List<UniversalRvData>>>

    val cartHeaderLiveData = MutableLiveData<CartHeaderData?>()
    val cartHeader = MutableLiveData<CartResHeader?>()

    val filterRadio: MutableLiveData<BottomStickySnippetData.FilterRadioSnippetData> =
        MutableLiveData<BottomStickySnippetData.FilterRadioSnippetData>()

    /**
     * Posted true when an action of type dismiss arrives without action data.
     */
    val booleanState = MutableLiveData<Boolean?>()
    /**
     * The bottom sticky location snippet built by loadLocationAndHeader; it is written with
     * setValue, so that method must run on the main thread.
     */
    val locationEvent = MutableLiveData<CartLocationData?>()

    /**
     * Assigned in init to the repo's cart-cleared event.
     */
    lateinit var emptyEvent: SingleLiveEvent<Void>

    /**
     * Animation data handed in by applyTip, posted only when the tip was applied rather than
     * refused for a cash payment.
     */
    val animatorDataLiveData = MutableLiveData<DuplicateViewAnimatorData?>()

    /**
     * The schedule selector's init model, paired with a listener that routes its button actions
     * back into handleActionItem.
     */
    val orderScheduleData =
        MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>()

    /**
     * Deeplink actions from handleActionItem, written with setValue.
     */
    val deeplinkAction = MutableLiveData<Event<DeeplinkActionData>>()
    /**
     * Out-of-stock recommendation data taken from an action in handleActionItem.
     */
    val oosRecommendation = MutableLiveData<CartOosRecommendationData?>()
    /**
     * Cart action bottom sheets from handleActionItem; findBottomSheetData looks them up by id in
     * the cart data.
     */
    val cartBottomSheet = MutableLiveData<OpenCartActionBottomSheetData?>()

    var isPollingActive: Boolean = false

    var isRefreshing = false

    var isAddressChanged = false

    lateinit var checkoutEnabled: MutableLiveData<Boolean>

    var loggedImpressionIds = HashSet<String>()

    /**
     * Deferred tracking lambdas queued by onSuperAddOnItemChanged. Each lambda is a new object, so
     * the set keeps every one queued. This class only adds to the set and clears it in onCleared.
     */
    var pendingActions: HashSet<() -> Unit> = hashSetOf()

    /**
     * Declared as cart but set to cart_addon in init. getAddOnSource returns it when
     * authentication is needed, and onItemAdded tags user-initiated items with it.
     */
    var cartSourceName: String = "cart"

    /**
     * Per-amount enable flags read by isEnabledFor; an amount with no entry counts as enabled.
     */
    var couponStatusMap = HashMap<String, Boolean>()
    /**
     * Created in init, observed forever on the repo's calculateCartLD at the end of init, and
     * removed in onCleared.
     */
    lateinit var calculateCartObserver: CartObserverForwarder

    var retryCount = 0

    /**
     * Built in init with an interactor that reports the latest NextActionType posted to
     * nextActionData, or NONE before anything has been posted.
     */
    lateinit var cartDataCurator: CartDataCurator

    /**
     * These ten lateinit mediators are all assigned in init from repo streams; init runs inside
     * the constructor, so they are set before any caller can hold the view model.
     */
    lateinit var showButtonLoader: MediatorLiveData<Boolean>
    lateinit var loadingStatePayload: MediatorLiveData<Pair<Boolean, String>>
    lateinit var showHeaderLoader: MediatorLiveData<Boolean>
    lateinit var updateFreebieItemState: MediatorLiveData<Boolean>
    lateinit var alertDialogEvent: MediatorLiveData<AlertData>
    lateinit var updateAllCartItems: MediatorLiveData<ConsumableEvent<List<UniversalRvData>>>
    lateinit var cartRailRvLiveData: MediatorLiveData<LiveData<List<UniversalRvData?>?>?>
    lateinit var showFullLoader: MediatorLiveData<Int>
    lateinit var openCardNoCvvFlow: MediatorLiveData<NoCvvDetailsData>
    lateinit var cartSummarySource: MediatorLiveData<Any?>

    val flagLiveData = MediatorLiveData<Boolean>()

    @JvmField
    val pairLiveData = MediatorLiveData<Pair<Boolean, String>>()

    lateinit var paymentEnabledSource: MediatorLiveData<Boolean>
    lateinit var checkoutVisibleSource: MediatorLiveData<Boolean>

    @JvmField
    val alertData = MediatorLiveData<AlertData>()

    val rvDataLiveData: MediatorLiveData<LiveData<List<UniversalRvData>>> = MediatorLiveData()

    val itemsSourceMediator =
        MediatorLiveData<LiveData<List<UniversalRvData>>>()

    /**
     * Rail item payloads from updateCartItem, telling the horizontal list to put one removed
     * recommendation back at a computed position.
     */
    var horizontalPayloadData = MutableLiveData<HorizontalListVR.HorizontalVRPayload>()

    lateinit var combinedData: MediatorLiveData<Any?>
    lateinit var stickyFooterSource: MediatorLiveData<Any?>

    /**
     * Recreated in init; onMakeOrderError posts the restaurant id, server message and pickup
     * delivery mode here for response codes 3 and 4.
     */
    @JvmField
    var cartTriggerState = MutableLiveData<Event2<Triple<Int?, String?, String?>>>()

    lateinit var mergedData: MediatorLiveData<Any?>

    /**
     * Replaced in init by the repo's error message event.
     */
    var stringEvent: SingleLiveEvent<String> = SingleLiveEvent()

    // Cart dialog events
    val cartDialogEvent = MediatorLiveData<Event<CartDialogData>>()

    lateinit var scrollPositionSource: MediatorLiveData<Int>

    /**
     * Replaced in init by a mediator that forwards the repo's tab floating view data.
     */
    var tabFloatingData: MediatorLiveData<TabFloatingViewData> = MediatorLiveData()

    lateinit var mediatorState: MediatorLiveData<Any?>

    val noCvvDetails = MediatorLiveData<NoCvvDetailsData>()

    /**
     * Replaced in init by the repo's cart reset event; the CLOSE_CART step sets its value to null
     * to fire it.
     */
    var clearCartEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    lateinit var stringEvent2: SingleLiveEvent<String>

    /**
     * Replaced in init by the repo's premium checkout event.
     */
    var premiumCheckoutConfigEvent = SingleLiveEvent<PremiumCheckoutConfig>()

    lateinit var voidEvent3: SingleLiveEvent<Void>
    /**
     * Replaced in init by the repo's retry event.
     */
    lateinit var retryEvent: SingleLiveEvent<Void>

    /**
     * Recreated in init; handleOrderResource posts the order response here once a made order
     * succeeds.
     */
    var onlineOrderEvent: MutableLiveData<Event2<MakeOnlineOrderResponse>> = MutableLiveData()

    /** Offer-unlock popups for the cart screen to show; the fragment reports each shown one to cartRepo. */
    val customAlertPopupLD = MutableLiveData<CustomAlertPopupData>()

    /** Tells the full-page cart to attach its location snapping delegate. */
    val locationSnappingLD = MutableLiveData<Boolean?>()

    /** Set once the cart is being deleted, so late work on it can be skipped. */
    var isCartPaused: Boolean = false

    fun pauseCart(pause: Boolean) {
        isCartPaused = pause
    }

    /** The cart passes its success confetti view along with every custom alert popup. */
    fun shouldShowConfetti(): Boolean = true

    /** Called once the fragment's observers and views are set up, so the location and header it posts are shown. */
    fun onFragmentReady() {
        loadLocationAndHeader(cartRepo)
    }

    /** A right button of the restaurant header runs its own click action. */
    fun onResHeaderRightButtonClicked(buttonData: ButtonDataWithActionType, offerData: V2ImageTextSnippetDataType15?) {
        handleActionItem(buttonData.clickAction)
    }

    var shouldAnimateDuplicateView: Boolean = true

    /**
     * Keeps this model and the repo on one payment client; replacing only paymentKit would leave
     * openPaymentMethod and the repo working with different clients.
     */
    fun updatePaymentClient(client: PaymentKit) {
        paymentKit = client
        cartRepo.paymentSDKClient = client
    }

    /**
     * Rebuilds the cart row of each item the shared repo reports as updated and posts it, so the
     * fragment refreshes that one row.
     */
    val cartStatusObserver = Observer<CartUpdateItemData> {
        cartItemEvent.value = ConsumableEvent(BaseCartCurator.createCartOrderItemData(it.orderItem, cartRepo, cartRepo, null))
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * With no selected address the null falls back to false.
         */
        fun doesRestaurantDeliver(cartRepoImpl: CartRepoImpl): Boolean =
            cartRepoImpl.selectedLocation.userAddress?.isRestaurantDelivers ?: false

        /**
         * An address id of zero, a negative id, or no address at all counts as not selected.
         */
        fun hasSelectedAddressId(cartRepoImpl: CartRepoImpl): Boolean =
            (cartRepoImpl.selectedLocation.userAddress?.id ?: 0) > 0

        /**
         * The user's name is known and the phone number is verified.
         */
        fun personalDetailsAvailable(cartRepoImpl: CartRepoImpl): Boolean =
            !TextUtils.isEmpty(cartRepoImpl.userName) && cartRepoImpl.user?.isPhoneVerified == true

        /**
         * True when DineUtils treats the repo's init model as a dine flow; the checkout ladder
         * then skips the address and pin steps.
         */
        fun showDinein(cartRepoImpl: CartRepoImpl): Boolean = DineUtils.isDineFlow(cartRepoImpl.initModel)

        /**
         * Reads only the repo's dynamic minimum-order flag, and gives false when there is no
         * dynamic minimum order value.
         */
        private fun isBelowMinOrderAccepted(impl: CartRepoImpl, data: NewCartButton.CartButtonData.SnackBarMovCheckoutData): Boolean {
            return impl.dynamicMinimumOrderValue?.acceptBelowMinOrder ?: false
        }

        /**
         * Returns null when there is no verification type; otherwise the bundle holds the type and
         * the post-back params, with null params stored as an empty string.
         */
        private fun createKycBundle(data: OpenKycFlowActionData): Bundle? {
            return data.kycVerificationType?.let {
                Bundle()?.apply {
                    putString("kyc_type", it)
                    putString("post_back_params", data.postBodyParams ?: "")
                }
            }
        }

        /**
         * Routes a nested action back through handleActionItem with no screen id, so nested
         * actions do not get the caller's screen id.
         */
        private fun handleActionItemClick(model: CartFragmentViewModel, data: ActionItemData?) {
            model.handleActionItem(data, null)
        }

        /**
         * Derives the checkout step from a click action. Action data of the four listed classes
         * maps to a fixed type, and any other non-null action data gives NONE without looking at
         * the action type. Only when action data is null does the type string decide: place_order
         * gives PLACE_ORDER, while an unknown string or a null action gives NONE.
         */
        private fun getNextActionType(data : ActionItemData?) : NextActionType {
            data?.actionData?.let {
                when(it) {
                    is PredictedAddressClickActionData -> return NextActionType.UPDATE_ADDRESS
                    is OpenKycFlowActionData -> return NextActionType.KYC_VERIFICATION_FLOW
                    is AuthActionData -> return NextActionType.OPEN_LOGIN
                    is VerifyPrimaryNumberActionData -> return NextActionType.ADD_PHONE
                }
                    return NextActionType.NONE
            }
            return data?.actionType?.let{
                when(it){
                    "place_order" -> NextActionType.PLACE_ORDER
                    "next_page_data_select_payment_method" -> NextActionType.CHANGE_PAYMENT
                    "open_suggested_payment_options_bottomsheet" -> NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET
                    else ->  NextActionType.NONE
                }
            } ?: NextActionType.NONE
        }

        /**
         * Turns server alert data into a cart dialog: missing button texts become non-null
         * strings, each button's type string is mapped by getNextActionForType, and each button's
         * own click action is kept alongside for the dialog.
         */
        fun buildAlertDialogData(data: AlertActionData): CartDialogData {
            val positiveButton = data.postivedialogActionItem
            val negativeButton = data.negativedialogActionItem
            return CartDialogData(
                    data.title,
                    data.message,
                    data.image,
                    StringHelper.getNonNullString(positiveButton?.text),
                    StringHelper.getNonNullString(negativeButton?.text),
                    data.cancellable,
                    getNextActionForType(positiveButton?.type),
                    getNextActionForType(negativeButton?.type),
                    positiveClickActionData = positiveButton?.clickActionItemData,
                    negativeClickActionData = negativeButton?.clickActionItemData
                           )
        }

        @JvmStatic
        fun isUserPhoneVerified(impl: CartRepoImpl): Boolean {
            return !TextUtils.isEmpty(impl.userName) && (impl.user?.isPhoneVerified ?: false)
        }

        @JvmStatic
        fun isPickupFlow(repo: CartRepoImpl): Boolean {
            return repo.isPickupFlow
        }

        /**
         * Builds the minimum-order snackbar for the checkout button, or null when none applies.
         * The subtotal counts the charges included in the dynamic minimum when it lists them,
         * otherwise a subtotal without BXGY, gold and free-dish items. The checks run in order:
         * zero subtotal, hidden surge snackbar, initial state, below minimum, then the repo's
         * limit error message.
         */
        private fun createSnackBarMovCheckoutData(impl: CartRepoImpl): NewCartButton.CartButtonData.SnackBarMovCheckoutData? {
            val subTotal = impl.dynamicMinimumOrderValue?.includedCharges?.let {
                impl.getSubtotalAfterMovInclusions(
                    it
                )
            } ?: impl.subtotalWithoutBxgyGoldAndFreeDishForSalt

            // An exactly zero subtotal gives no snackbar, even when a limit error message exists.
            if (subTotal == 0.0) {
                return null
            }

            // The snackbar is hidden only when both the below-minimum flag and the cart config's
            // surge snackbar switch are true.
            val hideSnackbar = impl.dynamicMinimumOrderValue?.acceptBelowMinOrder == true
                    && impl.calculateCartLiveData?.value?.data?.cartConfigData?.disableSurgeSnackbar == true

            if (hideSnackbar) {
                return null
            }

            impl.dynamicMinimumOrderValue?.let { minimumOrderValue ->
                val minimumOrderAmount = minimumOrderValue.minimumOrderAmount ?: 0.0

                // Zero has already returned above, so only a negative subtotal reaches this
                // branch; it uses the snackbar state named initial.
                if (subTotal <= 0.0) {
                    val initialData = minimumOrderValue.snackbar?.states
                            ?.firstOrNull { it.state == "initial" }?.initial
                    // Without an initial state entry this falls through to the limit message check
                    // at the end.
                    initialData?.let {
                        val image = ZImageData.create(it.image, placeholderColor = R.color.color_transparent)
                        val text = ZTextData.create(13, it.title)
                        val color = it.color ?: minimumOrderValue.snackbar?.color
                        return NewCartButton.CartButtonData.SnackBarMovCheckoutData(text, image, color)
                    }
                } else if (subTotal < minimumOrderAmount) {
                    val data = minimumOrderValue.snackbar?.states
                            ?.firstOrNull { it.state == "item_added" }?.itemAdded

                    val amount = MenuCartUIHelper.formatAmount(minimumOrderAmount - subTotal)

                    // Puts the amount still missing to reach the minimum order into the title
                    val text = (data?.title?.text ?: "")
                            .replace("\${min_order_amount}", amount)

                    val text1 = ZTextData.create(13, data?.title, text,
                            maxLines = 2)
                    // An empty title after replacement gives no snackbar here, so the limit
                    // message check below decides.
                    if (!TextUtils.isEmpty(text)) {
                        val image = ZImageData.create(data?.image, placeholderColor = R.color.color_transparent)
                        val color = data?.color ?: minimumOrderValue.snackbar?.color
                        return NewCartButton.CartButtonData.SnackBarMovCheckoutData(text1, image, color)
                    }
                }
            }

            // Last resort: a non-empty limit error message becomes white text on a black
            // background with no image.
            return if (!TextUtils.isEmpty(impl.checkLimitsAndGetErrorMessage())) {
                NewCartButton.CartButtonData.SnackBarMovCheckoutData(
                        ZTextData.create(13, text = impl.checkLimitsAndGetErrorMessage(), textColor = R.color.sushi_white),
                        null,
                        bgColor = ColorData("black", "500")
                )
            } else null
        }

        /**
         * Matches exact, case-sensitive strings; null, empty or unknown types give NONE.
         */
        private fun getNextActionForType(actionType: String?) : NextActionType {
            if (actionType.isNullOrEmpty()) {
                return NextActionType.NONE
            }
            return when (actionType) {
                "CHANGE_PAYMENT" ->  NextActionType.CHANGE_PAYMENT
                "CHANGE_PAYMENT_METHOD" -> NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED
                "remove_gift" -> NextActionType.REMOVE_GIFT
                "OPEN_MENU" -> NextActionType.CLOSE_CART
                "UNLOCK_GOLD" -> NextActionType.UNLOCK_GOLD
                "REMOVE_GOLD_MEMBERSHIP" -> NextActionType.REMOVE_GOLD_MEMBERSHIP
                "REVERT_GOLD_UNLOCK" -> NextActionType.REVERT_GOLD_UNLOCK
                "change_payment_method_ofse" -> NextActionType.CHANGE_PAYMENT_FOR_OFSE
                "REMOVE_INSTRUCTION_DATA" -> NextActionType.REMOVE_INSTRUCTION_DATA
                "CONTINUE_WITH_COD_FOR_INSTRUCTION" -> NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION
                "REMOVE_CONTACT" -> NextActionType.REMOVE_CONTACT
                else -> NextActionType.NONE
            }
        }

        /**
         * Builds the phone verification screen's arguments from the repo's user, restaurant and
         * verification flags, plus the primary-number action data.
         */
        private fun createPhoneVerificationBundle(impl: CartRepoImpl, data: VerifyPrimaryNumberActionData?): Bundle {
            return Bundle().apply {
                putBoolean("PhoneVerificationFragment", true)
                putInt("res_id", impl.resId)
                putBoolean("display_phone_no", true)
                putString("source", "order_cart_page")

                // The user's phone country code wins when present and must be numeric, since
                // parseInt throws on anything else; without it the restaurant's ISD code is used,
                // or 0.
                if (!TextUtils.isEmpty(impl.user?.phoneCountryCode)) {
                    putInt("country_isd_code", Integer.parseInt(impl.user?.phoneCountryCode ?: ""))
                } else {
                    putInt("country_isd_code", impl.restaurant?.countryISDCode ?: 0)
                }

                putBoolean("is_phone_verified", impl.user?.isPhoneVerified ?: false)
                putString("phone", impl.user?.phone ?: null)
                putString("delivery_alias", impl.userName)

                // A user country id of zero or less, or none, falls back to the restaurant's
                // country id, or 0.
                if ((impl.user?.phoneCountryId ?: 0) > 0) {
                    putInt("country_id", impl.user?.phoneCountryId ?: 0)
                } else {
                    putInt("country_id", impl.restaurant?.countryID ?: 0)
                }

                putBoolean("ivr_verification_flag", impl.ivrVerificationFlag)
                putSerializable("verify_primary_number", data)
            }
        }

        /**
         * A non-cancellable dialog with an empty title and image, a single OK button and the given
         * action.
         */
        fun createOkDialogData(message: String, type: NextActionType): CartDialogData {
            return CartDialogData("", message, "", ResourceUtils.getString(R.string.ok), "", false, type)
        }
    }



    val cartHeaderInfo = MutableLiveData<CartHeaderData?>()
    /**
     * Assigned in init to the repo's close-cart event.
     */
    val cartVoidEvent: SingleLiveEvent<Void>
    /**
     * Set by the recommendations source when the first recommended item is already in the menu
     * map, holding the rail built from the cached recommendations.
     */
    val railRvLiveData = MediatorLiveData<LiveData<List<UniversalRvData?>?>?>()
    /** The made order's result (through its payment status) goes to handleOrderResource. */
    private val makeOrderObserver = Observer<NetworkResource<MakeOnlineOrderResponse>> { handleOrderResource(it) }
    /**
     * Runs after the property initializers written above it and before those below, so
     * makeOrderObserver and cartStatusObserver exist when registered here, while live data
     * declared further down are not yet created during this block.
     */
    init {
        paymentKit = paymentSDKClient
        cartRepoHelper = sharedModel
        // The repo gets viewModelScope, so coroutines it launches on that scope end when this view
        // model is cleared.
        cartRepo = CartRepoImpl(cartMode, paymentSDKClient, sharedModel, viewModelScope)
        cartConfigMode = sharedModel.initModel.cartConfigMode

        // These fields now point at the repo's own event objects, so the fragment observes repo
        // events directly rather than copies.
        cartVoidEvent = cartRepo.closeCartEvent
        actionItemData = cartRepo.actionItemLiveData
        emptyEvent = cartRepo.cartClearedEvent

        isPollingActive = true
        isRefreshing = true
        isAddressChanged = true
        checkoutEnabled = MutableLiveData()
        pendingActions = HashSet()
        loggedImpressionIds = HashSet()
        cartSourceName = "cart_addon"
        couponStatusMap = HashMap()
        calculateCartObserver = CartObserverForwarder(this, 4)
        retryCount = -1
        cartDataCurator = CartDataCurator(cartRepo, object : CartDataCurator.CartInteractor {
            override fun getNextActionType(): NextActionType = nextActionData.value?.actionId ?: NextActionType.NONE
        })

        // Derived from the repo's cart data through CartStateMapper; the cast to MediatorLiveData
        // depends on the type that LiveData.map returns.
        cartSummarySource = cartRepo.cartDataLiveData.map(CartStateMapper(this, 1)::apply) as MediatorLiveData<Any?>

        // Each loader mediator listens to one repo stream through its own observer class, which
        // sets the mediator's value.
        showButtonLoader = MediatorLiveData<Boolean>().apply {
            addSource(cartRepo.calculateCartLiveData, Observer(ShowButtonLoaderObserver(this)))
        }

        loadingStatePayload = MediatorLiveData<Pair<Boolean, String>>().apply {
            // Follows the calculation source stream rather than the calculation result, giving a
            // loading flag paired with a text.
            addSource(cartRepo.calculateCartSourceLiveData, Observer(LoadingStatePayloadObserver(this)))
        }

        showHeaderLoader = MediatorLiveData<Boolean>().apply {
            addSource(cartRepo.calculateCartLiveData, Observer(HeaderLoaderObserver(this)))
        }

        updateFreebieItemState = MediatorLiveData<Boolean>().apply {
            addSource(
                cartRepo.calculateCartLiveData,
                Observer(FreebieItemStateObserver(this, this@CartFragmentViewModel))
            )
        }

        // Repo alerts arrive wrapped in events; EventObserverWrapper hands their content to
        // AlertDialogEventObserver, which feeds this mediator.
        alertDialogEvent = MediatorLiveData()
        alertDialogEvent.addSource(
            cartRepo.alertDataEvent,
            EventObserverWrapper(AlertDialogEventObserver(alertDialogEvent))
        )

        updateAllCartItems = MediatorLiveData<ConsumableEvent<List<UniversalRvData>>>().apply {
            addSource(cartRepo.goldState) { pair: Pair<GoldState, Int>? ->
                if (pair?.second == 5) {
                    // A second element of 5 marks the repo's gold state as updated before anything
                    // is rebuilt. A null pair skips this and passes the check below, since its
                    // first element is null and so differs from UNLOCK_IN_PROGRESS.
                    cartRepo.goldStateUpdated = true
                }

                // While an unlock is in progress nothing is rebuilt; any other state redraws all
                // rows, the gold card and the gold element, then refetches the cart with the
                // runner tip re-added.
                if (pair?.first != GoldState.UNLOCK_IN_PROGRESS) {
                    loadSelectedItems()
                    val goldStateData = cartDataCurator.getGoldStateData()
                    goldCardEvent.value = goldStateData?.let { GoldCardRVData(it) }
                    updateGoldElement()
                    applyRunnrTipAndRefresh(null, false)
                }
            }
        }

        cartRailRvLiveData = MediatorLiveData<LiveData<List<UniversalRvData?>?>?>().apply {
            addSource(cartRepo.cartRecommendationsLiveData) { resource: Resource<CartRecommendationsResponse> ->
                when (resource.status) {
                    // Only SUCCESS is handled; loading and error resources leave the rail as it
                    // was.
                    Resource.Status.SUCCESS -> {
                        voidEvent.setValue(null)
                        var itemId: String? = null
                        val menuMap = cartRepoHelper.menuMap
                        // The first recommended item of the cached recommendations, or null when
                        // there are none.
                        itemId =
                            cartRepoHelper.recommendedData?.orderItemsData?.items?.getOrNull(0)?.itemId
                        // A first recommended item already in the menu keeps the cached recommendations
                        if (menuMap[itemId] != null) {
                            val cartRailRvData =
                                ArrayList<UniversalRvData>()
                            cartDataCurator.addRecommendationRail(
                                cartRepoHelper.recommendedData,
                                cartRailRvData,
                                !shouldShowDeliveryFeature()
                            )
                            // An empty rail posts nothing, so observers keep the previous rail.
                            if (!cartRailRvData.isEmpty()) {
                                railRvLiveData.setValue(MutableLiveData(cartRailRvData))
                            }
                        } else {
                            // Otherwise the fresh response replaces the cached recommendations in
                            // the shared model first, so the rail and later lookups work from the
                            // same data.
                            val cartRailRvData =
                                ArrayList<UniversalRvData>()
                            cartRepoHelper.recommendedData = resource.data
                            cartDataCurator.addRecommendationRail(
                                cartRepoHelper.recommendedData,
                                cartRailRvData,
                                !shouldShowDeliveryFeature()
                            )
                            if (!cartRailRvData.isEmpty()) {
                                // This branch sets the value of this mediator, while the cached
                                // branch above sets railRvLiveData.
                                this.setValue(MutableLiveData(cartRailRvData))
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        cartTriggerState = MutableLiveData()

        // This map, and the loaders above, all derive from calculateCartData. A single
        // cart calculation updates all of them together.
        stickyFooterSource = cartRepo.calculateCartLiveData.map(HomeTransformations(4)::apply) as MediatorLiveData<Any?>
        combinedData = MediatorLiveData()
        mergedData = MediatorLiveData()


        // Repo alert actions become cart dialogs through ShowDialogObserver; showDialog posts to
        // the same mediator directly.
        cartDialogEvent.apply {
            addSource(
                cartRepo.alertActionLiveData,
                EventObserverWrapper(ShowDialogObserver(this, this@CartFragmentViewModel))
            )
        }

        // Two sources feed one value: the calculation status and the payment-in-progress flag, and
        // whichever fires last sets the loader state.
        showFullLoader = MediatorLiveData<Int>().apply {
            addSource(cartRepo.calculateCartLiveData, Observer(FullLoaderStatusObserver(this)))
            addSource(
                cartRepo.paymentInProgress,
                Observer(FullLoaderPaymentObserver(this, this@CartFragmentViewModel))
            )
        }
        tabFloatingData = MediatorLiveData<TabFloatingViewData>().apply {
            // Forwards the repo's tab floating view data through ObserverDispatch.
            addSource(cartRepo.tabFloatingViewLiveData, ObserverDispatch(this, 24))
        }

        // Derived from the repo's non-available items through CartStateMapper.
        mediatorState = cartRepo.nonAvailableItemsLiveData.map(CartStateMapper(this, 0)::apply) as MediatorLiveData<Any?>

        openCardNoCvvFlow = MediatorLiveData<NoCvvDetailsData>().apply {
            // Forwards no-CVV card details from the repo so the fragment can open that card flow.
            addSource(cartRepo.noCvvDetailsLiveData, Observer(NoCvvDetailsObserver(this)))
        }
        // These four fields are swapped for the repo's own event objects, so they fire whenever
        // the repo fires them.
        clearCartEvent = cartRepo.cartResetEvent
        stringEvent = cartRepo.errorMessageEvent
        premiumCheckoutConfigEvent = cartRepo.premiumCheckoutEvent
        retryEvent = cartRepo.retryLiveData
        onlineOrderEvent = MutableLiveData()



        // observeForever has no lifecycle owner, so the repo would keep calling this model after
        // it is gone unless onCleared removes the observer; the same holds for the two
        // registrations below.
        cartRepo.updateCartItemLD.observeForever(cartStatusObserver);
        // Repo activity results are re-posted unchanged into the same stream openPaymentMethod
        // uses for payment intents.
        intentLiveData.addSource(cartRepo.activityResultLiveData) { pair -> intentLiveData.postValue(pair) }

        cartRepo.calculateCartLD.observeForever(calculateCartObserver)
        cartRepo.makeOrderResultLiveData.observeForever(makeOrderObserver)

    }

    val cartHeaderData: MutableLiveData<CartHeaderData> = MutableLiveData()

    val secondaryActionItemData: MutableLiveData<ActionItemData> = MutableLiveData()

    val cartResHeader: MutableLiveData<CartResHeader> = MutableLiveData()

    val booleanMediator: MediatorLiveData<Boolean> = MediatorLiveData()

    val statusMessagePair: MediatorLiveData<Pair<Boolean, String>> = MediatorLiveData()

    val mediatorData: MediatorLiveData<Any> = MediatorLiveData()

    val secondaryMediatorData: MediatorLiveData<Any> = MediatorLiveData()

    val noCvvDetailsData: MediatorLiveData<NoCvvDetailsData> = MediatorLiveData()

    /**
     * Handles a made order's result. SUCCESS posts the order-placed bus event, sends purchase and
     * order analytics, clears the selected items, posts the response to onlineOrderEvent and saves
     * the order to local history on an IO coroutine. ERROR goes to onMakeOrderError with the
     * resource's extra; any other status is ignored.
     */
    fun handleOrderResource(resource: NetworkResource<MakeOnlineOrderResponse>) {
            when (resource.status) {
                NetworkResource.Status.SUCCESS -> {

                    // A SUCCESS resource is expected to carry data; the non-null assertion throws
                    // if it does not.
                    val data: MakeOnlineOrderResponse = resource.data!!

                    EventBus.post(EventMessage(CommonEventKeys.ORDER_PLACED_SUCCESSFULLY))

                    // The purchase events in this block are sent only when the response has a tab
                    // with a non-empty id; the payment and order-placed tracking after the block
                    // runs either way.
                    if (!TextUtils.isEmpty(data.tab?.id)) {

                        val orderItemsIterable = cartRepo.localOrderMaintainer.getUtility().getDishes()
                        val source = cartRepo.initModel.params?.get("source")

                        // event map for fb and zomato tracking
                        val pairs = arrayOf(
                                Pair<String, Any?>("af_currency", cartRepo.currencyCode ?: ""),
                                Pair<String, Any?>("af_revenue", cartRepo.subTotal),
                                Pair<String, Any?>("af_order_id", data.tab.id),
                                Pair<String, Any?>("value", cartRepo.subTotal),
                                Pair<String, Any?>("currency", cartRepo.currencyCode ?: ""),
                                Pair<String, Any?>("O2PromoApplied", cartRepo.cartDataLiveData.value?.promoCodeLegacyData?.state == "applied"),
                                Pair<String, Any?>("PaymentMode", cartRepo.paymentDataProvider.selectedPaymentType),
                                Pair<String, Any?>("OrderID", data.tab.id),
                                Pair<String, Any?>("source", source))

                        // Spreads the pairs into one map that becomes the extra attributes of
                        // every event built from this builder.
                        val finalMap = hashMapOf(*pairs)
                        val builder = AnalyticsEvent2.AnalyticsEventBuilder().apply {
                            extraAttribs = finalMap
                            fbEvent = true
                            zomatoEvent = true
                        }

                        val analyticsList = orderItemsIterable?.map { AnalyticsItemMapper.fromOrderItem(it) }

                        // The builder is reused: each call sets a new action type before build, so
                        // every event here shares the same attributes and differs only in its
                        // type.
                        if (data.isO2Sale){
                            ZAnalyticsUtil.logEvent(builder.actionType("O2Sale").build())

                        }
                        ZAnalyticsUtil.logEvent(builder.actionType("O2OrderPlaced").build())
                        LocationTrackerImpl.logEvent("order_placed",
                            cartRepo.selectedLocation.zomatoLocation?.latitude.toString(),
                            cartRepo.selectedLocation.zomatoLocation?.longitude.toString(),
                            cartRepo.selectedLocation.zomatoLocation?.addressId.toString())
                        val couponCodes = cartRepo.cartVoucherListDataProvider.joinVoucherCodes() ?: ""
                        val currencyCode = cartRepo.currency
                        // The first order item of type tax; with none, the tax key is left out of
                        // the bundle.
                        val tax = data.tab.order.allOrderItem.firstOrNull {
                            it.type == "tax"
                        }
                        val taxPayable = tax?.total_cost
                        val transactionId = cartRepo.orderId ?: ""
                        val grandTotal = cartRepo.grandTotal
                        // Building and logging the purchase event is wrapped so that any exception
                        // is logged instead of stopping the rest of the success handling.
                        try {
                            val bundle = Bundle()
                            bundle.putString("affiliation", "")
                            bundle.putString("coupon", couponCodes)
                            bundle.putString("currency", currencyCode)
                            taxPayable?.let {
                                bundle.putDouble("tax", it)
                            }
                            bundle.putString("transaction_id", transactionId)
                            bundle.putDouble("value", grandTotal)
                            FirebaseAnalytics.getInstance(AtomicLibGlobals.context).logEvent("purchase", bundle)
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                        // healthy events
                        if (source == "healthy")
                            ZAnalyticsUtil.logEvent(builder.actionType("HealthyOrderPlaced").build())
                        // intercity events
                        else if (source == "intercity") {
                            ZAnalyticsUtil.logEvent(builder.actionType("IntercityOrderPlaced").build())
                            TrackerHelper.trackCartUpdated(
                                "IntercityOrderPlaced",
                                cartRepo.subTotal.toString(),
                                cartRepo.grandTotal.toString(),
                                cartRepo.minOrderValue.toString(),
                                cartRepo.getLocalSubtotal(cartRepo.selectedItems).toString(),
                                cartRepo.selectedLocation.userAddress?.place?.placeType,
                                cartRepo.cartVoucherListDataProvider.joinVoucherCodes(),
                                cartRepo.initModel.subCategory,
                                cartRepo.restaurant?.name,
                                cartRepo.resId.toString(),
                                cartRepo.restaurant?.canOrder()?.toString(),
                                cartRepo.restaurant?.userRating?.aggregateRating,
                                cartRepo.getDiscountedSubtotal(cartRepo.selectedItems).toString(),
                                cartRepo.billSummaryItem?.total_cost?.toString(),
                                "${ZUtil.getOrderType()}",
                                cartRepo.restaurant?.cuisines,
                                cartRepo.restaurant?.costDisplay,
                                cartRepo.restaurant?.averageDeliveryTimeDisplay,
                                "${TextUtils.isEmpty(cartRepo.restaurant?.exclusiveZomatoText)}",
                                cartRepo.isFlowSingleServe
                            )
                        }

                        // Builds a JSON list of fbSlug ids and a JSON array of id, quantity and
                        // unit price per selected item; any exception gives null, which leaves
                        // both content fields below null.
                        val pair = try {
                            val jsonArray = JSONArray()
                            val fbSlugList = mutableListOf<String>()
                            for (orderitems in cartRepo.selectedItems.values) {
                                for (orderItem in orderitems) {
                                    val fbSlugJson = JSONObject()
                                    fbSlugJson.put(
                                        "id",
                                        orderItem.fbSlug
                                    )
                                    fbSlugJson.put("quantity", orderItem.quantity)
                                    fbSlugJson.put("item_price", orderItem.unit_cost)
                                    jsonArray.put(fbSlugJson)
                                    fbSlugList.add(orderItem.fbSlug)
                                }
                            }
                            Pair(CommonsKit.getGson().toJson(fbSlugList), jsonArray.toString())
                        } catch (e: Exception) {
                            null
                        }

                        // Order-level attributes for the af_purchase event, built with fbEvent
                        // set; the two content fields stay null when the JSON step above failed.
                        val placedOrderLevel = hashMapOf<String, Any?>(
                                "af_content_id" to pair?.first,
                                "af_content" to pair?.second,
                                "af_content_type" to "product,local_service_business",
                                "af_revenue" to cartRepo.subTotal,
                                "fb_content_name" to cartRepo.restaurant?.name,
                                "af_currency" to (cartRepo.currencyCode ?: "")
                        )
                        ZAnalyticsUtil.logEvent(AnalyticsEvent2.AnalyticsEventBuilder()
                                .extraAttribs(placedOrderLevel)
                                .actionType("af_purchase")
                                .fbEvent(true)
                                .build())

                        // grocery events
                        if (cartRepo.restaurant?.storeType == "outlet")
                            ZAnalyticsUtil.logEvent(builder.actionType("GroceryPurchase").build())

                    }

                    // Wrapped so a tracking failure is logged and the rest of the order handling
                    // carries on.
                    try {
                        TrackerHelper.trackPaymentSuccess(cartRepo.grandTotal.toString(),
                            cartRepo.paymentDataProvider.paymentInstrument?.displayText,MenuCartDefaults.getLocalSubtotal(cartRepo).toString(),MenuCartDefaults.getDiscountedSubtotal(cartRepo).toString(),cartRepo.billSummaryItem?.display_cost,cartRepo.cartVoucherListDataProvider.joinVoucherCodes())
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                    // Without a current location the coordinates become 0,0 and the timestamp 0;
                    // otherwise the stored timestamp string, default 0, is parsed as a Long.
                    val isLocationAlreadySet = LocationHelper.getCurrentLocation() != null
                    val addonFlag = cartRepo.selectedItems.values.any { it.any { it.itemAddedSource == "menu_addon_recommendation" } }
                    val analyticsSource = cartRepo.initModel.params?.get("source") ?: cartRepo.initModel.params?.get("flow_type")

                    val locationLatLngString = if (isLocationAlreadySet)
                        LocationHelper.getInstance().coordinates.latitude.toString() + "," + LocationHelper.getInstance().coordinates.longitude
                    else "0,0"

                    val locationZl = "0"
                    val locationTS = if (isLocationAlreadySet) BasePreferencesManager.getString("timestamp", "0").toLong().toString() else "0"

                    val isLocationPickup = isPickupFlow(cartRepo)
                    val grandTotalString = "${cartRepo.grandTotal}"
                    val subTotalString = "${MenuCartDefaults.getDiscountedSubtotal(cartRepo)}"
                    val voucherCodes = cartRepo.cartVoucherListDataProvider.joinVoucherCodes()
                    // The order type string checks single serve first: single serve gives
                    // quick_meals, else pickup gives takeaway, else delivery.
                    OrderAnalyticsTracker.trackOrderPlaced(
                        "OrderPlaced",
                        data.tab?.id ?: "",
                        "${cartRepo.resId}",
                        if(cartRepo.isFlowSingleServe) "quick_meals" else if(cartRepo.isPickupFlow) "takeaway" else "delivery",
                        cartRepo.paymentDataProvider.selectedPaymentType,
                        cartRepo.paymentDataProvider.paymentInstrument?.displayText,
                        Settings.Secure.getString(AppContextProvider.appContext!!.contentResolver, Settings.Secure.ANDROID_ID),
                        cartRepo.trackId,
                        locationLatLngString,
                        locationZl,
                        locationTS,
                        grandTotal = grandTotalString,
                        subTotal = subTotalString,
                        vouchersApplied = voucherCodes,
                        addOnFlag = "${if(addonFlag) "1" else "0"}",
                        source = analyticsSource,
                        placeCellId = LocationHelper.getPlace()?.placeCellId ?: "",
                        extra = "${cartRepo.initModel.params}",
                        postOrderDelivery = cartRepo.premiumCheckoutFlow?.let { it.postOrderEnabled.toTrackingValue() },
                        isPickUpFlow = isLocationPickup
                    )

                    // Pro members get an extra event whose name depends on whether the cart holds
                    // pro offer data.
                    if (OrderSDK.getInstance().isProMember()) {
                        TrackerHelper.trackAnalyticsEvent(if(cartRepo.proOfferData !=null) "ProMemberOrderPlacedPro" else "ProMemberOrderPlacedNonPro")


                    }

                    // Runner tips and tip promos are tracked as separate events; a cart with both
                    // sends two.
                    if ((cartRepo.runnrTipAmount?.toDouble() ?: 0.0) > 0.0 ) {
                        trackTipPaymentSuccess(data, false)
                    }

                    if ((cartRepo.tipsPromoAmount?.toDouble() ?: 0.0) > 0.0 ) {
                        trackTipPaymentSuccess(data, true)
                    }

                    // Cleared only after every tracking step above has read the selected items,
                    // such as the add-on flag and the fbSlug list; clearing earlier would empty
                    // those values.
                    cartRepo.selectedItems.clear()
                    // Observers receive the response after the selected items are already gone.
                    onlineOrderEvent.postValue(Event2(data))

                    // when order is placed -> remove drop off option
                    BasePreferencesManager.putString("menu_drop_off_data", null)
                    BasePreferencesManager.putBoolean("false", false)

                    // History is saved only when the response has an order id; the coroutine runs
                    // on Dispatchers.IO in viewModelScope and is cancelled if the model is cleared
                    // first.
                    val post: MakeOnlineOrderResponse? = resource.data
                    post?.orderID?.let { orderId ->
                        viewModelScope.launch(Dispatchers.IO) {
                            // Saves the placed order and its dishes to the local order history
                            post.tab?.let { tab ->
                                val dishes = ArrayList<String>()
                                val dishQuantity = ArrayList<Int>()

                                // Each unit of quantity adds the item's name once with a quantity
                                // of 1: an item with quantity 3 adds its name three times and
                                // three 1s.
                                for (container in tab.order.allItems)
                                    container.item?.let { item ->
                                        for (j in 0..<item.quantity) {
                                            item.item_name?.let { nameValue -> dishes.add(nameValue) }
                                            dishQuantity.add(1)
                                        }
                                    }

                                val finalResId = tab.restaurant.id.toString()
                                val currency = tab.currency.toString()
                                val orderTotal = cartRepo.grandTotal

                                // The date is a string formatted for the default locale, and the
                                // placement time is epoch milliseconds as text.
                                val instantFormat: DateFormat =
                                    DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault())
                                val localDate = instantFormat.format(Calendar.getInstance().time).toString()

                                val placementTime = Calendar.getInstance().timeInMillis.toString()

                                val orderItem = OrderHistoryEntity(
                                    orderId,
                                    finalResId,
                                    currency,
                                    orderTotal.toFloat(),
                                    placementTime,
                                    localDate
                                )

                                // With no app context nothing is written to the database.
                                AppContextProvider.appContext?.let { context ->
                                    ROOMOperations(context).insertOrderItem(orderItem)
                                    ROOMOperations(context).insertDishesItems(
                                        orderId,
                                        finalResId,
                                        dishes,
                                        dishQuantity
                                    )
                                }
                            }
                        }
                    }
                }

                // The error's extra may be payment failure data, a make-order response, a custom
                // error code or anything else; onMakeOrderError sorts these out.
                NetworkResource.Status.ERROR -> onMakeOrderError(resource.extra)
                else -> {}
            }
        }

    /**
     * Builds the gold element. Salt discount text shows only when gold is not applied, the cart
     * meets the gold minimum order value and the salt discount beats gold; @@ in the server text
     * is then replaced by the formatted salt amount. The element's action is shown only when there
     * is no salt text, and the element is null without gold state data.
     */
    fun updateGoldElement() {
        val goldStateData = cartDataCurator.getGoldStateData()
        val saltDiscTextData = cartRepo.cartDataLiveData.value?.goldData?.saltDiscountTextData
        val items = cartRepo.selectedItems
        val goldMinOrderValue = cartRepo.goldMinOrderValue
        val isGoldApplied = cartRepo.isGoldApplied
        val isSaltApplied =
            !isGoldApplied && GoldCartCalculator.isGoldEligible(items, goldMinOrderValue)
                    && cartRepo.isSaltDiscountHigherThanGold

        val saltAmount =
            MenuCartUIHelper.formatPriceWithCurrency(
                cartRepo.saltDiscount,
                cartRepo.currency,
                cartRepo.currencySuffix, true
            )

        val saltText =
            if (isSaltApplied) {
                StringHelper.getNonNullString(
                    StringHelper.getNonNullString(saltDiscTextData?.text).replace("@@", saltAmount)
                )
            } else {
                ""
            }

        // A blank salt text gives no title, which is also the case in which the element shows its
        // action.
        val upcomingTitleData =
            if (saltText.isBlank()) null else
                ZTextData.create(
                    23, saltDiscTextData, saltText,
                    textColorAttr = android.R.attr.textColorPrimary,
                    maxLines = 2
                )

        goldElementData.value =
            goldStateData?.let {
                GoldElementData(
                    it,
                    upcomingTitleData,
                    showAction = saltText.isBlank()
                )
            }
    }


    /**
     * Gives change when an address is selected, a pre-address exists, the flow is pickup or the
     * user has saved addresses; add only when none of these hold.
     */
    fun getAddressButtonText(): String {
        return if (cartRepo.selectedLocation.userAddress != null
            || cartRepo.isPreAddress
            || isPickupFlow(cartRepo)
        ) {
            ResourceUtils.getString(R.string.change)
        } else {
            if (cartRepo.cartDataLiveData.value?.userHasAddresses == true)
                ResourceUtils.getString(R.string.change)
            else
                ResourceUtils.getString(R.string.add)
        }
    }

    /**
     * Handles the credit and donation toggles by type string; other types are ignored. Credits are
     * switched on the repo first and tracked only when credit is available; a donation change
     * refetches the cart only when updateDonationItem reports a change.
     */
    fun onCreditOrDonationToggled(title: String, type: String, isApplied: Boolean) {
        when (type) {
            "zomato_credits" -> {
                cartRepo.setZomatoCreditEnabled(isApplied)
                if (cartRepo.localOrderMaintainer.getUtility().isZomatoCreditAvailable) {
                    val zomatoCreditCost = cartRepo.localOrderMaintainer.getUtility().zomatoCreditDisplayCost
                    AnalyticsTracker.trackEvent(
                        "O2CartZCreditsTapped",
                        cartRepo.resId.toString(),
                        if (isApplied) "1" else "0",
                        if (cartRepo.localOrderMaintainer.getUtility().isZomatoCreditApplied)
                            "1"
                        else
                            "0",
                        zomatoCreditCost,
                        isPickup = cartRepo.isPickupFlow)
                }
            }
            "donations" -> {
                if (cartRepo.localOrderMaintainer.updateDonationItem(isApplied)) {
                    cartRepo.fetchCart()
                }
            }
        }
    }

    /**
     * Tracks the tap when button data exists, then hands the click action to the fragment as gold
     * action position 6.
     */
    override fun onButtonClick(clickData: ActionItemData?, buttonData: ButtonData?) {
        buttonData?.let { OrderingUiKit.instance.trackClick(it, "tap") }
        postGoldAction(6, clickData)
    }

    /**
     * A non-cancellable dialog whose primary action opens payment method change.
     */
    fun showPopup(popupData: PopupObject) {
        showDialog(
            CartDialogData(
                popupData.title,
                popupData.msg,
                "",
                popupData.btnLabel,
                popupData.cancelBtnLabel,
                false,
                NextActionType.CHANGE_PAYMENT))
    }

    /**
     * Stores delivery instruction V2 data for the next cart calculation, then runs the checkbox's
     * click action. Post data comes only from a refresh_pages action whose first item carries a
     * post body; the v2Data map is merged over it, so its keys win on a clash.
     */
    fun onDeliveryInstructionChecked(
        checkboxData: ImageTextCheckBox3Data?,
        v2Data: String?,
        postActionAtom: ActionCallback?
    ) {
        val postData = if (checkboxData?.checkBoxData?.clickActionData?.actionType == "refresh_pages") {
            val actionData = checkboxData?.checkBoxData?.clickActionData?.actionData
            val refreshPagesData: RefreshPagesData? =
                (actionData as? List<*>)?.let { CommonHelpers.getSafeItem(0, it) } as? RefreshPagesData
            (refreshPagesData?.refreshPageData as? PostBodyProvider)?.postBody?.let {
                ZUtilKT.jsonToMap(it)
            }
        } else {
            null
        }
        val v2DataMap = ZUtilKT.jsonToMap(v2Data)
        // Without post data the v2Data map is dropped, and Gson serializes the null as the string
        // null.
        postData?.putAll(v2DataMap)
        cartRepo.deliveryInstructionV2Data =
            CommonsKitHelper.getGson().toJson(postData)
        // The callback is stored on the repo before the click action runs, so it is in place for
        // whatever that action triggers.
        cartRepo.actionCallback = postActionAtom
        handleActionItem(checkboxData?.checkBoxData?.clickActionData, null)
    }

    /**
     * Stores a delivery instruction and recalculates. shouldRefreshCart clears both stored forms
     * first; then V2 data from the action wins, otherwise the title is stored as the plain
     * instruction.
     */
    fun applyDeliveryInstruction(
        title: String?,
        shouldRefreshCart: Boolean,
        actionData: DeliveryInstructionAction?
    ) {
        if(shouldRefreshCart) {
            cartRepo.deliveryInstructionData = null
            cartRepo.deliveryInstructionV2Data = null
        }
        if (actionData?.deliveryInstructionV2Data != null) {
            cartRepo.deliveryInstructionV2Data = actionData.deliveryInstructionV2Data
        } else {
            cartRepo.deliveryInstructionData = title
        }
        // Loading is posted before the fetch so the loaders react at once.
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
        cartRepo.fetchCart(true)
    }

    /**
     * Besides tracking, this starts makeOrder in the PAYMENT_ELIGIBILITY state, so calling it
     * moves the order flow on.
     */
    fun trackConfirmationViewed(source: String) {
        cartRepo.makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
        TrackerHelper.trackJumboEvent(
            "CartConfirmationViewCompleted",
            cartRepo.resId.toString(),
            cartRepo.getResLevel().toString(),
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString(),
            source,
            cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            CartVoucherListDataProvider.getAutoApplyVoucherFlow(cartRepo.cartVoucherListDataProvider),
            cartRepo.premiumCheckoutFlow?.let { StringUtils.boolToString(it.postOrderEnabled) },
            null)
    }

    /**
     * Resumes a premium checkout after the payment screen. Unknown or failed payment results
     * republish the last order response with its success data cleared; any other result replays a
     * pending activity result if one exists, or else starts order status polling.
     */
    fun handlePremiumCheckoutState() {
        cartRepo.premiumCheckoutFlow?.let { premiumCheckoutFlow ->
            when (premiumCheckoutFlow.paymentCompleteInfo) {
                // Without a definite payment result the last order response is published again.
                is MakePaymentWithRetryCompleteInfo.Unknown,
                is MakePaymentWithRetryCompleteInfo.Failure -> {
                    // The success data is cleared before the response is republished, so observers
                    // get the response without it.
                    premiumCheckoutFlow.repo.makeOnlineOrderResponse?.orderSuccessData = null
                    premiumCheckoutFlow.repo.makeOnlineOrderResponse?.let {
                        premiumCheckoutFlow.repo.makeOrderResultLiveData.postValue(NetworkResource.success(it))
                    }
                }
                else -> {
                    val pendingResult = premiumCheckoutFlow.pendingIntent
                    if (pendingResult != null) {
                        premiumCheckoutFlow.repo.activityResultLiveData.postValue(pendingResult)
                    } else {
                        // The polling state is posted before polling starts; a new empty
                        // MakeOnlineOrderResponse is passed when none is stored.
                        premiumCheckoutFlow.repo.orderStateLiveData.postValue("crystal_polling_state")
                        premiumCheckoutFlow.startOrderStatusPolling(
                            premiumCheckoutFlow.repo.makeOnlineOrderResponse ?: MakeOnlineOrderResponse(),
                            PollingSource.V2_SUCCESS,
                            calledByPaymentKit = premiumCheckoutFlow.postOrderEnabled)
                    }
                }
            }
        }
    }

    /**
     * Stores whether the tip should always be applied and tracks the choice with the current tip
     * values and payment name.
     */
    fun onTipSaveToggled(isSaved: Boolean) {
        cartRepo.shouldAlwaysApplyTip = isSaved
        AnalyticsTracker.trackEvent(
            "O2SaveTipSelected",
            cartRepo.resId.toString(),
            if (cartRepo.shouldAlwaysApplyTip == true) "1" else "0",
            cartRepo.tipValue,
            cartRepo.runnrTipAmount.toString(),
            cartRepo.paymentDataProvider.selectedPaymentName)
    }

    /**
     * Opens location entry in one of two ways. With the new-user add-address preference on, it
     * posts a new-user config built from the current location, with 0.0 coordinates when there is
     * none; otherwise it posts a location search config.
     */
    fun openLocationPicker() {
        if (BasePreferencesManager.getBoolean("is_nu_add_address_flow_enabled", false)) {
            val source = LocationSearchSource.ORDER_CART
            val resId = cartRepo.resId

            val entityLatitude = LocationHelper.getCurrentLocation()?.latitude ?: 0.0

            val entityLongitude = LocationHelper.getCurrentLocation()?.longitude ?: 0.0

            val entityName = LocationHelper.getCurrentLocation()?.entityName
            val title = LocationHelper.getCurrentLocation()?.entityTitle
            val subtitle = LocationHelper.getCurrentLocation()?.entitySubtitle
            val locationType = LocationHelper.getCurrentLocation()?.locationType

            newUserLocationConfig.postValue(
                Event(
                    NewUserLocationInitConfig(
                        source,
                        resId,
                        entityLatitude,
                        entityLongitude,
                        NewUserLocationInitConfig.ChangeLocationConfig(
                            cartRepo.resId,
                            source,
                            LocationHelper.getCurrentLocation()?.entityName
                        ),
                        entityName,
                        title,
                        subtitle,
                        locationType
                    )
                )
            )
        } else {
            val config =
                LocationSearchActivityStarterConfig(
                    cartRepo.resId,
                    LocationSearchSource.ORDER_CART)
            // A location without a saved address keeps its entity name.
            val isCartNuWithoutAddress =
                config.mapConfig?.zomatoLocation?.addressId == 0
            // Only a location with address id 0 forces its entity name; any other gets null.
            config.forceEntityName =
                if (isCartNuWithoutAddress) config.mapConfig?.zomatoLocation?.entityName else null
            config.sharingParams = cartRepo.initModel.openCartActionData?.params
            // The remote config flag decides whether observers are notified when the address
            // changes.
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("enable_address_mismatch_fix")
            ) {
                config.shouldNotifyObserversOnChangeAddress = true
            }
            locationSearchConfig.postValue(Event(config))
        }
    }

    /**
     * Item clicks go to the fragment as gold action position 6, like onButtonClick but without tap
     * tracking.
     */
    override fun onItemClick(item: ActionItemData?) {
        postGoldAction(6, item)
    }

    val cartCancellationEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    val googleMapsEvent = MutableLiveData<Event2<Uri>>()

    val tooltipEvent: SingleLiveEvent<TooltipActionData> = SingleLiveEvent<TooltipActionData>()

    val rvDataSource: MediatorLiveData<LiveData<List<UniversalRvData>>> = MediatorLiveData<LiveData<List<UniversalRvData>>>()

    val loadingForStateUpdation = MediatorLiveData<Boolean>()

    val loaderWithMessage = MediatorLiveData<Pair<Boolean, String>>()

    val combinedLiveData = MediatorLiveData<Any>()

    val combinedStateLiveData = MediatorLiveData<Any>()

    /**
     * Runs one checkout step chosen by nextActionType, then, when button data is given, tracks the
     * tap with a label derived from that button's own next action type. Most steps post to
     * nextActionData or a config stream for the fragment; others change repo state and refetch.
     * Types without a case fall back to running rightButtonClickAction when one is given.
     */
    fun performNextAction(
        nextActionType: NextActionType,
        data: NewCartButton.CartButtonData? = null,
        rightButtonClickAction: ActionItemData? = null
    ) {
        when (nextActionType) {
            // navigate to login screen
            NextActionType.OPEN_LOGIN -> {
                nextActionData.postValue(CartNextActionData(nextActionType, null))
            }

            // only add phone
            NextActionType.ADD_PHONE -> onPrimaryNumberVerified(rightButtonClickAction?.actionData as? VerifyPrimaryNumberActionData)

            NextActionType.CHANGE_PHONE -> openChangePhone()

            // A new user gets the phone verification bundle without primary-number data.
            NextActionType.OPEN_NEW_USER_FLOW -> nextActionData.postValue(
                CartNextActionData(
                    nextActionType,
                    createPhoneVerificationBundle(cartRepo, null)
                )
            )

            // add address
            NextActionType.ADD_ADDRESS -> openLocationPicker()

            // open select address screen
            NextActionType.SELECT_ADDRESS -> {
                // SELECT_ADDRESS and CHANGE_ADDRESS build the same config and differ only in the
                // search source.
                val locationSearchConfig = createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART_CHECKOUT)
                this.locationSearchConfig.postValue(Event2(locationSearchConfig))
            }

            // open select address screen
            NextActionType.CHANGE_ADDRESS -> {
                val locationSearchConfig = createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART)
                this.locationSearchConfig.postValue(Event2(locationSearchConfig))
            }

            // open select address screen and edit location
            NextActionType.UPDATE_ADDRESS -> {
                // Reads a predicted address from the checkout button's right click action; without
                // one this step does nothing. Its address id and coordinates are parsed from
                // strings, so they must be numeric.
                val locationData = cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData as? PredictedAddressClickActionData
                if (locationData != null) {
                    val uaLocation = UserAddress(
                        locationData.addressId?.toInt() ?: 0,
                        locationData.lat?.toDouble() ?: 0.0,
                        locationData.lng?.toDouble() ?: 0.0,
                        1
                    )

                    val locationSearchConfig = LocationSearchActivityStarterConfig(
                        mapConfig = MapConfig(userAddress = uaLocation),
                        resId = cartRepo.resId,
                        source = LocationSearchSource.ORDER_CART
                    )
                    // Uses setValue, unlike the other address cases, so this path needs the main
                    // thread.
                    this.locationSearchConfig.value = Event2(locationSearchConfig)
                }
            }

            // pick a pin on the map for the selected address
            NextActionType.ADD_PIN -> {
                // Needs a selected address; the map config starts from it and its entity
                // coordinates are replaced by the current location's.
                val userAddress = cartRepo.selectedLocation.userAddress
                if (userAddress != null) {
                    val locationSearchConfig = LocationSearchActivityStarterConfig(
                        mapConfig = MapConfig(userAddress = userAddress),
                        resId = cartRepo.resId,
                        source = LocationSearchSource.ORDER_CART
                    )
                    locationSearchConfig.mapConfig?.zomatoLocation?.apply {
                        entityLatitude = LocationHelper.getLatitude()
                        entityLongitude = LocationHelper.getLongitude()
                    }
                    this.locationSearchConfig.postValue(Event2(locationSearchConfig))
                }
            }

            // open add payment method screen
            NextActionType.ADD_PAYMENT,
            NextActionType.CHANGE_PAYMENT -> openPaymentMethod(900)

            // open add payment method screen
            NextActionType.CHANGE_PAYMENT_FOR_OFSE -> openPaymentMethod(901)

            // Clears the shared contextual init model before refetching.
            NextActionType.REMOVE_GIFT -> {
                ContextualParamsHolder.initModel = null
                cartRepo.fetchCart()
            }

            // Tracked as ChangeMethod, then opens payment methods with request code 901, like
            // CHANGE_PAYMENT_FOR_OFSE.
            NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED -> {
                AudioInstructionTracker.trackCrystalOnlyPopupTapped(
                    cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ChangeMethod")
                openPaymentMethod(901)
            }

            // Opens the delivery instruction sheet as a cash order, with arguments from
            // buildSpecialInstructionsBundle.
            NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION -> {
                AudioInstructionTracker.trackCrystalOnlyPopupTapped(
                    cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                val data = InstructionsDataWrapper(
                    ResourceUtils.getString(com.application.zomato.R.string.title_add_instructions),
                    InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET,
                    null,
                    isCashOrder = true,
                    source = InstructionsDataSource.CART,
                    resId = cartRepo.resId)
                nextActionData.postValue(
                    CartNextActionData(
                        NextActionType.ADD_INSTRUCTION,
                        buildSpecialInstructionsBundle(data)
                    )
                )
            }

            // Clears both stored instruction forms and recalculates with the runner tip re-added;
            // it is tracked with the same ContinueWithCOD label as the case above.
            NextActionType.REMOVE_INSTRUCTION_DATA -> {
                AudioInstructionTracker.trackCrystalOnlyPopupTapped(
                    cartRepo.resId.toString(), InstructionsDataSource.CART.value, "ContinueWithCOD")
                cartRepo.deliveryInstructionData = null
                cartRepo.deliveryInstructionV2Data = null
                applyRunnrTipAndRefresh(null, false)
            }

            // No step runs for LINK_WALLET; the button tracking below still happens when button
            // data is given.
            NextActionType.LINK_WALLET -> {

            }

            // confirm before placing the order
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                // When an interstitial is shown the whole method returns, so neither the
                // confirmation nor the button tracking below runs.
                if (handleInterstitial()) return
                // The newer dialog is used when post-order is on, or when payment is enabled,
                // order-place popup data exists, the calculated cancel time is above 0 and the
                // selected payment type and id match the popup's. Otherwise a mismatch is tracked
                // when they differ, and the legacy dialog is built from the calculated cart.
                if (cartRepo.premiumCheckoutFlow?.postOrderEnabled == true ||
                    (cartRepo.paymentDataProvider.paymentEnabled && cartRepo.cartDataLiveData.value?.orderPlacePopupData != null &&
                            (cartRepo.calculateCartLiveData.value?.data?.cancelOrderTime ?: 0) > 0 &&
                            isPaymentMethodSelected(cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType,
                                cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId))) {
                    val popupData = CancelDialogV2Data()
                    popupData.popupData = cartRepo.cartDataLiveData.value?.orderPlacePopupData
                    popupData.source = "cart"
                    popupData.cancelTapTrackHelper = object: MenuTracker {
                        override fun trackCancelTap(tapType: String?) {
                            trackConfirmationCancelled("cart", tapType)
                        }
                    }
                    // Uses setValue, so this path needs the main thread.
                    cancelDialog.value = Event2(popupData)
                    trackConfirmationImpression("cart")
                } else {
                    if (!isPaymentMethodSelected(cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType,
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId)) {
                        AnalyticsTracker.trackEvent(
                            "MakeOrderPaymentMethodMisMatch",
                            cartRepo.paymentDataProvider?.selectedPaymentType ?: "",
                            cartRepo.paymentDataProvider?.paymentMethodId ?: "",
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodType ?: "",
                            cartRepo.cartDataLiveData.value?.orderPlacePopupData?.paymentMethodId ?: ""
                        )
                    }

                    val calculateCart = cartRepo.calculateCartLiveData.value?.data
                    // Without a calculated cart no legacy dialog is shown and no impression is
                    // tracked.
                    if (calculateCart != null) {
                        val cancelOrderTime = calculateCart.cancelOrderTime

                        val dataResponse = cartRepo.cartDataLiveData.value
                        // CartSharedState is referenced as an object, so the dialog data, page
                        // source and tracking listener set below are shared by every reader of it.
                        val cartSharedState: CartSharedState = CartSharedState
                        val voucherVoucher =
                            cartRepo.cartVoucherListDataProvider.getVoucherDataHolder(
                                cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull())
                        val dialogData = CancelDialogData(
                            cancelOrderTime,
                            ResourceUtils.getString(com.application.zomato.R.string.place_order),
                            dataResponse?.address,
                            cartRepo.paymentDataProvider.paymentInstrument,
                            cartRepo.paymentDataProvider.paymentInstrument?.displayText,
                            PromoCodeData().apply {
                                title = TextData(voucherVoucher?.voucher?.title)
                                subtitle = TextData(voucherVoucher?.voucher?.subTitle)
                                code = ListUtils2.nonNullString(voucherVoucher?.voucherCode)
                                // prefer the state of the first offer item that has one
                                state = cartRepo.calculateCartLiveData.value?.data?.offerData?.items?.find {
                                    it?.state != null
                                }?.state ?: cartRepo.calculateCartLiveData.value?.data?.promoV2Data?.state
                            },
                            "showpromo",
                            cartRepo.isGoldApplied,
                            dataResponse?.goldData?.goldUiConfig?.cancelDialogGoldText?.text,
                        )
                        cartSharedState.cancelDialogData = dialogData
                        cartSharedState.pageSource = "cart"
                        cartSharedState.trackingData = CartTrackingListener(this)
                        this.cartActionEvent.value = Event2(cartSharedState)
                        trackConfirmationImpression("cart")
                    }
                }
            }

            // move the order on to the payment eligibility check
            NextActionType.PLACE_ORDER -> {
                // Returns early when an interstitial is shown; otherwise starts makeOrder at
                // PAYMENT_ELIGIBILITY, not forced, and tracks the tap.
                if (handleInterstitial()) return
                cartRepo.makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)

                trackPlaceOrderTapped()
            }

            // Unlike PLACE_ORDER this does not check for an interstitial, and it tracks the retry
            // with the selected address coordinates, or 0.0 each.
            NextActionType.RETRY_PLACE_ORDER -> {
                cartRepo.makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
                AnalyticsTracker.trackEvent(
                    "O2PaymentFailedPageRetryTapped",
                    cartRepo.resId.toString(),
                    cartRepo.paymentDataProvider.selectedPaymentName,
                    cartRepo.orderType,
                    "",
                    "${cartRepo.selectedLocation.userAddress?.latitude ?: 0.0},${cartRepo.selectedLocation.userAddress?.longitude ?: 0.0}",
                    isPickup = isPickupFlow(cartRepo)
                )
                trackPlaceOrderTapped()
            }

            // reset order_tip to default
            NextActionType.RESET_TIP -> cartRepo.removeTip()

            // make the order in forced mode
            NextActionType.MAKE_FORCED_ORDER -> {
                // Forced, and started at OrderStates.MAKE_ORDER rather than PAYMENT_ELIGIBILITY.
                cartRepo.makeOrder(true,
                    OrderStates.MAKE_ORDER)
            }

            // close the cart
            NextActionType.CLOSE_CART -> {
                // Setting null on the event fires its observers; the event carries no data.
                clearCartEvent.value = null

            }

            NextActionType.REVERT_GOLD_UNLOCK -> {
                // Passes 9 when the gold state data has snackbar data, else 2; the same choice is
                // made in the two unlock cases below.
                performGoldAction(if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData != null) 9 else 2)
            }

            NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO -> {
                performGoldAction(if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData != null) 9 else 2)
                // After the gold action runs, the promo page opens without offer-wall data.
                openPromos(null)
            }

            NextActionType.UNLOCK_GOLD -> {
                performGoldAction(if (cartDataCurator.getGoldStateData()?.stateData?.snackBarData != null) 9 else 2)
            }

            NextActionType.REMOVE_GOLD_MEMBERSHIP -> updateGoldPlan(null)

            NextActionType.CALCULATE_CART -> cartRepo.fetchCart()

            // Refreshing the voucher list with null is how the promo is removed in this step.
            NextActionType.REMOVE_PROMO -> cartRepo.refreshVoucherList(null)

            // Clears the contact before refetching so the calculation runs without it.
            NextActionType.REMOVE_CONTACT -> {
                cartRepo.contactId = null
                cartRepo.fetchCart()
            }

            // Needs KYC action data on the checkout button's right click action; without it
            // nothing is posted.
            NextActionType.KYC_VERIFICATION_FLOW -> {
                val actionData = cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.clickAction?.actionData
                if (actionData is OpenKycFlowActionData) {
                    nextActionData.postValue(
                        CartNextActionData(
                            NextActionType.KYC_VERIFICATION_FLOW,
                            createKycBundle(actionData)
                        )
                    )
                }
            }
            NextActionType.TYPE_OPEN_SUGGESTED_PAYMENT_OPTIONS_BOTTOMSHEET ->
                // shows the suggested payment options sheet when allowed, otherwise places the order
                paymentKit.giveIntrusionMethodPermission(
                    {
                        cartRepo.paymentDataProvider.paymentsData?.let { paymentsData ->
                            cartRepo.paymentDataProvider.paymentInstrument?.let { paymentInstrument ->
                                cartRepo.openSuggestedPaymentOptions(
                                    paymentsData,
                                    paymentInstrument
                                )
                            }
                        }
                    },
                    {
                        performNextAction(NextActionType.PLACE_ORDER)
                    }
                )
            else -> {
                if (rightButtonClickAction != null) {
                    handleActionItemClick(this, rightButtonClickAction)
                }
            }
        }

        // Button tracking runs only when button data is passed, and it uses data.nextActionType,
        // which can differ from the step that was just performed.
        if (data != null) {
            // Known types map to fixed labels; any other uses the enum name, so CLOSE_CART is
            // tracked as CLOSE_CART.
            val orderActivationScreenAction = when (data.nextActionType) {
                NextActionType.ADD_PHONE_AND_ADDRESS -> "add-phone-and-address"
                NextActionType.ADD_PHONE -> "add-phone"
                NextActionType.ADD_ADDRESS -> "add-address"
                NextActionType.CHANGE_PHONE -> "change-phone"
                NextActionType.UPDATE_ADDRESS -> "update-address"
                NextActionType.SELECT_ADDRESS -> "select-address"
                NextActionType.CHANGE_ADDRESS -> "change-address"
                NextActionType.ADD_PIN -> "add-pin-on-address"
                NextActionType.ADD_PAYMENT -> "add-payment-method"
                NextActionType.CHANGE_PAYMENT -> "change-payment-method"
                NextActionType.LINK_WALLET -> "link-payment-method"
                NextActionType.PLACE_ORDER -> "place-order"
                else -> ListUtils2.nonNullString(data.nextActionType.name)
            }

            // An update-address tap also sends a location event carrying the location session id.
            if (data.nextActionType == NextActionType.UPDATE_ADDRESS) {
                ZTracker.createLocationEvent().apply {
                    eventName = "CartUpdateLocationButtonClicked"
                    setVar(12, 1.toString())
                    setVar(13, LocationSessionHandler.getSessionId())
                    Jumbo.sendEvent(build())
                }
            }
            AnalyticsTracker.trackEvent(
                "O2CartCheckoutButtonTapped",
                cartRepo.resId.toString(),
                orderActivationScreenAction,
                cartRepo.orderType,
                cartRepo.paymentDataProvider.selectedPaymentName,
                cartRepo.localOrderMaintainer.getUtility().getBillSummaryJson(),
                cartRepo.premiumCheckoutFlow?.postOrderEnabled?.let { ListUtils2.booleanString(it) },
                var7 = cartRepo.initModel.extras?.get("flow_type") ?: cartRepo.selectedLocation.userAddress?.addressType,
                var8 = if (isPickupFlow(cartRepo)) "1" else "0"
            )
        }
    }

    /**
     * Passes 7 as the from-state for tracking and 0 as the first argument to updateGoldState.
     */
    private fun performGoldAction(goldActionType: Int) {
        trackAndPerformAction(7) {
            cartRepo.updateGoldState(0, goldActionType)
        }
    }

    /**
     * Returns at once when the cart data disables address change. Pickup posts directions only
     * when a pickup direction exists; a user without saved addresses gets openLocationPicker;
     * anyone else gets the search config. The tap is tracked whenever the first check passes.
     */
    fun onChangeLocationClicked() {
        if (cartRepo.cartDataLiveData.value?.shouldDisableAddressChange == true) return
        when {
            isPickupFlow(cartRepo) -> cartRepo.pickupAddress?.pickupDirection?.let {
                uriEvent.postValue(
                    Event(
                        ZUtil.getDirectionsUri(
                            it.location.latitude,
                            it.location.longitude
                        )
                    )
                )
            }
            cartRepo.cartDataLiveData.value?.shouldDisableAddressChange == true -> {}
            cartRepo.cartDataLiveData.value?.userHasAddresses == false -> openLocationPicker()
            else -> {
                createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART).let { config ->
                    locationSearchConfig.postValue(
                        Event<LocationSearchActivityStarterConfig>(config)
                    )
                }
            }
        }
        val mode = cartConfigMode.name
        AnalyticsTracker.trackEvent(
            "O2ChangeLocationTapped",
            cartRepo.resId.toString(),
            if (doesRestaurantDeliver(cartRepo)) "1" else "0",
            var3 = mode
        )
    }

    /**
     * Asks the fragment to open the item's add or customise screen; the item goes in as the
     * preselection, and its source comes from getAddOnSource without authentication, so it is the
     * super add-on source or cart.
     */
    fun openMenuAddItem(orderItem: OrderItem, position: Int, fromStepper: Boolean) {
        var bundle: Bundle = Bundle()
        bundle.run {
            putString("item_id", orderItem.item_id)
            putInt("position", position)
            putString("uuid", orderItem.uuid)
            putString("category_id", orderItem.getCategoryId())
            putString("source", getAddOnSource(orderItem, false))
            putString("menu_name", orderItem.categoryName ?: "")
            putBoolean("entry_from_stepper", fromStepper)
            putSerializable(
                "customisation_config",
                cartRepo.menuInfo?.customisationConfig
            )
            putSerializable(
                "customisation_preselection",
                orderItem
            )
        }
        nextActionData.postValue(CartNextActionData(MENU_ADD_NEW, bundle))
    }

    /**
     * A null contact id is stored as an empty string.
     */
    fun openChangePhone() {
        val bundle = Bundle()
        bundle.putString("contact_id", cartRepo.contactId
                ?: "")
        bundle.putString(
            "source",
            OrderForSomeOneActivity.Source.O2_CART.toString()
        )
        bundle.putString("postback_params", cartRepo.cartPostBackParams)
        bundle.putInt("res_id", cartRepo.resId)
        nextActionData.postValue(CartNextActionData(CHANGE_PHONE, bundle))
    }

    /**
     * Sends an empty result with removeEvent true, so setSpecialInstructions clears the text
     * without its added-instruction tracking, and the removal is tracked here instead.
     */
    fun removeSpecialInstructions() {
        setSpecialInstructions(SpecialInstructionResult(""), true)
        //AP Tracking
        UIKitTrackingDispatcher.dispatchAllTrackingData(cartRepo.specialInstructions,
            "remove",
            null,
            null,
            null
        )
        AnalyticsTracker.trackEvent(
            "O2CartCookingInstructionsRemoved",
            cartRepo.resId.toString(),
            cartRepo.getCartItemCount().toString(),
            cartRepo.specialInstruction,
            isPickup = isPickupFlow(cartRepo)
        )
    }

    /**
     * The listener sends each schedule button action back through handleActionItem.
     */
    fun openScheduleSelector(data: ApiCallActionData?) {
        orderScheduleData.postValue(
            Pair(
                OrderScheduleSelectorFragment.InitModel(
                    OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_CART, data
                ), object : OrderScheduleSelectorFragment.ButtonClickListener {
                    override fun onButtonClicked(actionData: ActionItemData) {
                        handleActionItem(actionData, null)
                    }
                }
            )
        )
    }

    /**
     * Adds an item from the cart screen, tags its current source and sends item-added tracking.
     */
    fun onItemAdded(orderItem: OrderItem, isUserInitiated: Boolean) {
        cartChanged = true
        val source = getAddOnSource(orderItem, isUserInitiated)
        // Read before the item is added, so it reflects the cart as it stood.
        val isOrderFirstItem = !cartRepo.isCartInitiated
        cartRepo.addOrderItemInCart(orderItem, source = source)
        // User-initiated adds are tagged with cartSourceName, others with the add-on source.
        orderItem.setCurrentSource(if (isUserInitiated) cartSourceName else source)

        val itemName = orderItem.item_name
        val imageDisplayed = !TextUtils.isEmpty(orderItem.getImageUrl())
        val discountedSubtotal = cartRepo.getDiscountedSubtotal().toString()
        val placeName = cartRepo.selectedLocation.userAddress?.place?.placeName
        val priceDisplayText = orderItem.price_display_text
        val initSource = cartRepo.initModel.source
        val localSubtotal = cartRepo.getLocalSubtotal().toString()
        val isVeg = orderItem.isVeg
        val joinVoucherCodes = cartRepo.cartVoucherListDataProvider.joinVoucherCodes()
        val uniqueItemCount = cartRepo.selectedItems.size
        val currentPaymentMethodName = cartRepo.paymentDataProvider.selectedPaymentName
        val currentBalance = 0.0
        val flattenCartValuesSize = MenuCartHelper.flattenCartValues(cartRepo.selectedItems).size
        TrackerHelper.createCleverTapEvent("O2_Cart_Page_Item_Added").let { event: CleverTapEvent ->
            event.putProperty(itemName, "Item_Name")
            event.putProperty(imageDisplayed, "Image_Displayed")
            event.putProperty(discountedSubtotal, "Pre_Discount_Subtotal")
            event.putProperty(placeName, "Place_Name")
            event.putProperty(priceDisplayText, "Price")
            event.putProperty(initSource, "Source")
            event.putProperty(localSubtotal, "Subtotal")
            event.putProperty(isVeg, "Veg")
            event.putProperty(joinVoucherCodes, "Promo_Code_Applied")
            event.putProperty(uniqueItemCount, "Count_Of_Unique_Items_Added")
            event.putProperty(currentPaymentMethodName, "Current_Payment_Method_Name")
            event.putProperty(currentBalance, "Current_Payment_Method_Balance")
            event.putProperty(flattenCartValuesSize, "Count_Of_Items_Added")
            CleverTapHelper.sendEvent(event)
        }

        MenuTrackingImpl.trackCartItemWithDetails(
            // 3 marks the first item of the cart, 1 any later item
            if (isOrderFirstItem) 3 else 1,
            cartRepo.resId,
            cartRepo.restaurant?.name,
            orderItem,
            cartRepo.initModel.trackingInfo,
            source ?: "cart",
            cartRepo.initModel.orderType,
            cartRepo.proOfferData != null,
            cartRepo.selectedFilters,
            cartRepo.initModel?.extraParams?.get("flow_type")
        )

    }

    /**
     * Chooses the new-user flow only when the phone is unverified, there is no deliverable
     * selected address, the flow is not pickup and the user has no saved addresses; otherwise
     * ADD_PHONE. Both carry the same phone verification bundle with the action data.
     */
    fun onPrimaryNumberVerified(actionData: VerifyPrimaryNumberActionData?) {
        if (!isUserPhoneVerified(cartRepo) &&
            (!hasSelectedAddressId(cartRepo) || !doesRestaurantDeliver(cartRepo)) &&
            !isPickupFlow(cartRepo) &&
            cartRepo.cartDataLiveData.value?.userHasAddresses != true
        ) {
            nextActionData.postValue(
                CartNextActionData(
                    OPEN_NEW_USER_FLOW,
                    createPhoneVerificationBundle(cartRepo, actionData)
                )
            )
        } else {
            nextActionData.postValue(
                CartNextActionData(
                    ADD_PHONE,
                    createPhoneVerificationBundle(cartRepo, actionData)
                )
            )
        }
        AnalyticsTracker.trackEvent(
            "O2CartPhoneNoChangeTapped",
            cartRepo.resId.toString(),
            if (cartRepo.user?.isPhoneVerified == true) "1" else "0",
            isPickup = isPickupFlow(cartRepo)
        )
    }

    /**
     * Stores the instruction on the repo and posts the result; the added-instruction tracking runs
     * only when removeEvent is false.
     */
    fun setSpecialInstructions(
        specialInstruction: SpecialInstructionResult,
        removeEvent: Boolean
    ) {
        cartRepo.specialInstruction = specialInstruction.addedInstruction
        specialInstructionLiveData.postValue(Event2(specialInstruction))
        if (!removeEvent) {
            AnalyticsTracker.trackEvent(
                "O2CartCookingInstructionsAdded",
                cartRepo.resId.toString(),
                cartRepo.getCartItemCount().toString(),
                specialInstruction.addedInstruction,
                isPickup = isPickupFlow(cartRepo)
            )
            //AP Tracking
            UIKitTrackingDispatcher.dispatchAllTrackingData(cartRepo.specialInstructions,
                "select",
                null,
                null,
                null
            )
        }
    }

    /**
     * Asks the fragment to open promos. The V17 flag is taken from the promo offer snippet, then
     * the promo V2 data, then the action data, and defaults to true; it picks OPEN_PROMOS_V2 over
     * OPEN_PROMOS. Action data that is an ApiCallActionData also goes into the intent model.
     */
    fun openPromos(data: ManageOpenOfferWallActionItemData?) {
        val isV17Enabled = cartRepo.cartDataLiveData.value?.promoCodeOfferSnippetData?.isV17FlowEnabled
                ?: cartRepo.cartDataLiveData.value?.promoV2Data?.isV17FlowEnabled
                ?: data?.isV17FlowEnabled
                ?: true
        val promoActivityIntentModel = PromoActivityIntentModel(
            resId = cartRepo.resId,
            paymentId = cartRepo.paymentDataProvider.paymentMethodId,
            paymentMode = if (isPickupFlow(cartRepo)) "pickup" else "delivery",
            postbackParams = cartRepo.cartPostBackParams,
            paymentMethodType = cartRepo.paymentDataProvider.selectedPaymentType,
            cartSubtotal = cartRepo.localOrderMaintainer.getUtility().subTotal2?.total_cost?.toString()
                    ?: "",
            paymentMethodTypeForPromo = cartRepo.paymentDataProvider.paymentMethodTypeForPromo,
            businessType = PromoActivity.BusinessType.ORDER,
            apiCallActionData = data as? ApiCallActionData
        )
        Bundle().apply {
            putSerializable("PROMO_INIT_MODEL_INTENT_KEY", promoActivityIntentModel)
        }.let {
            if (isV17Enabled) {
                nextActionData.postValue(CartNextActionData(OPEN_PROMOS_V2, it))
            } else {
                nextActionData.postValue(CartNextActionData(OPEN_PROMOS, it))
            }
        }

    }

    /**
     * Applies a runner tip unless cash is the selected payment type, compared ignoring case. For
     * cash the popup dialog offers RESET_TIP or CHANGE_PAYMENT and the tip is not applied; with no
     * popup nothing happens at all.
     */
    fun applyTip(
        growthValue: Double,
        tipPopup: TipPopup?,
        isPerson: Boolean,
        applyEnabled: Boolean?,
        renderUI: Boolean?,
        animatorData: DuplicateViewAnimatorData?
    ) {
        if ("cash".equals(cartRepo.paymentDataProvider.selectedPaymentType, ignoreCase = true)) {
            tipPopup?.run {
                showDialog(
                    CartDialogData(
                        title,
                        message,
                        "",
                        continueButton,
                        chooseAnotherButton,
                        false,
                        NextActionType.RESET_TIP,
                        NextActionType.CHANGE_PAYMENT
                    )
                )
                EventRecord.EventRecordBuilder().apply {
                    eventName = "JumboEnameO2RunnrTipCODPopUpShown"
                }.build().let { it ->
                    Jumbo.sendEvent(it)
                }
            }
        } else {
            // For non-cash payments the repo applies the amount and the animation data is posted
            // for the view.
            cartRepo.onTipAmountSelected(
                growthValue,
                true,
                isPerson,
                applyEnabled,
                renderUI ?: false
            )
            animatorDataLiveData.postValue(animatorData)
        }
    }

    /**
     * Item-level instructions override the given type with OPEN_ITEM_INSTRUCTIONS; both use the
     * same bundle, which is null without calculated instructions.
     */
    fun openInstructions(nextActionType: NextActionType) {
        AnalyticsTracker.trackEvent(
            "O2CartCookingInstructionsTapped",
            cartRepo.resId.toString(),
            cartRepo.getCartItemCount().toString(),
            cartRepo.specialInstruction,
            isPickup = isPickupFlow(cartRepo)
        )
        var specialInstructions =
            cartRepo.calculateCartLiveData.value?.data?.specialInstructions
        if (specialInstructions?.isItemLevelInstructionsEnabled() == true) {
            nextActionData.postValue(
                CartNextActionData(
                    OPEN_ITEM_INSTRUCTIONS,
                    getSpecialInstructionsBundle()
                )
            )
        } else {
            nextActionData.postValue(CartNextActionData(nextActionType, getSpecialInstructionsBundle()))
        }

    }

    /**
     * A login state opens login; every other state, null included, opens promos. The tap is
     * tracked either way.
     */
    fun onPromoTapped(state: String?) {
        when (state) {
            "login" -> nextActionData.postValue(CartNextActionData(OPEN_LOGIN, null))
            else -> openPromos(null)
        }
        AnalyticsTracker.trackEvent(
            "O2CartPromoTapped",
            cartRepo.resId.toString(),
            cartRepo.getLocalSubtotal().toString(),
            state,
            isPickup = isPickupFlow(cartRepo), configMode = cartConfigMode.name
        )

    }

    /**
     * Stops the global minute timer, re-adds any runner tip to the local order and refetches the
     * cart. The timer's listeners and pending handler messages are dropped and its shared instance
     * set to null before the refetch.
     */
    fun applyRunnrTipAndRefresh(
        trigger: String?,
        fromBackPress: Boolean
    ) {
        val timer = GlobalMinuteTimer.instance
        if (timer != null) {
            if (timer.listeners != null) {
                timer.listeners?.clear()
            }
            GlobalMinuteTimer.instance?.handler?.removeCallbacksAndMessages(null)
            GlobalMinuteTimer.instance = null
        }
        // The runner tip is added back to the local order before the fetch, so the recalculated
        // cart includes it.
        if (cartRepo.runnrTipAmount != null) {
            val runnrTipAmount = cartRepo.runnrTipAmount?.toDouble()
            cartRepo.localOrderMaintainer.addTip(runnrTipAmount!!)
            cartRepo.runnrTipAmount = runnrTipAmount
        }
        cartRepo.fetchCart(
            fromBackPress,
            calculateCartSource = trigger
        )
    }

    /**
     * Posts the payment options intent with the given request code; callers pass 900 or 901, and
     * the code comes back with the activity result so the fragment can tell which call opened the
     * screen.
     */
    fun openPaymentMethod(requestCode: Int) {
        val data = cartRepo.paymentDataProvider.paymentsData
        // Numbers from the payments data are passed as strings; missing values stay null.
        val intent = paymentKit.createPaymentOptionsIntent(paymentKit.context, PaymentMethodRequest(data?.amount?.toString(),
                data?.cityId?.toString(), data?.phone, data?.subscriptionSupport, data?.userData,
                data?.additionalParams, cartRepo.cartSessionId, data?.email,
                data?.onlinePaymentFlag?.toString(), data?.businessFeatures, applyZomatoBalanceData = data?.applyZomatoBalanceData,
                amountText = data?.amountText, creditsUsed = data?.creditsUsed?.toString(), price = data?.price?.toString()))
        intentLiveData.postValue(intent to requestCode)

        AnalyticsTracker.trackEvent(
                "O2CartChangePaymentMethodTapped",
                cartRepo.resId.toString(),
                cartRepo.cartSessionId,
                cartRepo.paymentDataProvider.selectedPaymentType,
                cartRepo.paymentDataProvider.selectedPaymentName,
                (cartRepo.paymentDataProvider.paymentInstrument?.run {
                    if (paymentMethodType == "wallet") {
                        displayText
                    } else "0"
                } ?: "0"),
                if (cartRepo.user?.isPhoneVerified == true) "1" else "0",
                if (cartRepo.selectedLocation.userAddress?.isRestaurantDelivers == true) "1" else "0",
                isPickup = isPickupFlow(cartRepo))
    }

    /**
     * Applies a stepper change from a cart row. For a super add-on it also tracks the change and,
     * when the quantity reaches 0, puts the removed recommendation back: order-item
     * recommendations are reposted whole, while a rail gets just that item back at a computed
     * position.
     */
    fun updateCartItem(orderItem: OrderItem, position: Int?) {
        cartChanged = true
        cartRepo.addOrderItem(orderItem, "cart")
        if (isSuperAddOnFromSameSource(orderItem)) {
            onSuperAddOnItemChanged(orderItem, position, false)
            if (orderItem.quantity == 0) {
                val responseData = cartRepo.recommendedData
                // Order-item recommendations are rebuilt by reposting the cached response.
                if (responseData?.orderItemsData != null) {
                    cartRepo.cartRecommendationsLiveData.value = Resource.success(responseData)
                } else if (responseData?.railData != null) {

                    //remove items from horizontal rail item if removed from add on.
                    val superAddOnList = responseData.railData?.items ?: listOf<CartSuperAddOnData>()
                    val cartCount = BaseCartCurator.getFilteredCartItems(cartRepo.selectedItems, cartRepo)
                    // The removed item's index in the rail, or -1 if it is not there.
                    val checkForAddition = superAddOnList.indexOfFirst {
                        it.itemId == orderItem.item_id
                    }
                    var itemPulled = false
                    var itemsBeforeCount = 0
                    var pulledCount = 0
                    var superAddOnIndex = 0
                    // Counts rail items now out of the cart, other than this one, as pulled, and
                    // rail items before this one that are still in the cart as before.
                    superAddOnList.forEach {
                        val sameItem = (it.itemId == orderItem.item_id)
                        val found = cartDataCurator.recommendationCurator.isItemInCart(it.itemId, cartCount)
                        if (!found && !sameItem) {
                            pulledCount++
                            itemPulled = true
                        } else if (superAddOnIndex < checkForAddition) {
                            itemsBeforeCount++
                        }
                        superAddOnIndex++
                    }
                    if (itemPulled) {
                        // Position inside the rail once the items still in the cart are left out
                        val railPosition = checkForAddition - itemsBeforeCount
                        ListUtils2.getItemAt(checkForAddition, superAddOnList)?.let { superAddOn ->
                            val railItem = cartDataCurator.recommendationCurator.createRailItemData(superAddOn, responseData)
                            railItem?.titleMinLines = cartDataCurator.recommendationCurator.titleMinLines.takeIf { it != -1 } ?: 1
                            railItem?.isSubResNameToBeShown = cartDataCurator.recommendationCurator.isSubResNameShown
                            if (railItem != null) {
                                // Example: rail A, B, C with B removed, A in the cart and C not: A
                                // counts as before and C as pulled, so the position is 1 minus 1,
                                // which is 0. A position below 0 becomes 0, and one above the
                                // pulled count becomes one less than it.
                                horizontalPayloadData.postValue(HorizontalListVR.HorizontalVRPayload.ItemDataPayload(railItem, if (railPosition < 0) 0 else if (railPosition > pulledCount) pulledCount - 1 else railPosition))
                            }
                        }
                    } else {
                        // When nothing was pulled the whole rail is rebuilt from the cached
                        // response.
                        cartRepo.cartRecommendationsLiveData.value = Resource.success(responseData)
                    }
                }
            }
        }

        MenuTrackingImpl.instance.trackCartItemAdded(cartRepo.resId, cartRepo.restaurant?.name,
                orderItem, cartRepo.initModel.sourceText, "cart", cartRepo.initModel.orderType)

        // An emptied cart drops its instruction and fires voidEvent.
        if (cartRepo.isCartEmpty) {
            cartRepo.specialInstruction = null
            voidEvent.value = null
        }
    }

    val loaderState = MediatorLiveData<Pair<Boolean, String>>()
    val rvItems = MediatorLiveData<LiveData<List<UniversalRvData>>>()
    val indexedTextEvent = MutableLiveData<Event2<Triple<Int, String, String>>>()
    val dialogEvent = MediatorLiveData<Event2<CartDialogData>>()
    val triggerEvent = SingleLiveEvent<Void>()

    // handles all the event provided to us inside cart
    fun handleActionItem(data: ActionItemData?, screenId: String? = null) {
        // A null action is ignored, which also lets the list and nested handlers pass elements
        // that are not ActionItemData.
        if (data == null) return
        // The interaction id is recorded before dispatch; handleInterstitial later hides
        // interstitials whose hideForIds contain a recorded id.
        data.interactionId?.let { PreferencesManager.addInteractionId(it) }
        // Actions carrying refresh pages go to RefreshActionHandler with a CartRefreshListener,
        // and nothing else runs for them.
        if (RefreshActionHandler.hasRefreshPages(data)) {
            RefreshActionHandler.dispatchRefresh(data, CartRefreshListener(this, screenId))
            return
        }

        // a null result (no action data, or a handler that could not act) falls back to the action type
        data.actionData?.let {
            when (it) {
                is ManageOpenOfferWallActionItemData -> {
                    openPromos(data.actionData as? ManageOpenOfferWallActionItemData)
                }
                is DeeplinkActionData -> {
                    deeplinkAction.value = Event2(it)
                }
                is OpenPromoPageData -> {
                    openPromos(null)
                }
                is CartBillSummaryV2Data -> {
                    // The bill summary is curated into rows and shown as a generic popup.
                    val cartInfo = data.actionData as CartBillSummaryV2Data
                    val breakupItems: ArrayList<UniversalRvData> = ArrayList()
                    with (cartDataCurator) {
                        breakupItems.addAll(curate(cartInfo))
                    }
                    genericPopupData.postValue(GenericPopupData(rvItems = breakupItems))
                }
                is GoldPlanPageActionData -> {
                    // Gold plan page actions go to the fragment as gold action position 7.
                    postGoldAction(7, data)
                }
                is AlertActionData -> {
                    showDialog(buildAlertDialogData(it))
                }
                is DeliveryInstructionAction -> {
                    // The instruction screen gets address, tab and source, with null ids and
                    // post-back params stored as empty strings.
                    nextActionData.postValue(CartNextActionData(
                            actionId = NextActionType.ADD_INSTRUCTION,
                            actionData = Bundle().apply {
                                putString("address_id", it.addressId ?: "")
                                putString("tab_id", it.tabId ?: "")
                                putString("source", it.source?.value)
                                putString("delivery_postback_params", it.deliveryInstructionPostBackParams
                                        ?: "")
                            }
                    ))
                }
                is CartOosRecommendationData -> {
                    oosRecommendation.postValue(it)
                }
                is InstructionsDataWrapper -> {
                    nextActionData.postValue(CartNextActionData(
                        actionId = NextActionType.ADD_INSTRUCTION,
                        actionData = buildSpecialInstructionsBundle(it)
                    ))
                }
                is OpenKycFlowActionData -> {
                    nextActionData.postValue(CartNextActionData(
                        actionId = NextActionType.KYC_VERIFICATION_FLOW,
                        actionData = createKycBundle(it)
                    ))
                }
                is SnippetStateStatusData -> {
                    // Updates a radio-button group in place: in the positional snippet with this
                    // id, each radio item whose own state action has the same snippet and item ids
                    // is selected only if its state equals the incoming one. The cart data is
                    // reposted so the page redraws, the repo records the state, and the success
                    // action runs with the same screen id.
                    val snippetStateData = data.actionData as SnippetStateStatusData
                    val list = cartRepo.cartDataLiveData.value
                    val posSnippets = list?.cartPositionalSnippets
                    val groupItem: SnippetResponseData? = posSnippets?.find {
                        it?.id == snippetStateData.snippetId
                    }
                    val listResponse = groupItem?.snippetData as? SnippetItemListResponse<*>
                    val subSnippetsData = listResponse?.itemList?.filterIsInstance<RadioButton3Data>()

                    subSnippetsData?.forEach { item ->
                        val actionData = item.clickAction?.actionData
                        if (actionData is SnippetStateStatusData) {
                            if (actionData.snippetId == snippetStateData.snippetId && actionData.interactiveItemId == snippetStateData.interactiveItemId) {
                                // Example: two radios for one item with states on and off; an
                                // incoming on selects the on radio and unselects the off one.
                                item.setDefaultSelected(actionData.state == snippetStateData.state)
                            }
                        }
                    }
                    list?.let { model -> cartRepo.cartDataLiveData.postValue(model) }
                    cartRepo.updateInteractiveSnippetState(data.actionData as SnippetStateStatusData)
                    handleActionItem((data.actionData as SnippetStateStatusData).successAction, screenId)
                }
                is TooltipActionData -> {
                    tooltip.postValue(data.actionData as? TooltipActionData)
                }
                is ProOrderBuyProResult -> {
                    // Plan id and cost strings are parsed; missing values become 0 and 0.0.
                    val goldPlanResultData = it as ProOrderBuyProResult
                    cartRepo.updateGoldPlan(GoldPlanResult(goldPlanResultData.planId?.toInt() ?: 0, goldPlanResultData.planCost?.toDouble()
                            ?: 0.0,
                            goldPlanResultData.popupId, goldPlanResultData.source))
                }
                is GenericDialogData -> {
                    genericDialog.postValue(data.actionData as? GenericDialogData)
                }
                is OtofToggleData -> {
                    // A selected toggle adds the offer with its amount; an unselected one passes
                    // 0.0 with the same item name.
                    val otofToggleData = it as OtofToggleData
                    val isVegOnly = otofToggleData.isSelected ?: false
                    val amount = otofToggleData.amount?.toDouble() ?: 0.0
                    val itemName = otofToggleData.itemName ?: ""
                    if (isVegOnly) {
                        cartRepo.addOtOf(
                                amount, itemName, isVegOnly)
                    } else {
                        cartRepo.addOtOf(
                                0.0, itemName,
                                isVegOnly)
                    }
                }
                is ECardBottomSheetData -> {
                    actionItem.postValue(data)
                }
                is GenericBottomSheetData -> {
                    bottomSheetEvent.postValue(data.actionData as? GenericBottomSheetData)
                }
                is ZCreditActionData -> {
                    // If the action carries no applied flag this branch yields null, so the
                    // action-type fallback below runs as well.
                    data.actionData?.let { actionData ->
                        (actionData as? ZCreditActionData)?.isAppliedCredit?.also { isAppliedCredit ->
                            cartRepo.setZomatoCreditEnabled(isAppliedCredit)
                        }
                    }
                }
                is PopupObject -> {
                    // The dialog is cancellable, and its action is CHANGE_PAYMENT only when the
                    // popup type matches ignoring case.
                    data.actionData?.let { actionData ->
                        (actionData as? PopupObject)?.also { popupObject ->
                            val type = if ("CHANGE_PAYMENT".equals(popupObject.type, true)) NextActionType.CHANGE_PAYMENT else NextActionType.NONE
                            showDialog(CartDialogData(popupObject.title, popupObject.msg, null, popupObject.btnLabel, popupObject.cancelBtnLabel, true, type))
                        }
                    }
                }
                is AddRemoveDonationData -> {
                    if (cartRepo.localOrderMaintainer.updateDonationItem(it)) {
                        cartRepo.fetchCart()
                    }
                    // Ends the branch with Unit so its value is non-null and the action-type
                    // fallback does not run.
                    Unit
                }
                is AddRemoveBillItem -> {
                    cartRepo.localOrderMaintainer.addRemoveActionBillItem(it)
                    cartRepo.fetchCart()
                }

                // ApplyOffersActionData
                is ApplyOffersActionData -> {
                    // Adds the offer as a voucher from the cart source, runs its success actions,
                    // then refetches with the screen id as the calculation source.
                    val applyOffersActionData = data.actionData as? ApplyOffersActionData
                    cartRepo.cartVoucherListDataProvider.addVoucher(applyOffersActionData?.offerCode ?: "", applyOffersActionData?.offerId?.toIntOrNull() ?: 0,
                            offerApplicationSource = "cart", offerType = applyOffersActionData?.offerType ?: "", shouldTrackPromo = true)

                    applyOffersActionData?.successActionList?.takeIf { it.isNotEmpty() }?.forEach { actionItem ->
                        handleActionItemClick(this, actionItem)
                    }

                    cartRepo.fetchCart(calculateCartSource = screenId)
                }

                // RemoveOffersActionData
                is RemoveOffersActionData -> {
                    val removeOffersActionData = data.actionData as? RemoveOffersActionData
                    // Tracks and removes the promo through removeVoucherPromo before the success
                    // actions run.
                    removeVoucherPromo(removeOffersActionData?.offerCode
                        ?: "")
                    cartRepo.cartVoucherListDataProvider.removeVoucher(removeOffersActionData?.offerCode
                            ?: "")

                    removeOffersActionData?.successActionList?.takeIf { it.isNotEmpty() }?.forEach { actionItem ->
                        handleActionItemClick(this, actionItem)
                    }
                    // Offer discounts are revalidated before the refetch.
                    cartRepo.validateOfferDiscount()
                    cartRepo.fetchCart(calculateCartSource = screenId)
                }

                is ApplySaltOfferActionData -> {
                    val applySaltOfferActionData = data.actionData as? ApplySaltOfferActionData
                    cartRepo.applyOfferDiscount(applySaltOfferActionData?.offerId)
                }

                is RemoveSaltOfferActionData -> {
                    val removeSaltOfferActionData = data.actionData as? RemoveSaltOfferActionData
                    cartRepo.removeOfferDiscount(removeSaltOfferActionData?.offerId)
                }

                is ApplyPromoCodeActionData -> {
                    val applyPromoCodeData = data.actionData as? ApplyPromoCodeActionData
                    val voucherCode = applyPromoCodeData?.voucherCode
                    // Without multiple promos the applied vouchers are cleared first, so the new
                    // code replaces them; with multiple promos it is added beside them. A missing
                    // code yields null, which sends the action on to the fallback below.
                    if (applyPromoCodeData != null && voucherCode != null) {
                        cartRepo.apply {
                            val isMultiplePromosEnabled = calculateCartLiveData?.value?.data?.cartConfigData?.isMultiplePromosEnabled == true
                            if (!isMultiplePromosEnabled) {
                                cartVoucherListDataProvider.clearVouchers()
                            }
                            cartVoucherListDataProvider.addVoucher(voucherCode, 0, false, null, "", "cart", "", true)
                            fetchCart(calculateCartSource = screenId)
                        }
                    } else {
                        null
                    }
                }

                // Schedule timeslot selector related ApiCallActionData
                is ApiCallActionData -> {
                    // open_time_slot_selector opens the schedule selector; clear_scheduling_slot
                    // clears the shared tag and runs the success action; any other type goes to
                    // the fragment.
                    when (data.actionType) {
                        "open_time_slot_selector" -> {
                            openScheduleSelector(it)
                        }
                        "clear_scheduling_slot" -> {
                            SchedulingConstants.sharedTag = null
                            handleActionItemClick(this, it.successAction)
                        }
                        else -> {
                            actionItem.postValue(data)
                        }
                    }
                }

                // RemoveCartItemsActionData
                is RemoveCartItemsActionData -> {
                    // Each item id's order items are copied out first, so removing them does not
                    // change the list being walked.
                    it.itemIds?.forEach { itemId ->
                        val cartItems = mutableListOf<OrderItem>()
                        (cartRepo.selectedItems[itemId] as? ArrayList<OrderItem>)?.let { cartItems.addAll(it) }
                        cartItems.forEach { orderItem ->
                            cartRepo.removeItemInCart(orderItem, orderItem.quantity)
                        }
                    }
                }

                is List<*> -> {
                    // Each element is handled as its own action; elements that are not
                    // ActionItemData become null and are skipped.
                    it.forEach { element ->
                        handleActionItemClick(this, element as? ActionItemData)
                    }
                }

                is MakeOrderActionData -> {
                    // Marks polling as started on the premium checkout flow, when there is one,
                    // before making the order at MAKE_ORDER.
                    cartRepo.premiumCheckoutFlow?.apply {
                        pollingStarted = true
                    }
                    cartRepo.makeOrder(it.isForced ?: false, OrderStates.MAKE_ORDER)
                }

                is OpenAddressSelectionSheetActionData -> {
                    locationSearchConfig.postValue(Event2(createLocationSearchConfig(cartRepo, LocationSearchSource.ORDER_CART_CHECKOUT)))
                }
                is OpenCartActionBottomSheetData -> {
                    cartBottomSheet.postValue(data.actionData as OpenCartActionBottomSheetData)
                }
                is VerifyPrimaryNumberActionData -> {
                    onPrimaryNumberVerified(it)
                }

                is ScrollToItemActionData -> {
                    (data.actionData as? ScrollToItemActionData)?.also {
                        scrollToItem.postValue(it)
                    }
                }
                else -> {
                    actionItem.postValue(data)
                }
            }
        } ?: run<Unit> {

            // Runs when there is no action data or the handler above yielded null; unknown types
            // go to the fragment as gold action position 7.
            when (data.actionType) {
                "open_menu_page" -> {
                    openMenuPage()
                }
                "remove_cart_promo" -> {
                    removeVoucherPromo(null)
                    cartRepo.refreshVoucherList(null)
                    cartRepo.validateOfferDiscount()
                }
                "auth" -> {
                    nextActionData.postValue(CartNextActionData(actionId = NextActionType.OPEN_LOGIN, actionData = null))
                }
                "dismiss" -> booleanState.postValue(true)
                "disable_source" -> if (!cartRepo.initModel.sourceSnippetId.isNullOrEmpty()) {
                    // Asks the source snippet to refresh as disabled, only when the init model
                    // names a source snippet.
                    EventBus.post(EventMessage(SelfKeyedEventB, RefreshSnippetData(cartRepo.initModel.sourceSnippetId, false)))
                }
                "open_offer_wall" -> {
                    openPromos(null)
                }
                else -> postGoldAction(7, data)
            }
        }
    }

    // Recommendations are not fetched again while an add-on from them is already selected.
    fun fetchRecommendationsIfNeeded() {
        // Nothing is fetched while the choose-sides sheet is shown.
        if (cartRepo
                .chooseSidesBottomSheetShown
        ) return

        if (cartRepo
                .recommendedData != null &&
            (cartRepo
                    .recommendedData?.railData?.items?.any { cartRepo.selectedItems.containsKey(it.itemId) } == true ||
                    cartRepo
                        .recommendedData?.orderItemsData?.items?.any { cartRepo.selectedItems.containsKey(it.itemId) } == true)
        ) return

        // Otherwise the repo decides whether a fetch is due.
        if (cartRepo
                .shouldFetchCartRecommendations()
        ) {
            cartRepo.fetchRecommendations()
        }
    }

    /**
     * Builds the address search config. Only a current location with address id 0 forces its
     * entity name, and the location context comes from the contextual map's checkpoint when that
     * is a string.
     */
    fun createLocationSearchConfig(
        cartRepoImpl: com.library.zomato.ordering.menucart.repo.CartRepoImpl,
        source: LocationSearchSource,
    ): LocationSearchActivityStarterConfig {
        val cid =
            if (LocationHelper.getCurrentLocation()?.addressId == 0) LocationHelper.getCurrentLocation()?.entityName else null
        val checkpoint = ContextualParamsHolder.contextualMap?.get("location_context_checkpoint")
        val locationSearchConfig = LocationSearchActivityStarterConfig(
            searchType = SearchType.INVALID,
            resId = cartRepoImpl.resId,
            searchHint = ResourceUtils.getString(R.string.location_search_city_hint),
            source = source,
            title = TextData(ResourceUtils.getString(R.string.select_address)),
            resultType = ResultType.EXTERNAL,
            forceEntityName = cid,
            locationContext = checkpoint as? String,
            sharingParams = cartRepoImpl.initModel.openCartActionData?.params,
        )

        // The same remote config switch as in openLocationPicker.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_address_mismatch_fix")) {
            locationSearchConfig.shouldNotifyObserversOnChangeAddress = true
        }

        return locationSearchConfig
    }

    /**
     * Records a checkbox snippet's new state under its id, keeping the previous state in the
     * action mapping; snippets without checkbox data are ignored.
     */
    fun onCheckBoxChanged(snippetData: CheckBoxDataProvider?, previousState: Boolean) {
        if (snippetData?.checkBoxData == null) return
        cartRepo.checkBoxStateMap[StringUtils.nonNull(snippetData.id)] = snippetData.checkBoxData?.isChecked == true

        cartRepo.updateActionMapping(
            StringUtils.nonNull(snippetData.id),
            ActionMappingData(
                StringUtils.nonNull(snippetData.id),
                snippetData.checkBoxData?.isChecked == true,
                previousState
            )
        )
    }

    /**
     * Finds a bottom sheet by id ignoring case; every list entry is cast to
     * OpenCartActionBottomSheetData, so the list must hold only that type.
     */
    fun findBottomSheetData(bottomSheetId: String): OpenCartActionBottomSheetData? {
        return cartRepo.cartDataLiveData.value?.cartActionBottomSheetDataList
            ?.find { e -> ( e as OpenCartActionBottomSheetData ).id.equals(bottomSheetId, ignoreCase = true) } as OpenCartActionBottomSheetData?
    }

    /**
     * Handles actions from the offer wall. Offer apply and remove here do not refetch the cart and
     * use the offer_wall_tapped source; their success actions come back through this method, and
     * everything else goes to handleActionItem.
     */
    fun handleCartActionItem(actionItem: ActionItemData?) {
        when (val actionData = actionItem?.actionData) {
            is ApplyOffersActionData -> {
                val applyOffersActionData = actionData
                cartRepo.cartVoucherListDataProvider.addVoucher(
                    applyOffersActionData.offerCode ?: "",
                    applyOffersActionData.offerId?.toIntOrNull() ?: 0,
                    offerType = applyOffersActionData.offerType ?: "",
                    offerApplicationSource = "offer_wall_tapped", shouldTrackPromo = true
                )
                val successActionList =
                    applyOffersActionData.successActionList?.takeIf { list -> list.isNotEmpty() }
                successActionList?.forEach { successAction ->
                    handleCartActionItem(successAction)
                }

            }

            is RemoveOffersActionData -> {
                val removeOffersActionData = actionData
                // Offer removal here goes through removeOfferDiscount with the offer code rather
                // than through the voucher list.
                cartRepo.removeOfferDiscount(removeOffersActionData.offerCode ?: "")
                val successActionList =
                    removeOffersActionData.successActionList?.takeIf { list -> list.isNotEmpty() }
                successActionList?.forEach { successAction ->
                    handleCartActionItem(successAction)
                }

            }

            is ApplySaltOfferActionData -> {
                cartRepo.applyOfferDiscount(actionData.offerId)
            }

            is RemoveSaltOfferActionData -> {
                cartRepo.removeOfferDiscount(actionData.offerId)
            }

            else -> handleActionItem(actionItem, null)
        }
    }

    /**
     * Picks the cart-bottom location snippet when the sticky data hides the subtitle, otherwise
     * the bottom sticky location; both take the same selection, button text and location config.
     */
    fun getLocationSnippetData(data: BottomStickySnippetData): CartLocationData {
        return if (data.hideLocationSubtitle == true) {
            val selectedLocation = cartRepo.selectedLocation
            val cartData = cartRepo.cartDataLiveData.value
            MenuCartUIHelper.buildCartBottomLocationSnippet(
                data,
                selectedLocation,
                getAddressButtonText(),
                cartData?.cartLocationConfig
            )
        } else {
            val selectedLocation = cartRepo.selectedLocation
            val cartData = cartRepo.cartDataLiveData.value
            MenuCartUIHelper.buildBottomStickyLocation(
                data,
                selectedLocation,
                getAddressButtonText(),
                cartData?.cartLocationConfig
            )
        }
    }

    val flagWithTextLiveData = MediatorLiveData<Pair<Boolean, String>>()

    val rvItemsSourceLiveData = MediatorLiveData<LiveData<List<UniversalRvData>>>()

    // Stores the action id for the checkbox's current state and records the checkbox mapping
    fun updateCheckBoxAction(key: String?, data: BottomStickySnippetData.BottomStickySnippetActionData?, isChecked: Boolean) {
        if (key == null) return

        // The stored state comes from data.isChecked, while the isChecked argument is recorded as
        // isUserActioned; a null data stores false.
        cartRepo.checkBoxStateMap[key] = data?.isChecked == true

        cartRepo.updateActionMapping(
            key,
            ActionMappingData(
                id = key,
                isChecked = data?.isChecked == true,
                isUserActioned = isChecked
            )
        )
    }

    /**
     * Records the group's check state with the id of its first applied item, or null when none is
     * applied.
     */
    fun handleCheckBoxSelection(checkbox: CheckBoxGroupData?, isCheckBoxSelected: Boolean) {
        cartRepo.updateActionMapping(
                ListUtils2.nonNull(checkbox?.id),
                ActionMappingData(
                        id = ListUtils2.nonNull(checkbox?.id),
                        isChecked = isCheckBoxSelected,
                        selectedData = checkbox?.items?.find { it.isApplied }?.id
                )
        )
    }

    /**
     * Only bottom-sheet mode posts anything. The first cart location wins; then a hidden location
     * header clears the header; then a bottom sticky snippet becomes locationEvent; otherwise the
     * address header is built unless the location config hides it.
     */
    fun loadLocationAndHeader(cartRepoImpl: CartRepoImpl) {
        if (MenuCartUIHelper.isBottomSheetMode(cartConfigMode)) {
            cartRepoImpl.getCartLocations()?.firstOrNull()?.let {
                cartLocationData.postValue(it)
                cartHeader2.postValue(null)
                return
            }
            if (cartRepoImpl.isLocationHeaderHidden()) {
                cartHeader2.postValue(null)
                return
            }
            cartRepoImpl.cartDataLiveData.value?.bottomStickySnippetDataData?.let {
                cartLocationData.postValue(null)
                cartHeader2.postValue(null)
                // setValue here and below, so this method needs the main thread.
                locationEvent.value = getLocationSnippetData(it)
                return
            }
            locationEvent.value = null
            cartHeader2.postValue(
                if (cartRepoImpl.cartDataLiveData.value?.cartLocationConfig?.shouldHideLocationHeader != true)
                    MenuCartUIHelper.buildAddressHeader(
                        cartRepoImpl.selectedLocation,
                        cartConfigMode,
                        getAddressButtonText()
                    )
                else
                    null
            )
            cartLocationData.postValue(null)
        }
    }

    /**
     * Builds the instruction sheet's arguments: a missing title falls back to the add-instructions
     * string and a missing resId to the repo's, and bottom buttons are added only when the cart
     * data has them.
     */
    fun buildSpecialInstructionsBundle(data: InstructionsDataWrapper): Bundle {
        val bundle = Bundle()

        bundle.putString("title", data.title ?: ResourceUtils.m(R.string.title_add_instructions))
        bundle.putString("editTextSubtitle", data.bottomText?.text)
        bundle.putBoolean("isCashOrder", data.isCashOrder)
        bundle.putString("source", data.source?.value)
        bundle.putInt("res_id", data.resId ?: cartRepo.resId)
        cartRepo.cartDataLiveData.value?.specialInstructions?.popupData?.bottomButtonsData?.let {
            bundle.putSerializable(
                "bottom_button_data",
                cartRepo.cartDataLiveData.value?.specialInstructions?.popupData?.bottomButtonsData
            )
        }

        return bundle
    }

    /**
     * Derives the checkout button and posts it. Server data is used whole when its right button
     * has a left title, right title and left subtitle; with only a left title a shorter server
     * form is used; otherwise a local ladder picks the step from user, address, pin and payment
     * state. Tracking follows, and payment details are attached when an instrument exists and the
     * left view is visible.
     */
    fun updateCheckoutButton() {

        val checkoutButtonData: CartButtonNetworkData? = cartRepo.cartDataLiveData.value?.checkoutButtonData
        val hasPrefilledData = !checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank() &&
                !checkoutButtonData?.rightButtonData?.rightTitle?.text.isNullOrBlank() &&
                !checkoutButtonData?.rightButtonData?.leftSubtitle?.text.isNullOrBlank()

        // Every branch below assigns it before use.
        lateinit var nextActionType: NextActionType
        var rightButtonDisabled = true
        var leftButtonVisible = false
        var buttonText = ""
        var checkoutText = ""
        var totalText = ""
        var isIconContinuous = false
        var shouldAddAnimation = false
        var clickAction: ActionItemData? = null
        var messageText = ""
        var messageTextColor: ZColorData? = null
        var messageBgColor: ZColorData? = null
        var snackbarMovData: NewCartButton.CartButtonData.SnackBarMovCheckoutData? = null
        var snackBarMessageFrom = "payment"

        if (hasPrefilledData) {
            buttonText = StringHelper.nonNull(checkoutButtonData?.rightButtonData?.rightTitle?.text)
            totalText = StringHelper.nonNull(checkoutButtonData?.rightButtonData?.leftTitle?.text)
            checkoutText = StringHelper.nonNull(checkoutButtonData?.rightButtonData?.leftSubtitle?.text)
            // Without a server message the instrument's description is shown.
            messageText = checkoutButtonData?.messageContainer?.title?.text
                ?: (cartRepo.paymentDataProvider.paymentInstrument?.description ?: "")
            nextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
            clickAction = checkoutButtonData?.rightButtonData?.clickAction
            messageTextColor = checkoutButtonData?.messageContainer?.title?.color?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor500
                )
            }
            messageBgColor = checkoutButtonData?.messageContainer?.bgColor?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor050
                )
            }
            // The left view shows only when the server says not to hide it; a missing flag hides
            // it.
            leftButtonVisible = !(checkoutButtonData?.shouldHideLeftView ?: true)
            val rightButtonEnabledByServer =
                !(cartRepo.cartDataLiveData.value?.checkoutButtonData?.rightButtonData?.isDisabled ?: false)
            // With a snackbar the disabled flag comes from isBelowMinOrderAccepted, otherwise from
            // the server's enabled state.
            snackbarMovData = createSnackBarMovCheckoutData(cartRepo)
            rightButtonDisabled = if (snackbarMovData != null)
                isBelowMinOrderAccepted(cartRepo, snackbarMovData)
            else
                rightButtonEnabledByServer
            snackBarMessageFrom = "o2"
        } else if (!checkoutButtonData?.rightButtonData?.leftTitle?.text.isNullOrBlank()) {
            buttonText = (checkoutButtonData?.rightButtonData?.leftTitle?.text) ?: ""
            nextActionType = getNextActionType(checkoutButtonData?.rightButtonData?.clickAction)
            messageText = checkoutButtonData?.messageContainer?.title?.text ?: ""
            clickAction = checkoutButtonData?.rightButtonData?.clickAction
            messageTextColor = checkoutButtonData?.messageContainer?.title?.color?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor500
                )
            }
            messageBgColor = checkoutButtonData?.messageContainer?.bgColor?.let {
                ZColorData.create(
                    it,
                    R.attr.themeColor050
                )
            }
            leftButtonVisible = !(checkoutButtonData?.shouldHideLeftView ?: true)
            rightButtonDisabled = !(checkoutButtonData?.rightButtonData?.isDisabled ?: false)
            isIconContinuous = cartRepo.cartDataLiveData.value?.checkoutButtonData?.isIconContinuous ?: false
            shouldAddAnimation = cartRepo.cartDataLiveData.value?.checkoutButtonData?.shouldAddAnimation ?: false
            snackBarMessageFrom = "o2"
        } else {
            // The ladder, in order: missing personal details with no usable address and no saved
            // addresses opens the new-user flow; missing details otherwise asks for the phone; no
            // address asks to select or add one; a deliverable address, pre-address or dine-in
            // moves on to pin, payment and placing; anything else asks to change the address.
            if (!personalDetailsAvailable(cartRepo)
                && (!hasSelectedAddressId(cartRepo) || !doesRestaurantDeliver(cartRepo))
                && !showDinein(cartRepo)
                && cartRepo.cartDataLiveData.value?.userHasAddresses != true
            ) {
                nextActionType = NextActionType.OPEN_NEW_USER_FLOW
                buttonText = ResourceUtils.getString(R.string.order_add_personal_details)
            } else if (!personalDetailsAvailable(cartRepo)) {
                // The text asks for the phone when a name exists, otherwise for the name.
                buttonText = if (!TextUtils.isEmpty(cartRepo.userName))
                    ResourceUtils.getString(R.string.enter_phone_number_at_next_step)
                else
                    ResourceUtils.getString(R.string.enter_your_name_at_next_step)
                nextActionType = NextActionType.ADD_PHONE
            } else if (cartRepo.selectedLocation.userAddress == null && !cartRepo.isPreAddress && !showDinein(
                    cartRepo
                )
            ) {
                if (cartRepo.cartDataLiveData.value?.userHasAddresses == true) {
                    buttonText = ResourceUtils.getString(R.string.select_address_at_next_step)
                    nextActionType = NextActionType.SELECT_ADDRESS
                } else {
                    buttonText = ResourceUtils.getString(R.string.add_address_at_next_step)
                    nextActionType = NextActionType.ADD_ADDRESS
                }
            } else if (hasSelectedAddressId(cartRepo) && doesRestaurantDeliver(cartRepo) || cartRepo.isPreAddress || showDinein(
                    cartRepo
                )
            ) {

                // A pin is asked for only when both the repo and the address require it and the
                // flow is not dine-in.
                if (cartRepo.isPinRequired && cartRepo.selectedLocation.userAddress?.isPinRequired == true
                    && !showDinein(cartRepo)
                ) {
                    buttonText = ResourceUtils.getString(R.string.order_add_pin)
                    nextActionType = NextActionType.ADD_PIN
                } else if (cartRepo.paymentDataProvider.paymentInstrument == null) {
                    leftButtonVisible = true
                    buttonText = ResourceUtils.getString(R.string.payment_add_payment)
                    nextActionType = NextActionType.ADD_PAYMENT
                } else if (cartRepo.paymentDataProvider.paymentInstrument?.status.equals(
                        "0",
                        false
                    )
                ) {
                    // An instrument whose status string equals 0 asks to change payment and shows
                    // the instrument's description.
                    leftButtonVisible = true
                    buttonText = ResourceUtils.getString(R.string.change_payment_method)
                    nextActionType = NextActionType.CHANGE_PAYMENT
                    messageText = cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
                } else if (cartRepo.cartDataLiveData.value?.zBalanceData != null) {

                    // With balance data, full payment hides the total, its label and the left
                    // view; otherwise this branch works like the plain place-order branch below.
                    val balanceData = cartRepo.cartDataLiveData.value?.zBalanceData

                    // showCancelAndPlaceOrder decides whether placing goes through the
                    // confirmation step first.
                    nextActionType = if (cartRepo.paymentDataProvider.showCancelAndPlaceOrder)
                        NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                    else
                        NextActionType.PLACE_ORDER

                    buttonText = cartRepo.paymentDataProvider.paymentInstrument?.cartCheckoutText
                            ?: ResourceUtils.getString(R.string.place_order)

                    snackbarMovData = createSnackBarMovCheckoutData(cartRepo)

                    val messageContainer = cartRepo.cartDataLiveData.value?.checkoutButtonData?.messageContainer

                    // A snackbar takes precedence over the server message; with neither, the
                    // instrument's description is shown.
                    if (snackbarMovData != null) {
                        rightButtonDisabled = isBelowMinOrderAccepted(cartRepo, snackbarMovData)
                    } else if (!messageContainer?.title?.text.isNullOrEmpty()) {
                        messageText = messageContainer?.title?.text ?: ""
                        messageTextColor = messageContainer?.title?.color?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor500
                            )
                        }
                        messageBgColor = messageContainer?.bgColor?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor050
                            )
                        }
                        rightButtonDisabled = true
                        snackBarMessageFrom = "o2"
                    } else {
                        messageText = cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
                        rightButtonDisabled = true
                    }

                    totalText = if (balanceData?.isFullPayment == true) "" else cartRepo.grandTotalDisplayCost
                    checkoutText = if (balanceData?.isFullPayment == true) "" else ResourceUtils.getString(R.string.total_text)

                    leftButtonVisible = balanceData?.isFullPayment != true
                    isIconContinuous = balanceData?.isIconContinuous ?: false
                    // Animation defaults to on here when the balance data does not say.
                    shouldAddAnimation = balanceData?.shouldAddAnimation ?: true
                } else {
                    buttonText = cartRepo.paymentDataProvider.paymentInstrument?.cartCheckoutText
                            ?: ResourceUtils.getString(R.string.place_order)

                    snackbarMovData = createSnackBarMovCheckoutData(cartRepo)

                    val messageContainer = cartRepo.cartDataLiveData.value?.checkoutButtonData?.messageContainer

                    if (snackbarMovData != null) {
                        rightButtonDisabled = isBelowMinOrderAccepted(cartRepo, snackbarMovData)
                    } else if (!messageContainer?.title?.text.isNullOrEmpty()) {
                        messageText = messageContainer?.title?.text ?: ""
                        messageTextColor = messageContainer?.title?.color?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor500
                            )
                        }
                        messageBgColor = messageContainer?.bgColor?.let {
                            ZColorData.create(
                                it,
                                R.attr.themeColor050
                            )
                        }
                        rightButtonDisabled = true
                        snackBarMessageFrom = "o2"
                    } else {
                        messageText = cartRepo.paymentDataProvider.paymentInstrument?.description ?: ""
                        rightButtonDisabled = true
                    }

                    nextActionType = if (cartRepo.paymentDataProvider.showCancelAndPlaceOrder)
                        NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                    else
                        NextActionType.PLACE_ORDER
                    totalText = cartRepo.grandTotalDisplayCost
                    leftButtonVisible = true
                    // A literal label, unlike the resource string used in the balance branch.
                    checkoutText = "TOTAL"
                }
            } else {
                buttonText = ResourceUtils.getString(R.string.change_delivery_address_to_proceed)
                totalText = ""
                nextActionType = NextActionType.CHANGE_ADDRESS
            }
        }

        if(!impressionTracked) {
            Jumbo.track(
                ZTracker.createLocationEvent().apply {
                    this.eventName = "CartUpdateLocationButtonImpression"
                    this.setVar(13, LocationSessionHandler.getSessionId())
                }.build()
            )
            impressionTracked = true
        }

        val checkoutData = NewCartButton.CartButtonData.CartButtonCheckoutData(
            buttonText,
            totalText,
            checkoutText,
            rightButtonDisabled,
            isIconContinuous = isIconContinuous,
            isLayoutAnimationEnabled = shouldAddAnimation
        )

        val cartButtonData = NewCartButton.CartButtonData(checkoutData, nextActionType, clickAction)
        cartButtonData.messageText = messageText
        cartButtonData.messageTextColor = messageTextColor
        cartButtonData.messageBgColor = messageBgColor
        cartButtonData.snackBarMovCheckoutData = snackbarMovData
        cartButtonData.cartButtonPaymentData = null

        // Message text is tracked first; only without it is the snackbar text tracked, and then as
        // coming from o2.
        if(messageText.isNotEmpty())
            trackCartSnackbarMessage(messageText, snackBarMessageFrom)
        else if(snackbarMovData?.text?.text.isNullOrEmpty().not()) {
            trackCartSnackbarMessage(snackbarMovData?.text?.text?.toString(), "o2")
        }

        // Payment details show in the button only with an instrument and a visible left view.
        if(cartRepo.paymentDataProvider.paymentInstrument != null && leftButtonVisible){
            val paymentInstrument = cartRepo.paymentDataProvider.paymentInstrument
            cartButtonData.cartButtonPaymentData = PaymentCartButtonData(PaymentMethodData(
                    paymentInstrument?.imageURL ?: "",
                    paymentInstrument?.displayText ?: "",
                    paymentInstrument?.subtitle ?: "",
                    paymentInstrument?.rightSubtitle ?: "",
                    paymentInstrument?.rightSubtitleColor))
        }

        // The checkout message impression is tracked only for the foreground cart.
        if(isForegroundCart()) {
            Jumbo.track(
                TrackingEvent.Builder().apply {
                    this.eventName = "CartCheckoutMessageImpression"
                    this.var1 = cartRepo.resId.toString()
                    this.var2 = cartButtonData.nextActionType.toString()
                    this.var3 = cartRepo.grandTotalDisplayCost
                    this.var4 = cartRepo.paymentDataProvider.selectedPaymentName
                    this.var5 = cartRepo.serviceType
                    this.var6 = cartButtonData.messageText
                    this.setVar(7, cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId ?: "")
                    this.setVar(8, (cartButtonData.cartButtonPaymentData == null).toString())
                    this.setVar(9, cartRepo.initModel.trackingSource.toString())
                    this.setVar(10, rightButtonDisabled.toString())
                }.build()
            )
        }
        // Uses postValue, so this method may run off the main thread.
        this.cartButtonData.postValue(cartButtonData)
    }

    /**
     * Null amounts count as disabled; amounts without an entry count as enabled.
     */
    fun isEnabledFor(amount: String?): Boolean {
        if (amount == null) return false
        return couponStatusMap[amount] ?: true
    }

    /**
     * Example: a super add-on gives its own source, or an empty string when that is null;
     * otherwise false gives cart and true gives cartSourceName, which is cart_addon after init.
     */
    fun getAddOnSource(item: OrderItem, isAuthenticationNeeded: Boolean): String {
        return if (item.isSuperAddOn) item.superAddOnSource ?: ""
        else if (!isAuthenticationNeeded) "cart"
        else cartSourceName
    }

    fun showOrderFailedDialog(errorMessage: String) {
        // An empty message falls back to the generic order-failed string.
        val notRespondingMessage = if (errorMessage.isEmpty()) {
            ResourceUtils.getString(R.string.order_place_failed)
        } else {
            errorMessage
        }
        val cartDialogData = CartDialogData(
            "",
            notRespondingMessage,
            "",
            ResourceUtils.getString(R.string.ok),
            "",
            false
        )
        showDialog(cartDialogData)
    }

    /**
     * Get Quantity Reached Action.
     * @param item Order Item
     * @param quantityReaachedType Quantity Reached Type
     * @note For a type other than "item", or when the item has no such action, the ActionData is fetched from the Repo.
     * @return returns action data
     */
    fun getQuantityReachedAction(
        item: OrderItem?,
        quantityReaachedType: String
    ): ActionItemData? {
        // The item's own action is used only for the item type; otherwise, or when it is null, the
        // repo supplies one.
        val itemAction = if (item != null &&
            quantityReaachedType == "item"
        ) {
            item.availableQuantityReachedAction
        } else {
            null
        }
        return itemAction ?: cartRepo.getMaxQuantityReachedAction(quantityReaachedType, null)
    }

    fun clearPendingData() {
        // Posts null only when something is pending, so observers are not woken without need.
        if (cartRepo.pendingData.value != null) {
            cartRepo.pendingData.postValue(null)
        }
    }

    /**
     * Returns the track Json for the selected items other than the given item whose quantity is greater than 0
     */
    fun getOtherItemsTrackJson(itemID: String?): String {
        val cartItemList = MenuCartHelper.flattenCartValues(cartRepo.selectedItems)
        val filteredList = cartItemList.filter {
            it.item_id != itemID && it.quantity > 0
        }
        // Each remaining item becomes its category, name and id; a cart with no other items gives
        // an empty JSON array.
        return CommonsKitHelper.getGson().toJson(filteredList.map { orderItem ->
            OrderItemTrackData(
                categoryName = orderItem.parentMenuName,
                itemName = orderItem.item_name,
                itemId = orderItem.item_id
            )
        })
    }

    /**
     * Shows a server interstitial once and reports whether it did. No interstitial data returns
     * false. It is skipped, returning false, when its comparison hash was stored before or any
     * hideForIds entry is a recorded interaction id; otherwise the hash is stored under
     * interstitial_id before the blocker action runs.
     */
    fun handleInterstitial(): Boolean {
        val interstitialData =
            cartRepo.calculateCartLiveData.value?.data?.interstitialData
                ?: return false
        val interactionIds = PreferencesManager.getInteractionIds()
        val interstitialIds = PreferencesManager.getInterstitialIds()

        val shouldHide = interstitialIds.contains(interstitialData.identificationData?.comparisonHash) ||
            interstitialData.hideForIds?.firstOrNull { interactionIds.contains(it) } != null

        if (shouldHide) return false

        val interstitialSet = PreferencesManager.getInterstitialIds()
        interstitialSet.add(interstitialData.identificationData?.comparisonHash)
        BasePreferencesManager.putStringSet("interstitial_id", interstitialSet)

        // A blocker that is not an ActionItemData becomes null and does nothing, yet the method
        // still returns true.
        handleActionItemClick(this, interstitialData.blockerData?.blockerData as? ActionItemData)
        return true
    }

    /**
     * Shows a server popup. The cancel label appears only with a button label; the action is
     * REVERT_GOLD_UNLOCK_AND_SHOW_PROMO or UNLOCK_GOLD by type ignoring case, NONE without a
     * button label, else CHANGE_PAYMENT.
     */
    fun handlePopupObject(popupObject: PopupObject) {
        showDialog(
            CartDialogData(
                popupObject.title,
                popupObject.msg,
                "",
                popupObject.btnLabel,
                if (popupObject.btnLabel.isNullOrEmpty()) "" else popupObject.cancelBtnLabel,
                false,
                when {
                    popupObject.type?.equals(
                        "REVERT_GOLD_UNLOCK",
                        ignoreCase = true
                    ) == true ->
                        NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO

                    popupObject.type?.equals(
                        "UNLOCK_GOLD",
                        ignoreCase = true
                    ) == true ->
                        NextActionType.UNLOCK_GOLD

                    popupObject.btnLabel.isNullOrEmpty() -> NextActionType.NONE

                    else -> NextActionType.CHANGE_PAYMENT
                }
            )
        )
    }

    /**
     * Runs the action and compares the gold state read just before and just after it. Moving into
     * either unlocked state tracks an unlock, moving out tracks a removal, and any other change or
     * none tracks nothing; a state change that lands after the action returns is not seen.
     */
    fun trackAndPerformAction(fromState: Int, action: () -> Unit) {
        val fromGoldState = cartRepo.goldState.value?.first
        action()
        val toGoldState = cartRepo.goldState.value?.first

        val goldAppliedAction: () -> Unit = TrackGoldUnlockAction(this, fromState)
        val goldRemovedAction: () -> Unit = TrackGoldRemovedAction(this, fromState)

        val wasUnlocked = (fromGoldState == GoldState.UNLOCK_COMPLETED)
                || (fromGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)

        val isUnlocked = (toGoldState == GoldState.UNLOCK_COMPLETED)
                || (toGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)

        when {
            !wasUnlocked && isUnlocked -> goldAppliedAction()
            wasUnlocked && !isUnlocked -> goldRemovedAction()
        }
    }

    fun trackConfirmationCancelled(status: String?, buttonName: String?) {
        TrackerHelper.trackJumboEvent(
            "CartConfirmationViewCancelled",
            cartRepo.resId.toString(),
            cartRepo.orderId.toString(),
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString(),
            status,
            cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            cartRepo.cartVoucherListDataProvider.joinVoucherCodes(),
            cartRepo.premiumCheckoutFlow?.let { FormatUtils.toTrackingValue(it.postOrderEnabled) },
            buttonName
        )
    }

    /**
     * Returns null without a calculated cart or without its special instructions. Popup data
     * fields are preferred over the older title, placeholder and help fields.
     */
    fun getSpecialInstructionsBundle(): Bundle? {
        return cartRepo.calculateCartLiveData.value?.data?.let { calculateCart ->
            calculateCart.specialInstructions?.let { si ->
                Bundle().apply {
                    putString(
                        "title",
                        si.popupData?.titleData?.text ?: si.popupTitle
                    )
                    putString(
                        "editTextHint",
                        si.popupData?.placeHolderText?.text ?: si.placeholderText
                    )
                    putString(
                        "editTextSubtitle",
                        si.popupData?.hintData?.text ?: si.helpText
                    )
                    putString(
                        "specialInstructions",
                        cartRepo.specialInstruction
                    )
                    putInt(
                        "maxTextLength",
                        si.maxTextLength
                    )
                    if (cartRepo.cartDataLiveData.value?.specialInstructions?.popupData?.bottomButtonsData != null){
                        putSerializable("bottom_button_data", cartRepo.cartDataLiveData.value?.specialInstructions?.popupData?.bottomButtonsData)
                    }
                }
            }
        }
    }

    fun trackConfirmationImpression(status: String?) {
        TrackerHelper.trackJumboEvent(
            "CartConfirmationViewImpression",
            cartRepo.resId.toString(),
            cartRepo.orderId.toString(),
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            cartRepo.serviceType,
            cartRepo.isGoldApplied.toString(),
            status,
            cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            cartRepo.cartVoucherListDataProvider.joinVoucherCodes(),
            cartRepo.premiumCheckoutFlow?.let { FormatUtils.toTrackingValue(it.postOrderEnabled) },
            null
        )
    }


    /**
     * Only delivery instruction actions are handled; the remove action type clears the stored
     * instructions first, and the post-back params go in as the instruction title.
     */
    fun handleDeliveryInstructionAction(actionItemData: ActionItemData) {
        if (actionItemData.actionData is DeliveryInstructionAction) {
            val deliveryInstructionPostBackParams =
                (actionItemData.actionData as DeliveryInstructionAction).deliveryInstructionPostBackParams
            val isRemoveAction = "remove_cart_cod_customization" ==
                actionItemData.actionType
            applyDeliveryInstruction(
                deliveryInstructionPostBackParams,
                isRemoveAction,
                actionItemData.actionData as? DeliveryInstructionAction
            )
        }
    }

    fun trackPaymentFailureDismissed() {
        AnalyticsTracker.trackEventWithDefaults(
            "CartPaymentFailureViewDismissed",
            cartRepo.resId.toString(),
            cartRepo.trackId,
            cartRepo.paymentDataProvider.selectedPaymentName,
            cartRepo.cartVoucherListDataProvider.voucherCodesList.firstOrNull(),
            cartRepo.serviceType,
            var6 = cartRepo.isGoldApplied.toString(),
            var7 = cartRepo.cartVoucherListDataProvider.voucherDataMap.size.toString(),
            var8 = cartRepo.cartVoucherListDataProvider.joinVoucherCodes(),
        )
    }

    /**
     * Checkbox changes run as plain actions with no screen id.
     */
    override fun onCheckboxStateChanged(item: ActionItemData?) {
        handleActionItem(item, null)
    }

    /**
     * Tears down what init and the repo started: handler callbacks, the calculation, background
     * and polling jobs, the order poller and the repo's scope, and then the three forever
     * observers.
     */
    public override fun onCleared() {
        cartRepo.resTimingHandler.value.removeCallbacksAndMessages(null)
        super.onCleared()
        loggedImpressionIds.clear()
        pendingActions.clear()
        cartRepo.calculateCartJob?.cancel(null)
        cartRepo.backgroundJob?.cancel(null)
        cartRepo.cartPollingJob?.cancel(null)
        cartRepo.orderStatusPoller?.explicitStop()
        cartRepo.coroutineScope?.coroutineContext?.let {
            it.cancel(null)
        }
        // Without these removals the repo's live data would keep references to this model.
        cartRepo.updateCartItemLD.removeObserver(cartStatusObserver)
        cartRepo.calculateCartLD.removeObserver(calculateCartObserver)
        cartRepo.makeOrderResultLiveData.removeObserver(makeOrderObserver)
    }

    /**
     * Calls updateGoldState with 0 first and the given state second, wrapped in gold tracking.
     */
    override fun onGoldActionButtonClicked(fromState: Int) {
        trackAndPerformAction(fromState) {
            cartRepo.updateGoldState(0, fromState)
        }
    }

    /**
     * REVERT_GOLD_UNLOCK and UNLOCK_GOLD both pass 9 when the gold state data has snackbar data,
     * else 2, with 7 as the second argument. Membership removal and payment change act and return;
     * any other action passes fromState with 7.
     */
    override fun onGoldDialogActionClicked(fromState: Int, action: String?) {
        when (action) {
            "REVERT_GOLD_UNLOCK" -> {
                val goldStateData = cartDataCurator.getGoldStateData()
                val stateData = goldStateData?.stateData
                val actionFromState = if (
                    goldStateData != null &&
                    (stateData != null && stateData.snackBarData != null)
                )
                    9
                else
                    2
                trackAndPerformAction(7) {
                    cartRepo.updateGoldState(
                        actionFromState,
                        7
                    )
                }
                return
            }

            "REMOVE_GOLD_MEMBERSHIP" -> {
                updateGoldPlan(null)
                return
            }

            "CHANGE_PAYMENT" -> {
                performNextAction(NextActionType.CHANGE_PAYMENT)
                return
            }

            "UNLOCK_GOLD" -> {
                val goldStateData = cartDataCurator.getGoldStateData()
                val stateData = goldStateData?.stateData
                val actionFromState = if (
                    goldStateData != null &&
                    (stateData != null && stateData.snackBarData != null)
                )
                    9
                else
                    2
                trackAndPerformAction(7) {
                    cartRepo.updateGoldState(
                        actionFromState,
                        7
                    )
                }
                return
            }

            else -> {}
        }
        trackAndPerformAction(7) {
            cartRepo.updateGoldState(
                fromState,
                7
            )
        }
    }

    val flagState = MediatorLiveData<Boolean>()

    val flagWithText = MediatorLiveData<Pair<Boolean, String>>()

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
        data?.clickAction?.let { handleActionItem(it, null) }
    }

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        data?.bottomButton?.clickAction?.let { handleActionItem(it, null) }
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {

        data?.button?.let {
            UIKitTrackingDispatcher.trackEvent(
                it,
                "tap"
            )
        }

        when {
            // Credit actions switch credits on the repo by their applied flag; a missing flag does
            // nothing.
            data?.button?.clickAction?.actionType?.equals("zcredit_action") == true -> {
                val snippet = data?.button?.clickAction?.actionData
                val snippetData = snippet as? ZCreditActionData
                snippetData?.isAppliedCredit?.let {
                    cartRepo.setZomatoCreditEnabled(it)
                }
            }

            // Builds the same dialog as the PopupObject case in handleActionItem.
            data?.button?.clickAction?.actionType?.equals("show_generic_popup_item") == true -> {
                val snippet = data?.button?.clickAction?.actionData
                val snippetData = snippet as? PopupObject
                snippetData?.let {
                    showDialog(
                        CartDialogData(
                            it.title,
                            it.msg,
                            null,
                            it.btnLabel,
                            it.cancelBtnLabel,
                            true,
                            (if (it.type.equals(
                                    "CHANGE_PAYMENT",
                                    ignoreCase = true
                                )
                            ) NextActionType.CHANGE_PAYMENT else NextActionType.NONE)
                        )
                    )
                }
            }

            // Records the snippet state on the repo, then runs its success action.
            data?.button?.clickAction?.actionType?.equals("update_snippet_state_status") == true -> {
                val snippet = data?.button?.clickAction?.actionData
                val snippetData = snippet as? SnippetStateStatusData
                snippetData?.let {
                    cartRepo.updateInteractiveSnippetState(it)
                    handleActionItem(it.successAction, null)
                }
            }

            else -> {
                // Every other right action marks the repo's order as scheduled before running.
                cartRepo.isOrderScheduled = true
                // The snippet's own action wins over its button's action
                data?.clickAction?.let { handleActionItem(it, null) }
                    ?: data?.button?.clickAction?.let { handleActionItem(it, null) }
            }
        }
    }

    /**
     * Uses postValue, so it works from any thread; several posts before the main thread runs
     * deliver only the last.
     */
    fun showDialog(data: CartDialogData) {
        cartDialogEvent.postValue(Event2(data))
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanInitEvent.value = Event2(initModel)
    }

    /**
     * Going back to the menu closes the cart.
     */
    override fun openMenuPage() {
        performNextAction(NextActionType.CLOSE_CART)
    }

    /**
     * var2 is 0 when the back button is enabled and 1 when it is not.
     */
    fun trackBackButtonTap(isEnabled: Boolean) {
        AnalyticsTracker.trackEvent(
            // @formatter:off
            eventName = "O2CartBackButtonTapped", var1 = cartRepo.resId.toString(), var2 = if (isEnabled) "0" else "1", configMode = cartConfigMode.name
            // @formatter:on
        )
    }

    /**
     * Sends a gold action to the fragment with the restaurant id and pro flag; the discount text
     * is added only when the cart has pro offer data.
     */
    fun postGoldAction(position: Int, actionItemData: ActionItemData?) {
        goldActionEvent.value = Event2(
            GoldActionWithTrackingData(
                resId = cartRepo.resId,
                userGold = cartRepo.isProMember,
                data = GoldActionData(
                    actionItemData,
                    position,
                    cartRepo.proOfferData?.let { MenuCartUIHelper.formatPriceWithCurrency(OfferDiscountCalculator.calculateOfferDiscount(
                        cartRepo.selectedItems, it),cartRepo.currency?:"", false,true) }
                )
            )
        )
    }

    /**
     * Only the two removable bill item types are tracked; any other row is ignored.
     */
    fun trackRemovableBillItemTap(data: UniversalRvData) {
        if (data is CartRemovableBillItemData) {
            AnalyticsTracker.trackEvent(
                // @formatter:off
                eventName = "O2CartExtraChargesTapped", var1 = cartRepo.resId.toString(), var2 = data.cost, var3 = data.removeText, var4 = AtomicLibGlobals.provider?.gson?.toJson(data), configMode = cartConfigMode.name
                // @formatter:on
            )
        } else if (data is CartRemovableBillItemWithPopupData) {
            AnalyticsTracker.trackEvent(
                // @formatter:off
                eventName = "O2CartExtraChargesTapped", var1 = cartRepo.resId.toString(), var2 = data.cost, var3 = data.removeText, var4 = AtomicLibGlobals.provider?.gson?.toJson(data), configMode = cartConfigMode.name
                // @formatter:on
            )
        }
    }

    @JvmField
    val booleanLiveData = MediatorLiveData<Boolean>()

    @JvmField
    val noCvvDetailsLiveData = MediatorLiveData<NoCvvDetailsData>()

    //Error Dialog handling
    fun onMakeOrderError(result: Any?) {
        if (result is CartPaymentFailureData) {
            val data: CartPaymentFailureData = result as CartPaymentFailureData;
            val errorMsg = data.message ?: ""

            AnalyticsTracker.trackEvent("O2PaymentFailedPage",
                cartRepo.resId.toString(),
                cartRepo.paymentDataProvider.selectedPaymentName,
                cartRepo.cartSessionId,
                errorMsg,
                "${cartRepo.selectedLocation.userAddress?.latitude ?: 0.0},${cartRepo.selectedLocation.userAddress?.longitude ?: 0.0}",
                isPickup = isPickupFlow(cartRepo)
            )

            // Tells the fragment to show the payment failure view with this data.
            paymentFailureLiveData.postValue(Event2(Pair(true, result)))
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                data.message ?: "Something related to payments got broken"
            )


            val errorMetric = AppErrorMetric.Builder().apply {
                eventName = "MAKE_ORDER_SCREEN_FAILURE"
                appType = CommonsKitHelper.getUserAgent()
                appVersion = CommonsKitHelper.getAppVersion()
                deviceName =
                    String.format("%s %s", *arrayOf(android.os.Build.MANUFACTURER, android.os.Build.MODEL))
                osVersion = android.os.Build.VERSION.SDK_INT.toString()
                networkType = NetworkUtils.getNetworkType()
                networkOperator = NetworkUtils.getNetworkOperatorName()
                errorMessage = "Failure in postMakeOrderError : ${data.message ?: "Something related to payments got broken"}"
                errorContext = CommonsKitHelper.getAppSignature()
                isConnected = NetworkUtils.isNetworkConnected()
            }.build()

            Jumbo.sendAppErrorMetric(errorMetric, "order/make.json")

        } else if (result is MakeOnlineOrderResponse) {
            val response: MakeOnlineOrderResponse = result
            try {
                // A server error popup takes precedence over the response code and is shown as a
                // snippet popup action.
                if (response.errorPopup != null) {
                    handleActionItem(
                        ActionItemData(
                            "show_snippet_popup",
                            response.errorPopup
                        ),
                        null
                    )
                } else when (response.code) {
                    // Code 2 reports the restaurant and message, then broadcasts the order's tab
                    // id locally when it has one.
                    2 -> {
                        pairEvent.postValue(
                            Event2(
                                Pair(
                                    cartRepo.resId,
                                    response.message
                                )
                            )
                        )
                        // Let tab listeners know about the tab of this order
                        response.tab?.let {
                            val context = OrderSDK.instance().context
                            val id = it.id
                            if (!TextUtils.isEmpty(id)) {
                                val intent = Intent("gcm-push-tab-notification")
                                intent.putExtra("tab_id", id)
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                            }
                        }
                    }
                    // Codes 3 and 4 post a trigger with the restaurant, message and pickup
                    // delivery mode.
                    3, 4 -> {
                        cartTriggerState.postValue(
                            Event2(
                                Triple(
                                    cartRepo.resId,
                                    response.message,
                                    cartRepo.initModel.orderType.deliveryModePickup
                                )
                            )
                        )
                    }
                    // Code 5 asks for confirmation with a dialog that forces the order on OK.
                    5 -> {
                        showDialog(
                            CartDialogData(
                                title = ResourceUtils.getString(R.string.quick_reorder_alert_title),
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = ResourceUtils.getString(R.string.cancel),
                                cancellable = false,
                                action = NextActionType.MAKE_FORCED_ORDER
                            )
                        )
                    }
                    // Codes 6, 7 and 9 show the failed-order dialog; a code without a case shows
                    // nothing but is still tracked below.
                    6 -> showOrderFailedDialog(response.message)
                    7,
                    9 -> {
                        showOrderFailedDialog(response.message)
                    }
                    // Code 10 closes the cart on OK.
                    10 -> {
                        showDialog(
                            CartDialogData(
                                title = "",
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = "",
                                cancellable = false,
                                action = NextActionType.CLOSE_CART
                            )
                        )
                    }
                    // Code 11 asks for a phone number on OK.
                    11 -> {
                        showDialog(
                            CartDialogData(
                                title = "",
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = ResourceUtils.getString(R.string.cancel),
                                cancellable = false,
                                action = NextActionType.ADD_PHONE
                            )
                        )
                    }
                    // Code 14 prefers the server popup; without one, the OK dialog that reverts
                    // the gold unlock is built only when there is a message.
                    14 -> {
                        val msg = response.message
                        val alertAction = response.popup
                        if (alertAction != null) {
                            showDialog(buildAlertDialogData(alertAction))
                        } else if (!TextUtils.isEmpty(msg)) {
                            showDialog(
                                createOkDialogData(
                                    StringUtils.nullSafe(msg),
                                    NextActionType.REVERT_GOLD_UNLOCK
                                )
                            )
                        }
                    }
                    // Code 15 recalculates the cart on OK.
                    15 -> {
                        showDialog(
                            CartDialogData(
                                title = "",
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = "",
                                cancellable = false,
                                action = NextActionType.CALCULATE_CART
                            )
                        )
                    }
                    // Code 16 builds the dialog from the server popup, with OK forcing the order
                    // and the negative button's deeplink kept.
                    16 -> {
                        showDialog(
                            CartDialogData(
                                title = response.popup?.title,
                                message = response.popup?.message,
                                imageUrl = response.popup?.image,
                                okText = response.popup?.postivedialogActionItem?.text,
                                cancelText = response.popup?.negativedialogActionItem?.text,
                                cancellable = response.popup.cancellable,
                                action = NextActionType.MAKE_FORCED_ORDER,
                                secondaryAction = NextActionType.NONE,
                                secondaryActionDeeplink = response.popup?.negativedialogActionItem?.deeplink
                            )
                        )
                    }
                }

                // The stored make-order timestamp is removed when the code is not 5, the response
                // has a status, reports success and the key exists.
                if (response.code != 5 && response.status != null && response.isStatusSuccessful
                    && BasePreferencesManager.contains(
                        "initiated_order_make_call_timestamp"
                    )
                ) {
                    BasePreferencesManager.remove(
                        "initiated_order_make_call_timestamp"
                    )
                }

                // Every response reaching here is tracked with its code and message; an exception
                // anywhere in this block is logged, and the failure reports below still run.
                Jumbo.sendEvent(
                    EventRecord.Builder().apply {
                        eventName = "CART_ERROR_DIALOG_SHOWN"
                        var1 = response.code.toString()
                        var2 = response.message
                        var3 = "MAKE_ORDER".lowercase(Locale.getDefault())
                    }.build()
                )
            } catch (exception: java.lang.Exception) {
                ExceptionLogger.logException(exception)
            }
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                "Code recieved is" + response.code
            )

            val errorMetric = AppErrorMetric.Builder().apply {
                eventName = "MAKE_ORDER_SCREEN_FAILURE"
                appType = CommonsKitHelper.getUserAgent()
                appVersion = CommonsKitHelper.getAppVersion()
                deviceName =
                    String.format("%s %s", *arrayOf(android.os.Build.MANUFACTURER, android.os.Build.MODEL))
                osVersion = android.os.Build.VERSION.SDK_INT.toString()
                networkType = NetworkUtils.getNetworkType()
                networkOperator = NetworkUtils.getNetworkOperatorName()
                errorMessage = "Failure in postMakeOrderError :" + "Code recieved is" + response.code
                errorContext = CommonsKitHelper.getAppSignature()
                isConnected = NetworkUtils.isNetworkConnected()
            }.build()

            Jumbo.sendAppErrorMetric(errorMetric, "order/make.json")

        } else if (result !is OrderCustomErrorCodes) {
            //any other case
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                result.toString() + "Other case error"
            )

            // A null result is not an OrderCustomErrorCodes, so it reaches this case and is
            // reported as null followed by the suffix.
            val errorMetric = AppErrorMetric.Builder().apply {
                eventName = "MAKE_ORDER_SCREEN_FAILURE"
                appType = CommonsKitHelper.getUserAgent()
                appVersion = CommonsKitHelper.getAppVersion()
                deviceName =
                    String.format("%s %s", *arrayOf(android.os.Build.MANUFACTURER, android.os.Build.MODEL))
                osVersion = android.os.Build.VERSION.SDK_INT.toString()
                networkType = NetworkUtils.getNetworkType()
                networkOperator = NetworkUtils.getNetworkOperatorName()
                errorMessage =
                    "Failure in postMakeOrderError : ${result.toString() + "Other case error"}"
                errorContext = CommonsKitHelper.getGson2().toJson(CommonsKitHelper.getAppSignature())
                isConnected = NetworkUtils.isNetworkConnected()
            }.build()

            Jumbo.sendAppErrorMetric(errorMetric, "order/make.json")
        }

    }

    /**
     * The restaurant action text becomes the calculation trigger and the pickup flag becomes
     * fromBackPress.
     */
    override fun refreshCart(removePickupRunnrLocation: Boolean, restaurantActionText: String?) {
        applyRunnrTipAndRefresh(restaurantActionText, removePickupRunnrLocation)
    }

    /**
     * Removes out-of-stock items by dialog type, then tracks the click. Type 8 removes with null
     * and true; type 12 acts only for the instant cart; type 3 passes false when removing and true
     * otherwise; other types are only tracked.
     */
    fun trackOutOfStockDialogClick(
        position: Int,
        type: Int,
        oosItemList: List<NonAvailableOrderItem.Container>?,
        isRemove: Boolean,
        buttonText: String
    ) {
        cartRepo.apply {
            when (type) {
                8 -> if (isRemove) {
                    removeNonAvailableItems(null, true)
                } else {
                    removeNonAvailableItems(null, true)
                }
                12 -> if (SavedCartIdentifier.INSTANT_CART == cartIdentifier) {
                    if (isRemove) {
                        removeNonAvailableItems(oosItemList, false)
                    } else {
                        removeNonAvailableItems(oosItemList, false)
                    }
                }
                3 -> {
                    if (isRemove) {
                        removeNonAvailableItems(oosItemList, false)
                    } else {
                        removeNonAvailableItems(oosItemList, true)
                    }
                }
            }
        }
        AnalyticsTracker.trackEvent("CartOOSDialogClick",
            position.toString(),
            type.toString(),
            isRemove.toString(),
            buttonText,
            oosItemList?.map {
                it.item.id
            }?.toString())
    }

    /**
     * For a tip promo both amount fields carry the promo amount; otherwise the runner tip and the
     * default runner tip.
     */
    fun trackTipPaymentSuccess(response: MakeOnlineOrderResponse, tipPromo: Boolean) {
        AnalyticsTracker.trackEvent("O2TipPaymentSuccess",
            cartRepo.resId.toString(),
            "cart",
            cartRepo.cartSessionId,
            if (tipPromo) cartRepo.tipsPromoAmount.toString() else cartRepo.runnrTipAmount.toString(),
            if (tipPromo) cartRepo.tipsPromoAmount.toString() else cartRepo.runnrDefaultTipAmount.toString(),
            response.orderID ?: "",
            "",
            cartRepo.paymentDataProvider.selectedPaymentType,
            (cartRepo.paymentInProgress.value ?: false).toString(),
            tipPromo.toString(),
            isPickup = isPickupFlow(cartRepo)
        )
    }

    /**
     * Wrapped so tracking errors are logged rather than thrown into the order flow.
     */
    fun trackPlaceOrderTapped() {
        try {
            TrackerHelper.trackCartUpdated("O2_Place_Order_Tapped",
                cartRepo.grandTotal.toString(),
                cartRepo.subTotal.toString(),
                cartRepo.minOrderValue.toString(),
                MenuCartDefaults.getLocalSubtotal(cartRepo).toString(),
                cartRepo.selectedLocation.userAddress?.place?.placeType,
                cartRepo.cartVoucherListDataProvider.joinVoucherCodes(),
                cartRepo.initModel.sourceId,
                cartRepo.restaurant?.name,
                cartRepo.resId.toString(),
                cartRepo.restaurant?.canOrder()?.toString(),
                cartRepo.restaurant?.userRating?.aggregateRating,
                MenuCartDefaults.getDiscountedSubtotal(cartRepo).toString(),
                cartRepo.billSummaryItem?.total_cost?.toString(),
                ZUtil.currentTimestamp().toString(),
                cartRepo.restaurant?.cuisines,
                cartRepo.restaurant?.costDisplay,
                cartRepo.restaurant?.averageDeliveryTimeDisplay,
                TextUtils.isEmpty(cartRepo.restaurant?.exclusiveZomatoText).toString(),
                cartRepo.isFlowSingleServe)
        } catch (exception: java.lang.Exception) {
            ExceptionLogger.logException(exception)
        }
    }


    val specialInstructionResultLiveData = MutableLiveData<Event<SpecialInstructionResult>>()
    val actionItemLiveData = MutableLiveData<ActionItemData>()

    val stateFlagLiveData = MediatorLiveData<Boolean>()
    val tripleEventLiveData = MutableLiveData<Event<Triple<Int, String, String>>>()
    /**
     * Fills in the order success animation and logs each decision. A null data only logs and
     * returns. With a server config and a cached animation file, the config's background, width
     * and animation replace the data's; uncached, the width defaults to 0.6 and a bundled
     * tick-with-confetti file fills a missing animation. Without a config the bundled file is used
     * only when the animation is missing or has neither url nor name.
     */
    fun applyOrderSuccessAnimation(data:OrderSuccessData?){
        val info = cartRepo.calculateCartLiveData.value?.data as? CalculateCart
        val orderSuccessAnimationConfig:OrderSuccessAnimationConfig? = info?.orderSuccessAnimationConfig
        if(data == null){
            cartRepo.sendOrderSuccessAnalytics(null, "orderSuccessData is null")
            return
        } else{
            cartRepo.sendOrderSuccessAnalytics(data, "orderSuccessData is not null")
        }
        if(orderSuccessAnimationConfig != null) {
            cartRepo.sendOrderSuccessAnalytics(data, "orderSuccessAnimationConfig is not null")
            if(cartRepo.isLottieCached) {
                cartRepo.sendOrderSuccessAnalytics(data, "lottie was cached")
                data.bgColorData = orderSuccessAnimationConfig.bgColorData
                data.anchorWidth = orderSuccessAnimationConfig.anchorWidth
                data.animation = orderSuccessAnimationConfig.animationData
            }else{
                cartRepo.sendOrderSuccessAnalytics(data, "lottie was not cached")
                data.anchorWidth = data.anchorWidth?:0.6
                data.animation = data.animation?: AnimationData(imageName = "tick_with_confetti_v2.json")
            }
        }else{
            cartRepo.sendOrderSuccessAnalytics(data, "orderSuccessAnimationConfig is null")
            val animation = data.animation
            if(animation == null ||  (animation.url.isNullOrEmpty() && animation.imageName.isNullOrEmpty())){
                data.animation = AnimationData(imageName = "tick_with_confetti_v2.json")
            }
        }
    }

    /**
     * An empty code falls back to the first applied voucher; with none applied nothing happens.
     * The removal is tracked before the voucher is removed.
     */
    fun removeVoucherPromo(voucherCode: String?) {
        var promoVoucherCode = voucherCode
        if (TextUtils.isEmpty(promoVoucherCode)) {
            promoVoucherCode =
                if (!ListUtils.isNullOrEmpty(cartRepo.cartVoucherListDataProvider.voucherCodesList)) {
                    cartRepo.cartVoucherListDataProvider.voucherCodesList.first()
                } else null
        }
        if (!promoVoucherCode.isNullOrEmpty()) {
            val cartVoucherDataHolder = cartRepo.cartVoucherListDataProvider.getVoucherDataHolder(promoVoucherCode)
            cartRepo.logCartAnalyticsEvent(cartVoucherDataHolder, "O2CartPromoRemoved", "cart")
            cartRepo.cartVoucherListDataProvider.removeVoucher(promoVoucherCode)
        }
    }

    /**
     * Applies a chosen instrument unless the payments error map forbids it. The failure state is
     * cleared first. With an allowed map that lacks the new type, a dialog shows only when the
     * current instrument's type is listed, using that entry; otherwise nothing is applied. A
     * disallowed entry for the new type shows its dialog. Only with neither does the instrument
     * become selected and the cart refetch.
     */
    fun onPaymentInstrumentSelected(instrument: PaymentInstrument, fromRetryPayment: Boolean) {
        cartRepo.postParams = instrument.postParams
        isInstructionsVisible = fromRetryPayment
        paymentFailureLiveData.postValue(Event(false to null))
        if (cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod != null &&
            !cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod!!.containsKey(
                instrument.paymentMethodTypeForPromo
            )
        ) {
            // Example: an allowed map holding card, a current card instrument and a new wallet
            // instrument show the card entry's texts with the wallet instrument attached.
            if (cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(
                    cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodTypeForPromo
                ) == true
            ) {
                val errorData =
                    cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod?.get(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodTypeForPromo)!!
                paymentMethodNotApplicableDialog.postValue(
                    CartPaymentMethodNotApplicableDialogData(
                        errorData.title,
                        errorData.message,
                        errorData.continueTitle,
                        errorData.closeTitle,
                        instrument
                    )
                )
            }
        } else {
            if (cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.disallowedPaymentMethod?.containsKey(
                    instrument.paymentMethodTypeForPromo
                ) == true
            ) {
                val errorData =
                    cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.disallowedPaymentMethod?.get(
                        instrument.paymentMethodTypeForPromo
                    )!!
                paymentMethodNotApplicableDialog.postValue(
                    CartPaymentMethodNotApplicableDialogData(
                        errorData.title,
                        errorData.message,
                        errorData.continueTitle,
                        errorData.closeTitle,
                        instrument
                    )
                )
            } else {
                cartRepo.paymentDataProvider.paymentInstrument = instrument
                cartRepo.paymentDataProvider.fromRetryPayment = fromRetryPayment
                cartRepo.fetchCart(fromRetryPayment)
            }
        }
    }

    fun trackCartSnackbarMessage(
        snackbarMessage: String?,
        messageFrom: String
    ) {
        AnalyticsTracker.trackEventWithDefaults(
            "cart_snackbar_message",
            snackbarMessage,
            cartRepo.grandTotal.toString(),
            cartRepo.paymentDataProvider?.selectedPaymentDisplayName ?: "",
            messageFrom,
        )
    }


    /**
     * The value named resId is the int stored under uid, 0 when absent, and the location code is
     * the current location's string form.
     */
    fun trackAudioViewClickEvent(actionName: String) {
        val resId: String = BasePreferencesManager.getInt("uid", 0).toString()
        val userLocationCode = LocationHelper.getCurrentLocation().toString()

        AudioInstructionTracker.trackAudioSnippetAction(
            resId,
            userLocationCode,
            actionName
        )
    }

    /**
     * Reapplies cached optional charges and refetches. Loading is posted first; header and regular
     * one-time offers and priority delivery are re-added from their caches when each has a
     * non-empty item name; recommendations are checked only for the foreground cart whose mode is
     * not 1; then the cart refetches with the runner tip.
     */
    fun refreshCartCharges() {
        cartRepo.calculateCartLiveData.postValue(Resource.loading(null))

        cartRepo.headerOtOfCacheData?.let {
            if (!TextUtils.isEmpty(cartRepo.headerOtOfCacheData?.itemName)) {
                cartRepo.addOtOf(
                    (cartRepo.headerOtOfCacheData?.otOfAmount ?: 0.0),
                    cartRepo.headerOtOfCacheData?.itemName!!,
                    cartRepo.headerOtOfCacheData?.isOtOfApplied ?: false
                )
            }
        }
        cartRepo.otOfCacheData?.let {
            if (!TextUtils.isEmpty(cartRepo.otOfCacheData?.itemName)) {
                cartRepo.addOtOf(
                    cost = cartRepo.otOfCacheData?.otOfAmount ?: 0.0,
                    itemName = cartRepo.otOfCacheData?.itemName!!,
                    isOTOFApplied = (cartRepo.otOfCacheData?.isOtOfApplied ?: false)
                )
            }
        }

        cartRepo.priorityDeliveryCacheData?.let {
            if (!TextUtils.isEmpty(cartRepo.priorityDeliveryCacheData?.itemName)) {
                cartRepo.addPriorityDelivery(
                    charges = cartRepo.priorityDeliveryCacheData?.priortyDeliveryAmount ?: 0.0,
                    itemName = cartRepo.priorityDeliveryCacheData?.itemName!!,
                    isPriorityDeliveryApplied = (cartRepo.priorityDeliveryCacheData?.isPDApplied ?: false)
                )
            }
        }

        if (isForegroundCart() && cartRepo.mode != 1) {
            fetchRecommendationsIfNeeded()
        }

        applyRunnrTipAndRefresh(null, false)
    }


    override fun updateGoldPlan(result: GoldPlanResult?) {
        cartRepo.updateGoldPlan(result)
    }

    fun isForegroundCart(): Boolean {
        return cartRepo.cartMode == CartMode.FOREGROUND
    }

    /**
     * Queues tracking for a super add-on change instead of sending it. Nothing is queued when the
     * item is not a super add-on from the same source or the grand total is 0.0; the position
     * falls back to the item's rail index, -1 when absent, or null without a rail.
     */
    fun onSuperAddOnItemChanged(orderItem: OrderItem, position: Int?, isAdded: Boolean) {
        if (!isSuperAddOnFromSameSource(orderItem) || cartRepo.grandTotal == 0.0) return

        val finalPosition = position ?: cartRepo.recommendedData?.railData?.items?.indexOfFirst { it.itemId == orderItem.item_id }

        // The lambda reads the repo's totals and the other items when it runs, not when it is
        // queued.
        pendingActions.add {
            AnalyticsTracker.trackCartDialog(
                CartDialogTrackingData(
                    eName = "O2CartSuperaddonDishTapped",
                    var1 = cartRepo.resId.toString(),
                    var2 = orderItem.item_id,
                    var3 = orderItem.parentMenuName,
                    var4 = orderItem.unit_cost.toString(),
                    var5 = orderItem.quantity.toString(),
                    var6 = cartRepo.localOrderMaintainer.getUtility().subTotal2?.total_cost.toString(),
                    var7 = cartRepo.grandTotal.toString(),
                    var8 = getOtherItemsTrackJson(orderItem.item_id),
                    var9 = orderItem.isVeg.toString(),
                    var10 = orderItem.tagSlugs?.toString(),
                    var11 = orderItem.superAddOnSource,
                    var12 = finalPosition.toString(),
                    var13 =  isAdded.toString(),
                    var14 = (orderItem.imageUrl.isNotEmpty()).toString(),
                    var15 = orderItem.isSuperAddOnThruCust.toString(),
                    isPickup = isPickupFlow(cartRepo)
                )
            )
        }
    }

    val repo: CartRepoImpl
        get() = cartRepo
    val specialInstructionResultEvent: MutableLiveData<Event2<SpecialInstructionResult>> = MutableLiveData()
    val cartResHeaderLiveData: MutableLiveData<CartResHeader> = MutableLiveData()
    // Keys of super add-on impressions that were already tracked
    val trackedSuperAddOnImpressions: HashSet<String> = HashSet()
    val booleanStateLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
    val flagWithMessageLiveData: MediatorLiveData<Pair<Boolean, String>> = MediatorLiveData()
    /**
     * Tracks each super add-on impression once per model: the item id is the key, and blank ids or
     * ids already in the set are skipped. A zero grand total skips tracking; the position is sent
     * one-based, or 0 when null.
     */
    fun trackSuperAddOnImpression(orderItem: OrderItem, position: Int?, size: Int?) {
        if (!isSuperAddOnFromSameSource(orderItem)) return
        repo.grandTotal.takeIf { it != 0.0 }?.let {
            val trackingData = CartDialogTrackingData(
                    eName = "O2CartSuperaddonImpression",
                    var1 = repo.resId.toString(),
                    var2 = orderItem.item_id,
                    var3 = orderItem.parentMenuName,
                    var4 = orderItem.unit_cost.toString(),
                    var5 = orderItem.quantity.toString(),
                    var6 = repo.localOrderMaintainer.getUtility().subTotal2?.total_cost.toString(),
                    var7 = repo.grandTotal.toString(),
                    var8 = getOtherItemsTrackJson(orderItem.item_id),
                    var9 = orderItem.isVeg.toString(),
                    var10 = orderItem.tagSlugs?.toString(),
                    var11 = orderItem.superAddOnSource,
                    var12 = (position?.plus(1))?.toString() ?: "0",
                    var13 = size?.toString(),
                    var14 = orderItem.imageUrl.isNotEmpty().toString(),
                    isPickup = isPickupFlow(repo)
            )
            // Each impression key is sent only once
            val impressionKey = trackingData.var2
            if (!impressionKey.isNullOrBlank() && !trackedSuperAddOnImpressions.contains(impressionKey)) {
                AnalyticsTracker.trackCartDialog(trackingData)
                trackedSuperAddOnImpressions.add(impressionKey)
            }
        }
    }

    /**
     * Both type and id must match the selected ones, ignoring case; a null type or id gives false.
     */
    fun isPaymentMethodSelected(paymentType: String?, paymentMethod: String?): Boolean {
        if (paymentType == null || paymentMethod == null) {
            return false
        } else {
            return repo.paymentDataProvider.selectedPaymentType.equals(paymentType, true) && repo.paymentDataProvider.paymentMethodId.equals(paymentMethod, true)
        }
    }

    /**
     * Only items found in the rail are tracked, together with the rail's size.
     */
    fun trackSuperAddOnImpressionForItem(orderItem: OrderItem) {
        val position: Int = repo.recommendedData?.railData?.items?.indexOfFirst { superAddOnData: CartSuperAddOnData -> superAddOnData.itemId == orderItem.item_id } ?: -1
        if (position != -1) {
            var size : Int? = -1
            repo.recommendedData?.railData?.items?.let {
                   size = it.size
            }
            trackSuperAddOnImpression(orderItem, position, size)
        }
    }

    /**
     * Delegates to MenuCartUIHelper with the display config and the cart data's sections; the
     * recommendation rail is built with the negation of this result.
     */
    fun shouldShowDeliveryFeature(): Boolean{
        return MenuCartUIHelper.shouldShowRecommendation(repo.cartItemDisplayConfig, repo.cartDataLiveData.value?.sections)
    }




    /**
     * The three factories differ only in how the shared model is obtained: passed in here, built
     * from a data provider's init model, or built from an init model.
     */
    class CartViewModelFactory(private val cartMode: CartMode,
                               private val paymentSDKClient: PaymentKit,
                               private val sharedModel: MenuCartSharedModel): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a CartFragmentViewModel whatever class is requested, cast unchecked to T.
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }

    }

    /**
     * Builds the cart view model for a host that provides the cart's data; its shared model is
     * made from the host's init model.
     */
    class Factory(private val cartMode: CartMode,
                  private val paymentSDKClient: PaymentKit,
                  private val cartDataProvider: CartDataProvider): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, MenuCartSharedModelImpl(cartDataProvider.getMenuCartInitModelProvider())) as T
        }
    }

    /**
     * Builds the cart view model from the init model the full page cart was opened with.
     */
    class CartFragmentViewModelBundleFactory(private val cartMode: CartMode,
                                             private val paymentSDKClient: PaymentKit,
                                             private val initModel: MenuCartInitModel): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, MenuCartSharedModelImpl(initModel)) as T
        }
    }

    /**
     * Rebuilds every cart row from the selected items and sets it with setValue, so it must run on
     * the main thread.
     */
    fun loadSelectedItems() {
        val rvDataList = ArrayList<UniversalRvData>()

        cartDataCurator.getCartItems(repo.selectedItems, rvDataList, null)
        updateAllCartItems.value = ConsumableEvent(rvDataList)
    }

    /**
     * True for items flagged as super add-ons, or when the item's added source equals its rail
     * entry's source. With no rail entry that source is null, so an item whose added source is
     * also null matches too.
     */
    fun isSuperAddOnFromSameSource(orderItem: OrderItem) = orderItem.isSuperAddOn || orderItem.itemAddedSource == repo.recommendedData?.railData?.items?.find { item: CartSuperAddOnData -> item.itemId == orderItem.item_id }?.superAddonSource

    fun trackSuperAddOnImageTap(orderItem: OrderItem, position: Int?) {
        if (!isSuperAddOnFromSameSource(orderItem)) return
        // A zero grand total skips tracking; the position is sent one-based, or 0 when null.
        repo.grandTotal.takeIf { it != 0.0 }?.let {
            AnalyticsTracker.trackEvent(
                    eventName = "O2CartSuperaddonDishImageTapped",
                    var1 = repo.resId.toString(),
                    var2 = orderItem.item_id,
                    var3 = orderItem.parentMenuName,
                    var4 = orderItem.unit_cost.toString(),
                    var5 = orderItem.quantity.toString(),
                    var6 = repo.localOrderMaintainer.getUtility().subTotal2?.total_cost.toString(),
                    var7 = repo.grandTotal.toString(),
                    var8 = getOtherItemsTrackJson(orderItem.item_id),
                    var9 = orderItem.isVeg.toString(),
                    var10 = orderItem.tagSlugs?.toString(),
                    var11 = orderItem.superAddOnSource,
                    var12 = (position?.plus(1))?.toString() ?: "0",
                    isPickup = isPickupFlow(repo),
                    var13 = orderItem.imageUrl.isNotEmpty().toString()
            )
        }
    }

    /**
     * Locks or unlocks steppers of freebie items: in groups whose first item has a FreebieOffer,
     * every item's stepper is disabled when the cart is not in the foreground, and each rebuilt
     * row is posted as its own event.
     */
    fun updateFreebieSteppers(displayForeground: Boolean) {
        val freebiesList = repo.selectedItems.values
                .filter { it: List<OrderItem> -> it.getOrNull(0)?.offerData != null && it.getOrNull(0)?.offerData is FreebieOffer }
                .toList()
        if (freebiesList.size > 0) {
            freebiesList.forEach {
                it.forEach { orderItem ->
                    val cartItem = BaseCartCurator.createCartOrderItemData(orderItem, repo, repo, null)
                    // The row is built before the flag changes, so disableStepper is also set on
                    // the row directly.
                    orderItem.stepperDisabled = !displayForeground
                    cartItem.disableStepper = !displayForeground
                    cartItemEvent.value = ConsumableEvent(cartItem)
                }
            }
        }
    }

    override fun refreshMenu() {

    }

    /**
     * This overload attaches the SDK's tracking info to the gold action.
     */
    override fun onGoldActionButtonClicked(goldActionData: GoldActionData) {
        goldActionEvent.value = Event2(GoldActionWithTrackingData(repo.resId, OrderSDK.getInstance().getTrackingInfo(), goldActionData))
    }

    override fun removeGoldMembership() {
        throw NullPointerException()
    }


}
