/*
 * Shows an onboarding page that combines a list of server-driven snippets with a fixed panel of
 * top, center and bottom views, all fed by LiveData from a fragment-scoped view model. The view
 * model is built from the "init_model" argument, either in onViewCreated or earlier through
 * ensureInitialized, and ViewModelProvider hands both paths the same instance. Snippet
 * interactions go through an anonymous SnippetInteractionProvider, which forwards form data to the
 * view model and recomputes whether the bottom button may be enabled by scanning the adapter's
 * items. The KYC flow is a separate path: startPelneNixKyc stores the SDK ids and requests the
 * camera permission; a grant starts selfie validation, and an OK result returns through
 * onActivityResult into refreshWithKycResponse. That is the same call onViewCreated makes with
 * null for the first load.
 */
package com.application.zomato.zfe

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickListener
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.faq.views.SwitchClickListener
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.LocationEventKey
import com.pelnenix.pineperks.model.PLKYCResponse
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder
import okhttp3.Request

/**
 * The fragment is also the callback for the SDK result launcher registered in onAttach, so a
 * finished selfie flow lands in onActivityResult below.
 */
class ZFEOnboardingFragment : BaseFragment(), ActivityResultCallback<ActivityResult> {

    /**
     * Null until startPelneNixKyc runs; both permission paths skip the SDK launch while it is
     * null.
     */
    var pelneNixHelper: com.pelnenix.KYCManagerBuilder? = null
    /**
     * Created by ensureInitialized or onViewCreated; all other members reach it through safe
     * calls, so calls made before either one runs do nothing.
     */
    var viewModel: ZFEOnboardingViewModelContract? = null
    /**
     * Built only in onViewCreated, and only when an activity is present; when it stays null, the
     * validity scans see zero items and return their empty results.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Read from the fragment arguments under "init_model"; a missing or differently typed value
     * becomes null through the safe cast and is passed to the view model factory as null.
     */
    private var initModel: ZFEActivity.InitModel? = null
    private var backArrow: ZIconFontTextView? = null
    private var headerTitle: ZTextView? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null
    private var rootView: View? = null
    /**
     * Shown while loadingLD is true; its touch listener returns false, so touches on it are not
     * consumed.
     */
    private var progressContainer: LinearLayout? = null

    /**
     * Must be set by startPelneNixKyc before either permission path reads it; reading it earlier
     * throws UninitializedPropertyAccessException instead of yielding null.
     */
    lateinit var CKYC_UNIQUE_ID: String

    /**
     * Set together with CKYC_UNIQUE_ID in startPelneNixKyc and read by both permission paths; it
     * is lateinit for the same reason, so an earlier read throws instead of returning null.
     */
    lateinit var USERNAME: String

    /**
     * Holds at most one dynamically built snippet view, because each refresh clears it with
     * removeAllViews before adding a new child.
     */
    private var topView: FrameLayout? = null
    private var centerView: View? = null
    private var bottomView: View? = null
    private var centerImage: ZRoundedImageView? = null
    private var centerLottie: ZLottieAnimationView? = null
    private var centerTitle: ZTextView? = null
    private var centerSubtitle1: ZTextView? = null
    private var centerSubtitle2: ZTextView? = null
    private var centerButton: ZButton? = null
    private var bottomButton: ZButtonWithLoader? = null
    private var mealPlanPageInfo: View? = null
    private var snackbarTitle: ZTextView? = null

    /**
     * Registered on LocationEventKey in onAttach and unregistered in onDestroy, so it receives
     * events for the whole time the fragment is attached and not only while its view exists.
     */
    private val eventListener = ObserverDispatcher(this, 16)

    /**
     * Returns false at the first FormFieldDataType2 whose allMandatoryFieldsFilled is false or the
     * first CheckBoxModel that is not checked. Because both flags are compared with == false, a
     * null flag counts as valid, and an empty or null adapter gives true. Example: items [header,
     * form field with all fields filled, unchecked checkbox] pass index 1 and return false at
     * index 2.
     */
    private fun allFormFieldsValid(): Boolean {
        val size = adapter?.items?.size ?: 0
        for (i in 0 until size) {
            // The list is read again through getSafely on every pass, so an index that falls out
            // of range gives null, which matches neither type and is treated as valid.
            val item: UniversalRvData? = adapter?.items?.let { ListUtils2.getSafely(i, it) }
            if ((item is FormFieldDataType2 && item.allMandatoryFieldsFilled == false) ||
                (item is CheckBoxModel && item.isChecked == false)
            ) {
                return false
            }
        }
        return true
    }

    /** Clears the list so a refresh starts from an empty page. */
    fun resetPage() {
        adapter?.clearItems()
    }

    /**
     * requireActivity throws once the fragment is detached, so the isAdded and activity checks
     * must come before it; a finishing or destroyed activity is skipped as well.
     */
    private fun hideKeyboard() {
        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            KeyboardUtils.hideKeyboard(requireActivity())
        }
    }


    /**
     * Sets up the SDK helper from the URL in the data, stores the request id and username that the
     * permission callbacks pass on, and then asks for the camera permission. The helper is built
     * with the fragment's own context, not with the parameter. Because toString is called on
     * possibly null values, a null id or username is stored as the text "null" rather than
     * failing.
     */
    fun startPelneNixKyc(context: Context, pelneNixSDKData: PelneNixSDKData) {
        pelneNixHelper = com.pelnenix.KYCManagerBuilder(pelneNixSDKData.url.toString())
        this.context?.let {
            pelneNixHelper?.build(it)
        }
        // Both lateinit ids are assigned before the permission launch below, so the grant callback
        // can read them without throwing.
        CKYC_UNIQUE_ID = pelneNixSDKData.requestId.toString()
        USERNAME = pelneNixSDKData.username.toString()
        // The result arrives in permissionLauncher's callback, not in onRequestPermissionsResult.
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }
    /**
     * A property initializer, so the launcher is registered while the fragment is being
     * constructed, which is before onCreate as the Activity Result API requires. A denial is
     * ignored here: no dialog is shown and the SDK is not started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // build is called again with the current context, and the result starts selfie
            // validation. If the context or the helper is null, the chain stops and nothing
            // starts.
            context?.let { pelneNixHelper?.build(it) }?.startSelfieValidation(
                pelneNixSdkActivityResultLauncher,
                USERNAME,
                CKYC_UNIQUE_ID
            )
        }
    }

    /**
     * Assigned in onAttach and passed to the SDK so that the SDK's activity result comes back to
     * this fragment's onActivityResult.
     */
    var pelneNixSdkActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Only RESULT_OK is handled; a cancel or any other code leaves the page as it is. The
     * "PLKYCResponse" extra is cast safely, so a missing extra or one of another type reaches the
     * view model as null, which is the same argument used for the first load.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result?.resultCode == Activity.RESULT_OK) {
            val plkycResponse : PLKYCResponse? = result.data?.getSerializableExtra("PLKYCResponse") as? PLKYCResponse
            viewModel?.refreshWithKycResponse(response = plkycResponse)
        }
    }

    /**
     * Adapter position of the form field whose action is in progress, or -1 when no row matched.
     * It is shared by the three ActionCallback methods, and each onStarted overwrites it with the
     * newest position.
     */
    private var selectedIndex = -1

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_zfe_onboarding, container, false)
    }

    /**
     * Registering the result launcher here is still before onCreate, which the Activity Result API
     * allows; the fragment itself is passed as the callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.register(LocationEventKey, eventListener)
        pelneNixSdkActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    }

    /**
     * Builds the view model the same way onViewCreated does when it does not exist yet, so a
     * refresh that arrives before the view is created still reaches it.
     */
    fun ensureInitialized() {
        // The early return means only the first call builds the view model; later calls and
        // onViewCreated reuse it.
        if (viewModel != null) return
        initModel = arguments?.getSerializable("init_model") as? ZFEActivity.InitModel
        val service = RetrofitHelper.createRetrofitService(ZFEApi::class.java, "Zomato")
        val factory = ZFEOnboardingViewModelImpl.ViewModelFactory(ZFEDashboardRemoteDataSource(service), initModel)
        // Scoped to this fragment, so onViewCreated's later get call returns this stored instance
        // and its factory is not used again.
        viewModel = ViewModelProvider(this, factory).get(ZFEOnboardingViewModelImpl::class.java)
    }

    /**
     * Matches the registration in onAttach; onDestroy is used rather than onDestroyView, so the
     * listener outlives the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(LocationEventKey, eventListener)
    }

    /**
     * Handles only request code 0. This path is separate from permissionLauncher and checks the
     * current camera permission state rather than grantResults. When the permission is granted it
     * starts the same selfie validation; otherwise it shows the permission dialog for the first
     * requested permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            // requireActivity and permissions[0] can both throw, for a detached fragment or an
            // empty array, and the catch logs those cases instead of crashing.
            try {
                if (android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA))  {
                    context?.let { pelneNixHelper?.build(it) }?.let {
                        it.startSelfieValidation(
                            pelneNixSdkActivityResultLauncher,
                            USERNAME,
                            CKYC_UNIQUE_ID
                        )
                    }
                } else {
                    PermissionDialogHelper.showPermissionDialogForFragment(
                        PermissionRequest(
                            permissions[0],
                            activity
                        ), this, requestCode, null
                    )
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * Binds the views, creates the view model and the adapter, adds the item decorations, attaches
     * every LiveData observer to viewLifecycleOwner, and only then starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backArrow = view.findViewById(R.id.toolbar_arrow_back)
        headerTitle = view.findViewById(R.id.header_title)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        rootView = view.findViewById(R.id.root)
        progressContainer = view.findViewById(R.id.refreshProgressContainer)
        bottomButton = view.findViewById(R.id.bottom_button)
        topView = view.findViewById(R.id.top_view)
        centerView = view.findViewById(R.id.center_view)
        bottomView = view.findViewById(R.id.bottom_view)
        centerImage = view.findViewById(R.id.center_image)
        centerLottie = view.findViewById(R.id.center_lottie)
        centerTitle = view.findViewById(R.id.center_title)
        centerSubtitle1 = view.findViewById(R.id.center_subtitle1)
        centerSubtitle2 = view.findViewById(R.id.center_subtitle2)
        centerButton = view.findViewById(R.id.center_button)
        mealPlanPageInfo = view.findViewById(R.id.meal_plan_page_info)
        snackbarTitle = view.findViewById(R.id.snackbar_title_text)




        // Repeats the setup in ensureInitialized; if that already ran, ViewModelProvider returns
        // the existing instance, so initModel here only refreshes the field.
        initModel = arguments?.getSerializable("init_model") as? ZFEActivity.InitModel
        // Fails early if the communicator has not been initialized yet
        com.library.zomato.commonskit.communicator
        val service = RetrofitHelper.createRetrofitService(ZFEApi::class.java, "Zomato")
        val dataSource = ZFEDashboardRemoteDataSource(service)
        val factory = ZFEOnboardingViewModelImpl.ViewModelFactory(dataSource, initModel)
        viewModel = ViewModelProvider(this, factory).get(ZFEOnboardingViewModelImpl::class.java)
        // The back button listener needs a live activity; while the activity is finishing, the
        // arrow gets no listener.
        if (isAdded && activity != null && !(activity?.isFinishing == true) && !(activity?.isDestroyed == true)) {
            backArrow?.setOnClickListener(BackButtonClickListener(requireActivity()))
        }
        // Returning false leaves touches unconsumed, so they pass on to whatever lies behind the
        // progress container.
        progressContainer?.setOnTouchListener { _, _ -> false }

        activity?.let { it ->
            val interactionProvider = object: SnippetInteractionProvider(it, "key_interaction_source_zfe") {
                // Only CheckBoxModel changes are handled. Validity is computed before the view
                // model is told about the change, so it reflects the adapter items as they are at
                // that moment. The button update is posted to the recycler view so that it runs
                // after the current message rather than while the list is handling the
                // interaction.
                override fun handleFormField(formField: FormFieldData) {
                    if (formField is CheckBoxModel) {
                        val isAllValid = allFormFieldsValid()
                        viewModel?.onDataLoaded(formField)
                        recyclerView?.post {
                            bottomButton?.isEnabled = isAllValid
                        }
                    }
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
                override fun onTracksChanged(
                    trackGroups: TrackGroupArray?,
                    trackSelections: TrackSelectionArray?
                ) {
                }

                override fun onLoadingChanged(isLoading: Boolean) {}
                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
                override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                override fun onRenderedFirstFrame() {}
                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
                override fun onCues(cues: List<Cue>) {}
                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
                override fun onVolumeChanged(volume: Float) {}
                override fun onMetadata(metadata: Metadata) {}
                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
                override fun onIsLoadingChanged(isLoading: Boolean) {}
                override fun onSeekProcessed() {}
                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                override fun onTracksInfoChanged(tracksInfo: Tracks?) {}
                override fun onEvents(player: Player, events: Player.Events) {}
                override fun onPlaybackStateChanged(playbackState: Int) {}
                override fun onPlayerErrorChanged(error: PlaybackException?) {}
                override fun onRepeatModeChanged(repeatMode: Int) {}

                override fun onPositionDiscontinuity(reason: Int) {
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                }



                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                override fun onPlayerError(error: PlaybackException) {}
                override fun onIsPlayingChanged(isPlaying: Boolean) {}
                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
                override fun onAudioSessionIdChanged(audioSessionId: Int) {}
                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
                override fun onVideoSizeChanged(videoSize: VideoSize) {}
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
                override fun onFormFieldType2FocusClear(isFromFormInteraction: Boolean) {}
                // Passes the changed field to the view model, re-enables or disables the bottom
                // button the same way handleFormField does, and, when the interaction carries an
                // action, resolves it while showing progress on the matching row.
                override fun onFormFieldType2SnippetInteracted(
                    data: FormFieldDataType2?,
                    actionItemData: ActionItemData?,
                    formFieldList: List<ActionItemData>?
                ) {
                    viewModel?.onDataLoaded(data)

                    val isAllValid = allFormFieldsValid()
                    // Update the CTA once the recycler view has processed the change
                    recyclerView?.post {
                        bottomButton?.isEnabled = isAllValid
                    }

                    // Needed because a bare this inside the provider object refers to the
                    // provider, not to the fragment.
                    val fragment = this@ZFEOnboardingFragment
                    if (fragment.isAdded && fragment.activity != null && !(fragment.requireActivity().isFinishing) && !(fragment.requireActivity().isDestroyed)) {
                        actionItemData?.let { action ->
                            resolveActionItem(
                                fragment.requireActivity(),
                                action,
                                object : ActionCallback {
                                    override fun onStarted() {
                                        // Finds the first FormFieldDataType2 whose id equals the
                                        // interacted field's id, with a case-sensitive match. When
                                        // both ids are null, Kotlin's String?.equals treats them
                                        // as equal. Example: ids [x, y, z] at positions 1 to 3
                                        // with data.id "y" give position 2; with no match,
                                        // selectedIndex becomes -1 and no row is updated.
                                        val formFieldId = data?.id
                                        val size = adapter?.items?.size ?: 0
                                        val filteredPosition = (0 until size).firstOrNull { index ->
                                            val itemData: UniversalRvData? = adapter?.items?.let { items -> ListUtils2.getSafely(index, items) }
                                            itemData is FormFieldDataType2 && itemData.id.equals(formFieldId, ignoreCase = false)
                                        } ?: -1

                                        selectedIndex = filteredPosition

                                        if (selectedIndex != -1) {
                                            // The payload makes the adapter rebind only part of
                                            // that row, turning on the visibility tied to
                                            // action.interactionId instead of rebinding the whole
                                            // item.
                                            adapter?.notifyItemChanged(
                                                selectedIndex,
                                                FormFieldType2ViewRenderer.Payload.VisibilityPayload(action.interactionId, true)
                                            )
                                        }
                                    }

                                    // Success and failure both send the same false payload, so the
                                    // row's progress state is cleared whatever the outcome; a -1
                                    // index skips the update.
                                    override fun onSuccess(data: ApiCallActionResponse?) {
                                        if (selectedIndex != -1) {
                                            adapter?.notifyItemChanged(
                                                selectedIndex,
                                                FormFieldType2ViewRenderer.Payload.VisibilityPayload(action.interactionId, false)
                                            )
                                        }
                                    }

                                    override fun onFailure(
                                        data: ApiCallActionResponse?,
                                        errorObject: Request?
                                    ) {
                                        if (selectedIndex != -1) {
                                            adapter?.notifyItemChanged(
                                                selectedIndex,
                                                FormFieldType2ViewRenderer.Payload.VisibilityPayload(action.interactionId, false)
                                            )
                                        }
                                    }

                                }
                            )
                        }
                    }
                }
                // The action is forwarded only when no form field is flagged invalid. Otherwise
                // the first FormFieldDataType2 with isValid == false gets a ValidatePayload so it
                // can show its error, and the click is dropped. A null isValid counts as valid.
                // Example: isValid values [true, false, false] flag only position 1.
                override fun onActionItemClicked(
                    actionItemData: ActionItemData,
                    shouldTerminate: Boolean
                ) {
                    // The keyboard is hidden first, so a field that is still being edited does not
                    // keep focus while the list validates or the page moves on.
                    hideKeyboard()
                    val formFieldInvalidPosition = (0 until (adapter?.items?.size ?: 0)).firstOrNull { index ->
                        val item: UniversalRvData? = adapter?.items?.let { items -> ListUtils2.getSafely(index, items) }
                        item is FormFieldDataType2 && item.isValid == false
                    } ?: -1

                    if (formFieldInvalidPosition != -1) {
                        adapter?.notifyItemChanged(
                            formFieldInvalidPosition,
                            FormFieldType2ViewRenderer.Payload.ValidatePayload(true)
                        )
                    } else {
                        viewModel?.handleClickAction(actionItemData)
                    }
                }
            }
            // The only extra passed to the snippet builder is an EmptySnippetVR renderer, given
            // alongside the interaction provider.
            val source = ArrayList<Any>()
            source.add(EmptySnippetVR())

            val itemList =HomeSnippetBuilder.buildSnippetList(
                interaction = interactionProvider,
                extras = source
            )
            // The adapter starts with the builder's renderer list; the actual items arrive later
            // through rvItemsLD.replaceItems.
            adapter = UniversalAdapter(itemList)


        }

        // The layout manager is set even when the adapter is null; the decorations below are added
        // only when it exists.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        // Decorations draw in the order they are added: spacing first, then the background helper,
        // then the border helper on top of it.
        adapter?.let {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    ZFESpacingConfiguration(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),it
                    )
                )
            )
            recyclerView?.addItemDecoration(BackgroundDecoration(OnboardingSnippetHelper(this)))

            recyclerView?.addItemDecoration(
                BorderDecoration(
                    OnboardingBorderHelper(
                        this
                    )
                )
            )
        }

        // A non-empty list replaces the adapter items and shows the list; a null or empty list
        // only hides the list and leaves the previous items in the adapter.
        viewModel?.rvItemsLD?.observe(viewLifecycleOwner) { items ->
            items?.takeIf { it.isNotEmpty() }?.let {
                recyclerView?.visibility = View.VISIBLE
                adapter?.replaceItems(it)
            } ?: run {
                recyclerView?.visibility = View.GONE
            }
        }

        // The back arrow takes its color from the header title. The black resource is used only
        // when that lookup yields null, which includes a null context.
        viewModel?.headerLD?.observe(viewLifecycleOwner) { header ->
            headerTitle?.let {
                ViewUtils2.bindTextOrHide(
                    it,
                    ZTextData.create(
                        35,
                        header?.title
                    )
                )
            }
            backArrow?.setTextColor(
                context?.let { it ->
                    ViewUtils2.resolveColorWithTransparency(
                        it,
                        header?.title?.color
                    )
                }
                    ?: ResourceUtils.getColor(R.color.sushi_black))
        }

        // A null value hides the whole info panel. Otherwise the top, center and bottom sections
        // are each shown or hidden on their own, depending on whether their data is present.
        viewModel?.refreshLD?.observe(viewLifecycleOwner) { mealPlanPageInfoViewData ->
            if (mealPlanPageInfoViewData != null) {
                mealPlanPageInfo?.visibility = View.VISIBLE

                // Only two snippet types are handled. Any other type, or null snippet data, leaves
                // topView as the previous refresh left it.
                mealPlanPageInfoViewData.topViewData?.snippetData?.let { //top view
                    when (it) {
                        is SnippetItemListResponse<*> -> {
                            // Only the first V2ImageTextSnippetDataType30 in the item list is
                            // shown; a list without one hides topView.
                            val topViewDataType30 =
                                (it as? SnippetItemListResponse<*>)?.itemList?.filterIsInstance<V2ImageTextSnippetDataType30>()
                                    ?.firstOrNull()
                            if (topViewDataType30 != null) {
                                // A new view is created on every refresh, and removeAllViews below
                                // keeps topView down to this single child.
                                val topSnippetView: V2ImageTextSnippetType30? =
                                    context?.let { V2ImageTextSnippetType30(it) }
                                topView?.visibility = View.VISIBLE
                                topSnippetView?.visibility = View.VISIBLE
                                topSnippetView?.layoutParams =
                                    FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )

                                val topSnippetViewTypeDataType30 = ZV2ImageTextSnippetDataType30
                                    .convertToZV2ImageTextSnippetType30(
                                        topViewDataType30
                                    )

                                // Overrides whatever layout config the converted data carried,
                                // giving the snippet equal base padding on all four sides.
                                topSnippetViewTypeDataType30.layoutConfigData = LayoutConfigData(
                                    paddingTop = R.dimen.sushi_spacing_base,
                                    paddingLeft = R.dimen.sushi_spacing_base,
                                    paddingRight = R.dimen.sushi_spacing_base,
                                    paddingBottom = R.dimen.sushi_spacing_base,
                                )
                                topSnippetView?.setData(topSnippetViewTypeDataType30)
                                topView?.removeAllViews()
                                topView?.addView(topSnippetView)
                            } else {
                                topView?.visibility = View.GONE
                            }
                        }

                        is TextSnippetType1Data -> {
                            var topViewCustomDataType1Added = false
                            val data = it as? TextSnippetType1Data
                            if (data != null) {
                                // Inflating with topView as parent but attachToRoot false creates
                                // the view without adding it; the FrameLayout params below then
                                // replace the inflated ones before the view is added by hand.
                                val inflater = LayoutInflater.from(context)
                                val topSnippetView =
                                    inflater.inflate(R.layout.item_res_text_generic, topView, false)
                                val viewHolder = ZTextViewItemViewHolder(topSnippetView, null)
                                    val container = viewHolder.itemView
                                    topView?.visibility = View.VISIBLE
                                    container.layoutParams =
                                        FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )


                                    // Map data to ZTextViewItemData
                                    val textData = ZTextData.create(
                                        25,
                                        data.titleData
                                    )
                                    // The title's alignment sets both the text gravity and the
                                    // layout gravity; without an alignment, the text is centered.
                                    val alignment = data.titleData?.alignment?.let {
                                        ViewUtils2.parseGravity(
                                            it
                                        )
                                    } ?: Gravity.CENTER
                                    val layoutConfig = LayoutConfigData(
                                        paddingTop = R.dimen.sushi_spacing_base,
                                        paddingLeft = R.dimen.sushi_spacing_base,
                                        paddingRight = R.dimen.sushi_spacing_base,
                                        paddingBottom = R.dimen.sushi_spacing_base,
                                        gravity = alignment,
                                        layoutGravity = alignment
                                    )
                                    // The theme attribute textColorPrimary is passed for the text
                                    // color, and the snippet's bgColor goes into the renderer
                                    // data.
                                    val zTextData = ZTextViewItemData(
                                        textData,
                                        null,
                                        android.R.attr.textColorPrimary,
                                        layoutConfigData = layoutConfig
                                    )
                                    val rendererData = ZTextViewItemRendererData(
                                        item = zTextData,
                                        backgroundColor = data.bgColor
                                    )
                                    viewHolder.setData(
                                        rendererData
                                    )
                                    topView?.removeAllViews()
                                    topView?.addView(container)
                                // The flag is set only after the view has been added, so the check
                                // below hides topView whenever this branch did not attach a view.
                                topViewCustomDataType1Added = true

                            }
                            if (!topViewCustomDataType1Added) {
                                topView?.visibility = View.GONE
                            }
                        }

                    }
                }


                mealPlanPageInfoViewData.centerViewData?.let { centerViewData -> // center view
                    centerView?.visibility = View.VISIBLE

                    // The image is set on every refresh; the Lottie view is shown over it only
                    // when the image data carries animation data.
                    UiViewUtils.setImageData(
                        centerImage,
                        centerViewData.centerImageData
                    )

                    val animationData = centerViewData.centerImageData?.animationData
                    if (animationData != null) { //center view  lottie
                        centerLottie?.visibility = View.VISIBLE
                        centerLottie?.bindAnimationData(
                            centerViewData.centerImageData?.animationData
                        )
                        centerLottie?.playAnimation()

                        // The listener gets both the center data and the fragment, so whatever it
                        // does when the animation ends can reach this page.
                        centerLottie?.addAnimatorListener(LottieCompletionListener(centerViewData, this))


                    } else {// center view static image
                        centerLottie?.visibility = View.GONE
                    }

                    //center view texts
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        centerTitle,
                        ZTextData.create(
                            42,
                            centerViewData.titleData,
                            textColor = R.color.sushi_color_black
                        )
                    )
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        centerSubtitle1,
                        ZTextData.create(
                            42,
                            centerViewData.subtitleData,
                            textColor = R.color.sushi_color_black
                        )
                    )
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        centerSubtitle2,
                        ZTextData.create(
                            42,
                            centerViewData.subtitle2Data,
                            textColor = R.color.sushi_color_black
                        )
                    )

                    // The button data decides whether the center button is visible; the zero
                    // dimension resource is passed with it.
                    centerButton?.setDataAndVisibility(
                        centerViewData.buttonData,
                        R.dimen.dimen_0
                    )

                    centerButton?.setOnClickListener(
                        SwitchClickListener(2, centerViewData, this)
                    )

                } ?: run {
                    centerView?.visibility = View.GONE
                }


                mealPlanPageInfoViewData.bottomViewData?.let { bottomViewData -> // bottom view

                    bottomView?.visibility = View.VISIBLE

                    // The button is updated through a static helper that takes the view and the
                    // new button data.
                    bottomButton?.let { it2 ->
                        ZButtonWithLoader.updateButtonData(
                            it2,
                            bottomViewData.buttonData
                        )
                    }

                    // The snackbar title is bound in white with an explicit text from the bottom
                    // data, centered, and then given a grey background with rounded corners built
                    // from the size_12 and dimen_0 dimensions.
                    snackbarTitle?.let {
                        ViewUtils2.bindMarkdownTextWithDefaults(
                            it,
                            ZTextData.create(
                                33,
                                bottomViewData.titleData,
                                text = bottomViewData.titleData?.text,
                                textColor = R.color.color_white
                            )
                        )
                    }

                    snackbarTitle?.gravity = Gravity.CENTER


                    snackbarTitle?.let {
                        val cornerColor = ResourceUtils.getColor(R.color.color_text_view_grey)
                        ViewUtils2.setTopBottomCornerRadius(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0).toFloat(),
                            cornerColor,
                            it
                        )
                    }


                    // Each refresh replaces the bottom button's click listener with one built from
                    // the new bottom data.
                    bottomButton?.setOnClickListener(
                        ClickListener(bottomViewData, 1, bottomViewData, this)
                    )
                } ?: run {
                    bottomView?.visibility = View.GONE
                }
            }
            else{ mealPlanPageInfo?.visibility= View.GONE
            }
        }

        // The overlay receives every value as it comes, with no null check here.
        viewModel?.overlayLD?.observe(viewLifecycleOwner) { data ->
            overlay?.setItem(data)
        }

        // The gradient is applied to the root view. Its first color, or null when the list is
        // missing or empty, becomes the status bar color, and transparent is the fallback when no
        // context is available.
        viewModel?.pageBgColorLD?.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                rootView?.let { rv ->
                    ViewUtils2.applyGradientBackground(
                        rv,
                        it
                    )
                }
                val color = it.colors?.let { colors -> ListUtils2.getSafely(0, colors) }
                if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    val act = requireActivity()
                    StatusBarHelper.prepareStatusBar(act)
                    act.window.statusBarColor =
                        context?.let { it1 -> ViewUtils2.resolveColorWithTransparency(it1, color) }
                            ?: ContextCompat.getColor(
                                act,
                                R.color.color_transparent
                            )
                }
            }
        }

        // The view model itself is passed as the callback for the action's result, so follow-up
        // handling stays in the view model.
        viewModel?.actionItemDataLD?.observe(viewLifecycleOwner) {
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                resolveActionItem(
                    requireActivity(),
                    it,
                    viewModel
                )
            }
        }

        // The progress container follows the loading flag directly; since it does not consume
        // touches, the content under it still receives them.
        viewModel?.loadingLD?.observe(viewLifecycleOwner) {
            if (it) {
                progressContainer?.visibility = View.VISIBLE
            } else {
                progressContainer?.visibility = View.GONE
            }
        }

        // Toasts are skipped for null messages and whenever the activity is gone or finishing.
        viewModel?.showToastLD?.observe(viewLifecycleOwner) { message ->
            if (isAdded && activity != null &&
                !requireActivity().isFinishing && !requireActivity().isDestroyed && message != null
            ) {
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
            }
        }

        // Only the negative button's click action is sent back to the view model; a button without
        // an action does nothing here.
        viewModel?.alertLD?.observe(viewLifecycleOwner) { data ->
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                AtomicDialogUtils.showPopupWithDefaults(
                    data, requireActivity(),
                    negCallback = { buttonData ->
                        val actionItemData = buttonData?.clickAction
                        if (actionItemData != null) {
                            viewModel?.handleClickAction(actionItemData)
                        }
                    }
                )
            }

        }

        // The loader state is applied both to the fixed bottom button and to each
        // ZButtonItemRendererData in the list. Example: buttons at positions 2 and 5 are both
        // changed and updated one by one, while other rows stay as they are.
        viewModel?.bottomButtonLoaderLD?.observe(viewLifecycleOwner) {
            bottomButton?.showLoader(it)
            val size = adapter?.items?.size ?: 0
            for (i in 0 until size) {
                val item: UniversalRvData? = adapter?.items?.let { items -> ListUtils2.getSafely(i, items) }
                if (item is ZButtonItemRendererData) {
                    item.shouldShowLoader = it
                    adapter?.updateItem(i, item)
                }
            }
        }

        // The first load uses the same entry point as a KYC result, with null in place of a
        // response, and runs after every observer is attached.
        viewModel?.refreshWithKycResponse(response = null)
    }

    companion object {
        /** The init model travels under "init_model", where onViewCreated reads it back. */
        fun newInstance(initModel: ZFEActivity.InitModel): ZFEOnboardingFragment =
            ZFEOnboardingFragment().apply {
                // Stored with putSerializable, so the init model must be Serializable for the
                // getSerializable read back to succeed.
                arguments = Bundle().apply { putSerializable("init_model", initModel) }
            }
    }

}
