package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.CartSharedState
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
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

/**
 * The constructor takes nothing, so every lateinit property below must be assigned before its
 * first read. Reading one earlier throws UninitializedPropertyAccessException rather than
 * returning a default.
 */
class CartFragmentViewModel(
) : ViewModel(),
    GoldActionListener,
    TextButtonViewHolder.TextButtonActionListener,
    ImageTextType15ActionListener {

    lateinit var paymentKit: PaymentKit
    lateinit var cartRepoHelper: MenuCartRepository2
    lateinit var cartRepo: CartRepoImpl
    lateinit var cartConfigMode: CartConfigMode
    /**
     * Null here means "not yet known", which is different from a count of zero. Readers must
     * handle null separately and not treat it as an empty cart.
     */
    var itemCount: Int? = null
    /**
     * This is tri-state: null means no delivery information has arrived yet, while false means
     * delivery is known to cost something.
     */
    var isDeliveryFree: Boolean? = null
    /**
     * Null until a first update is recorded. Compare against it only after a null check.
     */
    var lastUpdatedTime: Long? = null
    var isGoldEligible = false
    var isCouponApplied = false
    var isOrderScheduled: Boolean = false
    var isPaymentPending = false
    var impressionTracked = false

    var cartChanged = false
    var isInstructionsVisible = false
    var paymentReference: String? = null
    // ==================== LIVE DATA ====================
    lateinit var booleanEvent: SingleLiveEvent<Boolean>
    /**
     * A LiveData of Void can only carry null, so observers react to the emission itself and not to
     * a value.
     */
    lateinit var voidEvent: SingleLiveEvent<Void>
    lateinit var headerData: MutableLiveData<CartHeaderData>
    lateinit var cartLocationData: MutableLiveData<CartLocationData>
    lateinit var cartHeader2: MutableLiveData<CartHeaderData>
    lateinit var headerSnippetData: MutableLiveData<HeaderSnippetDataType7>
    lateinit var cartButtonData: MutableLiveData<NewCartButton.CartButtonData>
    lateinit var nextActionData: MutableLiveData<CartNextActionData>
    lateinit var locationSearchConfig: MutableLiveData<Event2<LocationSearchActivityStarterConfig>>
    lateinit var newUserLocationConfig: MutableLiveData<Event2<NewUserLocationInitConfig>>
    lateinit var billItemPopup: MutableLiveData<Event2<CartBillItemPopupData>>
    lateinit var cartItemEvent: MutableLiveData<Event2<CartOrderItemData>>
    lateinit var showVoidEvent: MutableLiveData<Event2<Void>>
    /**
     * The Triple always carries all three parts of the cart data together, so the items, special
     * instructions and bill are emitted as one update.
     */
    lateinit var cartDataEvent: MutableLiveData<Event2<Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData, CartBillItemData>>>
    lateinit var specialInstructionLiveData: MutableLiveData<Event2<SpecialInstructionResult>>

    lateinit var goldCardEvent: SingleLiveEvent<GoldCardRVData>
    lateinit var uriEvent: MutableLiveData<Event2<Uri>>
    lateinit var voidEvent2: SingleLiveEvent<Void>
    lateinit var pairEvent: MutableLiveData<Event2<Pair<Int, String>>>
    lateinit var paymentFailureLiveData: MutableLiveData<Event2<Pair<Boolean, CartPaymentFailureData>>>
    lateinit var refreshEvent: SingleLiveEvent<Void>
    lateinit var goldActionEvent: MutableLiveData<Event2<GoldActionWithTrackingData>>
    lateinit var cartActionEvent: MutableLiveData<Event2<CartSharedState>>
    lateinit var cancelDialog: MutableLiveData<Event2<CancelDialogV2Data>>
    lateinit var goldPlanInitEvent: MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>>
    lateinit var customPopupEvent: SingleLiveEvent<CustomCartPopupData>
    lateinit var genericPopupData: MutableLiveData<GenericPopupData>
    lateinit var scrollToItem: MutableLiveData<ScrollToItemActionData>
    lateinit var paymentMethodNotApplicableDialog: SingleLiveEvent<CartPaymentMethodNotApplicableDialogData>

    // MediatorLiveData for intent
    lateinit var intentLiveData: MediatorLiveData<Pair<Intent, Int>>
    lateinit var goldElementData: MutableLiveData<GoldElementData>
    lateinit var actionItemData: MutableLiveData<ActionItemData>
    lateinit var actionItem: MutableLiveData<ActionItemData>
    lateinit var genericDialog: SingleLiveEvent<GenericDialogData>
    lateinit var bottomSheetEvent: SingleLiveEvent<GenericBottomSheetData>
    lateinit var tooltip: SingleLiveEvent<TooltipActionData>
    /**
     * This holds a LiveData rather than a list, so observers must subscribe to the inner value to
     * see the rows.
     */
    lateinit var rvListSource: MediatorLiveData<LiveData<List<UniversalRvData>>>
    lateinit var cartHeaderLiveData: MutableLiveData<CartHeaderData>

    lateinit var cartHeader: MutableLiveData<CartResHeader>

    lateinit var filterRadio: MutableLiveData<BottomStickySnippetData.FilterRadioSnippetData>
    lateinit var booleanState: MutableLiveData<Boolean>

    lateinit var locationEvent: MutableLiveData<CartLocationData>
    lateinit var emptyEvent: SingleLiveEvent<Void>
    lateinit var animatorDataLiveData: MutableLiveData<DuplicateViewAnimatorData>
    lateinit var orderScheduleData: MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>
    lateinit var deeplinkAction: MutableLiveData<Event2<DeeplinkActionData>>
    lateinit var oosRecommendation: MutableLiveData<CartOosRecommendationData>

    lateinit var cartBottomSheet: MutableLiveData<OpenCartActionBottomSheetData>

    var isPollingActive: Boolean = false

    var isRefreshing = false

    var isAddressChanged = false

    lateinit var checkoutEnabled: MutableLiveData<Boolean>

    /**
     * Being a set, adding an id that is already present is a no-op, so each impression id is
     * recorded at most once.
     */
    lateinit var loggedImpressionIds: HashSet<String>
    /**
     * Lambdas are compared by identity. The same instance is stored once, but two separate lambdas
     * with identical bodies are both kept. HashSet has no defined iteration order, so running
     * these actions gives no ordering guarantee.
     */
    lateinit var pendingActions: HashSet<() -> Unit>
    lateinit var cartSourceName: String
    /**
     * Looking up a key that was never put returns null, which is neither true nor false. Callers
     * need a default for coupons with no entry.
     */
    lateinit var couponStatusMap: HashMap<String, Boolean>

    lateinit var brandReferralView: ObserverDispatcher2
    lateinit var calculateCartObserver: CartObserverForwarder
    lateinit var locationSearchListener: ObserverDispatcher
    /**
     * The count starts at zero and is a plain var, so resetting it is up to whoever increments it.
     */
    var retryCount = 0

    lateinit var cartDataCurator: CartDataCurator
    lateinit var cartItemsSource: MediatorLiveData<Any?>
    lateinit var cartTotalSource: MediatorLiveData<Any?>
    lateinit var cartSummarySource: MediatorLiveData<Any?>
    lateinit var flagLiveData: MediatorLiveData<Boolean>
    lateinit var pairLiveData: MediatorLiveData<Pair<Boolean, String>>
    lateinit var paymentEnabledSource: MediatorLiveData<Boolean>
    lateinit var checkoutVisibleSource: MediatorLiveData<Boolean>
    lateinit var alertData: MediatorLiveData<AlertData>
    /**
     * Wrapping the list in Event2 separates each delivery from the list value it carries.
     */
    lateinit var rvDataLiveData: MediatorLiveData<Event2<List<UniversalRvData>>>
    lateinit var itemsSourceMediator: MediatorLiveData<LiveData<List<UniversalRvData>>>
    lateinit var horizontalPayloadData: MutableLiveData<HorizontalListVR.HorizontalVRPayload>
    lateinit var bannerSource: MediatorLiveData<Any?>
    lateinit var combinedData: MediatorLiveData<Any?>
    lateinit var stickyFooterSource: MediatorLiveData<Any?>
    /**
     * The Triple holds an Int and two Strings as one emission, so all three parts change together.
     */
    lateinit var cartTriggerState: MutableLiveData<Event2<Triple<Int, String, String>>>
    lateinit var mergedData: MediatorLiveData<Any?>
    lateinit var stringEvent: MediatorLiveData<Event2<String>>
    lateinit var cartDialogEvent: MediatorLiveData<Event2<CartDialogData>>
    lateinit var scrollPositionSource: MediatorLiveData<Int>
    lateinit var tabFloatingData: MediatorLiveData<TabFloatingViewData>
    lateinit var mediatorState: MediatorLiveData<Any?>

    lateinit var noCvvDetails: MediatorLiveData<NoCvvDetailsData>
    lateinit var clearCartEvent: SingleLiveEvent<Void>
    lateinit var navigateEvent: SingleLiveEvent<Unit>
    lateinit var stringEvent2: SingleLiveEvent<String>
    lateinit var premiumCheckoutConfigEvent: SingleLiveEvent<PremiumCheckoutConfig>
    lateinit var finishEvent: SingleLiveEvent<Unit>
    lateinit var closeEvent: SingleLiveEvent<Unit>
    lateinit var voidEvent3: SingleLiveEvent<Void>
    lateinit var retryEvent: SingleLiveEvent<Void>
    lateinit var onlineOrderEvent: MutableLiveData<Event2<MakeOnlineOrderResponse>>

    lateinit var cameraHelper: androidx.camera.camera2.internal.a0

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
