/*
 * Runs the item customisation sheet. It passes the repository's LiveData streams to the view,
 * rebuilds a flat list of recycler rows each time the repository's selected item changes, and
 * sends user actions (option select and deselect, quantity changes, add to cart, tab switches,
 * dismissal) to the repository along with tracking events. Rows are built in a fixed order.
 * updateCarouselAndHeader trims rvItems down to its leading header and carousel rows,
 * buildItemSections appends the curator's sections and sets their corner radii, and addSeparators
 * inserts separator rows between sections. rvItems is one mutable list reused by every rebuild, so
 * each step relies on the shape the previous step left. Option changes update repository state
 * (nutrition totals, name slugs) first, and then refreshSelectedItem triggers the next rebuild.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.R
import com.google.gson.Gson
import com.library.zomato.commonskit.CommonsKit
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CustomisationPageOpenActionType
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ModifierGroupingState
import com.library.zomato.ordering.data.NutritionalItemPropertiesData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.AddButtonMessageData
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.curator.CustomizationDataCurator
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateMessagePills
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithAccordianData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.AddOnRecommendationCallback
import com.library.zomato.ordering.menucart.views.CustomizationDataSource
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.DataUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.restaurantCarousel.BaseCarouselViewModel
import com.zomato.ui.android.restaurantCarousel.CarouselInteractionListener
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoInteractionListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Open so that screen variants can override the header, sections, separators and hooks. One
 * instance serves as the customisation actions, the customisation data source and the add-on
 * recommendation callback.
 */
open class MenuCustomisationViewModel(
    open val repository: MenuCustomisationRepository,
    open val curator: CustomizationDataCurator
) : ViewModel(), com.library.zomato.ordering.menucart.viewmodels.CustomisationActions, CustomizationDataSource, AddOnRecommendationCallback {

    /**
     * trackEvent sets this to true when a tab is switched, and onRetry clears it.
     */
    final override var isTabSwitching: Boolean = false

    /**
     * Only onCustomisationChanged writes this in this class, and it only clears the flag.
     */
    final override var isRefreshPending: Boolean = false

    /**
     * Passed to repository.shouldShowMediaHeader and curator.addSectionOptionData, so it decides
     * whether the media header shows and how option rows are built.
     */
    var isCustomisable: Boolean = false

    /**
     * Whether rvItems already holds the header row at its front. updateCarouselAndHeader relies on
     * it to keep that row across rebuilds instead of building it again.
     */
    var isHeaderAdded = false

    /**
     * Whether rvItems already holds the carousel row at its front. It is reset when the
     * linked-dish image changes or the first media has a scale type.
     */
    var isCarouselAdded = false

    /**
     * Receives full-screen taps from videos inside the carousel.
     */
    var videoListener: MenuCustomizationFragment.FullScreenListener? = null

    var selectedPosition: Int? = null

    /**
     * Set once the user picks an option by hand, with the item picked last.
     */
    var hasUserChanged = false
    var lastClicked: ZMenuItem? = null

    var pendingQuantity: Int? = null

    /**
     * Maps each group row to whether it is selected. sendGroupAnalytics reports the size of each
     * non-null map and its count of true values, then sets all three maps back to null.
     */
    var image1GroupSelections: HashMap<MenuCustomisationGroupTemplateWithImage1Data, Boolean>? = null
    var imageV2GroupSelections: HashMap<MenuCustomizationGroupTemplateWithImageV2Data, Boolean>? = null
    var template1GroupSelections: HashMap<MenuCustomisationGroupTemplate1Data, Boolean>? = null

    /**
     * The single list behind rvItemsLiveData. The map returns this same instance on every
     * emission, so observers receive one list object that is changed in place on each rebuild.
     */
    val rvItems = ArrayList<UniversalRvData>()

    /** Backend snippets shown above and below the customisation rows. */
    class SnippetsInitModel(
        val topSnippetsLiveData: LiveData<out List<com.zomato.ui.lib.snippets.SnippetResponseData>?>,
        val bottomSnippetsLiveData: LiveData<out List<com.zomato.ui.lib.snippets.SnippetResponseData>?>
    )

    /** Top snippets come from the repository's active snippets; bottom ones are posted here. */
    val initModel by lazy {
        SnippetsInitModel(
            repository.activeSnippetsLiveData,
            MutableLiveData<List<com.zomato.ui.lib.snippets.SnippetResponseData>?>()
        )
    }

    /** Rows describing the item's quantity restriction, appended after the item sections. */
    val quantityRestrictedRvData = ArrayList<UniversalRvData>()

    /**
     * Appends at the current end, so call it after the sections are built. The next
     * updateCarouselAndHeader trims these rows off again.
     */
    fun addQuantityRestrictedRvData() {
        rvItems.addAll(quantityRestrictedRvData)
    }

    /** Whether a second footer closes the list. */
    var isFooterEnabled: Boolean = false

    /** Index of the section header followed by a pill or text field row (sticky header), null when none. */
    var headerIndex: Int? = null

    /** Index of the last TextFieldData row, null when none. */
    var selectedIndex: Int? = null
    /**
     * Joins the parts of formatNutritionText. Exactly one trailing copy is stripped at the end.
     */
    var separator: String = " \u2022 "
    /**
     * A single lazily created formatter with one decimal place, for example 12.34 becomes "12.3"
     * and 7 becomes "7.0".
     */
    val numberFormat: Lazy<NumberFormat> = lazy {
        DecimalFormat("0.0")
    }

    /**
     * The value read here is discarded, so the only effect is evaluating the repository getter
     * during construction.
     */
    init {
        repository.menuUpdateCustomisationLogicHelper
    }

    /**
     * Carries the carousel's photo list and the tapped index, set by onPhotoClicked.
     */
    final override val photoClickEvent = SingleLiveEvent<Pair<ArrayList<Media>, Int>?>()

    /**
     * This and the properties below share the repository's LiveData objects instead of copying
     * them, so a write through either side reaches the same stream. Here headerLiveData is the
     * fetching flag that setLoading writes.
     */
    final override val headerLiveData = repository.isFetchingLiveData

    final override val loadingState: MutableLiveData<Boolean> = repository.isStepperVisibleLiveData

    final override val cartState = repository.isAddEnabledLiveData

    final override val snackbarMessage: MutableLiveData<String?> = repository.stepperTextLiveData

    final override val showToast: MutableLiveData<String> = repository.toastLiveData

    /**
     * Owned by this ViewModel, not by the repository.
     */
    override val customisationTitle: MutableLiveData<String> = MutableLiveData()

    // Copied in by EditCustomizationsCartFragment: whether the sheet may change the item, and
    // whether it runs in filter mode (sticky header and footer hidden).
    var isEditable: Boolean = true
    var filterMode: Boolean = false

    // Where the edit came from ("cart" when EditCustomizationsCartFragment submits with a message).
    var editSource: String? = null
        /**
         * Only setSource writes this value.
         */
        private set

    fun setSource(source: String?) {
        editSource = source
    }

    /**
     * The same repository object as addButtonMessageLiveData. The next three properties likewise
     * share price, quantity and error streams.
     */
    final override val addButtonMessage: MutableLiveData<AddButtonMessageData> = repository.addButtonMessageLiveData

    final override val subtitleText: MutableLiveData<SpannableString> = repository.priceSpannableLiveData

    /**
     * quantityLiveData and selectedCount hold the same object, so one update shows in both.
     */
    final override val quantityLiveData: MutableLiveData<Int> = repository.quantityLiveData

    final override val errorMessage: MutableLiveData<TextData> = repository.errorTextLiveData

    /**
     * Property initialisers and init blocks run in declaration order, so this runs after the
     * streams above exist and prepares the price and stepper values they display.
     */
    init {
        repository.setupPriceData()
        repository.setupStepperData()
    }

    /**
     * Read once at construction, so a later change in the repository does not show here.
     */
    val foodTags: List<FoodTag>? = repository.foodTags

    final override val selectedCount: MutableLiveData<Int> = repository.quantityLiveData

    final override val resId: Int = repository.resId

    /**
     * Open so a subclass can supply another stream. getDescriptionLiveData returns whatever this
     * holds.
     */
    open val descriptionText: MutableLiveData<TextData> = repository.tagTextLiveData

    // Header and snackbar streams of sheets with their own header row (dining packages); empty here.
    open val headerTextLiveData: MutableLiveData<TextData> = MutableLiveData()
    open val headerText: MutableLiveData<TextData?> = MutableLiveData()
    open val snackBarLiveData: MutableLiveData<CustomisationBottomSnackBarData?> = MutableLiveData()
    /**
     * A getter evaluated on each access, so a subclass that overrides rvItemsLiveData changes this
     * as well.
     */
    open val itemsLiveData: LiveData<List<UniversalRvData>> get() = rvItemsLiveData

    /**
     * Empty hook that subclasses override.
     */
    open fun addBrunchesHeader(helperData: CustomizationHelperData) {}

    /**
     * Empty hook that subclasses override.
     */
    open fun onPackagesCounterTapped(count: Int, state: Int) {}

    final override val tagData: MutableLiveData<TagData?> = repository.offerTagLiveData

    val appText: MutableLiveData<String> = MutableLiveData()

    /**
     * Computed once at construction. It is true when the sheet was opened by tapping the stepper
     * and the menu config asks for header removal on stepper taps. Otherwise it follows the menu's
     * customisation config isHeaderCollapsed flag, with null counting as false.
     */
    final override val shouldRemoveHeader: Boolean =
        if (repository.customizationHelperData.isByTappingOnStepper == true && repository.menuConfig?.shouldRemoveHeaderOnStepper == true) {
            true
        } else {
            val menuInfo = repository.menuInfo
            val customisationConfig = menuInfo?.customisationConfig
            customisationConfig?.isHeaderCollapsed == true
        }

    /**
     * The mapping function runs only while the LiveData is observed, once for each new selected
     * item. It rebuilds rvItems in place (header and carousel, then sections, then separators) and
     * emits that same list.
     */
    override val rvItemsLiveData: LiveData<List<UniversalRvData>> =
        repository.selectedItemLiveData.map { item ->
            updateCarouselAndHeader(item)
            buildItemSections(item)
            addSeparators()
            rvItems
        }

    /**
     * Created on first access, which is addCarouselItem. The !! throws if the SDK communicator is
     * missing or returns no carousel model.
     */
    val carouselModel: BaseCarouselViewModel by lazy {
        val sdk = OrderSDK.getInstance()
        val carouselInteractionListener = object : CarouselInteractionListener {
            override fun onSeeAllPhotos() {
            }

            override fun onPhotoClicked(bundle: Bundle) {
                // Photo taps are ignored unless shouldOpenGallery is exactly true; null counts as
                // false.
                if (repository.shouldOpenGallery != true) {
                    return
                }
                // Reads the "Position" and "PhotosList" bundle keys. A missing position reads as
                // 0. A missing list, or one that is not an ArrayList, posts nothing.
                val position = bundle.getInt("Position")
                val photosList = bundle.getSerializable("PhotosList") as? ArrayList<Media>
                photosList?.let { photoClickEvent.setValue(Pair(it, position)) }
            }

            override fun onCurrentItemChanged(position: Int) {
            }

            override fun getCarouselVideoInteraction(): VideoInteractionListener =
                object : VideoInteractionListener {
                    override fun onFullScreenClicked(
                        videoData: BaseVideoData,
                        playbackInfo: PlaybackInfo
                    ) {
                        videoListener?.onVideoClicked(videoData, playbackInfo)
                    }

                    override fun onVideoThresholdReached(videoActionItemData: ActionItemData?) {
                    }

                    override fun videoPlaybackEnded(): Boolean {
                        return true
                    }
                }
        }
        // The listener object is handed to the carousel model once, when this lazy value is first
        // created.
        sdk.communicator?.getCarouselViewModel(carouselInteractionListener)!!
    }

    final override val comboLiveData: MutableLiveData<Pair<CustomisationSnackbar?, Boolean>> = repository.snackbarLiveData

    final override val selectResult: MutableLiveData<CustomiseItemSelectResultModel> = repository.itemSelectResultLiveData

    final override val menuItemPayload: MutableLiveData<MenuItemPayload> = MutableLiveData()

    /**
     * Four one-shot event streams, returned in order by the getters below for select-repeat,
     * add-repeat, open-detail and open-customisation.
     */
    final override val customizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>> = MutableLiveData()

    final override val secondaryCustomizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>> = MutableLiveData()

    final override val tertiaryCustomizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>> = MutableLiveData()

    final override val quaternaryCustomizationData: MutableLiveData<ConsumableEvent<CustomizationHelperData>> = MutableLiveData()

    /**
     * Holds this ViewModel as the recommendation callback without keeping it strongly reachable.
     */
    val itemSource: WeakReference<AddOnRecommendationCallback> = WeakReference(this)

    /** The recommendations' price helper changed its selection: the price and buttons are redone. */
    override fun notifyCartChanged() = refreshCustomization()

    override fun getItemPayloadLiveData(): LiveData<MenuItemPayload> = menuItemPayload

    override fun getSelectRepeatCustomisationLiveData() = customizationData

    override fun getAddRepeatCustomisationLiveData() = secondaryCustomizationData

    override fun getOpenDetailPageLiveData() = tertiaryCustomizationData

    override fun getOpenCustomisationLiveData() = quaternaryCustomizationData

    /**
     * The "item" type checks the item's own maxQuantity together with its current cart quantity.
     * Any other type checks the global limit config against the total cart count. A limit of zero
     * or null means no limit. Example: maxQuantity 5, cart 3, quantity 2 gives 5 >= 5, true when
     * inclusive, and 5 > 5, false when not.
     */
    final override fun isQuantityLimitReached(quantity: Int, type: String, isInclusive: Boolean): Boolean {
        if (type == "item") {
            val item = repository.findMenuItem(repository.customizationHelperData.itemId, null)
            val cartQuantity = MenuCartHelper.getItemQuantityInCart(item, repository.selectedItems)
            return item.maxQuantity > 0 &&
                (if (isInclusive) quantity + cartQuantity >= item.maxQuantity else quantity + cartQuantity > item.maxQuantity)
        }
        val totalQuantity = repository.getCartItemCount()
        val maxQuantity = (repository.getLimitConfigData("global") as? BaseLimitConfigData)?.maxQuantity
        return maxQuantity != null && maxQuantity > 0 &&
            (if (isInclusive) quantity + totalQuantity >= maxQuantity else quantity + totalQuantity > maxQuantity)
    }

    /**
     * Returns the same value as getCurrentItem.
     */
    final override fun getSelectedMenuItem(): ZMenuItem? {
        return repository.selectedItemLiveData.value
    }

    override fun getDescriptionLiveData(): MutableLiveData<TextData> {
        return descriptionText
    }

    final override fun getStepperState(): LiveData<Int> = repository.statusLiveData

    final override fun getNoContentState(): LiveData<CustomisationsProgressState> = repository.progressStateLiveData

    /**
     * Only clears the tab-switch flag and reloads nothing itself.
     */
    final override fun onRetry() {
        isTabSwitching = false
    }

    /**
     * Writes through the LiveData value setter, so it must run on the main thread. headerLiveData
     * observers see this change.
     */
    final override fun setLoading(loading: Boolean) {
        repository.isFetchingLiveData.value = loading
    }

    final override fun onCustomisationChanged() {
        isRefreshPending = false
    }

    /**
     * Throws NullPointerException before refreshing if the repository has no selected item yet.
     */
    final override fun refreshCustomization() {
        val item = repository.selectedItemLiveData.value!!
        repository.refreshSelectedItem()
    }

    /**
     * The quantity is applied before the tap is tracked.
     */
    final override fun updateQuantity(toAdd: Int, toBeChecked: Int, isAvail: Boolean) {
        repository.setQuantity(toAdd, isAvail)
        trackRepeatButtonTapped(toAdd, toBeChecked)
    }

    /**
     * Inserts at index 0. updateCarouselAndHeader adds the header first and this second, so the
     * carousel ends up above the header. Nothing is added if the curator returns null.
     */
    fun addCarouselItem(zMenuItem: ZMenuItem) {
        val carouselData =
            curator.getMenuCustomisationsCarouselData(zMenuItem, resId, carouselModel)
        carouselData?.let {
            rvItems.add(0, it)
        }
    }

    /**
     * Inserts the header at the top of rvItems, with the nutrition line built from the
     * repository's current totals.
     */
    open fun addHeaderItem(helperData: CustomizationHelperData) {
        if (repository.shouldShowMediaHeader(isCustomisable)) {
            rvItems.add(
                0,
                curator.getCustomizationHeaderData(
                    repository,
                    CustomizationType.Menu,
                    repository.nutritionalTotals.let {
                        formatNutritionText(
                            it
                        )
                    })
            )
        }
    }

    /**
     * Does nothing for an item already selected, so its nutrition is not added twice and its slug
     * is not duplicated. Totals, flag, slug and the repository hook are updated before
     * refreshSelectedItem emits the item for a rebuild.
     */
    fun selectItem(selectedMenuItem: ZMenuItem) {
        if (!selectedMenuItem.getIsSelected()) {
            repository.applyNutritionTotals(selectedMenuItem, true)
            selectedMenuItem.setIsSelected(true)
            repository.selectedNameSlugs.add(selectedMenuItem.nameSlug)
            repository.onItemSelected(selectedMenuItem)
            repository.refreshSelectedItem()
        }
    }

    /**
     * Totals are subtracted only if the item was selected, so an unselected item does not lower
     * them. The flag, slug removal, recursive deselection and refresh run in every case.
     */
    fun deselectItem(selectedMenuItem: ZMenuItem) {
        if (selectedMenuItem.getIsSelected()) {
            repository.applyNutritionTotals(selectedMenuItem, false)
        }
        selectedMenuItem.setIsSelected(false)
        repository.selectedNameSlugs.remove(selectedMenuItem.nameSlug)
        MenuCartHelper.deselectRecursively(selectedMenuItem)
        repository.refreshSelectedItem()
    }

    /**
     * Returns false without adding if any group of the selected item is unsatisfied or the weight
     * limit is exceeded. Otherwise it either adds to the cart or, in SELECT_ITEM mode, only posts
     * the selection result and leaves the cart alone.
     */
    final override fun isItemAddable(toAdd: Int, isRepeat: String?, instructions: String?): Boolean {
        // Instructions are stored before validation, so they are kept even when the add is
        // refused.
        repository.updateMessageInfo(repository.selectedItemLiveData.value, instructions)
        val item = repository.selectedItemLiveData.value!!
        for (group in item.groups) {
            if (!repository.isGroupSatisfied(group)) {
                return false
            }
        }
        val menuItem = repository.menuMap[item.id]
        // The weight checked is the item's unit weight times the count added, for example 0.5 × 3
        // = 1.5. An item missing from menuMap or without a weight checks 0.0.
        val toBeChecked = menuItem?.totalWeight?.let { it * toAdd } ?: 0.0
        val errorMessage = MenuCartUIHelper.getWeightLimitErrorMessage(repository, toBeChecked)
        if (errorMessage != null) {
            // postValue delivers on the main thread later, so the toast may show after false is
            // returned.
            repository.toastLiveData.postValue(errorMessage)
            return false
        }
        if (repository.customizationHelperData.customisationPageOpenActionType != CustomisationPageOpenActionType.SELECT_ITEM) {
            val selectedItemId = repository.selectedItemLiveData.value?.id ?: ""
            // Built only when the shown item's id differs from repository.selectedItemId. It holds
            // the shown id, repository.selectedItemId and the menu id, with empty strings for
            // nulls.
            val addLinkedDishInfoModel =
                if (selectedItemId != repository.selectedItemId)
                    AddedLinkedDishInfoModel(
                        repository.selectedItemLiveData.value?.id ?: "",
                        repository.selectedItemId ?: "",
                        repository.customizationHelperData.menuId ?: ""
                    )
                else
                    null

            repository.addItemToCart(
                item,
                repository.customisationIndex,
                toAdd,
                isRepeat,
                repository.customizationHelperData,
                addLinkedDishInfoModel,
                repository.menuFilterProvider.getSelectedFilters()
            )
            // Runs only after addItemToCart has been called.
            repository.customisationCompleteListener.onComplete()
        } else {
            // Quantity falls back to 1 when the stream is empty. The value setter requires the
            // main thread.
            repository.itemSelectResultLiveData.value = CustomiseItemSelectResultModel(
                item,
                repository.quantityLiveData.value ?: 1,
                false,
                null,
                repository.customizationHelperData.uniqueSelectionRequestId
            )
        }
        return true
    }

    /**
     * Appends linked dish rows, tabs, section options and add-on recommendations after whatever
     * header and carousel rows updateCarouselAndHeader kept. Then it sets the corner radii of
     * every RadiusProvider row.
     */
    open fun buildItemSections(item: ZMenuItem) {
        repository.updateMessageInfo(item, repository.customisationMessage)
        curator.addLinkedDishData(item, rvItems, repository)
        curator.addCustomisationTabs(item, rvItems, repository)
        curator.addSectionOptionData(
            item,
            item,
            repository.customizationHelperData.customizationType,
            rvItems,
            repository,
            isCustomisable
        )
        curator.addAddOnRecommendations(
            true,
            rvItems,
            repository
        )
        // Rounded corners mark where a section card begins and ends
        rvItems.forEachIndexed { index, data ->
            if (data is RadiusProvider) {
                // SnippetHeaderType4DataV2 rows keep the radii they already have.
                if (data !is SnippetHeaderType4DataV2) {
                    val nextItem = DataUtils.getItemAtIndex(index + 1, rvItems)
                    // The top is rounded for the first row, for a section row that starts a group
                    // (grouping state null or TOP), and for any accordion row. Example:
                    // [Section(TOP), Option] gives the Section a rounded top and the Option a flat
                    // one.
                    data.topRadius = when {
                        (data is MenuCustomisationSectionData &&
                                (data.groupingState == null || data.groupingState == ModifierGroupingState.TOP)) ||
                            (index == 0 || data is MenuCustomizationGroupTemplateWithAccordianData) ->
                            MenuCartUIHelper.snippetCornerRadius.toFloat()

                        else -> 0f
                    }
                    // The bottom is rounded for the last row and for accordion rows. It is also
                    // rounded when the next row starts a new group (a section with grouping state
                    // null or TOP), is a tab strip whose first item is a tab, or is a
                    // SnippetHeaderType4DataV2 header. Together with the top rule, this closes
                    // each group card at both ends.
                    data.bottomRadius = when {
                        index == rvItems.size - 1 -> MenuCartUIHelper.snippetCornerRadius.toFloat()

                        nextItem is MenuCustomisationSectionData &&
                            (nextItem.groupingState == null || nextItem.groupingState == ModifierGroupingState.TOP) ->
                            MenuCartUIHelper.snippetCornerRadius.toFloat()

                        (nextItem is HorizontalRvData && nextItem is HorizontalListItemsData &&
                            CollectionUtils.getItemAtIndex(0, nextItem.horizontalListItems) is MenuCustomisationTabRvData) ||
                            nextItem is SnippetHeaderType4DataV2 || data is MenuCustomizationGroupTemplateWithAccordianData ->
                            MenuCartUIHelper.snippetCornerRadius.toFloat()

                        else -> 0f
                    }
                }
            }
        }
    }

    /**
     * Output follows the order of the config list, not the input list. Only properties whose id
     * matches a config entry and whose amount is non-null and non-zero are included. Example:
     * configs for 250.0 kcal "Energy" and 12.5 g "Protein" give "250.0kcal Energy • 12.5g
     * Protein". A null config, or no match, gives an empty string. A null name leaves a trailing
     * space.
     */
    fun formatNutritionText(nutritionals: ArrayList<NutritionalItemPropertiesData>): String {
        var nutritionalText = ""

        repository.menuConfig?.nutritionConfigList?.forEach { nutritionConfig ->
            nutritionals.forEach { property ->
                if ((nutritionConfig.id == property.id) && (null != property.amount)) {
                    if (property.amount != 0.0f) {
                        var propertyText = numberFormat.value.format(property.amount)
                        propertyText += nutritionConfig.unit
                        propertyText += " " + (nutritionConfig.name ?: "")
                        propertyText += separator
                        nutritionalText += propertyText
                    }
                }
            }
        }
        return nutritionalText.removeSuffix(separator)
    }

    /**
     * Walks rvItems with a ListIterator so rows can be inserted during the walk. Rows added
     * through iterator.add sit before the cursor and are not visited again. The first row never
     * gets a separator because it has no previous row.
     */
    open fun addSeparators() {
        val separatorColor = ColorData("indigo", "050")
        val spacingConfig = object : SpacingConfiguration {
            override val topSpacing: Int get() {
                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            override val bottomSpacing: Int get() {
                return Int.MIN_VALUE
            }

            override val leftSpacing: Int get() {
                return Int.MIN_VALUE
            }

            override val rightSpacing: Int get() {
                return Int.MIN_VALUE
            }
        }
        // One separator instance is created and inserted at every matching position.
        val separator =
            SnippetConfigSeparatorType("thick_v2_16", spacingConfig, separatorColor)

        val iterator = rvItems.listIterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            // Stepping back puts the cursor before the section, so previousIndex is the row above
            // it and any add lands between the two.
            if (item is MenuCustomisationSectionData && iterator.hasPrevious()) {
                iterator.previous()
                val previousItem = DataUtils.getItemAtIndex(iterator.previousIndex(), rvItems)
                when {
                    // After a nutrition info row, a section that starts a group gets a thin
                    // separator with zero side padding instead of the thick one.
                    previousItem is NutritionalInfoViewData && ((item.groupingState == null || item.groupingState == ModifierGroupingState.TOP)) -> {
                        val viewData = SeparatorItemData(R.color.sushi_indigo_050)
                        viewData.sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                        viewData.separatorType = 16
                        iterator.add(viewData)
                    }

                    // After a tab strip no separator is added. Anywhere else, only a
                    // group-starting section gets the thick separator.
                    previousItem !is HorizontalRvData ||
                        CollectionUtils.getItemAtIndex(0, previousItem.horizontalListItems) !is MenuCustomisationTabRvData -> {
                        if (item.groupingState == null || item.groupingState == ModifierGroupingState.TOP) {
                            iterator.add(separator)
                        }
                    }
                }
                // Moves past the section again, so a line separator added next lands directly
                // below it.
                iterator.next()
                // Only sections reported as collapsed get a line under them.
                if (item.isConsideredToBeCollapsed()) {
                    iterator.add(createLineSeparator(item))
                }
            }
            // Every choose-one and choose-many row is set to reverse layout on each pass.
            if (item is ChooseOneCustomisationData) {
                item.reverseLayout = true
            }
            if (item is ChooseManyCustomisationData) {
                item.reverseLayout = true
            }
        }
    }

    /**
     * Each non-null map must hold at least one entry, since elementAt(0) is read from it. The
     * parent menu id and template kind come from the first key in HashMap order, which is not
     * fixed. Clearing all three maps afterwards means each batch is reported once.
     */
    fun sendGroupAnalytics() {
        if (null != image1GroupSelections) {
            repository.trackGroupSelections(image1GroupSelections!!.keys.elementAt(0)?.zMenuItem?.parentMenuId ?: "",
                image1GroupSelections!!.keys.elementAt(0)?.group?.getGroupTemplateKind() ?: "",
                image1GroupSelections?.size ?: 0,
                image1GroupSelections?.filter { it.value == true }?.size ?: 0,
                resId
            )
        }
        if (null != template1GroupSelections) {
            repository.trackGroupSelections(template1GroupSelections!!.keys.elementAt(0)?.zMenuItem?.parentMenuId ?: "",
                template1GroupSelections!!.keys.elementAt(0)?.group?.getGroupTemplateKind() ?: "",
                template1GroupSelections?.size ?: 0,
                template1GroupSelections?.filter { it.value == true }?.size ?: 0,
                resId
            )
        }
        if (null != imageV2GroupSelections) {
            repository.trackGroupSelections(imageV2GroupSelections!!.keys.elementAt(0)?.zMenuItem?.parentMenuId ?: "",
                imageV2GroupSelections!!.keys.elementAt(0)?.group?.getGroupTemplateKind() ?: "",
                imageV2GroupSelections?.size ?: 0,
                imageV2GroupSelections?.filter { it.value == true }?.size ?: 0,
                resId
            )
        }
        this.image1GroupSelections = null
        this.imageV2GroupSelections = null
        this.template1GroupSelections = null
    }

    /** Called when the shown index changes; nothing to do on the default screen. */
    open fun onIndexChanged(index: Int) {
    }

    /**
     * Switches tabs as well as tracking. It marks repository.selectedTab visited, writes the new
     * tab id into the current item's tab config, and re-posts that same item so the rows rebuild.
     * The value setter requires the main thread.
     */
    final override fun trackEvent(tabId: String, source: String) {
        isTabSwitching = true
        repository.trackTabViewed(tabId, source)
        repository.selectedTab?.isVisited = true
        getCurrentItem()?.run {
            customisationTabsConfig?.selectedTabId = tabId
            repository.selectedItemLiveData.value = this
            repository.refreshSelectedItem()
            repository.updateTabData(this)
        }

    }

    /**
     * Reports an instruction added on the current item. The event holds the res id, the parent
     * menu id, the given screen name, the message pill count of the matching template config (0 if
     * none matches), the current item type, and the item type of the selected pill.
     */
    fun trackInstructionAdded(screenName: String) {
        val currentItem = getCurrentItem()
        val number = getCurrentItem()?.parentMenuId ?: ""
        val templateConfigs = repository.curatorModel?.menuInfo?.templateConfig
        val data = templateConfigs?.firstOrNull {
            it.groupTemplateType == MenuCartHelper.findCakeMessagePillGroup(
                repository.selectedItemLiveData.value
            )?.groupTemplateType
        }?.groupTemplateData as? MenuCustomisationGroupTemplateMessagePills
        val messagePillsCount = data?.messagePills?.size ?: 0
        val tabName = MenuCartHelper.findCakeMessagePillGroup(getCurrentItem())?.items?.firstOrNull {
            it.isSelected()
        }?.itemType

        TrackingEvent.Builder().apply {
            eventId = "O2ItemLevelInstructionAdded"
            this.screenName = resId.toString()
            itemId = number
            nitroLandingPageType = screenName
            v6TypeId = messagePillsCount.toString()
            itemType = StringUtils.getNonNullString(currentItem?.itemType)
            action = tabName
            send()
        }

    }

    final override fun getCurrentItem(): ZMenuItem? {
        return repository.selectedItemLiveData.value
    }

    /**
     * Does nothing when toAdd is 0. The action is "add" only when toAdd is 1; any other non-zero
     * value reports "remove". Box combos use a separate event id.
     */
    open fun trackRepeatButtonTapped(toBeChecked: Int, toAdd: Int) {
        if (toAdd != 0) {
            val item = repository.selectedItemLiveData.value!!
            val isCombo = MenuCartUIHelper.isBoxCombo(item)
            val restaurantId = repository.resId
            // Repeats each selected option id once per unit of its quantity, for example A×2 and
            // B×1 give ["A","A","B"]. Only items directly inside the top-level groups are walked.
            val uniqueItems = mutableListOf<String>().apply {
                item.groups.forEach { group ->
                    group.items.forEach {
                        if (it.getIsSelected()) {
                            for (x in 0 until it.quantity) {
                                this.add(it.id)
                            }
                        }
                    }
                }
            }
            val req = TrackingEvent.Builder().apply {
                screenName = restaurantId.toString()
                itemId = item.id
                nitroLandingPageType = JSONArray(uniqueItems).toString()
                v6TypeId = toBeChecked.toString()
                itemType = item.totalPrice.toString()
                action = if (toAdd == 1) "add" else "remove"
                eventId = if (isCombo) "O2BoxComboRepeatButtonTapped" else "O2RepeatButtonTapped"
            }
            Jumbo.trackEvent(req.build())
        }
    }

    final override fun toggleItemFavoriteState(state: ToggleState, itemId: String, isMarked: Boolean?) {
        repository.toggleItemFavoriteState(
            state,
            itemId,
            isMarked
        )
    }

    final override fun refresh() {
        repository.refreshData()
    }

    /**
     * Read-and-reset, so a set flag returns true at most once.
     */
    final override fun shouldConfirmShare(): Boolean {
        val confirmShare = repository.confirmShare
        repository.confirmShare = false
        return confirmShare
    }

    /**
     * Read-and-reset, so a set flag returns true at most once.
     */
    final override fun shouldShowLikeTutorial(): Boolean {
        val showLikeTutorial = repository.showLikeTutorial
        repository.showLikeTutorial = false
        return showLikeTutorial
    }

    /**
     * Null in Cart mode. Otherwise it returns the id of the tab after the selected one, but only
     * if the selected tab has a bottom button and that next tab has not been visited. Example:
     * tabs [a,b,c] with a selected gives "b" until b is visited. A selected tab that is not found,
     * or is last, gives null.
     */
    final override fun getCartTitle(): String? {
        if (repository.customizationHelperData.customizationType == CustomizationType.Cart) {
            return null
        }
        val selectedCustomisationTab = repository.selectedTab
        val tabsConfig = repository.selectedItemLiveData.value?.customisationTabsConfig

        val selectedIndex = tabsConfig?.tabs?.indexOfFirst { it.id == selectedCustomisationTab?.id } ?: -1
        val nextTab = if (selectedIndex >= 0) tabsConfig?.tabs?.getOrNull(selectedIndex + 1) else null

        val nextTabButton = selectedCustomisationTab?.bottomButton
        return if ((nextTabButton == null) || (nextTab == null) || nextTab.isVisited) null else nextTab.id
    }

    /**
     * Rebuilds rvItems for the item as the rvItemsLiveData mapping does; the separators only when
     * asked.
     */
    fun updateItem(item: ZMenuItem, shouldAddSeparators: Boolean) {
        updateCarouselAndHeader(item)
        buildItemSections(item)
        if (shouldAddSeparators) addSeparators()
    }

    /**
     * Keeps the header and carousel rows at the front of rvItems and drops everything the previous
     * build appended, so buildItemSections can append fresh rows. The description truncation flag
     * is copied from menuInfo on every call.
     */
    open fun updateCarouselAndHeader(zMenuItem: ZMenuItem) {
        val menuInfo = repository.menuInfo
        menuInfo?.let { repository.customizationHelperData.shouldTruncateDesc = it.shouldExpandCustomisationDesc }

        // Without a media header, every row is cleared and the flags are left unchanged.
        if (!repository.shouldShowMediaHeader(isCustomisable)) {
            rvItems.clear()
            return
        }
        // A first media image with a scale type forces a full reset, so the header and carousel
        // are built again.
        if ((DataUtils.getItemAtIndex(0, zMenuItem.getMedia())?.mediaData as? ImageData)?.scaleType != null) {
            rvItems.clear()
            isHeaderAdded = false
            isCarouselAdded = false
        }
        if (!isHeaderAdded && !shouldRemoveHeader) {
            addHeaderItem(repository.customizationHelperData)
            isHeaderAdded = true
        } else {
            // Once the header exists, later passes only rewrite its calorie text, and only when
            // the repository has nutrition totals.
            if (!DataUtils.isEmpty(repository.nutritionalTotals)) {
                rvItems.firstOrNull { it is MenuCustomisationHeaderData }?.run {
                    (this as MenuCustomisationHeaderData).additionalInfoData?.apply {
                        this.calorificText = TextData(
                            repository.nutritionalTotals.let {
                                formatNutritionText(
                                    it
                                )
                            },
                            null, null, null, null, null, null, null, null, null, null, null, 1
                        )
                    }
                }
            }
        }

        // A linked dish with its own image replaces the carousel unless the previous item showed the same image
        val previousMenuItem = repository.previousMenuItem
        // True only when the shown item has linked dishes, media and an image URL, zMenuItem also
        // has media and an image, and the previous item is null or has a non-empty URL that
        // differs ignoring case. Example: "a.jpg" then "b.jpg" removes the carousel; "A.JPG" then
        // "a.jpg" keeps it.
        val shouldRemoveCarousel =
            !DataUtils.isEmpty(repository.selectedItemLiveData.value?.linkedDishesInfo?.linkedDishItems) && !DataUtils.isEmpty(
                repository.selectedItemLiveData.value?.getMedia()
            ) && !repository.selectedItemLiveData.value?.getImageUrl().isNullOrEmpty()
                    && !DataUtils.isEmpty(zMenuItem.getMedia())
                    && !zMenuItem.getImageUrl().isNullOrEmpty()
                    && (previousMenuItem == null || !(previousMenuItem.getImageUrl().isNullOrEmpty() ||
                    previousMenuItem.getImageUrl().equals(zMenuItem.getImageUrl(), true)))
                    && !DataUtils.isEmpty(repository.selectedItemLiveData.value?.getMedia()) && !DataUtils.isEmpty(
                zMenuItem.getMedia()
            )
        if (shouldRemoveCarousel) {
            isCarouselAdded = false
            rvItems.indexOfFirst { it is MenuCustomisationsCarouselData }.let {
                if (it != -1) {
                    rvItems.removeAt(it)
                }
            }
        }
        if (!isCarouselAdded) {
            // A linked-dish item with no media or no image URL gets no carousel.
            val isLinkedDishWithoutImage =
                !DataUtils.isEmpty(repository.selectedItemLiveData.value?.linkedDishesInfo?.linkedDishItems) &&
                    (DataUtils.isEmpty(repository.selectedItemLiveData.value?.getMedia()) ||
                        repository.selectedItemLiveData.value?.getImageUrl().isNullOrEmpty())
            val shouldAddCarousel =
                !isLinkedDishWithoutImage && !DataUtils.isEmpty(zMenuItem.getMedia()) && !shouldRemoveHeader
            if (shouldAddCarousel) {
                addCarouselItem(zMenuItem)
                isCarouselAdded = true
            }
        }

        // Trims the list back to the leading rows. Example: header and carousel present with 12
        // rows from the last build leaves the first 2; with only one of them, 1 row is kept; with
        // neither, the list is emptied.
        if (isHeaderAdded && isCarouselAdded) {
            while (rvItems.size > 2) {
                rvItems.removeAt(rvItems.lastIndex)
            }
        } else if (isHeaderAdded || isCarouselAdded) {
            while (rvItems.size > 1) {
                rvItems.removeAt(rvItems.lastIndex)
            }
        } else {
            rvItems.clear()
        }
    }

    /**
     * Sends the dismissal event and then group analytics. sendGroupAnalytics runs even when no
     * item is selected or the tracking code throws. Exceptions while building the event are
     * logged, not rethrown.
     */
    final override fun onMenuItemToggled(item: ZMenuItem?, isCrossClicked: Boolean) {
        val value = repository.selectedItemLiveData.value
        if (value != null) {
            val restaurantId = repository.resId
            val trackedItem = item ?: value
            val trackingId = repository.initModel.trackingId
            val orderType = repository.initModel.orderType
            val customizationType = repository.customizationType
            val source = repository.customizationHelperData.source
            try {
                val allItems = MenuTrackingImpl.flattenGroupItems(trackedItem.groups)
                val displayedItems = allItems.filter { it.isDisplayed() }
                val event = TrackingEvent.Builder()
                // Checked in order: box combo first, then CD menu type, then delivery orders,
                // otherwise the "PU" event.
                event.eventId = if (MenuCartUIHelper.isBoxCombo(trackedItem)) {
                    "O2BoxComboPageDismissed"
                } else if (customizationType == CustomizationType.CDMenu) {
                    "CDNGMenuCustomizationDismissed"
                } else if (orderType == OrderType.DELIVERY) {
                    "O2MenuCustomizationDismissed"
                } else {
                    "PUMenuCustomizationDismissed"
                }
                event.screenName = restaurantId.toString()
                event.itemId = trackedItem.id
                event.nitroLandingPageType = trackedItem.menuName
                event.v6TypeId = trackedItem.dishCategoryRank.toString()
                event.itemType = StringUtils.getNonNullString(trackingId)
                event.action = source
                event.setVar(7, trackedItem.trackingMetadata)
                event.setVar(8, trackedItem.getzMenuDishRating()?.value.toString())
                event.setVar(9, MenuTrackingImpl.getSelectedCustomisationsString(trackedItem))
                event.setVar(10, MenuTrackingImpl.getDisplayedItemsString(allItems, displayedItems))
                val gson: Gson = CommonsKit.getGson()
                // The ids of displayed options are serialised as a JSON array with the shared Gson
                // instance.
                event.setVar(11, gson.toJson(displayedItems.map { it.id }.toList()))
                event.setVar(12, if (isCrossClicked) "cross" else "swipe")
                event.send()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
        sendGroupAnalytics()
    }

    /**
     * Only tracks a "tap" carrying the item id as var3, and changes no state. If no tracking
     * provider is set, nothing happens.
     */
    final override fun setButtonData(buttonData: ButtonData?) {
        val payload = linkedMapOf(
            "var3" to repository.customizationHelperData.itemId
        )
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(buttonData, "tap", payload)
    }

    /**
     * The adapter position of a row to rebind, posted by onPositionChanged.
     */
    val itemChangedEvent = MutableLiveData<Int>()

    override fun onPositionChanged(adapterPosition: Int) {
        itemChangedEvent.value = adapterPosition
    }

    /**
     * Kept on the repository so the next header built from it opens in the same state.
     */
    final override fun setAdditionalInfoExpanded(isExpanded: Boolean) {
        repository.isAdditionalInfoExpanded = isExpanded
    }

    /**
     * Title falls back to an empty string. The image is the first media entry of type "image". The
     * favourite is marked when bookmarkId is non-empty. The nutrition line is included only when
     * the repository allows a description in the header.
     */
    final override fun getSmallHeaderData(): MenuCustomisationSmallHeaderData {
        val title = getCurrentItem()?.getName() ?: ""
        val customizationHelperData = repository.customizationHelperData
        val image = getCurrentItem()?.getMedia()?.firstOrNull { it.type == "image" }?.mediaData as? ImageData
        val favouriteId = repository.bookmarkId
        val toggleState = if (favouriteId.isNullOrEmpty()) ToggleState.STATE_UNMARKED else ToggleState.STATE_MARKED
        val primarySocialButton = repository.getLikeButtonData()
        val secondarySocialButton = repository.getShareButtonData()
        val nutritionalValue =
            if (repository.shouldShowDescriptionInCustomizationHeader()) repository.nutritionalTotals.let {
                formatNutritionText(
                    it
                )
            } else null
        return MenuCustomisationSmallHeaderData(
            title,
            customizationHelperData,
            image,
            toggleState,
            primarySocialButton,
            secondarySocialButton,
            nutritionalValue
        )
    }

    companion object {
        @JvmStatic
        fun createLineSeparator(item1: MenuCustomisationSectionData): SnippetConfigSeparatorType {
            val separatorColor = ColorData("indigo", "100")
            val spacingConfiguration = object : SpacingConfiguration {
                override val topSpacing: Int get() {
                    // Read each time the spacing is requested, so it follows the section's current
                    // state. A group-starting section with a non-blank first subtitle gets base
                    // spacing; any other section gets micro spacing.
                    val shouldAddMoreSpacing =
                        (item1.groupingState == null || item1.groupingState == ModifierGroupingState.TOP) && !item1.subtitle1?.text.isNullOrBlank()
                    return ResourceUtils.getDimensionPixelOffset(
                        if (shouldAddMoreSpacing) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_micro
                    )
                }

                override val bottomSpacing: Int get() {
                    return 0
                }

                override val leftSpacing: Int get() {
                    return 0
                }

                override val rightSpacing: Int get() {
                    return 0
                }
            }
            return SnippetConfigSeparatorType(
                "line",
                spacingConfiguration,
                separatorColor
            )
        }
    }

    /**
     * Builds a new base MenuCustomisationViewModel for whatever class is requested, using the
     * given repository and curator.
     */
    class Factory(
        val repo: MenuCustomisationRepository,
        val curator: CustomizationDataCurator
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuCustomisationViewModel(repo, curator) as T
        }
    }
}
