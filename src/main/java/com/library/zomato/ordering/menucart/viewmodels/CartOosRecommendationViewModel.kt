/*
 * Drives a sheet that offers replacement suggestions for out-of-stock cart items, working on its
 * own repo built over a copy of the parent cart model's menu and selections. The repo's
 * similar-items response becomes one tab per out-of-stock item, and the suggestions of the tab
 * named by selectedCatalogueId are curated into recommendationRvData. Each cart change from the
 * repo passes through onUpdateItemEvent, which records the add or remove against that tab's entry
 * in the parent's cartUnavailableItemsMap, tracks it and emits the new quantity. The checkout
 * button is recomputed on every response and every cart change by comparing the selection's hash
 * with selectedItemsHash. Add and remove taps go through onAddToCart and onRemoveFromCart, which
 * either change the cart directly or raise a customisation event for the fragment.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvDataCuratorImpl
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartOosRecommendationRepo
import com.library.zomato.ordering.menucart.repo.CartOosRepoAdapter
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer

class CartOosRecommendationViewModel(
  paymentSDKClient: PaymentKit,
  parentSharedModel: MenuCartRepository2,
  var cartOosRecommendationData: CartOosRecommendationData
) : ViewModel() {
  /**
   * The shared model starts from the parent's initModel and is then refilled from the parent. Each
   * selected-items list is wrapped in a new ArrayList, so adding or removing entries here leaves
   * the parent's lists unchanged, although the entries themselves are the same objects.
   */
  val repo =
    CartOosRecommendationRepo(
      CartMode.FOREGROUND,
      paymentSDKClient,
      parentSharedModel,
      MenuCartSharedModelImpl(
          parentSharedModel.initModel
      ).apply {
        // Clearing first makes both maps hold exactly the parent's entries, whatever the new model
        // held after construction.
        menuItemsById.clear()
        selectedItems.clear()
        menuItemsById.putAll(parentSharedModel.menuMap)
        parentSharedModel.selectedItems.entries.forEach {
          selectedItems[it.key] = ArrayList(it.value)
        }
        foodTags = parentSharedModel.tags
      },
      viewModelScope,
      cartOosRecommendationData)
  val cartOosRepoAdapter = CartOosRepoAdapter(repo)

  /**
   * Used by buildRecommendationList to turn a suggestion's catalogue id into a menu row.
   */
  val rvDataCurator = MenuRvDataCuratorImpl(
      MenuFilterCheckerImpl,
      MenuOfflineSearchManager(
          viewModelScope,
          OrderSDK.getInstance().searchConfig
      ),
      null
  )

  /**
   * Snapshot that updateCheckoutButton compares against repo.selectedItems.hashCode(); while the
   * two match, a button without a clickAction stays disabled.
   */
  var selectedItemsHash: Int = 0
  /**
   * Catalogue id of the out-of-stock item whose tab is shown. It keys the lookups in
   * onUpdateItemEvent and in tracking, and while it is null a new response does not rebuild the
   * list.
   */
  var selectedCatalogueId: String? = null
  val recommendationRvData =  MutableLiveData<List<UniversalRvData>>()

  val customisationDetailEvent = MutableLiveData<Event2<CustomizationHelperData>>()
  val editCustomisationEvent = MutableLiveData<Event2<CustomizationHelperData>>()
  val lastUsedCustomisationEvent = MutableLiveData<Event2<CustomizationHelperData>>()
  val addCustomisationEvent = MutableLiveData<Event2<CustomizationHelperData>>()
  val checkoutButtonLiveData = MutableLiveData<ButtonData?>()
  val overlayLiveData = MutableLiveData<NitroOverlayData>()
  val headerLiveData = MutableLiveData<HeaderData>()
  // Set by the fragment on a checkout tap; scrolls the tab bar back to the first tab.
  var tabBarResetCallBack: (() -> Unit)? = null
  val maxCartLimitMessage = MutableLiveData<Event2<String>>()
  val actionItemLiveData = MutableLiveData<ActionItemData>()

  /**
   * Click helper for the sheet's data actions: each action goes out on actionItemLiveData, which the
   * fragment hands to its listener.
   */
  fun getmActionClickHelper(): (ActionItemData) -> Unit = { actionItemLiveData.value = it }

  /**
   * A MediatorLiveData only listens to its sources while it has an active observer, so
   * onUpdateItemEvent runs only while the fragment observes this.
   */
  val cartUpdateLiveData = MediatorLiveData<Any?>().apply {
    addSource(repo.updateItemLD) { pair ->
      onUpdateItemEvent(pair, this)
    }
  }

  /**
   * Runs only while observed. Before producing tabs it refreshes the checkout button and rebuilds
   * the list for the current tab. Example: three response items, one without itemDetails and one
   * without a catalogue id, yield a single tab.
   */
  val similarItemsLiveData = repo.similarItemsLiveData.map {
    updateCheckoutButton()
    selectedCatalogueId?.let { id ->
      buildRecommendationList(id)
    }
    // The fragment's tabs: one per out-of-stock item of the response.
    (it.data?.items ?: emptyList()).mapNotNull { item ->
      val details = item.itemDetails ?: return@mapNotNull null
      // Tabs without a catalogue id are dropped, because that id is what selects a tab.
      details.catelogueId?.let { id ->
        CartSimilarItemTabData(id, details.image, details.title, details.subtitle1, details.tagImage, item.isSelected == true)
      }
    }
  }

  /**
   * Action type 1 is treated as an add and type 2 as a remove. Any other type only refreshes the
   * button and emits the payload.
   */
  private fun onUpdateItemEvent(
    updateItemEvent: UpdateItemEventModel,
    itemsSource: MediatorLiveData<Any?>
  ) {

    val firstIndex = FIRST_INDEX
    // update checkout.
    updateCheckoutButton()

    val cartUnavailableItemsMap = repo.parentSharedModel.cartUnavailableItemsMap
    // Only the first item of the event supplies the id that is recorded, tracked and emitted.
    val item = updateItemEvent.item.getOrNull(0)

     if (updateItemEvent.updateActionType == 1) {
      // Add item to OOS selected map if not present already
      val primaryOosItem = cartUnavailableItemsMap.keys.find { it.catelogueId == selectedCatalogueId }
      if (primaryOosItem != null) {
        // Checking first keeps the same suggestion from being listed twice under one out-of-stock
        // item.
        val isItemPresent = cartUnavailableItemsMap[primaryOosItem]?.find { it.catelogueId == item?.item_id } != null
        if (!isItemPresent) {
          cartUnavailableItemsMap[primaryOosItem]?.add(OutOfStockItemData.OosItem(catelogueId = item?.item_id))
        }
      }
    } else if (updateItemEvent.updateActionType == 2) {
      // Remove item from OOS selected map
      val primaryOosItem = cartUnavailableItemsMap.keys.find { it.catelogueId == selectedCatalogueId }
      if (primaryOosItem != null) {
        // Only the first matching entry is removed.
        val index = cartUnavailableItemsMap[primaryOosItem]?.indexOfFirst { it.catelogueId == item?.item_id }
        if (index != null && index >= 0) {
          cartUnavailableItemsMap[primaryOosItem]?.removeAt(index)
        }
      }
    }

    // Quantities are summed over every item of the event. Example: customised entries with
    // quantities 2 and 1 give 3.
    val selectedCount = updateItemEvent.item.sumBy { it.quantity }
    // Falls back to an empty id when the event carries no items.
    val id = item?.item_id ?: ""
    val isAdded = updateItemEvent.updateActionType == 1

    val repoSimilarItemsResponse = repo.similarItemsLiveData.value?.data
    // Finds the suggestion in the current tab that matches the changed item, so only changes to
    // suggested items are tracked.
    val selectedCatalogueSuggestions = repoSimilarItemsResponse?.items?.find { s -> s.itemDetails?.catelogueId == selectedCatalogueId }.let {
        it?.suggestions?.find { oosItem -> id.let { oosItem.catelogueId == id } }
      }

    selectedCatalogueSuggestions?.let {
      UIKitTrackingDispatcher.instance.trackEvent(
          it,
          if (isAdded) "added" else "removed"
      )
    }

    itemsSource.value = MenuItemPayload(
        id = id,
        qty = selectedCount
    )
  }

  /**
   * A customisable item with a last-used customisation raises editCustomisationEvent. Without one,
   * it goes through postCustomisationEvent, and both of these paths track a tap. A plain item is
   * added straight from the parent's menuMap, and nothing happens if its id is not in that map.
   */
  fun onAddToCart(item: MenuItemData) {
    val itemInCart = repo.getMenuItem(item.id)
    val itemHasCustomization = MenuCartHelper.hasGroups(itemInCart)
    if (itemHasCustomization) {
      val id = item.id
      val lastSavedCart = repo.getLastUsedCustomisationInCart(id)

        if (lastSavedCart != null) {
          editCustomisationEvent.value = Event2(
              CustomizationHelperData(
                  itemId = id,
                  categoryId = item.categoryId,
                  categoryName = item.categoryName,
                  menuName = item.menuName,
                  boxDetails = repo.getMenuItem(id).boxDetails,
                  positionInRail = item.positionInRail,
                  trackingDishType = item.trackingDishType,
                  rank = item.rank,
                  isRecommendedItem = item.isRecommendedItem,
                  recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                  menuId = item.menuId,
                  source = "menu"
              )
          )
        } else {
          postCustomisationEvent(item)
        }

        trackTap(item)
    } else {
      val menuItem = repo.parentSharedModel.menuMap[item.id]

      if (menuItem != null) {
        repo.addMenuItemInCart(menuItem)
      }
    }
  }

  /**
   * Returns without posting when the parent has no curatorModel, so the previous list stays on
   * screen. Pointing cartItemsByGroup at this repo's selections makes the rows show the sheet's
   * own quantities.
   */
  fun buildRecommendationList(
    id: String?
  ) {
    val list = mutableListOf<UniversalRvData>()

    val curatorModel = repo.parentSharedModel.curatorModel ?: return
    curatorModel.cartItemsByGroup = repo.selectedItems

    val repoSimilarItemsResponse = repo.similarItemsLiveData.value?.data
    val selectedCatalogueSuggestions =
      repoSimilarItemsResponse?.items?.find { it.itemDetails?.catelogueId == id }

    if (selectedCatalogueSuggestions != null && selectedCatalogueSuggestions.suggestions != null) {
      // Each built row is followed by a divider. Suggestions without a catalogue id, or whose row
      // cannot be built, are skipped.
      selectedCatalogueSuggestions.suggestions?.forEach { suggestion ->
        val catalogueId = suggestion.catelogueId ?: return@forEach
        rvDataCurator.buildMenuItemData(curatorModel, catalogueId)?.let {
          list.add(it)
          list.add(MenuCartUIHelper.getDividerData())
        }
      }
    } else if (selectedCatalogueSuggestions != null && selectedCatalogueSuggestions.errorData != null) {
      // With no suggestions but an error, a fixed-height spacer is placed above the error snippet.
      val error = selectedCatalogueSuggestions.errorData ?: return
      // add error snippet
      list.add(
          EmptySnippetData(
              height = ResourceUtils.getDimensionPixelSize(R.dimen.size_100)
          )
      )

      list.add(
          ErrorType1Renderer.ErrorType1RVData(
              ErrorType1Data(
                  imageData = error.image,
                  titleData = error.title
              )
          )
      )
    }
    // An empty list is posted when no response item matches the id, or when the match has neither
    // suggestions nor an error.
    recommendationRvData.value = list
  }

  /**
   * Fills the max_cart_limit string with the item's maxQuantity.
   */
  fun showMaxQuantityMessage(itemId: String) {
    val itemInCart = repo.getMenuItem(itemId)
    maxCartLimitMessage.value = Event2(
        ResourceUtils.getString(R.string.max_cart_limit).format(
            itemInCart.maxQuantity
        )
    )
  }

  /**
   * For a customisable item that has more than one selected entry and a last-used customisation,
   * lastUsedCustomisationEvent is raised. Otherwise every selected entry for the id is removed,
   * and so is every entry of a plain item. Example: one customised entry with no other entries is
   * removed outright.
   */
  fun onRemoveFromCart(item: MenuItemData) {
    val itemInCart = repo.getMenuItem(item.id)
    val itemHasCustomization = MenuCartHelper.hasGroups(itemInCart)
    if (itemHasCustomization) {
      val selectedCount: Int =
        repo.selectedItems[item.id]?.size ?: 0

      val lastUsedCustomisationInCart = repo.getLastUsedCustomisationInCart(item.id)

      if (lastUsedCustomisationInCart != null && selectedCount > 1) {
        lastUsedCustomisationEvent.value = Event2(
            CustomizationHelperData(
                lastUsedCustomisationInCart.item_id,
                null,
                item.menuName,
                item.categoryName,
                null,
                1,
                positionInRail = item.positionInRail,
                trackingDishType = item.trackingDishType,
                rank = item.rank,
                isRecommendedItem = item.isRecommendedItem,
                recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                menuId = item.menuId
            )
        )
      } else {
        repo.selectedItems[item.id]?.forEach {
          repo.removeItemInCart(it)
        }
      }

      trackTap(item)
    } else {
      repo.selectedItems[item.id]?.forEach {
        repo.removeItemInCart(it)
      }
    }
  }

  /**
   * The response's checkout button wins over the one passed in at creation. isActionDisabled is
   * set on that object in place: 1 only when it has no clickAction and the selection hash still
   * equals selectedItemsHash, otherwise 0.
   */
  fun updateCheckoutButton() {

    val repoSimilarItemsResponse = repo.similarItemsLiveData.value?.data
    val checkoutButton = repoSimilarItemsResponse?.checkoutButton ?: cartOosRecommendationData.checkoutButton

    // update listener with latest checkout button data
    checkoutButtonLiveData.value = checkoutButton?.apply {
      isActionDisabled = if (clickAction == null
          && repo.selectedItems.hashCode() == selectedItemsHash) 1 else 0
    }
  }

  /**
   * Items with a detail page raise customisationDetailEvent. All others raise
   * addCustomisationEvent with the same data.
   */
  fun postCustomisationEvent(item: MenuItemData) {
    val item_id = item.id
    val menuItem = repo.getMenuItem(item_id)
    val customizationHelperData = CustomizationHelperData(
        itemId = item_id,
        categoryId = item.categoryId,
        menuName = item.menuName,
        categoryName = item.categoryName,
        boxDetails = menuItem.boxDetails,
        positionInRail = item.positionInRail,
        trackingDishType = item.trackingDishType,
        rank = item.rank,
        isRecommendedItem = item.isRecommendedItem,
        recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
        menuId = item.menuId
    )

    if (item.hasDetailPage) {
      customisationDetailEvent.value = Event2(customizationHelperData)
    } else {
      addCustomisationEvent.value = Event2(customizationHelperData)
    }
  }

  /**
   * The isTracked flag on the suggestion object keeps repeated binds from sending the impression
   * again.
   */
  fun trackImpression(item: MenuItemData) {
    val repoSimilarItemsResponse = repo.similarItemsLiveData.value?.data
    val selectedCatalogueSuggestions =
      repoSimilarItemsResponse?.items?.find { it.itemDetails?.catelogueId == selectedCatalogueId }

    val suggestionItemToTrack = selectedCatalogueSuggestions?.suggestions
        ?.find { it.catelogueId == item.id } ?: return

    if (!suggestionItemToTrack.isTracked) {
      UIKitTrackingDispatcher.instance.trackEvent(
          suggestionItemToTrack,
          "impression"
      )
      suggestionItemToTrack.isTracked = true
    }
  }

  /**
   * Unlike impressions, taps are sent on every call with no de-duplication.
   */
  fun trackTap(item: MenuItemData) {
    val repoSimilarItemsResponse = repo.similarItemsLiveData.value?.data
    val selectedCatalogueSuggestions =
      repoSimilarItemsResponse?.items?.find { it.itemDetails?.catelogueId == selectedCatalogueId }

    val suggestionItemToTrack = selectedCatalogueSuggestions?.suggestions
        ?.find { it.catelogueId == item.id } ?: return

    UIKitTrackingDispatcher.instance.trackEvent(
        suggestionItemToTrack,
        "tap"
    )
  }

  /**
   * Passes the same three arguments through to the view model's constructor on every create call.
   */
  class Factory(
    var paymentSDKClient: PaymentKit,
    val parentSharedModel: MenuCartRepository2,
    val cartOosRecommendationData: CartOosRecommendationData
  ) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return CartOosRecommendationViewModel(paymentSDKClient, parentSharedModel, cartOosRecommendationData)
          as T
    }
  }

  companion object {
    const val FIRST_INDEX = 0
    const val NITRO_OVERLAY_TAG = "nitro_overlay"
  }
}
