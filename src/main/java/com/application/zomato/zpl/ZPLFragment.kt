/*
 * Shows a landing page as a recycler list fed by view model LiveData, plus an optional bottom
 * button view that is inflated on demand and handed to a parent ViewReadyListener to place.
 * onViewInflated builds the view model, adapter and layout manager, starts the first fetch and
 * wires the observers. Each page result then goes through onLandingPageData, which replaces the
 * list items, fires impression tracking and binds or hides the bottom container. Button taps,
 * login completion and one view model event all pass through postLoginAction, which rewrites the
 * action into an API call carrying the selected team id. While that call runs,
 * updateInfoRailLoadingState pushes loading payloads to the matching info rail items.
 */
package com.application.zomato.zpl

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.RetryEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.button.ButtonPayloads
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.ViewReadyListener
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import okhttp3.Request
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Registers with UserLoggedInNotifier in onViewInflated and unregisters in onDestroy, so
 * userHasLoggedIn can replay the bottom button's success action once the user logs in.
 */
class ZPLFragment : LazyStubFragment(), UserLoginListener {

    var viewModel: ZPLViewModel? = null
    var adapter: UniversalAdapter? = null

    var initModel: InitModel? = null

    /**
     * Looked up in onAttach and cleared in onDetach; it receives each bound bottom button view so
     * the parent decides where the view lives on screen.
     */
    private var parentListener: ViewReadyListener? = null
    var buttonView: View? = null
    /**
     * Set when a page with button data inflates the bottom view, and cleared only when a page has
     * no bottom container; every path that makes buttonView visible checks it first.
     */
    var buttonViewAdded: Boolean = false
    private var buttonTextView: ZTextView? = null
    internal var button: ZButton? = null
    var progressView: ZProgressView? = null
    /**
     * Mirrors the last setUserVisibleHint value so the pre-draw callback can tell whether the tab
     * is on screen before it shows the button.
     */
    private var userVisible = false

    // views
    var overlay: NitroOverlay<NitroOverlayData>? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var loaderView: ZLottieAnimationView? = null

    private val teamIdKey = "team_id"
    /**
     * Starts true and is replaced by every loadingStateLD value; a null or false value keeps the
     * page loader hidden.
     */
    var shouldShowLoader: Boolean? = true

    // reloads the page when a retry event is posted
    private val eventListener: Observer<Any> = Observer<Any> { viewModel?.fetchLandingPageApiData() }

    // Runs an action with the selected team id, e.g. the success action after login
    private val postLoginAction: (ActionItemData?) -> Unit = { actionItemData ->

        actionItemData?.run {
            // The rewritten action always holds an ApiCallActionData whose body carries team_id,
            // whatever action type came in.
            val updatedActionItemData = this@ZPLFragment.withTeamIdParam(this)
            when (val actionData = updatedActionItemData.actionData) {
                is ApiCallActionData -> {
                    // The network call is made only while the view model holds button data;
                    // without it the action is dropped with no feedback.
                    viewModel?.buttonData?.let {
                        this@ZPLFragment.triggerApiCallAction(actionData)
                    }
                }
                else -> {}
            }
        }
    }

    private val apiCallActionCallback = object : ActionCallback {
        override fun onStarted() {
            updateInfoRailLoadingState(this@ZPLFragment, true)
        }

        override fun onSuccess(response: ApiCallActionResponse?) {
            updateInfoRailLoadingState(this@ZPLFragment, false)
        }

        override fun onFailure(response: ApiCallActionResponse?, call: Request?) {
            updateInfoRailLoadingState(this@ZPLFragment, false)
        }
    }

    /**
     * Builds a new action that keeps the original action type but posts a JSON body of the default
     * param map plus team_id. The URL is taken only when the incoming data is an
     * APICallMultiActionData, otherwise it is null. For example, with selectedItemId 12 the body
     * gains a team_id entry of 12 next to the default params.
     */
    private fun withTeamIdParam(actionItemData: ActionItemData): ActionItemData {
        val data = actionItemData.actionData as? APICallMultiActionData

        val rawParams = ZUtilKT.createParamMap(null)

        rawParams[teamIdKey] = viewModel?.selectedItemId

        val actionData =
            ApiCallActionData(data?.url, null, JSONObject(rawParams as Map<Any, Any>).toString())
        return ActionItemData(actionItemData.actionType, actionData)
    }

    /**
     * The loader shows only when both the argument and shouldShowLoader are true; the caller
     * passes shouldShowLoader itself, so true plays the lottie animation and null or false hides
     * the view.
     */
    private fun updateLoaderVisibility(isLoading: Boolean?) {
        if (isLoading == true && shouldShowLoader == true) {
            loaderView?.setAnimation("zpl_loader_fifa.json")
            loaderView?.visibility = View.VISIBLE
        } else {
            loaderView?.visibility = View.GONE
        }
    }

    /**
     * Sets the info rail loading state when the call starts and clears it on both success and
     * failure, so a failed call never leaves the rail stuck in loading.
     */
    private inner class TriggerApiCallActionCallback(val fragment: ZPLFragment) :
        ActionCallback {
        override fun onStarted() {
            updateInfoRailLoadingState(fragment, true)
        }

        override fun onSuccess(response: ApiCallActionResponse?) {
            updateInfoRailLoadingState(fragment, false)
        }

        override fun onFailure(response: ApiCallActionResponse?, call: Request?) {
            updateInfoRailLoadingState(fragment, false)
        }
    }

    /**
     * Runs with no context and with the success action suppressed; the fragment reflects progress
     * only through TriggerApiCallActionCallback. It is reached from postLoginAction and directly
     * from predictTeamLD.
     */
    private fun triggerApiCallAction(actionData: ApiCallActionData) {
        // the communicator has to be initialised before the API action runs
        com.library.zomato.commonskit.communicator
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            "Zomato",
            actionData,
            useCommonsBaseUrl = false,
            activityContext = null,
            context = null,
            actionCallback = TriggerApiCallActionCallback(this),
            suppressSuccessAction = true
        )
    }

    /**
     * Attached to the list after every page result; on the next pre-draw it reveals the bottom
     * button, but only if the tab is visible and a button view was added.
     */
    private inner class ObserveLiveDataCallback(val fragment: ZPLFragment) :
        ViewUtils2.LayoutMeasureCallback {
        override fun onPreDraw(view: View) {
            // show the bottom button once the list is laid out and the tab is visible
            if (fragment.userVisible && fragment.buttonViewAdded) {
                fragment.buttonView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the button's click action through postLoginAction, so a tap posts the currently
     * selected team id rather than the action's own payload.
     */
    private inner class AeroClickListener(val fragment: ZPLFragment, val buttonData: ButtonData) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.postLoginAction(buttonData.clickAction)
        }
    }

    companion object {
        /**
         * Lives in the companion and takes the fragment explicitly. The steps run in order: stop
         * the refresh spinner, hide the overlay, replace the list, track impressions, bind the
         * bottom container, then attach the layout callback that may show the button.
         */
        fun onLandingPageData(fragment: ZPLFragment, pageData: ZPLApiData) {
            fragment.swipeRefreshLayout?.isRefreshing = false

            // Hide Overlay
            fragment.overlay?.visibility = View.GONE

            // Curated results that are not UniversalRvData are dropped; a spacer snippet of
            // size_100 height is always appended so the last item can scroll clear of the bottom
            // button.
            val arr = ArrayList<UniversalRvData>()
            arr.addAll(
                SearchResultCurator.curateSnippets(
                    list = pageData.response?.results
                ).filterIsInstance<UniversalRvData>()
            )
            // add spacing at the end of the list
            arr.add(
                EmptySnippetData(fragment.resources.getDimensionPixelOffset(R.dimen.size_100))
            )
            fragment.adapter?.replaceItems(arr)

            // fire impression tracking
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                pageData.response,
                "impression",
                null,
                null,
                null
            )

            // Three cases follow. With no container, the list padding is reset and the button is
            // hidden and unflagged. A container without button data hides the view but leaves
            // buttonViewAdded as it was. A container with button data inflates and binds a new
            // view.
            val bottomContainerData = pageData.response?.zplBottomContainerData

            if (bottomContainerData != null) {
                val buttonData = bottomContainerData.buttonData
                val titleData = bottomContainerData.titleData

                if (buttonData == null) {
                    fragment.buttonView?.visibility = View.GONE
                } else {
                    // Inflation is skipped when the fragment is not added or the activity is
                    // finishing or destroyed; binding below then reuses whatever buttonView
                    // already holds, if any.
                    if (fragment.isAdded) {
                        fragment.activity?.let { activity ->
                            if (activity.isFinishing || activity.isDestroyed) {
                                return@let
                            }
                            // A fresh view is inflated for every result that has button data; it
                            // starts GONE and waits for the pre-draw callback or the visibility
                            // hint to show it.
                            fragment.buttonView = View.inflate(activity, R.layout.button_text_view, null)
                            fragment.buttonViewAdded = true
                            fragment.buttonView?.visibility = View.GONE
                        }
                    }

                    fragment.buttonView?.let {
                        val _parentListener = fragment.parentListener
                        // The parent gets the view before its children are bound, and gets it
                        // again on every result, including when an earlier view is being reused.
                        _parentListener?.onViewReady(it)

                        fragment.buttonTextView = it.findViewById(R.id.text_button)
                        fragment.button = it.findViewById(R.id.button)
                        fragment.progressView = it.findViewById(R.id.zprogressview)
                        // bind the data

                        ViewUtils2.bindTextOrHide(
                            fragment.buttonTextView,
                            ZTextData.Companion.create(
                                11,
                                titleData,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                R.color.sushi_grey_500
                            )
                        )

                        fragment.button?.setDataAndVisibility(buttonData, R.dimen.dimen_0)
                        // Enabled only when isActionDisabled is exactly 0, so a value of 1
                        // disables the button; enableButtonLD can later override this.
                        fragment.button?.isEnabled = buttonData.isActionDisabled == 0

                        // The progress view stays hidden until updateButtonState posts true.
                        fragment.progressView?.visibility = View.GONE
                        fragment.button?.setOnClickListener(
                            fragment.AeroClickListener(
                                fragment,
                                buttonData
                            )
                        )
                    }
                }
            } else {
                // With no bottom container, all four paddings are set to sushi_spacing_femto, as
                // no space needs to be kept for the button.
                fragment.recyclerView?.setPadding(
                    fragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    fragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    fragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    fragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
                fragment.buttonView?.visibility = View.GONE
                fragment.buttonViewAdded = false
            }

            fragment.recyclerView?.let {
                ViewUtils2.attachLayoutCallback(
                    it,
                    fragment.ObserveLiveDataCallback(fragment)
                )
            }
        }

        /**
         * Walks all adapter items. For a carousel, it looks for a gallery item whose type starts
         * with type_8_info_rail and whose InfoRailType8Data id equals retainedPositionItemId, then
         * notifies that carousel with a retained payload. Standalone InfoRailType8Data items get a
         * click payload whatever their id. For example, a matching carousel at index 3 receives
         * notifyItemChanged(3, payload with isButtonClicked true) when a call starts.
         */
        private fun updateInfoRailLoadingState(fragment: ZPLFragment, isLoading: Boolean) {
            fragment.adapter?.items?.forEachIndexed { index, item ->
                when (item) {
                    is ZCarouselGalleryRvData -> {
                        val targetItemId = item.data?.firstOrNull { galleryItem ->
                            galleryItem.type?.startsWith("type_8_info_rail") == true &&
                                    (galleryItem.data as? InfoRailType8Data)?.id?.equals(
                                        fragment.viewModel?.retainedPositionItemId
                                    ) == true
                        }

                        // A null retainedPositionItemId, or a rail with a null id, never matches,
                        // so no carousel is notified in that case.
                        if (targetItemId != null) {
                            fragment.adapter?.notifyItemChanged(
                                index,
                                ButtonPayloads.ButtonRetainedPayload(
                                    infoRailId = fragment.viewModel?.retainedPositionItemId,
                                    isButtonClicked = isLoading,
                                    tag = "type_8_info_rail"
                                )
                            )
                        }
                    }
                    is InfoRailType8Data -> {
                        fragment.adapter?.notifyItemChanged(
                            index, ButtonPayloads.ButtonClickPayload(isLoading)
                        )
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentListener = this.getFromParent(ViewReadyListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes here and unsubscribes in onDestroy, so a posted RetryEvent refetches the page
        // for this fragment's whole lifetime, not just while its view exists.
        EventBus.getInstance().subscribe(RetryEvent, eventListener)
    }

    override fun onDestroy() {
        UserLoggedInNotifier.getInstance().removeUserLoggedInCallBack(this)
        EventBus.getInstance().unsubscribe(RetryEvent, eventListener)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the view references when detached; the next page result with button data inflates
        // and binds a new bottom view.
        parentListener = null
        buttonView = null
        button = null
        buttonTextView = null
    }

    override fun getLayoutResourceId() = R.layout.fragment_zpl

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {

        // View binding
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.rv)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        loaderView = view.findViewById(R.id.zprogressviewpage)
        ViewUtils.setStatusBarColor(activity, R.color.color_transparent)

        // Get the data from arguments
        initModel = arguments?.getSerializable("init_model") as? InitModel

        // ViewModel creation
        val apiService = CommonsKitHelper.createService(ZPLApiService::class.java)
        val dataSource = ZPLDataSourceImpl(apiService)
        val factory = ZPLViewModelImpl.Factory(dataSource, InitCallback(requireActivity()), initModel)
        // ViewModelProvider is scoped to this fragment, so the factory is used only on first
        // creation and view recreation gets the same view model back.
        viewModel = ViewModelProvider(this, factory).get(ZPLViewModelImpl::class.java)

        // refresh listener
        swipeRefreshLayout?.setOnRefreshListener { viewModel?.fetchLandingPageApiData() }

        // make the initial api call
        viewModel?.fetchLandingPageApiData()

        // Removed again in onDestroy, not in onDetach.
        UserLoggedInNotifier.getInstance().addUserLoggedInCallBack(this)

        // Recycler view binding
        activity?.apply {
            val list = HomeSnippetBuilder.buildSnippetList(
                interaction = SnippetInteractionProvider(this, "key_interaction_source_zpl"),
                extras = arrayListOf<Any>(EmptySnippetVR())
            )
            adapter = UniversalAdapter(list)
        }

        recyclerView?.apply {
            this.layoutManager = SpanLayoutConfigGridLayoutManager(
                this@ZPLFragment.requireContext(),
                itemAtPositionProvider = ZPLSpanItemProvider(this@ZPLFragment)
            )
        }

        // Relies on adapter having been built in the activity block above, which runs only when
        // activity is non-null.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(HomeSpacingConfigV2(adapter = adapter!!))
        )

        recyclerView?.adapter = adapter

        // Every observer below is tied to viewLifecycleOwner, so updates stop once the view is
        // destroyed, even if the view model lives on.
        viewModel?.landingPageApiDataLD?.observe(viewLifecycleOwner, Observer {
            onLandingPageData(this, it)
        })

        // Any deselect event redraws the whole list so every item can show its selection state
        // again.
        viewModel?.deselectItemIdLD?.observe(viewLifecycleOwner, Observer {
            adapter?.notifyDataSetChanged()
        })

        viewModel?.enableButtonLD?.observe(viewLifecycleOwner, Observer {
            button?.isEnabled = it == true
        })

        viewModel?.overlayLD?.observe(viewLifecycleOwner, Observer {
            overlay?.setItem(it)
        })

        // The stored value also drives later loader checks, so a null here hides the loader just
        // as false does.
        viewModel?.loadingStateLD?.observe(viewLifecycleOwner, Observer {
            shouldShowLoader = it
            updateLoaderVisibility(shouldShowLoader)
        })

        viewModel?.updateButtonState?.observe(viewLifecycleOwner, Observer {
            progressView?.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // Team predictions run the posted API action as it is, without the team_id rewrite that
        // postLoginAction applies.
        viewModel?.predictTeamLD?.observe(viewLifecycleOwner, Observer {
            triggerApiCallAction(it)
        })

        // These clicks go through postLoginAction, so they fire only while button data is present
        // and they carry the selected team id.
        viewModel?.onV2Type71ButtonClick?.observe(viewLifecycleOwner, Observer {
            postLoginAction(it)
        })
    }

    /**
     * Of the three branches, only visible plus buttonViewAdded shows the button; every other
     * combination hides it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (!isVisibleToUser && buttonViewAdded) {
            buttonView?.visibility = View.GONE
        } else if (isVisibleToUser && buttonViewAdded) {
            buttonView?.visibility = View.VISIBLE
        } else {
            buttonView?.visibility = View.GONE
        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        // Lets a host turn pull-to-refresh on or off; a refresh calls fetchLandingPageApiData,
        // just like a retry event.
        swipeRefreshLayout?.isEnabled = enabled
    }

    /**
     * Serializable so it can be stored under the init_model argument key and read back in
     * onViewInflated.
     */
    class InitModel(
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val apiData: ApiCallActionData? = null,
        val subTabTrackId: String? = null
    ) : Serializable

    /**
     * Acts only when the button's click action is an AuthActionData; its successAction is then
     * replayed through postLoginAction with the selected team id.
     */
    override fun userHasLoggedIn() {
        val actionData = viewModel?.buttonData?.clickAction?.actionData as? AuthActionData
        actionData?.let {
            postLoginAction(it.successAction)
        }
    }
}
