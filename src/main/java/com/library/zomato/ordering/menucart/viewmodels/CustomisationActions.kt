package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.repo.AddButtonMessageData
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Contract for a customisation screen's view model: what MenuCustomisationViewModel implements.
 */
interface CustomisationActions {

    var isTabSwitching: Boolean
    var isRefreshPending: Boolean

    val photoClickEvent: SingleLiveEvent<Pair<ArrayList<Media>, Int>?>
    val headerLiveData: MutableLiveData<Boolean>
    val loadingState: MutableLiveData<Boolean>
    val cartState: MutableLiveData<Boolean>
    val snackbarMessage: MutableLiveData<String?>
    val showToast: MutableLiveData<String>
    val customisationTitle: MutableLiveData<String>
    val addButtonMessage: MutableLiveData<AddButtonMessageData>
    val subtitleText: MutableLiveData<SpannableString>
    val quantityLiveData: MutableLiveData<Int>
    val errorMessage: MutableLiveData<TextData>
    val selectedCount: MutableLiveData<Int>
    val resId: Int
    val tagData: MutableLiveData<TagData?>
    val shouldRemoveHeader: Boolean
    val rvItemsLiveData: LiveData<List<UniversalRvData>>
    val comboLiveData: MutableLiveData<Pair<CustomisationSnackbar?, Boolean>>
    val selectResult: MutableLiveData<CustomiseItemSelectResultModel>
    val menuItemPayload: MutableLiveData<MenuItemPayload>
    val secondaryCustomizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>>
    val tertiaryCustomizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>>
    val quaternaryCustomizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>>

    fun setButtonData(buttonData: ButtonData?)

    fun getCurrentItem(): ZMenuItem?
    fun getCartTitle(): String?

    fun setLoading(loading: Boolean)

    fun getSmallHeaderData(): MenuCustomisationSmallHeaderData?

    fun onCustomisationChanged()
    fun onRetry()
    fun refresh()

    fun updateQuantity(toAdd: Int, toBeChecked: Int, isAvail: Boolean)
    /**
     * By default this checks whether one more unit can be added, with no repeat flag and no
     * instructions.
     */
    fun isItemAddable(toAdd: Int = 1, isRepeat: String? = null, instructions: String? = null): Boolean
    fun isQuantityLimitReached(quantity: Int, type: String, isInclusive: Boolean): Boolean
    fun trackEvent(tabId: String, source: String)

    fun getDescriptionLiveData(): MutableLiveData<TextData>
    fun getSelectedMenuItem(): ZMenuItem?
    fun toggleItemFavoriteState(state: ToggleState, itemId: String, isMarked: Boolean?)
    fun onMenuItemToggled(item: ZMenuItem?, isCrossClicked: Boolean)
    fun onPositionChanged(adapterPosition: Int)

    fun shouldConfirmShare(): Boolean
    fun shouldShowLikeTutorial(): Boolean

    fun setAdditionalInfoExpanded(isExpanded: Boolean)

    /**
     * Streams a screen may not have: null means the sheet never sizes itself to the data, shows
     * no overlay state of its own and has no bottom snackbar.
     */
    fun getAdjustDialogHeight(): LiveData<Boolean>? = null
    fun getOverlayState(): LiveData<NitroOverlayData>? = null
    fun getBottomSnackBarData(): LiveData<CustomisationBottomSnackBarData>? = null

    /**
     * Streams the sheet observes in setupObservers; null where a screen has no such stream. The
     * stepper state carries the overlay type (0 content, 1 failure, 3 loading), the no-content
     * state the page's progress, and the message container a title for the mini message strip.
     */
    fun getDismissEvent(): LiveData<Void>? = null
    fun getStepperState(): LiveData<Int>? = null
    fun getNoContentState(): LiveData<CustomisationsProgressState>? = null
    fun getMessageContainerData(): LiveData<TextData?>? = null
}
