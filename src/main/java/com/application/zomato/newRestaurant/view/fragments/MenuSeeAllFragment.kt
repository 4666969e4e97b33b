/*
 * Base fragment for a restaurant's menu list. It reads the restaurant id, phone and trigger id
 * from its saved state or arguments, builds a recycler view around a UniversalAdapter, and asks an
 * ObpViewModel to fetch the page for that id. Fetched data reaches the fragment through an
 * observer on the view model's mediator live data. When onOptionsChanged fires, the fragment
 * assembles a gallery bundle and passes it to the subclass hooks that open the gallery and track
 * the events. The host activity must implement RestaurantActivityInteraction, and onCreate runs
 * before onViewCreated, so the id is set before the fetch.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.recyclerview.adapters.RestaurantListListener
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.reviewsFeed.obp.ObpInteractionHelper
import com.zomato.reviewsFeed.obp.ObpPageApiService
import com.zomato.reviewsFeed.obp.ObpRepository
import com.zomato.reviewsFeed.obp.ObpViewModel
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

abstract class MenuSeeAllFragment : BaseFragment(), RestaurantListListener {

    var menuRecyclerView: ZTouchInterceptRecyclerView? = null
    private var galleryBundle: Bundle? = null
    var errorViews: ErrorStateViews? = null
    var restaurantId: Int = 0
    private var restaurantPhone: String? = null
    private var rootView: View? = null
    private var menuViewModel: ObpViewModel? = null

    var adapter: UniversalAdapter? = null
    private var hostListener: RestaurantActivityInteraction? = null
    private var triggerIdentifier: String = ""

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    @Throws(Exception::class)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, the cast throws; the catch then
            // rethrows it as an IllegalAccessException that names the required interface.
            hostListener = context as RestaurantActivityInteraction
        } catch (e: Exception) {
            throw IllegalAccessException("The host activity needs to implement ${RestaurantActivityInteraction::class.java.simpleName}")
        }
    }

    override fun onOptionsChanged(position: Int, menus: Array<String?>, titles: Array<String?>) {
        // Starts from the nested gallery bundle when one is present, otherwise from a new Bundle,
        // and writes the restaurant details, the menu images and titles, and the tapped position
        // into it.
        val bundle = (galleryBundle?.getBundle("BUNDLE_FOR_MENU_GALLERY") ?: Bundle()).apply {
            putInt("res_id", restaurantId)
            putString("res_phone", restaurantPhone)
            putStringArray("photos", menus)
            putInt("position", position)
            putString("type", "menu")
            putStringArray("title", titles)
            putString("source", "SOURCE_RESTAURANT_PAGE")
        }
        // The gallery opens first, then the overlay event is logged with the position, and then
        // the open-menu event is logged with the trigger id as its label.
        openMenuGallery(bundle)
        trackMenuOverlay(position)
        trackOpenMenu("opened_menu", triggerIdentifier)
    }

    abstract fun openMenuGallery(bundle: Bundle)
    abstract fun trackOpenMenu(source: String, label: String)
    abstract fun trackMenuOverlay(position: Int)
    private fun findChildView(id: Int): View? = rootView?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments. onSaveInstanceState writes this whole bundle
        // back, so a recreated fragment reads the same keys.
        galleryBundle = savedInstanceState ?: arguments
        galleryBundle?.let {
            // A missing trigger id falls back to an empty string.
            triggerIdentifier = it.getString("trigger_identifier", "") ?: ""
            // The id and phone come only from the nested bundle. Without it, restaurantId stays 0,
            // and the fetch in onViewCreated asks for "0".
            galleryBundle?.getBundle("BUNDLE_FOR_MENU_GALLERY")?.let { galleryBundle ->
                restaurantId = galleryBundle.getInt("RESTAURANT_ID", 0)
                galleryBundle.getString("RESTAURANT_NAME")
                galleryBundle.getString("RESTAURANT_ADDRESS")
                restaurantPhone = galleryBundle.getString("RESTAURANT_PHONE")
                galleryBundle.getBoolean("SHOULD_ADD_HEADER", true)
            }
        }
        val obpRepository = ObpRepository(CommonsKitHelper.createService(ObpPageApiService::class.java))
        // The view model receives the raw arguments, not the saved-state bundle chosen above.
        menuViewModel = ObpViewModel(obpRepository, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is stored so that findChildView can search it; before this point, findChildView
        // returns null.
        rootView = inflater.inflate(R.layout.fragment_menu_v2, container, false)
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        galleryBundle?.let {
            outState.putAll(it)
        }
    }

    /**
     * Looks up the error and progress views when constructed, so it must be created after rootView
     * is set; the error view starts fully transparent.
     */
    inner class ErrorStateViews {
        val errorHouse: View?
        val progressView: ZProgressView?
        val errorLabel: TextView?
        var defaultIndex: Int? = null

        init {
            defaultIndex = DEFAULT_INDEX
            errorHouse = findChildView(R.id.menus_error_house)
            errorLabel = findChildView(R.id.menus_error_label) as TextView?
            progressView = findChildView(R.id.menus_progress_view) as ZProgressView?
            errorHouse?.alpha = 0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorViews = ErrorStateViews()
        menuRecyclerView = findChildView(R.id.menu_recyclerview) as? ZTouchInterceptRecyclerView
        menuRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val linearScrollLayout = findChildView(R.id.linearScrollLayout) as LinearLayout?

        linearScrollLayout?.let {
            // Clears the scroll layout only when it has two or more children, so a single child
            // stays. It removes from the last index down, so with three children it removes index
            // 2, then 1, then 0, and each index stays valid.
            if (it.childCount > 1) {
                for (i in it.childCount - 1 downTo 0) {
                    it.removeViewAt(i)
                }
            }
        }

        errorViews?.apply {
            // Fades the progress view in over 100 ms while keeping the error view hidden.
            progressView?.animate()?.alpha(1f)?.setDuration(100)?.start()
            errorHouse?.animate()?.alpha(0f)?.setDuration(200)?.start()
        }

        // Interactions from rendered snippets reach the host activity through a helper that wraps
        // the listener captured in onAttach.
        val interactionHelper = RestaurantAdapterInteractionImpl(hostListener)
        adapter = UniversalAdapter(ObpInteractionHelper.createRenderers(interactionHelper))
        menuRecyclerView?.apply {
            // The decoration takes its colors from MenuSeeAllSnippetHelper, which reads this
            // fragment's adapter items by position.
            addItemDecoration(BackgroundDecoration(MenuSeeAllSnippetHelper(this@MenuSeeAllFragment)))
            isNestedScrollingEnabled = true
            // The span layout reads items through MenuSeeAllItemProvider, which also depends on
            // the fragment's adapter field assigned above.
            layoutManager = SpanLayoutConfigGridLayoutManager(this@MenuSeeAllFragment.context, itemAtPositionProvider = MenuSeeAllItemProvider(this@MenuSeeAllFragment))
            adapter = this@MenuSeeAllFragment.adapter
            setHasFixedSize(true)
            // Gives the adapter a fresh RecycledViewPool of its own.
            this@MenuSeeAllFragment.adapter?.let {
                val pool = RecyclerView.RecycledViewPool()
                it.recycledViewPool = pool
            }

            this@MenuSeeAllFragment.adapter?.let {
                // Side spacing comes from the page-side dimension, and the spacing provider
                // receives the adapter so it can inspect the items.
                addItemDecoration(SpacingItemDecoration(RestaurantSpacingConfigurationProvider(ResourceUtils.i(R.dimen.sushi_spacing_page_side), it)))
            }
        }

        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed
        // and resume with a new view.
        menuViewModel?.obpMediatorLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this@MenuSeeAllFragment, 10))
        // The fetch is keyed by restaurantId as a string, so it is "0" when no id was found in the
        // bundles.
        menuViewModel?.fetchObpPage(restaurantId.toString())
    }
}
