/*
 * Shows the consumer app's location header and the location prompts raised from it. Server-sent
 * prompts enter through showLocationPermissionPrompt. Depending on the prompt's alignment, it
 * builds a tooltip under the location snippet, a centred dialog, or a bottom sheet or child prompt
 * fragment. Their actions come back through handleClickAction, which opens location search, opens
 * the app's location settings, or passes the action to the generic resolver. The centred dialog is
 * kept in one field so that dismissPromptDialog and launchLocationSearch can close it. Unread chat
 * counts turn the snippet's second action into a chat button and are saved in preferences so
 * onFragmentShown can restore them, while a provider receiver registered from onStart to onStop
 * clears the GPS-off tag once GPS is back.
 */
package com.application.zomato.tabbed.location

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher as ActivityClickListeners
import com.application.zomato.collections.v14.views.ViewClickDispatcher as ViewClickListeners
import com.application.zomato.main.ChatBroadcastReceiver
import com.application.zomato.subscription.view.SubscriptionViewListeners
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.utils.ActionItemResolver
import com.library.zomato.ordering.utils.OrderingEvent
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationKit
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetInteraction
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.recyclerview.LifecycleAwareVisualTracker
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zdatakit.utils.Utils
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import com.library.zomato.ordering.init.OrderingActions

/**
 * Abstract base: subclasses supply the rest of LocationFragment's contract, while this class
 * reports itself as the consumer app and fills in the header's icons, talkback text and click
 * handlers.
 */
abstract class ConsumerLocationFragment : LocationFragment(), ChatBroadcastReceiver.InteractionListener, GenericBottomSheetInteraction {

    companion object {
        val zeroFlag = 0

        /** A tap outside the dialog view counts down touchState; the last one dismisses the prompt. */
        fun onDialogTouch(view: View, touchState: Ref.IntRef, alertData: AlertData, fragment: ConsumerLocationFragment, event: MotionEvent) {
            // Only ACTION_UP is counted, so one press-and-release outside counts once. The bounds
            // test compares the event's coordinates with the view's own width and height, so a
            // point left of, above, right of or below it is outside. Example: touchState 3 needs
            // two outside taps to reach 1, and the third dismisses; a start of 0 or less never
            // reaches 1.
            if (event.action == MotionEvent.ACTION_UP &&
                (event.x > view.width || event.x < 0f || event.y > view.height || event.y < 0f)) {
                if (touchState.element == 1) {
                    // The dismissal is tracked before closing, with an empty title when the alert
                    // has none.
                    ZTracker.trackLocationHomePromptTapped(alertData.type, "dismiss", alertData.title?.text ?: "", "")
                    fragment.dismissPromptDialog()
                } else {
                    touchState.element--
                }
            }
        }
    }

    /**
     * Host callback told after a bottom-aligned prompt has been handled; resolved in onAttach, and
     * every use allows it to be null.
     */
    interface ActionListener {
        fun onLocationPromptShown()
    }

    /**
     * Main-looper handler created on first use; onDestroyView clears every callback and message
     * queued on it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    var listener: ActionListener? = null
    /**
     * Holds the most recent centre-aligned prompt dialog; dismissPromptDialog and the dialog's
     * dismiss listener act on this reference only.
     */
    private var dialog: Dialog? = null
    /**
     * Last chat count seen; reloaded from the unread_chat_count preference in onFragmentShown.
     */
    private var unreadChatCount = 0

    /**
     * Active only while registered, from onStart to onStop. It only clears the GPS-off tag, and
     * only once GPS reports enabled; turning GPS off does not set the tag here. Broadcasts
     * carrying the second filtered action fail the action check and are ignored.
     */
    private val providersReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if ("android.location.PROVIDERS_CHANGED" == intent.action) {
                if (LocationHelper.isGpsEnabled()) {
                    locationSnippet?.setGPSOffTag(null)
                }
            }
        }
    }

    private val eventListener = SubscriptionViewListeners(2)
    var tooltip: NitroTooltip? = null
    /**
     * Keeps onStart from registering the receiver twice and onStop from unregistering it when it
     * is not registered, which Context.unregisterReceiver rejects with an exception.
     */
    private var receiverRegistered = false

    /**
     * Routes a prompt or sheet action; null does nothing. The two location-sheet types open search
     * with fromOverallApp true, so the search screen fetches a location on start. The settings
     * type needs an attached activity. Any other type goes to ActionItemResolver and is dropped if
     * the fragment has no context.
     */
    internal fun handleClickAction(data: ActionItemData?) {
        if (data == null) {
            return
        }
        when (data.actionType) {
            "show_location_bottom_sheet", "update_location_manually" -> launchLocationSearch(true)
            "open_app_location_settings" -> {
                activity?.run {
                    LocationKit.instance.getLocationHelper().openAppLocationSettings(this, true)
                }
            }
            else -> context?.also {
                ActionItemResolver.resolve(
                    data,
                    context = it,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        }
    }

    /**
     * Closes the prompt dialog only while it is showing and either this fragment's activity or the
     * activity behind the dialog's own context is still valid, so a dialog can still be closed
     * through its context after the fragment loses its activity. The isShowing check also turns
     * the call into a no-op when it comes from the dialog's own dismiss listener.
     */
    internal fun dismissPromptDialog() {
        if (dialog?.isShowing == true && !Utils.isActivityInvalid(activity) ||
            dialog?.isShowing == true && !Utils.isActivityInvalid(dialog?.context?.let { context -> AtomicViewUtils.getActivityFromContext(context) })) {
            dialog?.dismiss()
        }
    }

    open fun onLocationPromptHidden() {}

    /**
     * Uses the icon font code sent with the current location data, and falls back to the generic
     * location icon when the live data, its value, the icon or its code is null.
     */
    override val leftActionIconCode: String? get() =
        locationLiveData?.value?.leftActionIconFont?.code ?: ResourceUtils.getString(R.string.icon_font_location)

    override val leftActionTalkbackText: String get() =
        LocationSnippet.getAccessibilityText(locationTitle)

    /**
     * Opens location search without fetching a location on start (fromOverallApp false) and always
     * reports the click as consumed.
     */
    override val leftActionClickListener: (() -> Boolean)
        get() = {
            launchLocationSearch(false)
            true
        }
    /**
     * These are only the initial second-action values; onChatCountChanged replaces the snippet's
     * second icon and listener with the chat ones.
     */
    override val secondActionIconCode: String
        get() = ResourceUtils.getString(R.string.icon_font_location_fill)
    override val secondActionClickListener: View.OnClickListener
        get() = ViewClickListeners(this, 10)
    override val firstActionIconCode: String
        get() = ResourceUtils.getString(R.string.icon_font_bookmark_fill)

    override val firstActionClickListener: View.OnClickListener
        get() = ActivityClickListeners(this, 10)

    /**
     * Only a real dismissal is tracked, with an empty type when no sheet data is passed.
     */
    override fun onBottomSheetDismissed(isDismissed: Boolean, data: GenericBottomSheetData?) {
        if (isDismissed) {
            ZTracker.trackLocationHomePromptTapped(data?.type ?: "", "dismiss", "", "");
        }
    }

    /**
     * Any positive count shows the dot, and zero hides it, but the chat action itself is made
     * visible in both cases. Example: count 3 shows the icon with a dot; a later count of 0 hides
     * only the dot. The count is also saved so onFragmentShown can replay it.
     */
    override fun onChatCountChanged(count: Int) {
        if (count > 0) {
            locationSnippet?.setSecondActionDotVisibility(true)
        } else {
            locationSnippet?.setSecondActionDotVisibility(false)
        }
        unreadChatCount = count
        BasePreferencesManager.putInt(count, "unread_chat_count")
        locationSnippet?.setSecondActionVisibility(true)
        locationSnippet?.setSecondActionIcon(ResourceUtils.getString(R.string.icon_font_chat))
        locationSnippet?.setSecondActionClickListener(secondActionClickListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resolves the host callback through the inherited get lookup; a null result means
     * onLocationPromptShown is never delivered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = get(ActionListener::class.java)
    }

    /**
     * This fragment is passed as both listener arguments of the chat receiver; the created
     * receiver is not kept in a field.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        context?.let {
            ChatBroadcastReceiver(it, this, this)
        }
    }

    /**
     * Passing null removes every pending callback and message on the handler, so nothing posted
     * there runs after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        EventBus.unsubscribe(OrderingEvent, eventListener)
    }

    /**
     * Restores the chat action when the fragment is shown again. A saved positive count is
     * replayed directly. Otherwise, if a chat timestamp is stored (-1 means none) and it is at
     * most 60 whole minutes old, the chat action is shown with count 0, that is, without the dot.
     * Example: a timestamp 59 minutes 50 seconds old gives 59 and shows it; one 61 minutes old
     * leaves the header unchanged.
     */
    override fun onFragmentShown() {
        super.onFragmentShown()
        unreadChatCount = BasePreferencesManager.getInt("unread_chat_count", 0)
        if (unreadChatCount > 0) {
            onChatCountChanged(unreadChatCount)
            return
        }

        val lastTimestamp = BasePreferencesManager.getLong("last_chat_timestamp", -1L)
        if (lastTimestamp != -1L) {
            val currentTimestamp = System.currentTimeMillis()
            // Integer division by 60000 ms truncates to whole minutes, so 119 seconds counts as 1.
            val offset = (currentTimestamp - lastTimestamp) / 60000
            if (offset <= 60) {
                onChatCountChanged(unreadChatCount)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        filter.addAction("android.intent.action.PROVIDER_CHANGED")
        if (!receiverRegistered) {
            context?.registerReceiver(providersReceiver, filter)
            receiverRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (receiverRegistered) {
            receiverRegistered = false
            context?.unregisterReceiver(providersReceiver)
        }
    }

    /**
     * Dismisses any centre prompt dialog first so it does not stay over the search flow. Search is
     * started only while an activity is attached, but the tap is tracked either way, keyed by
     * titleOverride or else by the key for searchSource, together with the config's session id.
     */
    override fun launchLocationSearch(fromOverallApp: Boolean) {
        dismissPromptDialog()
        val config = LocationSearchActivityStarterConfig(
            searchType = SearchType.DEFAULT,
            showAddAddress = BasePreferencesManager.getBoolean("SHOW_ADD_ADDRESS_HOME", true),
            requestCode = 0,
            source = searchSource,
            shouldAlterGPSAccuracy = shouldShowGpsTag,
            fetchLocationOnInit = fromOverallApp
        )
        activity?.let {
            OrderingActions.instance?.openLocationSearchFromFragment(this, config)
        }
        TrackerHelper.trackLocationButtonTap(titleOverride ?: getLocationKey(searchSource), config.sessionId)
    }

    override fun isConsumerApp(): Boolean {
        return true
    }

    /**
     * No-op: bottom-sheet tracking and sheet action clicks are not handled in this class.
     */
    override fun onBottomSheetTracking(hashMap: LinkedHashMap<*, *>) {}

    override fun onBottomSheetActionClicked(data: ActionItemData?) {}

    /**
     * Shows a server-driven location prompt chosen by its alignment: top, center or bottom.
     * Returns false only for an unrecognised alignment. Every recognised alignment returns true,
     * even when nothing is shown because the container, context or activity is not ready.
     */
    fun showLocationPermissionPrompt(zomatoLocationPrompt: ZomatoLocation.LocationPrompt): Boolean {
        when (zomatoLocationPrompt.alignment) {
            "top" -> {
                val container = snippetContainer
                // A hidden snippet container leaves the tooltip nothing to anchor to; the prompt
                // is still reported as handled.
                if (container != null && container.visibility == View.GONE)
                    return true

                // Only one tooltip is kept: a showing one is dismissed before the field is
                // overwritten by the new build.
                tooltip?.let {
                    if (it.isShowing()) {
                        tooltip?.dismiss()
                    }
                }

                activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // A left arrow is used only when the prompt has no buttons at all, neither
                        // as button data nor as non-blank text.
                        val isLeftArrowShown =
                            zomatoLocationPrompt.primaryButton == null && zomatoLocationPrompt.primaryButtonText.isNullOrBlank() &&
                                zomatoLocationPrompt.secondaryButton == null && zomatoLocationPrompt.secondaryButtonText.isNullOrBlank()
                        locationSnippet?.let { locationSnippet ->
                            tooltip = NitroTooltip.Builder(locationSnippet.context).run {
                                targetView = locationSnippet
                                withAnimation = false
                                gravity = Gravity.BOTTOM
                                this.isLeftArrowShown = isLeftArrowShown
                                noCancel = false
                                dismissOnOutsideClose = true
                                isClickable = false
                                contentSpacing =
                                    ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) * -1
                                hideArrow = false
                                contentView(R.layout.location_tooltip)
                                snipTheTail = false
                                arrowRotation = 1
                                fillRatio = 0f
                                promptListener = LocationTooltipPromptListener(this@ConsumerLocationFragment, zomatoLocationPrompt)
                                tooltipListener = TooltipDismissListener(this@ConsumerLocationFragment)
                                build()
                            }

                            // Tint the arrow and the bubble with the prompt's background colour
                            val bgColor = AtomicViewUtils.getColor(requireContext(), zomatoLocationPrompt.bgColor)
                            // A null colour result leaves the layout's own arrow and bubble
                            // colours in place.
                            if (bgColor != null) {
                                tooltip?.findViewById<ZTriangle>(R.id.triangle_view)?.setColor(bgColor)
                                tooltip?.findViewById<RelativeLayout>(R.id.container)?.let {
                                    val radius = ResourceUtils.getDimension(R.dimen.corner_radius_small)
                                    AtomicViewUtils.setRoundedBackground(radius, bgColor, it)
                                }
                            }

                            tooltip?.let {
                                it.findViewById<ZTextView>(R.id.title)?.let {tv ->
                                    AtomicViewUtils.setTextData(tv, ZTextData.Companion.create(25, zomatoLocationPrompt.title, color = R.color.sushi_white))
                                }
                            }
                            tooltip?.let {
                                it.findViewById<ZTextView>(R.id.subtitle)?.let {tv ->
                                    AtomicViewUtils.setTextData(tv, ZTextData.Companion.create(13, zomatoLocationPrompt.subtitle, color = R.color.sushi_white))
                                }
                            }
                            // Button data wins over plain text. A missing type or size defaults to
                            // solid and medium, written into the prompt's own button object, and
                            // the text size is set from the twelve dimension. Without data,
                            // non-blank text is shown; with neither, the button is hidden. The
                            // click listener is attached in every case.
                            tooltip?.let {
                                it.findViewById<ZButton>(R.id.primary_button)?.let {tv ->
                                    zomatoLocationPrompt.primaryButton?.let {data ->
                                        if (data.type == null) {
                                            data.type = "solid"
                                        }
                                        if (data.size == null) {
                                            data.size = "medium"
                                        }
                                        tv.setButtonData(data)
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(R.dimen.internal_textview_twelve).toFloat())
                                    } ?: run {
                                        if (!zomatoLocationPrompt.primaryButtonText.isNullOrBlank()) {
                                            tv.text = zomatoLocationPrompt.primaryButtonText
                                        } else {
                                            tv.visibility = View.GONE
                                        }
                                    }
                                    tv.setOnClickListener(PromptActionClickListener(this, zomatoLocationPrompt))
                                }
                            }
                            // Same rules as the primary button, except that clicks go to the skip
                            // listener.
                            tooltip?.let {
                                it.findViewById<ZButton>(R.id.secondary_button)?.let {tv ->
                                    zomatoLocationPrompt.secondaryButton?.let {data ->
                                        if (data.type == null) {
                                            data.type = "solid"
                                        }
                                        if (data.size == null) {
                                            data.size = "medium"
                                        }
                                        tv.setButtonData(data)
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(R.dimen.internal_textview_twelve).toFloat())
                                    } ?: run {
                                        if (!zomatoLocationPrompt.secondaryButtonText.isNullOrBlank()) {
                                            tv.text = zomatoLocationPrompt.secondaryButtonText
                                        } else {
                                            tv.visibility = View.GONE
                                        }
                                    }
                                    tv.setOnClickListener(PromptSkipClickListener(this, zomatoLocationPrompt))
                                }
                            }
                            tooltip?.let {
                                it.findViewById<ZIconFontTextView>(R.id.cross_icon)?.setOnClickListener(PromptDismissClickListener(this, zomatoLocationPrompt))
                            }
                            // The tooltip is handed to a runnable posted on the snippet view 500
                            // ms later, after its content and listeners are in place; this method
                            // returns before that runnable runs.
                            locationSnippet.postDelayed(PromptTooltipRunnable(this, zomatoLocationPrompt), 500L)
                        }
                    }
                }
            }
            "center" -> {
                // Without a context nothing is shown, yet the prompt still counts as handled.
                val context = context ?: return true
                val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_custom_popup_dialog, null, false)
                // The alert image is forced to a square using the height48 dimension for both
                // sides.
                dialogView.findViewById<ZRoundedImageView>(R.id.alert_image).let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.height48)
                    layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.height48)
                    it.layoutParams = layoutParams
                }
                dialog = Dialog(context).apply {
                    setContentView(dialogView)
                }

                dialog?.window?.run {
                    // Enables outside-touch watching on the window; the transparent background
                    // lets the inflated layout's own shape show instead of the default dialog
                    // background.
                    setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Only a positive tapsToDismiss installs the tap counter. With zero, a
                    // negative value or none, outside taps have no effect, since the dialog is
                    // also made non-cancelable below.
                    val tapsToDismissCount = zomatoLocationPrompt.tapsToDismiss?.let {
                        if (it.toInt() > 0) it else null
                    }
                    tapsToDismissCount?.let {
                        // Example: with tapsToDismiss 2, the first outside ACTION_UP drops it to
                        // 1. The second tracks the dismissal, closes the dialog and runs the
                        // prompt's dismissAction if it has one. The touch coordinates come from
                        // the decor view and are compared with the inflated view's size.
                        var tapsToDismiss = it.toInt()
                        // Taps outside the dialog count down until it is dismissed
                        decorView.setOnTouchListener { _, motionEvent ->
                            if (motionEvent.action == MotionEvent.ACTION_UP &&
                                (motionEvent.x > dialogView.width || motionEvent.x < 0f ||
                                    motionEvent.y > dialogView.height || motionEvent.y < 0f)) {
                                if (tapsToDismiss == 1) {
                                    ZTracker.trackLocationHomePromptTapped(zomatoLocationPrompt.type, "dismiss", zomatoLocationPrompt.title?.text ?: "", "")
                                    dismissPromptDialog()
                                    zomatoLocationPrompt.dismissAction?.let { dismissAction ->
                                        handleClickAction(dismissAction)
                                    }
                                } else {
                                    tapsToDismiss--
                                }
                            }
                            // Returning false leaves the event unconsumed, so the decor view's
                            // normal touch handling still runs.
                            false
                        }
                    }

                }
                // Non-cancelable, so back presses and outside touches do not close it; closing is
                // left to the tap counter and to callers of dismissPromptDialog.
                dialog?.setCancelable(false)
                val promptViewHolder = LifecycleAwareVisualTracker(dialogView, LocationPopupInteraction(this, zomatoLocationPrompt))
                dialog?.setOnDismissListener { dismissPromptDialog() }
                promptViewHolder.bindData(zomatoLocationPrompt)
                val impressionType = zomatoLocationPrompt.type
                val title = zomatoLocationPrompt.title
                ZTracker.trackLocationHomePromptImpression(impressionType, "", title?.text ?: "")

                val lp = WindowManager.LayoutParams()
                lp.copyFrom(dialog?.window?.attributes)
                // The width is 80% of the screen width, truncated: 1080 px gives 864 px. The
                // attributes are copied first so only the width changes.
                lp.width = (ViewUtils.getScreenWidth() * 0.8).toInt()
                dialog?.window?.attributes = lp
                // The dialog is shown only while the activity is alive and the view lifecycle is
                // at least STARTED. Otherwise it is still built, bound and its impression tracked,
                // but it stays hidden.
                activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed &&
                        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        dialog?.show()
                    }
                }
            }
            "bottom" -> {
                // A bottom prompt takes one of three forms: a generic bottom sheet when snippet
                // data is present, an update-location fragment for the GPS-off and
                // precise-location-denied types, or a location-correction fragment for anything
                // else.
                if (zomatoLocationPrompt.genericSnippetData != null) {
                    if (!Utils.isActivityInvalid(activity)) {
                        if (isVisible) {
                            zomatoLocationPrompt.genericSnippetData?.let {
                                // Copies the prompt type onto the sheet data before the sheet is
                                // created, so the sheet carries it.
                                it.type = zomatoLocationPrompt.type
                                val bottomSheet = GenericBottomSheetV2.newInstance(it)
                                bottomSheet.show(childFragmentManager, GenericBottomSheetV2::class.java.simpleName)
                                // The impression count is the number of items whose first list
                                // entry is a TextSnippetType10Data, passed as a string. Items A
                                // (type 10 first), B (other) and C (type 10 first) give "2"; null
                                // items give an empty string.
                                val count = it.items?.filter { item ->
                                    val itemData = (item.snippetData as? SnippetItemListResponse<*>)?.itemList?.let { itemList ->
                                        CollectionUtils.getItemAt<Any?>(0, itemList)
                                    }
                                    itemData is TextSnippetType10Data
                                }?.size?.toString() ?: ""
                                ZTracker.trackLocationHomePromptImpression(zomatoLocationPrompt.type ?: "", count, "")
                            }
                        }
                    }
                } else if (zomatoLocationPrompt.type == "home_gps_off_prompt" || zomatoLocationPrompt.type == "home_precise_location_denied_prompt") {
                    // This branch requires the fragment to be added and the activity alive but,
                    // unlike the other two bottom forms, does not check isVisible.
                    isAdded.takeIf { it }?.let {
                        activity?.run {
                            if (!isFinishing && !isDestroyed) {
                                val fragment = UpdateLocationPromptFragment().apply {
                                        // A missing type falls back to LOCATION_GPS_PROMPT, and a
                                        // missing header orientation falls back to vertical.
                                        val model = UpdateLocationPromptFragment.LocationPromptInitModel(
                                            image = ImageData(zomatoLocationPrompt.url),
                                            primaryButton = zomatoLocationPrompt.primaryButton,
                                            secondaryButton = zomatoLocationPrompt.secondaryButton,
                                            title = ZTextData.Companion.create(47, zomatoLocationPrompt.title, color = R.color.sushi_black),
                                            subtitle = ZTextData.Companion.create(23, zomatoLocationPrompt.subtitle, color = R.color.sushi_grey_700),
                                            type = zomatoLocationPrompt.type ?: "LOCATION_GPS_PROMPT",
                                            buttonOrientation = zomatoLocationPrompt.orientation,
                                            items = ArrayList<UniversalRvData>().apply {

                                                // A footer title row is added when the footer has
                                                // either a title or a top-right button.
                                                if (zomatoLocationPrompt.footerData?.title != null || zomatoLocationPrompt.footerData?.topRightButton != null) {
                                                    this.add(TitleRvData(
                                                        title = zomatoLocationPrompt.footerData?.title,
                                                        rightBtn = zomatoLocationPrompt.footerData?.topRightButton,
                                                        isFooterTitle = true
                                                    ))
                                                }

                                                val footerLastIndex = zomatoLocationPrompt.footerData?.items?.lastIndex
                                                zomatoLocationPrompt.footerData?.items?.forEachIndexed { index, footerItemData ->
                                                    this.add(TextSnippetType10Data(
                                                        _imageData = footerItemData.icon,
                                                        titleData = footerItemData.title,
                                                        subTitleData = footerItemData.subtitle,
                                                        clickAction = footerItemData.clickAction,
                                                        bgColor = ColorData("white", "500"),
                                                        showEqualWidth = true,
                                                        greyDividerVisible = true,
                                                        isCardStyle = true
                                                    ).apply {
                                                        trackingDataList = footerItemData.trackingDataList
                                                        bottomRadius = 12f
                                                        topRadius = 12f
                                                    })
                                                    // Separators go only between footer cards. With
                                                    // showDivider and three items the list is card,
                                                    // line, card, line, card. Each separator uses the
                                                    // dimen_0 spacing on all four sides.
                                                    if (zomatoLocationPrompt.footerData?.showDivider == true &&
                                                        index != footerLastIndex) {
                                                        val spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                                                        this.add(SnippetConfigSeparatorType(
                                                            type = "line_medium",
                                                            spacingConfiguration = object: SpacingConfiguration {
                                                                override val bottomSpacing: Int
                                                                    get() = spacing

                                                                override val leftSpacing: Int
                                                                    get() = spacing

                                                                override val rightSpacing: Int
                                                                    get() = spacing

                                                                override val topSpacing: Int
                                                                    get() = spacing
                                                            },
                                                            bgColor = ColorData("grey", "200")
                                                        ))
                                                    }
                                                }
                                            },
                                            isCancellable = false,
                                            impressionAction = zomatoLocationPrompt.impressionAction,
                                            headerOrientation = zomatoLocationPrompt.headerOrientation ?: "vertical",
                                            headerGlowingBgColor = zomatoLocationPrompt.headerBgColor,
                                            headerBgColor = if (zomatoLocationPrompt.headerBgColor?.type.equals("indigo", true).not()) {
                                                // The header background is indigo 050 unless the
                                                // prompt's header colour type already equals indigo,
                                                // ignoring case, in which case it is null. A null
                                                // colour or type never equals indigo, so it also
                                                // gets indigo 050.
                                                ColorData("indigo", "050")
                                            } else {
                                                null
                                            }
                                        ).apply {
                                            trackingDataList = zomatoLocationPrompt.trackingDataList
                                        }
                                        arguments = Bundle().apply {
                                            putSerializable("init_model", model)
                                        }
                                        // The dismiss callback is ignored here; location-sheet and
                                        // other action clicks go through handleClickAction.
                                        listener = object : UpdateLocationPromptFragment.ActionCallback {
                                            override fun onDismissAction(data: ActionItemData?) {}
                                            override fun onLocationSheetAction(data: ActionItemData?) = handleClickAction(data)
                                            override fun onActionClick(data: ActionItemData?) = handleClickAction(data)
                                        }
                                    }
                                    val transaction = this@ConsumerLocationFragment.childFragmentManager.beginTransaction()
                                    // Added under the same tag as the correction prompt in the
                                    // last bottom branch.
                                    transaction.add(fragment, "LocationCorrectionPromptFragment")
                                    transaction.commit()
                            }
                        }
                    }
                } else {
                    // Fallback for any other bottom prompt: a location-correction fragment with a
                    // fixed LOCATION_UPDATION_PROMPT type and the prompt's map data. It is added
                    // only when the activity is valid and this fragment is visible.
                    if (!Utils.isActivityInvalid(activity)) {
                        if (isVisible) {
                            val initModel = LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel(
                                image = ImageData(zomatoLocationPrompt.url),
                                primaryButton = zomatoLocationPrompt.primaryButton,
                                secondaryButton = zomatoLocationPrompt.secondaryButton,
                                title = ZTextData.Companion.create(26, zomatoLocationPrompt.title, color = R.color.sushi_color_black),
                                subtitle = ZTextData.Companion.create(23, zomatoLocationPrompt.subtitle, color = R.color.sushi_grey_600),
                                type = "LOCATION_UPDATION_PROMPT",
                                buttonOrientation = zomatoLocationPrompt.orientation,
                                map_data = zomatoLocationPrompt.map
                            )
                            val fragment = LocationCorrectionPromptFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("init_model", initModel)
                                }
                            }
                            val transaction = childFragmentManager.beginTransaction()
                            transaction.add(fragment, "LocationCorrectionPromptFragment")
                            transaction.commit()
                        }
                    }
                }
                // Called for every bottom prompt after its branch has run, whether or not a sheet
                // or fragment was actually added.
                listener?.onLocationPromptShown()
            }
            else -> return false
        }

        return true
    }
}
