/*
 * Runs the menu search screen: a search bar above a list of menu items, fed by a tab view model
 * created with the "search" source. When the host activity implements SearchHostCallbacks, the
 * fragment hides the host header once its view is created, keeps the header's old visibility, and
 * restores it in onDestroy. onViewCreated wires up the adapter, decorations and LiveData
 * observers, then applies colours, filters or pills, and any starting text passed in the
 * arguments. View model events drive refreshItems, which removes or re-binds rows in place.
 * Lifecycle callbacks clear posted handler work and hide the keyboard.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.recommendation.MenuFOWRecommendationUiHelper
import com.library.zomato.ordering.menucart.recommendation.RecommendationScrollListener
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.viewholders.FilterViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredGridRvLayoutManager
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.SpanSize
import com.zomato.zdatakit.utils.Utils
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

class MenuSearchFragment : BaseBottomSheetProviderFragment(),
    VoiceListeningBottomsheet.SpeechResultListener, RecommendationScrollListener, SnippetInteractionListener {

    /**
     * Implemented by the host activity. onAttach stores the host only when the context implements
     * this interface, so every call goes through a nullable host reference that onDetach clears.
     */
    interface SearchHostCallbacks {
        fun getHeaderView(): ConstraintLayout?
        fun getOverlayView(): View?
        fun onSearchDismissed()
        /**
         * Checked in onDestroy: while it returns true, the header and overlay are left as they are
         * instead of being restored.
         */
        fun isHostSearchShown(): Boolean
        /**
         * Called from onAttach with white.
         */
        fun setStatusBarColor(color: Int?)
    }

    private lateinit var closeButton: ZIconFontTextView
    private lateinit var backButton: ZIconFontTextView
    lateinit var tapToAddMessage: ZTextView
    /**
     * Null until onViewCreated builds it from the view model's interaction data. It stays null
     * when there is no view model or no activity.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Set in onViewCreated only when a MenuFragmentViewModel is found. Many calls cast it to
     * MenuTabViewModel or MenuFragmentViewModel and do nothing when the cast fails.
     */
    var viewModel: MenuTabFragmentViewModel? = null
    lateinit var searchBar: VSearchBar
    private lateinit var root: ConstraintLayout
    private lateinit var title: ZTextView
    lateinit var recyclerView: RecyclerView
    private lateinit var filters: ConstraintLayout
    var filterPillView: HorizontalPillView? = null
    /**
     * Main-thread handler that carries the delayed focus request. Its pending work is dropped in
     * onPause and again before the initial focus is posted.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Defaults to "bar". onCreateView replaces it with the "page_open_source" argument when
     * present, and the value is passed along with any starting search text.
     */
    var pageOpenSource: String = "bar"

    /**
     * Set when the search text is cleared, so a later clear of the right container also hides the
     * grid and progress.
     */
    var textCleared = false

    /**
     * Set while text put into the search bar by a pill is pending, so its search is reported with
     * the "pill" source.
     */
    var pillTextPending = false
    /**
     * Gets a weak reference to this fragment as its listener in onViewCreated. Its handler's
     * queued work is cleared in onDestroy.
     */
    val recommendationHelper = MenuFOWRecommendationUiHelper()
    var searchFlag: Boolean? = false
    var filterSearchData: MenuFilterSearchData? = null
    var filtersViewHolder: FilterViewHolder? = null
    var recyclerHelper: MenuCartHelper2? = null
    /**
     * Added to the status bar height to form the search bar's top margin.
     */
    var spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    var isInitialState = true
    /**
     * Holds a launchWhenResumed job whose body is empty; onStop cancels it.
     */
    private var observerJob: Job? = null

    var host: SearchHostCallbacks? = null
    /**
     * The host header's visibility, read in onViewCreated before the header is hidden. It is null
     * when there is no host or no header, and then onDestroy restores nothing.
     */
    var savedVisibility: Int? = null

    // The row backgrounds depend on laid-out positions, so they are redrawn once new rows are laid out.
    val updateRvDataCallback = Runnable { recyclerView.invalidateItemDecorations() }

    /**
     * Reads GONE while the fragment has no view, and a write made without a view is ignored.
     */
    var viewVisibility: Int
        get() = view?.visibility ?: View.GONE
        set(value) {
            view?.visibility = value
        }

    // The tap-to-add message fades in while show is set and is hidden otherwise.
    fun updateTapToAdd(show: Boolean, count: Int) {
        if (show) MenuCartUIHelper.animateTapToAddVisibility(tapToAddMessage) else MenuCartUIHelper.refreshTapToAdd(tapToAddMessage)
    }

    /**
     * Clears the search field's focus first, then hides the keyboard through the header view.
     */
    fun hideKeyboard() {
        searchBar.setEditTextFocus(false)
        KeyboardUtils.hideKeyboard(context, root)
    }

    /**
     * Clears the navigate-back event's value, but only when the view model is a MenuTabViewModel
     * and the event is a SingleLiveEvent.
     */
    override fun onScrollStarted() {
        ((viewModel as? MenuTabViewModel)?.getNavigateBackEvent() as? SingleLiveEvent<Void>)?.value = null
    }

    /**
     * Walks a copy of the adapter items from the last index to the first, so a removal never
     * shifts a row that is still to be visited. With three rows, removing row 1 happens after row
     * 2 is handled, and row 0 keeps its index. Changed rows are removed, and rows that only need
     * updating get a payload notify. The parameter shadows the fragment's own context.
     */
    fun refreshItems(context: Any?) {
        adapter?.items?.toList()?.withIndex()?.reversed()?.forEach { (index, item) ->
            if (viewModel?.menuCartHelper?.isContentChanged(item, context!!) == true) {
                adapter?.removeItemAt(index)
            } else if (viewModel?.menuCartHelper?.shouldUpdateItem(item, context!!) == true) {
                MenuCartUIHelper.notifyItemPayload(adapter, context, item, index)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement the callbacks stay unset, which turns every host call in
        // this class into a no-op.
        if (context is SearchHostCallbacks) {
            host = context
            host?.setStatusBarColor(resources.getColor(R.color.sushi_white))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through a wrapper with AppTheme makes the layout use that theme whatever the
        // activity's theme is. The layout is inflated without a parent.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val root = View.inflate(contextThemeWrapper, R.layout.fragment_menu_search, null)
        // Read here so that it is set before onViewCreated passes it along with any starting text.
        pageOpenSource = arguments?.getString("page_open_source") ?: "bar"
        return root
    }

    /**
     * Swaps layout managers only when the requested kind differs from the current one, clearing
     * the items and resetting margins before each swap. Repeated calls with the same flag leave
     * the list untouched, and a new columnCount has no effect while the grid is already in place.
     */
    fun applyGridLayout(shouldApplyGrid: Boolean, columnCount: Int) {
        if (shouldApplyGrid && recyclerView.layoutManager !is StaggeredGridRvLayoutManager) {
            adapter?.clearItems()
            setOptionalMarginsFromResources(recyclerView,
                startMargin = R.dimen.sushi_spacing_macro,
                endMargin = R.dimen.sushi_spacing_macro)

            recyclerView.layoutManager = StaggeredGridRvLayoutManager(
                StaggeredGridRvLayoutManager.Orientation.VERTICAL, columnCount).apply {
                enableScrollingWithOneSpan = true
                // Gives every position the same SpanSize, built from columnCount and 1.
                spanSizeLookup = StaggeredGridRvLayoutManager.SpanSizeLookup {
                    SpanSize(columnCount, 1)
                }
                updateChildrenWithLayoutParams()
            }

        } else if (!shouldApplyGrid && recyclerView.layoutManager is StaggeredGridRvLayoutManager) {
            adapter?.clearItems()
            setOptionalMarginsFromResources(recyclerView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_femto)
            // Different layout → reset RecyclerView's LayoutManager
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun onDestroy() {
        // Drops any queued recommendation work so it cannot run after the fragment is gone.
        recommendationHelper.handler.removeCallbacksAndMessages(null)
        // The header and overlay are restored only when the host is not showing its own search:
        // the header gets its saved visibility back and the overlay is hidden.
        if (host?.isHostSearchShown() != true) {
            savedVisibility?.let { host?.getHeaderView()?.visibility = it }
            host?.getOverlayView()?.visibility = View.GONE
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Calls with "menu", the counterpart of the "search" call made when the view model is
        // obtained in onViewCreated.
        viewModel?.showErrorMessage("menu")
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The host is told of the dismissal before the reference is dropped.
        host?.onSearchDismissed()
        host = null
    }

    override fun onIndexChanged(index: Int) {
        // Applies the index value directly as the header's top padding in pixels.
        root.setPadding(0, index, 0, 0)
    }

    override fun onItemScrolled(offset: Int) {}

    override fun onPause() {
        // Removes the pending 50 ms focus request, so it cannot refocus the field after the
        // keyboard is hidden below.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
        hideKeyboard()
    }

    override fun onStop() {
        observerJob?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById(R.id.closeButton)
        backButton = view.findViewById(R.id.backButtonSearch)
        tapToAddMessage = view.findViewById(R.id.tap_to_add_message)
        searchBar = view.findViewById(R.id.searchBar)
        root = view.findViewById(R.id.header)
        title = view.findViewById(R.id.title)
        recyclerView = view.findViewById(R.id.recyclerView)
        filters = view.findViewById(R.id.filters)
        filterPillView = view.findViewById(R.id.menu_search_filter_view)

        get(MenuFragmentViewModel::class.java)?.let { mainViewModel ->
            viewModel = ViewModelProvider(this,
                                          MenuTabFragmentViewModelImpl.MenuTabViewModelFactory("search_tab_id",
                                                                                                     mainViewModel,
                                                                                                     MenuTrackingImpl, "search"))
                .get(MenuTabFragmentViewModelImpl::class.java)

            // Runs only when a MenuFragmentViewModel is found. Otherwise viewModel stays null and
            // most of the setup below is skipped through null-safe calls.
            viewModel?.showErrorMessage("search")
        }

        recyclerHelper = MenuCartHelper2(requireContext(), handler, recyclerView, viewModel as? MenuTabViewModel, adapter, null)

        // The weak reference lets the helper call back into this fragment's scroll callbacks
        // without holding the fragment in memory.
        recommendationHelper.listenerRef = WeakReference(this)

        (viewModel as? MenuTabViewModel)?.getSelectionLiveData()?.observe(viewLifecycleOwner) {
            // A selection change re-runs refreshItems, with the emitted value as the context for
            // each row check.
            refreshItems(it)
        }

        (viewModel as? MenuFragmentViewModel)?.countLabelLiveData?.observe(viewLifecycleOwner) {
            // The title shows the first element of the emitted pair.
            title.text = it.first
        }

        (viewModel as? MenuFragmentViewModel)?.getLinkedDishSuggestionLiveData()?.observe(viewLifecycleOwner) {
            // The keyboard is shown only for a posted linked-dish suggestion (the LiveData carries
            // the suggestion, not a count) and while the activity is still valid.
            if (it != null && !Utils.isActivityInvalid(activity)) {
                KeyboardUtils.showKeyboard(activity)
            }
        }

        (viewModel as? MenuFragmentViewModel)?.linkedDishInfoLiveData?.observe(viewLifecycleOwner) {
            (viewModel as? MenuTabViewModel)?.onAddedLinkedDish(it)
        }

        (viewModel as? MenuTabViewModel)?.getRecommendedItemScrollLiveData()?.observe(viewLifecycleOwner, EventObserver { position ->
            recyclerView.smoothScrollToPosition(position.position)
        })

        (viewModel as? MenuTabViewModel)?.getUpdateItemEvent()?.observe(viewLifecycleOwner) {
            // Any update-item event rebinds the whole list.
            adapter?.notifyDataSetChanged()
        }

        viewModel?.searchQueryLiveData?.observe(viewLifecycleOwner) { searchQuery ->
            if (searchQuery.isNotEmpty()) {
                // A non-empty query jumps to the top so new results are read from the start.
                // Clearing the query keeps the current position.
                recyclerView.scrollToPosition(0)
            }
        }

        // The coroutine body is empty, so the job exists only to be cancelled in onStop.
        observerJob = lifecycleScope.launchWhenResumed { }

        (viewModel as? MenuTabViewModel)?.getPendingActionLiveData()?.observe(viewLifecycleOwner) {
            hideKeyboard()
        }

        viewModel?.filterQueryLiveData?.observe(viewLifecycleOwner) {
            // The filter query is turned into a string first, and an empty result scrolls back to
            // the first item.
            if (it.toString().isEmpty()) recyclerView.layoutManager?.scrollToPosition(0)
        }

        // The adapter, touch listener and decorations are set up only when a view model exists and
        // the fragment is attached to an activity.
        viewModel?.takeIf { activity != null }?.let { tabViewModel ->
            val fragmentActivity = requireActivity()
            val menuTabViewModelImpl = tabViewModel.menuTabViewModelImpl
            val interaction = RecyclerInteraction(this, fragmentActivity, menuTabViewModelImpl)
            val menuCartHelper = tabViewModel.menuCartHelper
            val universalRvDataList = menuCartHelper.buildInteractionRvData(interaction, interaction)
            val adapterI = UniversalAdapter(universalRvDataList)
            adapter = adapterI
            recyclerView.setAdapter(adapterI)
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            tabViewModel.selectedPillLiveData.observe(viewLifecycleOwner, EventObserver<String> {
                // Each selected-pill event returns the list to the top.
                recyclerView.scrollToPosition(0)
            })
            tabViewModel.loadingStatus.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading == false) recyclerView.scrollToPosition(0)
            }
            tabViewModel.maxQuantityAllowedEvent.observe(viewLifecycleOwner) { maxQuantityAllowed ->
                refreshItems(maxQuantityAllowed)
            }
            tabViewModel.getUpdateItemEvent().observe(viewLifecycleOwner) {
                adapter?.notifyDataSetChanged()
            }
            recyclerView.setOnTouchListener(MenuSearchTouchListener(this))
            val universalSnippetDecorationCallback = MenuSearchHelperCallbacks(this, recyclerView)
            // BackgroundDecoration draws row backgrounds through the helper callbacks.
            // updateRvDataCallback redraws them after new rows are laid out.
            recyclerView.addItemDecoration(
                BackgroundDecoration(
                    universalSnippetDecorationCallback
                )
            )
            recyclerView.addItemDecoration(MenuCartSpacingDecoration())
            tabViewModel.menuTabViewModelImpl.getFooterItemLiveData().observe(viewLifecycleOwner) { data ->
                refreshItems(data)
            }
        }

        searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // The mic is enabled only when the stored "micMenu" value differs from the default given
        // here. Tapping the mic hides the keyboard.
        if (BasePreferencesManager.getString("micMenu", "") != "") {
            searchBar.setEnableMic(true)
            searchBar.setMic {
                hideKeyboard()
            }
        } else {
            searchBar.setEnableMic(false)
        }

        // The hint is replaced only when a "HINT_TEXT" argument is present.
        arguments?.getString("HINT_TEXT")?.apply {
            searchBar.setHint(this)
        }

        searchBar.setupLeftIcon(null)
        searchBar.setOnTextChangeListener(MenuSearchBarListener(this))

        (activity as? BaseAppCompactActivity)?.setKeyboardListener(MenuSearchKeyboardListener(this))
        backButton.visibility = View.VISIBLE
        AccessibilityUtils.setToolbarBackDescription(backButton)
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // The top margin is the status bar height plus spacing, so the bar sits below the status
        // bar.
        ViewUtils2.setMargins(searchBar, topMargin = ViewUtils.getStatusBarHeight(context) + spacing)
        root.visibility = View.GONE
        val messageBackgroundColor = resources.getColor(R.color.sushi_black)
        ViewUtils.setRoundedBackground(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), messageBackgroundColor,
            tapToAddMessage)

        // Saved before the header is hidden, so onDestroy can put the header back as it was.
        savedVisibility = host?.getHeaderView()?.visibility
        host?.getHeaderView()?.visibility = View.GONE

        // The overlay shows when the cart is not empty or the user is a gold member. With an empty
        // cart and no membership, or with no view model, both checks fail and the overlay is GONE.
        val hasCart =
            (viewModel?.menuTabViewModelImpl?.isCartEmpty() == false || viewModel?.menuTabViewModelImpl?.isGoldMember() == true)
        host?.getOverlayView()?.visibility = if (hasCart) View.VISIBLE else View.GONE

        val config = arguments?.getSerializable("EXTRA_COLOR_CONFIG") as? SearchBottomSheetColorConfig
        var applied = false

        // Colours apply only when the argument holds a SearchBottomSheetColorConfig and a context
        // is available. Each colour that resolves to null is skipped.
        config?.let { colorConfig ->
            context?.let {
                it.resolveColorWithTransparency(colorConfig.bgColor)?.let { color ->
                    root.setBackgroundColor(color)
                }

                // Applied after the general bgColor, so when both resolve, the header colour ends
                // up on the root.
                it.resolveColorWithTransparency(colorConfig.headerColorConfig?.bgColor)?.let { color ->
                    root.setBackgroundColor(color)
                }

                it.resolveColorWithTransparency(colorConfig.headerColorConfig?.titleTextColor)?.let { color ->
                    title.setTextColor(color)
                }

                // The same icon colour goes to both the close button and the back button.
                it.resolveColorWithTransparency(colorConfig.headerColorConfig?.iconColor)?.let { color ->
                    closeButton.setTextColor(color)
                }

                it.resolveColorWithTransparency(colorConfig.headerColorConfig?.iconColor)?.let { color ->
                    backButton.setTextColor(color)
                }

                it.resolveColorWithTransparency(colorConfig.searchColorConfig?.textColor)?.let { color ->
                    searchBar.setTextColor(color)
                }

                it.resolveColorWithTransparency(colorConfig.searchColorConfig?.iconColor)?.let { color ->
                    searchBar.setIconColor(color)
                }

                // Missing search background or border colours fall back to colour resources.
                searchBar.setContainerStyle(
                    backgroundColor = it.resolveColorWithTransparency(colorConfig.searchColorConfig?.bgColor)
                        ?: ContextCompat.getColor(it, R.color.z_color_background),
                    strokeColor = it.resolveColorWithTransparency(colorConfig.searchColorConfig?.borderColor)
                        ?: ContextCompat.getColor(it, R.color.sushi_grey_200),
                    cornerRadius = R.dimen.sushi_spacing_pico
                )

                searchBar.setBackgroundColor(
                    it.resolveColorWithTransparency(colorConfig.searchColorConfig?.bgColor)
                        ?: ContextCompat.getColor(it, R.color.color_transparent))

                // Set only here, so the default style below is used whenever there is no config or
                // no context.
                applied = true

            }

        }

        if (!applied) {
            // Read through a chain of nullable properties. Any missing link leaves
            // shouldHideFilters false, and the plain container style is used.
            val filterData = viewModel?.menuTabViewModelImpl?.getMenuRepository()?.curatorModel?.menuInfo?.menuSearchData?.searchFilterConfig
            val shouldHideFilters = filterData?.shouldHideFilters ?: false
            if(shouldHideFilters) {
                searchBar.setContainerStyle(
                    strokeColor = ResourceUtils.getColor(R.color.sushi_grey_300),
                    strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                )
            } else {
                searchBar.setContainerStyle()
            }
        }


        // Clears earlier posts so that at most the one focus request below is pending.
        handler.removeCallbacksAndMessages(null)
        val currentSearchItem = arguments?.getString("TEXT")
        // searchStarted is true only when a "TEXT" argument exists and the view model call returns
        // non-null. With no view model it is false, and focus is requested 50 ms later.
        val searchStarted = currentSearchItem?.let { text ->
            searchBar.text = text
            searchBar.setSelection(searchBar.text.length)
            // The mic is hidden whenever the field starts with text.
            searchBar.getMicView().visibility = View.GONE
            viewModel?.updateItemQuantity(text, pageOpenSource)
        } != null
        if (!searchStarted) {
            handler.postDelayed({ searchBar.setEditTextFocus(true) }, 50)
        }

        // Built only when a curator model exists. Null or any other type matches neither branch
        // below, leaving the filters and pills as the layout sets them.
        val data = viewModel?.menuTabViewModelImpl?.getMenuRepository()?.curatorModel
            ?.let { curatorModel -> viewModel?.menuCartHelper?.buildEmptyStateData(curatorModel) }
        when (data) {
            is MenuFilterSearchData -> {
                filterSearchData = data
                // Shows the filter container and hides the pill view, then binds a
                // FilterViewHolder whose listener calls back into this fragment.
                filters.visibility = View.VISIBLE
                filterPillView?.visibility = View.GONE
                filtersViewHolder = FilterViewHolder(filters, MenuSearchFilterListener(this))
                filtersViewHolder?.bind(data)
            }

            is HorizontalPillRvData -> {
                filters.visibility = View.GONE
                // The pill row stays hidden for veg-only menus.
                filterPillView?.visibility = if (viewModel?.isVegOnly() == true) View.GONE else View.VISIBLE
                filterPillView?.listener = MenuSearchPillClickListener(this)
                // The pill data's background is overwritten with white before it is handed to the
                // view.
                data.backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
                filterPillView?.setData(data)
            }
        }

        // Looked up by id inside the search bar. It is null when missing or not an EditText, and
        // the focus check below then treats the field as unfocused.
        val edittext = searchBar.findViewById<View>(R.id.edittext) as? EditText

        // Focus when the field is idle without a grid layout, or whenever items are selectable
        val isFilterToggle =
            (edittext?.hasFocus() != true &&
                viewModel?.menuTabViewModelImpl?.getMenuRepository()?.curatorModel?.menuInfo?.menuSearchData?.searchGridLayout == null) ||
                viewModel?.isItemSelectable() == true

        // The field gains focus when it is unfocused and there is no grid layout, or when items
        // are selectable. restartInput makes the input method re-read the field, including the
        // Done action set earlier.
        if (isFilterToggle && !Utils.isActivityInvalid(activity)) {
            searchBar.setEditTextFocus(true)
            activity?.let { currentActivity ->
                (currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.restartInput(searchBar)
                KeyboardUtils.showKeyboard(currentActivity)
            }
        }
    }

    override fun onSpeechResult(result: String) {
        // Ignores the result when the activity is gone, finishing or destroyed. Otherwise the
        // result replaces the whole text and the caret moves to the end.
        if (activity != null && !(activity?.isFinishing == true) && !(activity?.isDestroyed == true)) {
            searchBar.text = result
            searchBar.setSelection(searchBar.text.length)
        }
    }


    companion object

}
