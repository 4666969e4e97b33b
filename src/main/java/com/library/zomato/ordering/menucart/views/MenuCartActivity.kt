/*
 * Hosts a restaurant's menu and its cart, reading the init model from the launching intent.
 * Whether the cart is shown is held in cartMode. updateCartMode is the one place that changes it,
 * publishes it through cartVisibleLiveData and, for animated changes, calls every registered
 * animation listener. The cart-host calls fall into three groups: most getters forward to the view
 * model's LiveData, with an empty fallback while it is null; location screens go through
 * cartNavigatorImpl; close, dismiss, reset and detach become cart mode changes. runWhenForeground
 * defers listener work until onResume when the activity is not resumed.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import android.content.Intent
import android.net.Uri
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.menucart.helpers.MenuCartNavigatorImpl
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.Event
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.menucart.communicator.MenuStoriesViewCommunicator
import com.library.zomato.ordering.menucart.communicator.MenuViewCommunicator
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.viewmodels.CartViewContract
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment

/**
 * The activity that holds a restaurant's menu and its cart. Screens inside it reach the cart view
 * model, the keyboard and cart visibility state and the sheets it opens through it.
 */
open class MenuCartActivity : AppCompatActivity(), CoreFeaturesInteractionListener {

    /**
     * This is null when the intent lacks the INIT_MODEL extra or carries another type, since the
     * as? cast yields null.
     */
    var initModel: MenuCartInitModel? = null
    /**
     * While this is null, actions sent to it are dropped and the LiveData getters below return a
     * new, never-emitting MutableLiveData on each call.
     */
    var viewModel: MenuCartViewModelImpl? = null
    /**
     * Its queued callbacks and messages are all removed in onDestroy.
     */
    val handler = Handler(Looper.getMainLooper())
    val isKeyboardOpen = MutableLiveData<Boolean>()
    /**
     * This is true exactly when cartMode is FOREGROUND, and it is rewritten on every
     * updateCartMode call.
     */
    val cartVisibleLiveData = MutableLiveData<Boolean>()
    var smartMenuCommunicator: MenuViewCommunicator? = null
    var menuStoriesCommunicator: MenuStoriesViewCommunicator? = null
    /**
     * It starts in BACKGROUND; within this class only updateCartMode writes it.
     */
    var cartMode: CartMode = CartMode.BACKGROUND
        private set

    /**
     * Each listener here gets onAnimationEnd with a fresh ValueAnimator that was never started.
     */
    private val animationListeners = ArrayList<Animator.AnimatorListener>()
    /**
     * runWhenForeground queues listeners here while the activity is not resumed; onResume drains
     * the list.
     */
    private val pendingForegroundListeners = ArrayList<Animator.AnimatorListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent?.getSerializableExtra(INIT_MODEL) as? MenuCartInitModel
        if (initModel != null) androidx.camera.camera2.internal.s(21, this, null).run()
    }

    /** The cart page over the menu (the menu's view-cart), in the cart's foreground mode. */
    fun openCart() {
        // The mode is set before the duplicate check, so a second call still republishes
        // visibility and notifies listeners but adds no second fragment.
        updateCartMode(CartMode.FOREGROUND, true)
        if (supportFragmentManager.findFragmentByTag(CART_TAG) != null) return
        val cart = CartFullPageFragment().apply { arguments = Bundle().apply { putSerializable("cart_mode", CartMode.FOREGROUND) } }
        // commitAllowingStateLoss lets the add go through after state is saved, though such a
        // transaction is not restored if the activity is recreated.
        supportFragmentManager.beginTransaction().add(com.application.zomato.R.id.cart_full_container, cart, CART_TAG).commitAllowingStateLoss()
    }

    // The cart's host (CoreFeaturesInteractionListener): its events come from this page's view model.
    private val cartNavigatorImpl = MenuCartNavigatorImpl().apply { activityRef = java.lang.ref.WeakReference(this@MenuCartActivity) }
    /**
     * The same mutable instances are returned by getPopupEvents and getSpecialInstructionResult,
     * so the cart side can both post to them and observe them.
     */
    private val popupEvents = MutableLiveData<Event2<CustomCartPopupData>>()
    private val specialInstructionResult = MutableLiveData<Event2<SpecialInstructionResult>>()
    private val cartRefreshEvent = SingleLiveEvent<Void?>()

    /**
     * Returning null means this host supplies no cart events and no payment refresh events.
     */
    override fun getCartEvent(): LiveData<Event>? = null
    override fun getPaymentRefreshEvent(): LiveData<Event>? = null
    override fun onCartDestroyed() {}
    /**
     * Detach sends the cart to the background without animation, unlike dismissSheet and close,
     * which animate.
     */
    override fun onCartDetached() = updateCartMode(CartMode.BACKGROUND, false)
    override fun processPendingActions() {}
    override fun onLocationSelected(config: LocationSearchActivityStarterConfig) = openLocationSearch(config)
    /**
     * The intent is restricted to this app's package; if no activity of the app matches,
     * startActivity throws ActivityNotFoundException.
     */
    override fun handleUri(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName))
    /**
     * Only ActionItemData reaches the view model; other ActionData types are ignored.
     */
    override fun handleAction(action: ActionData?) {
        (action as? ActionItemData)?.let { viewModel?.resolveAction(it) }
    }
    override fun dismissSheet() = updateCartMode(CartMode.BACKGROUND, true)
    // The cart's own next actions (login, phone, address, promos: CartNextActionData) have no
    // handler on this host yet; place order goes through the cart's view model and does not come here.
    override fun handleNextAction(nextAction: CartNextActionData) {}
    /**
     * An observer attached while viewModel is null holds the fallback instance and keeps it even
     * after viewModel is set.
     */
    override fun getNavigationEvents(): LiveData<Event2<Any>> = viewModel?.getNavigationEvent() ?: MutableLiveData()
    override fun getEvents(): LiveData<Event2<Any>> = viewModel?.getUpdateEvent() ?: MutableLiveData()
    /**
     * Generic types are erased, so this cast is not checked at runtime; a mismatched element type
     * only fails when an observer reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getInstructions(): LiveData<Event2<List<InstructionData>>> =
        (viewModel?.getInstructionsLiveData() ?: MutableLiveData()) as LiveData<Event2<List<InstructionData>>>
    /**
     * This goes through openOrderScheduleSelector, which skips showing the sheet on a finishing or
     * destroyed activity.
     */
    override fun openScheduleSelector(
        model: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ButtonClickListener?
    ) = openOrderScheduleSelector(model, listener)
    /**
     * cartNavigatorImpl holds this activity only through a WeakReference.
     */
    override fun openLocationSearch(config: LocationSearchActivityStarterConfig) = cartNavigatorImpl.openLocationSelectionFragment(config)
    override fun resetState() = updateCartMode(CartMode.BACKGROUND, false)
    override fun getPopupEvents(): MutableLiveData<Event2<CustomCartPopupData>> = popupEvents
    override fun getSpecialInstructionResult(): MutableLiveData<Event2<SpecialInstructionResult>> = specialInstructionResult
    override fun openNewUserLocation(config: NewUserLocationInitConfig) = cartNavigatorImpl.openNewUserAddAddress(config)
    override fun getResourceStatus(): LiveData<Event2<Resource.Status>> = viewModel?.getResourceStatusEvent() ?: MutableLiveData()
    override fun getActionItemEvents(): LiveData<Event2<ActionItemData>> = viewModel?.getActionEvent() ?: MutableLiveData()
    /**
     * Loading is shown through setLoadingState instead, which passes only the flag to the view
     * model and ignores messageId.
     */
    override fun showProgress() {}
    override fun setLoadingState(isLoading: Boolean, messageId: Int?) {
        viewModel?.setProgressVisible(isLoading)
    }
    override fun close() = updateCartMode(CartMode.BACKGROUND, true)
    override fun getRefreshEvent(): SingleLiveEvent<Void?> = cartRefreshEvent
    override fun showOosRecommendation(data: CartOosRecommendationData) {}
    override fun getMessages(): LiveData<Event2<Any>> = viewModel?.getMessageEvent() ?: MutableLiveData()

    override fun onResume() {
        super.onResume()
        // Work held back while the activity was in the background runs now, in arrival order.
        val pending = ArrayList(pendingForegroundListeners)
        // Copying and clearing before the loop means a listener queued again during it lands in
        // the emptied list and waits for the next resume.
        pendingForegroundListeners.clear()
        pending.forEach { it.onAnimationEnd(android.animation.ValueAnimator()) }
    }

    // A result of a screen opened for it (the payments kit's options, 900) goes to the view model,
    // which hands what it does not take itself to the cart (its activity-result event).
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its request code, wrapped as one ActivityResult.
        viewModel?.onActivityResult(com.zomato.android.zcommons.baseClasses.ActivityResult(requestCode, resultCode, data))
    }

    override fun onDestroy() {
        // This runs before super.onDestroy so that nothing posted through handler runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs the listener's end step now while the activity is in the foreground, or on the next
     * resume otherwise.
     */
    fun runWhenForeground(listener: Animator.AnimatorListener) {
        // Resumed means the listener runs at once, on the caller's thread; started or lower means
        // it is queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            listener.onAnimationEnd(android.animation.ValueAnimator())
        } else {
            pendingForegroundListeners.add(listener)
        }
    }

    fun addAnimationListener(listener: Animator.AnimatorListener) {
        animationListeners.add(listener)
    }

    /**
     * Switches the cart between background and foreground; the animation listeners hear of a
     * change made with animation.
     */
    fun updateCartMode(mode: CartMode, isAnimated: Boolean) {
        cartMode = mode
        // LiveData.setValue must run on the main thread, so updateCartMode must be called from it.
        cartVisibleLiveData.value = mode == CartMode.FOREGROUND
        if (isAnimated) {
            // All listeners share this one animator for a single mode change.
            val animator = android.animation.ValueAnimator()
            animationListeners.forEach { it.onAnimationEnd(animator) }
        }
    }

    override fun refreshCart() {
        viewModel?.refreshCart()
    }

    fun handleBackClick() {
        // Back goes through onBackPressed, so the activity's normal back handling applies.
        onBackPressed()
    }

    fun getDialogTag(): String = DIALOG_TAG

    fun getCartFragmentManager(): FragmentManager = supportFragmentManager

    fun openOrderScheduleSelector(
        initModel: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ButtonClickListener?
    ) {
        // The guard avoids showing a dialog fragment on a finishing or destroyed activity, and the
        // listener is attached before show.
        if (isFinishing || isDestroyed) return
        OrderScheduleSelectorFragment.newInstance(initModel).apply {
            buttonClickListener = listener
        }.show(supportFragmentManager, "OrderSchedulingSelectorFragment")
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        // This has the same guard as openOrderScheduleSelector; the sheet is shown under its class
        // name as tag.
        if (isFinishing || isDestroyed) return
        GoldPlanBottomSheetFragment.newInstance(initModel).show(supportFragmentManager, "GoldPlanBottomSheetFragment")
    }

    companion object {
        const val INIT_MODEL = "init_model"
        const val DIALOG_TAG = "MenuCartActivityDialog"
        /**
         * openCart looks up this tag to add the full-page cart only once.
         */
        const val CART_TAG = "CartFullPageFragment"
    }
}
