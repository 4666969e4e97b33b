package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetListener2
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.application.zomato.tabbed.home.HomeClickListener
import com.application.zomato.tabbed.home.InsetsListener
import com.google.android.material.appbar.AppBarLayout
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.LambdaObserver
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapInsetsListener
import com.library.zomato.ordering.searchv14.CallbackObserver
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.utils.LocationEvent
import com.zomato.android.zcommons.utils.ScrollEvent
import com.zomato.android.zcommons.utils.SelectionEvent
import com.zomato.android.zcommons.utils.ZCommonsEventKeyAlt
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.sticky.StickyHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionListener2
import com.zomato.ui.lib.data.action.ClickActionHandler
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.tab.ToolbarSeparatorAppBarListener
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Search screen fragment. It wires the app bar, search bar, location snippet and tab snippets to
 * SearchViewModel, and reacts to that view model's LiveData and to event-bus events.
 */
open class SearchV14Fragment : LocationFragment(), SearchViewModel.Interaction, UserLoginListener,
    LocationUpdateListener, ActionHandler, SharedPreferences.OnSharedPreferenceChangeListener, AerobarHelper,
    VisibilityObserver, CoroutineScope, StickyHelper.StickyListener,
    VoiceListeningBottomsheet.SpeechResultListener, ActionCallback, ListPositionProvider,
    ScrollToItemListener, ActionListener, ClickActionHandler, ActionListener2 {
   var accentColor: Int = 0

   var contentFrame: FrameLayout? = null

   var contentView: View? = null

   val eventListener1: SearchEventObserver

   val eventListener2: SearchV14Observer

   val dataSource: SearchV14Observer2

   val eventListener4: SearchFragmentObserver

   var gameButton: GameButtonType1? = null

   var goldToggle: GoldToggleViewHolder? = null

   lateinit var handler: Handler

   var initModel: SearchV14Activity.InitModel? = null

   var itemCount: Int = 0

   var pillView: HorizontalPillView? = null

   var spacer: Space? = null

   var swipeRefreshLayout: SwipeRefreshLayout? = null

   var tabData: ToolbarSeparatorAppBarListener? = null

   var tabSnippetType4: ZTabSnippetType4? = null

   var tabSnippetType5: ZTabSnippetType5? = null

   var tabSnippetType6: ZTabSnippetType6? = null

   var toolbar: Toolbar? = null

   var appBarLayout: AppBarLayout? = null

   lateinit var appBarOffsetListener: AppBarOffsetListener2

   var searchBar: VSearchBar? = null

   var searchBar2: VSearchBar? = null

   var imageTextSnippet: ZV2ImageTextSnippetType59? = null

   var secondTabSnippet: ZTabSnippetType5? = null

   // Wires up the app bar, search bar, location snippet and snippets, then subscribes to the
   // view model's LiveData and the event bus.
   override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
      super.onViewInflated(view, savedInstanceState)
      // Bound to the main looper, so anything posted through this handler runs on the UI thread.
      this.handler = Handler(Looper.getMainLooper())
      val refreshLayout: SwipeRefreshLayout? = this.swipeRefreshLayout
      // Pull-to-refresh starts disabled and not refreshing. The listener is still attached, so
      // enabling the layout later needs no further wiring.
      if (refreshLayout != null) {
         refreshLayout.setEnabled(false)
      }

      val refreshLayout1: SwipeRefreshLayout? = this.swipeRefreshLayout
      if (refreshLayout1 != null) {
         refreshLayout1.setRefreshing(false)
      }

      val refreshLayout2: SwipeRefreshLayout? = this.swipeRefreshLayout
      if (refreshLayout2 != null) {
         refreshLayout2.setOnRefreshListener(SearchV14RefreshListener(this))
      }

      this.setStatusBarStyle(CurrentStatusBar.LIGHT)
      val insetsModel: SearchV14Activity.InitModel? = this.initModel
      // Only an explicit false for shouldApplyInsets picks the map insets listener; a missing
      // initModel, or any other value, falls through to InsetsListener.
      if (insetsModel != null && insetsModel.shouldApplyInsets == false) {
         val rootView: View? = this.getView()
         if (rootView != null) {
            rootView.setOnApplyWindowInsetsListener(LocationMapInsetsListener(this, 1))
         }
      } else {
         val rootView: View? = this.getView()
         if (rootView != null) {
            rootView.setOnApplyWindowInsetsListener(InsetsListener(this, 4))
         }
      }

      val separatorView: View? = this.contentView
      if (separatorView != null) {
         // Without a content view, tabData is null, and that null is what gets registered on the
         // app bar below.
         this.tabData = ToolbarSeparatorAppBarListener(separatorView, this.getAdapter(), SetupAppBarLayout31(this), SetupAppBarLayout32(this))
      } else {
         this.tabData = null
      }

      val appBar: AppBarLayout? = this.appBarLayout
      if (appBar != null) {
         // appBarOffsetListener is lateinit, so it must be assigned before this method runs or
         // this access throws UninitializedPropertyAccessException.
         appBar.a(this.appBarOffsetListener)
      }

      val appBar1: AppBarLayout? = this.appBarLayout
      if (appBar1 != null) {
         appBar1.a(this.tabData)
      }

      val button: GameButtonType1? = this.gameButton
      if (button != null) {
         button.setOnClickListener(FragmentClickListener(this, 1))
      }

      this.setupRecyclerView()
      val space: Space? = this.spacer
      if (space != null) {
         // 8 is View.GONE: the view is hidden and takes no layout space.
         space.setVisibility(8)
      }

      val secondSearchBar: VSearchBar? = this.searchBar2
      if (secondSearchBar != null) {
         secondSearchBar.setVisibility(8)
      }

      val snippet: LocationSnippet? = this.locationSnippet
      if (snippet != null) {
         snippet.setBottomSpaceHeight(R.dimen.sushi_spacing_micro)
      }

      val bar: VSearchBar? = this.searchBar
      if (bar != null) {
         bar.setIconColorRes(R.color.z_red)
      }

      // Any non-empty stored "micSearch" value enables the mic. The mic callback is attached only
      // in that case, so a disabled mic never gets one.
      val micSearch: String = BasePreferencesManager.getString("micSearch", "")
      if (micSearch != "") {
         val bar1: VSearchBar? = this.searchBar
         if (bar1 != null) {
            bar1.setEnableMic(true)
         }

         val bar2: VSearchBar? = this.searchBar
         if (bar2 != null) {
            bar2.setMic(SetupSearchBar1(this))
         }
      } else {
         val bar1: VSearchBar? = this.searchBar
         if (bar1 != null) {
            bar1.setEnableMic(false)
         }
      }

      val bar3: VSearchBar? = this.searchBar
      if (bar3 != null) {
         // The search bar does not accept typing here; a tap is routed through the click listener
         // instead.
         bar3.setDisabledWithClickListener(MultiTypeClickListener(24, this, null))
      }

      val bar4: VSearchBar? = this.searchBar
      if (bar4 != null) {
         bar4.setOnTextChangeListener(SearchBarListener2(this))
      }

      val locationModel: SearchV14Activity.InitModel? = this.initModel
      // With disableAndHideLocationSnippet set, the left action, the inner location container, the
      // dashed underline and the toolbar are all hidden. The location click also goes to
      // HomeClickListener instead of this fragment.
      if (locationModel != null && locationModel.disableAndHideLocationSnippet) {
         val snippet1: LocationSnippet? = this.locationSnippet
         var child: View?
         if (snippet1 != null) {
            child = snippet1.findViewById(R.id.left_action)
         } else {
            child = null
         }

         if (child != null) {
            child.setVisibility(8)
         }

         val snippet2: LocationSnippet? = this.locationSnippet
         if (snippet2 != null) {
            child = snippet2.findViewById(R.id.location_inner_container)
         } else {
            child = null
         }

         if (child != null) {
            child.setVisibility(8)
         }

         val snippet3: LocationSnippet? = this.locationSnippet
         if (snippet3 != null) {
            child = snippet3.findViewById(R.id.location_dashed_underline)
         } else {
            child = null
         }

         if (child != null) {
            child.setVisibility(8)
         }

         val bar5: Toolbar? = this.toolbar
         if (bar5 != null) {
            bar5.setVisibility(8)
         }

         val snippet4: LocationSnippet? = this.locationSnippet
         if (snippet4 != null) {
            snippet4.setLocationClickListener(HomeClickListener(3))
         }
      } else {
         val snippet1: LocationSnippet? = this.locationSnippet
         if (snippet1 != null) {
            snippet1.setLocationClickListener(FragmentClickListener(this, 0))
         }
      }

      val snippet5: LocationSnippet? = this.locationSnippet
      if (snippet5 != null) {
         snippet5.setFirstActionClickListener(ClickDispatcher(this, 24))
      }

      val typeModel: SearchV14Activity.InitModel? = this.initModel
      // For EVENTS searches the content frame is set INVISIBLE (4) rather than GONE, so it keeps
      // its layout space while hidden.
      if (typeModel != null && typeModel.searchType === SearchResultType.EVENTS) {
         val frame: FrameLayout? = this.contentFrame
         if (frame != null) {
            frame.setVisibility(4)
         }
      }

      // Observers registered with the fragment itself stay active until the fragment is destroyed,
      // even across view recreation. Those registered with getViewLifecycleOwner() are removed
      // when the view is destroyed. Changing the owner of an observer changes when it stops
      // receiving updates.
      this.getViewModel().getGoldToggleProvider().observe(this, SearchV14Observer(this, 2))
      this.getViewModel().getBillBoardProvider().observe(this, SearchV14Observer(this, 1))
      this.getViewModel().getShouldHideSearchIcon().observe(this, SearchV14Observer2(this, 1))
      val shouldAddDummyBottomSpace = this.getViewModel().getShouldAddDummyBottomSpace()
      val dummySpaceCallback: SetupObserveBillboard3 = SetupObserveBillboard3(this)
      // The int passed to LambdaObserver picks which callback form it dispatches. The same wrapper
      // class is reused with different values below.
      shouldAddDummyBottomSpace.observe(this, LambdaObserver(dummySpaceCallback, 18))
      this.getViewModel().getBannerSnippetData().observe(this, SearchDataObserver(this, 0))
      this.getViewModel().getBannerHeaderSnippetData().observe(this, DelegatingObserver(ObserveBannerSnippetData2(this), 0))
      this.getViewModel().getDataProvider().observe(this, SearchV14Observer(this, 3))
      this.getViewModel().getCachedSearchResponseLiveData().observe(this, SearchV14Observer2(this, 3))
      val universalListUpdateEvent = this.getViewModel().getUniversalListUpdateEvent()
      val listUpdateCallback: ObserveUniversalListProvider3 = ObserveUniversalListProvider3(this)
      universalListUpdateEvent.observe(this, LambdaObserver(listUpdateCallback, 20))
      this.getViewModel().getUpdateItemEvent().observe(this.getViewLifecycleOwner(), SearchFragmentObserver(this, 1))
      this.getViewModel().getPageBgColorLD().observe(this.getViewLifecycleOwner(), SearchV14Observer2(this, 2))
      val pageBgGradientLD = this.getViewModel().getPageBgGradientLD()
      val gradientOwner = this.getViewLifecycleOwner()
      val gradientCallback: ObserveColorLD2 = ObserveColorLD2(this)
      pageBgGradientLD.observe(gradientOwner, LambdaObserver(gradientCallback, 19))
      val shouldShowElevation = this.getViewModel().getShouldShowElevation()
      val elevationCallback: ObserveColorLD3 = ObserveColorLD3(this)
      shouldShowElevation.observe(this, ResourceObserver(elevationCallback, 1))
      val shouldHideGradient = this.getViewModel().getShouldHideGradient()
      val hideGradientCallback: ObserveColorLD4 = ObserveColorLD4(this)
      shouldHideGradient.observe(this, FunctionObserver(hideGradientCallback, 1))
      val triggerBookmarkSuccessActionLiveData = this.getViewModel().getTriggerBookmarkSuccessActionLiveData()
      val bookmarkOwner = this.getViewLifecycleOwner()
      val bookmarkCallback: ObserveColorLD5 = ObserveColorLD5(this)
      triggerBookmarkSuccessActionLiveData.observe(bookmarkOwner, CallbackObserver(bookmarkCallback, 3))
      this.getViewModel().getHeaderDataLD().observe(this.getViewLifecycleOwner(), SearchDataObserver(this, 1))
      val bottomContainerData = this.getViewModel().getBottomContainerData()
      val bottomContainerCallback: ObserveColorLD7 = ObserveColorLD7(this)
      bottomContainerData.observe(this, DelegatingObserver(bottomContainerCallback, 1))
      this.getViewModel().getSearchBarData().observe(this.getViewLifecycleOwner(), SearchObserver(this, 0))
      this.getViewModel().getStickySnippetDataBelowSearchBar().observe(this.getViewLifecycleOwner(), SearchLiveDataObserver(this, 1))
      this.getViewModel().getCurrentAppliedFiltersCountLD().observe(this.getViewLifecycleOwner(), SearchEventObserver(this, 1))
      val handlerKey: CoroutineExceptionHandler.Key = CoroutineExceptionHandler.Key
      // This coroutine runs in the fragment's own CoroutineScope, not a view-bound scope, so it
      // lives as long as that scope. Failures are routed to the handler built from
      // CoroutineExceptionHandler.Key.
      this.launch(CoroutineExceptionHandlerImpl(handlerKey), block = ObserveAccordionSnippetActionDataChannel2(this, null))
      this.getViewModel().getUpdateFilterPillsTextEvent().observe(this.getViewLifecycleOwner(), SearchObserver(this, 1))
      this.getViewModel().getShowAeroBarEvent().observe(this.getViewLifecycleOwner(), SearchLiveDataObserver(this, 2))
      // Each bus subscription uses an observer held in a field rather than a new instance, so the
      // same object is available when unsubscribing.
      val eventBus: EventBus = EventBus
      eventBus.subscribe(ScrollEvent, this.dataSource)
      eventBus.subscribe(ZCommonsEventKeyAlt, this.eventListener4)
      eventBus.subscribe(LocationEvent, this.eventListener1)
      eventBus.subscribe(SelectionEvent, this.eventListener2)
      this.getViewModel().getOpenLoginPageEvent().observe(this.getViewLifecycleOwner(), SearchLiveDataObserver(this, 0))
      val itemToAddWithDelayLD = this.getViewModel().getItemToAddWithDelayLD()
      val itemToAddCallback: ObserveViewModelData2 = ObserveViewModelData2(this)
      itemToAddWithDelayLD.observe(this, AutoSuggestionEventObserver(itemToAddCallback, 2))
      val zStories = this.getViewModel().getZStories()
      val storiesOwner = this.getViewLifecycleOwner()
      val storiesCallback: ObserveStoriesData1 = ObserveStoriesData1(this)
      zStories.observe(storiesOwner, CallbackObserver(storiesCallback, 2))
      // A colour int of 0 is fully transparent. The first action is hidden even though its click
      // listener was set above, so showing it again needs no rewiring.
      val snippet6: LocationSnippet? = this.locationSnippet
      if (snippet6 != null) {
         snippet6.setBackGroundColor(0)
      }

      val snippet7: LocationSnippet? = this.locationSnippet
      if (snippet7 != null) {
         snippet7.setFirstActionVisibility(false)
      }

      // Runs after the observers are registered, so the header starts black until observed data
      // changes it.
      this.updateHeaderColor(ResourceUtils.getColor(R.color.sushi_black))
      val preloadModel: SearchV14Activity.InitModel? = this.initModel
      var preloadedApplied = false
      if (preloadModel != null) {
         var preloadedResponse: SearchAPIResponse? = preloadModel.piggyBackedPreloadedResponse
         if (preloadedResponse != null) {
            if (ListUtils2.isEmpty(preloadedResponse.results)) {
               preloadedResponse = null
            }

            if (preloadedResponse != null) {
               this.getViewModel().setInitialSearchResponse(preloadedResponse)
               preloadedApplied = true
            }
         }
      }

      // The piggybacked response is used only when it is non-null and has at least one result. A
      // preloaded response with an empty results list is dropped, and getInitialData() fetches
      // fresh data instead, so exactly one of the two paths seeds the view model.
      if (!preloadedApplied) {
         this.getViewModel().getInitialData()
      }

      val context: Context? = this.getContext()
      if (context != null) {
         // blackColorData carries a 0.6 alpha. accentColor and itemCount both receive the same
         // resolved colour int. If there is no context or the colour cannot be resolved, both keep
         // their previous values, which start at 0.
         val resolvedColor = ViewUtils2.resolveColorWithTransparency(context, blackColorData)
         if (resolvedColor != null) {
            this.itemCount = resolvedColor.toInt()
            this.accentColor = this.itemCount
         }
      }

      val snippet8: LocationSnippet? = this.locationSnippet
      if (snippet8 != null) {
         ViewUtils2.setOptionalMarginsFromResources(snippet8.getLeftActionIconFontView(), R.dimen.sushi_spacing_micro_negative, R.dimen.sushi_spacing_femto, null, R.dimen.sushi_spacing_femto, 4)
         ViewUtils2.setOptionalMarginsFromResources(snippet8.getAction1(), null, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_micro_negative, R.dimen.sushi_spacing_femto, 1)
         snippet8.getLeftActionIconFontView().setPadding(snippet8.getResources().getDimensionPixelOffset(R.dimen.size9), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_macro), snippet8.getResources().getDimensionPixelOffset(R.dimen.size9), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
         snippet8.getAction1().setPadding(snippet8.getResources().getDimensionPixelOffset(R.dimen.size_5), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_micro), snippet8.getResources().getDimensionPixelOffset(R.dimen.size_5), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
      }

      val pills: HorizontalPillView? = this.pillView
      if (pills != null) {
         // The view model is the single listener for the pills and every tab and image-text
         // snippet. Interactions from all of them reach the same place.
         pills.setListener(this.getViewModel())
      }

      val imageText: ZV2ImageTextSnippetType59? = this.imageTextSnippet
      if (imageText != null) {
         imageText.setInteraction(this.getViewModel())
      }

      val tab6: ZTabSnippetType6? = this.tabSnippetType6
      if (tab6 != null) {
         tab6.setInteraction(this.getViewModel())
      }

      val tab4: ZTabSnippetType4? = this.tabSnippetType4
      if (tab4 != null) {
         tab4.setInteraction(this.getViewModel())
      }

      val tab5: ZTabSnippetType5? = this.tabSnippetType5
      if (tab5 != null) {
         tab5.setInteraction(this.getViewModel())
      }

      // secondTabSnippet shares the view model with tabSnippetType5, so both report through the
      // same interaction.
      val secondTab5: ZTabSnippetType5? = this.secondTabSnippet
      if (secondTab5 != null) {
         secondTab5.setInteraction(this.getViewModel())
      }
   }

   /**
    * Supplies the load-more row for the results list and decides what a load-more or retry tap
    * requests.
    */
   inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
      override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
         return HomeLoadMoreViewHolder(context, this)
      }

      override fun isLoadMoreAvailable(): Boolean {
         // Read on every call, so the load-more row reflects the view model's current hasMore flag
         // and not a cached value.
         return this@SearchV14Fragment.getViewModel().hasMore
      }

      // Retries the request that failed according to the payload, otherwise loads the next page.
      override fun onLoadMoreData(payload: Any?) {
         // FILTER_ERROR retries the filtered request, and TAB_REFRESH_ERROR re-runs the tab and
         // filter refresh. Any other payload, including null, is treated as a plain request for
         // the next page.
         if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
            this@SearchV14Fragment.getViewModel().getDataWithAppliedFilters()
         } else if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR) {
            this@SearchV14Fragment.getViewModel().refreshPageWithTabAndFilter(false)
         } else {
            this@SearchV14Fragment.getViewModel().getLoadMoreData()
         }
      }
   }

   companion object {
      @JvmField
      val blackColorData: ColorData = ColorData("black", "100", null, null, null, 0.6)

      fun newInstance(initModel: SearchV14Activity.InitModel): SearchV14Fragment {
         val pageConfig: OpenSearchResultBottomsheetData.PageConfig? = initModel.pageConfig
         val fragment: SearchV14Fragment
         // A page type of exactly "v18" selects the SearchV18Fragment subclass. A null pageConfig
         // or any other type yields SearchV14Fragment, and both receive the same arguments bundle.
         if (pageConfig?.pageType == "v18") {
            fragment = SearchV18Fragment()
         } else {
            fragment = SearchV14Fragment()
         }

         val bundle: Bundle = Bundle()
         // InitModel travels through the arguments as a Serializable, so it must stay
         // serializable. Anything reading it back must use this same key.
         bundle.putSerializable("KEY_SEARCH_INITMODEL", initModel)
         fragment.setArguments(bundle)
         return fragment
      }
   }
}
