/*
 * Runs the search listing screen: it shows a result list for a typed or spoken query and handles
 * actions that come back from that list. Two lazily built view models drive it. The search model
 * belongs to this fragment and holds the query, search type and list updates. The variant model
 * belongs to the activity and handles notify-me requests. onScreenVisible sets up the recycler,
 * search bar, voice input and every LiveData observer, and getApiParams turns the current query
 * and type into request parameters. onResume shows the keyboard and onPause hides it, with focus
 * following the same order.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.getViewRenderers
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ApiParamsProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.utils.extensions.setVisible
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionFilter
import com.daldelia.quickdelivery.base.rv.updater.InsertWidgetUpdater
import com.daldelia.quickdelivery.base.rv.updater.PdpVariantUpdater
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.common.deeplink.DeeplinkHandler
import com.daldelia.quickdelivery.common.helpers.StripActionListener
import com.daldelia.quickdelivery.common.helpers.bindInformationStrip
import com.daldelia.quickdelivery.common.helpers.getBottomSpacing
import com.daldelia.quickdelivery.common.helpers.getScreenBottomViewData
import com.daldelia.quickdelivery.databinding.QdFragmentSearchListingBinding
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.SearchListingRepository
import com.daldelia.quickdelivery.ui.screens.searchListing.SearchListingViewModel
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.SearchListingSpacingHelper
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity.SearchListingModel
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import com.zomato.ui.lib.utils.ScreenBottomViewHost
import java.util.Locale

/**
 * Passes itself to the recycler initializer as the ApiParamsProvider, to the search view model at
 * creation, and to bindInformationStrip as the listener; accepts() is where list actions are
 * filtered.
 */
class SearchListingFragment :
    ViewBindingFragment<QdFragmentSearchListingBinding>(),
    ApiParamsProvider,
    TopLevelNavigable,
    ActionFilter,
    StripActionListener {

    /**
     * Read once from the "model" argument; it is null when the argument is missing or is not a
     * SearchListingModel, and in that case onScreenVisible seeds no query.
     */
    private val initialQueryParams by lazy {
        arguments?.getSerializable("model") as? SearchListingModel
    }

    /**
     * Registered while the fragment is being constructed, because an activity-result launcher has
     * to exist before the fragment is started. Only a RESULT_OK reply that carries data is used,
     * and only its first recognition result is sent to setSearchedText; an empty result list
     * changes nothing.
     */
    private val speechResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        it?.let {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val result =
                    it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                result?.firstOrNull()?.let { spokenText ->
                    searchViewModel.setSearchedText(spokenText)
                }
            }
        }
    }

    override fun getScreenInstanceId(): String = ScreenEventName.Search.event

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getViewModel(): BaseViewModel = searchViewModel

    override fun getScreenType(): ScreenType = ScreenType.Search

    /**
     * Lazy because it reads binding and requireActivity(), so the first access must come after the
     * view exists; onScreenVisible makes that first access through init(). It hands over this
     * fragment as the ApiParamsProvider, a reference to getSpacingConfigProvider and the
     * loading/error overlay.
     */
    private val baseRvView by lazy {
        BaseRecyclerViewInitializerImpl<Any>(
            binding.rvSlp,
            this,
            searchViewModel,
            getViewRenderers(searchViewModel),
            requireActivity(),
            this::getSpacingConfigProvider,
            binding.loadingErrorOverlay
        )
    }

    internal val snippetInteractionProvider = object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.SLP) {
        // Runs the default handling first, then forwards the product id to the variant view model;
        // an id that is missing or not numeric reaches it as null.
        override fun onTypeBaseProductCardNotifyMeClicked(data: BaseProductCardData?) {
            super.onTypeBaseProductCardNotifyMeClicked(data)
            variantViewModel.sendNotifyMeRequest(data?.identificationData?.id?.toLongOrNull())
        }

        override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
            // Ignored on this screen
        }
    }

    /**
     * Scoped to the activity, so this fragment shares one instance with any other component that
     * asks the same activity for VariantViewModel; the supplier lambda runs only if no instance
     * exists yet.
     */
    private val variantViewModel: VariantViewModel by lazy {
        ViewModelProvider(requireActivity(), SupplierViewModelFactory(VariantViewModel::class.java) { VariantViewModel(ProductListingRepository()) }).get(
            VariantViewModel::class.java,
        )
    }

    /**
     * Scoped to this fragment and given snippetInteractionProvider, which is already set at
     * construction because it is declared above this lazy block.
     */
    internal val searchViewModel: SearchListingViewModel by lazy {
        ViewModelProvider(this, SupplierViewModelFactory(SearchListingViewModel::class.java) { SearchListingViewModel(SearchListingRepository(), snippetInteractionProvider, this) })
            .get(SearchListingViewModel::class.java)
    }

    internal val inputMethodManager: InputMethodManager? by lazy {
        // If there is no context at first access this resolves to null, and the lazy keeps that
        // null; every caller therefore uses a safe call.
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    override fun setBackgroundColor(colorBg: Int) {
        // A color request made while the fragment is not alive and resumed is dropped, not
        // deferred.
        if (isAliveAndResumed()) {
            binding.bottomStrip.root.setBackgroundColor(ResourceUtils.getColor(colorBg))
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentSearchListingBinding = QdFragmentSearchListingBinding::inflate

    override fun goToTopLevel(): Boolean {
        // Returns false when not resumed so the caller knows the request was not handled;
        // otherwise it scrolls the list through RvScrollHelper and reports true.
        if (!isAliveAndResumed()) {
            return false
        }
        RvScrollHelper.handleGoToTopLevel(
            binding.rvSlp,
            baseRvView.getUniversalAdapter()
        )
        return true
    }
    /**
     * Given to InsertWidgetUpdater so the list can scroll to the position at which a widget was
     * inserted.
     */
    private val layoutUpdateCallback = (object : InsertWidgetUpdater.PositionCallback {
        override fun onScrollRequested(position: Int) {
            binding.rvSlp.layoutManager?.scrollToPosition(position)
        }
    })

    override fun accepts(data: ActionItemData?): Boolean {
        // The result is true only for the three action types below, and for change_page_uri only
        // when its deeplink parses; any other or null type returns false and is left for other
        // handlers.
        var isActionAccepted = false
        when (data?.actionType) {
            "fetch_api" -> {
                // Marked as accepted even when actionData is not QdFetchApiActionData, in which
                // case no API call is made.
                isActionAccepted = true
                (data.actionData as? QdFetchApiActionData)?.let {
                    searchViewModel.callBackendActionApi(it)
                }
            }
            "change_page_uri" -> {
                // Returns false when actionData is not ChangePageUriActionData; a null uri inside
                // valid data is passed on as an empty string and left to the parser.
                val uri = (data.actionData as? ChangePageUriActionData)?.let {
                    it.uri ?: ""
                } ?: return false
                val model =
                    (
                        DeeplinkHandler.parseSearchListingDeeplink(
                            uri,
                            null
                        ) as? SearchListingModel
                        ) ?: return false
                // Accepted from here on, even if the parsed model carries no query.
                isActionAccepted = true
                model.query?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    // Clears the text before setting the new query, so it replaces the previous
                    // search instead of being merged with it. For example, an action with query
                    // "bread" while "milk" is shown leaves "bread".
                    searchViewModel.clearText()
                    searchViewModel.setSearchedText(it)
                }
            }
            "insert_widget" -> {
                isActionAccepted = true
                // Inserts into the same adapter that the recycler initializer owns, using
                // layoutUpdateCallback for any scroll it asks for.
                val adapter = baseRvView.getUniversalAdapter()
                InsertWidgetUpdater(
                    data,
                    layoutUpdateCallback
                ).updateItem(
                    adapter
                )
            }
        }
        return isActionAccepted
    }

    override fun onPause() {
        // Clears focus from the text input if any
        super.onPause()
        // Hides the keyboard using the focused view's window token before clearing focus, because
        // after clearFocus there may be no focused view left to take the token from.
        activity?.let {
            it.currentFocus?.let { focusedView ->
                inputMethodManager?.hideSoftInputFromWindow(
                    focusedView.windowToken,
                    0
                )
                focusedView.clearFocus()
            }
        }
        // Detaches the information strip listener so the strip sends no callbacks to this fragment
        // while it is paused.
        binding.promotionStrip.informationStrip.listener = null
    }

    override fun onResume() {
        super.onResume()
        // Only focus the text field if the PDP fragment isn't showing
        val hasPdpFrag =
            (((context as? FragmentActivity)?.supportFragmentManager)?.fragments)?.any { it is PDPBottomSheetFragment }
                ?: false
        if (!hasPdpFrag) {
            // Forces the soft keyboard open, then focuses the search field so typed input goes
            // into it.
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            binding.qdSearchBar.setEditTextFocus(true)
        }
    }

    override fun getApiParams(): ApiParams {
        // Paging always starts at 0 with a page size of 10. search_type and q are added only when
        // their LiveData hold values. For example, query "milk" with no search type gives
        // {start=0, size=10, q=milk}.
        val paramsMap = mutableMapOf("start" to "0", "size" to "10")
        val searchType = searchViewModel.searchType.value
        searchType?.let {
            // Sends whatever the type's toString() gives.
            paramsMap["search_type"] = it.type.toString()
        }

        val query = searchViewModel.queryString.value
        query?.let {
            paramsMap["q"] = it
        }

        // The first argument is null, so only the query map is supplied.
        return ApiParams(null, paramsMap)
    }

    override fun createSpacingHelper(
        adapter: UniversalAdapter,
    ): SpacingHelper {
        return SearchListingSpacingHelper(adapter)
    }

    override fun getAdditionalAttributes(): java.util.HashMap<String, Any?>? {
        // Built from searchQuery, a separate property from the queryString LiveData that
        // getApiParams reads.
        return ProductTrackingHelper.getSearchAdditionalParams(searchViewModel.searchQuery)
    }

    override fun onScreenVisible() {
        // Seeds the query passed in the fragment arguments, tagged SearchType.DIRECT, before the
        // recycler is initialized.
        initialQueryParams?.query?.let {
            searchViewModel.setSearchedText(it, SearchType.DIRECT)
        }
        // The first access to baseRvView, so it builds the recycler initializer here, after the
        // view binding exists.
        baseRvView.init()
        binding.qdSearchBar.binding.rightIcon.setVisible(false)
        binding.qdSearchBar.setParentContainerMargin(
            LayoutConfigData(
                endMarginResId = R.dimen.sushi_spacing_mini,
                startMarginResId = R.dimen.sushi_spacing_mini
            )
        )

        // Binds the bottom cart strip, giving it the search view model's list-update LiveData.
        CartItemFactory.create(
            binding.bottomStrip,
            this@SearchListingFragment,
            updateCartListResponseLiveData = searchViewModel.universalListUpdateEvent
        )

        binding.qdSearchBar.setupLeftIcon(
            icon = IconData(
                _code = ResourceUtils.getString(R.string.qd_search_back_icon)
            )
        )
        // Gives the back icon the theme's selectable background
        val leftIcon = binding.qdSearchBar.findViewById<View>(R.id.leftIcon)
        // Resolving with resolveRefs set to true makes outValue.resourceId point to the drawable
        // resource, which setBackgroundResource needs.
        val outValue = TypedValue()
        leftIcon.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        leftIcon.setBackgroundResource(outValue.resourceId)

        binding.qdSearchBar.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // Voice search is enabled only when the host app type is CALVIZO.
        if (HostAppProvider.getHostAppType() == HostAppType.CALVIZO) {
            binding.qdSearchBar.setEnableMic(true)
            // Builds a free-form recognition intent in the device's default locale. Both catch
            // branches show the same generic toast, whether no recognizer activity exists or some
            // other error occurs. The analytics event below is sent whether or not the launch
            // succeeded.
            binding.qdSearchBar.setMic {
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                    intent.putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        ResourceUtils.getString(R.string.qd_speak_now)
                    )
                    speechResultLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        ResourceUtils.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        ResourceUtils.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val map = hashMapOf(
                    "event_name" to "Voice Search Clicked"
                )
                // Any tracking failure is logged and swallowed, so it cannot escape the click
                // handler.
                try {
                    val eventName = map["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(AnalyticsEvent2(eventName, map))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }
            }
        }

        binding.qdSearchBar.setHorizontalPadding(R.dimen.dimen_0)
        // The default hint is replaced only when the host search configuration supplies one.
        HostAppProvider.searchConfig.searchBar?.hint?.let {
            binding.qdSearchBar.setHint(it)
        }

        binding.qdSearchBar.setOnTextChangeListener(SearchBarListener(this))

        binding.rvSlp.itemAnimator = DisabledItemAnimator()

        binding.rvSlp.addOnScrollListener(
            ToolbarElevationScrollListener(this)
        )

        binding.rvSlp.addOnItemTouchListener(
            KeyboardHidingTouchListener(this)
        )

        val promotionStripBinding = binding.promotionStrip
        // Binds the promotion strip with this fragment as its listener; this is the listener that
        // onPause later sets to null.
        promotionStripBinding.bindInformationStrip(this, null)

        searchViewModel.queryString.observe(
            viewLifecycleOwner,
            Observer { queryString ->
                queryString?.let {
                    // Only non-empty text that differs from the bar is written, and the cursor is
                    // moved to the end. Text already shown is left alone, so the cursor stays
                    // where the user put it. An empty query never clears the bar.
                    if (it.isNotEmpty() && it != binding.qdSearchBar.text) {
                        binding.qdSearchBar.text = queryString
                        binding.qdSearchBar.setSelection(queryString.length)
                    }
                }
            }
        )

        searchViewModel.loadingErrorOverlayDataType.observe(
            viewLifecycleOwner,
            Observer { loadingErrorOverlayDataType ->
                if (loadingErrorOverlayDataType.state == LoadingErrorState.LOADING &&
                    loadingErrorOverlayDataType.apiRequestType == ApiRequestType.DEFAULT
                ) {
                    // Clears the list only for a LOADING state of the DEFAULT request type, so
                    // results from a new search do not appear under old items; loads of other
                    // request types keep the current items.
                    baseRvView.getUniversalAdapter().clearItems()
                }
            }
        )

        variantViewModel.publicNotifyMeLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Forwards each notify-me update from the shared variant model so the search list
                // can refresh that product's variant.
                searchViewModel.updateSelectedVariant(it)
            }
        )

        variantViewModel.notifyMeEvent.observe(
            viewLifecycleOwner,
            Observer {
                val notifyMeUtility = it.state
                // On ERROR it posts a PdpVariantUpdater for the product, passing the same id
                // twice, and shows the server message or a generic error. Every other state shows
                // the server message or the default notify-me text.
                if (notifyMeUtility == LoadingErrorState.ERROR) {
                    searchViewModel.universalListUpdateEvent.postValue(
                        PdpVariantUpdater(
                            PdpDataProvider(
                                it.data?.productId?.toInt(),
                                it.data?.productId?.toInt()
                            )
                        )
                    )
                    context?.let { ctx ->
                        showToast(
                            Toast.LENGTH_SHORT,
                            message = if (it.message.isNullOrEmpty()) {
                                ResourceUtils.getString(R.string.something_went_wrong)
                            } else {
                                it.message
                            },
                            context = ctx
                        )
                    }
                } else {
                    context?.let { ctx ->
                        showToast(
                            Toast.LENGTH_SHORT,
                            message = if (it.message.isNullOrEmpty()) {
                                ResourceUtils.getString(R.string.qd_notify_me_toast_text)
                            } else {
                                it.message
                            },
                            context = ctx
                        )
                    }
                }
            }
        )

        searchViewModel.fetchApiLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Runs any actions returned by a fetch_api call against the hosting activity; a
                // null result or null action list does nothing.
                it?.actions?.let { list ->
                    ActionManager.performActions(
                        activity,
                        list
                    )
                }
            }
        )

        (activity as? ScreenBottomViewHost).getScreenBottomViewData().observe(
            viewLifecycleOwner,
            Observer {
                // Pads the list bottom by the host's bottom spacing so its last items can scroll
                // clear of the bottom view; the other padding is reset to 0.
                val bottomMargin = it.getBottomSpacing()
                binding.rvSlp.setPadding(0, 0, 0, bottomMargin)
            }
        )
    }

    companion object
}
