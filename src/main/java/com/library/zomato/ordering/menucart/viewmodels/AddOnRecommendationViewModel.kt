/*
 * Backs the add-on recommendation sheet. It holds the sheet's LiveData streams and passes cart
 * work and analytics to one AddOnRecommendationViewModel2 helper built on the shared
 * MenuCartRepository2. Whenever notifyCartChanged or refreshCustomization is called,
 * updateCartSummary reads the helper's quantity and subtotal and the sheet model's bottom buttons.
 * It then publishes one summary to both summaryLiveData and buttonState. confirmClicked sends the
 * selection to the cart through the same helper.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.views.AddOnRecommendationCallback
import com.library.zomato.ordering.menucart.views.ButtonStates
import com.library.zomato.ordering.menucart.views.CustomizationDataSource
import com.zomato.commons.common.Event2
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference

class AddOnRecommendationViewModel constructor(
    var sharedModel: MenuCartRepository2,
    var data: OpenAddOnRecommendationModel
) : ViewModel(), CustomizationDataSource, AddOnRecommendationCallback {
     /**
      * This single helper is shared by updateCartSummary, confirmClicked and trackItemEvent, so
      * the button shows the quantity and subtotal of the same cart that confirmClicked adds to.
      */
     val cartHelper: AddOnRecommendationViewModel2 = AddOnRecommendationViewModel2(sharedModel,false, data.parentItemId)

     val summaryLiveData = MutableLiveData<Pair<Spannable, ButtonData?>>()

     val rvItemsLiveData = MutableLiveData<List<UniversalRvData>>()

     val menuItemPayloadLiveData : MutableLiveData<MenuItemPayload> = MutableLiveData()

     val customisationLiveData : MutableLiveData<Event2<CustomizationHelperData>> =
        MutableLiveData()

     val customisationEventLiveData : MutableLiveData<Event2<CustomizationHelperData>> =
        MutableLiveData()

     val ctaLiveData : MutableLiveData<Event2<CustomizationHelperData>> =
        MutableLiveData()

     val snackbarLiveData : MutableLiveData<Event2<CustomizationHelperData>> =
        MutableLiveData()

      val toastLiveData : MutableLiveData<Event2<String>> =
        MutableLiveData()

     val flagLiveData : MutableLiveData<Boolean> =
        MutableLiveData()

     /** The action button's text, and whether it can be tapped (off when its ButtonData says isActionDisabled = 1). */
     val buttonState = MutableLiveData<Pair<CharSequence, ButtonStates>>()

    /**
     * These overrides hand out the same objects as the getters below. For example,
     * customisationLiveData serves both customizationData and
     * getSelectRepeatCustomisationLiveData, and ctaLiveData serves both customizationStatus and
     * getOpenDetailPageLiveData. A value set once reaches observers of both interfaces.
     */
    override val customizationData: LiveData<Event2<CustomizationHelperData>>? get() = customisationLiveData

    override val customizationStatus: LiveData<Event2<CustomizationHelperData>>? get() = ctaLiveData

    override val customizationUpdates: LiveData<Event2<CustomizationHelperData>>? get() = customisationEventLiveData

    override val customizationErrors: LiveData<Event2<CustomizationHelperData>>? get() = snackbarLiveData

    override val mutableCustomizationState get() = menuItemPayloadLiveData

     /**
      * A holder of fragmentRef reaches this view model without keeping it alive.
      */
     val fragmentRef = WeakReference<AddOnRecommendationCallback>(this)

    /** The price helper changed the selection: the bottom button's summary is recomputed. */
    override fun notifyCartChanged() {
        updateCartSummary()
    }

    override fun getItemPayloadLiveData(): LiveData<MenuItemPayload> = menuItemPayloadLiveData

    override fun getSelectRepeatCustomisationLiveData() = customisationLiveData

    override fun getAddRepeatCustomisationLiveData() = customisationEventLiveData

    override fun getOpenDetailPageLiveData() = ctaLiveData

    override fun getOpenCustomisationLiveData() = snackbarLiveData

    /** The action button adds the sheet's selection to the cart (when it was not added on selection). */
    fun confirmClicked() {
        cartHelper.addSelectedItemsToCart()
    }

     /**
      * The backslash stops Kotlin from treating this as a template, so the value is the literal
      * text ${total_cost} that button texts may carry.
      */
     val totalCostToken = "\${total_cost}"

    /**
     * Returns the ButtonData of the first entry whose type matches ignoring case, so "Item_Added"
     * finds an "item_added" entry. Later entries of the same type are never used. Gives null when
     * the list is null or has no match.
     */
    fun findBottomButtonData(type: String) = data.bottomButtonDataList?.firstOrNull {
        it.type.equals(type, ignoreCase = true)
    }?.buttonData

    fun trackItemEvent(itemId: String, position: String, price: String) {
        if (cartHelper.isRecommendationPage()) {
            // isItemNotNull is 1 only when menuMap holds the item with a non-empty image URL; ids
            // missing from the map give 0. A null sourceId is sent as an empty string.
            cartHelper.trackInterstitialAction(
                actionType = "impression",
                itemId = itemId,
                currentCartItemAsString = "${cartHelper.sourceId ?: ""}",
                price = price,
                position = position,
                itemCustomisableStatus = cartHelper.getCustomizationStatus(data, itemId),
                isItemNotNull = if (sharedModel.menuMap[itemId]?.getImageUrl().isNullOrEmpty().not()) 1 else 0
            )
        } else {
            // Outside the recommendation page, a plain impression is sent with the item's parent
            // menu name, or an empty string when menuMap lacks the item.
            cartHelper.trackImpression(
                isInterstitial = false,
                itemId = itemId,
                menuName = sharedModel.menuMap[itemId]?.getParentMenuName() ?: "",
                position = position,
                itemsWithRankString = cartHelper.getRankedItemIdsJson()
            )
        }
    }

    class AddOnRecommendationViewModelFactory(
        val sharedModel: MenuCartRepository2, var data: OpenAddOnRecommendationModel
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a new AddOnRecommendationViewModel with an
         * unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddOnRecommendationViewModel(
                sharedModel,data
            ) as T
        }
    }





    // Replaces the total cost placeholder in the button text with the subtotal
    fun updateCartSummary() {
        // With nothing selected, the no_item_added text is shown without a subtotal. If that
        // button is missing, the text is empty and the button stays enabled.
        if (cartHelper.getTotalQuantity() == 0) {
            val noAddOnButtonData = findBottomButtonData("no_item_added")
            summaryLiveData.value = Pair(SpannableString(noAddOnButtonData?.text.orEmpty()), noAddOnButtonData)
            buttonState.value = Pair(SpannableString(noAddOnButtonData?.text.orEmpty()), if (noAddOnButtonData?.isActionDisabled == 1) ButtonStates.DISABLED else ButtonStates.ENABLED)
        } else {
            val addOnButtonData = findBottomButtonData("item_added")

            // The last argument is true only when no item_added button exists.
            val spannable =
                cartHelper.getSubtotalSpannable(
                    0.0,
                    0.0,
                    false,
                    addOnButtonData == null
                )

            // Example: "Add ${total_cost} now" becomes "Add ", then the subtotal spans, then "
            // now". indexOf finds only the first token, so any later token is left as it stands.
            // Text without the token hides the subtotal, and missing or empty text falls back to
            // the bare subtotal.
            val summary: Spannable = addOnButtonData?.text?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (it.contains(totalCostToken)) {
                        val totalCostTokenIndex = it.indexOf(totalCostToken)
                        val totalCostTokenLastIndex = totalCostTokenIndex + totalCostToken.length
                        SpannableStringBuilder(SpannableString(it.substring(0, totalCostTokenIndex)))
                            .append(spannable)
                            .append(SpannableString(it.substring(totalCostTokenLastIndex, it.length)))
                    } else {
                        SpannableString(it)
                    }
                } ?: spannable

            summaryLiveData.value = Pair(summary, addOnButtonData)
            // The button is disabled only when the chosen button's isActionDisabled is 1, so a
            // missing button leaves it enabled.
            buttonState.value = Pair(summary, if (addOnButtonData?.isActionDisabled == 1) ButtonStates.DISABLED else ButtonStates.ENABLED)
        }
    }

    override fun refreshCustomization() {
        updateCartSummary()
    }
}
