/*
 * Runs the save-address screen. It builds a SaveAddressViewModel from the starter config in its
 * arguments, shows the view model's item list through a UniversalAdapter of address renderers, and
 * passes view model events to the host activity through SaveAddressCommunicator. The host must
 * implement that interface, because onAttach assigns it and onCreateView already calls it. The
 * lifecycle runs in order: onCreateView creates the binding and view models, onViewCreated wires
 * observers, the adapter and a one-shot location fetch, and onStart and onStop attach and detach a
 * keyboard listener. Click actions flow through handleAction, which holds back contact actions
 * until READ_CONTACTS is granted and later feeds picked contact details into a form field.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.databinding.LayoutSaveAddressBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.repo.SaveAddressRepo
import com.library.zomato.ordering.order.address.v2.rv.AddressSpacingDecoration
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressFieldRenderer
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressTagVR
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationAudioVR
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationHeaderV3VR
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationSearchVR
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.SaveAddressViewModel
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.utils.ContactResolver
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetcherCallback
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.ShowHideAliasData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2ViewRenderer
import java.lang.ref.WeakReference

/**
 * Acts as a location fetch callback, registered for a single result at a time, and as the audio
 * callback handed to the recording renderer.
 */
class SaveAddressFragment :
    BaseLocationFragment(),
    LocationFetcherCallback,
    AudioInteractionCallback {

    /**
     * Request code that onActivityResult matches before reading a picked contact from the result
     * intent.
     */
    private val requestCode = 1001

    /**
     * Assigned in onAttach only when the context implements SaveAddressCommunicator; reading it
     * before or without that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var communicator: SaveAddressCommunicator

    lateinit var binding: LayoutSaveAddressBinding
    /**
     * Holds the SaveAddressViewModel created in onCreateView; isLocationReady reports whether that
     * assignment has happened yet.
     */
    lateinit var viewmodel: AddressViewModel
    private var audioPlayerViewModel: AudioPlayerViewModel2? = null
    private var keyboardHelper: KeyboardUtils? = null
    private var isLocationPending = false
    /**
     * Contact action held back until READ_CONTACTS is granted; each permission result that
     * includes READ_CONTACTS clears it.
     */
    private var pendingAction: ActionItemData? = null
    /**
     * Main-looper handler used to post the location search launch so it runs after the current
     * observer callback returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    val keyboardHandler = Handler(Looper.getMainLooper())
    var keyboardVisible = false

    /**
     * Field ids copied from the last contact action; onActivityResult sends them, together with
     * the resolved contact, in the form field payload.
     */
    private var contactNameId: String = ""
    private var contactPhoneId: String = ""

    /**
     * Null until onViewCreated builds it, so every use goes through safe calls.
     */
    var adapter: UniversalAdapter? = null

    private lateinit var closeButton: ZIconFontTextView
    lateinit var headerSeparator: NitroZSeparator
    lateinit var title: ZTextView

    /**
     * The view model's editable flag chooses the mapless full-screen layout over the map-backed
     * bottom sheet, which drives header visibility and layout heights.
     */
    fun isMapless() = viewmodel.editable

    // The full-screen mapless layout keeps its height while the keyboard is up.
    fun shouldResizeForKeyboard() = isMapless()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate with the app theme applied
        val contextWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
        // cloneInContext makes the inflated views resolve their attributes from AppTheme rather
        // than from the host's theme.
        val view =
            inflater.cloneInContext(contextWrapper).inflate(R.layout.layout_save_address, container, false)
        binding = LayoutSaveAddressBinding.bind(view)

        // After recreation the saved state holds the arguments copied in onSaveInstanceState, so
        // the config is found on both paths.
        val arguments = savedInstanceState ?: arguments
        // An absent config makes this cast throw, so the fragment has to be created with a
        // "config" argument.
        val config = arguments?.getSerializable("config") as LocationSearchActivityStarterConfig
        // The cache path is null when the fragment has no context or the device has no external
        // cache directory.
        val searchRepo =
            SaveAddressRepo(
                config,
                communicator.getLocationTracker(),
                communicator.isLocationTrackingEnabled(),
                context?.externalCacheDir?.absolutePath
            )
        // Scoped to this fragment; ViewModelProvider calls the factory only when no instance
        // exists yet, so on later view recreations the repo built above is not used.
        viewmodel = ViewModelProvider(
            this,
            SaveAddressViewModel.ViewModelFactory(
                searchRepo
            )
        ).get(
            SaveAddressViewModel::class.java
        )
        audioPlayerViewModel = ViewModelProvider(
            this
        ).get(
            AudioPlayerViewModel::class.java
        )
        // Lets data-binding expressions observe the view model's live data only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewmodel
        // Consume touches so they do not reach the views below
        binding.root.setOnTouchListener { _, _ -> true }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The glow animator lives in the view model, which outlives the view; removing its
        // listeners stops them from running against a destroyed view.
        viewmodel.getAnimator()?.removeAllListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // indexOfFirst yields -1 when READ_CONTACTS is not among the permissions.
        val idx = permissions.indexOfFirst {
            it == Manifest.permission.READ_CONTACTS
        }
        // A result without READ_CONTACTS returns here and leaves pendingAction in place.
        if (idx == Integer.MIN_VALUE || idx == -1) {
            return
        }

        // Only request code 9 with the contacts grant replays the deferred action, and only while
        // the fragment is added and its activity is neither finishing nor destroyed.
        if (requestCode == 9 && grantResults[idx] == PackageManager.PERMISSION_GRANTED) {
            takeIf { it.isAdded }
                ?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { act ->
                    ZomatoClickActionHandler.dispatchClickAction(
                        pendingAction,
                        act
                    )
                }
        }
        // Cleared whether the permission was granted or denied, so a later grant cannot replay a
        // stale action.
        pendingAction = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into the saved state so that onCreateView can read "config" from
        // savedInstanceState after recreation.
        outState.putAll(arguments)
    }

    /**
     * Only the action type and selection state reach the view model; the action's data is not
     * passed.
     */
    override fun handleActionItem(data: ActionItemData?, isSelected: Boolean) =
        viewmodel.handleButtonAction(data?.actionType, isSelected)

    /**
     * Routes a click action: contact actions record their field ids and may be deferred,
     * form-field updates are ignored, alias toggles and action lists are handled here, and
     * everything else is dispatched to the activity.
     */
    fun handleAction(actionItemData: ActionItemData) {
        when (actionItemData.actionType) {
            CONTACT_ACTION -> {
                contactNameId = (actionItemData.actionData as? AddContactActionItemData)?.nameId.orEmpty()
                contactPhoneId = (actionItemData.actionData as? AddContactActionItemData)?.phoneId.orEmpty()

                // Without the contacts permission the action is stored and nothing is dispatched
                // now; onRequestPermissionsResult replays it once the permission is granted.
                if (!PermissionChecks.isFragmentContactsGranted(this)) {
                    pendingAction = actionItemData
                    return
                } else {
                    pendingAction = null
                }
            }
            ACTION_TYPE_UPDATE_FORM_FIELD -> {
                // no-op
                return
            }
            // Enables auto save when the alias field is shown and disables it when hidden; a
            // missing flag leaves the setting unchanged.
            ACTION_TYPE_SHOW_HIDE_LOCATION_ALIAS -> {
                (actionItemData.actionData as? ShowHideAliasData)?.shouldShow?.let {
                    viewmodel.setAutoSaveEnabled(it)
                }
                return
            }
            "action_list" -> {
                (actionItemData.actionData as? List<*>)?.forEach {
                    // Each nested ActionItemData goes through handleAction again, so contact
                    // checks and nested lists apply to it as well; elements of other types are
                    // skipped.
                    if (it is ActionItemData) {
                        handleAction(it)
                    }
                }
                return
            }
        }

        // Contact actions that already have permission, and all unmatched types, are dispatched
        // only while the fragment is added and its activity is still alive.
        takeIf { it.isAdded }
            ?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let { act ->
                ZomatoClickActionHandler.dispatchClickAction(
                    actionItemData,
                    act
                )
            }
    }

    override fun deleteRecording(actionName: String) {
        viewmodel.onActionTriggered(actionName)
    }

    /**
     * Places the target item 50 pixels below the list's top edge; nothing happens when the layout
     * manager is not a LinearLayoutManager.
     */
    fun scrollToPosition(position: Int) {
        if (position < 0 && position >= (binding.recyclerView.adapter?.itemCount ?: 0)) {
            return
        }
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 50)
    }

    /**
     * Caps the bottom sheet's main layout at 90 percent of the visible window height; the mapless
     * layout is left untouched.
     */
    fun adjustBottomSheetHeight() {
        // Change the constraint of the mainLayout to limit height of bottomSheet
        if (!isMapless()) {
            binding.mainLayout.layoutParams?.let { outAttrs ->
                (outAttrs as? ConstraintLayout.LayoutParams)?.let { params ->
                    val rect = Rect()
                    binding.root.getWindowVisibleDisplayFrame(rect) // Exclude status bar height
                    // The visible frame also excludes a shown keyboard: with top 80 and bottom
                    // 2280 the height is 2200 and the cap becomes 1980.
                    val screenHeight = rect.bottom - rect.top
                    val halfScreenHeight = (screenHeight * 0.9f).toInt()
                    params.matchConstraintMaxHeight = halfScreenHeight
                    binding.mainLayout.layoutParams = params
                }
            }
        }
    }

    /**
     * Handles the contact picker result: it resolves the number and name and pushes them into the
     * matching form field as a partial update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            takeIf { it.isAdded }
                ?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { act ->

                    val result =
                        ContactResolver.resolveContactFromIntent(data, WeakReference(act))

                    // The pair's first value is the number and its second value is the name.
                    val num = result.first
                    val name = result.second

                    // Because let is inline, this return leaves onActivityResult itself; a contact
                    // missing either its number or its name changes nothing.
                    if (num.isEmpty() || name.isEmpty()) {
                        return
                    }

                    // Looks for the form field whose id equals the view model's locationName,
                    // compared case-sensitively.
                    val idx = adapter?.items?.indexOfFirst {
                        it is FormFieldDataType2 && it.id.equals(viewmodel.locationName, false)
                    }

                    // Passing a payload makes the renderer apply only the contact details instead
                    // of rebinding the whole row.
                    adapter?.notifyItemChanged(
                        idx ?: 0,
                        FormFieldType2ViewRenderer.Payload.ContactDetailsPayload(
                            result, contactPhoneId, contactNameId
                        )
                    )
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves communicator uninitialized, and
        // onCreateView then throws when it calls it.
        if (context is SaveAddressCommunicator) {
            communicator = context
        }
    }

    override fun onStart() {
        super.onStart()
        val root = binding.root
        if (activity != null) {
            // A new helper is built on every start because onStop tears down the previous one.
            keyboardHelper =
                KeyboardUtils(
                    requireActivity(),
                    root
                )
        }

        keyboardHelper?.startListening()
    }

    override fun onStop() {
        super.onStop()
        // Detaches the global layout listener and drops the helper's view references so the
        // stopped root view is no longer held.
        keyboardHelper?.let {
            it.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it.globalLayoutListener)
            it.rootView = null
            it.globalLayoutListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton = binding.header.findViewById(R.id.closeButton)
        headerSeparator = binding.header.findViewById(R.id.locationHeaderSeperator)
        title = binding.header.findViewById(R.id.title)
        // Called before the observers and adapter are wired up, so the screen starts without the
        // progress state.
        viewmodel.hideProgress()

        adjustBottomSheetHeight()

        title.setTextViewType(36)
        // Mapless mode replaces the map header with the toolbar, and the map mode does the
        // reverse.
        if (isMapless()) {
            binding.header.visibility = View.GONE
            binding.maplessToolbar.visibility = View.VISIBLE
        } else {
            binding.header.visibility = View.VISIBLE
            binding.maplessToolbar.visibility = View.GONE
        }

        viewmodel.getHeaderText().observe(viewLifecycleOwner) {
            title.apply {
                text = it
            }
        }

        viewmodel.getItems().observe(
            viewLifecycleOwner
        ) {
            adapter?.setItems(it, true)
        }

        viewmodel.locationSearchEvent.observe(viewLifecycleOwner) { activationData ->
            if (!isAdded) return@observe
            // The event already carries the search screen's starter config.
            communicator.startLocationSearch(activationData)
        }

        // Each emission opens location search for a result, using a starter config built from the
        // resolved location.
        viewmodel.searchText2.observe(viewLifecycleOwner) { resolveLocationResult ->
            if (!isAdded) return@observe
            handler.post {
                // A null activity also passes this check; the context check below then stops the
                // launch for a detached fragment.
                if (activity?.isFinishing != true) {
                    context?.let {
                        communicator.startLocationSearchForResult(
                            LocationSearchActivityStarterConfig(
                                resolveLocationResult
                            )
                        )
                    }
                }
            }
        }

        viewmodel.addressResultEvent.observe(viewLifecycleOwner) {
            communicator.onFinishRequested()
        }

        // Alert events open a non-cancelable dialog or a bottom location prompt, and then every
        // event, whatever its type, asks the host to finish.
        viewmodel.alertDialogData.observe(
            viewLifecycleOwner,
            EventObserver<ActionItemData> {
                if (!isAdded) return@EventObserver
                when (it.actionType) {
                    "alert" -> {
                        (it.actionData as? AlertActionData)?.let { data ->
                            if (context != null) {
                                // The dialog is made non-cancelable after it is shown, so only its
                                // buttons close it.
                                ZCustomDialog.ZCustomDialogBuilder(
                                    ContextThemeWrapper(
                                        activity,
                                        R.style.AppTheme
                                    )
                                )
                                    .apply {
                                        messageText = data.message
                                        titleText = data.title
                                        // The positive button falls back to the "OK" string when
                                        // no positive item or text is given.
                                        positiveText = data.postivedialogActionItem?.text
                                            ?: ResourceUtils.getString(R.string.small_ok)
                                        // A negative button appears only when a negative item
                                        // exists; a missing text then falls back to the cancel
                                        // string.
                                        if (data.negativedialogActionItem != null) {
                                            negativeText = data.negativedialogActionItem?.text
                                                ?: ResourceUtils.getString(R.string.cancel)
                                        }
                                        // Both buttons dismiss the dialog first and then dispatch
                                        // their click action, if one exists.
                                        buttonListener = object : ZCustomDialog.DialogButtonListener {
                                            override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                                                dialog.dismiss()
                                                data.postivedialogActionItem?.clickActionItemData?.let { action ->
                                                    ZomatoClickActionHandler.dispatchClickAction(
                                                        action,
                                                        activity
                                                    )
                                                }
                                            }

                                            override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
                                                dialog.dismiss()
                                                data.negativedialogActionItem?.clickActionItemData?.let { action ->
                                                    ZomatoClickActionHandler.dispatchClickAction(
                                                        action,
                                                        activity
                                                    )
                                                }
                                            }
                                        }
                                    }.show()
                                    .setCancelable(false)
                            }
                        }
                    }
                    "show_bottom_prompt" -> {
                        (it.actionData as? ZomatoLocation.LocationPrompt)?.let { data ->
                            communicator.showLocationPrompt(
                                UpdateLocationPromptFragment.LocationPromptInitModel(
                                    ImageData(data.url),
                                    data.primaryButton,
                                    data.secondaryButton,
                                    title = ZTextData.create(
                                        sizeConfig = 26,
                                        text = data.title,
                                        colorConfig = R.color.sushi_grey_900
                                    ),
                                    subtitle = ZTextData.create(
                                        sizeConfig = 23,
                                        text = data.subtitle,
                                        colorConfig = R.color.sushi_grey_600
                                    ),
                                    type = data.type ?: "DEFAULT",
                                    buttonOrientation = data.orientation,
                                    headerOrientation = data.headerOrientation ?: "vertical",
                                    headerBgColor = data.headerBgColor,
                                    headerGlowingBgColor = if (data.headerBgColor?.type.equals("indigo", true)) {
                                        // An indigo header background gets no glow, while any
                                        // other background, including none, gets the indigo 050
                                        // glow.
                                        null
                                    } else {
                                        ColorData("indigo", "050")
                                    }
                                )
                            )
                        }
                    }
                }
                // Runs after the dialog or prompt has been shown, and also for action types that
                // match neither branch.
                communicator.onFinishRequested()
            })
        viewmodel.toastEvent.observe(viewLifecycleOwner) {
            showToast(it)
        }

        communicator.getLocationTextData().observe(viewLifecycleOwner) { newAddressText ->
            newAddressText?.let {
                // Text pushed by the host replaces the view model's input; null values are
                // ignored.
                viewmodel.inputText.value = it
            }
        }

        communicator.getLocationSearchData().searchResult.observe(viewLifecycleOwner) { address ->
            address?.formattedLocation?.let {
                // Only results with a formatted location are applied, and focus then moves to the
                // address name field.
                viewmodel.setLocation(address)
                binding.addressNameEditText.requestFocus()
            }
        }

        // A change in the selected tag scrolls the list to that tag's position.
        viewmodel.selectedTagPosition.observe(viewLifecycleOwner) { position ->
            scrollToPosition(position)
        }

        // The toolbar save button shows only while the view model offers a save button.
        viewmodel.saveButton.observe(viewLifecycleOwner) { button ->
            val isVisible = button != null
            binding.maplessToolbarSaveButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewmodel.locationSearchConfig.observe(viewLifecycleOwner) {
            context?.let { ctx ->
                // The live data already holds the starter config; the context only gates the
                // launch to an attached fragment.
                communicator.startLocationSearchForResult(it)
            }
        }

        // The pair holds the item and its insert position; -1 means the footer goes in at position
        // 0.
        viewmodel.footerItem.observe(viewLifecycleOwner) { item ->
            adapter?.addItemAt(if (item.second == -1) 0 else item.second, item.first)
        }

        // Click actions resolved by the view model take the same route as renderer clicks.
        viewmodel.getResolveClickAction().observe(viewLifecycleOwner) { action ->
            handleAction(action)
        }

        // Each new recorded text scrolls the list back to its first item.
        viewmodel.recordedText.observe(viewLifecycleOwner) {
            scrollToPosition(0)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The decoration receives the loose and extra spacing dimensions as its small and large
        // margins.
        val smallMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        val largeMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        binding.recyclerView.addItemDecoration(
            AddressSpacingDecoration(smallMargin, largeMargin)
        )

        // When audioPlayerViewModel is null, the audio renderer entry is null and no
        // LocationAudioVR is registered.
        adapter = UniversalAdapter(
            arrayListOf(
                SeparatorVR(),
                LocationHeaderV3VR(viewmodel),
                AddressFieldRenderer(viewmodel),
                AddressTagVR(viewmodel, this),
                LocationSearchVR(viewmodel),
                audioPlayerViewModel?.let {
                    LocationAudioVR(
                        viewmodel,
                        it,
                        this,
                        this
                    )
                },
                FormFieldType2ViewRenderer(viewmodel)
            )
        ).apply {
            diffCallback = SaveAddressDiffUtilCallback()
        }
        binding.recyclerView.adapter = adapter

        closeButton.setOnClickListener {
            communicator.onDismissRequested()
        }

        binding.maplessToolbarClose.setOnClickListener {
            communicator.onDismissRequested()
        }

        // Fetches the current location only when the permission is granted and location services
        // are on; the listener removes itself on the first result or failure.
        if (LocationHelper.isLocationPermissionGranted() && LocationHelper.isLocationServiceEnabled()) {
            activity?.let {
                LocationHelper.getInstance().addLocationListener(this)
                LocationHelper.getInstance().fetchLocation(it, false)
            }
        }

        // Looks up the cross button container in the host activity's window and shows it, if the
        // window has one.
        val crossButtonContainer =
            activity?.window?.findViewById<FrameLayout>(R.id.crossButtonContainer)
        crossButtonContainer?.visibility = View.VISIBLE

        // Mapless mode stretches the containers and the shimmer placeholder to full height.
        if (isMapless()) {
            binding.constraintLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.mainLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.saveAddressShimmerView.visibility = View.VISIBLE
            binding.saveAddressShimmerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // When the glow should show, the tap value records the current time and the repeating
        // shine animator is started on saveShine.
        if (NitroClickFeedback.shouldShowGlow("add_address")) {
            viewmodel.setGlowTapValue(System.currentTimeMillis())
            val animator = NitroClickFeedback.startRepeatingSlide(
                binding.saveShine,
                NitroClickFeedback.repeatCount,
                NitroClickFeedback.inactiveDelaySeconds,
                "add_address",
                null
            )
            // Stored in the view model so that onDestroyView can remove the animator's listeners.
            viewmodel.setAnimator(animator)
        } else {
            // Zero marks that no glow was shown, and the shine view is hidden.
            viewmodel.setGlowTapValue(0L)
            binding.saveShine.visibility = View.GONE
        }
    }

    override fun onPromptDismissed() {
        // no-op
    }

    override fun onLocationServiceChanged() {
        // no-op
    }

    override fun onLocationFailed(errorMessage: String?) {
        // Unregisters on failure so a later fetch must register again.
        LocationHelper.getInstance().removeLocationListener(this)
    }

    override fun onLocationReceived(location: Location) {
        // Unregisters before storing the location, so each registration delivers at most one
        // location.
        LocationHelper.getInstance().removeLocationListener(this)
        viewmodel.setCurrentLocation(location)
    }

    /**
     * Recording deletion is allowed only when the fragment's permission check passes.
     */
    override fun canDelete() = PermissionChecks.isFragmentPermissionGranted(this)

    // A fresh location from the host is taken as the current location, as the one fetched on
    // view creation is.
    override fun onLocationUpdated() {
        activity?.let {
            LocationHelper.getInstance().addLocationListener(this)
            LocationHelper.getInstance().fetchLocation(it, false)
        }
    }

    override fun onLocationReset() {}

    /**
     * Shows the view model's toast message while the fragment is attached; blank messages are
     * dropped.
     */
    private fun showToast(message: Any?) {
        // Non-String values are dropped in the same way as blank ones.
        val text = (message as? String)?.takeIf { it.isNotBlank() } ?: return
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    /**
     * True only once onCreateView has assigned the view model.
     */
    override fun isLocationReady() = ::viewmodel.isInitialized

    override fun onBackPressed(): Boolean {
        // Returns the view model's address validity as the back press result.
        return viewmodel.isAddressValid
    }

    companion object {
        /**
         * Action types matched in handleAction.
         */
        const val CONTACT_ACTION = "add_contact"
        const val ACTION_TYPE_UPDATE_FORM_FIELD = "update_form_field"
        const val ACTION_TYPE_SHOW_HIDE_LOCATION_ALIAS = "show_hide_location_alias_textfield"
    }

    /**
     * Contract the host activity implements: it supplies search data, the location text, and the
     * tracking setup, and it performs location search launches, prompts, dismissal and finishing
     * for this fragment.
     */
    interface SaveAddressCommunicator {
        fun getLocationSearchData(): LocationSearchActivityViewModel
        /**
         * Opens location search without waiting for a result, unlike startLocationSearchForResult
         * below.
         */
        fun startLocationSearch(config: LocationSearchActivityStarterConfig)
        fun startLocationSearchForResult(config: LocationSearchActivityStarterConfig)
        fun onDismissRequested()
        fun onFinishRequested()
        fun getLocationTextData(): MutableLiveData<String>
        fun showLocationPrompt(locationPromptInitModel: UpdateLocationPromptFragment.LocationPromptInitModel)
        fun getLocationTracker(): LocationTracking?
        fun isLocationTrackingEnabled(): Boolean
    }
}
