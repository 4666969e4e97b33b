/*
 * Runs a RecyclerView screen for an unlock flow. It receives repository callbacks and turns them
 * into overlay changes, loading flags and rebuilt adapter lists. It also forwards taps from
 * buttons, snippets and action items to the UnlockInteraction host. At construction the init block
 * registers this object as repository.callbacks and picks a loading path from the repository's
 * arguments bundle. After that, repository state (isPreUnlock, unlockPageData, unlockedPageData)
 * decides which page data each handler reads and which tracking events it sends. The loading,
 * action-enabled and request-callback flags are plain fields, and each change is paired with a
 * notifyPropertyChanged call so that bound views read the new value.
 */
package com.application.zomato.red.nitro.unlockflow.viewModel

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.red.nitro.unlockflow.RedUnlockRepository
import com.application.zomato.red.nitro.unlockflow.UnlockItemsBuilder
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockItemDecoration
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.buttons.viewHolder.ButtonActionListener
import com.zomato.ui.android.buttons.viewHolder.ButtonViewData
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15

/**
 * Implements many listener interfaces so that one object can take every event the adapter's views
 * raise, because createAdapter passes this to the adapter.
 */
class UnlockFlowViewModel2(
    val repository: RedUnlockRepository,
    val interaction: UnlockInteraction
) :
    NitroOverlayRecyclerViewViewModel<UnlockFlowAdapter>(),
    RedUnlockRepository.UnlockViewCallbacks,
    RecyclerViewListener,
    WideButton.WideButtonListener,
    GoldCardViewModel.GoldCardListener,
    GoldRenewalViewModel.GoldRenewalListener,
    ActionButtonViewModel.ActionButtonListener,
    ButtonActionListener,
    ZImageTextSnippetType15.SnippetClickListener,
    UnlockFlowListener {

    /**
     * Built from the same repository the view model uses, so each call to getUnlockItems reflects
     * whatever page data the repository holds at that moment.
     */
    val itemsBuilder = UnlockItemsBuilder(repository)

    /**
     * Set once the item decoration is added, so later attachRecyclerView calls do not stack a
     * second decoration on the same list.
     */
    var hasAddedDecoration = false
    /**
     * Holds the last tapped unlock button so onUnlockCancelled can reset its state and redraw its
     * row; it stays null until a button is tapped.
     */
    var unlockButton: ButtonViewData? = null

    /**
     * Read by bindings; each assignment in this class is followed by notifyPropertyChanged(522).
     */
    var showRequestCallback = false
    /**
     * isPageLoading and actionEnabled always move in opposite directions: startLoading sets
     * true/false and resetLoadingState or onRequestCallbackSubmitted sets false/true.
     */
    var isPageLoading = false
    var actionEnabled = true

    /**
     * Host side of the flow; the view model never touches views directly and calls through this
     * interface for navigation, sharing, loaders and callbacks.
     */
    interface UnlockInteraction {
        fun onUnlockSuccess()
        fun onUnlockComplete()
        fun onCancel()
        fun onContinue()
        fun copyCode(code: String)
        fun shareCode(shareText: String)
        fun getSelectedIndex(): Int
        fun openDeeplink(deeplink: String)
        fun showHelpNotes(title: String, notes: ArrayList<String>)
        fun trackSnippetClick(actionData: ActionItemData)
        fun onChatRequested()
        fun submitCallback(name: String, phone: String)
        fun requestCallbackWithDetails(name: String, countryCode: String, countryId: String)
        fun getRootView(): View
        fun hideLoader()
        fun onUnlockButtonTapped(selectedIndex: Int)
        fun getCartItemCount(): Int
        fun getBottomSheetView(): View?
    }

    /**
     * Mutates the shared overlayData in place and then hands it back through setOverlayData, so
     * the overlay fields change before the setter sees them.
     */
    override fun showNetworkError() {
        with(overlayData) {
            overlayType = 1
            ncvType = 1
            // The refresh listener is reattached on every call; tapping it asks the repository to
            // retry.
            setNcvRefreshClickListener { repository.retry() }
        }
        setOverlayData(overlayData)
    }

    /**
     * Changes only the overlay type and keeps whatever refresh listener an earlier error
     * installed.
     */
    override fun showErrorOverlay() {
        with(overlayData) {
            overlayType = 2
        }
        setOverlayData(overlayData)
    }

    /**
     * Notifies the host first, then resets the remembered button's state and redraws only that
     * row.
     */
    override fun onUnlockCancelled() {
        interaction.onCancel()
        unlockButton?.state = 0
        unlockButton?.let {
            // The button may no longer be in the list, for example after replaceItems, so a -1
            // index skips notifyItemChanged rather than redrawing a wrong row.
            indexOfItem(it).let { index ->
                if (index >= 0) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
        interaction.hideLoader()
    }

    /**
     * The host hears success and then completion, in that order, before the list is rebuilt from
     * itemsBuilder; the unlockedPageData argument itself is not read here.
     */
    override fun onUnlockSuccess(unlockedPageData: UnlockedPageData) {
        interaction.onUnlockSuccess()
        interaction.onUnlockComplete()
        adapter.replaceItems(itemsBuilder.getUnlockItems())
    }

    override fun showNcvError() {
        with(overlayData) {
            overlayType = 1
            ncvType = 1
            setNcvRefreshClickListener { repository.retry() }
        }
        setOverlayData(overlayData)
    }

    /**
     * Raises several property notifications before touching the overlay so that bound views
     * re-read their values.
     */
    override fun hideOverlay() {
        notifyPropertyChanged(410)
        notifyPropertyChanged(404)
        notifyPropertyChanged(409)
        notifyPropertyChanged(408)
        // setOverlayData is skipped when the overlay type is already 0, so a second hideOverlay
        // only refreshes bindings and items.
        if (overlayData.overlayType != 0) {
            with(overlayData) {
                overlayType = 0
            }
            setOverlayData(overlayData)
        }
        notifyPropertyChanged(453)
        adapter.replaceItems(itemsBuilder.getUnlockItems())
    }

    /**
     * Same refresh as the end of hideOverlay, but it leaves the overlay untouched.
     */
    override fun refreshPage() {
        notifyPropertyChanged(453)
        adapter.replaceItems(itemsBuilder.getUnlockItems())
    }

    /**
     * Tracking runs in two independent steps: the host always gets a non-null click action, while
     * the tracker call runs only for deeplink actions.
     */
    override fun onSnippetClicked(imageTextSnippetDataType15: ImageTextSnippetDataType15) {
        imageTextSnippetDataType15
            ?.clickAction
            ?.let(interaction::trackSnippetClick)

        // The plain let passes a null actionData through, the safe cast also gives null for any
        // non-deeplink action, and the following ?.let then skips tracking in both cases.
        imageTextSnippetDataType15
            ?.clickAction
            ?.actionData
            .let { actionData ->
                actionData as? DeeplinkActionData
            }
            ?.let { deeplinkActionData ->
                TrackerHelper.trackTextImageSnippetTap(
                    imageTextSnippetDataType15?.titleData?.text ?: "",
                    imageTextSnippetDataType15?.subtitleData1?.text ?: "",
                    deeplinkActionData.url
                )
            }
    }

    override fun isLoading(): Boolean = isPageLoading

    override fun isActionEnabled(): Boolean = actionEnabled

    /**
     * Linear scan using equals, returning the first match; for items [header, card, button] and
     * item button the result is 2, and for an absent item it is -1.
     */
    fun indexOfItem(item: RecyclerItemData): Int {
        adapter.items.forEachIndexed { index, recyclerItemData ->
            if (recyclerItemData == item) {
                return index
            }
        }

        return -1
    }

    /**
     * Undoes startLoading and also hides the request-callback prompt and the host loader, so a
     * failed or finished request leaves no prompt open.
     */
    override fun resetLoadingState() {
        isPageLoading = false
        notifyPropertyChanged(517)
        actionEnabled = true
        notifyPropertyChanged(516)
        showRequestCallback = false
        notifyPropertyChanged(522)
        interaction.hideLoader()
    }

    override fun startLoading() {
        isPageLoading = true
        notifyPropertyChanged(517)
        actionEnabled = false
        notifyPropertyChanged(516)
    }

    /**
     * Index 0 retries loading, index 1 logs a tap and opens a deeplink, and any other index does
     * nothing.
     */
    override fun onButtonSelected(index: Int) {
        when (index) {
            0 -> {
                repository.retry()
            }
            1 -> {
                Jumbo.trackEvent(
                    "see_gold_restaurants",
                    "red_preunlock_page",
                    "button",
                    "",
                    "button_tap"
                )
                // Outside the pre-unlock state, or when the pre-unlock page has no deeplink, the
                // host is still called with an empty string.
                val deeplink = if (repository.isPreUnlock &&
                    !TextUtils.isEmpty(repository.unlockPageData?.deeplink)
                ) {
                    // The !! cannot fail here because the isEmpty check above returns true for a
                    // null deeplink, including when unlockPageData is null.
                    repository.unlockPageData!!.deeplink
                } else {
                    ""
                }
                interaction.openDeeplink(deeplink)
            }
        }
    }

    override fun getCloseLabel(): String {
        return ResourceUtils.getString(R.string.close)
    }

    override fun openDeeplinkFromSnippet(deeplink: String) {
        interaction.openDeeplink(deeplink)
    }

    /**
     * Marks the button's state before anything else, so the row redrawn at the end shows the new
     * state, and remembers it for a possible cancel.
     */
    override fun onUnlockButtonClicked(button: ButtonViewData) {
        button.state = 4
        unlockButton = button
        // Two separate tracking events are sent, a Jumbo EventRecord and a CleverTap event, both
        // before the host is told about the tap.
        val unlockTappedEvent = EventRecord.EventRecordBuilder()
        unlockTappedEvent.eventName = "GoldUnlockFlowUnlockButtonTapped"
        unlockTappedEvent.var2 = "GoldUnlockFlow"
        unlockTappedEvent.var4 = repository.getRestaurantId().toString()
        unlockTappedEvent.var5 = repository.getSourcePage()
        unlockTappedEvent.send()

        val cleverTapEvent = TrackerHelper.createCleverTapEvent("Gold_Unlock_Tapped")
        cleverTapEvent.putProperty(repository.getRestaurantId(), "Res_ID")
        cleverTapEvent.putProperty(repository.getPageTitle(), "Title")
        cleverTapEvent.putProperty(repository.getPageTitle(), "Text")
        cleverTapEvent.putProperty(ZUtil.isUserLoggedIn(), "User_Logged_In")
        cleverTapEvent.putProperty("GoldUnlockFlow", "Page")
        cleverTapEvent.putProperty(LocationHelper.getPlace()?.placeId, "Place_ID")
        cleverTapEvent.putProperty(LocationHelper.getPlace()?.placeName, "Place_Name")
        cleverTapEvent.putProperty(repository.getRestaurantName(), "Restaurant_Name")

        // Unlocked page data takes precedence over the pre-unlock page data
        val unlockedRestaurant = repository.unlockedPageData?.restaurantCompact
        // Example: after an unlock, the unlocked restaurant is used; before it, the pre-unlock
        // page's restaurant is used; if neither exists, rating and delivery fall back to an empty
        // string and false.
        val restaurantCompact =
            unlockedRestaurant
                ?: repository.unlockPageData?.restaurantCompact

        cleverTapEvent.putProperty(
            if (restaurantCompact != null) restaurantCompact.redRatingText else "",
            "Rating"
        )
        cleverTapEvent.putProperty(repository.getCuisines(), "Cuisines")
        // Cost for two comes only from the unlocked restaurant when one exists, with empty text
        // mapped to ""; otherwise the pre-unlock restaurant's value is passed as is, and "" is
        // used when there is no restaurant.
        cleverTapEvent.putProperty(
            when {
                unlockedRestaurant != null ->
                    if (!TextUtils.isEmpty(unlockedRestaurant.averageCostOfTwo)) {
                        unlockedRestaurant.averageCostOfTwo
                    } else {
                        ""
                    }
                restaurantCompact != null -> restaurantCompact.averageCostOfTwo
                else -> ""
            },
            "cft"
        )
        val isDeliveringNow: Boolean =
            if (restaurantCompact != null) restaurantCompact.isDeliveringNow else false
        cleverTapEvent.putProperty(isDeliveringNow, "Open_Now")

        CleverTapHelper.sendEvent(cleverTapEvent)

        // onUnlockButtonTapped is called even when the index is -1, so the host must handle a
        // button that is not in the list.
        indexOfItem(button).let { index ->
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
            interaction.onUnlockButtonTapped(index)
        }
    }

    override fun onContinueClicked() {
        interaction.onContinue()
    }

    /**
     * Hides the callback prompt before opening chat; the page label in the event depends only on
     * isPreUnlock.
     */
    override fun onChatClicked() {
        showRequestCallback = false
        notifyPropertyChanged(522)

        if (repository.isPreUnlock) {
            Jumbo.trackEvent(
                "zomato_red_chat_tapped",
                "red_preunlock_page",
                "button",
                "",
                "button_tap"
            )
        } else {
            Jumbo.trackEvent(
                "zomato_red_chat_tapped",
                "red_unlocked_page",
                "button",
                "",
                "button_tap"
            )
        }
        interaction.onChatRequested()
    }

    /**
     * The branches are checked in order: any non-empty actionKey opens it as a deeplink whatever
     * the type, then "notes", then "chat"; other types are ignored.
     */
    override fun onActionButtonClicked(
        actionKey: String?,
        type: String,
        clickItemId: String?,
        actionItemData: ActionItemData?
    ) {
        when {
            !actionKey.isNullOrEmpty() -> {
                interaction.openDeeplink(actionKey)
            }
            type == "notes" -> {
                // The pre-unlock page's notes win whenever that data exists, whatever isPreUnlock
                // is; the dialog title is clickItemId, or the type when that is null.
                val helpData = if (repository.unlockPageData != null) {
                    repository.unlockPageData?.helpTextList
                } else {
                    repository.unlockedPageData?.helpTextList
                }
                interaction.showHelpNotes(clickItemId ?: type, helpData!!)
            }
            // Logs the tap with the pre-unlock or post-unlock event, then either shows the
            // request-callback prompt or goes straight to chat.
            type == "chat" -> {
                if (repository.isPreUnlock) {
                    Jumbo.trackEvent(
                        "gold_chat_coaster_tapped",
                        "red_preunlock_page",
                        "button",
                        "",
                        "button_tap"
                    )
                    val chatClickEvent = EventRecord.EventRecordBuilder()
                    chatClickEvent.eventName = "GoldUnlockFlowPreUnlockChatClick"
                    chatClickEvent.var2 = "GoldUnlockFlow"
                    chatClickEvent.var4 = repository.getRestaurantId().toString()
                    chatClickEvent.send()
                } else {
                    Jumbo.trackEvent(
                        "gold_chat_coaster_tapped",
                        "red_unlocked_page",
                        "button",
                        "",
                        "button_tap"
                    )
                    val chatClickEvent = EventRecord.EventRecordBuilder()
                    chatClickEvent.eventName = "GoldUnlockFlowPostUnlockChatClick"
                    chatClickEvent.var2 = "GoldUnlockFlow"
                    chatClickEvent.var4 = repository.getRestaurantId().toString()
                    chatClickEvent.var5 = repository.getSourcePage()
                    chatClickEvent.send()
                }

                // Uses the page data that matches isPreUnlock; missing data or a null flag counts
                // as false, which leads straight to chat.
                if (if (repository.isPreUnlock) {
                        repository.unlockPageData?.isShowRequestCallback == true
                    } else {
                        repository.unlockedPageData?.isShowRequestCallback == true
                    }
                ) {
                    showRequestCallback = true
                    notifyPropertyChanged(522)
                } else {
                    if (repository.isPreUnlock) {
                        Jumbo.trackEvent(
                            "zomato_red_chat_tapped",
                            "red_preunlock_page",
                            "button",
                            "",
                            "button_tap"
                        )
                    } else {
                        Jumbo.trackEvent(
                            "zomato_red_chat_tapped",
                            "red_unlocked_page",
                            "button",
                            "",
                            "button_tap"
                        )
                    }
                    // Direct chat also logs the same chat event that onChatClicked sends, because
                    // the prompt step is skipped.
                    interaction.onChatRequested()
                }
            }
        }
    }

    /**
     * Logs the request first, then takes one of two paths: a phone number already known from the
     * page is submitted through the repository, otherwise the host collects details.
     */
    override fun requestCallback() {
        val requestCallbackEvent = EventRecord.EventRecordBuilder()
        requestCallbackEvent.eventName = "RedRequestCallback"
        requestCallbackEvent.var1 = "android"
        requestCallbackEvent.var2 = BasePreferencesManager.getString("app_id", "")
        requestCallbackEvent.var3 = PreferencesManager.getUserId().toString()
        requestCallbackEvent.var4 = repository.getRestaurantId().toString()
        requestCallbackEvent.var5 = if (repository.isPreUnlock) "pre_unlock" else "post_unlock"
        Jumbo.sendEvent(requestCallbackEvent.build())
        // The comparison with true turns a null flag or missing page data into false, so only an
        // explicit true takes the phone path.
        val shouldSubmitWithPhoneNumber =
            if (if (repository.isPreUnlock) {
                    repository.unlockPageData?.isHasPhoneNumber
                } else {
                    repository.unlockedPageData?.isHasPhoneNumber
                } == true
            ) {
                true
            } else {
                false
            }
        if (shouldSubmitWithPhoneNumber) {
            // Each user field is taken from the page data matching isPreUnlock and falls back to
            // "" when userData or the field is empty; for example, pre-unlock userData with phone
            // "" yields "".
            val userPhone = if (repository.isPreUnlock &&
                repository.unlockPageData!!.userData != null &&
                !TextUtils.isEmpty(repository.unlockPageData!!.userData.phone)
            ) {
                repository.unlockPageData!!.userData.phone
            } else if (!repository.isPreUnlock &&
                repository.unlockedPageData!!.userData !=
                null &&
                !TextUtils.isEmpty(repository.unlockedPageData!!.userData.phone)
            ) {
                repository.unlockedPageData!!.userData.phone
            } else {
                ""
            }

            repository.submitCallbackPhone(userPhone)
            // Returns so the phone path never reaches the host's details form.
            return
        } else {
            // Name, country code and country id are resolved separately, so any mix of empty and
            // filled fields is passed on as is.
            val userName = if (repository.isPreUnlock &&
                repository.unlockPageData!!.userData != null &&
                !TextUtils.isEmpty(repository.unlockPageData!!.userData.name)
            ) {
                repository.unlockPageData!!.userData.name
            } else if (!repository.isPreUnlock &&
                repository.unlockedPageData!!.userData !=
                null &&
                !TextUtils.isEmpty(repository.unlockedPageData!!.userData.name)
            ) {
                repository.unlockedPageData!!.userData.name
            } else {
                ""
            }

            val countryCode = if (repository.isPreUnlock &&
                repository.unlockPageData!!.userData != null &&
                !TextUtils.isEmpty(repository.unlockPageData!!.userData.countryCode)
            ) {
                repository.unlockPageData!!.userData.countryCode
            } else if (!repository.isPreUnlock &&
                repository.unlockedPageData!!.userData !=
                null &&
                !TextUtils.isEmpty(repository.unlockedPageData!!.userData.countryCode)
            ) {
                repository.unlockedPageData!!.userData.countryCode
            } else {
                ""
            }

            val countryId = if (repository.isPreUnlock &&
                repository.unlockPageData!!.userData != null &&
                !TextUtils.isEmpty(repository.unlockPageData!!.userData.countryId)
            ) {
                repository.unlockPageData!!.userData.countryId
            } else if (!repository.isPreUnlock &&
                repository.unlockedPageData!!.userData !=
                null &&
                !TextUtils.isEmpty(repository.unlockedPageData!!.userData.countryId)
            ) {
                repository.unlockedPageData!!.userData.countryId
            } else {
                ""
            }

            interaction.requestCallbackWithDetails(userName, countryCode, countryId)
        }
    }

    override fun hideChatCallback() {
        showRequestCallback = false
        notifyPropertyChanged(522)
    }

    /**
     * Clears loading, re-enables actions and hides the prompt before the null checks, so a
     * cancelled submission still restores the page.
     */
    override fun onRequestCallbackSubmitted(name: String?, phone: String?) {
        isPageLoading = false
        notifyPropertyChanged(517)
        actionEnabled = true
        notifyPropertyChanged(516)
        showRequestCallback = false
        notifyPropertyChanged(522)
        // The host submits only when both name and phone are present; either being null ends here
        // after the reset.
        if (name == null) return
        if (phone == null) return
        interaction.submitCallback(name, phone)
    }

    override fun getHelpLabel(): String {
        return ResourceUtils.getString(R.string.app_help)
    }

    override fun getChatLabel(): String {
        return ResourceUtils.getString(R.string.app_chat_with_zomato_support)
    }

    override fun getRequestCallbackLabel(): String {
        return ResourceUtils.getString(R.string.app_request_a_callback)
    }

    override fun copyCode(code: String) {
        interaction.copyCode(code)
    }

    /**
     * Logs the share before handing the text to the host, so the event is recorded even if sharing
     * is abandoned.
     */
    override fun shareCode(shareText: String) {
        val shareEvent = EventRecord.EventRecordBuilder()
        shareEvent.eventName = "RedShareCode"
        Jumbo.sendEvent(shareEvent.build())
        interaction.shareCode(shareText)
    }

    override fun openDeeplink(deeplink: String) {
        interaction.openDeeplink(deeplink)
    }

    /**
     * Passing this lets the adapter's view holders call back into the listener methods above.
     */
    override fun createAdapter(): UnlockFlowAdapter {
        return UnlockFlowAdapter(this)
    }

    /**
     * The base class attaches the view first; the decoration is added only on the first attach.
     */
    override fun attachRecyclerView(mRecyclerView: RecyclerView) {
        super.attachRecyclerView(mRecyclerView)
        if (!hasAddedDecoration) {
            mRecyclerView.addItemDecoration(GoldUnlockItemDecoration())
            hasAddedDecoration = true
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Runs after the property initializers above, so itemsBuilder and the flags exist when
     * refreshPage is called below. callbacks is set first so every repository call below reports
     * back here.
     */
    init {
        repository.callbacks = this
        repository.arguments?.let { data ->
            repository.redData = data.getSerializable("red_data") as RedData?
            repository.unlockedPageData = data.getSerializable("unlocked_page_data")
                    as UnlockedPageData?
            repository.visitId = data.getInt("visit_id", 0)
            // -1 marks a missing city or restaurant id and 0 marks a missing visit id; these
            // sentinels drive the branch below.
            repository.cityId = data.getInt("cityId", -1)
            repository.resId = data.getInt("resID", -1)

            val isRedDataNotNull = repository.redData != null
            val isUnlockPageDataNotNull = repository.unlockedPageData != null
            val isVisitLoaded = repository.visitId != 0
            val isCityIdLoaded = repository.cityId != -1

            // The first matching source wins: red data, then unlocked page data, then visit id,
            // then city and restaurant ids. For example, a bundle with red_data and visit_id 5
            // takes the red data path and ignores the visit. With no source, the page is only
            // refreshed.
            when {
                isRedDataNotNull -> {
                    repository.setupRedData()
                    repository.fetchPageData()
                    repository.callbacks?.refreshPage()
                }
                isUnlockPageDataNotNull -> {
                    // Unlocked page data means the flow starts after unlock, so the pre-unlock
                    // flag is cleared before the refresh.
                    repository.isPreUnlock = false
                    repository.callbacks?.refreshPage()
                }
                isVisitLoaded -> {
                    // A visit id also marks the flow as post-unlock before loading starts.
                    repository.isPreUnlock = false
                    repository.loadByVisitId()
                }
                // Both ids are needed, so a city id alone falls through to a plain refresh.
                isCityIdLoaded && repository.resId != -1 -> {
                    repository.loadByCity()
                    repository.fetchPageData()
                }
                else -> repository.callbacks?.refreshPage()
            }
        }
    }
}
