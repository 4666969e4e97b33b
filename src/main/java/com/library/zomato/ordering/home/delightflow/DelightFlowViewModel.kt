package com.library.zomato.ordering.home.delightflow

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.lib.data.action.AnimateDelightFlowActionData
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.ShowDelightItemsActionData
import com.zomato.ui.lib.data.action.StartDelightFlowActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import java.lang.ref.WeakReference

/**
 * Drives the delight flow page: each step of the flow is an action whose data says what the page
 * shows next (start screen, animation sequence, gift card, items, dismissal); any other action is
 * resolved like a normal click action on the host activity.
 */
class DelightFlowViewModel(
    var initModel: DelightFlowInitModel?,
    private val fragmentRef: WeakReference<DelightFlowFragment>,
) : ViewModel() {

    val startDelightFlowLD = MutableLiveData<StartDelightFlowActionData?>()
    val animateDelightFlowLD = MutableLiveData<AnimateDelightFlowActionData?>()
    val animateGiftCardLD = MutableLiveData<UpdateSnippetActionData?>()
    val showDelightItemsLD = MutableLiveData<ShowDelightItemsActionData?>()
    val dismissPageLD = MutableLiveData<DismissActionData?>()

    /**
     * The page's automatic first step: its success action, once the initial delay has passed.
     */
    fun onButtonClick(data: OpenDelightFlowActionData) {
        handleStartDelightFlowAction(data.successAction)
    }

    fun handleStartDelightFlowAction(action: ActionItemData?) {
        when (val actionData = action?.actionData) {
            is StartDelightFlowActionData -> startDelightFlowLD.value = actionData
            is AnimateDelightFlowActionData -> animateDelightFlowLD.value = actionData
            is UpdateSnippetActionData -> animateGiftCardLD.value = actionData
            is ShowDelightItemsActionData -> showDelightItemsLD.value = actionData
            is DismissActionData -> dismissPageLD.value = actionData
            else -> handleClickActionEvent(action)
        }
    }

    /**
     * A click action outside the flow's own steps, resolved on the page's activity.
     */
    fun handleClickActionEvent(
        clickAction: ActionItemData?,
        data: SnippetClickHandlerData? = null,
        actionHandler: ActionCallback? = null,
        clickListener: ClickListener? = null,
        view: View? = null,
    ) {
        val activity = fragmentRef.get()?.activity ?: return
        ZomatoClickActionHandler.dispatchClickAction(clickAction, activity, actionHandler)
    }
}

/**
 * Builds the page's view model with the init model from the fragment's arguments ("init_model").
 */
class DelightFlowViewModelFactory(private val fragment: DelightFlowFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DelightFlowViewModel(
        fragment.arguments?.getSerializable("init_model") as? DelightFlowInitModel,
        WeakReference(fragment),
    ) as T
}
