package com.zomato.chatsdk.utils.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.DateRangePair
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper

/**
 * The inflater with the chat UI kit's theme over the fragment's context.
 */
fun themedInflater(fragment: Fragment, inflater: LayoutInflater): LayoutInflater =
    inflater.cloneInContext(ContextThemeWrapper(fragment.requireContext(), ChatUiKitInitHelper.getThemeId()))

@JvmName("themedInflaterOf")
fun Fragment.themedInflater(inflater: LayoutInflater): LayoutInflater = themedInflater(this, inflater)

fun getThemedLayoutInflater(fragment: Fragment, inflater: LayoutInflater): LayoutInflater =
    themedInflater(fragment, inflater)

/**
 * Opens a file with the app the user picks, granting it read access.
 */
fun openFileUri(activity: Activity, uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, activity.contentResolver.getType(uri))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        activity.startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        AnalyticsTracker.trackEvent("UNABLE_TO_OPEN_FILE", e.toString())
    }
}

@JvmName("openFileUriFrom")
fun Activity.openFileUri(uri: Uri) = openFileUri(this, uri)

fun openFileInDoc(activity: Activity, uri: Uri) = openFileUri(activity, uri)

/**
 * Opens the deeplink of the action; a link no app can open is only reported.
 */
fun Fragment.handleDeeplinkAction(content: DeeplinkActionContent) {
    val link = content.deeplink ?: return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        AnalyticsTracker.trackEvent("DEEPLINK_NOT_EXECUTED", uri = link)
    }
}

/**
 * Shows a date range picker for a form field. The chosen range is stored on [data] and
 * [onPicked] is called; a previous choice is preselected.
 */
fun FragmentManager.showDateRangePicker(
    field: BaseChatInputField?,
    data: ChatInputDateRangePickerData?,
    onPicked: () -> Unit,
) {
    data ?: return
    val builder = MaterialDatePicker.Builder.dateRangePicker()
    field?.title?.text?.let { builder.setTitleText(it) }
    data.selectedPair?.let { builder.setSelection(androidx.core.util.Pair(it.startDate, it.endDate)) }
    val picker = builder.build()
    picker.addOnPositiveButtonClickListener { selection ->
        val start = selection.first ?: return@addOnPositiveButtonClickListener
        val end = selection.second ?: return@addOnPositiveButtonClickListener
        data.selectedPair = DateRangePair(start, end)
        onPicked()
    }
    picker.show(this, "ChatDateRangePicker")
}
