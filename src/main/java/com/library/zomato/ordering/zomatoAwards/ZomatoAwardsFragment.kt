/*
 * Drives an awards screen: a collapsing header over a grid list whose accordion rows expand into
 * sections of nominee snippets, with vote toggles, share buttons and a location switch.
 * onViewInflated binds the views, builds the view model from a repository and the InitModel read
 * from the arguments, starts fetchAwards and attaches LiveData observers that are each handed this
 * fragment. Expanding an accordion either has the view model fetch its sections or reuses those
 * cached in sectionsMap, and insertSnippetItems places the built rows right after that accordion;
 * isProcessing blocks further accordion taps until that is done. resetContent runs before each
 * full reload so the header, the adapter and both view-model maps start empty. A vote made while
 * logged out is parked in voteApiHelperData and replayed from userHasLoggedIn.
 */
package com.library.zomato.ordering.zomatoAwards

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.utils.handleShareAction
import com.library.zomato.ordering.zomatoAwards.api.ZomatoAwardsApi
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoAwards.repo.ZomatoAwardsRepoImpl
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModel
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModelImpl
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Interaction
import com.zomato.ui.lib.organisms.snippets.headers.ExpandedSnippetData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderType5ShareListener
import com.zomato.ui.lib.organisms.snippets.headers.ZSnippetHeaderType5
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Renderer
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionPayload
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type39
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractionViewRenderer
import java.io.Serializable
import com.library.zomato.ordering.init.OrderingActions

/**
 * Every snippet renderer in the adapter is given this fragment as its listener, so each
 * interaction interface below routes a tap from the list back here.
 */
class ZomatoAwardsFragment
    : LazyStubFragment(),
      UserLoginListener,
      HeaderType5ShareListener,
      ZViewPagerSnippetType3.ViewPagerSnippetType3Interaction,
      ImageTextSnippetType33Interaction,
      ImageTextSnippetType37View.Interaction,
      AccordionSnippetType6Interaction,
      ActionItemClickListener,
      V2ImageTextSnippetInteraction {

    // Stays null when no activity was attached at inflate time, because it is built only inside
    // activity?.let; every use therefore goes through ?.
    var adapter: UniversalAdapter? = null
    // Set when a snippet click leaves for another screen; onResume consumes it once and posts a
    // resume-type update through the view model.
    private var pendingResumeRefresh = false
    // Forwards an action and its vote value to the view model; userHasLoggedIn calls it to replay
    // a vote that was stored before the login screen opened.
    private val voteCallback: (ActionItemData?, String?) -> Unit = { data, value -> viewModel?.handleAction(data, value) }
    val nominationIdKey = "nomination_id"

    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>
    lateinit var animatedImage: ZLottieAnimationView
    private lateinit var collapsingRoot: CollapsingToolbarLayout
    lateinit var header: ZSnippetHeaderType5
    lateinit var headerRoot: AppBarLayout
    private lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    // Guards accordion taps. It is compared with == false, so both true and null block a tap. An
    // expand that needs a fetch leaves it true until insertSnippetItems runs.
    var isProcessing: Boolean? = false
    private var initModel: InitModel? = null

    var viewModel: ZomatoAwardsViewModel? = null
    var items = ArrayList<UniversalRvData>()

    // Records the id of the accordion whose sections were last requested from the server; cached
    // expansions do not update it.
    var expandedId: String? = null
    // Awards response not yet drawn; cleared once its results are inserted.
    var pendingData: ZomatoAwardsApiData? = null

    // Read from the "init_model" fragment argument, so it must stay Serializable. It is passed
    // both to the view model factory and to the item decoration.
    class InitModel(
        val type: EntryPoint, val url: String? = null, val postBody: String? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    // Describes the accordion being expanded: url and postBody are its fetch request, and id is
    // what insertSnippetItems falls back to when a response carries no id of its own.
    data class ExpandedState(var url: String? = null, var postBody: String? = null, var id: String?)

    override fun getLayoutResourceId() = R.layout.fragment_zomato_awards

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        animatedImage = view.findViewById(R.id.animatedImage)
        collapsingRoot = view.findViewById(R.id.collapsing_root)
        header = view.findViewById(R.id.header)
        headerRoot = view.findViewById(R.id.header_root)
        parentOverlay = view.findViewById(R.id.parent_overlay)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        ViewUtils.setStatusBarColor(activity, R.color.color_transparent)
        activity?.let {
            StatusBarHelper.applyStatusBarStyle(it)
        }

        // A missing or mistyped argument leaves initModel null, and that null is passed on
        // unchanged to the factory and the decoration.
        initModel = arguments?.getSerializable("init_model") as? InitModel

        val repo = ZomatoAwardsRepoImpl(CommonsKitHelper.createService(ZomatoAwardsApi::class.java))
        viewModel?.requestType = RequestType.TYPE_NORMAL
        // ViewModelProvider keeps one instance per fragment across configuration changes, so a
        // recreated view reattaches to the same view model, yet fetchAwards is still called on
        // every inflate.
        viewModel =
            ViewModelProvider(this, ZomatoAwardsViewModelImpl.Factory(repo, initModel)).get(ZomatoAwardsViewModelImpl::class.java)
        viewModel?.fetchAwards()

        // A pull-to-refresh marks the request as a refresh and empties the header, the list and
        // both caches first, so no rows or cached sections from the old response survive into the
        // new one.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel?.requestType = RequestType.TYPE_REFRESH
            resetContent()
            viewModel?.fetchAwards()
        }
        // The renderers receive this fragment as their interaction listener; the adapter is only
        // created when an activity is available.
        activity?.let { adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(RecyclerViewSetupAction(it),
                arrayListOf(InteractionViewRenderer(this), ViewPagerSnippetType3Renderer(this), AccordionSnippetType6VR(this)),
                arrayListOf(ImageTextViewRendererV2Type39(this, 2)))) }
        recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(context)
        recyclerView.adapter = adapter

        // Spacing comes from the entry-point model, and background colours are supplied through a
        // provider that wraps this fragment.
        recyclerView.addItemDecoration(ZomatoAwardsItemDecoration(initModel))
        recyclerView.addItemDecoration(BackgroundDecoration(ZomatoAwardsColorProvider(this@ZomatoAwardsFragment)))
        isProcessing = false
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked up when the view is inflated again.
        viewModel?.apply {
            getHeaderDataLD().observe(viewLifecycleOwner, ZomatoAwardsDataObserver(this@ZomatoAwardsFragment, 0))
            getVoteResultLiveData().observe(viewLifecycleOwner, ZomatoAwardsDataObserver(this@ZomatoAwardsFragment, 1))
            getRvDataLiveData().observe(viewLifecycleOwner, ZomatoAwardsQueryObserver(this@ZomatoAwardsFragment, 0))
            getAwardsDataLiveData().observe(viewLifecycleOwner, ViewDataObserver(this@ZomatoAwardsFragment, 13))
            // Main page overlay, and the main retry that fetches the page again.
            getActionLiveData().observe(viewLifecycleOwner, com.library.zomato.ordering.menucart.views.DispatchingObserver(this@ZomatoAwardsFragment, 8))
            getSuccessLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this@ZomatoAwardsFragment, 8))
            // Category loading and its overlay are shown below the selected accordion.
            getShowProgressLiveData().observe(viewLifecycleOwner, LifecycleObserverDispatcher(this@ZomatoAwardsFragment, 11))
            getLoadingLiveData().observe(viewLifecycleOwner, DispatchingObserver(this@ZomatoAwardsFragment, 0))
            // Each error message posted by the view model is shown as a short toast.
            getErrorMessageLiveData().observe(viewLifecycleOwner) { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
        // Lets login events reach userHasLoggedIn; onDestroy removes this registration.
        UserLoggedInCallBackListener.register(this)
    }

    // Clears the header data, every adapter row and the view model's snippetsMap and sectionsMap.
    // Both the refresh and the location-change reload depend on this, otherwise stale accordion
    // sections would be reinserted from the cache.
    fun resetContent() {
        header.setData(null)
        adapter?.clearItems()
        viewModel?.snippetsMap?.clear()
        viewModel?.sectionsMap?.clear()
    }

    // A null argument leaves the overlay's item unchanged but still hides it, since its type is
    // then null. Only overlay types 1 and 3 make it visible.
    fun updateOverlay(data: NitroOverlayData?) {
        data?.let { parentOverlay.setItem(data) }
        val type = data?.overlayType
        parentOverlay.visibility = if (type == 1 || type == 3) View.VISIBLE else View.GONE
    }

    // The collapsing area takes the colour resolved from bgColor and falls back to sushi_red_500
    // when that is null or can't be resolved.
    fun setUpExpandedHeader(data: ExpandedSnippetData?) {
        context?.let {
            collapsingRoot.setBackgroundColor(it.resolveColor(data?.bgColor) ?: ContextCompat.getColor(it, R.color.sushi_red_500))
        }
        header.expandedContainer.visibility = View.VISIBLE
        setImageData(header.expandedImageView, data?.expandedImage, null)
    }

    // The section id comes from the first element when it is a SnippetItemListResponse, otherwise
    // from the view model's current ExpandedState. The view model builds rows for that id, and the
    // rows go in directly after the accordion, so an accordion at index 4 gets its first row at
    // index 5.
    fun insertSnippetItems(list: List<SnippetResponseData>?) {
        val snippetData = list?.let { ListUtils.getSafely(0, it) }?.snippetData
        val id = (snippetData as? SnippetItemListResponse<*>)?.id ?: viewModel?.listener?.id
        val itemList = viewModel?.buildItemList(id, list)
        if (!itemList.isNullOrEmpty()) {
            // Only the first non-empty list for an id is cached, so re-expanding reuses it instead
            // of fetching again, and a later insert never overwrites it.
            val isEmpty = viewModel?.sectionsMap?.get(id.toString()).isNullOrEmpty()
            if (isEmpty) viewModel?.sectionsMap?.put(id.toString(), list!!)
            val position = indexOfAccordion(id)
            position?.let { adapter?.insertItems(it + 1, itemList) }
        }
        // The guard is cleared even when nothing was built, so an empty response does not lock out
        // later accordion taps.
        isProcessing = false
    }

    // Handles expand and collapse of an accordion row. The click is ignored while isProcessing is
    // set. A collapse hides a pending progress state or removes the rows under the accordion. An
    // expand either fetches sections via the view model or reinserts the cached ones.
    override fun onAccordionSnippetType6Click(data: AccordionSnippetType6Data?) {
        val id = data?.id.toString()
        if (isProcessing == false) {
            isProcessing = true
            val apiData = data?.clickAction?.actionData
            val accordionData = apiData as? ApiCallActionData
            val accordionSections = viewModel?.sectionsMap?.get(id)
            // The rows under an expanded accordion number one per cached section with a title plus
            // all of their items; for example, one titled section with 3 items and one untitled
            // section with 2 items gives 1 + 5 = 6.
            val titleDataCount = accordionSections?.let { accordionSections.filter { (it.snippetData as? SnippetItemListResponse<*>)?.titleData != null }.size } ?: 0
            val itemListCount = accordionSections?.sumBy { (it.snippetData as? SnippetItemListResponse<*>)?.itemList?.size ?: 0 } ?: 0
            val itemCount = itemListCount + titleDataCount
            val position = indexOfAccordion(id) ?: 0
            if ((data?.isExpanded == true)) {
                // When the sections are still loading, collapsing only switches the progress state
                // off; no rows are removed, because none were inserted yet.
                if (viewModel?.getShowProgressLiveData()?.value == true) viewModel?.getShowProgressLiveData()?.value = false
                else {
                    // collapse state
                    if (itemCount == 0) {
                        // With no cached sections only the single row right after the accordion is
                        // removed.
                        adapter?.removeItemAt(position + 1)
                    } else {
                        // Removes from just after the accordion up to the last
                        // ImageTextSnippetDataType37 whose id matches. An accordion at index 4 and
                        // a last match at index 10 remove 6 rows, indices 5 to 10. If either index
                        // is unknown, a count of 0 is passed.
                        val endIndex = adapter?.items?.indexOfLast { (it as? ImageTextSnippetDataType37)?.id == id }
                        val startIndex = indexOfAccordion(id)
                        val itemRange: Int? = if (endIndex == null || startIndex == null) null else endIndex - startIndex
                        adapter?.removeItemRange(indexOfAccordion(id)!! + 1, itemRange ?: 0)
                        adapter?.notifyDataSetChanged()
                    }

                    // The flag is changed on both the adapter row and the copy in snippetsMap, so
                    // a later rebuild from the map keeps the collapsed state. post defers the
                    // change until the removals above have been handled by the list.
                    recyclerView.post {
                        (adapter?.getItemOrNull(position) as? AccordionSnippetType6Data)?.let { it.isExpanded = false }
                        (viewModel?.snippetsMap?.get(id)?.snippetData as? AccordionSnippetType6Data)?.let { it.isExpanded = false }
                        adapter?.notifyItemChanged(position, AccordionPayload.ExpansionPayload(false))
                    }
                }
                // A collapse finishes synchronously, so the guard is released here rather than in
                // insertSnippetItems.
                isProcessing = false
                ZomatoAwardsHelper.trackTap(data, mapOf("var3" to false))
            } else {
                // With nothing cached the accordion is marked expanded at once, and the
                // ExpandedState stored on the view model gives the follow-up fetch its url, body
                // and id. isProcessing stays true until the response is inserted.
                if (accordionSections.isNullOrEmpty()) {
                    recyclerView.post {
                        (adapter?.getItemOrNull(position) as? AccordionSnippetType6Data)?.let { it.isExpanded = true }
                        (viewModel?.snippetsMap?.get(id)?.snippetData as? AccordionSnippetType6Data)?.let { it.isExpanded = true }
                        adapter?.notifyItemChanged(position, AccordionPayload.ExpansionPayload(true))
                    }
                    // Keeps the request details so the response can be matched back to this
                    // accordion.
                    viewModel?.listener = ExpandedState(accordionData?.url, accordionData?.postBody, id)
                    // The expand event is sent whenever the children have to be fetched.
                    viewModel?.trackEvent(accordionData?.url,
                        accordionData?.postBody, id)
                    expandedId = id
                    ZomatoAwardsHelper.trackTap(data, mapOf("var3" to true))
                } else {
                    // With cached sections nothing is fetched; the stored lists are rebuilt and
                    // inserted straight away, and insertSnippetItems releases the guard.
                    recyclerView.post {
                        (adapter?.getItemOrNull(position) as? AccordionSnippetType6Data)?.let { it.isExpanded = true }
                        (viewModel?.snippetsMap?.get(id)?.snippetData as? AccordionSnippetType6Data)?.let { it.isExpanded = true }
                        adapter?.notifyItemChanged(position, AccordionPayload.ExpansionPayload(true))
                    }
                    viewModel?.listener = ExpandedState(accordionData?.url, accordionData?.postBody, id)
                    val list = viewModel?.sectionsMap?.get(id)
                    insertSnippetItems(list)
                    ZomatoAwardsHelper.trackTap(data, mapOf("var3" to true))
                }
            }
        }
    }

    // Adapter ids are compared as integers, so the string id is parsed first. The result is -1
    // when no accordion matches and null when there is no adapter.
    fun indexOfAccordion(id: String?): Int? =
        adapter?.items?.indexOfFirst { it != null && it is AccordionSnippetType6Data && it.id == id?.toInt() }

    // Shares through the click action of the expanded header's bottom button.
    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        ZomatoAwardsHelper.trackTap(data, mapOf("var3" to "whatsapp"))
        context?.handleShareAction(data?.expandedSnippetData?.bottomContainer?.button?.clickAction)
    }

    // Resumes the vote that handleToggleAction parked before opening the login screen, using the
    // stored action and its 1/0 value.
    override fun userHasLoggedIn() {
        voteCallback(viewModel?.voteApiHelperData?.first, viewModel?.voteApiHelperData?.second)
    }

    // The callback fires with true, and the action runs, only when the toggle actually flipped; a
    // disabled toggle does neither. The next method behaves the same way.
    override fun onVoteToggled(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
        val isSelected = toggleSelection(data)
        isSelected?.let { callBack(true); handleToggleAction(data, isSelected) }
    }

    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
        val isSelected = toggleSelection(data)
        isSelected?.let { callBack(true); handleToggleAction(data, isSelected) }
    }

    // An "auth" action runs its success action straight away when the user is logged in, but only
    // if that action is "api_call_on_tap". Otherwise the pair of action and value is stored for
    // userHasLoggedIn. A plain "api_call_on_tap" runs directly, and other action types are only
    // tracked.
    private fun handleToggleAction(data: ToggleButtonData?, isSelected: Int?) {
        val action = data?.clickAction
        ZomatoAwardsHelper.trackTap(data, mapOf("var5" to isSelected.toString()))
        when (action?.actionType) {
            "auth" -> {
                val authData = action.actionData as? AuthActionData
                val successAction = authData?.successAction
                if (ZUtil.isUserLoggedIn()) {
                    if (successAction?.actionType == "api_call_on_tap") viewModel?.handleAction(successAction,
                        isSelected.toString())
                } else {
                    // isSelected is stored as a string, so the vote replayed after login carries
                    // "1" or "0".
                    viewModel?.voteApiHelperData = successAction to isSelected.toString()
                    ZUtil.openLogin(context, UserLoggedInAction.CUSTOM)
                }
            }
            "api_call_on_tap" -> viewModel?.handleAction(action, isSelected.toString())
        }
    }

    // Generic action rows are passed to the shared click handler together with the host activity.
    override fun onActionItemClicked(actionItemData: ActionItemData, isUserSignedIn: Boolean) {
        ZomatoClickActionHandler.performAction(actionItemData, activity)
    }

    // 111 is the request code given to the location search below. Its result reloads the whole
    // page from empty state and ignores the result code.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            resetContent()
            viewModel?.fetchAwards()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    // Leaving through a snippet arms pendingResumeRefresh, so the page gets a resume-type update
    // when the user comes back.
    override fun onSnippetClicked(data: V2ImageTextSnippetDataType39?) {
        ZomatoAwardsHelper.trackTap(data, null)
        pendingResumeRefresh = true
        ZomatoClickActionHandler.performAction(data?.clickAction, requireActivity())
    }

    override fun onSnippetType37Clicked(data1: ActionItemData?, data2: ImageTextSnippetDataType37) {
        ZomatoAwardsHelper.trackTap(data2, null)
        pendingResumeRefresh = true
        ZomatoClickActionHandler.performAction(data1, activity)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        ZomatoClickActionHandler.performAction(data.clickAction, requireActivity())
    }

    // Only "change_app_location" opens the location search, and only when the view model has a
    // location config; every other action goes to the shared click handler.
    override fun onViewPageSnippetType3ButtonClick(data: ActionItemData?) {
        if (data?.actionType == "change_app_location") {
            val config = viewModel?.locationConfig
            activity?.let { currentActivity ->
                val validActivity = currentActivity.takeIf { !it.isFinishing.or(it.isDestroyed) }
                if (validActivity != null && config != null) {
                    OrderingActions.instance?.startLocationSearchForResult(validActivity, config, 111)
                }
            }
        } else {
            ZomatoClickActionHandler.performAction(data, activity)
        }
    }

    // Shares through the click action of the snippet's bottom button and tracks the tap with a
    // "whatsapp" value.
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        ZomatoAwardsHelper.trackTap(data.bottomButton, mapOf("var3" to "whatsapp"))
        context?.handleShareAction(data.bottomButton?.clickAction)
    }

    // These callbacks are no-ops: cross and top-right buttons, impressions, right buttons, timer
    // ends and banner dismissals have no effect on this screen.
    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {}
    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {}
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {}
    override fun onSnippetType37RightButtonClicked(data1: ActionItemData?, data2: ImageTextSnippetDataType37?) {}
    override fun onSnippetType37TimerEnd(data: ActionItemData?) {}
    override fun onViewPagerSnippetType3BannerDismissClick() {}

    // Flips an enabled toggle and returns its new state as 1/0, or null when it can't be toggled
    private fun toggleSelection(data: ToggleButtonData?): Int? {
        return when {
            data?.isSelected == false && data.isEnabled -> data.run {
                isSelected = true
                1
            }
            data?.isSelected == true && data.isEnabled -> data.run {
                isSelected = false
                0
            }
            else -> null
        }
    }

    // Posts true to the success LiveData with the request type set to resume, at most once for
    // each armed click; onResume runs on the main thread, so setting value directly is allowed.
    override fun onResume() {
        super.onResume()
        if (pendingResumeRefresh) {
            viewModel?.requestType = RequestType.TYPE_RESUME
            viewModel?.getSuccessLiveData()?.value = true
            pendingResumeRefresh = false
        }
    }

    companion object {
        /**
         * Tells the view model why a fetch or update was started: the first load, a
         * pull-to-refresh, or a return to the screen.
         */
        enum class RequestType() {
            TYPE_NORMAL,
            TYPE_REFRESH,
            TYPE_RESUME
        }

        /**
         * Carried in InitModel to say whether the screen was opened from a deeplink or from the
         * home tab.
         */
        enum class EntryPoint() {
            TYPE_DEEPLINK,
            TYPE_HOME_TAB
        }
    }

    override fun fireDeeplink(deeplink: String?) {
    }

    // Removes the login registration made in onViewInflated, so login events are no longer
    // delivered to this fragment once it is gone.
    override fun onDestroy() {
        UserLoggedInCallBackListener.unregister(this)
        super.onDestroy()
    }

}
