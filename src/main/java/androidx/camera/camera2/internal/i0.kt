/*
 * Lets one object serve as the callback for permission and activity results, map marker and
 * info-window clicks, task continuations and successes, pull-to-refresh, date-range picks,
 * character counts, check changes and generic results. Each instance pairs a target object with an
 * integer kind. Only onActivityResult and then branch on kind; the other methods simply cast
 * target to the one type they expect. The target's type must match the cast in whichever method is
 * invoked, or a ClassCastException is thrown. No state is kept here: every callback reads and
 * writes fields of the target activity, fragment or view model, or forwards to its listeners.
 */
package androidx.camera.camera2.internal

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.zfe.ZFEOnboardingFragment
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.InvokeCallbackActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.OpenPermissionSettingsData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoPopupData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData
import com.calvizo.calvizoCommonsKit.utils.permissions.BasePermissionRequester
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.daldelia.quickdelivery.ui.base.payments.views.BasePaymentFragment
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.dateRangePicker.views.DateRangePickerView
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashLogger
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.ui.android.buttons.CheckChangeListener
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.zdatakit.interfaces.ResultCallback
import java.util.Date
import java.util.concurrent.CountDownLatch

// Shared callback implementation: kind selects the behaviour, target holds the object it acts on.
class i0(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ResultCallback,
    GoogleMap.OnMarkerClickListener,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener, DateRangePickerView.DateRangeListener, GoogleMap.OnInfoWindowClickListener,
    NitroTagEditText.CharacterCountListener, CheckChangeListener, ActivityResultCallback<Any?> {

    /**
     * The kind decides how output is read. Kinds 0 and 1 expect a Boolean grant, kind 2 a map from
     * permission name to grant flag, and kind 3 and every other kind an ActivityResult. An output
     * of the wrong type throws at the cast.
     */
    override fun onActivityResult(output: Any?) {
        when (kind) {
            0 -> {
                // The grant or denial goes to the activity's notification permission callback. If
                // that callback is null, the result is dropped without notice.
                val activity = target as ResMenuCartActivity
                val isGranted = output as Boolean
                if (isGranted) {
                    val permissionUtil = activity.notificationPermissionCallback
                    if (permissionUtil != null) {
                        permissionUtil.onPermissionGranted()
                    }
                } else {
                    val permissionUtil = activity.notificationPermissionCallback
                    if (permissionUtil != null) {
                        permissionUtil.onPermissionDenied()
                    }
                }
            }
            1 -> {
                val fragment = target as ZFEOnboardingFragment
                val isGranted = output as Boolean
                // Any exception from building the manager or starting validation is caught and
                // logged, so a failure here does not reach the caller.
                try {
                    if (isGranted) {
                        val context = fragment.context
                        val kycHelper = fragment.pelneNixHelper
                        // The manager is built only when both the fragment's context and its
                        // helper are non-null. For example, a detached fragment with a null
                        // context starts nothing.
                        val kycManager = if (context != null && kycHelper != null) {
                            kycHelper.build(context)
                        } else {
                            null
                        }
                        if (kycManager != null) {
                            val kycLauncher = fragment.pelneNixSdkActivityResultLauncher
                            val username = fragment.USERNAME
                            val uniqueId = fragment.CKYC_UNIQUE_ID
                            // Starts selfie validation with the fragment's launcher, username and
                            // unique id, all read at the moment of the callback.
                            kycManager.startSelfieValidation(kycLauncher, username, uniqueId)
                        }
                    } else {
                        // On denial, a dialog for the camera permission is shown from the
                        // fragment, with request code 123 passed through.
                        PermissionDialogHelper.showPermissionDialogForFragment(
                            PermissionRequest("android.permission.CAMERA", fragment.activity),
                            fragment,
                            123,
                            null
                        )
                    }
                } catch (e: Exception) {
                    CrashLogger.logException(e)
                }
            }
            2 -> {
                val requester = target as BasePermissionRequester
                @Suppress("UNCHECKED_CAST")
                val results = output as Map<String, Boolean>
                // An empty map counts as granted, because all() is true when there are no values.
                // For example, {CAMERA=true, CONTACTS=false} fails this check and goes to the
                // denied branch.
                if (results.isEmpty() || results.values.all { it }) {
                    requester.onGranted.invoke()
                } else {
                    // Rationale is checked for every requested key, granted ones included. A
                    // single true sends the request to onDenied instead of the settings popup.
                    val shouldShowRationale = results.keys.any { permission ->
                        requester.fragment.shouldShowRequestPermissionRationale(permission)
                    }
                    // Android no longer offers the prompt, so only the app settings can grant it.
                    if (!shouldShowRationale) {
                        // requireContext throws if the fragment is not attached. The popup is
                        // built on the fragment's child fragment manager.
                        val context = requester.fragment.requireContext()
                        val childFragmentManager = requester.fragment.childFragmentManager
                        val title = context.getString(R.string.android_permission_denied_title)
                        val titleData = CalvizoPopupData.PopupTextObject(title)
                        requester.getPermissionType()
                        val description = context.getString(R.string.contacts_permission_denied_description)
                        val descriptionData = CalvizoPopupData.PopupTextObject(description)

                        val openSettingsTitle = context.getString(R.string.android_permission_denied_open_settings)
                        // The first button carries an action that opens the app's permission
                        // settings.
                        val openSettingsAction = CalvizoGenericActionData(
                            "open_permission_settings",
                            OpenPermissionSettingsData()
                        )
                        val openSettingsButton = CalvizoPopupData.PopupButton(openSettingsAction, openSettingsTitle)

                        val notNowTitle = context.getString(R.string.android_permission_denied_not_now)
                        // The second button wraps onDenied, so tapping it reports the denial back
                        // to the requester.
                        val notNowAction = CalvizoGenericActionData(
                            "invoke_callback_ction",
                            InvokeCallbackActionData(requester.onDenied)
                        )
                        val notNowButton = CalvizoPopupData.PopupButton(notNowAction, notNowTitle)

                        val buttons = listOf(openSettingsButton, notNowButton)

                        // The buttons are laid out horizontally in list order, with settings
                        // first.
                        val buttonsHolder = CalvizoPopupData.PopupButtonListHolder(
                            null,
                            "horizontal",
                            17,
                            ArrayList(buttons)
                        )

                        val popupData = CalvizoPopupData(
                            null,
                            titleData,
                            descriptionData,
                            buttonsHolder,
                            false,
                            false
                        )
                        val showcaseData = CalvizoGenericDialogData(null, null, popupData)
                        val bottomShowcaseData = BottomShowcaseData.Companion.create(showcaseData)
                        // onDenied is not invoked directly in this branch; it runs only through
                        // the second button's action.
                        CalvizoDialogFragment.Companion.show(bottomShowcaseData, childFragmentManager, null)
                    } else {
                        // When a rationale can still be shown, the denial is reported to the
                        // requester at once.
                        requester.onDenied.invoke()
                    }
                }
            }
            3 -> {
                // Passes the raw activity result to the payment fragment without inspecting it.
                val paymentFragment = target as BasePaymentFragment<*, *>
                val result = output as ActivityResult
                paymentFragment.onPaymentResult(result)
            }
            else -> {
                // Any kind other than 0 to 3 is treated as a gallery pick for the chat form
                // fragment.
                val chatFormFragment = target as ChatFormFragment
                val result = output as ActivityResult
                chatFormFragment.mediaHelper.handleGalleryResult(result)
            }
        }
    }

    /**
     * Ignores kind and reloads the target leaderboard fragment's data.
     */
    override fun onRefresh() {
        val fragment = target as LeaderBoardFragment
        fragment.reloadData()
    }

    /**
     * Every kind takes the same path. The target must be a one-argument function; it receives the
     * task result, and its return value is discarded.
     */
    override fun onSuccess(arg: Any?) {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Any?) -> Any?
                listener.invoke(arg)
            }
        }
    }

    /**
     * With rider info-window data and a non-null click action, the click is tracked, unless that
     * data disables click tracking, and the action then goes to the map gesture listener. Data
     * with a null click action does nothing. With no data at all, the info window is hidden.
     */
    override fun onInfoWindowClick(marker: Marker) {
        val crystalPointsMapFragment = target as CrystalMapFragment
        val point = crystalPointsMapFragment.riderInfoWindowData
        if (point != null) {
            val clickAction = point.getClickAction()
            if (clickAction != null) {
                val trackingData = crystalPointsMapFragment.riderInfoWindowData
                if (trackingData != null && !trackingData.disableClickTracking()) {
                    // Tracking needs both the global provider and its tracking provider. If either
                    // is null, the click goes untracked, but the action still reaches the
                    // listener.
                    val kit = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (kit != null) {
                        val tracker = kit.trackingProvider
                        if (tracker != null) {
                            tracker.trackClick(trackingData)
                        }
                    }
                }
                val mapInteractionListener = crystalPointsMapFragment.mapGestureListener
                if (mapInteractionListener != null) {
                    mapInteractionListener.onRiderInfoClick(clickAction)
                }
            }
        } else {
            marker.hideInfoWindow()
        }
    }

    /**
     * Info-window data takes priority over tag data, and each opens the window on a different
     * marker. Returning true in every case marks the click as consumed for Google Maps, so its
     * default camera move and info window for the clicked marker do not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val fragment = target as com.calvizo.calvizoCommonsKit.base.gms.CrystalMapFragment
        if (fragment.infoWindowData != null) {
            // The clicked marker parameter is shadowed here. The window opens on the fragment's
            // rider info marker, which need not be the one that was clicked.
            val marker = fragment.riderInfoMarker
            if (marker != null) {
                marker.showInfoWindow()
            }
        } else if (fragment.tagData != null) {
            val marker = fragment.riderMarker
            if (marker != null) {
                marker.showInfoWindow()
            }
        }
        return true
    }

    /**
     * The cast still throws if target is not a UserSnippetViewModel.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        // The snippet does not react to this change.
        target as UserSnippetViewModel<*>
    }

    /**
     * For kind 14, the latch counts down when the task completes, releasing a thread waiting on
     * it. Both branches return null, and the task's result or failure is never inspected.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            14 -> {
                val latch = target as CountDownLatch
                latch.countDown()
                return null
            }
            else -> return null
        }
    }

    /**
     * The argument is ignored. The activity is updated only while the utility does not report it
     * as invalid.
     */
    override fun onResult(arg: Any?) {
        val activity = target as ZomatoActivity
        if (!com.zomato.zdatakit.utils.Utils.isActivityInvalid(activity)) {
            ZUtilKT.updateActivity(activity)
        }
    }

    /**
     * Reports the edit to the listener first, stores the new length, then recomputes state.
     * Example with minReviewLength 10 and rating 4: a length of 5 disables submit, while a length
     * of 0 or 12 enables it. With no rating, no photos and length 0, submit stays disabled.
     */
    override fun onCharacterCountChanged(length: Int) {
        val viewModel = target as WriteReviewViewModel
        if (viewModel.listener != null) {
            viewModel.listener!!.onReviewEdited()
        }
        // The count is stored before the property notifications, so bound observers read the new
        // value.
        viewModel.characterCount = length
        viewModel.notifyPropertyChanged(97)
        viewModel.notifyPropertyChanged(96)
        // refreshState runs with the new count but before isSubmitEnabled below is recomputed.
        viewModel.refreshState()
        // Text is accepted when it is empty or at least the minimum length.
        viewModel.isSubmitEnabled = if (viewModel.rating > 0 || viewModel.characterCount >= viewModel.minReviewLength || viewModel.selectedPhotosList.size > 0) {
            val currentLength = viewModel.characterCount
            currentLength == 0 || currentLength >= viewModel.minReviewLength
        } else {
            false
        }
        viewModel.notifyPropertyChanged(96)
        viewModel.notifyPropertyChanged(609)
        viewModel.notifyPropertyChanged(609)
    }

    /**
     * Stores both dates, updates the view's labels, then restarts the debounce. A non-null end
     * date with a live view sends option 0 with both dates formatted. A null end date, or a view
     * reference that has been cleared, falls through to the start-only branch.
     */
    override fun onDateRangeSelected(startDate: Date, endDate: Date?) {
        val viewModel = target as DateRangePickerViewModel
        viewModel.startDate = startDate
        viewModel.endDate = endDate
        var rangeShown = false
        if (endDate != null) {
            // The view is held through a weak reference. If it has been collected, get() returns
            // null and no label is updated.
            val view = viewModel.listenerRef.get()
            if (view != null) {
                view.onOptionSelected(0, viewModel.dateFormat.format(startDate), viewModel.dateFormat.format(endDate))
                rangeShown = true
            }
        }
        // Without a shown range the end label falls back to the placeholder text.
        if (!rangeShown) {
            val view2 = viewModel.listenerRef.get()
            if (view2 != null) {
                view2.onOptionSelected(12, viewModel.dateFormat.format(startDate), ResourceUtils.getString(R.string.endDate))
            }
        }
        // The pending debouncer is removed before being posted again, so rapid selections lead to
        // a single run with the last dates. For example, three picks within the delay post only
        // the final range.
        viewModel.mainHandler.removeCallbacks(viewModel.debouncer)
        val debounceCall = viewModel.debouncer
        // The same runnable instance is reused for every call, so its dates are overwritten rather
        // than captured separately per selection.
        debounceCall.startDate = startDate
        debounceCall.endDate = endDate

        viewModel.mainHandler.postDelayed(debounceCall, viewModel.debounceDelayMs)
    }
}
