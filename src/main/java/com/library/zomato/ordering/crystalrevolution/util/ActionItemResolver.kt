/*
 * Routes a clicked action item to the screen, sheet, dialog, network request or event that its
 * payload type calls for. resolveActionItem tests the runtime type of actionData in a fixed order,
 * and only the first matching branch runs. Many branches first call delegateToResolver, which
 * hands the item to OrderingActions when the click flow type is FLOW_TYPE_ACTION_ITEM_RESOLVER.
 * Otherwise the branch acts locally, and payloads that match no branch also go to OrderingActions.
 * Follow-up actions from alerts, auth and the settings redirect re-enter through
 * resolveActionItemWithDefaults, so nested actions recurse through the same dispatcher.
 * hasOpenBottomSheet and finishIfIdle walk the fragment tree to decide whether a sheet is still
 * showing before the activity is finished.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.TextUtils
import android.util.TypedValue

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.commonskit.CommonsKitUtils
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.nitro.cart.instruction.OpenSpecialInstructionData
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewResolutionBottomSheet
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewResolutionBottomSheetData
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewWinbackBottomSheet
import com.library.zomato.ordering.views.reviews.bottomsheet.ReviewWinbackBottomSheetData
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.referralScratchCard.DetailedScratchCardLauncher
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.utils.AuthHandler
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper.StringMapTypeToken
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalActionData
import com.zomato.crystal.data.CrystalActionDataConsumed
import com.zomato.crystal.data.ExplorerTimelineStatesUpdated
import com.zomato.crystal.data.MaskedNumberApiResponse
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalApi
import com.zomato.crystal.util.CrystalUtils.MapTypeToken
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAddPhotoData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingAlertAction
import com.zomato.ui.atomiclib.data.ShareActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicUiKitInit
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AlertUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.InputBottomSheetData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.OpenMenuGalleryActionData
import com.zomato.ui.lib.data.action.OpenSpecialInstructionsSheetData
import com.zomato.ui.lib.data.action.OpenTableReservationActionData
import com.zomato.ui.lib.data.action.ResPhotoGalleryActionData
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.action.VideoViewerData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.ui.lib.utils.ActivityUtils
import com.zomato.zdatakit.utils.Utils

import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import com.library.zomato.ordering.init.OrderingActions

import okhttp3.FormBody

import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod

import retrofit2.Call
import retrofit2.Response

/**
 * Holds no per-call state; preparedActivity is the only mutable field, and every other member
 * works only on its arguments.
 */
object ActionItemResolver {
    /**
     * The activity the next action items are resolved against; held weakly so it is not leaked.
     */
    var preparedActivity: WeakReference<FragmentActivity?>? = null

    /**
     * Always replaces the previous reference, even with one that wraps null. A later get() can
     * therefore return null either because null was passed here or because the activity was
     * garbage collected.
     */
    @JvmStatic
    fun prepare(activity: FragmentActivity?) {
        preparedActivity = WeakReference(activity)
    }

    /**
     * Opens the post-order payment screen for result. Nothing opens when data or its amount is
     * null, when no activity is given, or when the activity is finishing or destroyed.
     */
    @JvmStatic
    fun openPaymentMethodPage(
        fragmentActivityInput: Activity?,
        data: NextPageDataSelectPaymentMethod?
    ) {
        var fragmentActivity = fragmentActivityInput
        // The converted amount is only used as a presence check; the whole data object is what
        // travels in the intent.
        val amount = data?.amount?.toDouble()
        if (amount == null || fragmentActivity == null) {
            return
        }
        // A dying activity is turned into null so that the elvis return below stops the launch.
        // The same liveness pattern repeats throughout this object before any activity is started
        // or any fragment is shown.
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            fragmentActivity = null
        }
        val activity = fragmentActivity ?: return
        val intent = Intent(activity, PostOrderPaymentActivity::class.java)
        intent.putExtra("extra_data", data)
        // The result comes back to this activity's onActivityResult under request code 4444.
        activity.startActivityForResult(intent, 4444)
    }

    /**
     * Only the first branch whose type test matches runs, because every branch ends in a return or
     * sits in the if/else chain. Reordering the branches changes behaviour for any payload that is
     * an instance of more than one tested type. A null clickAction fails every type test and
     * reaches one of the two final branches, where it causes nothing to happen.
     */
    @JvmStatic
    fun resolveActionItem(
        clickAction: ActionItemData?,
        fragmentActivityInput: Activity?,
        defaultResolver: ActionCallback?,
        localAutomationFeedbackConsumer: ((Any?, Any?, Any?) -> Unit)?,
        viewContext: Context?,
        clickFlowType: ClickFlowType?
    ) {
        // A mutable copy lets the liveness checks null it out, while fragmentActivityInput keeps
        // the original for nested resolve calls and callbacks.
        var fragmentActivity = fragmentActivityInput
        // If the call is not delegated, the number is dialled directly; a null number ends the
        // branch silently.
        if (clickAction?.actionData is CallAction) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                val number = (clickAction.actionData as? CallAction)?.number
                if (number != null) {
                    dialPhone(fragmentActivity, number)
                    return
                }
                return
            }
            return
        }
        // Opens the system app-details settings page for this app's package, then resolves
        // positiveAction right away with the original activity. It does not wait for the user to
        // come back from settings.
        if (clickAction?.actionData is ResultActionData) {
            val resultAction = clickAction.actionData as? ResultActionData ?: return
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            // The settings screen opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts(
                "package",
                fragmentActivity?.packageName,
                null
            )
            intent.data = uri
            if (fragmentActivity == null) {
                return
            }
            if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
                fragmentActivity = null
            }
            val activity = fragmentActivity ?: return
            activity.startActivity(intent)
            // Only the activity, defaultResolver, consumer and viewContext are forwarded, so the
            // follow-up action runs with the default flow type.
            resolveActionItemWithDefaults(resultAction.positiveAction,
                fragmentActivityInput, defaultResolver, localAutomationFeedbackConsumer, viewContext)
            return
        } else if (clickAction?.actionData is AuthActionData) {
            val successAction = (clickAction.actionData as? AuthActionData)?.successAction
            if (ZUtil.isUserLoggedIn()) {
                // Only the activity is forwarded here, so defaultResolver and viewContext are not
                // passed to the follow-up action.
                resolveActionItemWithDefaults(successAction, fragmentActivity)
            } else {
                (fragmentActivity as? AuthHandler)?.startAuthFlow(
                    { resolveActionItemWithDefaults(successAction, fragmentActivityInput) }, null)
            }
            return
        }
        // If no activity was given, one is derived from viewContext before the deeplink is opened.
        if (clickAction?.actionData is DeeplinkActionData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                handleDeeplink(clickAction, fragmentActivity ?: ActivityUtils.getActivityFromContext(viewContext))
            }
            return
        }
        // Builds the photo-viewer bundle and hands it to the ordering listener. If the listener is
        // null, nothing opens.
        if (clickAction?.actionData is ResPhotoGalleryActionData) {
            val resPhotoGalleryActionData = clickAction.actionData as? ResPhotoGalleryActionData?: return

            // This local shadows the outer variable: it returns on null, is nulled if the activity
            // is finishing or destroyed, and then returns again. Later branches repeat the same
            // three steps.
            var fragmentActivity: Activity? = fragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            val bundle = Bundle()
            bundle.putString("source", "restaurant_page")
            bundle.putBoolean("fromShowPhotos", false)
            // Missing numeric fields fall back to 0 and a missing name to an empty string. The
            // restaurant id is written under both "restaurant_id" and "res_id".
            bundle.putInt("restaurant_id", resPhotoGalleryActionData.resId?.toInt() ?: 0)
            bundle.putString("restaurant_name", resPhotoGalleryActionData.resName ?: "")
            bundle.putInt("position", resPhotoGalleryActionData.photoPosition?.toInt() ?: 0)
            bundle.putInt("total_photo_count", resPhotoGalleryActionData.totalPhotoCount?.toInt() ?: 0)
            bundle.putInt("res_id", resPhotoGalleryActionData.resId?.toInt() ?: 0)
            // The ids are copied into an ArrayList so they can be stored as Serializable. A null
            // list becomes an empty one, so the viewer always finds the key.
            val photosId = resPhotoGalleryActionData.photosId
            if (photosId != null) {
                bundle.putSerializable("photo_id_array", ArrayList(photosId))
            } else {
                bundle.putSerializable("photo_id_array", ArrayList(emptyList<String?>()))
            }

            OrderSDK.getInstance().orderingListener?.openPhotoViewer(
                fragmentActivity as FragmentActivity, bundle
            )
            return
        }
        // If apiCallActionData is null, the url, post params and post body all reach
        // GenericListingActivity as null.
        if (clickAction?.actionData is OpenGenericListingPageAction) {
            val openGenericListingPageAction = clickAction.actionData as? OpenGenericListingPageAction?: return

            var fragmentActivity: Activity? = fragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            GenericListingActivity.start(
                fragmentActivity,
                openGenericListingPageAction.apiCallActionData?.url,
                openGenericListingPageAction.apiCallActionData?.postParams,
                openGenericListingPageAction.headerData,
                openGenericListingPageAction.apiCallActionData?.postBody,
                openGenericListingPageAction.bgColorData,
                "Zomato",
                openGenericListingPageAction.isV18
            )
            return
        }
        // Flattens every section's images into one list, with a parallel list that repeats the
        // section title once for each image.
        if (clickAction?.actionData is OpenMenuGalleryActionData) {
            val openMenuGalleryActionData = clickAction.actionData as? OpenMenuGalleryActionData?: return
            var fragmentActivity: Activity? = fragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            val images = ArrayList<String?>()
            val titles = ArrayList<String>()
            // The sections are accepted only when the list is non-null and has at least one entry.
            val sections = if (openMenuGalleryActionData.sectionsList != null
                    && (openMenuGalleryActionData.sectionsList?.size ?: 0) > 0
            ) {
                openMenuGalleryActionData
            } else null
            // Nothing is opened when there are no sections
            sections ?: return

            // For example, if section A has 2 images and section B is selected with 3, images.size
            // is 2 when B is reached. The gallery then opens on index 2, which is B's first image.
            // With several selected sections the last one wins, and with none the gallery opens at
            // 0.
            var indexToShow = 0
            sections.sectionsList?.forEach {
                val title = it.title
                if (it.isSelected == true) {
                    indexToShow = images.size
                }
                // A section without images adds nothing; only its selection can move indexToShow.
                it.images?.forEach { image ->
                    images.add(image.url)
                    // A missing title becomes an empty string, so titles always stays the same
                    // length as images.
                    titles.add(title?.text ?: "")
                }
            }

            // Image URLs can be null, which is why the photos array is typed String?.
            val intent = Intent(fragmentActivity, MenuGallery::class.java)
            intent.putExtra("photos", images.toTypedArray<String?>())
            intent.putExtra("position", indexToShow)
            intent.putExtra("type", "menu")
            intent.putExtra("title", titles.toTypedArray<String>())
            fragmentActivity.startActivity(intent)
            return
        } else if (clickAction?.actionData is RestaurantAddPhotoData) {
            val restaurantAddPhotoData = clickAction.actionData as? RestaurantAddPhotoData ?: return
            var fragmentActivity: Activity? = fragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            val extras = Bundle()

            // A missing restaurant id becomes -1 here, unlike the 0 used by the other branches.
            extras.putInt("res_id", restaurantAddPhotoData.restaurantId?.toInt() ?: -1)
            extras.putString("res_name", restaurantAddPhotoData.restaurantName)
            extras.putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
            val intent = Intent(fragmentActivity, SelectMediaActivity::class.java)
            intent.putExtras(extras)
            fragmentActivity.startActivityForResult(intent, 2331)
            return
        } else if (clickAction?.actionData is OpenTableReservationActionData) {
            val openTableReservationActionData = clickAction.actionData as? OpenTableReservationActionData?: return
            var fragmentActivity: Activity? = fragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            val bundleData = BookingItemModelData()
            // Each support flag is true only when the payload says true explicitly; null counts as
            // false.
            bundleData.isMedioSupport = openTableReservationActionData.isMedioSupported == true
            bundleData.isMezzoSupport = openTableReservationActionData.isMezzoSupported == true
            bundleData.id = openTableReservationActionData.resId?.toInt() ?: 0
            bundleData.mezzoProvider = openTableReservationActionData.mezzoProvider
            bundleData.localityVerbose = openTableReservationActionData.localityVerbose
            bundleData.cuisineType = openTableReservationActionData.cuisineType
            bundleData.name = openTableReservationActionData.resName

            // diningRating is set only when a rating exists; otherwise the model keeps its
            // default.
            val rating = openTableReservationActionData.ratingSnippetItemData
            if (rating != null) {
                bundleData.diningRating = listOf<RatingSnippetItemData>(rating)
            }

            // flowName and previous_search_id are always sent empty from this path.
            val intentBundle = Bundle()
            intentBundle.putSerializable("res", bundleData)
            intentBundle.putString("source", "tr_change")
            intentBundle.putString("flowName", "")
            intentBundle.putString("previous_search_id", "")
            val intent = Intent(fragmentActivity, CheckAvailabilityActivity::class.java)
            intent.putExtras(intentBundle)
            fragmentActivity.startActivityForResult(intent, 3000)
            return
        } else if (clickAction?.actionData is ShareActionData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                shareContent(fragmentActivity, clickAction)
            }
            return
        } else if (clickAction?.actionData is GenericBottomSheetData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                showGenericBottomSheet(clickAction, fragmentActivity as? FragmentActivity)
            }
            return
        } else if (clickAction?.actionData is TabularBottomSheetData) {
            val tabularBottomSheetData = clickAction.actionData as? TabularBottomSheetData?: return

            var fragmentActivity: FragmentActivity? = fragmentActivity as? FragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            val bottomSheet = TabularBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("init_model", tabularBottomSheetData)
            bottomSheet.arguments = bundle
            bottomSheet.show(fragmentActivity.supportFragmentManager, "TabularBottomSheet")
            return
        } else if (clickAction?.actionData is InputBottomSheetData) {
            var fragmentActivity: FragmentActivity? = fragmentActivity as? FragmentActivity ?: return
            if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
            fragmentActivity ?: return
            val inputBottomSheetData =
            clickAction.actionData as? InputBottomSheetData?: return

            val bottomSheet = InputTextBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("model_data", inputBottomSheetData)
            bottomSheet.arguments = bundle
            bottomSheet.show(fragmentActivity.supportFragmentManager, "InputTextBottomSheet")
            return
        } else if (clickAction?.actionData is OpenStoryClickActionData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                var fragmentActivity: Activity? = fragmentActivity ?: return
                if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
                fragmentActivity ?: return

                val openStoryData = clickAction.actionData as? OpenStoryClickActionData ?: return
                // The one story sits at position 0. Its postback params come from postBody, and
                // the action data itself is passed as the story's API call data.
                val dataList = arrayListOf(
                    ZStoryPiggybackData(
                        position = 0,
                        postBackParams = openStoryData.postBody,
                        apiCallActionData = openStoryData
                    )
                )

                val wrapperData = ZStoriesPiggybackWrapper(
                    storiesData = dataList,
                    orientation = openStoryData.orientation
                )

                val activity = fragmentActivity
                ZStoriesActivity.start(activity, wrapperData, "Zomato")
                return
            }
            return
        } else if (clickAction?.actionData is CrystalActionApiData) {
            executeCrystalActionApi(
                clickAction.actionData as? CrystalActionApiData?: return,
                defaultResolver,
                fragmentActivity
            )
            return
        }
        // The boolean result of the call is forwarded to localAutomationFeedbackConsumer as
        // (clickAction, result, null). Without a consumer, the result is dropped.
        if (clickAction?.actionData is ApiCallActionData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                executeApiCall(
                    data = clickAction.actionData as? ApiCallActionData,
                    callBack = { response -> localAutomationFeedbackConsumer?.invoke(clickAction, response, null) },
                    remove200Tag = true,
                    fragmentActivity = fragmentActivity,
                    defaultResolver = defaultResolver,
                    isCrystalRefreshActionItemType = localAutomationFeedbackConsumer != null
                )
            }
            return
        } else if (clickAction?.actionData is OpenGenericListingPageAction) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                val action = clickAction.actionData as? OpenGenericListingPageAction?: return
                OrderingActions.instance?.openListingPage(fragmentActivity, action)
            }
            return
        } else if (clickAction?.actionData is ScratchCardDetailData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                var fragmentActivity: Activity? = fragmentActivity ?: return
                if (fragmentActivity!!.isFinishing || fragmentActivity.isDestroyed) fragmentActivity = null
                fragmentActivity ?: return
                DetailedScratchCardLauncher.startDetailedScratchCard(fragmentActivity, clickAction, "Crystal", "Zomato")
            }
            return
        } else if (clickAction?.actionData is MaskCallAction) {
            requestMaskedNumber(
                fragmentActivity,
                clickAction.actionData as? MaskCallAction,
                null
            )
            return
        } else if (clickAction?.actionData is RatingAlertAction) {
            if (OrderingActions.instance?.isAppRatingShown(viewContext) == true) {
                val ratingThankyouAlertData =
                clickAction.actionData as? AlertData
                if (ratingThankyouAlertData != null) {
                    // Only the URL survives from the incoming image; the other image fields are
                    // replaced with fixed size values. Because the payload object is restyled in
                    // place, showing it again applies the same values.
                    ratingThankyouAlertData.image =
                        ImageData(ratingThankyouAlertData.image?.url ?: "",
                            null, null, 135, 135)
                    ratingThankyouAlertData.title =
                        ratingThankyouAlertData.title?.apply { font = TextSizeData("bold", "500") }
                    ratingThankyouAlertData.subtitle1 =
                        ratingThankyouAlertData.subtitle1?.apply { font = TextSizeData("medium", "300") }
                    ratingThankyouAlertData.positiveAction =
                        ratingThankyouAlertData.positiveAction?.apply { size = "medium" }
                    ratingThankyouAlertData.negativeAction =
                        ratingThankyouAlertData.negativeAction?.apply {
                            color = ColorData("grey", "400")
                            size = "medium"
                        }
                }
                // viewContext is preferred as the dialog context. A tapped button's clickAction is
                // resolved with the original activity and the default flow type.
                AlertUtils.showAlert(
                    ratingThankyouAlertData, viewContext ?: fragmentActivity,
                    { action: ButtonData? -> resolveActionItemWithDefaults(action?.clickAction, fragmentActivityInput) }
                )
            }
            return
        } else if (clickAction?.actionData is AlertData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                AlertUtils.showAlert(
                    clickAction.actionData as? AlertData,
                    fragmentActivity,
                    { action: ButtonData? -> resolveActionItemWithDefaults(action?.clickAction, fragmentActivityInput) }
                )
            }
            return
        } else if (clickAction?.actionData is GiftCardClaimResponseData) {
            val activity = fragmentActivity as? FragmentActivity?: return
            if (!Utils.isActivityInvalid(activity) && clickAction.actionData is GiftCardClaimResponseData) {
                activity.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.startActivity(GiftCardBalanceActivity.createIntent(activity, null, "claim_page"))
            }
            return
        } else if (clickAction?.actionData is VideoViewerData) {
            val videoViewerData = clickAction.actionData as? VideoViewerData
            val fullScreenVideoPlayer1Data = FullScreenVideoPlayer1Data().apply {
                parentData = ImageTextSnippetDataType20(video = videoViewerData?.getVideoData())
                // If the video has no aspect ratio, a fixed fallback ratio is used.
                originalAspectRatio =
                    videoViewerData?.getVideoData()?.aspectRatio
                        ?: 0.5625f
                setFrom(videoViewerData?.getVideoData()!!)
            }

            val fragmentActivity = fragmentActivity ?: return

            // forceLandscape is true only when both the orientation and forceFullScreen config
            // values equal 1. A missing start time leaves videoStartPosition null.
            val pageData =FullScreenVideoPlayer1PageData(
                mediaList = listOf(fullScreenVideoPlayer1Data),
                isMutedPreviously = false,
                forceLandscape = videoViewerData?.getVideoData()?.fullScreenVideoConfig?.orientation
            == 1 && videoViewerData.getVideoData()
                                                    ?.fullScreenVideoConfig?.forceFullScreen
            == 1,
                videoStartPosition = videoViewerData?.getVideoData()
                                        ?.fullScreenVideoConfig?.startVideoTime ?.toLong()

            )

            FullScreenVideoPlayer1Activity.start(fragmentActivity, pageData)
        } else if (clickAction?.actionData is CrystalActionData) {
            if (!delegateToResolver(viewContext, fragmentActivity, clickAction, defaultResolver, clickFlowType)) {
                val actionItemConsumedEvent = Event(CrystalActionDataConsumed, clickAction)
                EventManager.post(actionItemConsumedEvent)
            }
            return
        } else if (clickAction?.actionData is UpdateExplorerTimelineStatesActionData) {
            val timelineStatesEvent = Event(ExplorerTimelineStatesUpdated, clickAction.actionData)
            EventManager.post(timelineStatesEvent)
            return
        } else if (clickAction?.actionData is DishSearchCartDataModel) {
            val cartDataModel = clickAction.actionData as? DishSearchCartDataModel ?: return

            MenuTrackingImpl.trackDishSearchItemClick(
                cartDataModel.resId,
                cartDataModel.itemId,
                cartDataModel.isCustomizable == true,
                "dish_search"
                 )

            // A customizable dish opens the customization sheet, which needs a live
            // FragmentActivity. Other dishes open the restaurant menu directly.
            if (cartDataModel.isCustomizable == true) {

                val fragmentActivity = fragmentActivity as? FragmentActivity?: return

                val activity = fragmentActivity.takeIf { !it.isFinishing && !it.isDestroyed }?: return

                val data = CustomizationHelperData(
                    itemId = cartDataModel.itemId ?: "",
                    dishSearchData = cartDataModel,
                    dishSearchInitiated = null,
                    source = "dish_search"
                )

                CustomizationContainerFragment.newInstance(data).show(
                    activity.supportFragmentManager,
                    "CustomizationContainerFragment"
                )
            } else {
                // The menu path opens the menu whenever an activity is present, with a missing
                // restaurant id sent as 0 and the bundle built from the cart model.
                fragmentActivity?.let {
                    OrderSDK.openMenu(
                        cartDataModel.resId?.toInt() ?: 0,
                        it,
                        cartDataModel.getMenuCartBundle(it, true),
                        null, ""
                    )
                }
            }
            return
        } else if (clickAction?.actionData is OpenSpecialInstructionsSheetData) {
            val instructionsSheetData =
                clickAction.actionData as? OpenSpecialInstructionsSheetData

            val fragmentActivity = fragmentActivity as? FragmentActivity?: return
            var fragmentActivity1: FragmentActivity? = fragmentActivity
            if (fragmentActivity1!!.isFinishing || fragmentActivity1.isDestroyed) fragmentActivity1 = null
            fragmentActivity1 ?: return

            val instructionData = OpenSpecialInstructionData(
                instructionsSheetData?.headerData?.text ?: "",
                instructionsSheetData?.placeholderTextData?.text ?: "",
                instructionsSheetData?.bottomText?.text,
                null,
                instructionsSheetData?.maxTextLength ?: 100,
                null,
                instructionsSheetData?.postbackParams
            )
            val bottomSheet = SpecialInstructionsBottomSheet.newInstance(instructionData)
            bottomSheet.show(fragmentActivity1.supportFragmentManager, "SpecialInstructionsBottomSheet")
            return
        } else if (clickAction?.actionData is NextPageDataSelectPaymentMethod) {
            // The activity comes from viewContext only; fragmentActivity is ignored in this
            // branch.
            val fragmentActivity = ViewUtils2.getActivityFromContext(viewContext)
            openPaymentMethodPage(
                fragmentActivity,
                clickAction.actionData as? NextPageDataSelectPaymentMethod
            )
            return
        } else if (clickFlowType === FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER) {
            if (clickAction != null && (viewContext is Activity || fragmentActivity != null)) {
                val resolverContext = if (viewContext is Activity) viewContext else fragmentActivity!!
                OrderingActions.instance?.handleAction(resolverContext, clickAction, defaultResolver, true)
            }
            return
        } else {
            val resolverContext = (viewContext as? Activity)?: fragmentActivity ?: return

            val context = resolverContext.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
            clickAction ?: return

            OrderingActions.instance?.handleAction(context, clickAction, defaultResolver, true)
        }
    }

    /**
     * The default flow type is the crystal resolver type, so delegateToResolver returns false and
     * local handling runs. For example, a DeeplinkActionData resolved with only an activity is
     * opened by handleDeeplink, not by OrderingActions.
     */
    @JvmStatic @JvmOverloads
    fun resolveActionItemWithDefaults(
            clickAction: ActionItemData?,
            fragmentActivity: Activity? = null,
            defaultResolver: ActionCallback? = null,
            localAutomationFeedbackConsumer: ((Any?, Any?, Any?) -> Unit)? = null,
            viewContext: Context? = null,
            clickFlowType: ClickFlowType? = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    ) {
        resolveActionItem(
            clickAction = clickAction,
            fragmentActivityInput = fragmentActivity,
            defaultResolver = defaultResolver,
            localAutomationFeedbackConsumer = localAutomationFeedbackConsumer,
            viewContext = viewContext,
            clickFlowType = clickFlowType
        )
    }

    /**
     * Returns true, meaning the caller must do nothing further, only when some context exists and
     * the flow type is identical to FLOW_TYPE_ACTION_ITEM_RESOLVER. It still returns true when
     * clickAction or the OrderingActions instance is null.
     */
    @JvmStatic
    fun delegateToResolver(
        viewContext: Context?,
        fragmentActivity: Activity?,
        clickAction: ActionItemData?,
        defaultResolver: ActionCallback?,
        clickFlowType: ClickFlowType?
    ): Boolean {
        // viewContext wins over fragmentActivity as the context passed to handleAction.
        val context = viewContext ?: fragmentActivity ?: return false
        if (clickFlowType === FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER) {
            clickAction?.let { OrderingActions.instance?.handleAction(context, it, defaultResolver, true) }
            return true
        }
        return false
    }

    /**
     * Fills in whichever of the activity and viewContext is missing from the other before
     * dispatching, so branches that need one of them still get it.
     */
    @JvmStatic
    fun resolveActionItemSafely(
            clickAction: ActionItemData?,
            fragmentActivity: Activity?,
            defaultResolver: ActionCallback?,
            localAutomationFeedbackConsumer: ((Any?, Any?, Any?) -> Unit)?,
            viewContext: Context?,
            clickFlowType: ClickFlowType?
    ) {
            resolveActionItem(clickAction = clickAction,
                fragmentActivityInput = fragmentActivity ?: ActivityUtils.getActivityFromContext(viewContext),
                defaultResolver = defaultResolver,
                localAutomationFeedbackConsumer = localAutomationFeedbackConsumer,
                viewContext = viewContext ?: fragmentActivity,
                clickFlowType = clickFlowType
            )
    }

    /**
     * A null data value returns without ever invoking callBack. The activity reaches the network
     * helper only as a weak reference, and the response is handled by an ApiCallResponseCallback
     * built from these arguments.
     */
    @JvmStatic @JvmOverloads
    fun executeApiCall(
        data: ApiCallActionData?,
        callBack: (Boolean) -> Unit,
        remove200Tag: Boolean = false,
        fragmentActivity: Activity? = null,
        postbackParams: Boolean? = null,
        defaultResolver: ActionCallback? = null,
        isCrystalRefreshActionItemType: Boolean = false
    ) {
        data ?: return
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            "Zomato",
            data, ApiCallResponseCallback(callBack, data, postbackParams, fragmentActivity), remove200Tag,
            WeakReference<Activity?>(fragmentActivity),
            actionCallback = defaultResolver
        )
    }

    /**
     * Sends a form POST built from the action's postBody JSON and postback_params, with query
     * parameters taken from getParams plus the version map. The outcome goes to
     * CrystalActionResponseCallback.
     */
    @JvmStatic
    fun executeCrystalActionApi(
        clickAction: CrystalActionApiData,
        defaultResolver: ActionCallback?,
        lifeCycleOwner: Activity?
    ) {

        val crystalRepository = RetrofitHelper.getService(CrystalApi::class.java, "Zomato")
        // The query string is URL-decoded once before it is parsed, so an encoded "a%3D1" is read
        // as "a=1".
        val params = NetworkUtils.getQueryMap(URLDecoder.decode(clickAction.getParams, StandardCharsets.UTF_8.name()))
        // putAll overwrites any decoded parameter whose key matches a version-map key.
        params.putAll(NetworkUtils.getVersionMap())
        val formBodyBuilder = FormBody.Builder()
        // If postBody is not valid JSON for a string map, the exception is logged and the request
        // is still sent without those fields.
        val postPramObject = clickAction.postBody?.let {
            try {
                val typeToken = MapTypeToken().type
                OrderTrackingSDK.getGsonInstance().fromJson<Map<String, String>>(it, typeToken)
            } catch (e: Exception) {
                AtomicUiKitInit.logException(e)
                null
            }
        } ?: emptyMap()

        for ((key, value) in postPramObject) {
            formBodyBuilder.add(key, value)
        }
        // postback_params is appended after the parsed fields; FormBody keeps both entries if
        // postBody used the same key.
        clickAction.postbackParams?.let {
            formBodyBuilder.add("postback_params", it)
        }
        val crystalActionApiRequest = crystalRepository.getCrystalActions(formBodyBuilder.build(), params)
        // onStarted fires before enqueue, so the caller learns of the request before any response
        // can arrive.
        defaultResolver?.onStarted()
        crystalActionApiRequest.enqueue(CrystalActionResponseCallback(defaultResolver, lifeCycleOwner))
    }

    /**
     * Opens the payload's deeplink. A null or empty URL, a missing activity or a non-deeplink
     * payload does nothing.
     */
    @JvmStatic
    fun handleDeeplink(clickAction: ActionItemData?, activity: Activity?) {
        activity ?: return
        val deeplinkActionData = (clickAction?.actionData as? DeeplinkActionData)
            ?.takeIf { !it.url.isNullOrEmpty() } ?: return
        // When a request code is present, the link opens for result through the listener, and the
        // extras built below are skipped.
        val requestCode = deeplinkActionData.requestCode
        if (requestCode != null) {
            OrderSDK.getInstance().orderingListener
                ?.openDeeplinkForResult(activity, deeplinkActionData.url, requestCode.toInt())
            return
        }
        // When addDeeplinkExtras puts nothing into the bundle, the plain listener route is used
        // instead of the bundle route.
        val bundle = Bundle()
        ZUtil.addDeeplinkExtras(bundle, clickAction.actionData as? DeeplinkActionData)
        if (!bundle.isEmpty) {
            Utils.openDeeplinkWithBundle(activity, deeplinkActionData.url, bundle)
        } else {
            OrderSDK.getInstance().orderingListener?.openDeeplink(activity, deeplinkActionData.url)
        }
    }

    /**
     * Asks the server for a masked number and dials it. Both orderId and number are required; if
     * either is missing the method returns before onStarted is called.
     */
    @JvmStatic
    fun requestMaskedNumber(
        activity: Activity?,
        data: MaskCallAction?,
        additionalActionCallback: ActionCallback?,
    ) {
        val primaryActionCallback = additionalActionCallback
        val orderId = data?.orderId ?: return
        val number = data.number ?: return
        primaryActionCallback?.onStarted()
        val formBodyBuilder = FormBody.Builder()
        val additionalPostParams = data.additionalPostParams
        val scope = "Zomato"
        // Extra post params arrive as a JSON string map. A parse failure is logged and the request
        // goes on without them.
        val additionalPostPramObject = additionalPostParams?.let {
            try {
                val typeToken = StringMapTypeToken().type
                (BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
                    .fromJson<Map<String, String>>(it, typeToken))
            } catch (e: Exception) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                null
            }
        } ?: emptyMap()

        for ((key, value) in additionalPostPramObject) {
            formBodyBuilder.add(key, value)
        }

        // The fixed fields are added after the extra params; a missing maskCallType is sent as an
        // empty string.
        formBodyBuilder.add("order_id", orderId)
        formBodyBuilder.add("phone_str", number)
        formBodyBuilder.add("entity_type", data.maskCallType ?: "")

        val crystalRepository = RetrofitHelper.getService(CrystalApi::class.java, scope)

        crystalRepository.getMaskedNumber(NetworkUtils.getVersionMap(), formBodyBuilder.build()).enqueue(
            object : APICallback<MaskedNumberApiResponse>() {
                // This handler also runs for a usable-looking response that yields nothing to dial
                // (see below), in which case t is null.
                override fun onFailureImpl(call: Call<MaskedNumberApiResponse?>?, t: Throwable?) {
                    primaryActionCallback?.onFailure(null, call?.request())
                    // The retry dialog appears only when the activity is valid and there is no
                    // network. In every other failure case, the original number is dialled
                    // directly as a fallback.
                    if (!Utils.isActivityInvalid(activity) && !NetworkUtils.isNetworkAvailable(activity)) {
                        val dialog =
                            ZCustomDialog.ZCustomDialogBuilder(activity!!)
                        dialog.titleText = ResourceUtils.getString(R.string.otof_no_network_dialog_title)
                        dialog.positiveText = ResourceUtils.getString(R.string.data_kit_try_again)
                        dialog.negativeText = ResourceUtils.getString(R.string.cancel)
                        dialog.buttonListener = MaskCallDialogListener(activity, data)
                        dialog.show()
                    } else {
                        data.number?.let {
                            dialPhone(activity, it)
                        }
                    }
                }

                override fun onResponseImpl(
                    call: Call<MaskedNumberApiResponse?>?,
                    response: Response<MaskedNumberApiResponse?>?
                ) {
                        // An unsuccessful HTTP response, or a null response, gives a null body and
                        // goes down the failure path.
                        val body = response?.takeIf { it.isSuccessful }?.body()
                        var dialFailed = true
                        if (body != null) {
                            primaryActionCallback?.onSuccess(null)
                            body.maskedNumber?.takeIf { it.isNotEmpty() }?.let {
                                dialPhone(activity, it)
                                dialFailed = false
                            }
                        }
                        // A body without a non-empty masked number still calls onSuccess, then
                        // runs the failure path, so the callback can receive both onSuccess and
                        // onFailure.
                        if (dialFailed) {
                            onFailureImpl(call, null)
                        }
                }
            })
    }

    /**
     * Backs the no-network retry dialog. Its retry passes no callback, so the original caller is
     * not told about the second attempt.
     */
    class MaskCallDialogListener(val activity: Activity?, val action: MaskCallAction?) :
        ZCustomDialog.DialogButtonListener {

        override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
            dialog?.dismiss()
        }

        /**
         * The request is re-sent before the dialog is dismissed.
         */
        override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
            requestMaskedNumber(activity, action, null)
            dialog?.dismiss()
        }
    }

    /**
     * Finishes the activity only when it is live, is an AppCompatActivity and hasOpenBottomSheet
     * returns false. Because that check can dismiss the topmost sheet and still return true, one
     * call closes a sheet and a later call finishes the activity.
     */
    @JvmStatic
    fun finishIfIdle(activityNullable: Activity?) {
        val activity = activityNullable?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        if(!hasOpenBottomSheet(activity, null))
            (activity as? AppCompatActivity)?.finish()
    }

    /**
     * Returns false straight away for anything that is not an AppCompatActivity. Otherwise it
     * scans fragments from the most recently added down, so the topmost sheet is examined first.
     */
    @JvmStatic
    fun hasOpenBottomSheet(context: Context, fm: FragmentManager?): Boolean {
        val activity = context as? AppCompatActivity ?: return false
        val fragmentManager = fm ?: activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        // For example, with fragments [ListFragment, SheetA], SheetA is checked first. If it has
        // no nested sheet, does not consume the back press and holds no child fragments, it is
        // dismissed and the method returns true.
        for (i in fragments.size - 1 downTo 0) {
            val fragment = fragments[i]
            // A dead activity counts as having a sheet, so callers take no further action on it.
            // The check is reached only when at least one fragment exists.
            if(Utils.isActivityInvalid(activity))
                return true
            if(fragment is BottomSheetDialogFragment) {
                // Nested sheets are handled first, so the deepest open sheet is the one acted on.
                if(hasOpenBottomSheet(context, fragment.childFragmentManager)) {
                    return true
                } else {
                    // handleBackPress is invoked for its effect; a true result means the sheet
                    // consumed the press itself.
                    val hasUnclosedBaseGenericBottomSheet = (fragment as? BackPressHandler)?.handleBackPress() ?: false
                    // A sheet that handles the press itself or still holds child fragments stays open
                    if (hasUnclosedBaseGenericBottomSheet || fragment.childFragmentManager.fragments.size != 0)
                        return true
                    // The method returns true even after dismissing the sheet, so callers treat
                    // the current call as consumed.
                    fragment.dismiss()
                    return true
                }
            }
            // Check childFragmentManager of each fragment and don't dismiss.
            if(fragment?.childFragmentManager?.let { hasOpenBottomSheet(context, it) } == true)
                return true
        }
        // Reached only when no fragment at any depth is a bottom sheet.
        return false
    }

    @JvmStatic
    fun handleRefreshAction(clickAction: ActionItemData, callback: RefreshActionListener?) =
        RefreshActionHandler.dispatchRefresh(clickAction, callback)

    /**
     * Shares text plus a link, choosing the image route by whether the payload carries an image
     * object. The shared text is always the payload text, a newline, then the url.
     */
    @JvmStatic
    fun shareContent(activity: Context?, clickAction: ActionItemData?) {
        activity ?: return
        val data = (clickAction?.actionData as? ShareActionData?: return)
        if (data.image != null) {
            val shareBody = data.text + "\n" + data.url
            val imageValue = data.image
            val trackingData = data.trackingData
            // An image object with an empty URL falls back to sharing text only.
            if (imageValue != null && !TextUtils.isEmpty(imageValue.url)) {
                val imageUrl = imageValue.url
                // A missing height defaults to 100 dp, and the width is 1.2 times the height. For
                // example, 100 dp gives 120 dp, which becomes 200 by 240 pixels on a display with
                // density 2.
                val height: Float = imageValue.height?.toInt()?.toFloat() ?: 100f
                val width = (1.2f * height).toInt()
                val bitmap = ZUtil.getResizedImageUrl(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        height,
                        ResourceUtils.getDisplayMetrics()
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        width.toFloat(),
                        ResourceUtils.getDisplayMetrics()
                    ).toInt(),
                    imageUrl
                )
                ZUtil.shareTextWithImage(activity, shareBody, bitmap, false)
            } else {
                ZUtil.shareText(activity, shareBody)
            }
        } else {
            // Without an image object, imageUrl is shared directly, and cropping is skipped only
            // when shouldSkipImageCrop is true.
            val shareTitle = data.text + "\n" + data.url
            ZUtil.shareTextWithImage(activity, shareTitle, data.imageUrl, data.shouldSkipImageCrop == true)
        }
    }

    /**
     * Only ActivityNotFoundException and RemoteException are caught and logged; any other
     * exception propagates to the caller.
     */
    @JvmStatic
    fun dialPhone(activity: Activity?, number: String) {
        try {
            PhoneCaller(activity, number, -1).dialNumber(number)
        } catch (e: ActivityNotFoundException) {
            CrashLogger.logException(e)
        } catch (e: RemoteException) {
            CrashLogger.logException(e)
        }
    }

    @JvmStatic
    fun showAppRating(activity: Activity?) {
        // The current app version is stored under the dismiss-version key before the rating prompt
        // is requested.
        BasePreferencesManager.putValue(CommonsKitUtils.getAppVersion(), "app_rating_dismiss_version")
        OrderSDK.getInstance().orderingListener.showAppRating(activity)
    }

    /**
     * actionType picks the sheet. The review sheets appear only when the payload is also that
     * subtype, with no generic fallback, while an unknown actionType shows GenericBottomSheetV2.
     */
    @JvmStatic
    fun showGenericBottomSheet(clickAction: ActionItemData?, fragmentActivity: FragmentActivity?) {
        fragmentActivity ?: return
        // A missing or invalid activity returns before any fragment transaction is attempted.
        if(Utils.isActivityInvalid(fragmentActivity))
            return
        (clickAction?.actionData as? GenericBottomSheetData?)?.let {
            if(clickAction.actionType == "open_rider_rating_bottomsheet") {
                RiderRatingBottomSheet.newInstance(it).show(fragmentActivity.supportFragmentManager, "RiderRatingBottomSheet")
            } else if(clickAction.actionType == "open_review_resolution_bottom_sheet") {
                (it as? ReviewResolutionBottomSheetData?)?.let { reviewResolutionBottomSheetData ->
                    ReviewResolutionBottomSheet.newInstance(reviewResolutionBottomSheetData)
                        .show(fragmentActivity.supportFragmentManager, "ReviewResolutionBottomSheet")
                }
            }  else if(clickAction.actionType == "open_review_winback_bottom_sheet") {
                (it as? ReviewWinbackBottomSheetData?)?.let { reviewResolutionBottomSheetData ->
                    ReviewWinbackBottomSheet.newInstance(reviewResolutionBottomSheetData)
                        .show(fragmentActivity.supportFragmentManager, "ReviewWinbackBottomSheet")
                }
            } else {
                GenericBottomSheetV2.newInstance(it).show(fragmentActivity.supportFragmentManager, "GenericBottomSheetV2")
            }
        }
    }
}
