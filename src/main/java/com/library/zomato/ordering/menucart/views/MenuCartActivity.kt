package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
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
open class MenuCartActivity : AppCompatActivity() {

    var initModel: MenuCartInitModel? = null
    var viewModel: MenuCartViewModelImpl? = null
    val handler = Handler(Looper.getMainLooper())
    val isKeyboardOpen = MutableLiveData<Boolean>()
    val cartVisibleLiveData = MutableLiveData<Boolean>()
    var smartMenuCommunicator: MenuViewCommunicator? = null
    var menuStoriesCommunicator: MenuStoriesViewCommunicator? = null
    var cartMode: CartMode = CartMode.BACKGROUND
        private set

    private val animationListeners = ArrayList<Animator.AnimatorListener>()
    private val pendingForegroundListeners = ArrayList<Animator.AnimatorListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent?.getSerializableExtra(INIT_MODEL) as? MenuCartInitModel
    }

    override fun onResume() {
        super.onResume()
        // Work held back while the activity was in the background runs now, in arrival order.
        val pending = ArrayList(pendingForegroundListeners)
        pendingForegroundListeners.clear()
        pending.forEach { it.onAnimationEnd(android.animation.ValueAnimator()) }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Runs the listener's end step now while the activity is in the foreground, or on the next
     * resume otherwise.
     */
    fun runWhenForeground(listener: Animator.AnimatorListener) {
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
        cartVisibleLiveData.value = mode == CartMode.FOREGROUND
        if (isAnimated) {
            val animator = android.animation.ValueAnimator()
            animationListeners.forEach { it.onAnimationEnd(animator) }
        }
    }

    fun refreshCart() {
        viewModel?.refreshCart()
    }

    fun handleBackClick() {
        onBackPressed()
    }

    fun getDialogTag(): String = DIALOG_TAG

    fun getCartFragmentManager(): FragmentManager = supportFragmentManager

    fun openOrderScheduleSelector(
        initModel: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ButtonClickListener?
    ) {
        if (isFinishing || isDestroyed) return
        OrderScheduleSelectorFragment.newInstance(initModel).apply {
            buttonClickListener = listener
        }.show(supportFragmentManager, "OrderSchedulingSelectorFragment")
    }

    fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        if (isFinishing || isDestroyed) return
        GoldPlanBottomSheetFragment.newInstance(initModel).show(supportFragmentManager, "GoldPlanBottomSheetFragment")
    }

    companion object {
        const val INIT_MODEL = "init_model"
        const val DIALOG_TAG = "MenuCartActivityDialog"
    }
}
