/*
 * Shows a bottom-sheet cart for buying a plan and drives its payment. Fragment arguments are
 * copied into the view model's cart model. The cart model is turned into a request map, and the
 * repository's cart LiveData is observed; its responses go to the view model, which supplies the
 * list items and button data. Snippet callbacks in the adapter's interaction provider write user
 * input (promo code, text field, checkbox, chosen plan) back into the same cart model, so the next
 * cart or order request carries it. Payment runs through activity results with request codes 900
 * to 903, whose instrument or outcome is stored in the cart model and passed to the view model.
 */
package com.application.zomato.gold.newgold.cart.views

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.databinding.GoldCartBinding
import com.application.zomato.gold.newgold.cart.CartViewEventsHandler
import com.application.zomato.gold.newgold.cart.ProPlanDiffCallbackImpl
import com.application.zomato.gold.newgold.cart.models.GoldVoucherPaymentInfo
import com.application.zomato.gold.newgold.cart.models.ProCartRefreshActionData
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel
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
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderVR
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.uikit.dispatchAllTrackingData
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.ApplyPromoActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanSnippetDataType3State
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The view model and adapter are both lazy, so neither is built until first read; the adapter's
 * provider casts the activity, so it must first be read while the fragment is attached.
 */
class GoldCartFragment : BaseBottomSheetProviderFragment() {

    /**
     * ViewModelProvider scoped to this fragment returns the same instance for the fragment's
     * lifetime; the factory gets a GoldCartViewActions wrapping this fragment plus the fragment
     * itself.
     */
    val viewModel: GoldCartViewModel by lazy {
        ViewModelProvider(
            this, GoldCartViewModel.Factory(GoldCartViewActions(this), this))[GoldCartViewModel::class.java]
    }

    /**
     * Returns the same lazily created instance as viewModel, not a new one.
     */
    fun cartViewModel(): GoldCartViewModel = viewModel
    /**
     * Snippet renderers come from HomeSnippetBuilder with a provider whose overrides feed user
     * input into viewModel.cartModel; a ZDineLoaderVR is passed in the list given alongside that
     * provider.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            HomeSnippetBuilder.buildSnippetList(object : SnippetInteractionProvider(
                activity as FragmentActivity,
                "key_interaction_source_gold_plan_page") {
                // Hides the keyboard, then only for non-blank input stores the typed code in
                // footerText and the formKey of an ApplyPromoActionData in errorMessage before
                // fetching voucher details. For any other action data type, errorMessage becomes
                // null. Tracking fires even for blank input; var6 then carries whatever footerText
                // already held, or an empty string.
                override fun onFormActionButtonClicked(
                    data: ZFormSnippetDataType1?,
                    inputFieldText: CharSequence,
                    clickedView: View?
                ) {
                    listener?.hideKeyboard(clickedView)
                    val promoCode = inputFieldText.toString()
                    if (promoCode.isNotBlank()) {
                        viewModel.cartModel.footerText = promoCode
                        // errorMessage is later used as the map key under which submitPlanRequest
                        // and submitOrder send footerText.
                        viewModel.cartModel.errorMessage =
                            (data?.actionButton?.clickAction?.actionData as? ApplyPromoActionData)?.formKey
                        viewModel.fetchVoucherDetails()
                    }
                    val trackingDataProvider = data?.actionButton as TrackingDataProvider
                    trackingDataProvider.dispatchAllTrackingData(
                        "tap",
                        hashMapOf("var6" to (viewModel.cartModel.footerText ?: "")),
                        null,
                        null
                    )
                }

                // Player callbacks are empty, so player events reaching this provider change
                // nothing in the cart.
                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
                override fun onAudioSessionIdChanged(audioSessionId: Int) {}
                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
                override fun onCues(cues: List<Cue>) {}
                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                override fun onEvents(player: Player, events: Player.Events) {}
                override fun onIsLoadingChanged(isLoading: Boolean) {}
                override fun onIsPlayingChanged(isPlaying: Boolean) {}
                @Deprecated("Deprecated in Java")
                override fun onLoadingChanged(isLoading: Boolean) {}
                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
                override fun onMetadata(metadata: Metadata) {}
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
                override fun onPlaybackStateChanged(playbackState: Int) {}
                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                override fun onPlayerError(error: PlaybackException) {}
                override fun onPlayerErrorChanged(error: PlaybackException?) {}
                @Deprecated("Deprecated in Java")
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
                @Deprecated("Deprecated in Java")
                override fun onPositionDiscontinuity(reason: Int) {}
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                }

                override fun onRenderedFirstFrame() {}
                override fun onRepeatModeChanged(repeatMode: Int) {}
                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
                @Deprecated("Deprecated in Java")
                override fun onSeekProcessed() {}
                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
                override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
                @Deprecated("Deprecated in Java")
                override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}
                override fun onTracksInfoChanged(tracksInfo: Tracks?) {}
                override fun onVideoSizeChanged(videoSize: VideoSize) {}
                override fun onVolumeChanged(volume: Float) {}

                // Clears the stored code in footerText and re-enables payment selection, then
                // fires a tap event for the snippet's button.
                override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {
                    viewModel.cartModel.footerText = null
                    viewModel.interaction.setPaymentSelectionEnabled(true)
                    val trackingDataProvider = data?.button as TrackingDataProvider
                    trackingDataProvider.dispatchAllTrackingData("tap", null, null, null)
                }

                // Null data is ignored. previousState is read before showPlanWidget runs, so the
                // stateConfig lookup uses the state the row had when tapped. A row that was
                // already SELECTED skips showPlanWidget but still runs its click action.
                override fun onPlanWidgetSnippetType3Click(
                    sourceView: View,
                    data: PlanWidgetSnippetDataType3?
                ) {
                    data ?: return
                    val previousState = data.state
                    if (previousState != PlanSnippetDataType3State.SELECTED) {
                        viewModel.interaction.showPlanWidget(sourceView, data)
                    }
                    data.stateConfig?.get(previousState)
                        ?.clickAction?.actionData?.let { actionData ->
                            if (actionData is ProCartRefreshActionData) {
                                // planId and amount land in paymentId and cartId, which
                                // submitPlanRequest sends as plan_id and amount.
                                viewModel.cartModel.paymentId = actionData.planId
                                viewModel.cartModel.cartId = actionData.amount
                                viewModel.interaction.setPaymentSelectionEnabled(true)
                            }
                        }
                }

                // Attaches the shared scrollListener to the list when an input gains focus.
                override fun onFocusChange(isFocused: Boolean) {
                    binding?.itemsList?.addOnScrollListener(scrollListener)
                }

                // Same attachment as onFocusChange, triggered when a form snippet's edit text
                // gains focus.
                override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
                    binding?.itemsList?.addOnScrollListener(scrollListener)
                }

                // A TextFieldData's text goes to title and a CheckBoxModel's state to retryCount;
                // any other field type is ignored. Both values are sent under textFieldKey and
                // checkboxKey in cart and order requests.
                override fun handleFormField(formField: FormFieldData) {
                    when (formField) {
                        is TextFieldData -> {
                            viewModel.cartModel.title = formField.text?.text
                        }

                        is CheckBoxModel -> {
                            // A null isChecked counts as unchecked, giving 0.
                            viewModel.cartModel.retryCount = if (formField.isChecked == true) 1 else 0
                            viewModel.onCheckboxChanged()
                        }
                    }
                }

            }, mutableListOf(ZDineLoaderVR()))).apply {
                // List updates are compared with ProPlanDiffCallbackImpl.
                diffCallback = ProPlanDiffCallbackImpl()
            }
    }

    /**
     * Implemented by the host activity; if it doesn't implement this, listener stays null and
     * keyboard hiding and the dismiss notice are skipped.
     */
    interface HostCallbacks {
        fun hideKeyboard(view: View?)
        fun onSheetDismissed()
    }

    /**
     * Null until onCreateView inflates it; every use goes through a safe call.
     */
    var binding: GoldCartBinding? = null
    var listener: HostCallbacks? = null
    val maxHeightRatio = 0.75
    val viewEvents = CartViewEventsHandler(GoldCartHeightCalculator(this))
    /**
     * One listener instance, shared by both focus callbacks.
     */
    val scrollListener = GoldCartScrollListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that doesn't implement HostCallbacks gives null instead of
        // throwing.
        listener = activity as? HostCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, so form fields in the
        // sheet can stay in view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = GoldCartBinding.inflate(inflater)
        // The view model is set on the binding before the root is returned, so layout expressions
        // see it from the first draw.
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // The host is told only after the base class has handled the dismissal.
        listener?.onSheetDismissed()
    }

    /**
     * Arguments are copied into cartModel before submitPlanRequest(false) runs at the end, so the
     * first cart request already carries them; list decorations, layout manager and adapter are
     * set up before the observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops reading the remaining arguments if they disappear midway.
        run {
            if (arguments != null) {
                if (arguments?.containsKey("is_activation_code_applied") == true) {
                    // The int becomes a string, e.g. 1 becomes "1", the value submitPlanRequest
                    // checks against "1".
                    val activationCodeApplied = arguments?.getInt("is_activation_code_applied") ?: return@run
                    viewModel.cartModel.buttonActionUrl = activationCodeApplied.toString()
                }

                if (arguments?.containsKey("plan_id") == true) {
                    // The int plan id is stored as text, e.g. 12 becomes "12", and is sent as
                    // plan_id.
                    val planId = arguments?.getInt("plan_id") ?: return@run
                    viewModel.cartModel.paymentId = planId.toString()
                }

                if (arguments?.containsKey("plan_amount") == true) {
                    val planAmount = arguments?.getDouble("plan_amount") ?: return@run
                    // A double's toString is stored, e.g. 499.0 becomes "499.0", and is sent as
                    // amount.
                    viewModel.cartModel.cartId = planAmount.toString()
                }

                if (arguments?.containsKey("deeplink_params") == true) {
                    // Sent later as extra_params in both cart and order requests.
                    viewModel.cartModel.successMessage = arguments?.getString("deeplink_params")
                }

                if (arguments?.containsKey("is_promo_applied") == true) {
                    viewModel.cartModel.isPromoApplied = arguments?.getBoolean("is_promo_applied") ?: return@run
                }

                if (arguments?.containsKey("pro_voucher_code") == true) {
                    // Setting message to "applied" and errorMessage to "voucher_code" makes the
                    // cart and order maps send this code under the key "voucher_code". The order
                    // map sends it only because message is "applied".
                    viewModel.cartModel.footerText = arguments?.getString("pro_voucher_code")
                    viewModel.cartModel.message = "applied"
                    viewModel.cartModel.errorMessage = "voucher_code"
                }

                if (arguments?.containsKey("voucher_payment_info") == true) {
                    // as? leaves voucherPaymentInfo null if the stored value is some other type.
                    viewModel.cartModel.voucherPaymentInfo =
                        arguments?.getSerializable("voucher_payment_info") as? GoldVoucherPaymentInfo
                }

                if (arguments?.containsKey("is_from_deeplink") == true) {
                    // Falls back to false when the bundle returns no value.
                    viewModel.cartModel.isToastVisible = arguments?.getBoolean("is_from_deeplink") ?: false
                }
            }
        }

        // Adds GoldCartItemDecoration, built from the base spacing dimension as both an offset and
        // a size.
        binding?.itemsList?.addItemDecoration(
            GoldCartItemDecoration(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            )
        )

        // Spacing per item is decided by GoldCartSpacingProvider, which gets this fragment.
        binding?.itemsList?.addItemDecoration(SpacingItemDecoration(GoldCartSpacingProvider(this)))

        binding?.itemsList?.let {
            // GoldCartItemProvider lets the grid layout manager look up the item at a position to
            // configure its spans.
            val layoutManager =
                SpanLayoutConfigGridLayoutManager(requireContext(), itemAtPositionProvider = GoldCartItemProvider(this))
            // recycleChildrenOnDetach returns child views to the shared pool when the list
            // detaches from its window.
            layoutManager.recycleChildrenOnDetach = true
            it.layoutManager = layoutManager
        }
        binding?.itemsList?.adapter = adapter

        viewModel.cartButtonData.observe(viewLifecycleOwner) {
            // null (no button data in the answer) leaves the button as it is
            it?.let { binding?.cartButton?.bind(it) }
        }

        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            // Mirrors the loading flag onto the cart button.
            binding?.cartButton?.setLoading(it)
        }

        viewModel.progressEvent.observe(viewLifecycleOwner) {
            binding?.apply {
                // Sets the binding's showProgress variable from the event's value.
                showProgress = it
            }
        }

        // Every emission starts the payment flow; the emitted value itself is ignored.
        viewModel.loading.observe(viewLifecycleOwner) {
            viewModel.startPaymentFlow()
        }

        // The pair holds an intent and a request code. It is launched only while the fragment is
        // added and its activity isn't finishing or destroyed; otherwise the event is dropped.
        viewModel.activityResultEvent.observe(viewLifecycleOwner) {
            val hostActivity = activity
            if (isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                startActivityForResult(it.first, it.second)
            }
        }

        // Taps on the cart button go to GoldCartCartButtonListener, which gets this fragment.
        binding?.cartButton?.setClickListener(GoldCartCartButtonListener(this))

        // false marks this as the first, non-refresh request, which lets an applied activation
        // code keep the voucher.
        submitPlanRequest(false)

        val dialog = dialog
        // The placeholder serves as the close button, and the closeButton icon inside it as the
        // header icon.
        val bottomSheetPlaceholder =
            binding?.placeholder as? FrameLayout
        BottomSheetUtils.setupBottomSheetHeader(
            dialog = dialog,
            container = binding?.cartContainer,
            closeButton = bottomSheetPlaceholder,
            iconView = binding?.placeholder?.findViewById<ZIconFontTextView>(R.id.closeButton),
            clickAction = {
                val hostActivity = activity
                if (isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    // dismissAllowingStateLoss avoids the exception a normal dismiss throws after
                    // the host's state has been saved.
                    dismissAllowingStateLoss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            /* Payment method selection */
            900 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // Stores the instrument from the payment SDK, or null if no SDK is set, and
                // re-enables payment selection.
                viewModel.cartModel.paymentInstrument = viewModel.paymentSdk?.getPaymentInstrument(data)
                viewModel.interaction.setPaymentSelectionEnabled(true)
            }

            /* Payment with the selected instrument */
            901 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val preOrderRequest = viewModel.cartModel.preOrderPaymentRequest
                    val paymentInstrument = viewModel.cartModel.paymentInstrument
                    val postOrderRequest = viewModel.cartModel.postOrderPaymentRequest
                    // All three of instrument, pre-order request and post-order request must be
                    // set; the pre-order request is only set by submitOrder.
                    if (paymentInstrument != null && preOrderRequest != null && postOrderRequest != null) {
                        // Eligibility info is kept in extraParams so a later submitOrder passes it
                        // to getPaymentDataString; with no data an empty map is sent.
                        val paymentExtras = data?.let { viewModel.paymentSdk?.getEligibilityInfo(it) }
                        viewModel.extraParams = paymentExtras
                        viewModel.startPayment(paymentInstrument, preOrderRequest, postOrderRequest, paymentExtras ?: HashMap())
                    } else {
                        // Reached when any of the three is still null; the user is asked to
                        // proceed for payment instead.
                        viewModel.interaction.showMessage(0, ResourceUtils.getString(R.string.proceed_for_payment))
                    }
                }

                Activity.RESULT_CANCELED -> viewModel.onPaymentCancelled(300)
            }

            /* Payment completion callback */
            902 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val postOrderRequest = viewModel.cartModel.postOrderPaymentRequest
                    if (postOrderRequest != null && data != null) {
                        val paymentSdk = viewModel.paymentSdk
                        var paymentCompletion: PaymentCompletion? = null
                        if (paymentSdk != null) {
                            // The SDK is initialised before the result is read. Missing extras or
                            // a missing status give an unknown status. With no SDK,
                            // paymentCompletion stays null and nothing is handled.
                            paymentSdk.initSdk()
                            val extras = data.extras
                            paymentCompletion = if (extras != null) {
                                val status = extras.getString("status", null)
                                val message = extras.getString("message", null)
                                if (status != null) {
                                    // The status text must match a PaymentCompleteStatus constant
                                    // name exactly, since valueOf does the lookup.
                                    PaymentCompletion(PaymentCompleteStatus.valueOf(status), message)
                                } else {
                                    PaymentCompletion(PaymentCompleteStatus.unknown)
                                }
                            } else {
                                PaymentCompletion(PaymentCompleteStatus.unknown)
                            }
                        }
                        if (paymentCompletion != null) {
                            viewModel.handlePaymentResult(postOrderRequest, paymentCompletion)
                        }
                    }
                }

                Activity.RESULT_CANCELED -> viewModel.onPaymentCancelled(300)
            }

            /* Instrument selection through the cart's own action handler */
            903 -> when (resultCode) {
                Activity.RESULT_OK -> if (data != null) {
                    // Unlike code 900, this path turns payment selection off after storing the
                    // parsed instrument.
                    viewModel.cartModel.paymentInstrument = viewModel.paymentSdkHandler?.parseInstrument(data)
                    viewModel.interaction.setPaymentSelectionEnabled(false)
                }

                Activity.RESULT_CANCELED -> viewModel.onPaymentCancelled(300)
            }
        }
    }

    /**
     * No button data is passed, so both buttons fall back to retry and change-payment defaults.
     */
    fun showPaymentFailure(message: String?) {
        val title = ResourceUtils.getString(R.string.payment_gateway_failure_title)
        showErrorLayout(null, null, title, message)
    }

    /**
     * "dismiss_page" closes the sheet; every other action type goes to the shared click action
     * handler.
     */
    fun handleClickAction(data: ActionItemData) {
        if (data.actionType == "dismiss_page") {
            dismiss()
        } else {
            ZomatoClickActionHandler.handleActionItem(
                data, null, null, null, requireContext(), FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
    }

    /**
     * Builds the cart map from cartModel. Example: paymentId "12", cartId "499.0", isPromoApplied
     * false, buttonActionUrl "1" and isRefresh false give plan_id=12, amount=499.0,
     * is_activation_code_applied=1 and is_voucher_removed=1, which the later override turns into
     * 0. With isRefresh true it stays 1.
     */
    fun submitPlanRequest(isRefresh: Boolean) {
        val cartPayload = HashMap<String, String>()
        viewModel.cartModel.paymentId?.let { cartPayload["plan_id"] = it }
        viewModel.cartModel.cartId?.let { cartPayload["amount"] = it }
        viewModel.cartModel.paymentInstrument?.paymentMethodType?.let { cartPayload["payment_method_type"] = it }
        viewModel.cartModel.paymentInstrument?.paymentMethodId?.let { cartPayload["payment_method_id"] = it }
        cartPayload["is_voucher_removed"] = if (!viewModel.cartModel.isPromoApplied) "1" else "0"
        viewModel.cartModel.voucherId?.let { cartPayload["voucher_id"] = it }
        cartPayload["include_payment_info"] = if (viewModel.cartModel.includePaymentInfo) "1" else "0"
        viewModel.cartModel.buttonActionUrl?.let { cartPayload["is_activation_code_applied"] = it }
        if (!isRefresh && viewModel.cartModel.buttonActionUrl == "1") {
            cartPayload["is_voucher_removed"] = "0"
        }
        // Form values go under server-given keys; a null or blank key is skipped, so nothing is
        // sent for that field.
        viewModel.cartModel.textFieldKey?.takeIf { it.isNotBlank() }?.let {
            cartPayload[it] = StringUtils.getNonNullString(viewModel.cartModel.title)
        }
        viewModel.cartModel.checkboxKey?.takeIf { it.isNotBlank() }?.let {
            cartPayload[it] = (viewModel.cartModel.retryCount ?: 0).toString()
        }
        viewModel.cartModel.errorMessage?.takeIf { it.isNotBlank() }?.let {
            cartPayload[it] = StringUtils.getNonNullString(viewModel.cartModel.footerText)
        }
        viewModel.cartModel.postbackParams?.let { cartPayload["postback_params"] = it }
        viewModel.cartModel.successMessage?.let { cartPayload["extra_params"] = it }
        // city_id is always sent, whatever LocationHelper returns.
        cartPayload["city_id"] = LocationHelper.getCityId().toString()

        // The response goes to handleCartResponse with isRefresh. Observation is added only when
        // the returned LiveData has no active observer, so a LiveData that is already observed
        // isn't observed a second time.
        val cartData = viewModel.repository.fetchCart(cartPayload)
        cartData.removeObservers(this)
        if (!cartData.hasActiveObservers()) {
            cartData.observe(viewLifecycleOwner) {
                viewModel.handleCartResponse(it, isRefresh)
            }
        }
    }

    /**
     * Without an instrument the user is shown a message, yet the order map is still built and sent
     * with payment_info as an empty string.
     */
    fun submitOrder() {
        val orderPayload = HashMap<String, String>()
        val cityId = LocationHelper.getCityId()
        val paymentInstrument = viewModel.cartModel.paymentInstrument
        var paymentInfo = ""
        if (paymentInstrument == null) {
            viewModel.interaction.showMessage(0, ResourceUtils.getString(R.string.proceed_for_payment))
        } else {
            // A null amount is sent as an empty string and a city id of 0 as null. The request is
            // saved on cartModel because the 901 result needs it.
            val request = PreOrderPaymentRequest(
                viewModel.cartModel.amount ?: "",
                viewModel.cartModel.phoneNumber,
                if (cityId != 0) cityId.toString() else null,
                null,
                LocationHelper.getCity()?.name,
                viewModel.cartModel.promoCode,
                viewModel.cartModel.userEmail
            )
            viewModel.cartModel.preOrderPaymentRequest = request
            // Payment data is built from the instrument, the request and the extraParams saved on
            // the 901 result; a null result leaves payment_info empty.
            viewModel.paymentSdk?.getPaymentDataString(paymentInstrument, request, viewModel.extraParams)?.let {
                paymentInfo = it
            }
        }
        orderPayload["payment_info"] = paymentInfo
        // Null values are skipped. Entries written after this override same-named keys, e.g. an
        // additional "name" is replaced by userName.
        viewModel.cartModel.cartButtonNetworkData?.additionalParams?.forEach { (key, value) ->
            if (value != null) {
                orderPayload[key] = value
            }
        }
        viewModel.cartModel.userName?.let { orderPayload["name"] = it }
        viewModel.cartModel.userEmail?.let { orderPayload["email"] = it }
        viewModel.cartModel.paymentInstrument?.paymentMethodId?.let { orderPayload["payment_method_id"] = it }
        viewModel.cartModel.paymentInstrument?.paymentMethodType?.let { orderPayload["payment_method_type"] = it }
        viewModel.cartModel.buttonActionUrl?.let { orderPayload["is_activation_code_applied"] = it }
        viewModel.cartModel.textFieldKey?.takeIf { it.isNotBlank() }?.let {
            orderPayload[it] = StringUtils.getNonNullString(viewModel.cartModel.title)
        }
        viewModel.cartModel.checkboxKey?.takeIf { it.isNotBlank() }?.let {
            orderPayload[it] = (viewModel.cartModel.retryCount ?: 0).toString()
        }
        // The voucher code is only sent once it has been applied.
        viewModel.cartModel.errorMessage
            ?.takeIf { it.isNotBlank() && viewModel.cartModel.message == "applied" }
            ?.let { orderPayload[it] = StringUtils.getNonNullString(viewModel.cartModel.footerText) }
        // Sent the same way as in the cart request.
        viewModel.cartModel.postbackParams?.let { orderPayload["postback_params"] = it }
        viewModel.cartModel.successMessage?.let { orderPayload["extra_params"] = it }

        // Responses go to handleOrderResponse. Nothing is observed if placeOrder returns null or
        // its LiveData already has an active observer.
        val orderData = viewModel.repository.placeOrder(orderPayload)
        if (orderData != null && !orderData.hasActiveObservers()) {
            orderData.observe(viewLifecycleOwner) {
                viewModel.handleOrderResponse(it)
            }
        }
    }

    /**
     * Keeps the tapped plan row where it was on screen after the list is rebuilt.
     */
    fun scrollToPlanWidget(view: View, position: Int) {
        (binding?.itemsList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, view.top)
    }

    /**
     * Fills the failure layout's texts and button listeners and returns early if that layout's
     * root isn't a ConstraintLayout. Retry runs the button's click action, or else submits the
     * order again. Change runs its click action, or else restarts the payment flow.
     */
    fun showErrorLayout(
        retryButtonData: ButtonData?,
        changeButtonData: ButtonData?,
        title: String,
        subtitle: String?
    ) {
        val errorView = binding?.pgFailureLayout?.root as? ConstraintLayout ?: return
        val titleView = errorView.findViewById<ZTextView>(R.id.tv_fail_title)
        val subtitleView = errorView.findViewById<ZTextView>(R.id.tv_fail_subtitle)
        val retryButton = errorView.findViewById<ZButton>(R.id.btn_retry)
        val changeButton = errorView.findViewById<ZButton>(R.id.btn_change)
        titleView.text = title
        subtitleView.text = subtitle
        retryButton.text = retryButtonData?.text ?: getString(R.string.retry_generic)
        retryButton.setOnClickListener {
            retryButtonData?.clickAction?.let { handleClickAction(it) } ?: submitOrder()
        }
        changeButton.text = changeButtonData?.text ?: getString(R.string.change_payment_method)
        changeButton.setOnClickListener {
            changeButtonData?.clickAction?.let { handleClickAction(it) }
                ?: viewModel.startPaymentFlow()
        }
    }

    companion object
}
