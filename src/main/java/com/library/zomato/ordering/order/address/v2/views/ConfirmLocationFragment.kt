/*
 * Hosts the bottom sheet where a user confirms a map location or address, driven by a view model
 * that onCreateView builds from the serialized InitModel in its arguments. If the attaching
 * context implements LocationHost, it is held weakly from onAttach to onDetach. The host supplies
 * the location tracker and a shared search view model, and receives bottom padding, search bar
 * config and fetch results. onCreateView must run before onViewCreated, which observes both view
 * models and fills a RecyclerView through refreshItems, and the arguments are saved again so a
 * recreated fragment rebuilds from the same model.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.application.zomato.R
import com.application.zomato.tabbed.home.RetryClickListener
import com.daldelia.quickdelivery.ui.screens.productListing.views.FunctionObserver
import com.daldelia.quickdelivery.ui.screens.productListing.views.FragmentObserver
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.LambdaObserver
import com.library.zomato.ordering.databinding.LayoutConfirmLocationBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.network.LocationFetcherImpl
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.rv.LocationItemDecoration
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressFieldRenderer
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressTagVR
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationHeaderV2VR
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationHeaderV3VR
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressSearchContract
import com.library.zomato.ordering.order.address.v2.viewmodels.ConfirmLocationViewModel
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.ViewModelBindings

import java.io.Serializable
import java.lang.ref.WeakReference

class ConfirmLocationFragment : BaseLocationFragment() {

    /**
     * Declared as the contract but only ever assigned a ConfirmLocationViewModel in onCreateView;
     * reading it earlier throws, which is why isLocationReady and onDetach test
     * ::viewmodel.isInitialized.
     */
    lateinit var viewmodel: AddressSearchContract
    /**
     * Bound in onCreateView; the header, shimmer, list, no-content and bottom-sheet views are all
     * reached through it.
     */
    lateinit var binding: LayoutConfirmLocationBinding
    /**
     * Weak so the fragment does not keep its host alive; it is null when the context is not a
     * LocationHost or after onDetach, and every use goes through safe calls, so those cases do
     * nothing.
     */
    var hostRef: WeakReference<LocationHost>? = null
    private var closeButton: ZIconFontTextView? = null
    private var titleView: ZTextView? = null
    private var adapter: UniversalAdapter? = null
    /**
     * One-shot flag: onBackPressed clears it the first time it is consulted, so setting it affects
     * exactly one back press.
     */
    var skipBackPress: Boolean = false

    companion object

    interface LocationHost {
        val locationLiveData: MutableLiveData<LocationMapFooter>
        fun setBottomPadding(padding: Int)
        fun setSearchBarConfig(config: SearchBarConfig)
        fun setMaplessSaveAddressVisible(shouldOpen: Boolean)
        fun setTitleText(text: TextData)
        fun getLocationTracker(): LocationTracking?
        fun onLocationResult(result: LocationFetchResult?)
        val locationSearchViewModel: LocationSearchActivityViewModel
        fun showMapFooter(footer: LocationMapFooter?)
        fun openLocationSearch(config: LocationSearchActivityStarterConfig)
        fun startLocationSearch(config: LocationSearchActivityStarterConfig)
        fun showLocationPrompt(model: UpdateLocationPromptFragment.LocationPromptInitModel)
    }

    /**
     * Launch parameters passed under the "init_model" argument key; Serializable so the model can
     * live in a Bundle, and it is handed whole to ConfirmLocationRepo.
     */
    class InitModel(
        val starterConfig: LocationSearchActivityStarterConfig,
        val isAddressFlow: Boolean = false,
        var locationType: String? = null,
        var entityType: String? = null,
        val isConfirmedByUser: Boolean = false,
        val isInitialLaunch: Boolean = false,
        val confirmUserDismissOnAddAddress: Boolean = true
    ) : Serializable

    // A new device location is fetched again for the pin; the sheet is ready once its view model is.
    override fun onLocationUpdated() = viewmodel.requestLocation()

    override fun onLocationReset() {}

    /**
     * True only once onCreateView has created the view model.
     */
    override fun isLocationReady() = ::viewmodel.isInitialized

    /**
     * Returns true when the action type is handled here and false otherwise, including for null
     * data. "goto_current_location" still returns true when the host is gone, even though no flag
     * is sent.
     */
    override fun handleActionItem(data: ActionItemData?, shouldTrack: Boolean): Boolean {
        return when {
            data?.actionType == "goto_current_location" -> {
                hostRef?.get()?.locationSearchViewModel?.setFlagEvent(true)
                true
            }
            data?.actionType == "confirm_location" -> {
                viewmodel.onDismiss()
                true
            }
            else -> false
        }
    }

    /**
     * Pulls the current rows from the view model into the adapter, then gives the host a fixed
     * bottom padding of dimen_20. An empty list clears the adapter. Before onViewCreated builds
     * the adapter, the adapter calls do nothing.
     */
    fun refreshItems() {
        val list = viewmodel.getItems()
        if (list.isEmpty()) {
            adapter?.clearItems()
        } else {
            adapter?.replaceItems(list)
        }
        val view = binding.bottomsheetRoot
        // If the sheet is already laid out with no layout pending, the padding is applied at once;
        // otherwise a listener waits for the next layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            hostRef?.get()?.setBottomPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dimen_20))
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    leftWas: Int,
                    topWas: Int,
                    rightWas: Int,
                    bottomWas: Int
                ) {
                    // Removed first so the listener acts only once, although layout changes keep
                    // arriving.
                    v.removeOnLayoutChangeListener(this)
                    hostRef?.get()?.setBottomPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dimen_20))
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context implementing LocationHost is kept; any other attach leaves hostRef null,
        // and the host-side observers in onViewCreated are then skipped.
        if (context is LocationHost) {
            hostRef = WeakReference(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a cloned inflater wrapped in AppTheme makes the layout's themed
        // attributes resolve against that style rather than the activity's theme.
        val themeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
        val themeAwareContext = inflater.cloneInContext(themeWrapper)
        binding = LayoutConfirmLocationBinding.bind(themeAwareContext.inflate(R.layout.layout_confirm_location, container, false))
        // After recreation the saved state holds the copied arguments, so both paths read the same
        // InitModel; a missing "init_model" entry makes the non-null cast throw.
        val args = savedInstanceState ?: arguments
        val model = args?.getSerializable("init_model") as InitModel
        // The tracker is asked of the host, which onAttach has already stored because it runs
        // before onCreateView; with no host the repo gets null.
        val factory = ConfirmLocationViewModel.Factory(
            ConfirmLocationRepo(model, LocationFetcherImpl(), hostRef?.get()?.getLocationTracker())
        )
        // Scoped to this fragment, so a recreated view gets the stored view model back, and the
        // factory is used only when none exists yet.
        viewmodel = ViewModelProvider(this, factory).get(ConfirmLocationViewModel::class.java)
        // Each place the pin comes to rest is asked for its address again.
        viewmodel.setAutoRefreshRequired(true)
        // Ties data-binding LiveData updates to the view's lifecycle, so bound expressions stop
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewmodel
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        hostRef = null
        // onDetach can arrive without onCreateView having run, so the lateinit is checked before
        // the animator's listeners are removed.
        if (::viewmodel.isInitialized) viewmodel.animator?.removeAllListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the launch arguments into the saved state so onCreateView can read "init_model"
        // from savedInstanceState after recreation.
        outState.putAll(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header
        closeButton = binding.header.findViewById(R.id.closeButton)
        val seperator = binding.header.findViewById<NitroZSeparator>(R.id.locationHeaderSeperator)
        titleView = binding.header.findViewById(R.id.title)
        // Starting minimum height; any non-null value from getSelectedIndex later replaces it.
        binding.bottomsheetLayout.setMinHeight(ResourceUtils.getDimensionPixelOffset(R.dimen.size_140))
        titleView?.setTextViewType(36)
        binding.header.visibility = View.GONE
        closeButton?.visibility = View.GONE
        // Every observer below is bound to viewLifecycleOwner, so all are dropped when the view is
        // destroyed and registered again on the next onViewCreated.
        viewmodel.getHeaderText().observe(viewLifecycleOwner, ConfirmLocationTextObserver(this, 0))
        viewmodel.getStarterEvent().observe(viewLifecycleOwner, ConfirmLocationObserver(this, 1))
        viewmodel.getResultEvent().observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 2))
        viewmodel.getSaveEnabled().observe(viewLifecycleOwner, ConfirmLocationStateObserver(this, 3))
        viewmodel.retryEvent.observe(viewLifecycleOwner, ConfirmLocationStateObserver(this, 4))
        viewmodel.getAddressEvent().observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 4))
        viewmodel.getCameraTarget().observe(viewLifecycleOwner, ConfirmLocationObserver(this, 5))
        viewmodel.getPoiList().observe(viewLifecycleOwner, ConfirmLocationEventObserver(this, 5))
        viewmodel.getMessage().observe(viewLifecycleOwner, ConfirmLocationDialogObserver(this, 5))
        viewmodel.getHeaderInfo().observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 4))
        viewmodel.getErrorMessage().observe(viewLifecycleOwner, ConfirmLocationStateObserver(this, 0))
        viewmodel.getActionEvent().observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 0))
        viewmodel.getTitle().observe(viewLifecycleOwner, ConfirmLocationObserver(this, 0))
        // The view model's error message (a refused save) is toasted as the title's messages are.
        viewmodel.getErrorToast().observe(viewLifecycleOwner, ConfirmLocationObserver(this, 0))
        viewmodel.getSearchStarterEvent().observe(viewLifecycleOwner, ConfirmLocationEventObserver(this, 0))
        viewmodel.getPairEvent().observe(viewLifecycleOwner, ConfirmLocationDialogObserver(this, 0))
        viewmodel.getNavigationEvent().observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 0))
        // Host-side observers are attached only if the host reference is live at this moment;
        // otherwise these streams go unobserved until the view is created again.
        hostRef?.get()?.locationSearchViewModel?.selectedLocationLiveData?.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 0))
        hostRef?.get()?.locationSearchViewModel?.headerTextLiveData?.observe(viewLifecycleOwner, ConfirmLocationTextObserver(this, 1))
        viewmodel.getPrimaryButton().observe(viewLifecycleOwner, ConfirmLocationStateObserver(this, 1))
        viewmodel.getTertiaryButton().observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 1))
        hostRef?.get()?.locationSearchViewModel?.actionButtonLiveData?.observe(viewLifecycleOwner, ConfirmLocationEventObserver(this, 1))
        hostRef?.get()?.locationSearchViewModel?.pinLocationLiveData?.observe(viewLifecycleOwner, ConfirmLocationDialogObserver(this, 1))
        hostRef?.get()?.locationSearchViewModel?.latLngResponseLiveData?.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 1))
        hostRef?.get()?.locationSearchViewModel?.bottomMessageLiveData?.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 1))
        hostRef?.get()?.locationSearchViewModel?.noZomatoPopupLiveData?.observe(viewLifecycleOwner, ConfirmLocationTextObserver(this, 2))
        // A clear event from the host's search view model puts this sheet back in its empty state.
        hostRef?.get()?.locationSearchViewModel?.clearEvent?.observe(viewLifecycleOwner, FragmentObserver({ _: Unit? ->
            viewmodel.showEmptyState()
        }, 27))
        hostRef?.get()?.locationSearchViewModel?.latLngLiveData?.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 2))
        hostRef?.get()?.locationSearchViewModel?.flagEvent?.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 2))
        hostRef?.get()?.locationSearchViewModel?.progressLiveData?.observe(viewLifecycleOwner, ConfirmLocationEventObserver(this, 2))
        hostRef?.get()?.locationSearchViewModel?.messageLiveData?.observe(viewLifecycleOwner, ConfirmLocationDialogObserver(this, 2))
        hostRef?.get()?.locationSearchViewModel?.loadingLiveData?.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 2))
        hostRef?.get()?.locationSearchViewModel?.resetEvent?.observe(viewLifecycleOwner, ConfirmLocationTextObserver(this, 3))
        hostRef?.get()?.locationSearchViewModel?.finishEvent?.observe(viewLifecycleOwner, ConfirmLocationStateObserver(this, 2))
        // Each unit event from the host's search view model is passed on to the view model's
        // onPinEvent.
        hostRef?.get()?.locationSearchViewModel?.unitEvent?.observe(viewLifecycleOwner, com.library.zomato.ordering.crystalrevolution.postorderpayment.FunctionObserver({ _: Unit? ->
            viewmodel.onPinEvent()
        }, 28))
        viewmodel.getMapFooter().observe(viewLifecycleOwner, ConfirmLocationObserver(this, 3))
        viewmodel.getLocationPromptModel().observe(viewLifecycleOwner, ConfirmLocationEventObserver(this, 3))
        hostRef?.get()?.locationLiveData?.observe(viewLifecycleOwner, ConfirmLocationDialogObserver(this, 3))
        viewmodel.getMapData().observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 3))
        viewmodel.getMapBounds().observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 3))
        viewmodel.getSnappingConfig().observe(viewLifecycleOwner, ConfirmLocationTextObserver(this, 4))
        viewmodel.hasResults().observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 3))
        viewmodel.getMapCenter().observe(viewLifecycleOwner, ConfirmLocationObserver(this, 4))
        viewmodel.getDismiss().observe(viewLifecycleOwner, ConfirmLocationEventObserver(this, 4))
        viewmodel.getSecondaryButton().observe(viewLifecycleOwner, ConfirmLocationDialogObserver(this, 4))
        // Search bar configuration is forwarded straight to the host.
        viewmodel.getSearchBarConfig().observe(viewLifecycleOwner, com.library.zomato.ordering.crystalrevolution.postorderpayment.FunctionObserver2({ config: SearchBarConfig ->
            hostRef?.get()?.setSearchBarConfig(config)
        }, 26))
        // Location fetch results, null included, are passed to the host's onLocationResult.
        viewmodel.getNetworkEvent().observe(viewLifecycleOwner, LambdaObserver({ result: LocationFetchResult? ->
            hostRef?.get()?.onLocationResult(result)
        }, 12))
        // Each non-null Int emitted is applied directly as the sheet's minimum height, overriding
        // the size_140 set above; null emissions are ignored.
        viewmodel.getSelectedIndex()
            .observe(viewLifecycleOwner, com.library.zomato.ordering.crystalrevolution.postorderpayment.FunctionObserver2({ param: Int? ->
                param?.let {
                    binding.bottomsheetLayout.setMinHeight(it)
                }
            }, 12))

        // Shimmer
        binding.shimmerView.findViewById<ZTextView>(R.id.title1).visibility = View.GONE
        // The shimmer's title and separators are hidden. Its three placeholder lines get rounded
        // corners: the first two use the huge radius and the third uses the smaller macro spacing.
        binding.shimmerView.findViewById<NitroZSeparator>(R.id.separator_1).visibility = View.GONE
        binding.shimmerView.findViewById<NitroZSeparator>(R.id.separator2).visibility = View.GONE
        ViewModelBindings.setRoundedCorners(
            binding.shimmerView.findViewById<View>(R.id.itemLine1),
            ResourceUtils.getDimension(R.dimen.corner_radius_huge)
        )
        ViewModelBindings.setRoundedCorners(
            binding.shimmerView.findViewById<View>(R.id.itemLine2),
            ResourceUtils.getDimension(R.dimen.corner_radius_huge)
        )
        ViewModelBindings.setRoundedCorners(
            binding.shimmerView.findViewById<View>(R.id.itemLine3),
            ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
        )

        // RV
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ConfirmLocationFragment.context)
            val horizontalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
            val verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16)
            // Side and vertical spacing come from the decoration, which is why the RecyclerView's
            // own padding is zeroed below.
            addItemDecoration(LocationItemDecoration(horizontalPadding, verticalPadding))
        }
        // Renderers for the adapter; the header-V2 and tag renderers also receive this fragment,
        // the others only the view model.
        val renderers = arrayListOf(
            SeparatorVR(),
            LocationHeaderV2VR(viewmodel, this),
            LocationHeaderV3VR(viewmodel),
            AddressFieldRenderer(viewmodel),
            AddressTagVR(viewmodel, this)
        )
        adapter = UniversalAdapter(renderers)
        // Items are loaded before the adapter is attached, so the list appears already filled.
        refreshItems()
        binding.recyclerView.adapter = adapter
        ViewUtils2.setPaddingDimens(
            binding.recyclerView,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0
        )
        // Retry on the no-content view goes through RetryClickListener with this fragment.
        binding.noContentView.setOnRefreshClickListener(
            RetryClickListener(
                this,
                4
            )
        )
    }

    /**
     * While skipBackPress is set, the next press returns false and clears the flag; otherwise the
     * view model's search-enabled state is returned.
     */
    override fun onBackPressed(): Boolean = if (skipBackPress) {
        skipBackPress = false
        false
    } else {
        viewmodel.getIsSearchEnabled()
    }

    override fun onViewHidden() {
    }

    override fun onViewShown() {
    }
}
