/*
 * Hosts a screen that pairs a map preview with a scrollable address form and finishes the activity
 * with the chosen result. onViewCreated reads the init config from the arguments and builds the
 * view model with its repositories and tracker. It then wires the list adapter and the map,
 * subscribes to every LiveData in viewModelState, and only after that calls loadPage and logs the
 * screen impression. From then on, data flows one way: the view model pushes map, title, overlay,
 * button, address, list, toast, finish, start-activity and scroll updates, and the observers copy
 * them into the binding or act on the host activity.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import android.app.Activity
import com.google.android.gms.maps.CameraUpdateFactory
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.npsreview.view.NoTouchListener
import com.google.android.gms.maps.GoogleMap
import com.library.zomato.ordering.databinding.FragmentNewUserLocationBinding
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.repo.address.UploadManagerAddressRepo
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.NewUserLocationRepoImpl
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.impl.NewUserLocationViewModelFactory
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationUiState.StartActivityEventData
import com.library.zomato.ordering.location.newuser.utils.setToolbarTitle
import com.library.zomato.ordering.location.newuser.utils.tracking.NewUserLocationTrackerImpl
import com.library.zomato.ordering.order.address.v2.network.LocationFetcherImpl
import com.library.zomato.ordering.order.address.v2.rv.AddressSpacingDecoration
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressFieldRenderer
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressTagVR
import com.library.zomato.ordering.order.address.v2.views.SaveAddressDiffUtilCallback
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.android.locationkit.ui.MapReadyCallbackWrapper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextWithIcons
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.library.zomato.ordering.init.OrderingActions

/**
 * All lateinit fields except map are assigned in onViewCreated, so any code reading them must run
 * after that method has reached the matching assignment.
 */
class NewUserLocationFragment : BaseFragment() {
    /**
     * Taken from the fragment arguments; it also feeds the view model factory and the impression
     * event.
     */
    lateinit var initConfig: NewUserLocationInitConfig
    lateinit var adapter: UniversalAdapter
    lateinit var binding: FragmentNewUserLocationBinding
    lateinit var viewModel: NewUserLocationViewModel
    /**
     * Read by initMapObserver to move the camera, so it must be assigned before that lambda is
     * invoked.
     */
    lateinit var map: GoogleMap
    lateinit var layoutManager: LinearLayoutManager
    lateinit var tracker: NewUserLocationTrackerImpl

    //Activity results
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultListener(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )

    /**
     * Inflation only; all binding setup waits for onViewCreated, when viewLifecycleOwner is
     * available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewUserLocationBinding.inflate(inflater, container, false)
        // Ties the binding's own LiveData observation to the view lifecycle, so it stops when the
        // view is destroyed rather than when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must carry a NewUserLocationInitConfig under this key, because everything
        // after this block reads viewModel, initConfig or tracker.
        arguments?.get("arg_init_config")?.let {
            if (it is NewUserLocationInitConfig) {
                initConfig = it
                tracker = NewUserLocationTrackerImpl()
                // ViewModelProvider scoped to this fragment returns the same instance when the
                // view is recreated, so the factory and its new repositories are used only the
                // first time.
                viewModel =
                    ViewModelProvider(
                        this,
                        NewUserLocationViewModelFactory(
                            this,
                            NewUserLocationRepoImpl(LocationFetcherImpl()),
                            UploadManagerAddressRepo(),
                            initConfig,
                            tracker
                        )
                    )[NewUserLocationViewModel::class.java]
            }
        }
        // The adapter is built after the view model because both renderers take their templates
        // from it.
        layoutManager = LinearLayoutManager(context)
        adapter =
            UniversalAdapter(
                arrayListOf(
                    AddressFieldRenderer(viewModel.primaryTemplate),
                    AddressTagVR(viewModel.secondaryTemplate, viewLifecycleOwner)
                )
            ).apply {
                // The diff callback lets later updateItems calls compare the old and new address
                // rows instead of rebinding the whole list.
                diffCallback = SaveAddressDiffUtilCallback()
            }
        binding.rvContent.apply {
            layoutManager = this@NewUserLocationFragment.layoutManager
            // The two dimensions come from the sushi spacing resources and are resolved once, when
            // the list is set up.
            addItemDecoration(
                AddressSpacingDecoration(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                )
            )
            adapter = this@NewUserLocationFragment.adapter
            addOnItemTouchListener(ScrollListener())
        }
        (childFragmentManager.findFragmentById(R.id.map) as? CustomMapFragment)?.apply {
            // If no CustomMapFragment is found under R.id.map, the cast yields null and the whole
            // block is skipped, including the overlay listeners below.
            mapView.getMapAsync(
                MapReadyCallbackWrapper(
                    this,
                    MapReadyCallback(
                        this@NewUserLocationFragment
                    )
                )
            )
            // These listeners sit on the overlay above the map, not on the map view itself.
            binding.mapInclude.mapOverlay.setOnTouchListener(NoTouchListener(2))
            binding.mapInclude.mapOverlay.setOnDragListener(LocationDragListener())
        }

        /**
         * UI state bindings
         */
        viewModel.viewModelState.mapDataLD.observe(
            viewLifecycleOwner,
            Observer { data ->
                binding.mapHeader.setTextData(
                    ZTextData.create(45, data.header)
                )
                // The start icon is an icon-font view, so it takes the icon data.
                com.zomato.ui.atomiclib.utils.ViewUtils2.setIconData(binding.mapInclude.startIcon, data.startIcon)
                // Title and subtitle use different ZTextData type codes, so they render in
                // different text styles.
                binding.mapInclude.title.setTextData(
                    ZTextData.create(
                        45,
                        data.title
                    )
                )
                binding.mapInclude.subtitle.setTextData(
                    ZTextData.create(23, data.subtitle)
                )
                ZButton.bindButtonData(binding.mapInclude.endButton, data.endButton)
                // The click listener is rebuilt for each map data emission, so a click always acts
                // on the latest data.
                binding.mapInclude.endButton.setOnClickListener(
                    MapDataClickListener(
                        data,
                        this,
                        viewModel
                    )
                )
                // When no header gradient is sent, the top container falls back to plain white.
                context?.let { ctx ->
                    binding.mapInclude.topContainer.background =
                        data.headerGradient?.getLinearGradientColorDrawable(
                            ctx,
                            orientation = GradientDrawable.Orientation.TOP_BOTTOM
                        )
                            ?: ResourceUtils.getColorDrawable(R.color.sushi_white)
                }
                // The footer is shown only when it has a title; the null check also smart-casts
                // data.footer for the lines below.
                if (data.footer?.title != null) {
                    binding.mapInclude.mapFooterContainer.visibility = View.VISIBLE
                    binding.mapInclude.mapFooterText.setTextData(
                        ZTextData.create(
                            22,
                            data.footer.title
                        )
                    )
                    context?.let { ctx ->
                        binding.mapInclude.mapFooterContainer.setBackgroundColor(
                            ZColorData.fromColorData(
                                data.footer.bgColor
                            ).getColor(ctx)
                        )
                    }
                } else {
                    binding.mapInclude.mapFooterContainer.visibility = View.GONE
                }
            }
        )
        // The title is applied only when the host is a BaseCommonsActivity; any other host ignores
        // it.
        viewModel.viewModelState.pageTitleLD.observe(
            viewLifecycleOwner,
            Observer { title ->
                (activity as? BaseCommonsActivity)?.setToolbarTitle(title, null)
            }
        )
        // The overlay view receives each emitted item as it is, with no mapping here.
        viewModel.viewModelState.overlayLD.observe(viewLifecycleOwner, Observer {
            binding.overlay.setItem(it)
        })
        // The button stays enabled unless isActionDisabled equals 1: for example, a value of 0 or
        // a null buttonData gives !(false), which is true.
        viewModel.viewModelState.confirmButtonLD.observe(viewLifecycleOwner, Observer { state ->
            binding.bottomButton.isEnabled = !(state.buttonData?.isActionDisabled == 1)
            ZButton.setButtonData(binding.bottomButton, state.buttonData)
            // While loading, the label is cleared and clicks are blocked, so the progress view
            // replaces the text and repeated taps have no effect.
            if (state.isLoading) {
                binding.bottomButton.text = ""
                binding.bottomButton.isClickable = false
                binding.bottomButtonProgressView.visibility = View.VISIBLE
            } else {
                // The gap between the prefix icon and the text is set before the text and icons
                // are drawn.
                context?.let{
                    val prefixGapPadding = getDimensionPixelOffset(R.dimen.sushi_spacing_micro, it)
                    binding.bottomButton.compoundDrawablePadding = prefixGapPadding
                }
                // The text colour falls back to white when the button data has no colour or it
                // does not resolve.
                context?.let { ctx ->
                    binding.bottomButton.setTextWithIcons(
                        state.buttonData?.text,
                        ctx.resolveColor(state.buttonData?.color)
                            ?: ContextCompat.getColor(ctx, R.color.sushi_white),
                        state.buttonData?.suffixIcon?.code,
                        state.buttonData?.prefixIcon?.code,
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_300).toFloat(),
                        true
                    )
                }
                binding.bottomButton.isClickable = true
                binding.bottomButtonProgressView.visibility = View.GONE
                // The listener is replaced for each non-loading emission, so it always carries the
                // most recent state.
                binding.bottomButton.setOnClickListener(
                    StateClickListener(
                        state,
                        this,
                        viewModel
                    )
                )
            }
        })
        viewModel.viewModelState.addressLD.observe(
            viewLifecycleOwner,
            Observer { addressData ->
                binding.addressHeader.setTextData(
                    ZTextData.create(
                        45,
                        addressData.header
                    )
                )
            }
        )
        // List rows come entirely from the view model, so the adapter holds no data of its own.
        viewModel.viewModelState.rvItemsLD.observe(
            viewLifecycleOwner,
            Observer { items -> adapter.updateItems(items, true) }
        )
        // A toast is shown only while the fragment is attached and its activity is still alive,
        // and the keyboard is hidden first so it does not cover the message.
        viewModel.viewModelState.eventShowToast.observe(viewLifecycleOwner, Observer { message ->
            if (isAdded) {
                activity?.let {
                    if (it.isFinishing || it.isDestroyed) return@let
                    KeyboardUtils.hideKeyboard(activity)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
        // The same attached-and-alive guard as for toasts applies before the activity is finished.
        viewModel.viewModelState.eventFinishActivity.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (isAdded) {
                    activity?.let {
                        if (it.isFinishing || it.isDestroyed) return@let
                        KeyboardUtils.hideKeyboard(activity)
                        // With a null result, no result is set before finish, so the caller gets
                        // whatever result the activity already held, which is RESULT_CANCELED by
                        // default on Android.
                        if (result != null) {
                            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra(RESULT_NU_LOCATION, result)
                            })
                        }
                        activity?.finish()
                    }
                }
            }
        )
        // Whatever the launched screen returns is delivered to the ActivityResultListener
        // registered with resultLauncher.
        viewModel.viewModelState.eventStartActivity.observe(
            viewLifecycleOwner,
            Observer { eventData ->
                if (eventData is StartActivityEventData.StartActivityEvent) {
                    // App-level listener builds the intent for the requested action
                    val intent = activity?.let { act ->
                        OrderingActions.instance?.createLocationSearchIntent(act, eventData.starterConfig) }
                    // The intent is null when the fragment has no activity or the app-level
                    // listener is absent. Nothing is launched in that case.
                    intent?.let { resultLauncher.launch(it) }
                }
            }
        )
        // Any index outside 0 through the current item count returns without scrolling. Otherwise
        // the row is placed 50 pixels below the top of the list.
        viewModel.viewModelState.eventScrollRvToPosition.observe(viewLifecycleOwner, Observer { index ->
            val adapterItemCount = adapter.itemCount
            if(index !in 0..adapterItemCount) return@Observer
            layoutManager.scrollToPositionWithOffset(index, 50)
        })
        // The page load runs only after every observer above is registered, so its first emissions
        // reach all of them.
        viewModel.loadPage(
            NewUserLocationViewModel.PageLoadData(false)
        )

        // The impression is logged with the init config and whatever location the view model state
        // holds at this point.
        tracker.trackLocationScreenImpression(
            initConfig, viewModel.viewModelState.location
        )
    }

    /**
     * Moves the ready map to each map data's location, keeping the current zoom.
     */
    fun initMapObserver(): (Any?) -> Unit = { data ->
        (data as? GetPageDataResponse.Success.MapData)?.latLng?.let { map.moveCamera(CameraUpdateFactory.newLatLng(it.toLatLng())) }
    }

    /**
     * RESULT_NU_LOCATION is the extra key under which the finished activity returns its result, so
     * readers of that result must use the same key.
     */
    companion object {
        const val RESULT_NU_LOCATION = "extra_nu_location_result"
    }
}
