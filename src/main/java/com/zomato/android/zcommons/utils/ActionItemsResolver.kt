/*
 * Resolves server-described click actions into Android side effects such as deeplinks, dialogs,
 * toasts, bottom sheets, downloads, calendar inserts, calls, shares and network requests.
 * resolveActionItemOnClick is the entry point: it records any interaction id, picks a branch by
 * the runtime type of the action payload, and falls back to matching the action type string.
 * Several branches pass follow-up actions back through the handler registered for the commons kit
 * tag, so action lists, API responses and button taps can start further actions. Most branches
 * first check that the activity they need is alive; when it is not, the action is dropped without
 * error. Exceptions from intents, parsing and downloads are caught and sent to the shared
 * exception logger.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Vibrator
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.datePicker.DatePickerActionData
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.dateRangePicker.models.DateSelection
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.genericsnippetslist.GenericSuccessPage
import com.zomato.android.zcommons.genericsnippetslist.GenericSuccessPageInitModel
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.rating.RatingPopupData
import com.zomato.android.zcommons.rating.RatingPopupHelper
import com.zomato.android.zcommons.baseClasses.BaseCommonsFragment
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.referralScratchCard.DetailedScratchCardLauncher
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.helpers.nonNull
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.ShareActionData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionCallbackProvider
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder.ActionClickListener
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.AlertUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.OpenDatePickerClickActionData
import com.zomato.ui.lib.data.action.AddToCalendarData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DownloadFileAndShareActionData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.OpenGenericSuccessPageData
import com.zomato.ui.lib.data.action.PlayStoreActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetListener
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetListener
import com.zomato.ui.lib.data.action.UrlBrowserActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.ui.lib.utils.LottiePopUp
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import okhttp3.FormBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Hands the action to the handler registered for the kit tag, then closes the top overlay. If no
 * bottom sheet was dismissed, the hosting activity is finished instead. The outcome is one of two
 * things: the top-most dismissable sheet goes away, or the whole page does.
 */
fun executeActionItemOnClick(
    commonsKitTag: String,
    data: ActionItemData?,
    activity: Activity?,
    actionCallback: ActionCallback?,
    refreshListener: ((
        actionItemData: ActionItemData?,
        uniData: UniversalRvData?,
        postbackData: Any?,
    ) -> Unit)?,
    context: Context?,
    clickFlowType: ClickFlowType?,
) {
    // A null action skips the handler but still runs the dismiss-or-finish step below. A missing
    // flow type defaults to the crystal action item resolver type.
    data?.let { actionItemData ->
        CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
            actionItemData, activity, actionCallback, refreshListener, context, clickFlowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
        )
    }
    // Starting from the activity's own fragment manager, a false result means no sheet was
    // handled, so the page itself is finished. A context that is not an AppCompatActivity makes
    // the helper return false, but then the cast fails too, so nothing happens.
    if (!isDismissingOverlay(context, null)) {
        (context as? AppCompatActivity)?.finish()
    }
}



/**
 * Walks the fragments of the context's activity, top-most first, and dismisses the first bottom sheet
 * found, unless that sheet is blocked from dismissing or still hosts child fragments. Nested fragment
 * managers are searched recursively.
 *
 * @param context The context to evaluate. If the context is not an [AppCompatActivity], it returns false immediately.
 * @param fragmentManager The fragment manager to search. Defaults to the activity's
 * supportFragmentManager if null.
 * @return `true` if the activity is finishing and destroyed or a bottom sheet was handled; `false` otherwise.
 */
fun isDismissingOverlay(
    context: Context?,
    fragmentManager: FragmentManager?,
): Boolean {
    // Only an AppCompatActivity has the support fragment manager searched here, so any other
    // context ends the search at once.
    val activity = context as? AppCompatActivity ?: return false
    val fm = fragmentManager ?: activity.supportFragmentManager
    val fragments = fm.fragments

    // Walks backwards so the most recently added fragment, the one drawn on top, is checked first.
    // With fragments [ListFragment, Sheet], Sheet is looked at before ListFragment. An empty list
    // skips the loop and returns false.
    for (i in fragments.indices.reversed()) {
        val fragment = fragments[i]
        // This check is inside the loop, so an activity that is finishing and destroyed reports
        // true only when it still has at least one fragment.
        if (activity.isFinishing && activity.isDestroyed) {
            return true
        }

        if (fragment is BottomSheetDialogFragment) {
            // Recurses first so that a sheet stacked inside this sheet is dismissed in preference
            // to its parent.
            val isNestedDismissing = isDismissingOverlay(context, fragment.childFragmentManager)
            val isBlocked = (fragment is BaseCommonsFragment && fragment.isDismissBlocked)

            // When an inner sheet was dismissed, the outer sheet is left open but the call still
            // reports true.
            if (!isNestedDismissing) {
                // A blocked sheet, or one that still holds child fragments that were not
                // dismissed, stops the whole search with false, so sheets further down the stack
                // are not tried.
                if (isBlocked || fragment.childFragmentManager.fragments.count() != 0) {
                    return false
                }

                fragment.dismiss()
            }

            // Reached either after an inner sheet or this sheet was dismissed; only the first
            // bottom sheet found is ever acted on.
            return true
        }

        // Recursively check nested fragments
        if (fragment != null && isDismissingOverlay(context, fragment.childFragmentManager)) {
            // A non-sheet fragment can still host a sheet in its child manager; the first nested
            // hit ends the walk.
            return true
        }
    }

    // Reached when no bottom sheet exists at any depth.
    return false
}

/**
 * Dismisses the top-most bottom sheet and then finishes the activity no matter what the dismissal
 * returned, so both the sheet and the page close.
 */
fun dismissSheetAndPage(context: Context?) {
    isDismissingOverlay(context, null)
    (context as? AppCompatActivity)?.finish()
}


/**
 * Opens the system calendar insert screen prefilled from the action. Nothing happens without a
 * live AppCompatActivity or either date string.
 */
fun addToCalendar(context: Context?, addToCalendarData: AddToCalendarData) {
    val activity = (context as? AppCompatActivity)?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
    val startDateStr = addToCalendarData.startDate ?: return
    val endDateStr = addToCalendarData.endDate ?: return

    val beginTime = Calendar.getInstance()
    val endTime = Calendar.getInstance()
    // Dates must match this pattern, with a numeric zone offset after the seconds. The format uses
    // the default locale, and a string that does not match throws inside the try and is only
    // logged.
    val iso8601Format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    try {
        beginTime.time = iso8601Format.parse(startDateStr) ?: return
        endTime.time = iso8601Format.parse(endDateStr) ?: return

        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.timeInMillis)
            // Blank or null optional fields are left out of the intent, so the calendar app shows
            // its own empty fields rather than blank text.
            addToCalendarData.title?.let { if (it.isNotBlank()) putExtra(CalendarContract.Events.TITLE, it) }
            addToCalendarData.subTitle?.let { if (it.isNotBlank()) putExtra(CalendarContract.Events.EVENT_LOCATION, it) }
            addToCalendarData.email?.let { if (it.isNotBlank()) putExtra(Intent.EXTRA_EMAIL, it) }
            addToCalendarData.note?.let { if (it.isNotBlank()) putExtra(CalendarContract.Events.DESCRIPTION, it) }
        }

        // Checks for an activity that can handle the insert first, so a device without a calendar
        // app gets a toast instead of an ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            (context as? AppCompatActivity)?.startActivity(intent)
        } else {
            // The action may supply its own not-found message; otherwise the generic error string
            // is used.
            val errorMessage = addToCalendarData.applicationNotFoundMessage
                ?: activity.getString(R.string.something_went_wrong)
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        // Any parsing or launch failure is printed and logged; the user sees nothing.
        e.printStackTrace()
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
    }
}

/**
 * Dials the action's phone number through PhoneCaller. Nothing happens unless the context is an
 * AppCompatActivity and both the action and its number are present.
 */
fun makeCall(context: Context?, actionItemData: CallAction?) {
    val activity = context as? AppCompatActivity ?: return
    val callAction = actionItemData ?: return

    activity.let {
        try {
            // A null number returns from the whole function before PhoneCaller is built.
            val phoneCaller = PhoneCaller(it, callAction.number ?: return, -1)
            // Only a missing dialer activity is caught here; other exceptions from PhoneCaller
            // propagate to the caller.
            phoneCaller.dialNumber(callAction.number)
        } catch (e: ActivityNotFoundException) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
        }
    }
}

/**
 * Runs a batch of actions whose payload is a List, in list order, each through
 * resolveActionItemOnClick with the same callback, listener and contexts. Elements that are not
 * ActionItemData are skipped, a non-list payload does nothing, and the Boolean results are
 * ignored.
 */
fun executeActionList(
    commonsKitTag: String,
    data: ActionItemData?,
    activity: Activity?,
    actionCallback: ActionCallback?,
    refreshListener: ((
        actionItemData: ActionItemData?,
        uniData: UniversalRvData?,
        postbackData: Any?,
    ) -> Unit)?,
    context: Context?,
    clickFlowType: ClickFlowType?,
) {
    (data?.actionData as? List<*>)?.forEach { actionItemData ->
        if (actionItemData is ActionItemData) {
            // Items are resolved one after another on the calling thread, so an item that finishes
            // the activity does not stop the later items from being resolved.
            resolveActionItemOnClick(
                commonsKitTag,
                actionItemData,
                activity,
                actionCallback,
                refreshListener,
                context,
                clickFlowType
            )
        }
    }
}

/**
 * Starts a screenshot of the view held by the action and reports the outcome through the callback
 * or the action's failure item.
 */
fun executeScreenshotAction(
    commonsKitTag: String,
    data: ActionItemData?,
    activity: Activity?,
    actionCallback: ActionCallback?,
    refreshListener: ((
        actionItemData: ActionItemData?,
        uniData: UniversalRvData?,
        postbackData: Any?,
    ) -> Unit)?,
    context: Context?,
    clickFlowType: ClickFlowType,
) {
    // A payload of another type or a null context ends the call before onStarted, so no callback
    // event fires.
    val screenshotData = data?.actionData as? ScreenshotActionData ?: return
    val ctx = context ?: return

    try {
        // onStarted fires before the view is checked, so every later path reports either a result
        // or a failure to the same callback.
        actionCallback?.onStarted()
        // The view is held weakly; once it has been collected, get() returns null and the failure
        // path below runs.
        val view = screenshotData.view?.get()
        if (view != null) {
            // Posting puts the capture on the view's message queue, so it runs on the UI thread
            // after work already queued there. The runnable receives everything it needs to report
            // success or failure itself.
            view.post(
                androidx.camera.core.ViewScreenshotRunnable(
                    view,
                    ctx,
                    actionCallback,
                    screenshotData,
                    commonsKitTag,
                    refreshListener,
                    clickFlowType
                )
            )
            // Returning here leaves all further reporting to the posted runnable.
            return
        }
        // Without a callback, failure is expressed by running the action's failure item through
        // the registered handler; with one, the callback is told instead, and the failure item is
        // not run.
        if (actionCallback == null) {
            screenshotData.failureActionItemData?.let { failureActionItemData ->
                CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                    failureActionItemData,
                    activity,
                    actionCallback,
                    refreshListener,
                    ctx,
                    clickFlowType
                )
            }
        } else {
            // Both arguments are null because no response or request exists for a local capture.
            actionCallback.onFailure(null, null)
        }
    } catch (e: Exception) {
        // The same failure routing as above, except that the handler receives a null activity
        // here.
        if (actionCallback == null) {
            screenshotData.failureActionItemData?.let { failureActionItemData ->
                CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                    failureActionItemData,
                    null,
                    actionCallback,
                    refreshListener,
                    ctx,
                    clickFlowType
                )
            }
        } else {
            actionCallback.onFailure(null, null)
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
    }
}

/**
 * Fires a GET request for a plain API action and reports the outcome to the action's completion
 * listener. The params field is a JSON object string parsed into a string map and sent as query
 * parameters.
 */
fun performApiAction(commonsKitTag: String, apiActionData: ApiActionData?) {
    // The TypeToken keeps the generic Map<String, String> type at runtime so Gson builds a string
    // map rather than a raw tree.
    val mapType = object : TypeToken<Map<String, String>>() {}.type
    val params = BaseGsonParser.getGson(
        CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
    ).fromJson<Map<String, String>>(
        apiActionData?.params.nonNull(),
        mapType
    )
    (if (apiActionData?.url.isNullOrBlank()) null else apiActionData)?.let { actionApiData ->
        RetrofitHelper.createService(
            ActionApiService::class.java,
            CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
        ).getWithParams(Strings.decodeString(apiActionData?.url.nonNull()), params)
            .enqueue(object : Callback<Any> {
                // Network or conversion failures go to the listener's onFailure with the
                // throwable.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    if (actionApiData != null) {
                        actionApiData.completionListener?.onFailure(t)
                    }
                }

                // Any HTTP response, including error statuses, reaches onSuccess; for an
                // unsuccessful response Retrofit's body() is null.
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (actionApiData != null) {
                        actionApiData.completionListener?.onSuccess(response.body())
                    }
                }
            })
    }
}

/**
 * Sends the multi-action request and, on a parsed response, runs the success or failure action
 * list the server returned. The request body is the action's JSON body, with postback_params
 * merged in when present.
 */
fun performMultiApiCall(
    commonsKitTag: String,
    apiCallMultiActionData: APICallMultiActionData?,
    activity: Activity?,
    actionCallback: ActionCallback?,
    refreshListener: ((
        actionItemData: ActionItemData?,
        uniData: UniversalRvData?,
        postbackData: Any?
    ) -> Unit)?,
    context: Context?,
    clickFlowType: ClickFlowType?
) {
    // Falls back to the context when no callback is passed and the context implements
    // ActionCallbackProvider; the response handling below notifies this resolved callback.
    val callback = actionCallback ?: (context as? ActionCallbackProvider)
    callback?.onStarted()

    // A null action or url returns after onStarted has already fired, with no matching success or
    // failure.
    val cleanUrl = apiCallMultiActionData?.url ?: return

    // When shouldNotUseV2 is true, the target is built by e.q from the kit's base URL and the
    // action url; otherwise the url is used unchanged.
    val targetUrl = if (apiCallMultiActionData.shouldNotUseV2 == true) {
        android.support.v4.media.e.q(
            UrlUtils.getBaseUrl(commonsKitTag),
            apiCallMultiActionData.url
        )
    } else {
        apiCallMultiActionData.url
    }

    if (targetUrl.isNullOrEmpty()) return

    val body = apiCallMultiActionData.body
    // A null or blank body is treated as an empty JSON object, so the parsing steps below always
    // have valid JSON to start from.
    val jsonBody = if (!body.isNullOrBlank()) body else "{}"
    // With non-blank postback params, the body is read into an insertion-ordered map and the
    // params are added under postback_params. For a body of {"a":"1"} and params "xyz", the result
    // is {"a":"1","postback_params":"xyz"}. Without params, the body is only normalised through
    // JSONObject.
    val requestBodyString = apiCallMultiActionData.postbackParams?.takeIf { it.isNotBlank() }?.let {
        val bodyMap =
            BaseGsonParser.fromJson(
                jsonBody,
                LinkedHashMap<String, String>()::class.java,
                CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
            )
        // If the body parses to null, nothing is merged here.
        bodyMap?.put("postback_params", it)

        BaseGsonParser.getGson(
            CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
        ).toJson(bodyMap).toString()
    } ?: JSONObject(jsonBody).toString()
    if (requestBodyString != null) {
        RetrofitHelper.createService(
            ActionApiService::class.java,
            CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
        ).apply {
            // Only a type equal to POST, in any letter case, is sent form-encoded; every other
            // type, including a missing one, is sent as a JSON body through postJson.
            val call = if (apiCallMultiActionData.type?.uppercase(Locale.ROOT) ==
                APIRequestType.POST.name) {
                // A POST is sent form-encoded from the request body's fields, including any
                // merged postback_params.
                val bodyForm = FormBody.Builder().apply {
                    // The merged JSON string is parsed back into a string map so each top-level
                    // key becomes a form field. If that parse fails, the error is logged and an
                    // empty form is sent rather than aborting the call.
                    val params = try {
                        if (jsonBody != null) {
                            val type = ClickActionApiOnTapExecutionHelper.StringMapTypeToken().type
                            BaseGsonParser.getGson(
                                CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
                            ).fromJson<Map<String, String>>(requestBodyString, type)
                        } else {
                            emptyMap<String, String>()
                        }
                    } catch (e: Exception) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                        emptyMap<String, String>()
                    }
                    // Each map entry becomes one url-encoded form field, added in map order.
                    params.entries.forEach { entry ->
                        add(
                            entry.key,
                            entry.value
                        )
                    }
                }.build()
                postForm(targetUrl, bodyForm)
            } else {
                // The JSON string is sent unchanged with a UTF-8 JSON media type.
                val requestBody = requestBodyString.toRequestBody("application/json; charset=utf-8".toMediaType())
                postJson(targetUrl, requestBody)
            }
            call.enqueue(object : APICallback<JsonElement>() {
                override fun onResponseImpl(
                    call: Call<JsonElement>?,
                    response: Response<JsonElement>?
                ) {
                    // A null response or body ends here without any callback, so the caller only
                    // hears about a failure when the request itself fails.
                    response?.body()?.let {
                        val strResponse = it.asJsonObject.toString()
                        // The response object is parsed into the class the action names; its
                        // status decides which list runs.
                        BaseGsonParser.fromJson(
                            strResponse,
                            apiCallMultiActionData.clazz,
                            CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
                        )?.let { multiActionResponse ->
                            if (multiActionResponse.status == "success") {
                                // On status "success", each success action is dispatched in order
                                // before onSuccess fires, so the callback sees the response after
                                // those actions have started.
                                multiActionResponse.successActionList?.forEach { actionItemData ->
                                    CommonsConfigRegistry
                                        .getClickActionHandler(commonsKitTag)?.handleClickAction(
                                            actionItemData,
                                            activity,
                                            actionCallback,
                                            refreshListener,
                                            context,
                                            clickFlowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                                        )
                                }
                                callback?.onSuccess(multiActionResponse)
                            } else {
                                // Any other status runs the failure actions, then reports the
                                // parsed response and the request to onFailure.
                                multiActionResponse.failureActionList?.forEach { actionItemData ->
                                    CommonsConfigRegistry
                                        .getClickActionHandler(commonsKitTag)?.handleClickAction(
                                            actionItemData,
                                            activity,
                                            actionCallback,
                                            refreshListener,
                                            context,
                                            clickFlowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                                        )
                                }
                                callback?.onFailure(multiActionResponse, call?.request())
                            }

                        }
                    }

                }

                // A transport failure gives onFailure no response, and neither action list runs.
                override fun onFailureImpl(call: Call<JsonElement>?, throwable: Throwable?) {
                    callback?.onFailure(null, call?.request())
                }
            })
        }
    } else {
        // Logs the target url when no request body string exists.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logInfo("Request is null for $targetUrl")
    }
}

/**
 * Shows the date range picker preselected with the given dates, which use the yyyy-MM-dd pattern.
 * A missing context returns at once, and a malformed date throws inside the try, is logged, and no
 * picker is shown.
 */
fun openDateRangePicker(context: Context?, startDate: String?, endDate: String?) {
    context ?: return
    try {
        // Holds zero, one or two dates in start, end order; a null start with a non-null end gives
        // a single date.
        val preSelectedDates = ArrayList<Date>()
        val preSelectedStartDate: Date? = startDate?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }
        val preSelectedEndDate: Date? = endDate?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                it
            )
        }
        preSelectedStartDate?.let { preSelectedDates.add(it) }
        preSelectedEndDate?.let { preSelectedDates.add(it) }
        // Parsing runs before this check, so a bad date is logged even when the activity is
        // already finishing.
        val activity = (context as? AppCompatActivity)?.takeIf {
            !it.isFinishing && !it.isDestroyed
        } ?: return

        when {
            // With no dates given, the picker is seeded from a DateSelection built on the current
            // time; its end date is added only when it is not null.
            preSelectedDates.isEmpty() -> {
                val defaultDates = ArrayList<Date>()
                defaultDates.add(DateSelection(Date()).startDate)
                val defaultEndDate = DateSelection(Date()).endDate
                if (defaultEndDate != null) {
                    defaultDates.add(defaultEndDate)
                }
                // Each show adds a new fragment under this tag; no existing instance is looked up
                // first.
                DateRangePickerFragment.newInstance(defaultDates).show(
                    activity.supportFragmentManager,
                    "DateRangePickerFragment"
                )

            }
            else -> {
                DateRangePickerFragment.newInstance(preSelectedDates)
                    .show(activity.supportFragmentManager, "DateRangePickerFragment")
            }
        }

    } catch (e: Exception) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
    }
}

/**
 * Opens the action's url in whatever app handles ACTION_VIEW for it. A null context, a payload of
 * another type, or a null url does nothing.
 */
fun openUrlInBrowser(context: Context?, actionItemData: ActionItemData?) {
    context ?: return
    val data = actionItemData?.actionData as? UrlBrowserActionData
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data?.url ?: return))
    // Starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, so
    // the flag is added when no activity can be found behind the context.
    if (ActivityUtils.getActivity(context) == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // A missing browser or a malformed url fails here and is only logged.
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
    }
}

/**
 * Central dispatcher for a tapped action: records the interaction id, then runs the first branch
 * whose type matches the payload, checked in the order written. It returns true for every matched
 * type and every known action type string, and false only when neither matches, so callers can try
 * their own handling then.
 */
fun resolveActionItemOnClick(
    commonsKitTag: String,
    data: ActionItemData?,
    activity: Activity?,
    actionCallback: ActionCallback?,
    refreshListener: ((
        actionItemData: ActionItemData?,
        uniData: UniversalRvData?,
        postbackData: Any?,
    ) -> Unit)?,
    context: Context?,
    clickFlowType: ClickFlowType?,
): Boolean {

    // Each interaction id is added to a preference string set; a duplicate id leaves the set
    // unchanged because it is a set.
    data?.interactionId?.let {
        val interactions = BasePreferencesManager.getStringSet(
            "interaction_id", HashSet<String>()
        )
        // Copies the stored set before adding, so the set handed back by the preference read is
        // not modified in place and the write sees a new instance.
        val newInteractions = HashSet<String>(interactions)
        newInteractions.add(it)
        BasePreferencesManager.putStringSet("interaction_id", newInteractions)
    }

    // The when below matches by runtime type; a payload matching more than one type is handled
    // only by the first branch listed.
    val actionData = data?.actionData
    when {
        // A null url does nothing. The activity is preferred over the plain context for opening
        // the deeplink, and the action's extra fields are passed along as intent extras.
        actionData is DeeplinkActionData -> actionData.url?.let {
            if (activity != null) {
                LegacyUtils.openDeeplink(
                    activity,
                    it,
                    DeeplinkParams.toExtras(
                        actionData
                    )
                )
            } else if (context != null) {
                LegacyUtils.openDeeplink(
                    context,
                    it,
                    DeeplinkParams.toExtras(
                        actionData
                    )
                )
            }
        }

        // The url only has to be non-empty for this branch to act; the launched market intent is
        // built from this app's package name, not from the url.
        actionData is PlayStoreActionData -> {
            if (!actionData.url.isNullOrEmpty() && context != null) {
                try {
                    // The market scheme fails with ActivityNotFoundException where no store app is
                    // installed, and that case is logged.
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)
                    )
                    context.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
                }
            }
        }

        // Opens this app's system settings details screen, then resolves the positive action as a
        // second step with the same activity.
        actionData is ResultActionData -> {
            if (data?.actionData is ResultActionData) {
                // NEW_TASK is added because this intent is built once for any context kind.
                val callback = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                callback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri =
                    Uri.fromParts("package", ActivityUtils.getActivity(context)?.packageName, null)
                callback.data = uri

                // Without a live activity neither the settings screen nor the positive action
                // runs.
                ActivityUtils.getActivity(context)
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { listeningActivity ->
                        listeningActivity.startActivity(callback)
                        // The recursive call passes the found activity as the activity argument,
                        // so the follow-up action can use it even when the caller passed none.
                        resolveActionItemOnClick(
                            commonsKitTag,
                            actionData.positiveAction,
                            listeningActivity,
                            actionCallback,
                            refreshListener,
                            context,
                            clickFlowType
                        )
                    }
            }
        }

        // Shows a system date picker when the action gives a date format; without one, nothing
        // happens.
        actionData is DatePickerActionData -> {
            actionData.takeIf { it.dateFormat != null }?.let { datePickerActionData ->
                val interactionId = data?.interactionId

                context?.let { ctx ->
                    val calendar = Calendar.getInstance()

                    // Locale.US keeps digit and month parsing the same whatever the device
                    // language.
                    val sdf = SimpleDateFormat(datePickerActionData.dateFormat, Locale.US)
                    datePickerActionData.selectedData?.let { selectedData ->
                        try {
                            // An unparseable or null-parsing date leaves the calendar at the
                            // current time, so the dialog opens on today instead of failing.
                            val date = sdf.parse(selectedData)
                            calendar.time = date ?: return@let
                        } catch (ex: Exception) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(ex)
                        }
                    }
                    // The listener receives the same calendar and formatter, plus the interaction
                    // id, for use when a date is chosen.
                    val callback = DatePickerDateSetListener(
                        calendar,
                        ctx,
                        sdf,
                        interactionId
                    )
                    val dateDialog = DatePickerDialog(
                        ctx, callback, calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                    // The upper bound is the preselected date, or now when none parsed, so later
                    // days cannot be picked.
                    dateDialog.datePicker.maxDate = calendar.timeInMillis
                    dateDialog.show()

                    // AlertDialog buttons exist only after show(), so the recolouring must follow
                    // show(); calling getButton earlier returns null.
                    val positiveButton = dateDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                    val negativeButton =
                        dateDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)

                    positiveButton.setTextColor(ctx.resources.getColor(R.color.color_black))
                    negativeButton.setTextColor(ctx.resources.getColor(R.color.color_black))
                }
            }
        }

        // Shows a floating toast. When an activity is passed but is finishing or destroyed,
        // nothing is shown and the plain context is not tried.
        actionData is ToastType2ActionData -> {
            if (activity != null) {
                activity
                    .takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let {
                        FloatingToastDialog.display(it, actionData,
                            object : ActionClickListener {
                                // A tap on a toast button dispatches that button's action, then
                                // closes the floating toast currently showing.
                                override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
                                    CommonsConfigRegistry.getClickActionHandler(commonsKitTag)
                                        ?.handleClickAction(
                                        actionItemData, activity, actionCallback, refreshListener,
                                        context, clickFlowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER)
                                    FloatingToastDialog.dismissCurrent()
                                }
                        })
                    }
            } else if (context != null) {
                // Falls back to the plain context only when no activity was passed at all.
                FloatingToastDialog.display(context, actionData,
                    object : ActionClickListener {
                        override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
                            CommonsConfigRegistry.getClickActionHandler(commonsKitTag)
                                ?.handleClickAction(
                                actionItemData, activity, actionCallback, refreshListener,
                                context, clickFlowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER)
                            FloatingToastDialog.dismissCurrent()
                        }
                    })
            }
        }

        // The rating popup needs a live AppCompatActivity; any other context drops the action.
        actionData is RatingPopupData -> {
            (context as? AppCompatActivity)
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { ctx ->
                    RatingPopupHelper.showRatingPopup(commonsKitTag, actionData, ctx)
                }
        }

        // Shows the alert; tapping an item dispatches that item's click action, and an item
        // without one returns from the lambda without dispatching.
        actionData is AlertData -> {
            AlertUtils.showAlert((data?.actionData as? AlertData), context,
                {
                    CommonsConfigRegistry.getClickActionHandler(commonsKitTag)
                        ?.handleClickAction(
                            it?.clickAction ?: return@showAlert, activity,
                            actionCallback, refreshListener, context, clickFlowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                        )
                })
        }

        // Opens the share sheet with text and, when available, an image URL sized for the share. A
        // null context drops the action.
        actionData is ShareActionData -> {
            context?.let { ctx ->
                (data?.actionData as? ShareActionData)?.let { shareActionData ->
                    if (shareActionData.image != null) {
                        // The shared text comes from d.j given the text, a newline and the url.
                        val shareParsedText = android.support.v4.media.d.j(shareActionData.text, "\n", shareActionData.url)
                        val shareData : ImageData? = shareActionData.image
                        val trackingData : List<TrackingData>? = shareActionData.trackingData
                        // An image object without a url shares the text alone, with an empty image
                        // string and no tracking data.
                        if (shareData != null && TextUtils.isEmpty(shareData.url)
                                .not()
                        ) {
                            val url =
                                shareData.url
                            // The height defaults to 100 when the image has none; the width is 1.2
                            // times the height. A height of 100 gives a width of 120 dp, which at
                            // a display density of 2 becomes 240 by 200 pixels after
                            // applyDimension.
                            val height =
                                (if (shareData.height != null) shareData.height?.toInt() else 100)!!.toFloat()
                            val width = (height * 1.2f).toInt()
                            LegacyUtils.share(
                                ctx,
                                shareParsedText,
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.transformString(
                                    url,
                                    SimpleImageDimension(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            width.toFloat(),
                                            ResourceUtils.getDisplayMetrics()
                                        ).toInt(),
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            height,
                                            ResourceUtils.getDisplayMetrics()
                                        ).toInt()
                                    )
                                ),
                                trackingData
                            )
                        } else {
                            LegacyUtils.share(
                                ctx, shareParsedText, "", null
                            )
                        }
                    } else {
                        val shareText = android.support.v4.media.d.j(shareActionData.text, "\n", shareActionData.url)
                        var imageUrl = shareActionData.imageUrl
                        // Without an image object, imageUrl is resized to the menu grid item size
                        // unless cropping is switched off or the url is empty; an empty url is
                        // passed through as is.
                        if (shareActionData.shouldSkipImageCrop != true && TextUtils.isEmpty(imageUrl)
                                .not()
                        ) {
                            val ih = ResourceUtils.getDimensionPixelSize(R.dimen.menu_grid_item_image_height_new)
                            val iw = ResourceUtils.getDimensionPixelSize(R.dimen.menu_grid_item_image_width_new)
                            imageUrl = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.transformString(
                                imageUrl,
                                SimpleImageDimension(
                                    iw, ih
                                )
                            )
                        }
                        LegacyUtils.share(ctx, shareText, imageUrl, null)
                    }
                }
            }
        }

        // Launches the scratch card detail screen with the whole action item, only from a live
        // Activity context.
        actionData is ScratchCardDetailData -> {
            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                DetailedScratchCardLauncher.startDetailedScratchCard(
                    it, data, null, commonsKitTag
                )
            }
        }

        // Delegates to performMultiApiCall with the same arguments; the branch returns true before
        // the network result arrives.
        actionData is APICallMultiActionData -> {
            performMultiApiCall(
                commonsKitTag,
                actionData,
                activity,
                actionCallback,
                refreshListener,
                context,
                clickFlowType
            )
        }

        // Shows the generic bottom sheet for this payload. The sheet is built before any activity
        // check, so it is simply discarded when no live activity is found.
        actionData is GenericBottomSheetData -> {
            val targetTag = data?.actionType
            val sheet = BaseGenericBottomSheet.newInstance(actionData, commonsKitTag)
            // Tapping outside or pressing back closes the sheet unless shouldDisableDimmingTap is
            // true.
            sheet.isCancelable = actionData.shouldDisableDimmingTap != true

            val ctx = context as? AppCompatActivity
            // When the context is an AppCompatActivity but is finishing, the activity argument is
            // not tried; the fallback below is used only when the context is not an
            // AppCompatActivity.
            if (ctx != null) {
                ctx.takeIf { !it.isFinishing && !it.isDestroyed }?.let { listeningActivity ->
                    val existingFragment = listeningActivity.supportFragmentManager.findFragmentByTag("GenericBottomSheetV2")
                    // The fixed tag stops a second copy from stacking when an added sheet already
                    // exists, as on a quick double tap.
                    if (existingFragment == null || !existingFragment.isAdded) {
                        sheet.show(listeningActivity.supportFragmentManager, "GenericBottomSheetV2")
                    }
                }
            } else {
                val fallbackCtx = (activity as? AppCompatActivity)
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (fallbackCtx != null) {
                    val existingFragment = fallbackCtx.supportFragmentManager.findFragmentByTag("GenericBottomSheetV2")
                    if (existingFragment == null || !existingFragment.isAdded) {
                        sheet.show(fallbackCtx.supportFragmentManager, "GenericBottomSheetV2")
                    }
                }
            }
        }

        // Copies the text to the clipboard, preferring the context over the activity. Empty or
        // null text copies nothing and shows no toast.
        actionData is CopyToClipboardData -> (if (context != null) context else activity)?.let { ctx ->
            val textToCopy = actionData.text
            val successText = ResourceUtils.getString(R.string.copied_text)
            textToCopy.takeIf { TextUtils.isEmpty(it).not() }?.let {
                (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    val clip = ClipData.newPlainText("CopiedTextLabel", it)
                    setPrimaryClip(clip)
                }
                // The confirmation toast is skipped when the copied-text string is empty and on
                // Android 13 and later, where the system shows its own clipboard confirmation.
                if (TextUtils.isEmpty(successText) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return@let
                Toast.makeText(ctx, successText, Toast.LENGTH_SHORT).show()
            }
        }

        // Starts the generic listing screen from the action's API url, post params, header and
        // colours; the context is passed as it is, even when null.
        actionData is OpenGenericListingPageAction -> {
            GenericListingActivity.start(
                context,
                actionData.apiCallActionData?.url,
                actionData.apiCallActionData?.postParams,
                actionData.headerData,
                actionData.apiCallActionData?.postBody,
                actionData.bgColorData,
                commonsKitTag,
                false
            )
        }

        // Shows a standard toast, with an optional vibration, when a message or title text exists
        // and a live activity can be found behind the context.
        actionData is ToastActionData -> {
            // The message wins over the title text; a blank result shows nothing.
            val message = actionData.message ?: actionData.title?.text
            if (!message.isNullOrBlank()) {
                ActivityUtils.getActivity(context)
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let {
                        // Haptic feedback when shouldProvideFeedback is true
                        if (actionData.shouldProvideFeedback == true) {
                            // Vibrates for 300 ms when feedback is requested; a context without a
                            // vibrator service skips it silently.
                            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                            vibrator?.vibrate(300L)
                        }

                        // Map duration type to Toast constants
                        val duration = if (ToastDuration.LONG == actionData.durationType) {
                            Toast.LENGTH_LONG
                        } else {
                            Toast.LENGTH_SHORT
                        }

                        Toast.makeText(context, message, duration).show()
                    }
            }
        }

        // Opens the date range picker with the action's start and end dates, preferring the
        // context over the activity.
        actionData is OpenDatePickerClickActionData -> {
            val ctx = if (context != null) context else activity
            openDateRangePicker(
                ctx,
                actionData.startDate,
                actionData.endDate
            )
        }

        // Downloads the action's file through DownloadManager, or sends the user to enable the
        // download provider when it is turned off. A live activity behind the context is required.
        actionData is DownloadFileAndShareActionData -> {
            (ActivityUtils.getActivity(context) as? Activity)
                ?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { listeningActivity ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionChecks.checkStoragePermission(
                            listeningActivity,
                            true,
                            R.string.permission_storage_rationale_generic) ==
                        true) {
                        try {
                            val applicationEnabledSetting = listeningActivity.packageManager
                                .getApplicationEnabledSetting("com.android.providers.downloads")
                            // Any of the three disabled states means an enqueue would not run, so
                            // a dialog offers to open the provider's settings instead.
                            if (applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                || applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                                || applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                            ) {
                                val dialog = ZCustomDialog.ZCustomDialogBuilder(listeningActivity)
                                dialog.setMessage(R.string.download_manager_disabled_title)
                                dialog.setPositiveText(R.string.permission_dialog_gotosettings)
                                dialog.buttonListener = object : ZCustomDialog.DialogButtonListener {
                                    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                                        dialog.dismiss()
                                        // If the provider's details screen cannot be opened, the
                                        // general application list is opened instead.
                                        try {
                                            val intent =
                                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            intent.data =
                                                Uri.parse("package:com.android.providers.downloads")
                                            listeningActivity.startActivity(intent)
                                        } catch (e: ActivityNotFoundException) {
                                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                                            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                                            listeningActivity.startActivity(intent)
                                        }
                                    }

                                    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {}
                                }
                                dialog.show()
                            } else {
                                // A null url downloads nothing; the service lookup uses the
                                // context and yields null when the context is null.
                                actionData.url?.let { url ->
                                    val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                                    manager?.let {
                                        val uri =
                                            Uri.parse(url)
                                        val request = DownloadManager.Request(uri)
                                            .apply {
                                                actionData.title?.text?.let {
                                                    setTitle(
                                                        it
                                                    )
                                                }
                                                actionData.subtitle?.text?.let {
                                                    setDescription(
                                                        it
                                                    )
                                                }
                                                // When no share sheet is wanted, the download shows
                                                // a completion notification and is saved under the
                                                // public Downloads folder with the action's file
                                                // name, or "-1" when it has none.
                                                if (actionData.openShareSheet != true) setNotificationVisibility(
                                                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                                                )

                                                // This puts the download in the public downloads directory.
                                                try {
                                                    if (actionData.openShareSheet != true) setDestinationInExternalPublicDir(
                                                        Environment.DIRECTORY_DOWNLOADS,
                                                        actionData.fileName
                                                            ?: "-1"
                                                    )
                                                } catch (e: NullPointerException) {
                                                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                                                }
                                            }
                                        // enqueue returns an id that identifies this download in
                                        // later DownloadManager queries.
                                        val downloadId: Long = manager.enqueue(request)

                                        // Only share-sheet downloads have their id stored, under
                                        // the download_manager_id key, so the id is kept past this
                                        // call.
                                        if (actionData.openShareSheet == true) {
                                            BasePreferencesManager.putLong(
                                                downloadId,
                                                "download_manager_id"
                                            )
                                        }
                                        // The optional toast shows right after enqueueing, before
                                        // the download completes.
                                        actionData.toast?.text?.let {
                                            Toast.makeText(
                                                context,
                                                it,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                        }
                    }

                }
        }

        // Scrolling is left to the context; one that does not implement ScrollToItemListener
        // ignores the action.
        actionData is ScrollToItemActionData -> {
            val contextListener = context as? ScrollToItemListener
            contextListener?.onScrollToItem(actionData)
        }

        // Runs the API call helper with the activity held weakly, so a pending call does not keep
        // a closed activity in memory; a context that is not an Activity gives a null reference.
        actionData is ApiCallActionData -> {
            val contextWeakRef: WeakReference<Activity?>? = (context as? Activity)?.let { listeningActivity ->
                WeakReference(listeningActivity)
            }

            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                commonsKitTag,
                actionData,
                activityContext = contextWeakRef,
                context = context,
                actionCallback = actionCallback
            )
        }

        // Places the call, preferring the context over the activity; makeCall still needs an
        // AppCompatActivity.
        actionData is CallAction -> {
            val ctx = if (context != null) context else activity

            makeCall(ctx, actionData)
        }

        // Adds the event to the calendar, preferring the context over the activity; addToCalendar
        // still needs a live AppCompatActivity.
        actionData is AddToCalendarData -> {
            val ctx = if (context != null) context else activity

            addToCalendar(ctx, actionData)

        }

        // Snippet updates are applied only by a context implementing UpdateSnippetListener; any
        // other context ignores them.
        actionData is UpdateSnippetActionData -> {
            (context as? UpdateSnippetListener)?.updateSnippet(actionData)
        }

        // Snippet removal likewise needs a context implementing RemoveSnippetListener.
        actionData is RemoveSnippetItemActionData -> {
            (context as? RemoveSnippetListener)?.removeSnippetItem(
                actionData
            )
        }

        // This path requires a non-null clickFlowType, because the screenshot routine takes a
        // non-null one; a null value throws a NullPointerException here.
        actionData is ScreenshotActionData -> {
            executeScreenshotAction(
                commonsKitTag,
                data,
                activity,
                actionCallback,
                refreshListener,
                context,
                clickFlowType!!
            )
        }

        // Opens the generic success page, preferring the context over the activity; tracking data
        // from the action is copied onto the init model before the intent is built.
        actionData is OpenGenericSuccessPageData -> {
            val ctx = context ?: activity
            if (ctx != null) {
                val initModel = GenericSuccessPageInitModel(
                    actionData.bgImage,
                    actionData.startUIConfig,
                    actionData.endUIConfig,
                    actionData.successActionItemData
                ).apply { extractAndSaveBaseTrackingData(actionData) }

                val ctxIntent =
                    GenericSuccessPage.createIntent(ctx, initModel, commonsKitTag)

                // NEW_TASK is added when no activity stands behind the context, since starting an
                // activity from such a context needs it.
                if (ActivityUtils.getActivity(ctx) == null) {
                    ctxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    ctx.startActivity(ctxIntent)
                } catch (e: Exception) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                }
            }
        }

        // Opens a contact picker limited to phone entries, from an Activity context only, with its
        // result returned to that activity under request code 1001.
        actionData is AddContactActionItemData -> {
            (context as? Activity)?.apply {
                val intent = Intent(Intent.ACTION_PICK, Uri.parse("content://contacts")).apply {
                    type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                }

                // The picker is started only when some app can handle the intent, which avoids an
                // ActivityNotFoundException.
                takeIf { intent.resolveActivity(packageManager) != null }
                    ?.startActivityForResult(intent, 1001)
            }
        }

        // Shows the Lottie animation popup for a live AppCompatActivity, holding the activity
        // weakly.
        actionData is TriggerAnimationActionData -> {
            (context as? AppCompatActivity)
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { listeningActivity ->
                    LottiePopUp.PopUpBuilder(WeakReference(listeningActivity))
                        .apply {
                            setTriggerData(actionData)
                            val fragmentLifecycle = listeningActivity.lifecycle
                            // The builder's popup is added as an observer of the activity
                            // lifecycle before it is shown.
                            fragmentLifecycle.addObserver(popup)
                            show()
                        }
                }
        }

        else -> when (data?.actionType) {
            "dismiss_sheet_and_page" -> {
                // The remaining cases match on the action type string for payloads that matched no
                // type above.
                dismissSheetAndPage(context)
            }
            "open_date_range_picker" -> {
                // Opens the picker with no preselection, so it falls back to the current-time
                // defaults.
                openDateRangePicker(context, null, null)
            }
            "api" -> performApiAction(commonsKitTag, data.actionData as? ApiActionData)
            "dismiss_page" -> {
                // dismiss_page hands the same action to the registered handler and then closes the
                // top sheet or the page.
                executeActionItemOnClick(commonsKitTag, data, activity, actionCallback, refreshListener, context, clickFlowType)
            }
            "show_toast" -> showToast(if (context != null) context else activity, data)
            "action_list" -> {
                // Runs the list payload through resolveActionItemOnClick item by item.
                executeActionList(commonsKitTag, data, activity, actionCallback, refreshListener, context, clickFlowType)
            }
            "url_in_browser" -> {
                // Prefers the context over the activity when opening the browser.
                openUrlInBrowser(if (context != null) context else activity, data)
            }
            else -> return false
        }
    }

    // Reached by every matched branch, even when that branch did nothing because a check failed.
    return true
}

/**
 * Displays a standard Android toast for a [ToastActionData].
 */
fun showToast(context: Context?, actionItemData: ActionItemData?) {
    // A null context shows nothing.
    context ?: return
    val data = actionItemData?.actionData as? ToastActionData

    // The message wins over the title text, and a blank or missing result shows nothing; unlike
    // the typed toast branch, the length is always short and there is no vibration or activity
    // check.
    val message = data?.message ?: data?.title?.text
    if (message.isNullOrBlank()) return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
