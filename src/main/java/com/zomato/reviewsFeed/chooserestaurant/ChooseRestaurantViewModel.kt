/*
 * Drives a restaurant picker list. On creation it loads default suggestions through
 * ChooseRestaurantDataManager, and the search field's text watcher switches between those
 * suggestions and a search request as the query changes. Two listener objects carry results back,
 * one for default suggestions and one for search; each updates the loading and empty flags and the
 * adapter, then signals data binding by numeric property id. onDestroy sets isDestroyed, which
 * every listener callback checks first, so results arriving after that change nothing.
 */
package com.zomato.reviewsFeed.chooserestaurant

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The scroll listener reads listener as ChooseRestaurantActivity.ChooseRestaurantActivityHost to
 * reach the activity.
 */
class ChooseRestaurantViewModel(
    var listener: ChooseRestaurantActivity.ActivityListener?,
    val args: Bundle?
) : RecyclerViewViewModel<RecyclerView.Adapter<*>>() {

    /**
     * Set only by onDestroy, and never cleared.
     */
    var isDestroyed = false
    /**
     * Created in init and nulled in onDestroy. The text watcher dereferences it with !!, so it may
     * only fire while the view model is alive.
     */
    var dataManager: ChooseRestaurantDataManager? = null

    // Binding ids: 290 loading, 341 empty state, 487 search loading
    var isSearchLoading: Boolean = false

    /**
     * True only while default suggestions load. A non-empty query clears it because it cancels
     * that load.
     */
    var isLoading: Boolean = false

    /**
     * Set only by a failed search. It is reset on every query change and whenever default
     * suggestions start loading.
     */
    var isEmptyState: Boolean = false

    /**
     * The adapter's row listener is attached as it is built, so rows can reach the view model from
     * their first bind.
     */
    @JvmField
    val adapter = ChooseRestaurantAdapter().apply {
        listener = ChooseRestaurantAdapterListener()
    }

    /**
     * The rows' listener; a row's click (in its binding) reaches this view model through handler.
     */
    inner class ChooseRestaurantAdapterListener : ChooseRestaurantAdapter.ChooseRestaurantListener {
        /**
         * Returns the enclosing view model, so a row's binding can call into it.
         */
        val handler: ChooseRestaurantViewModel
            get() = this@ChooseRestaurantViewModel
    }

    var pageHeaderViewModel: PageHeaderViewModel = PageHeaderViewModel().apply {
        title = ResourceUtils.getString(R.string.select_restaurant)
    }

    val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            // Trimming drops every character up to and including the space, at both ends, so "  pi
            // " becomes "pi" with a length of 2.
            val query = editable.toString().trim { it <= ' ' }
            val queryLength = query.length
            // A non-empty query cancels any pending default load and any earlier search and resets
            // the three flags, so at most the newest search stays in flight.
            if (queryLength > 0) {
                dataManager!!.suggestionsCall?.cancel()
                isLoading = false
                notifyPropertyChanged(290)

                isEmptyState = false
                notifyPropertyChanged(341)

                dataManager!!.searchCall?.cancel()
                isSearchLoading = false
                notifyPropertyChanged(487)

                // Searching starts at two characters. "p" only cancels and resets, leaving the
                // list as it was; "pi" sends a request.
                if (queryLength > 1) {
                    val manager = dataManager!!
                    val resultListener = searchListener
                    // Holds the literal "&user_id=<uid>" when the stored uid is positive, and is
                    // empty otherwise.
                    val userIdParam = if (BasePreferencesManager.getInt("uid", 0) > 0)
                        "&user_id=" + BasePreferencesManager.getInt("uid", 0) else ""
                    var latitude = LocationHelper.getLatitude()
                    var longitude = LocationHelper.getLongitude()
                    // Without a known location, fall back to the city's coordinates
                    if (latitude == 0.0 && longitude == 0.0) {
                        val city: City? = LocationHelper.getCity()
                        if (city != null) {
                            latitude = city.getLatitude()
                            longitude = city.getLongitude()
                        }
                    }
                    // Called before the request is sent, so the search spinner shows while it
                    // runs.
                    resultListener?.onStart()
                    val userQuery = URLEncoder.encode(query, StandardCharsets.UTF_8.name())
                    // Falls back to 0 when there is no interaction helper or it has no city id.
                    val cityId = RestaurantKitInitialiser.interactionHelper?.cityId ?: 0
                    // The request asks for the first page with start 0 and count 20, tagged with
                    // source "reviews".
                    val call = manager.api.fetchRestaurantSuggestions(cityId, latitude, longitude, "reviews",
                        userQuery, 0, 20, userIdParam, manager.versionMap)
                    // Kept so the next keystroke, or clearing the field, can cancel it.
                    manager.searchCall = call
                    call?.enqueue(RestaurantResponseCallback(resultListener, manager))
                }
            } else {
                isEmptyState = false
                notifyPropertyChanged(341)

                dataManager!!.searchCall?.cancel()
                isSearchLoading = false
                notifyPropertyChanged(487)

                // Search results are removed before the default suggestions reload, so the two
                // lists are not mixed.
                adapter.clearItems()
                dataManager!!.fetchSuggestions(restaurantListener)
            }
        }
    }

    /**
     * Handles default suggestions and drives isLoading. It is also the listener that the
     * empty-query path reuses.
     */
    var restaurantListener: ChooseRestaurantDataManager.SuggestionsListener? =
        object : ChooseRestaurantDataManager.SuggestionsListener {
            override fun onStart() {
                if (isDestroyed) return
                isLoading = true
                notifyPropertyChanged(290)

                isEmptyState = false
                notifyPropertyChanged(341)
            }

            override fun onFailure() {
                if (isDestroyed) return
                isLoading = false
                notifyPropertyChanged(290)
            }

            // Adds to the list without clearing it first; both callers start from an empty list,
            // in init or after clearItems.
            override fun onSuggestionsLoaded(suggestions: ArrayList<RecyclerItemData>?) {
                if (isDestroyed) return
                isLoading = false
                notifyPropertyChanged(290)
                adapter.setItems(suggestions)
            }
        }

    /**
     * Handles search results and drives isSearchLoading and isEmptyState.
     */
    var searchListener: ChooseRestaurantDataManager.SuggestionsListener? =
        object : ChooseRestaurantDataManager.SuggestionsListener {
            override fun onStart() {
                if (isDestroyed) return
                isSearchLoading = true
                notifyPropertyChanged(487)
            }

            // Unlike a failed default load, a failed search empties the list and shows the empty
            // state.
            override fun onFailure() {
                if (isDestroyed) return
                adapter.clearItems()
                isSearchLoading = false
                notifyPropertyChanged(487)
                isEmptyState = true
                notifyPropertyChanged(341)
            }

            override fun onSuggestionsLoaded(suggestions: ArrayList<RecyclerItemData>?) {
                if (isDestroyed) return
                isSearchLoading = false
                notifyPropertyChanged(487)
                // setItems appends, so the results replace what the list held before.
                adapter.clearItems()
                adapter.setItems(suggestions)
            }
        }

    /**
     * Property initializers above run first, so restaurantListener is already set here. Moving
     * this block above them would pass null.
     */
    init {
        dataManager = ChooseRestaurantDataManager()
        dataManager?.fetchSuggestions(restaurantListener)
    }

    override fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the list, but only when the host
     * exposes an activity.
     */
    override fun getScrollListener(): RecyclerView.OnScrollListener? {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (listener as ChooseRestaurantActivity.ChooseRestaurantActivityHost?)?.activity?.let {
                        KeyboardUtils.hideKeyboard(it) }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * Later callbacks are ignored through isDestroyed. Because dataManager becomes null, the text
     * watcher must not fire after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        listener = null
        dataManager!!.let {
            it.suggestionsCall = null
            it.searchCall = null
        }
        dataManager = null
        restaurantListener = null
        searchListener = null
    }
}
