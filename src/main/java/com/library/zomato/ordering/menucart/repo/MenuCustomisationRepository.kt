/*
 * Backs a dish customisation sheet. It loads the dish from the menu held by the delegated cart
 * contract or from the catalogue API, applies default, restored or reordered selections across
 * nested option groups, and publishes header, tag, price, button, progress and stepper state
 * through LiveData. Construction calls loadItem, which leads to setSelectedItem; that method makes
 * the selections, and then refreshSelectedItem reprices through updatePriceAndButtons and checks
 * completeness through updateProgressAndStepper. Selection state lives on the ZMenuItem tree
 * itself, while selectedNameSlugs and selectedGroupItemIds carry choices across groups and into
 * the filter. Contract members that are not overridden here, such as currency and curatorModel,
 * are forwarded to repo by Kotlin delegation.
 */
package com.library.zomato.ordering.menucart.repo

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan

import androidx.lifecycle.MutableLiveData

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.api.OrderGsonParser
import com.library.zomato.ordering.data.ARModelsData
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BoomarkRequestConfig
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.CustomisationTabs
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.DishButtonConfig
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.NutritionalItemPropertiesData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuDishRating
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.data.social.SocialButton
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.library.zomato.ordering.healthy.data.NutritionData
import com.library.zomato.ordering.healthy.data.ResCardData
import com.library.zomato.ordering.healthy.repo.CatalogueApiService
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.filter.MenuGroupFilter
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateMessagePills
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationMessageInfo
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationMessageInfoGroup
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.AddOnRecommendationViewModel2
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

import retrofit2.Call
import retrofit2.Response

/**
 * Every contract member without an override here goes to repo. shouldFetchDetails is a var because
 * loadItem can switch it on when the item demands a fetch, and fetchCatalogue returns at once
 * while it is false.
 */
open class MenuCustomisationRepository(private val initialResId: Int, private val repo: MenuCartCustomisationContract,
                                       val customizationType: CustomizationType,
                                       private var shouldFetchDetails: Boolean = true,
                                       val customizationHelperData: CustomizationHelperData,
                                       val provider: MenuCartSharedModel? = null) : MenuCartCustomisationContract by repo {

    companion object {
        @JvmStatic
        private fun findGroup(menuItem: ZMenuItem, groupId: String?): ZMenuGroup? {
            // Null groups are skipped and ids match ignoring case; the first match wins, and the
            // result is null when nothing matches.
            return menuItem.groups.filterNotNull().firstOrNull { it.id?.equals(groupId, ignoreCase = true) == true }
        }

        @JvmStatic
        private fun findItem(zMenuGroup: ZMenuGroup, itemId: String?): ZMenuItem? {
            // Case-insensitive match on the item id; the result is null when the group has no such
            // item.
            return zMenuGroup.items.firstOrNull { it.id.equals(itemId, ignoreCase = true) }
        }

        @JvmStatic
        fun resetItemsState(zMenuGroup: ZMenuGroup?) {
            // Makes every item in the tree visible and unselected, including items of nested
            // groups; a null group or a null item list does nothing.
            zMenuGroup?.items?.forEach { it ->
                it.isVisible = true
                it.setIsSelected(false)
                it.groups?.forEach { resetItemsState(it) }
            }
        }

        @JvmStatic
        fun applyDefaultSelections(zMenuGroup: ZMenuGroup?) {
            // Works like resetItemsState, except that each item's selection becomes its isDefault
            // flag, so the whole tree returns to its configured defaults.
            zMenuGroup?.items?.forEach { it ->
                it.isVisible = true
                it.setIsSelected(it.isDefault)
                it.groups?.forEach { applyDefaultSelections(it) }
            }
        }

        @JvmStatic
        fun isGroupHidden(zMenuGroup: ZMenuGroup?): Boolean {
            // A group counts as hidden only if none of its items is visible and no nested group
            // under a hidden item has a visible item. Because forEach is inline, the return false
            // exits the whole function. A null group, or one without items, counts as hidden.
            // Example: all items are hidden, but one of them owns a group with a visible item, so
            // the result is false.
            return if (zMenuGroup == null) true else {
                zMenuGroup.items?.forEach {
                    if (it.isVisible) {
                        return false
                    } else {
                        it.groups?.forEach {
                            if (!isGroupHidden(it)) {
                                return false
                            }
                        }
                    }
                }
                true
            }
        }

        @JvmStatic
        fun trackHorizontalScroll(catalogueId: String, itemType: String, offset: Int, range: Int, parentPosition: Int) {
            // Sends one scroll event with catalogue id, offset, range, item type and parent
            // position in that field order; the numbers go as their decimal strings.
            val builder = TrackingEvent.Builder()
            builder.eventName = "O2MenuCustomisationHorizontalScroll"
            builder.firstValue = catalogueId
            builder.secondValue = offset.toString()
            builder.thirdValue = range.toString()
            builder.fourthValue = itemType
            builder.fifthValue = parentPosition.toString()
            builder.send()
        }

        @JvmStatic
        fun isGroupUnselected(zMenuGroup: ZMenuGroup?): Boolean {
            // Mirrors isGroupHidden for selection: true only when no item anywhere in the tree is
            // selected, and true for a null or empty group. Nested groups are checked only under
            // unselected items, because a selected item already ends the check with false.
            return if (zMenuGroup == null) true else {
                zMenuGroup.items?.forEach { it ->
                    if (it.isSelected()) {
                        return false
                    } else {
                        it.groups?.forEach {
                            if (!isGroupUnselected(it)) {
                                return false
                            }
                        }
                    }
                }
                return true
            }
        }

        @JvmStatic
        fun hideAndDeselectItems(zMenuGroup: ZMenuGroup?) {
            // Does the reverse of resetItemsState: every item in the tree, nested ones included,
            // becomes unselected and hidden.
            zMenuGroup?.items?.forEach { it ->
                it.setIsSelected(false)
                it.isVisible = false
                it.groups?.forEach { hideAndDeselectItems(it) }
            }
        }
    }

    /**
     * The bookmark fields are copied from currentMenuItem and the menu info at the end of
     * setSelectedItem; they stay null until an item is set.
     */
    var bookmarkId: String? = null
    var bookmarkEntityId: String? = null
    /**
     * Set by updateGroupTemplate to the message, from the item's list, whose instruction
     * identifier matches the message-pill template.
     */
    var customisationMessage: String? = null
    var bookmarkRequestConfig: BoomarkRequestConfig? = null
    /**
     * updateGroupTemplate fills instructionIdentifier and groupTemplateType; updateMessageInfo
     * reads groupTemplateType to find the same template again.
     */
    private var instructionIdentifier: String? = null
    private var socialButtons: ArrayList<SocialButton>? = null
    private var groupTemplateType: String? = null
    /**
     * Taken from currentMenuItem in setSelectedItem and handed on with the share button data.
     */
    private var sharePostBody: String? = null
    var isItemFetched: Boolean = false
    /**
     * Copied from the item in setSelectedItem. When true, resolvePropertyItems may return the
     * single cheapest matching item instead of all defaults.
     */
    private var allowDefaultSelectionOverriding: Boolean = false
    var subResName: String? = null
    /**
     * While true, updateProgressAndStepper never reports READY, even when every group is
     * satisfied.
     */
    var isPartialLoad: Boolean = false
    var establishmentInfo: String? = null
    var formattedPrice: String? = null
    /**
     * Java sees getItemFoodTags and setItemFoodTags, which keeps these accessors apart from the
     * contract's getFoodTags and setFoodTags that this class also exposes through delegation.
     */
    @get:JvmName("getItemFoodTags") @set:JvmName("setItemFoodTags")
    var foodTags: List<FoodTag>? = null
    var primaryTag: TagData? = null
    var isAdditionalInfoExpanded: Boolean = false
    var additionalInfo: AdditionalInfoData? = null
    var nutritionData: NutritionData? = null
    /**
     * Assigned only when setSelectedItem receives the item whose id equals the helper data's
     * itemId. Header fields such as name, rating and bookmarks are read from it, falling back to
     * the passed item where the code allows.
     */
    var currentMenuItem: ZMenuItem? = null
    var secondaryPillTagData: List<TagData>? = null
    var previousMenuItem: ZMenuItem? = null
    var tagDataList: List<TagData>? = null
    var additionalTagData: List<TagData>? = null
    var dishRating: ZMenuDishRating? = null
    var shouldOpenGallery: Boolean? = null
    /**
     * Filled from the catalogue response; getTemplateConfigs returns it only when the contract has
     * none.
     */
    private var templateConfigs: List<TemplateConfig>? = null
    private var dishButtonConfig: DishButtonConfig? = null
    var arModelsData: ARModelsData? = null
    var resCardData: ResCardData? = null

    /**
     * The contract's configs take precedence. The fetched list is used only when the contract
     * returns null, and the safe cast gives null if that list is not an ArrayList.
     */
    final override fun getTemplateConfigs(): ArrayList<TemplateConfig>? {
        return repo.getTemplateConfigs() ?: (templateConfigs as? ArrayList<TemplateConfig>?)
    }

    /**
     * Returns the discounted total for the current quantity, or an empty string when no discounted
     * price should show. Example: totalPrice 200, a discounted price of 150 and quantity 2 give
     * the price string for 300. quantityLiveData must already hold a value, or the !! throws.
     */
    fun getOfferPriceText(selectedItem: ZMenuItem): String {
        var offerText = ""
        val offer = MenuCartHelper.getOfferDataRecursive(selectedItem)

        // An offer with an item limit, a minimum order or a maximum amount hides the price. Any
        // other offer type, or no offer at all, lets it show.
        val shouldShowPrice = when (offer) {
            is FlatRateOffer -> (offer.itemLimit ?: 0) == 0
            is PercentageOffer -> (offer.minOrder ?: 0) == 0 && (offer.maxAmount ?: 0) == 0
            is AbsoluteOffer -> (offer.minOrder ?: 0) == 0 && (offer.maxAmount ?: 0) == 0
            else -> true
        }

        if (shouldShowPrice) {
            val priceWithOffer = MenuCartUIHelper.applyOfferDiscount(selectedItem, selectedItem.totalPrice)
            // A discounted price of zero or below, or one equal to the full price, produces no
            // offer text.
            if (priceWithOffer > 0 && priceWithOffer != selectedItem.totalPrice) {
                offerText =
                    ZUtil.getPriceString(currency, (quantityLiveData.value!! * priceWithOffer), currencySuffix)
            }
        }
        return offerText
    }

    /**
     * Holds the item being customised. refreshSelectedItem and setQuantity read it with !!, so
     * they must run only after setSelectedItem has set it.
     */
    val selectedItemLiveData = MutableLiveData<ZMenuItem>()

    /**
     * Whether single-select options show their price as the difference to the selected option,
     * as the menu config sets it.
     */
    fun getSingleSelectionConfig(): Boolean = curatorModel?.menuInfo?.enableCustomisationDeltaPrices == true

    /**
     * Returns the data of the first social button typed "like". It is null until setSelectedItem
     * copies socialButtons from the menu info, and also null when that data is not
     * SocialButtonData.
     */
    fun getLikeButtonData(): SocialButtonData? {
        return socialButtons?.firstOrNull { it.type == "like" }?.data as? SocialButtonData
    }

    /**
     * Unlike the like button, this always returns data. MenuCartHelper.updateSocialButtonData
     * receives the share button's data, which may be null, together with sharePostBody.
     */
    fun getShareButtonData(): SocialButtonData {
        val data = socialButtons?.firstOrNull { it.type == "share" }?.data as? SocialButtonData
        return MenuCartHelper.updateSocialButtonData(data, sharePostBody)
    }

    /**
     * Returns the tab whose id equals the config's selectedTabId. It is null when the item has no
     * tab config, no tabs, or no tab with that id. setSelectedItem makes the first tab the
     * selected one.
     */
    val selectedTab: CustomisationTabs?
        get() {
            selectedItemLiveData.value?.customisationTabsConfig?.let {
                return it.tabs?.firstOrNull { customisationTab -> customisationTab.id == it.selectedTabId }
            }
            return null
        }

    /**
     * Both are filled from the catalogue response. activeResultsLiveData is the same object as
     * resultsLiveData, while activeSnippetsLiveData starts as the top-snippets one but can be
     * reassigned.
     */
    private val resultsLiveData = MutableLiveData<List<SnippetResponseData>>()
    private val topSnippetsLiveData = MutableLiveData<List<SnippetResponseData>>()

    val isFetchingLiveData = MutableLiveData<Boolean>()
    var activeSnippetsLiveData = topSnippetsLiveData
    val activeResultsLiveData: MutableLiveData<List<SnippetResponseData>> = resultsLiveData
    val tagTextLiveData = MutableLiveData<TextData>()
    val offerTagLiveData = MutableLiveData<TagData?>()
    val isStepperVisibleLiveData = MutableLiveData<Boolean>()
    val stepperTextLiveData = MutableLiveData<String?>()
    var isAddEnabledLiveData = MutableLiveData<Boolean>(true)
    val addButtonMessageLiveData = MutableLiveData<AddButtonMessageData>()
    val priceSpannableLiveData = MutableLiveData<SpannableString>()
    /**
     * Starts at 0. fetchCatalogue posts 3 before the request, 1 on failure, and 0 once a body has
     * been handled.
     */
    val statusLiveData = MutableLiveData(0)
    val errorTextLiveData = MutableLiveData<TextData>()
    val snackbarLiveData = MutableLiveData<Pair<CustomisationSnackbar?, Boolean>>()
    /**
     * Written through setProgressState, which decides when an equal state is posted again.
     */
    var progressStateLiveData = MutableLiveData<CustomisationsProgressState>()
    /**
     * Empty until setSelectedItem or setupStepperData sets it; calculateSubtotal and
     * getOfferPriceText read it with !!.
     */
    val quantityLiveData = MutableLiveData<Int>()
    val toastLiveData = MutableLiveData<String>()
    val itemSelectResultLiveData = MutableLiveData<CustomiseItemSelectResultModel>()

    var maxSelectionCount: Int = Int.MAX_VALUE
    open var subText: String = ""
    open var name: String = ""
    /**
     * The initial empty strings are replaced in setSelectedItem by currentMenuItem's ids, which
     * are null if currentMenuItem is not set.
     */
    var selectedItemId: String? = ""
    var parentMenuId: String? = ""

    /**
     * Both labels are resolved once, at construction; getAddButtonPrefixText chooses between them.
     */
    private val addButtonText: String = ResourceUtils.getString(com.application.zomato.R.string.add_item)
    private val updateButtonText: String = ResourceUtils.getString(com.application.zomato.R.string.update_item)
    private val strikethroughSpan = StrikethroughSpan()
    /**
     * A remote config flag read for each item of each group in applyAutoSelection. When it is
     * true, existing selections are cleared before defaults and cheapest picks are applied.
     */
    private val resetSelectionsKey = "should_reset_cust_selections"

    /**
     * Holds the name slugs of items chosen by auto-selection or restored customisations.
     * resolvePropertyItems prefers a visible item whose slug is already here, so a choice made in
     * one property group repeats in another group that lists the same option.
     */
    val selectedNameSlugs = HashSet<String>()

    /**
     * setSelectedItem enables this per item from the contract; it filters the item's groups
     * against the curator filter, using the previous-order ids.
     */
    private val menuFilterHelper = MenuGroupFilter(MenuFilterCheckerImpl)
    // Ids of the selected items, keyed on group id
    private val selectedGroupItemIds = HashMap<String, ArrayList<String>>()

    /**
     * Needs totalPrice to have been refreshed by updatePriceAndButtons and a quantity to be set.
     * Example: totalPrice 120.5 and quantity 3 give 361.5.
     */
    open fun calculateSubtotal(selectedItem: ZMenuItem): Double {
        return selectedItem.totalPrice * quantityLiveData.value!!.toDouble()
    }

    /**
     * Open, so a subclass can price differently; updatePriceAndButtons stores the result as
     * totalPrice before computing any subtotal.
     */
    open fun calculateItemPrice(selectedItem: ZMenuItem): Double {
        return MenuCartHelper.calculateTotalPrice(selectedItem)
    }

    /**
     * Holds one entry per nutrient id, summed by applyNutritionTotals as items are picked.
     */
    var nutritionalTotals = ArrayList<NutritionalItemPropertiesData>()

    /**
     * repo must be a MenuCartSharedModel, or this cast throws during construction.
     * updatePriceAndButtons uses the helper for the add-on subtotal whenever any add-on has
     * quantity.
     */
    val priceHelper = AddOnRecommendationViewModel2(repo as MenuCartSharedModel, true, customizationHelperData.itemId)

    /**
     * Runs after every property declared above it and before those declared below it. loadItem,
     * and any override it reaches such as setSelectedItem or onItemChanged, therefore must not
     * rely on customisationIndex, menuFilterProvider, customisationCompleteListener or a
     * subclass's own fields, which are not yet initialised.
     */
    init {
        loadItem(customizationHelperData.itemId, customizationHelperData.categoryId)
    }

    /**
     * The sheet adds the customised item as a new line, at the contract's default position.
     */
    val customisationIndex: Int = MenuCartCustomisationContract.defaultIndex

    /**
     * The menu filters in force when the item is added are the shared model's.
     */
    val menuFilterProvider: SelectedFiltersProvider = SelectedFiltersProvider { selectedFilters }

    /**
     * Told once the customised item went to the cart; the screen holding the sheet sets it.
     */
    var customisationCompleteListener: CompleteListener = CompleteListener { }

    /**
     * Declared as a fun interface, so Kotlin code can pass a lambda, as menuFilterProvider does.
     */
    fun interface SelectedFiltersProvider {
        fun getSelectedFilters(): List<String>
    }

    /**
     * Also a fun interface; the default listener above is an empty lambda.
     */
    fun interface CompleteListener {
        fun onComplete()
    }

    /**
     * Reprices only when an item is set; otherwise it does nothing.
     */
    fun setupPriceData() {
        selectedItemLiveData.value?.let { updatePriceAndButtons(it) }
    }

    /**
     * Resets the stepper to the initial quantity without repricing, so a matching button text
     * needs setupPriceData or setQuantity afterwards.
     */
    fun setupStepperData() {
        quantityLiveData.value = getInitialQuantity()
    }

    /**
     * A customisable item shows its media header only once its details are fetched.
     */
    fun shouldShowMediaHeader(isCustomisable: Boolean): Boolean = !isCustomisable || isItemFetched

    /**
     * The price and button text depend on the selected tab, so a tab switch reprices.
     */
    fun updateTabData(item: ZMenuItem) {
        updatePriceAndButtons(item)
    }

    /**
     * The item is added with the screen's source, a repeat marked as the sub-source. A linked
     * dish added through the sheet is remembered so its row can be removed later.
     */
    fun addItemToCart(item: ZMenuItem, index: Int, quantity: Int, isRepeat: String?, helperData: CustomizationHelperData,
                      linkedDishInfo: AddedLinkedDishInfoModel?, selectedFilters: List<String>) {
        linkedDishInfo?.let { linkedDishHelper.addedLinkedDishes.add(it) }
        repo.addMenuItemInCart(item, quantity, source = helperData.source ?: "menu", subSource = isRepeat)
    }

    /**
     * Looks the item up by category when one is given, otherwise by restaurant and item id, and
     * wraps the result in a new ZMenuItem. Three paths follow. Pre-loaded cart customisations are
     * restored and set without a fetch. An item that needs details starts fetchCatalogue, whose
     * response calls setSelectedItem later. Any other item is set at once.
     */
    fun loadItem(itemId: String, categoryId: String?) {
        val menuItem = if (categoryId != null) ZMenuItem(repo.findMenuItem(
            itemId,
            categoryId
        ), 1, true) else ZMenuItem(repo.getMenuItem2(initialResId, itemId), 1, true)
        // The item can only switch fetching on; a false flag on the item keeps the constructor's
        // value.
        shouldFetchDetails = if (menuItem.isShouldFetchDetails) true else shouldFetchDetails
        ExceptionLogger.log((!menuItem.isShouldFetchDetails).toString() + "---" + (menuItem.groups != null && menuItem.groups.isNotEmpty()) + "--" + (!menuItem.isShowCustomisation).toString())
        ExceptionLogger.log(shouldFetchDetails.toString())
        // restorePreviousOrder runs first so that selectedGroupItemIds is ready when
        // setSelectedItem filters groups; setSelectedItem then marks the same choices on the tree.
        if (menuItem.preLoadedCustomizationData != null) {
            isFetchingLiveData.value = false
            restorePreviousOrder(menuItem.preLoadedCustomizationData, menuItem)
            setSelectedItem(menuItem, true)
        } else if (shouldFetchItemDetails(menuItem)) {
            isFetchingLiveData.value = true
            fetchCatalogue()
        } else {
            isFetchingLiveData.value = false
            setSelectedItem(menuItem, false)
        }
    }

    /**
     * True when the item asks for details, when it should show customisation but has no groups
     * yet, or when the helper data asks for details on every item.
     */
    fun shouldFetchItemDetails(item: ZMenuItem): Boolean {
        return item.isShouldFetchDetails || (item.groups.isNullOrEmpty() && item.isShowCustomisation) ||
                customizationHelperData.fetchItemDetailsForAllItems
    }

    /**
     * postValue may be called off the main thread. Observers receive the value later, and only the
     * last value posted before delivery. The method is open so a subclass can route the message
     * elsewhere.
     */
    open fun postAddButtonMessage(addButtonMessageData: AddButtonMessageData) {
        addButtonMessageLiveData.postValue(addButtonMessageData)
    }

    /**
     * Records, per group id, the ids of the items an earlier order chose, walking nested choices
     * by recursion. Groups or items no longer on the menu are skipped. Nothing is selected on the
     * tree here; the ids only feed the filter in setSelectedItem.
     */
    fun restorePreviousOrder(prevCust: PreviousOrderItem, item: ZMenuItem?) {
        if (prevCust.groups.isNullOrEmpty() || item?.groups.isNullOrEmpty()) {
            return
        }
        for (prevCustGroup in prevCust.groups) {
            val group = findGroup(item as ZMenuItem, prevCustGroup.id) ?: continue
            for (prevCustItem in prevCustGroup.items ?: continue) {
                val itemToBeSelected = findItem(group, prevCustItem.id) ?: continue
                val groupSelectedItem = selectedGroupItemIds[group.id] ?: ArrayList()
                groupSelectedItem.add(itemToBeSelected.id)
                selectedGroupItemIds[group.id] = groupSelectedItem
                restorePreviousOrder(prevCustItem, itemToBeSelected)
            }
        }
    }

    /**
     * Selects items in each group that allows at least one pick, recurses into every pick's own
     * groups, and adds each pick's nutrition to the totals. Property groups resolve their pick
     * through resolvePropertyItems; other groups take their visible defaults. A dietary filter
     * code is used when the menu has a filter whose only code is one of veg, egg or non-veg.
     */
    open fun applyAutoSelection(selectedItem: ZMenuItem) {
        val tagsToBeAutoSelected = listOf("veg", "egg", "non-veg")
        val menuFilter = curatorModel?.menuInfo?.let {
            val menuFilter = MenuFilter.createFromMenuInfo(it, initModel)
            menuFilter.filterDtos.firstOrNull {
                val codes = it.codeAndRecommendedFiltersMap.keys.toMutableSet()
                codes.size == 1 && tagsToBeAutoSelected.contains(codes.first())
            }
        }
        // first() cannot throw here, because any filter found above has exactly one code.
        val filterCode = menuFilter?.codeAndRecommendedFiltersMap?.keys?.toMutableSet()?.first()
        // min ≥ 0 and max ≥ 1 leave out groups that allow no pick. A min above max is logged, but
        // the group is still processed.
        selectedItem.groups?.filter { it.min >= 0 && it.max >= 1 }?.forEach { group ->
            if (group.min > group.max) {
                ExceptionLogger.logException(java.lang.IllegalStateException("min quantity > max Quantity- " + selectedItem.id + ", " + group.id))
            }
            group.items?.forEach { current ->
                var curCurrency = current.currency
                // An empty currency takes the contract's currency; a null currency stays null.
                curCurrency = if (curCurrency != null && curCurrency.isEmpty()) repo.currency else current.currency
                current.currency = curCurrency
                if (FirebaseRemoteConfig.getInstance()
                        .getValue(resetSelectionsKey).asBoolean()
                ) {
                    current.setIsSelected(false)
                }
            }
            val itemsToBeSelected = ArrayList<ZMenuItem>()
            if (group.entityType == "property") {
                itemsToBeSelected.addAll(resolvePropertyItems(group, filterCode))
            } else {
                group.items?.filterNotNull()?.filter { it.isDefault && it.isVisible }?.let {
                    if (it.isNotEmpty()) {
                        itemsToBeSelected.addAll(it)
                    }
                }
            }

            // Tops up to min with the cheapest other visible items. Example: min 2 with one
            // default picked leaves 1, so the non-default with the lowest minPrice is added. If
            // fewer non-defaults exist than needed, none are added and the group stays
            // unsatisfied.
            val remainingItemsToBeSelected = group.min - itemsToBeSelected.size
            group.items?.apply {
                if (remainingItemsToBeSelected > 0) {
                    filterNotNull().filter { !it.isDefault && it.isVisible }
                        .sortedBy { it.minPrice }.let {
                            if (it.size >= remainingItemsToBeSelected) {
                                itemsToBeSelected.addAll(it.subList(0, remainingItemsToBeSelected))
                            }
                        }
                }
            }
            // Only newly selected items add their slug. The recursion runs for every pick, so
            // nested groups of an already selected item still get their defaults.
            itemsToBeSelected.forEach {
                if (!it.getIsSelected()) {
                    val name = it.nameSlug
                    selectedNameSlugs.add(name)
                    it.setIsSelected(true)
                }
                applyAutoSelection(it)
            }

            // Nutrition is added for every pick, whether or not it was selected before.
            itemsToBeSelected.forEach {
                applyNutritionTotals(it, true)
            }
        }
    }

    /**
     * Preference order: first, a visible item already named in selectedNameSlugs. Next, when
     * overriding is allowed, the single cheapest visible item that is a default (with no filter
     * code) or carries the filter code among its primary tags. Then all visible defaults, and
     * finally an empty list. Example: with overriding on and two matching items priced 90 and 70,
     * only the 70 one is returned.
     */
    private fun resolvePropertyItems(group: ZMenuGroup, filterCode: String?): List<ZMenuItem> {
        val selectedItem = group.items?.filterNotNull()?.firstOrNull { (it.isVisible && selectedNameSlugs.contains(it.nameSlug)) }
        if (selectedItem != null) {
            return arrayListOf(selectedItem)
        }
        if (allowDefaultSelectionOverriding) {
            group.items?.filterNotNull()?.filter {
                if (filterCode == null) it.isDefault && it.isVisible else it.primaryTagSlugs.contains(filterCode) && it.isVisible
            }?.minByOrNull { it.minPrice }?.let {
                return arrayListOf(it)
            }
        }
        group.items?.filterNotNull()?.filter { it.isDefault && it.isVisible }?.let {
            if (it.isNotEmpty()) {
                return it.toMutableList()
            }
        }
        return ArrayList()
    }

    /**
     * ERROR is set even when it is already current, which notifies observers again; other states
     * are set only when they change.
     */
    fun setProgressState(state: CustomisationsProgressState) {
        if (state == CustomisationsProgressState.ERROR || state != progressStateLiveData.value) {
            progressStateLiveData.value = state
        }
    }

    /**
     * Fills the sheet from item in this order: header fields, filter, currency, tags, stepper and
     * tabs, then selections, then repricing and tracking. Selections come from pre-loaded cart
     * customisations when existingCartItem is true, otherwise from a previous order item's
     * modifiers, otherwise from auto-selection. The item is published before its selections exist,
     * and refreshSelectedItem republishes it afterwards.
     */
    open fun setSelectedItem(item: ZMenuItem, existingCartItem: Boolean) {
        // Nested option items passed here leave currentMenuItem unchanged, so the header fields
        // below keep describing the sheet's own dish.
        if (customizationHelperData.itemId == item.id) {
            currentMenuItem = item
        }
        selectedItemId = currentMenuItem?.id
        parentMenuId = currentMenuItem?.parentMenuId
        arModelsData = currentMenuItem?.arModelsData
        dishRating = currentMenuItem?.zMenuDishRating
        sharePostBody = currentMenuItem?.sharePostBody
        allowDefaultSelectionOverriding = item.isAllowDefaultSelectionOverriding
        // Groups are filtered only when the contract enables it and the sheet was not opened from
        // the cart or mini cart; a null origin counts as the menu.
        menuFilterHelper.filterEnabled = repo.shouldFilterCustomisationItem()
        updateGroupTemplate(item)
        val filter = repo.curatorModel?.filter
        val openedFrom = repo.getOpenedFrom() ?: MenuCustomisationOpenedFrom.MENU
        if (menuFilterHelper.filterEnabled && openedFrom != MenuCustomisationOpenedFrom.CART && openedFrom != MenuCustomisationOpenedFrom.MINI_CART) {
            menuFilterHelper.filterGroups(
                item,
                filter,
                selectedGroupItemIds
            )
        }
        // An empty item currency takes the contract's currency, and an empty contract currency
        // takes the item's, so the two end up agreeing when either one is set.
        item.currency = if (item.currency != null && item.currency.isEmpty()) repo.currency else item.currency
        if (repo.currency.isNullOrEmpty())
            repo.currency = item.currency

        formattedPrice = MenuCartUIHelper.getDisplayPriceText(item, item.currency, item.isCurrencySuffix)
        val itemToBeSet = currentMenuItem ?: item
        name = itemToBeSet.name ?: ""
        subText = itemToBeSet.subText ?: itemToBeSet.desc ?: ""
        subResName = itemToBeSet.subResInfo?.name
        establishmentInfo = itemToBeSet.subResInfo?.establishmentInfo
        nutritionData = itemToBeSet.nutrition
        // Secondary pills are mapped through the curator's food tags when the item lists any;
        // otherwise the item's own tag objects are used, if there are any.
        secondaryPillTagData = itemToBeSet.secondaryPillTags?.let {
            curatorModel?.mapFoodTags(it, null)?.mapNotNull { it.tagData } ?: emptyList<TagData>()
        }
            ?: itemToBeSet.tagObjects?.takeIf { !it.isNullOrEmpty() }
        additionalTagData = curatorModel?.mapAdditionalTags(itemToBeSet.additionalTags)
        shouldOpenGallery = itemToBeSet.isShouldOpenGallery
        // The primary tag is the menu food tag whose slug equals the item's first tag; otherwise
        // it is the item's first tag object.
        primaryTag = curatorModel?.menuInfo?.foodTags?.firstOrNull {
            itemToBeSet.tags?.firstOrNull() == it.slug
        }?.tagData ?: itemToBeSet.tagObjects?.firstOrNull()
        itemToBeSet.zMenuDishRating?.let {
            dishRating = it
        }
        // Enabled when the contract has customisations, when the item has a message-pill group,
        // when add-on recommendations exist alongside groups, when the stepper is to be hidden, or
        // when the item is out of stock; in every other case it is disabled.
        isAddEnabledLiveData.value = if (hasCustomisations() || MenuCartHelper.findCakeMessagePillGroup(item) != null
            || ((customizationHelperData.addOnRecommendations?.size ?: 0) > 0 && (item.groups?.size
                ?: 0) > 0)
            || dishButtonConfig?.shouldHideStepper == true || item.itemState == "out_of_stock") true
        else false
        // Quantity must be set before refreshSelectedItem below, whose pricing reads it with !!.
        quantityLiveData.value = 1
        stepperTextLiveData.value = if (item.stepper?.shouldHide == true) item.stepper?.bottomText else null
        additionalInfo = item.additionalInfoData
        // Computed only while empty, so tags found for one item remain for later calls. The item's
        // tag image URL is the last fallback.
        if (foodTags.isNullOrEmpty()) {
            val tagsList = repo.curatorModel?.menuInfo?.foodTags ?: repo.getFoodTags()
            foodTags = MenuCartUIHelper.getDietaryFoodTags(item, tagsList, null)
        }
        if (foodTags.isNullOrEmpty()) {
            foodTags = item.itemTagImageUrl?.let { listOf(FoodTag(tagData = TagData(image = ImageData(url = it)))) }
        }
        // Each load starts on the first tab, tracks it as viewed, and marks every tab unvisited,
        // which makes updatePriceAndButtons show the tab's own button text.
        item.customisationTabsConfig?.tabs?.firstOrNull()?.id?.let { tabid ->
            item.customisationTabsConfig?.selectedTabId = tabid
            trackTabViewed(tabid, null)
            item.customisationTabsConfig?.tabs?.forEach {
                it.isVisited = false
            }
        }
        selectedItemLiveData.value = item
        item.setIsSelected(true)
        if (existingCartItem) {
            restorePreviousCustomisations(item.preLoadedCustomizationData, item)
        } else if (customizationHelperData.orderItem != null && !ListUtils.isNullOrEmpty(customizationHelperData.orderItem.groups)) {
            val orderItem = customizationHelperData.orderItem
            // The order item's own id plus the id of every nested modifier form the set that
            // prefillSelection receives.
            val ids = hashSetOf<String>(orderItem.item_id)
            val orderItemAllModifiers: ArrayList<OrderItem> = ArrayList()
            MenuCartHelper.collectNestedOrderItems(orderItemAllModifiers, orderItem)
            ids.addAll(orderItemAllModifiers.map { it.item_id })
            MenuCartHelper.prefillSelection(customizationHelperData.orderItem, item, ids)
        } else {
            applyAutoSelection(item)
            // An item without groups adds its own nutrition, since applyAutoSelection adds
            // nutrition only for picks inside groups.
            if (ListUtils.isNullOrEmpty(item.groups)) {
                applyNutritionTotals(item, true)
            }
        }
        onItemChanged(item)
        refreshSelectedItem()
        val initModel = repo.initModel
        MenuTrackingImpl.trackCustomizationLoaded(resId, item, initModel.trackingId, initModel.orderType, customizationType, customizationHelperData.source, initModel.trackingSource, initModel.queryParams?.get("source"), customizationHelperData.isByTappingOnStepper ?: false)
        onItemSelected(item)
        bookmarkEntityId = currentMenuItem?.bookmarkEntityId
        bookmarkId = currentMenuItem?.bookmarkId
        bookmarkRequestConfig = curatorModel?.menuInfo?.bookmarkRequestConfig
        socialButtons = curatorModel?.menuInfo?.socialButtons
        // With no nutritional-info template the additional info starts collapsed; otherwise the
        // template sets both the expansion and the button and icons.
        val nutritionalInfoViewData = getNutritionalInfoViewData(currentMenuItem)
        if (nutritionalInfoViewData != null) {
            isAdditionalInfoExpanded = nutritionalInfoViewData.isExpanded ?: false
            additionalInfo?.buttonData = nutritionalInfoViewData.buttonData
            additionalInfo?.expandedIcon = nutritionalInfoViewData.suffixIconData?.expandedIconData
            additionalInfo?.collapsedIcon = nutritionalInfoViewData.suffixIconData?.collapsedIconData
        }else{
            isAdditionalInfoExpanded = false
        }
    }

    /**
     * Finds the nutritional-info template and writes the item's calorific values and customisation
     * tags into its containers. The template object itself is changed, so each call overwrites the
     * values of the previous item. Returns null when no such template exists.
     */
    fun getNutritionalInfoViewData(item: ZMenuItem?): NutritionalInfoViewData? {
        val nutritionalInfoViewData = getTemplateConfigs()?.firstOrNull { templateConfig -> templateConfig.groupTemplateType == "group_template_nutritional_info" }?.groupTemplateData as? NutritionalInfoViewData
        nutritionalInfoViewData?.let { nutritionalInfoViewData ->
            nutritionalInfoViewData.topContainer?.let {
                it.items = item?.additionalInfoData?.calorificValues
            }
            nutritionalInfoViewData.bottomContainer?.let {
                it.items = item?.additionalInfoData?.customizationTags
            }
        }
        return nutritionalInfoViewData
    }

    /**
     * Chains from the item's message-pill group to its template type, from there to the template's
     * instruction identifier, and from that to the item's matching message. Each link is null when
     * the one before it is.
     */
    open fun updateGroupTemplate(item: ZMenuItem) {
        groupTemplateType = MenuCartHelper.findCakeMessagePillGroup(item)?.groupTemplateType
        instructionIdentifier = groupTemplateType?.let { type ->
            getTemplateConfigs()?.firstOrNull { it.groupTemplateType == type }?.groupTemplateData.let {
                ((it as? MenuCustomisationGroupTemplateMessagePills)?.instructionIdentifier)
            }
        }
        customisationMessage = item.customisationMessageInfoList?.firstOrNull { it.instructionIdentifier == instructionIdentifier }?.message
    }

    /**
     * Builds a group holding one message for the current template's identifier, with a blank text
     * stored as null. It then adds the item's other messages whose identifiers are not already in
     * the group and writes the result back to the item.
     */
    fun updateMessageInfo(item: ZMenuItem?, editTextMessage: String?) {
        val messageInfoGroup =
            repo.curatorModel?.menuInfo?.templateConfig?.firstOrNull { it?.groupTemplateType == groupTemplateType }?.let { templateConfig ->
                ((templateConfig.groupTemplateData as? MenuCustomisationGroupTemplateMessagePills)?.instructionIdentifier)?.let {
                    MenuCustomisationMessageInfoGroup(
                        arrayListOf(
                            MenuCustomisationMessageInfo(
                                (templateConfig.groupTemplateData as? MenuCustomisationGroupTemplateMessagePills)?.instructionIdentifier,
                                if (editTextMessage.isNullOrBlank()) null else editTextMessage
                            )
                        ),
                        (templateConfig.groupTemplateData as? MenuCustomisationGroupTemplateMessagePills)?.title?.text,
                        (templateConfig.groupTemplateData as? MenuCustomisationGroupTemplateMessagePills)?.instructionIdentifier
                    )
                }
            }
        // The new text takes precedence: an existing message with the same identifier is not added
        // again.
        item?.customisationMessageInfoList?.forEach { messageInfo ->
            val message = messageInfoGroup?.messageInfoList?.firstOrNull { it.instructionIdentifier == messageInfo?.instructionIdentifier }
            if (message == null && messageInfoGroup != null) {
                messageInfoGroup.messageInfoList?.add(messageInfo)
            }
        }
        // Without a matching template, all three fields become null.
        item?.customisationMessageInfoList = messageInfoGroup?.messageInfoList
        item?.secondaryCustomisationMessageTitle = messageInfoGroup?.titleForTemplate
        item?.customisationMessageIdentifier = messageInfoGroup?.messageIdentifier
    }

    /**
     * Restores previous selections on the selected item
     * @param customisation Customisation data from a previous order
     * @param zMenuItem selected item
     */
    fun restorePreviousCustomisations(customisation: PreviousOrderItem, zMenuItem: ZMenuItem) {
        // Marks on the tree the items an earlier order chose and records their slugs. Groups or
        // items no longer present are skipped, and nested choices are restored by recursion.
        if (customisation.groups.isNullOrEmpty() || zMenuItem.groups.isNullOrEmpty()) {
            return
        }
        customisation.groups?.forEach {
            val group = findGroup(zMenuItem, it.id) ?: return@forEach
            it.items?.forEach inner@{ orderItem ->
                val selectedItem = findItem(group, orderItem.id) ?: return@inner
                selectedItem.setSelected(true)
                selectedNameSlugs.add(selectedItem.nameSlug)
                // Expands a collapsed group when the restored item lies past the visible count.
                // Example: collapseCount 3 with the item at index 4 expands the group (4 > 2);
                // index 2 does not.
                group.collapseData?.let { collapsibleData ->
                    if (collapsibleData.collapseCount != null) {
                        val index = group.items.indexOf(selectedItem)
                        if (index > (collapsibleData.collapseCount ?: 0) - 1) {
                            group.setExpanded(true)
                        }
                    }
                }

                restorePreviousCustomisations(orderItem, selectedItem)
            }
        }
    }

    /**
     * Setting the same value again notifies observers; the selected item must already be set, or
     * the !! below throws.
     */
    fun refreshSelectedItem() {
        selectedItemLiveData.value = selectedItemLiveData.value
        updatePriceAndButtons(selectedItemLiveData.value!!)
        updateProgressAndStepper(selectedItemLiveData.value!!)
    }

    /**
     * Loads the item of this sheet again, fetching its details when they are needed.
     */
    fun refreshData() = loadItem(customizationHelperData.itemId, customizationHelperData.categoryId)

    /**
     * Sends the restaurant id, the item id, the tab id and the source, with a null source sent as
     * an empty string.
     */
    fun trackTabViewed(tabId: String, source: String?) {
        val builder = TrackingEvent.Builder()
        builder.eventName = "O2MenuCustomizationTabViewed"
        builder.firstValue = resId.toString()
        builder.secondValue = customizationHelperData.itemId
        builder.thirdValue = tabId
        builder.fourthValue = source ?: ""
        builder.send()
    }

    /**
     * Reports one template's groups once: the parent menu, the template kind, how many groups it
     * showed and how many of them got a selection.
     */
    fun trackGroupSelections(parentMenuId: String, templateKind: String, groupCount: Int, selectedCount: Int, resId: Int) {
        val builder = TrackingEvent.Builder()
        builder.eventName = "O2MenuCustomizationGroupSelections"
        builder.firstValue = resId.toString()
        builder.secondValue = parentMenuId
        builder.thirdValue = templateKind
        builder.fourthValue = groupCount.toString()
        builder.fifthValue = selectedCount.toString()
        builder.send()
    }

    /**
     * Recomputes totals on the item, then takes the add button text from the first case that
     * matches. The cases, in order: an unvisited selected tab with its own button text outside the
     * cart flow; the add-on subtotal when recommendations have quantity; the dish button text for
     * a hidden item; the stepper text for an out-of-stock item; prefix and subtotal; or prefix,
     * struck-through subtotal and offer price.
     */
    fun updatePriceAndButtons(item: ZMenuItem) {
        item.totalPrice = calculateItemPrice(item)
        item.totalWeight = MenuCartHelper.calculateTotalWeight(item)
        item.totalVolume = MenuCartHelper.calculateTotalVolume(item)
        var subtotalPrice = ZUtil.getPriceString(currency, calculateSubtotal(item), currencySuffix)
        val offerPriceText = getOfferPriceText(item)
        val addButtonMessage: SpannableString
        var addButtonTheme: ButtonData? = null
        val selectedTab = selectedTab

        when {
            !selectedTab?.bottomButton?.text.isNullOrEmpty() && selectedTab?.isVisited == false && customizationHelperData.customizationType != CustomizationType.Cart -> {
                addButtonMessage = SpannableString(selectedTab.bottomButton?.text)
                addButtonTheme = selectedTab.bottomButton
            }
            priceHelper.getTotalQuantity() > 0 -> {
                addButtonMessage = priceHelper.getSubtotalSpannable(
                    calculateSubtotal(item),
                    MenuCartUIHelper.applyOfferDiscount(item, item.totalPrice),
                    true,
                    true
                )
            }
            !dishButtonConfig?.buttonText.isNullOrEmpty() && !item.isVisible -> {
                addButtonMessage = SpannableString(dishButtonConfig?.buttonText)
            }
            item.itemState == "out_of_stock" && !item.stepper?.bottomText.isNullOrEmpty() -> {
                addButtonMessage = SpannableString(item.stepper?.bottomText)
            }
            TextUtils.isEmpty(offerPriceText) -> {
                val addButtonMessageTemp = "${getAddButtonPrefixText()} $subtotalPrice"
                addButtonMessage = SpannableString(addButtonMessageTemp)
            }
            else -> {
                val addButtonMessageTemp =
                    "${getAddButtonPrefixText()} $subtotalPrice  $offerPriceText"
                addButtonMessage = SpannableString(addButtonMessageTemp)
                // The strike covers exactly the subtotal after the prefix and its space. Example:
                // a three-character prefix and a four-character subtotal give a span from 4 to 8.
                addButtonMessage.setSpan(
                    strikethroughSpan,
                    getAddButtonPrefixText().length + 1,
                    subtotalPrice.length + getAddButtonPrefixText().length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        postAddButtonMessage(
            AddButtonMessageData(
                addButtonMessage,
                addButtonTheme
            )
        )

        // The price label shows the subtotal with an empty currency and no suffix.
        subtotalPrice = ZUtil.getPriceString("", calculateSubtotal(item), false)

        priceSpannableLiveData.postValue(SpannableString(subtotalPrice))
        val offerData = MenuCartHelper.getOfferDataRecursive(item)
        tagTextLiveData.value = offerData?.buttonMessage?.tagText
        // The offer tag comes from the contract's dish offer whose id matches the item's offer; it
        // is null when none matches.
        val selectedOffer = repo.dishOffers?.firstOrNull {
            ((it.offerData as? BaseOfferData)?.id) == offerData?.id
        }?.offerData
        offerTagLiveData.value = (selectedOffer as? BaseOfferData)?.offerTag
    }

    /**
     * The selected item must be set when shouldUpdatePrice is true, because repricing reads it
     * with !!.
     */
    fun setQuantity(quantity: Int, shouldUpdatePrice: Boolean) {
        ExceptionLogger.log(resId.toString() + "--" + customizationHelperData.itemId)
        quantityLiveData.value = quantity
        if (shouldUpdatePrice) {
            updatePriceAndButtons(selectedItemLiveData.value!!)
        }
    }

    /**
     * Adds or subtracts each calorific value whose id appears in the menu's nutrition config;
     * other ids are ignored. Example: a total of 120 and an item amount of 80 give 200 on add and
     * 40 on removal. An id not yet in the totals gets a new entry holding the item's amount.
     */
    fun applyNutritionTotals(item: ZMenuItem, isAdd: Boolean) {
        item.nutritionalData?.calorificValue?.let {
            it.forEach { calorificValue ->
                repo.menuConfig?.nutritionConfigList?.forEach { config ->
                    if (config.id == calorificValue.id) {
                        var exists = false
                        nutritionalTotals.forEach {
                            if (it.id == calorificValue.id) {
                                exists = true
                                it.amount =
                                    if (isAdd) {
                                        (it.amount ?: 0.0f) + (calorificValue.amount ?: 0.0f)
                                    } else
                                        (it.amount ?: 0.0f) - (calorificValue.amount ?: 0.0f)
                            }
                        }
                        if (!exists) {
                            nutritionalTotals.add(NutritionalItemPropertiesData(calorificValue.id, calorificValue.amount))
                        }
                    }
                }
            }
        }
    }

    fun updateProgressAndStepper(item: ZMenuItem) {
        // An item with no groups counts as satisfied.
        val isSatisfied = item.groups.all { isGroupSatisfied(it) }
        val complete = isSatisfied && !isPartialLoad
        if (complete) {
            setProgressState(CustomisationsProgressState.READY)
            // Every call that finds the selection complete resets the quantity to
            // getInitialQuantity and reprices.
            setQuantity(getInitialQuantity(), true)
        } else {
            setProgressState(CustomisationsProgressState.PROGRESS)
        }
        // The stepper shows only when the selection is complete, the restaurant is delivering or
        // unknown, the item is visible, and its stepper is not marked inactive.
        val hasCustomisations = if ((isRestaurantDelivering() || restaurant == null) && item.isVisible) {
            item.stepper?.isActive != false
        }
        else {
            false
        }
        isStepperVisibleLiveData.value = complete && hasCustomisations
    }

    /**
     * Counts the selected items and fails at once if any selected item has an unsatisfied nested
     * group. Example: min 1, max 2 with two picks passes, and three picks fail. A group with min
     * and max both 0 accepts any count.
     */
    open fun isGroupSatisfied(group: ZMenuGroup): Boolean {
        var count = 0
        for (groupItem in group.items) {
            if (groupItem.getIsSelected()) {
                for (subGroup in groupItem.groups) {
                    if (!isGroupSatisfied(subGroup)) {
                        return false
                    }
                }
                count++
            }
        }
        return if (group.max == 0 && group.min == 0 && count > 0) {
            true
        } else count <= group.max && count >= group.min
    }

    /**
     * Does nothing unless shouldFetchDetails is set. Postback and deeplink params are sent only
     * when repo is a DishSearchCartRepository; otherwise they are null. On success,
     * setSelectedItem runs with the fetched item.
     */
    fun fetchCatalogue() {
        if (!shouldFetchDetails) return
        statusLiveData.postValue(3)
        val postbackParams = (repo as? DishSearchCartRepository)?.dishSearchCartDataModel?.postbackParams
        val deeplinkParams = (repo as? DishSearchCartRepository)?.dishSearchCartDataModel?.deeplinkParams
        val service = CommonsKitHelper.createService(CatalogueApiService::class.java)
        service.getCatalogue(
            resId, (customizationHelperData.itemId), postbackParams,
            deeplinkParams
        )
            .enqueue(object : APICallback<CatalogueModel>() {
                // Leaves the sheet with the plain add label and no stepper.
                override fun onFailureImpl(call: Call<CatalogueModel>?, t: Throwable?) {
                    statusLiveData.postValue(1)
                    isStepperVisibleLiveData.postValue(false)
                    postAddButtonMessage(AddButtonMessageData(SpannableString.valueOf(getAddButtonPrefixText())))
                }

                override fun onResponseImpl(
                    call: Call<CatalogueModel>?,
                    response: Response<CatalogueModel>?
                ) {
                    var body: CatalogueModel? = null
                    // An unsuccessful response takes the failure path. A successful one with a
                    // body either shows the server's error text or applies the catalogue.
                    if (response != null && !response.isSuccessful) {
                        onFailureImpl(call, Exception("Unsuccessfull"))
                    }
                    if (response != null) {
                        val result = if (!response.isSuccessful) null else response
                        if (result != null) {
                            result.body()?.let { catalogueModel ->
                                if (!TextUtils.isEmpty(catalogueModel.errorObject?.text)) {
                                    statusLiveData.postValue(0)
                                    errorTextLiveData.postValue(catalogueModel.errorObject)
                                    isStepperVisibleLiveData.postValue(false)
                                    postAddButtonMessage(AddButtonMessageData(SpannableString.valueOf(addButtonText)))
                                } else {
                                    // Template configs, food tags and the dish button config are
                                    // stored before setSelectedItem, since it reads them through
                                    // getTemplateConfigs, the food tag lookup and the add-enabled
                                    // check.
                                    templateConfigs = catalogueModel.templateConfig
                                    repo.setFoodTags(catalogueModel.tags)
                                    dishButtonConfig = catalogueModel.dishButtonConfig
                                    OrderGsonParser.parseMenuItem(catalogueModel.menuItem)
                                    resultsLiveData.value = catalogueModel.results
                                    topSnippetsLiveData.value = catalogueModel.topSnippets
                                    resCardData = catalogueModel.resData
                                    setSelectedItem(catalogueModel.menuItem, false)
                                    statusLiveData.postValue(0)
                                }
                                body = catalogueModel
                            }
                        }
                    }
                    // A response without a usable body also ends in the failure state.
                    if (body == null) {
                        onFailureImpl(call, Exception("Unsuccessfull"))
                    }
                }
            })
    }

    /**
     * The edit flow uses the update label; every other flow uses the add label.
     */
    fun getAddButtonPrefixText(): String {
        return if (customizationHelperData?.isEditCustomisationFlow == true) {
            updateButtonText
        } else {
            addButtonText
        }
    }

    /**
     * Forwards to repo explicitly, so the add-enabled check in setSelectedItem follows the
     * contract.
     */
    override fun hasCustomisations(): Boolean {
        return repo.hasCustomisations()
    }

    /**
     * Hook called after the selections are made and before repricing; it does nothing here.
     */
    open fun onItemChanged(item: ZMenuItem) {

    }

    /**
     * Hook called after the load has been tracked and before the bookmark and social fields are
     * set; it does nothing here.
     */
    open fun onItemSelected(item: ZMenuItem) {

    }

    /**
     * Used by setupStepperData and each time updateProgressAndStepper finds the selection
     * complete.
     */
    open fun getInitialQuantity(): Int {
        return 1
    }

    /**
     * The base version allows fetching whether or not the item is repeated.
     */
    open fun isFetchEnabled(isRepeated: Boolean): Boolean {
        return true
    }
}
