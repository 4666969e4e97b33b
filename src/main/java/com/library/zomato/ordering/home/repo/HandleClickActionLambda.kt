/*
 * Turns a tapped snippet's action payload into the matching screen, sheet, intent or system
 * service call, run against a FragmentActivity. HandleClickActionLambda is built from the action
 * item, its typed payload, the SnippetInteractionProvider and optional callbacks, and is then
 * invoked as a function of the activity. invoke first records the interaction id. A when on the
 * payload's runtime type then picks one branch, and payloads with no branch go to
 * ZomatoClickActionHandler with the whole ActionItemData. Some branches use the activity argument
 * and others the activity held by the provider. Every path that returns normally ends by notifying
 * VideoPreferences.
 */
package com.library.zomato.ordering.home.repo

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Vibrator
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.application.zomato.R
import com.library.zomato.ordering.utils.getScreenFailureTypeFromUrl
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.library.zomato.ordering.home.curator.bankOfferToOrderPromo
import com.library.zomato.ordering.home.data.BankOfferData
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.home.data.ShowShowcaseActionData
import com.library.zomato.ordering.home.data.UpdateLocationClickActionData
import com.library.zomato.ordering.location.ChangeAppLocationData
import com.library.zomato.ordering.location.LocationEventDispatcher
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchTextReplaceListener
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.SearchV14BottomSheetFragment
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewResolutionBottomSheet
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewResolutionBottomSheetData
import com.library.zomato.ordering.views.subcartbottomsheet.ECardBottomSheetData
import com.library.zomato.ordering.views.subcartbottomsheet.ECardBottomSheetV2
import com.library.zomato.ordering.views.subcartbottomsheet.SubCartBottomSheetData
import com.library.zomato.ordering.views.subcartbottomsheet.SubCartBottomSheetV2
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.utils.LoginHandler
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ShareActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.NextActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DownloadFileAndShareActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.OpenGenericStickyPageAction
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.data.action.ReplaceSearchTextData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.action.VideoViewerData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.zdatakit.utils.Utils

import java.io.Serializable
import java.util.Locale

import com.library.zomato.commonskit.communicator
import com.library.zomato.ordering.init.OrderingActions

/**
 * Implements (FragmentActivity) -> Unit so a caller can hold it as a plain function and run it
 * once an activity is available. actionData is the payload that selects the branch. actionItemData
 * supplies the interaction id and is passed on whole when no branch matches.
 * apiCallActionListener, snippetClickHandlerData and nextActionListener may all be null, and each
 * is read only by the branches that use it.
 */
internal class HandleClickActionLambda(
    private val actionItemData: ActionItemData?,
    private val actionData: Any?,
    private val snippetInteractionProvider: SnippetInteractionProvider,
    private val apiCallActionListener: ActionCallback?,
    private val snippetClickHandlerData: SnippetClickHandlerData?,
    private val nextActionListener: NextActionListener?
): (FragmentActivity) -> Unit {

    /**
     * Runs the action once against activity. The interaction id is stored before any branch runs,
     * so it is recorded even when a branch throws or finds nothing to do. The when takes the first
     * matching is-check, so order matters for related types. The sub-cart and e-card branches cast
     * their payload to GenericBottomSheetData and come before the GenericBottomSheetData branch,
     * so those payloads reach their own sheets rather than the generic one.
     */
    override fun invoke(activity: FragmentActivity) {
        // A null item or a null interactionId skips the recording, and nothing else in this method
        // depends on it.
        actionItemData?.interactionId?.let {
            PreferencesManager.addInteractionId(it)
        }
        // data is the smart-cast payload used inside each branch. Some branches cast actionData
        // again to the same type, which refers to the same object.
        when (val data = actionData) {
            is ShowShowcaseActionData -> (snippetInteractionProvider.activityWeakReference.get() as FragmentActivity?)?.let {
                val showcase = data.showcase
                // The showcase is stored whole as a Serializable under SNIPPET_RESPONSE_DATA, and
                // the entity id under ENTITY_ID, for restoreCartState.
                val bundle = Bundle().apply {
                    putSerializable("SNIPPET_RESPONSE_DATA", showcase)
                    putString("ENTITY_ID", data.entityId)
                }
                // If OrderingActions.instance is null, the showcase is dropped with no error.
                OrderingActions.instance?.restoreCartState(it, bundle)
            }

            is MapActionData -> {
                // A route from a given start point is built only when both source coordinates are
                // present. Otherwise only the destination goes to Utils.openMapDirections.
                if (data.srcLatitude != null && data.srcLongitude != null) {
                    data.apply {
                        // Locale.ENGLISH keeps the decimal separator a dot: 28.5 formats as
                        // 28.500000, not 28,500000 as in comma-decimal locales, which would break
                        // the query string. The final argument d fills dirflg.
                        val fromDetails: String = String.format(
                            Locale.ENGLISH,
                            "https://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f&dirflg=%s",
                            srcLatitude, srcLongitude, latitude, longitude,
                            "d"
                        );
                        // Declared var so the fallback below can replace it with an intent that
                        // has no fixed target.
                        var mapIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(fromDetails)
                        )
                        // Pinning the class name sends the intent straight to the Google Maps
                        // activity. If that app or class is not available, startActivity throws
                        // and the catch below runs.
                        mapIntent.setClassName(
                            "com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity"
                        );
                        try {
                            activity.startActivity(mapIntent)
                        } catch (e1: Throwable) {
                            try {
                                // The fallback rebuilds the intent from the same URL without a
                                // class name, so any app able to view it can handle it.
                                mapIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(fromDetails)
                                )
                                activity.startActivity(mapIntent)
                            } catch (em1: Throwable) {
                                // Reached only when neither the pinned maps activity nor any other
                                // handler could be started.
                                Toast.makeText(
                                    activity,
                                    "Please install a maps application",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } else {
                    // Gets the same d flag as the routed case, but without a source point.
                    Utils.openMapDirections(
                        data.latitude,
                        data.longitude,
                        activity,
                        "d"
                    );
                }
            }

            is VideoViewerData -> {
                // Wraps the single video in a one-element list of FullScreenVideoPlayer1Data and
                // starts the full-screen player with it.
                FullScreenVideoPlayer1Activity.start(
                    activity,
                    FullScreenVideoPlayer1PageData(
                        0,
                        listOf(
                            FullScreenVideoPlayer1Data().apply {
                                // The video is placed inside an ImageTextSnippetDataType20 so the
                                // player item has a parent snippet to read it from.
                                parentData = ImageTextSnippetDataType20(video = data.videoData)
                                // With no aspectRatio on the video, or no video at all, 9/16
                                // (0.5625) is used.
                                originalAspectRatio = data.videoData?.aspectRatio
                                    ?: 9f / 16f
                                // setFrom copies from the same video after the parent and ratio
                                // are assigned. It receives null when videoData is null.
                                setFrom(data.videoData)
                            }
                        ),
                        null,
                        false
                    )
                )
            }

            is OpenStoryClickActionData -> {
                // Builds a one-story wrapper. The story carries this action as its
                // apiCallActionData and postBody as its postBackParams. position is one-based and
                // defaults to 1, so a null position gives currentIndex 0 and a position of 1 also
                // gives 0.
                val zStoryResponse = ZStoriesPiggybackWrapper(
                    storiesData = ArrayList<ZStoryPiggybackData>().apply {
                        add(
                            ZStoryPiggybackData(
                                0,
                                postBackParams = data.postBody,
                                apiCallActionData = data
                            )
                        )
                    },
                    currentIndex = (data.position ?: 1) - 1, // one based index
                    orientation = data.orientation
                )
                // This throws UninitializedPropertyAccessException instead of opening the story
                // screen when communicator is unset.
                if (communicator == null) {
                    throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                }
                ZStoriesActivity.start(
                    activity, zStoryResponse, "Tastybite"
                )
            }

            is UpdateLocationClickActionData -> {
                // A ready zomatoLocation wins. The address is mapped through
                // ZomatoLocationDataMapper only when that is null. When both are null, nothing
                // happens.
                val location = data.zomatoLocation
                    ?: data.address?.let { userAddress ->
                        ZomatoLocationDataMapper.toZomatoLocation(userAddress)
                    }
                location?.let {
                    // The location goes straight to LocationManager2 as a result, with a null
                    // second argument, an empty string and false. No search screen is opened.
                    LocationManager2.onLocationResult(
                        it,
                        null,
                        "",
                        false
                    )
                }

            }

            is DeeplinkActionData -> {
                // A null url skips the event. Page source, type and id come from
                // snippetClickHandlerData and are each null when it is null. The whole payload is
                // passed along as the last argument.
                data.url?.let {
                    snippetInteractionProvider.hitDeepLinkEvent(
                        it, snippetClickHandlerData?.pageSource,
                        snippetClickHandlerData?.pageType, snippetClickHandlerData?.pageId, data
                    )
                }
            }

            is ReplaceSearchTextData -> {
                // Only an activity that implements SearchTextReplaceListener receives the payload.
                // Any other activity, or a cleared reference, makes this a no-op.
                data?.let {
                    (snippetInteractionProvider.activityWeakReference.get() as FragmentActivity?)
                        ?.let { it as? SearchTextReplaceListener }
                        ?.onReplaceSearchText(it)
                }
            }

            is OpenSearchResultBottomsheetData -> {
                ((snippetInteractionProvider.activityWeakReference?.get() as FragmentActivity?)
                    as? AppCompatActivity)?.takeIf {
                    // Fragment transactions on a finishing or destroyed activity can fail, so such
                    // an activity is skipped and no sheet is shown.
                    !it.isFinishing && !it.isDestroyed
                }?.let { context ->
                    val postBody = data.postBody
                    val header = data.header
                    // A null or blank url gives no redirection, so apiData stays null. Any other
                    // url is wrapped as ApiCallActionData.
                    val sectionRedirection = data.url
                        ?.takeIf { it.isNotBlank() }
                        ?.let { url ->
                            ApiCallActionData(url = data.url)
                        }
                    // The tracking data is derived from the same url, even when it is blank or
                    // null.
                    val pageTrackingData = SearchV14Activity.SearchPageTrackingData(
                        getScreenFailureTypeFromUrl(data.url)
                    )
                    val searchV14InitModel = SearchV14Activity.InitModel(
                        postBodyParams = postBody,
                        header = header,
                        apiData = sectionRedirection,
                        searchPageTrackingData = pageTrackingData
                    ).apply {
                        // The sheet's height ratio is copied from the payload onto the init model
                        // before the fragment is created.
                        fixHeightRatioForBottomSheet = data.heightRatio
                    }
                    SearchV14BottomSheetFragment.newInstance(searchV14InitModel)
                        .show(context.supportFragmentManager, "SearchV14BottomSheetFragment")
                }
            }

            is BankOfferData -> {
                // The offer is converted to an order promo by bankOfferToOrderPromo. The button
                // text falls back to the coupon_details string when headerTitle or its text is
                // null.
                PromoDetailsFragment.newInstance(
                    PromoDetailsFragment.InitModel(
                        orderPromo = data.bankOfferToOrderPromo(),
                        btnText = data.headerTitle?.text ?: ResourceUtils.m(
                            R.string.coupon_details
                        )
                    )
                ).show(activity.supportFragmentManager, "PromoDetailsFragment")
            }

            is OpenSearchClickActionData -> {
                // The search screen gets one navigation icon whose click action wraps this same
                // payload, so tapping it can replay this action.
                val suggestionStateProviderData = AutoSuggestionStateProviderData(
                    arrayListOf(
                        NavigationIconData().apply {
                            // The ActionItemData here carries only the payload. Its other fields
                            // keep their defaults.
                            clickAction = ActionItemData(actionData = data)
                        }
                    )
                )

                // The intent is built here and the search screen is started with it.
                activity.startActivity(AutoSuggestionV14Activity.createIntent(
                    activity,
                    (actionData as? OpenSearchClickActionData)?.searchKeyword,
                    null,
                    null,
                    suggestionStateProviderData
                ))
            }

            is ChangeAppLocationData -> {
                // Without a zomatoLocation, nothing opens. The map starts at that location, the
                // session id comes from LocationSessionHandler and the search source from the
                // provider.
                data.zomatoLocation?.let {
                    // A null OrderingActions.instance also makes this branch a no-op.
                    OrderingActions.instance?.openLocationSearch(
                        activity,
                        LocationSearchActivityStarterConfig(
                            mapConfig = MapConfig(zomatoLocation = it),
                            sessionId = LocationSessionHandler.getSessionId(),
                            source = snippetInteractionProvider.getLocationSearchSource(),
                            postbackParams = (actionData as? ChangeAppLocationData)?.postbackParams
                        )
                    )
                }
            }

            is ShareActionData -> {
                // The shared string is the text, a newline, and then the url.
                ZUtil.shareText(
                    activity,
                    "${data.text}\n${(actionData as? ShareActionData)?.url}",
                )
            }

            is SubCartBottomSheetData -> {
                // The sheet is created from the payload viewed as GenericBottomSheetData and shown
                // under the tag SubCartBottomSheet.
                SubCartBottomSheetV2.newInstance(data as GenericBottomSheetData)
                    .show(activity.supportFragmentManager, "SubCartBottomSheet")
            }
            is ECardBottomSheetData -> {
                // Same pattern as the sub-cart sheet, under the tag ECardBottomSheet.
                ECardBottomSheetV2.newInstance(data as GenericBottomSheetData)
                    .show(activity.supportFragmentManager, "ECardBottomSheet")
            }
            is ReviewResolutionBottomSheetData -> {
                // Shown under the tag ReviewResolutionBottomSheet. Any lookup of it through the
                // fragment manager must use that tag.
                ReviewResolutionBottomSheet.newInstance(data as ReviewResolutionBottomSheetData)
                    .show(activity.supportFragmentManager, "ReviewResolutionBottomSheet")
            }

            is GenericBottomSheetData -> {
                // Reached only by GenericBottomSheetData payloads that the sub-cart and e-card
                // branches above did not match.
                GenericBottomSheetV2.newInstance(data)
                    .show(activity.supportFragmentManager, "GenericBottomSheetV2")
            }

            is GenericFormBottomSheetData -> {
                // Opening the form sheet is left entirely to the provider. The activity argument
                // is not used here.
                snippetInteractionProvider.openGenericFormBottomSheet(data)
            }

            is GenericDialogData -> {
                // This is the same communicator guard as the story case and throws before the dialog is
                // shown.
                if (communicator == null) {
                    throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                }
                // The dialog is shown under the tag GenericSnippetListFragment, so any lookup of
                // it by tag must use that name rather than the class name.
                GenericSnippetDialogFragment.newInstance(data, "Tastybite")
                    .show(activity.supportFragmentManager, "GenericSnippetListFragment")
            }

            is TabularBottomSheetData -> {
                // The payload goes into the fragment's arguments under init_model before show.
                // Arguments are kept when the fragment is recreated, so the model survives
                // configuration changes.
                val fragment = TabularBottomSheet()
                val args = Bundle()
                args.putSerializable("init_model", data)
                fragment.arguments = args
                fragment.show(activity.supportFragmentManager, "TabularBottomSheet")
            }

            is ToastActionData -> {
                // message takes precedence, and the title text is used only when message is null.
                // An empty message is not replaced by the title, because ?: checks only for null.
                val message = (data as? ToastActionData)?.message
                    ?: (data as? ToastActionData)?.title?.text
                (snippetInteractionProvider.activityWeakReference.get() as FragmentActivity?)?.let { safeContext ->
                    if (message?.isBlank() == false) {
                        // Vibrates only when shouldProvideFeedback is exactly true. A null flag
                        // counts as false.
                        if ((data as? ToastActionData)?.shouldProvideFeedback == true) {
                            (safeContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.also {
                                // A fixed 300 millisecond vibration, requested through the legacy
                                // single-duration call.
                                it.vibrate(300L)
                            }
                        }
                        // Only ToastDuration.LONG gives a long toast. Any other value, or null,
                        // gives a short one.
                        Toast.makeText(
                            safeContext, message,
                            if (ToastDuration.LONG == (data as? ToastActionData
                                )?.durationType) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }

            is CopyToClipboardData -> {
                val text = data.text
                // The text is copied with the order_copied string passed as the confirmation
                // message.
                Utils.copyToClipboard(activity, text, ResourceUtils.m(R.string.order_copied));
            }

            is GoldPlanPageActionData -> {
                (snippetInteractionProvider.activityWeakReference?.get() as FragmentActivity?)?.let {
                    (it as? MenuCartActivity)?.openGoldPlanPage(
                        GoldPlanBottomSheetFragment.InitModel(
                            actionData as GoldPlanPageActionData,
                            true,
                            0
                        )
                    )
                }
            }

            is AuthActionData -> {
                // successAction is wrapped in PostLoginAction so the same object can run now or be
                // handed to the login flow.
                val successAction = data.successAction
                val postLoginActionMethod = PostLoginAction(successAction, snippetInteractionProvider)
                // A logged-in user gets the success action at once. Otherwise login starts with
                // PostLoginCallback wrapping the action. If the activity is not a LoginHandler,
                // nothing happens.
                if (ZUtil.isLoggedIn()) {
                    postLoginActionMethod.invoke()
                } else {
                    (activity as? LoginHandler)?.startLogin(
                        PostLoginCallback(postLoginActionMethod), null
                    )
                }
            }
            is AlertData -> {
                // Button taps in the popup are handled by AlertActionListener, which gets the
                // activity and both listeners so button actions can report back.
                AtomicDialogUtils.showPopup(
                    data = data as AlertData,
                    context = activity,
                    actionHandler = AlertActionListener(
                        context = activity,
                        apiCallActionListener = apiCallActionListener,
                        nextActionListener = nextActionListener
                    )
                )
            }
            is OpenGalleryActionData -> { snippetInteractionProvider.handleGalleryActionData(data) }
            is ScrollToItemActionData -> {snippetInteractionProvider.scrollToItemInteraction?.onScrollToItem((actionData as ScrollToItemActionData))}
            is DownloadFileAndShareActionData -> {
                (snippetInteractionProvider.activity)?.takeIf {
                    // Downloads need a live activity from the provider. A null, finishing or
                    // destroyed activity makes this branch a no-op.
                    !it.isFinishing && !it.isDestroyed
                }?.takeIf {
                    // From Android Q (API 29) onward, no storage permission is checked. On older
                    // versions, checkStoragePermission must return true for the download to go
                    // ahead, and it is given the rationale string to show.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            || PermissionChecks.checkStoragePermission(
                        it, true,
                        R.string.permission_storage_rationale_generic
                    )
                }?.let { context ->
                    try {
                        // Reads the enabled state of the system downloads provider package. If the
                        // package cannot be found, the call throws and the outer catch logs it.
                        val state = context.getPackageManager()
                            .getApplicationEnabledSetting("com.android.providers.downloads")
                        // Any of these three disabled states leads to a dialog pointing the user
                        // to settings instead of a download.
                        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                            || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                            || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        ) {
                            (context)?.let {
                                // The dialog shows the download-manager-disabled message and a
                                // go-to-settings button, and AppSettingsDialogListener handles the
                                // button.
                                val dialogBuilder = ZCustomDialog.ZCustomDialogBuilder(it)
                                dialogBuilder.setMessage(R.string.download_manager_disabled_title)
                                dialogBuilder.setPositiveText(R.string.permission_dialog_gotosettings)
                                dialogBuilder.buttonListener = SnippetInteractionProvider.AppSettingsDialogListener(it)
                                dialogBuilder.show()
                            }
                        } else {
                            (data as DownloadFileAndShareActionData).url?.let { url ->
                                val downloadManager =
                                    ((snippetInteractionProvider.activity as Context).getSystemService(
                                        Context.DOWNLOAD_SERVICE
                                    )) as? DownloadManager
                                // If the system returns no DownloadManager, or the url is null,
                                // nothing is downloaded and no toast is shown.
                                downloadManager?.let { downloadManager ->
                                    val request =
                                        DownloadManager.Request(Uri.parse(url))
                                    (data as DownloadFileAndShareActionData).title?.text?.let {
                                        // Title and description are optional. Each is set only
                                        // when its text is present.
                                        request.setTitle(it)
                                    }
                                    (data as DownloadFileAndShareActionData).subtitle?.text?.let {
                                        request.setDescription(it)
                                    }
                                    // A completion notification is requested only for downloads
                                    // that are not meant for a share sheet, and a null
                                    // openShareSheet counts as not.
                                    if ((data as DownloadFileAndShareActionData).openShareSheet != true) {
                                        request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                                        )
                                    }
                                    try {
                                        if ((data as DownloadFileAndShareActionData).openShareSheet != true) {

                                            // Non-share downloads are saved under the public
                                            // Downloads directory by file name. A null fileName
                                            // uses the fallback name given here.
                                            request.setDestinationInExternalPublicDir(
                                                Environment.DIRECTORY_DOWNLOADS,
                                                (data as DownloadFileAndShareActionData).fileName
                                                    ?: "-1"
                                            )
                                        }
                                    } catch (e: NullPointerException) {
                                        // A NullPointerException while setting the destination is
                                        // logged. The request is still enqueued without that
                                        // destination.
                                        ExceptionLogger.logException(e)
                                    }
                                    // enqueue returns the id that identifies this download in
                                    // DownloadManager.
                                    val downloadReference =
                                        downloadManager.enqueue(request)
                                    if ((data as DownloadFileAndShareActionData).openShareSheet == true) {
                                        // Only share-sheet downloads store this id through
                                        // BasePreferencesManager, together with
                                        // download_manager_id.
                                        BasePreferencesManager.putLong(
                                            downloadReference,
                                            "download_manager_id"
                                        )
                                    }
                                    (data as DownloadFileAndShareActionData).toast?.text?.let {
                                        // The toast uses the provider's activity and appears only
                                        // when toast text exists, right after the download is
                                        // queued and not when it finishes.
                                        Toast.makeText(
                                            snippetInteractionProvider.activity,
                                            it,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception from the steps above is logged and not passed to the
                        // caller, so a failed download shows no error to the user.
                        ExceptionLogger.logException(e)
                    }
                }
            }
            is OpenGenericStickyPageAction ->{
                // Re-dispatches through ZomatoClickActionHandler as an open_generic_sticky_listing
                // item that carries this payload.
                ZomatoClickActionHandler.dispatchClickAction(
                    data = ActionItemData(
                        "open_generic_sticky_listing",
                        actionData = actionData
                    ),
                    context = activity,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
            is MaskCallAction -> {
                // The masked number request gets the provider's activity, which may be null, and
                // reports through apiCallActionListener.
                ActionItemResolver.requestMaskedNumber(
                    snippetInteractionProvider.activityWeakReference.get() as FragmentActivity?,
                    actionData as? MaskCallAction,
                    apiCallActionListener
                )
            }
            is CallAction -> {
                // Dialling uses the provider's activity, which may be null. A null number means
                // nothing is dialled.
                val callActivity = snippetInteractionProvider.activityWeakReference.get() as FragmentActivity?
                (actionData as? CallAction)?.number?.let { number ->
                    ActionItemResolver.dialPhone(callActivity, number)
                }
            }

            is DishSearchCartDataModel -> {
                // Customization opens only when isCustomizable is exactly true. False or null
                // opens the restaurant menu instead.
                if (data.isCustomizable == true) {
                    (snippetInteractionProvider.getCurrentActivity())?.takeIf {
                        // A finishing or destroyed current activity is skipped, so no
                        // customization sheet is shown.
                        !it.isFinishing && !it.isDestroyed
                    }?.let { currentFragmentActivity ->
                        val dishSearchCartDataModel = actionData as DishSearchCartDataModel
                        // itemId falls back to an empty string. The whole payload is passed as the
                        // action item, with the source dish_search.
                        CustomizationContainerFragment.newInstance(
                            CustomizationHelperData(
                                itemId = dishSearchCartDataModel.itemId ?: "",
                                actionItemData = dishSearchCartDataModel as Serializable,
                                source = "dish_search"
                            )
                        )
                            .show(
                                currentFragmentActivity.supportFragmentManager,
                                "CustomizationContainerFragment"
                            )
                    }
                } else {
                    (snippetInteractionProvider.getCurrentActivity())?.let { context ->
                        val bundle =
                            (actionData as DishSearchCartDataModel).getMenuCartBundle(context)
                        // A null resId becomes 0. The bundle is built from the payload for the
                        // current activity before the menu is opened.
                        OrderSDK.openMenu(
                            (actionData as DishSearchCartDataModel).resId ?: 0,
                            context,
                            bundle,
                            null,
                            ""
                        )
                    }
                }
            }
            else -> {
                // Payloads with no branch, including a null actionData, reach this point. A null
                // actionItemData then makes the click a no-op.
                actionItemData?.let {
                    // The full item is dispatched with the same resolver flow type as the
                    // sticky-page branch and reports through apiCallActionListener.
                    ZomatoClickActionHandler.dispatchClickAction(
                        data = it,
                        context = activity,
                        actionCallback = apiCallActionListener,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }
        // Runs after every branch that returns normally, including branches that did nothing, but
        // not when a branch throws.
        VideoPreferences.onClickActionHandled()

    }
}
