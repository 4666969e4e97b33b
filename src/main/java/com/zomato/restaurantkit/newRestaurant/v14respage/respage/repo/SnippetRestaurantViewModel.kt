/*
 * Drives the restaurant page list. The repository loads the page and reports back through a
 * SnippetRepositoryListener built around this view model. curateDataForRendering and curateSection
 * flatten each section's single and multiple items into renderList, and that list is handed to
 * viewModelInteraction.setItems. Bound state such as the loading, error and header values calls
 * notifyChange on every set. One-shot actions such as login and bookmark toggles go out through
 * the event LiveData. The host activity is reached only through a weak reference, so its callbacks
 * are skipped once it is gone.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.home.BookmarkRepository
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantNavigationData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantListInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotosViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import java.lang.ref.WeakReference

/**
 * View model of the restaurant page: owns the page repository, turns its sections into list items
 * for [viewModelInteraction] and sends one-shot page events through [event].
 */
class SnippetRestaurantViewModel(
    val context: Context,
    val viewModelInteraction: RestaurantListInteraction,
    private val interactionRef: WeakReference<out Interaction>?,
    val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider?,
    private val bundle: Bundle,
    resMenuSharedModel: ResMenuSharedModel
) : ViewModel(), com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider {

    /**
     * What the hosting activity does for the page.
     */
    interface Interaction {
        fun onTextButtonSnippetType5Clicked(data: ActionItemData?)
        fun navigateTo(data: RestaurantNavigationData?)
        fun getCurrentFragment(): Fragment?
        fun onListButtonClicked(list: List<UniversalRvData>, data: ButtonData?)
        fun onPageActionClicked(actionItemData: ActionItemData)
        fun onTagsUpdated(list: List<String>?)
        fun onFiltersUpdated(list: List<String>?)
        fun onCategoriesUpdated(list: List<String>?)
        fun provideMetaData(): RestaurantMetaData?
        fun onSourceClicked(source: String)
        fun openBottomSheet(bottomSheetType: BottomSheetType)
        fun handleActionItem(actionItemData: ActionItemData)
        fun openSeeAllPage(items: List<UniversalRvData>, pageType: String?, pageTitle: String)
        fun onButtonClicked(data: ActionItemData)
        fun onItemClicked(t: ActionItemData)
        fun onActionClicked(data: ActionItemData)
        fun onSnippetClicked(data: ActionItemData)
        fun onCardClicked(data: ActionItemData)
        fun onDataLoaded()
        fun getNavigator(): RestaurantPageCallbacks
        fun getViewModel(): SnippetRestaurantViewModel?
        fun getResId(): Int?
        fun getRestaurantRepo(): RestaurantPageRepository?
        fun onV2RestaurantCardType4Clicked(item: V2RestaurantCardDataType4?)
        fun getPageInteraction(): RestaurantPageInteraction?
        fun setBottomContainerVisibility(visibility: Int)
        fun onPageRefreshed()
        fun onHeaderRefreshed()
    }

    /**
     * One-shot events the page observes through event: OpenLogin asks for the login screen, and
     * ToggleUpdate reports a bookmark toggle.
     */
    sealed class PageEvent {
        object OpenLogin : PageEvent()
        /**
         * Carries the toggle's id, state and type as they stood when posted, together with the
         * toggle data itself.
         */
        class ToggleUpdate(
            val toggleId: String?,
            val toggleState: Boolean,
            val toggleType: String?,
            val toggleData: ToggleButtonData?
        ) : PageEvent()
    }

    /**
     * The bundle is passed to the constructor and also assigned as the payload, so the repository
     * sees the page arguments both ways.
     */
    val repository: RestaurantPageRepository = RestaurantPageRepository(bundle, resMenuSharedModel).apply { payload = bundle }

    val restaurantRepo: RestaurantPageRepository
        get() = repository

    val restaurantFromRepo: NewRestaurant?
        get() = repository.restaurant

    /**
     * Bundle.getInt returns 0 when "res_id" is absent.
     */
    val restaurantId: Int = bundle.getInt("res_id")

    /**
     * One list that is rebuilt in place. curateDataForRendering clears and refills it,
     * handleRecuration appends to it, and refreshData empties it before reloading.
     */
    val renderList: ArrayList<UniversalRvData> = ArrayList()

    val carouselViewModel: RestaurantPhotosViewModel = RestaurantPhotosViewModel(null)

    private val _event = SingleLiveEvent<PageEvent>()
    val event: LiveData<PageEvent> = _event

    /**
     * Null once the host behind the weak reference has been collected, or when no reference was
     * given.
     */
    val activityUIListener: RestaurantPageInteraction?
        get() = interactionRef?.get()?.getPageInteraction()

    // 1 shows the retry state, 0 the no-network state, as NoContentView reads them.
    val ncvErrorType: Int
        get() = if (NetworkUtils.isNetworkAvailable()) 1 else 0

    var smoothScrolling = false

    /**
     * Read by curateSection. While it is false, the RES_OTHER_INFO section renders only its first
     * item.
     */
    private var moreInfoExpanded = false

    var restaurantName: String? = null
        set(value) {
            field = value
            notifyChange()
        }

    var restaurantFullDataLoaded = false
        set(value) {
            field = value
            notifyChange()
        }

    var errorStateEnabled = false
        set(value) {
            field = value
            notifyChange()
        }

    var loadingStateEnabled = false
        set(value) {
            field = value
            notifyChange()
        }

    var headerCoverAlpha = 0f
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Starts at the status bar height; later sets notify bound views like the other observable
     * fields.
     */
    var height: Int = ViewUtils.getStatusBarHeight()
        set(value) {
            field = value
            notifyChange()
        }

    init {
        // The same listener object serves as both listener and initModel. onDestroy clears only
        // listener.
        repository.listener = SnippetRepositoryListener(this).also { repository.initModel = it }
    }

    fun getData() {
        // Unlike refreshData, this keeps whatever renderList already holds.
        repository.loadRestaurantPage()
    }

    fun refreshData() {
        renderList.clear()
        repository.loadRestaurantPage()
    }

    fun populateDataFromBundle() {
        // Sets the name through its setter, so a missing "res_name" stores null and still calls
        // notifyChange.
        restaurantName = bundle.getString("res_name")
    }

    /**
     * Fills [list] with the items of every section, in section order.
     */
    fun curateDataForRendering(restaurant: NewRestaurant, list: ArrayList<UniversalRvData>) {
        // The list is cleared first, so a restaurant with null sections leaves it empty.
        list.clear()
        restaurant.sections?.forEach { list.addAll(curateSection(it)) }
    }

    /**
     * Ad sections arrive after the page: their items are appended and the list is set again.
     */
    fun handleRecuration(sections: List<RestaurantSectionModel>?) {
        // Appends without clearing, so calling this twice with the same sections shows their items
        // twice.
        sections?.forEach { renderList.addAll(curateSection(it)) }
        viewModelInteraction.setItems(renderList)
    }

    fun getSeeAllItemsBasedOnType(type: String): List<UniversalRvData>? {
        // Null when no page is loaded or no section has this type. A collapsed RES_OTHER_INFO
        // section yields just one item here too.
        return restaurantFromRepo?.findSection(type)?.let { curateSection(it) }
    }

    fun expandCollapseMoreInfoSection() {
        // Flips the flag and then rebuilds the whole list from the loaded restaurant, so any items
        // appended by handleRecuration are dropped. With no restaurant loaded, only the flag
        // changes.
        moreInfoExpanded = !moreInfoExpanded
        restaurantFromRepo?.let {
            curateDataForRendering(it, renderList)
            viewModelInteraction.setItems(renderList)
        }
    }

    fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String) {
        // A null toggle does nothing, not even post an event.
        data ?: return
        // The repository is told about the toggle before the event is posted, and the event
        // carries the toggle's state at that point.
        BookmarkRepository.toggleBookmark(data, sourceId, null, null)
        // postValue hands the event to observers on the main thread later, so this is safe to call
        // from any thread.
        _event.postValue(PageEvent.ToggleUpdate(data.id, data.isSelected, data.toggleType, data))
    }

    fun openLoginActivity() {
        _event.postValue(PageEvent.OpenLogin)
    }

    /** A tapped snippet's action goes to the page's handler. */
    override fun onSnippetClicked(data: com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12) {
        // Nothing happens when the snippet has no click action or the host is gone.
        data.clickAction?.let { interactionRef?.get()?.onSnippetClicked(it) }
    }

    override fun onDestroy() {
        // Dropping the listener keeps late repository callbacks from reaching a destroyed page.
        repository.listener = null
    }

    private fun curateSection(section: RestaurantSectionModel): List<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        section.sectionItems?.forEach {
            // Only items that are UniversalRvData are kept. Other section item classes, and data
            // of other types, are skipped. For example, a multiple item holding three rows of
            // which one is not a UniversalRvData adds two.
            when (it) {
                is RestaurantSectionSingleItemData<*> -> (it.data as? UniversalRvData)?.let { item -> items.add(item) }
                is RestaurantSectionMultipleItemData<*> -> it.data?.filterIsInstance<UniversalRvData>()?.let { list -> items.addAll(list) }
            }
        }
        // The "more info" section shows only its first item until it is expanded.
        return if (section.sectionType == "RES_OTHER_INFO" && !moreInfoExpanded) items.take(1) else items
    }
}
