package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.android.sticky.StickyHelper
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.OpenSearchResultListener
import com.zomato.ui.lib.data.action.RemoveBounceBackListener
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackListener
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ContentFrameProvider
import com.zomato.ui.lib.data.action.LocationSearchSourceProvider
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.e0

open class SearchV14Fragment :
    LocationFragment(),
    SearchViewModel.SearchViewModelInteractionListener,
    UserLoginListener,
    LocationUpdateListener,
    RemoveBounceBackListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    e0,
    StickyHelper.StickyListener,
    VoiceListeningBottomsheet.SpeechResultListener,
    ContentFrameProvider,
    ListPositionProvider,
    ScrollToItemListener,
    ScrollToBounceBackListener,
    OpenSearchResultListener,
    LocationSearchSourceProvider {

  /**
   * Lazy without locking, so the adapter must first be read on the main thread, and only once
   * viewModel is ready, since the controller is built from it.
   */
  val adapterLazy: Lazy<UniversalAdapter> =
      lazy(LazyThreadSafetyMode.NONE) {
        SearchV14RvController(viewModel).getAdapter()
      }

  val analyticsLazy: Lazy<ArgbEvaluator> =
      lazy(LazyThreadSafetyMode.NONE) {
        ArgbEvaluator()
      }

  lateinit var animatorListener: SnippetAnimatorListener

  lateinit var initialStatusBar: CurrentStatusBar

  lateinit var navigationBar: CurrentStatusBar

  lateinit var bounceBackManager: BounceBackManager

  var initModel: SearchV14Activity.InitModel? = null

  var bottomSheetHeightRatio: Float? = null

  var contentFrameLayout: FrameLayout? = null

  var secondaryContainer: FrameLayout? = null

  var accentColor = 0

  var columnCount = 0

  // aerobar animation states
  var aeroBarBlocked = false

  var aeroBarVisible = false

  var animator: ViewPropertyAnimator? = null

  var lottieView: ZLottieAnimationView? = null

  var recyclerContainer: Container? = null

  val argbEvaluator: ArgbEvaluator
    get() = analyticsLazy.value

  val adapter: UniversalAdapter
    get() = adapterLazy.value

  /**
   * Function to animate aerobar to show/hide on special cases
   *
   * @param animate, true to show(slide up) the aerobar, false to hide(slide down)
   */
  fun animateAeroBar(animate: Boolean) {
    // Only the type 2 aerobar is animated here, and not while aeroBarBlocked is set.
    if (!AeroBarManager.isAerobarType2() || aeroBarBlocked) {
      return
    }

    val aeroBarContainer =
        AeroBarHelper.findAeroBarContainer(activity as? BaseAppCompactActivity) ?: return
    val aeroBarView =
        AeroBarHelper.findAeroBarView(activity as? BaseAppCompactActivity, aeroBarContainer)
            ?: return
    if (animate) {
      // Each direction runs only from the opposite state, so repeated calls start no new animator.
      if (aeroBarVisible) {
        return
      }
      aeroBarVisible = true

      animator =
          aeroBarView
              .animate()
              ?.translationY(0f)
              ?.setDuration(100)
              ?.setListener(animatorListener)
      animator?.start()
    } else {
      if (!aeroBarVisible) {
        return
      }

      // Moving down by the view's own height puts it just below its resting place. A 56 px bar
      // ends at translationY 56.
      val aeroBarHeight = aeroBarView.height
      // The flag flips before the animation starts, so a repeat call during the 100 ms slide
      // returns early instead of restarting it.
      aeroBarVisible = false

      animator =
          aeroBarView
              .animate()
              ?.translationY(aeroBarHeight.toFloat())
              ?.setDuration(100)
              ?.setListener(animatorListener)
      animator?.start()
    }
  }

  final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      lottieView?.i()
    } else {
      lottieView?.h()
    }
  }

  final override fun setupStatusBar() {
    super.setupStatusBar()
    if (initModel?.searchType == SearchResultType.EVENTS) {
      ViewUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.sushi_black))

      activity?.let { StatusBarHelper.updateStatusBarIcons(it) }
    } else if (initModel?.searchType ?: null == SearchResultType.AWARDS) {
      getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
          StatusBarConfig.transparentLightConfig)
      // Elvis binds tighter than the comparison, so a null ratio counts as 0 and keeps
      // initialStatusBar. A ratio of 0.6 picks navigationBar; exactly 0.5 does not.
      val lStatusBar =
          if (bottomSheetHeightRatio ?: 0f > 0.5f) navigationBar else initialStatusBar
      lStatusBar.also { setStatusBarStyle(it) }
    } else {
      setStatusBarStyle(CurrentStatusBar.LIGHT)
    }
  }

  fun updateLocationSnippet(shouldAdd: Boolean, data: NavigationIconData?) {
    snippetLocation?.let {
      // With null data, or data without a code, the search icon glyph is used.
      val icon = data?.code ?: ResourceUtils.getString(R.string.icon_font_search)
      it.setFirstActionIcon(icon)
      it.setFirstActionBackground(data?.bgColor, data?.border)
      // Both fields keep their previous value when data is null or the colour cannot be resolved.
      ViewUtils2.resolveColorWithTransparency(it.context, data?.bgColor)?.let { color ->
        accentColor = color.toInt()
      }
      // columnCount receives the resolved icon colour here and is reused for the first action.
      ViewUtils2.resolveColorWithTransparency(it.context, data?.color)?.let { color ->
        columnCount = color.toInt()
        it.setFirstActionColor(columnCount)
      }
      it.setFirstActionVisibility(shouldAdd)
    }
  }

  fun findMixedPillsIndex(): Int {
    // Only the first mixed pills row counts. -1 means there is none.
    for ((index, item) in adapter.items.withIndex()) {
      if (item is HorizontalListContainer && item.listType == PillsListType.MIXED_PILLS.name) {
        return index
      }
    }
    return -1
  }

  final override fun refreshPositions() {
    bounceBackManager.countOfBounceBackRailsShown += 1
  }

  final override fun hasItemWithId(id: String?): Boolean {
    return bounceBackManager.bounceBackMap.containsKey(id)
  }

  final override fun scrollToBounceBackSnippet(actionData: ScrollToBounceBackSnippetActionData) {
    // viewLifecycleOwner throws when the fragment has no view, so this needs a created view. When
    // resumed, the action data is not passed on.
    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      viewModel.handleScrollToBounceBackSnippetAction(null)
    } else {
      viewModel.handleScrollToBounceBackSnippetAction(actionData)
    }
  }

  final override fun getContentFrame(): FrameLayout? = contentFrameLayout

  final override fun scrollToItem(data: UniversalRvData) {
    // indexOf matches by equals and gives -1 when the item is absent.
    val position = adapter.items.indexOf(data)
    recyclerContainer?.u0(position)
  }

  final override fun getLocationSearchSource(): LocationSearchSource {
    return LocationSearchSource.CONSUMER_SEARCH
  }

  final override fun removeBounceBackSnippet(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData) {
    val snippetIds = removeBounceBackSnippetActionData.snippetIds
    // A non-empty id list always goes through postRemoveBounceBack, whatever the lifecycle state.
    // A null or empty list goes to the view model.
    if (snippetIds != null && !ListUtils2.isEmpty(snippetIds)) {
      postRemoveBounceBack(removeBounceBackSnippetActionData, 0)
    } else if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      viewModel.handleRemoveBounceBackSnippetAction(null)
    } else {
      viewModel.handleRemoveBounceBackSnippetAction(removeBounceBackSnippetActionData)
    }
  }

  inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
    override fun onLoadMoreData(payload: Any?) {
      // The payload picks the retry. A filter error reapplies filters, a tab refresh error
      // refreshes the tab, and anything else, null included, loads the next page.
      if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
        viewModel.getDataWithAppliedFilters()
      } else if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR) {
        viewModel.refreshPageWithTabAndFilter(false)
      } else {
        viewModel.getLoadMoreData()
      }
    }

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
      return HomeLoadMoreViewHolder(context, this)
    }

    override fun isLoadMoreAvailable(): Boolean {
      return viewModel.hasMore
    }
  }

  fun buildNoContentViewData(errMessage: String?): NoContentViewData {

    val noContentViewData = NoContentViewData()

    // Offline always gives type 0, whatever the message. Online, an empty message gives type 1,
    // and a non-empty one gives -1 with the custom error style.
    if (NetworkUtils.isNetworkAvailable()) {
      if (TextUtils.isEmpty(errMessage)) {
        noContentViewData.contentType = 1
      } else {
        noContentViewData.contentType = -1
        noContentViewData.style = NoContentViewDefaults.CUSTOM_ERROR_STYLE
        noContentViewData.message = errMessage ?: ""
      }
    } else {
      noContentViewData.contentType = 0
    }

    // subText is set in every branch, and is empty when there is no message.
    noContentViewData.subText = errMessage ?: ""
    return noContentViewData
  }

  final override fun userHasLoggedIn() {
    viewModel.getInitialData()
  }

  companion object {
    @JvmStatic
    fun create(model: SearchV14Activity.InitModel): SearchV14Fragment {
      val pageConfig = model.pageConfig
      val fragment: SearchV14Fragment =
          if ("v18" == pageConfig?.pageType) SearchV18Fragment() else SearchV14Fragment()
      val bundle = Bundle()
      // Anything reading the model back must use this same key.
      bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
      fragment.arguments = bundle
      return fragment
    }
  }
}
