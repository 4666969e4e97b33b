/*
 * Declares what the repeat/change customisation sheet gets from its view model: LiveData it binds
 * (loading, subtitle, rows, counts, errors, tag, snackbar, combo, toast and the selection result),
 * plain flags it reads once, and callbacks for taps on rows, tabs, stepper, retry and cart. No
 * member has a default body, so what each call changes, and in what order state updates, is set
 * entirely by the implementing view model. The sheet only observes and calls.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.menucart.repo.AddButtonMessageData
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the repeat/change customisation sheet reads from its view model ([CustomisationViewModel]):
 * the sheet's live state and the taps on its rows, tabs and buttons.
 */
interface CustomisationListener {

    /**
     * A single-delivery event: each posted message reaches the sheet once, while the
     * MutableLiveData fields below replay their last value to every new observer.
     */
    val messageEvent: SingleLiveEvent<Any>
    val loadingState: MutableLiveData<Boolean>
    val subtitleText: MutableLiveData<SpannableString>
    val buttonVisible: MutableLiveData<Boolean>
    val addButtonMessage: MutableLiveData<AddButtonMessageData>
    /**
     * Exposed as read-only LiveData, so the sheet cannot post rows; only the implementation
     * replaces the list.
     */
    val rvItemsLiveData: LiveData<List<UniversalRvData>>
    val selectedCount: MutableLiveData<Int>
    val stepperEnabled: MutableLiveData<Boolean>
    val customisationTitle: MutableLiveData<String>
    val witnessed: Boolean
    val dirtyFlag: Boolean
    val errorMessage: LiveData<TextData>
    val resId: Int
    val totalQuantity: MutableLiveData<Int>
    val tagData: MutableLiveData<TagData?>
    val shouldRemoveHeader: Boolean
    val snackBarData: MutableLiveData<CustomisationBottomSnackBarData>
    /**
     * The combo snackbar may be null; the Boolean travels with it in the same value.
     */
    val comboLiveData: LiveData<Pair<CustomisationSnackbar?, Boolean>>
    val showToast: LiveData<String>
    val selectResult: MutableLiveData<CustomiseItemSelectResultModel>
    val currencyCode: String?
    val isPendingUpdate: Boolean
    val hasOffers: Boolean

    fun getSmallHeaderData(): MenuCustomisationSmallHeaderData?
    fun getCurrentItem(): ZMenuItem?
    fun getSelectedMenuItem(): ZMenuItem?
    fun getDescriptionLiveData(): MutableLiveData<TextData>

    fun refresh()
    fun toggleItemFavoriteState(state: ToggleState, itemId: String, isMarked: Boolean?)

    /**
     * Returns whether the tap was handled.
     */
    fun onAddNewClicked(position: Int, title: String?, subtitle: String?): Boolean
    fun trackCustomisationAction(action: Int)
    fun shouldBlockRepeat(totalQuantity: Int, type: String, hasEnoughQuantity: Boolean): Boolean
    fun clearReloadPending()
    fun trackEvent(tabId: String, source: String)
    fun clearDirty()
    fun onClickRetryButton(button: ButtonData?)
    /**
     * Both the stepper's new quantity and the total are passed, so the implementation sees them
     * together.
     */
    fun onStepperChanged(quantity: Int, totalQuantity: Int, isCakeAddedToCart: Boolean)
    fun onMenuItemToggled(item: ZMenuItem?, isCrossClicked: Boolean)
    fun onCartToggled(userTriggered: Boolean)
}
