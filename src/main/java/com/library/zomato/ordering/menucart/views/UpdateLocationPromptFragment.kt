/*
 * Shows a location-update prompt as a bottom sheet, built from a LocationPromptInitModel stored
 * under the key "init_model" in saved state or fragment arguments. onViewCreated binds the views.
 * It then lays out either a horizontal header or a vertical image, title and buttons stack,
 * depending on headerOrientation, and writes default button types and sizes into the model. When
 * the model has items, they appear in a RecyclerView whose snippet clicks either update the
 * location, notify the listeners or open location search. Tracking goes through trackEvent, which
 * attaches location mode, permission, stored coordinates and session id. On dismissal, an
 * address_id in the primary button's deeplink triggers a prompt-action call to LocationApi.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.notification.ViewClickDispatcher
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.data.UpdateLocationClickActionData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.order.address.v2.network.LocationApi
import com.library.zomato.ordering.utils.ActionItemResolver
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.lang.ref.WeakReference

class UpdateLocationPromptFragment : BaseBottomSheetProviderFragment() {

    /**
     * Every lateinit view below is assigned only in onViewCreated. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var primaryButton: ZButton
    lateinit var secondaryButton: ZButton
    lateinit var constraintLayout: ConstraintLayout
    lateinit var bannerImage: ZRoundedImageView
    lateinit var crossButton: ZIconFontTextView
    lateinit var crossButtonContainer: FrameLayout

    /**
     * The horizontal views form the alternate header used when headerOrientation is "horizontal".
     * In that case the vertical views above are hidden, and the reverse holds otherwise.
     */
    lateinit var horizontalHeader: LinearLayoutCompat
    lateinit var horizontalBannerImage: ZRoundedImageView
    lateinit var horizontalTitle: ZTextView
    lateinit var horizontalSubtitle: ZTextView
    lateinit var horizontalPrimaryButton: ZButton

    lateinit var itemsRecyclerView: RecyclerView
    /**
     * Held on the fragment so that a later onViewCreated reuses the same adapter instead of
     * building a new snippet list.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Within this fragment, only onLocationSheetAction is called, when a text snippet's action
     * type is show_location_bottom_sheet.
     */
    interface ActionCallback {
        fun onDismissAction(data: ActionItemData?)
        fun onLocationSheetAction(data: ActionItemData?)
        fun onActionClick(data: ActionItemData?)
    }

    /**
     * Set in onViewCreated from saved state first and from arguments second. Null means no usable
     * model was found, and the sheet dismisses itself.
     */
    var initModel: LocationPromptInitModel? = null

    var listener: ActionCallback? = null

    /**
     * Invoked together with listener for the show_location_bottom_sheet snippet action, so a
     * caller can use either hook.
     */
    var promptActionListener: ((ActionItemData?) -> Unit)? = null

    /**
     * The fields are var because onViewCreated writes a default type and size into primaryButton
     * and secondaryButton when they are missing. type is also sent with the prompt-action call in
     * onDismiss and used as the fallback impression key.
     */
    class LocationPromptInitModel(
        var image: ImageData?,
        var primaryButton: ButtonData?,
        var secondaryButton: ButtonData?,
        var title: ZTextData,
        var subtitle: ZTextData,
        var type: String,
        var buttonOrientation: String?,
        var items: List<UniversalRvData>? = null,
        var dismissOnSecondaryActionClick: Boolean = true,
        var impressionAction: ActionItemData? = null,
        var headerOrientation: String,
        var headerBgColor: ColorData?,
        var pageBgColor: ColorData? = null,
        var isCancellable: Boolean = true,
        var headerGlowingBgColor: ColorData? = null
    ) : BaseTrackingData()

    companion object {

        /**
         * Parameters run left, top, right, bottom, while the constructor takes left, right, top,
         * bottom. The call below reorders them, so positional callers must follow this signature's
         * order. Each side defaults to dimen_0.
         */
        fun getSpacingConfiguration(
            @DimenRes spacingLeft: Int = R.dimen.dimen_0,
            @DimenRes spacingTop: Int = R.dimen.dimen_0,
            @DimenRes spacingRight: Int = R.dimen.dimen_0,
            @DimenRes spacingBottom: Int = R.dimen.dimen_0
        ): LocationPromptSpacingConfiguration {
            return LocationPromptSpacingConfiguration(
                spacingLeft,
                spacingRight,
                spacingTop,
                spacingBottom
            )
        }

        @JvmStatic
        fun trackEvent(data: ClickTrackable?, eventId: String) {
            data?.let {
                val event: UiTrackingProvider? = AtomicLibGlobals.provider?.trackingProvider
                event?.trackEvent(
                    it,
                    eventId,
                    mapOf(
                        "var1" to (if (LocationHelper.isLocationModeOn()) 1 else 0).toString(),
                        "var2" to (if (LocationHelper.hasLocationPermission()) 1 else 0).toString(),
                        "var3" to ZTracker.getStoredLatLng(),
                        "var4" to LocationSessionHandler.getSessionId()
                    )
                )
            }
        }
    }

    /**
     * Runs when the dialog is cancelled. The cross button records its own page_dismiss and closes
     * through dismissAllowingStateLoss, which does not pass through onCancel, so the event is not
     * tracked twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackEvent(initModel, "page_dismiss")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whatever triggered it. The address id is taken from the primary
        // button's deeplink, not from any selection the user made. Example: type "gps" with a url
        // whose query holds address_id=42 posts ("gps", "42"). A blank or absent address_id, a
        // blank type or a non-deeplink action posts nothing.
        var deeplinkActionData = initModel?.primaryButton?.clickAction?.actionData as? DeeplinkActionData
        val url: String? = deeplinkActionData?.url
        if (!initModel?.type.isNullOrBlank() && !url.isNullOrBlank()) {
            val addressId: String? = Uri.parse(url).getQueryParameter("address_id")?.takeIf { it.isNotBlank() }
            if (addressId != null) {
                // type is non-null here because the check above required it to be non-blank. The
                // response goes to MenuCartApiCallback.
                CommonsKitHelper.createService(LocationApi::class.java).postPromptAction(
                    NetworkUtils.getVersionMap(), initModel?.type!!, addressId
                ).enqueue(MenuCartApiCallback())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates the layout under AppTheme wrapped around the activity. With no activity
        // attached, null is returned and no view is created.
        return activity?.let { activity ->
            val themedContext = ContextThemeWrapper(activity, R.style.AppTheme)
            View.inflate(themedContext, R.layout.layout_update_location_prompt, container)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onViewCreated reads first, so a recreated sheet restores
        // from this copy, including any button defaults already written into it.
        initModel?.let {
            outState.putSerializable("init_model", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        primaryButton = view.findViewById(R.id.primaryButton)
        secondaryButton = view.findViewById(R.id.secondaryButton)
        constraintLayout = view.findViewById(R.id.constraint_layout)
        bannerImage = view.findViewById(R.id.bannerImage)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)

        horizontalHeader = view.findViewById(R.id.horizontalHeader)
        horizontalBannerImage = view.findViewById(R.id.horizontalBannerImage)
        horizontalTitle = view.findViewById(R.id.horizontalTitle)
        horizontalSubtitle = view.findViewById(R.id.horizontalSubtitle)
        horizontalPrimaryButton = view.findViewById(R.id.horizontalPrimaryButton)

        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView)

        BottomSheetUtils.setupBottomSheetHeader(
            dialog,
            constraintLayout,
            crossButtonContainer,
            crossButton,
            clickAction = {
                isAdded.takeIf { it }?.let { this }?.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }?.let {
                    trackEvent(initModel, "page_dismiss")
                    dismissAllowingStateLoss()
                }
            }
        )

        // Saved state takes precedence over arguments, so a restored sheet shows the model as it
        // was saved.
        val tempModel = savedInstanceState ?: arguments
        initModel = tempModel?.getSerializable("init_model") as? LocationPromptInitModel

        // Execution continues after dismiss(), and the reads below fall back to defaults when
        // initModel is null.
        if (initModel == null) {
            dismiss()
        }
        // The sheet is cancellable when the model is missing or does not say otherwise.
        isCancelable = initModel?.isCancellable ?: true

        // Any other value, including null, takes the vertical layout in the else branch.
        if (initModel?.headerOrientation == "horizontal") {
            // Only the url of the model's image is used, paired with a white background colour.
            ViewUtils2.setImageData(
                horizontalBannerImage,
                ZImageData.Companion.create(
                    ImageData(
                        url = initModel?.image?.url.orEmpty(),
                        bgColor = ColorData("white")
                    )
                ),
                null
            )
            bannerImage.visibility = View.GONE
            ViewUtils2.setTextData(horizontalTitle, initModel?.title)
            title.visibility = View.GONE
            ViewUtils2.setTextData(horizontalSubtitle, initModel?.subtitle)
            subtitle.visibility = View.GONE

            if (initModel?.primaryButton != null) {
                horizontalPrimaryButton.visibility = View.VISIBLE
                // Defaults are written into the model itself, so onSaveInstanceState saves them
                // later. The horizontal header defaults to a solid medium button, the vertical
                // layout to a solid large one.
                if (initModel?.primaryButton?.type == null) {
                    initModel?.primaryButton?.type = "solid"
                }
                if (initModel?.primaryButton?.size == null) {
                    initModel?.primaryButton?.size = "medium"
                }
                horizontalPrimaryButton.bindData(
                    R.dimen.size_4,
                    initModel?.primaryButton,
                    true
                )
                // Reassigning the text as a plain String drops any spans that bindData set on it.
                horizontalPrimaryButton.text = horizontalPrimaryButton.text.toString()
            } else {
                horizontalPrimaryButton.visibility = View.GONE
            }
            // The listener is attached even when the button is hidden. ViewClickDispatcher
            // receives this fragment and the model.
            horizontalPrimaryButton.setOnClickListener(
                ViewClickDispatcher(
                    21,
                    this@UpdateLocationPromptFragment,
                    initModel
                )
            )

            primaryButton.visibility = View.GONE
            secondaryButton.visibility = View.GONE

            // Falls back to white when there is no context or headerBgColor resolves to null.
            val topBarToColor = context?.let { ctx ->
                ViewUtils2.resolveColor(ctx, initModel?.headerBgColor)
            } ?: Color.WHITE
            // The float passed to setRoundedBackground is 0 without a page background and
            // sushi_spacing_base with one.
            val noFont =
                if (initModel?.pageBgColor == null) 0f else ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            ViewUtils2.setRoundedBackground(
                noFont,
                topBarToColor,
                horizontalHeader
            )
            // Padding follows the same check: base spacing with sushi_spacing_extra as the second
            // value when a page background is set, and femto spacing for all four values
            // otherwise.
            if (initModel?.pageBgColor != null) {

                ViewUtils2.setPaddingDimens(
                    horizontalHeader,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                )
            } else {
                ViewUtils2.setPaddingDimens(
                    horizontalHeader,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            }
        } else {

            ViewUtils2.setImageData(
                bannerImage,
                ZImageData.Companion.create(
                    ImageData(
                        url = initModel?.image?.url.orEmpty(),
                        bgColor = ColorData("white")
                    )
                ),
                null
            )

            ViewUtils2.setTextData(title, initModel?.title)
            ViewUtils2.setTextData(subtitle, initModel?.subtitle)

            // Ties the secondary button's top to the primary button's bottom. A "text" secondary
            // gets the extra spacing. Anything else, including a still-null type that is defaulted
            // to outline further down, gets base spacing.
            val constraintSet = ConstraintSet().apply { clone(constraintLayout) }
            val marginBottom =
                if (initModel?.secondaryButton?.type == "text") R.dimen.sushi_spacing_extra else R.dimen.sushi_spacing_base
            constraintSet.connect(
                secondaryButton.id,
                ConstraintSet.TOP,
                primaryButton.id,
                ConstraintSet.BOTTOM,
                ResourceUtils.getDimensionPixelSize(marginBottom)
            )
            constraintSet.applyTo(constraintLayout)

            if (initModel?.primaryButton != null) {
                primaryButton.visibility = View.VISIBLE
                if (initModel?.primaryButton?.type == null) {
                    initModel?.primaryButton?.type = "solid"
                }
                if (initModel?.primaryButton?.size == null) {
                    initModel?.primaryButton?.size = "large"
                }
                primaryButton.bindData(
                    R.dimen.size_4,
                    initModel?.primaryButton,
                    true
                )
                primaryButton.text = primaryButton.text.toString()
            } else {
                primaryButton.visibility = View.GONE
            }
            primaryButton.setOnClickListener(
                ViewClickDispatcher(
                    21,
                    this@UpdateLocationPromptFragment,
                    initModel
                )
            )

            // The secondary button defaults to outline and large. It is bound with setButtonData,
            // not with bindData and a dimension as the primary button is.
            if (initModel?.secondaryButton != null) {
                secondaryButton.visibility = View.VISIBLE
                if (initModel?.secondaryButton?.type == null) {
                    initModel?.secondaryButton?.type = "outline"
                }
                if (initModel?.secondaryButton?.size == null) {
                    initModel?.secondaryButton?.size = "large"
                }
                secondaryButton.setButtonData(initModel?.secondaryButton)
            } else {
                secondaryButton.visibility = View.GONE
            }
            // The listener is attached even when the button is hidden. LocationPromptClickListener
            // receives this fragment and the model.
            secondaryButton.setOnClickListener(LocationPromptClickListener(this, initModel))

            horizontalHeader.visibility = View.GONE
        }

        // Falls back to sushi_white when there is no context or pageBgColor does not resolve. The
        // same colour is then applied to both the layout and the list.
        val bgColor = context?.let { ctx ->
            ViewUtils2.resolveColor(ctx, initModel?.pageBgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
        } ?: ResourceUtils.getColor(R.color.sushi_white)
        constraintLayout.setBackgroundColor(bgColor)
        itemsRecyclerView.setBackgroundColor(bgColor)


        itemsRecyclerView.run {
            // The list is shown only for a non-empty items list. A null or empty list hides it.
            initModel?.items?.takeIf { it.isNotEmpty() }?.let { items ->
                visibility = View.VISIBLE
                // The adapter, layout manager and spacing are set up only once
                val promptAdapter = this@UpdateLocationPromptFragment.adapter ?: UniversalAdapter(
                    HomeSnippetBuilder.buildSnippetList(object : SnippetInteractionProvider(
                        requireActivity(),
                        "key_interaction_source_gps_prompt"
                    ) {
                        // The tap is tracked first. An UpdateLocationClickActionData updates the
                        // location from its zomatoLocation or, failing that, its mapped address;
                        // nothing happens if both are null. A show_location_bottom_sheet action
                        // goes to both listeners, and anything else uses the default handling.
                        override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
                            trackEvent(data, "tap")
                            val actionItemData = data.actionItemData
                            val actionData = actionItemData?.actionData
                            if (actionData is UpdateLocationClickActionData) {
                                (actionData.zomatoLocation ?: actionData.address?.let { addr ->
                                    ZomatoLocationDataMapper.toZomatoLocation(addr)
                                })?.let { location ->
                                    LocationManager2.updateLocation(
                                        location,
                                        null,
                                        "",
                                        false
                                    )
                                }
                            } else if (actionItemData?.actionType == "show_location_bottom_sheet") {
                                this@UpdateLocationPromptFragment.listener?.onLocationSheetAction(actionItemData)
                                this@UpdateLocationPromptFragment.promptActionListener?.invoke(actionItemData)
                            } else {
                                super.onTextSnippetType10Clicked(data)
                            }
                        }

                        // Only a title button whose action is show_location_bottom_sheet is
                        // intercepted. It opens location search without the
                        // detect-current-location option and closes on selection. With no
                        // activity, neither the tracking nor the search runs.
                        override fun titleButtonClicked(item: TitleRvData) {
                            if (item.buttonData?.clickAction?.actionType == "show_location_bottom_sheet") {
                                this@UpdateLocationPromptFragment.activity?.let {
                                    trackEvent(item.buttonData as? ClickTrackable, "tap")
                                    com.library.zomato.ordering.init.OrderingActions.instance?.openLocationSearch(
                                        it,
                                        LocationSearchActivityStarterConfig(
                                            showDetectCurrentLocation = false,
                                            source = LocationSearchSource.LOCATION_UPDATION_PROMPT,
                                            shouldDismissOnSelection = true
                                        )
                                    )
                                }
                            } else {
                                super.titleButtonClicked(item)
                            }
                        }
                    })
                ).also {
                    // Inside run, adapter, layoutManager and addItemDecoration belong to the
                    // RecyclerView, so this block attaches a newly built adapter to the list. The
                    // fragment's own field is set after the block.
                    adapter = it
                    layoutManager = LinearLayoutManager(this@UpdateLocationPromptFragment.context)
                    // This point is reached only when items were read from initModel, so the model
                    // is non-null here.
                    addItemDecoration(SpacingItemDecoration(LocationPromptSpacingProvider(initModel!!)))
                }
                this@UpdateLocationPromptFragment.adapter = promptAdapter
                // setData runs on every pass, so a reused adapter is refilled with the current
                // items.
                promptAdapter.setData(items)
            } ?: run {
                visibility = View.GONE
            }
        }

        // The runnable is queued on the main thread and runs after this method returns.
        view.post(UiActionRunnable(0, this, view))

        // Models that carry tracking data send an impression through trackEvent. Others fall back
        // to the precise-location impression keyed by type, passed as a non-null string.
        if (initModel?.trackingDataList != null) {
            trackEvent(initModel, "impression")
        } else {
            ZTracker.trackHomeSetPreciseLocationImpression(StringUtils.getNonNullString(initModel?.type))
        }

        // The impression action runs on every onViewCreated, so it repeats whenever the view is
        // recreated. API-call actions go to the network helper; anything else is resolved as an
        // action item, but only when a context exists.
        initModel?.impressionAction?.let { impressionAction ->
            val actionData = impressionAction.actionData
            if (actionData is ApiCallActionData) {
                // Accessing the communicator fails fast if it has not been initialised yet
                com.library.zomato.commonskit.communicator
                // The weak reference lets the call proceed without keeping the activity from being
                // collected.
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    "Tastebud",
                    actionData,
                    activityContext = WeakReference(activity),
                    context = context
                )
            } else {
                context?.let { ctx ->
                    ActionItemResolver.resolve(
                        impressionAction,
                        context = ctx,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }
    }
}
