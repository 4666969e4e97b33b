/*
 * Runtime-permission checks shared across screens, one entry point per permission group. The
 * check-and-request methods return true at once below Marshmallow and otherwise read the current
 * grant. If the grant is missing, they show an indefinite snackbar whose OK action requests it
 * when the system says a rationale is due, or they request it directly, and then return false. The
 * request codes passed here come back to the activity's or fragment's onRequestPermissionsResult,
 * which is where the actual answer arrives. The fragment variants route requests through the
 * fragment, and locationPermissions and isPreMarshmallow are shared by the other methods.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2

object PermissionChecks {
    /**
     * Below Android Q a grant counts only if WRITE_EXTERNAL_STORAGE is also held, whatever
     * permission is asked. For example, CAMERA granted with storage denied on API 28 gives false,
     * while API 29 and above look at CAMERA alone. A null activity gives false before the version
     * check, and any exception is logged and read as false.
     */
    @JvmStatic
    fun hasPermission(activity: Activity?, permission: String): Boolean {
        if (activity == null) {
            return false
        }
        if (isPreMarshmallow()) {
            return true
        }

        return try {
            ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            false
        }
    }

    /**
     * Same rule as hasPermission, read through the fragment's activity. A null or unattached
     * fragment, or a logged exception, gives false, and only an added fragment gets the
     * pre-Marshmallow true.
     */
    @JvmStatic
    fun hasFragmentPermission(permission: String, fragment: Fragment?): Boolean {
        fragment?.takeIf { it.isAdded }?.let {
            if (isPreMarshmallow()) {
                return true
            }

            try {
                val activity = it.requireActivity()
                return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                        && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        }
        return false
    }

    /**
     * True means the permission is granted now; false means a request with code 5 or a rationale
     * snackbar is pending, or an exception was logged. With showRationale false the snackbar is
     * skipped and the request is sent directly. A non-null messageResId replaces the snackbar's
     * default text from CommonsHolder.communicator.
     */
    @JvmStatic
    fun checkStoragePermission(activity: Activity, showRationale: Boolean, @StringRes messageResId: Int?): Boolean {
        if (isPreMarshmallow()) {
            return true
        }
        var hasPermission = false
        try {
            // Define permissions based on Android version
            val (readPermission, writePermission) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_EXTERNAL_STORAGE to Manifest.permission.WRITE_EXTERNAL_STORAGE
            } else {
                Manifest.permission.READ_MEDIA_IMAGES to Manifest.permission.READ_MEDIA_VIDEO
            }

            // Check if permissions are granted
            val readPermissionGranted = ActivityCompat.checkSelfPermission(activity, readPermission) == PackageManager.PERMISSION_GRANTED
            // On API 29 to 32 only the read permission decides. For example, on API 30 with
            // READ_EXTERNAL_STORAGE granted the result is true even if WRITE_EXTERNAL_STORAGE is
            // denied; the request below still names both.
            val writePermissionGranted = if (Build.VERSION.SDK_INT in 29..32) {
                true // 29 <= SDK_INT < 33
            } else {
                ActivityCompat.checkSelfPermission(activity, writePermission) == PackageManager.PERMISSION_GRANTED
            }

            // Handle the scenario where permissions are not granted
            if (readPermissionGranted && writePermissionGranted) {
                hasPermission = true
            } else {
                // A rationale is shown if either permission needs one. The snackbar hangs on the
                // first child of the content frame, and only its OK tap sends the request.
                if (showRationale && (
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, readPermission) ||
                                    ActivityCompat.shouldShowRequestPermissionRationale(activity, writePermission)
                            )) {
                    // Show rationale message if needed
                    val viewGroup = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
                    val defaultMessage = CommonsHolder.communicator.countryCode
                    val messageText = messageResId?.let { AtomicLibGlobals.getString(it) } ?: defaultMessage

                    Snackbar.make(viewGroup, messageText, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(readPermission, writePermission),
                            5
                        )
                    }.show()
                } else {
                    // Request permissions directly
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(readPermission, writePermission),
                        5
                    )
                }
                hasPermission = false
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
        return hasPermission
    }

    /**
     * Returns true only when CAMERA is already granted or the device is pre-Marshmallow. Otherwise
     * it triggers a request with code 4, directly or from the snackbar's OK action, and returns
     * false.
     */
    @JvmStatic
    fun checkCameraPermission(activity: Activity): Boolean {
        var hasPermission = false
        if (isPreMarshmallow()) {
            hasPermission = true
        } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            val viewGroup = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
            Snackbar.make(viewGroup, CommonsHolder.communicator.brandName, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) { ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 4) }.show()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 4)
        }
        return hasPermission
    }

    /**
     * A finishing or destroyed activity gives false without requesting anything. If CALL_PHONE is
     * missing, it shows the rationale snackbar or requests with code 6 and returns false;
     * exceptions from either are swallowed, so the result stays false.
     */
    @JvmStatic
    fun checkCallPhonePermission(activity: Activity): Boolean {
        if (isPreMarshmallow()) {
            return true
        } else if (ListUtils2.isFinishingOrDestroyed(activity)) {
            return false
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                val viewGroup = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
                try {
                    Snackbar.make(viewGroup, CommonsHolder.communicator.deviceId, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) { view ->
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 6)
                    }.show()
                } catch (e: Throwable) {
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 6)
                } catch (e: Throwable) {
                }
            }
            return false
        }
        return true
    }

    /**
     * The snackbar attaches to the caller-supplied parent rather than the activity root. False
     * comes back for a null or detached fragment, an absent or dying activity, or a missing grant.
     * In the last case READ_CONTACTS is requested through the fragment with code 9, so the result
     * reaches the fragment's onRequestPermissionsResult.
     */
    @JvmStatic
    fun checkContactsPermission(fragment: Fragment?, parent: ViewGroup): Boolean {
        var isGranted = false
        if (isPreMarshmallow()) {
            return true
        }
        if (fragment != null && fragment.isAdded) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
                    try {
                        if (showRationale) {
                            Snackbar.make(parent, CommonsHolder.communicator.appVersion, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) { v -> ListUtils2.withActivity(fragment) { _ -> fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 9) } }.show()
                        } else {
                            ListUtils2.withActivity(fragment) { _ -> fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 9) }
                        }
                    } catch (e: Throwable) {
                    }
                } else {
                    isGranted = true
                }
                return isGranted
            }
        }
        return false
    }

    /**
     * Activity counterpart of checkFragmentAudioPermission. A missing RECORD_AUDIO grant leads
     * either to a snackbar whose action is RecordAudioClickListener or to a direct request with
     * code 8, and the method returns false.
     */
    @JvmStatic
    fun checkAudioPermission(activity: FragmentActivity): Boolean {
        if (isPreMarshmallow()) {
            return true
        }

        if (ListUtils2.isFinishingOrDestroyed(activity)) {
            return false
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                val viewGroup = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
                try {
                    Snackbar.make(viewGroup, CommonsHolder.communicator.baseUrl, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, RecordAudioClickListener(activity)).show()
                } catch (e: Throwable) {
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 8)
                } catch (e: Throwable) {
                }
            }
            return false
        }
        return true
    }

    /**
     * Requests RECORD_AUDIO through the fragment with code 8 when it is missing, and returns
     * false. The fragment must be added, because only then does requireActivity have an activity
     * to return. Exceptions while showing the snackbar or requesting are swallowed.
     */
    @JvmStatic
    fun checkFragmentAudioPermission(fragment: Fragment?, viewGroup: ViewGroup): Boolean {
        if (isPreMarshmallow()) {
            return true
        }
        if (fragment != null && fragment.isAdded) {
            val activity = fragment.requireActivity()
            var isGranted = true
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
                try {
                    if (showRationale) {
                        Snackbar.make(viewGroup, CommonsHolder.communicator.baseUrl, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) { v -> ListUtils2.withActivity(fragment) { _ -> fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 8) } }.show()
                    } else {
                        ListUtils2.withActivity(fragment) { _ -> fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 8) }
                    }
                } catch (e: Throwable) {
                }
                isGranted = false
            }
            return isGranted
        }
        return false
    }

    @JvmStatic
    fun checkLocationPermission(activity: Activity, requiresFine: Boolean): Boolean {
        if (isPreMarshmallow()) {
            return true
        }
        try {
            ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)

            // With requiresFine true, ACCESS_FINE_LOCATION itself must be granted; with false,
            // whatever hasLocationAccess accepts is enough. For example, on API 31 with only
            // coarse granted, requiresFine=false returns true, while requiresFine=true falls
            // through to the rationale or request and returns false.
            if ((!requiresFine || ActivityCompat.checkSelfPermission(activity, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED) && (requiresFine || hasLocationAccess(activity))) {
                return true
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, locationPermissions[0])) {
                val viewGroup = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
                Snackbar.make(viewGroup, CommonsHolder.communicator.region, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, ClickDispatcher(activity, 20)).show()
            } else {
                // From API 31 (S), fine and coarse are requested together so the user can pick
                // approximate location; earlier versions ask for fine only. Code 3 tags the
                // result.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(activity, arrayOf(locationPermissions[0]), 3)
                } else {
                    ActivityCompat.requestPermissions(activity, locationPermissions, 3)
                }
            }
            return false
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            return false
        }
    }


    //Request location permissions from fragment
    @JvmStatic
    fun requestFragmentLocationPermission(fragment: Fragment): Boolean {
        if (isPreMarshmallow()) {
            return true
        }
        try {
            // Any location grant accepted by hasLocationAccess is enough here; there is no
            // fine-only mode. Missing access leads to a request with code 3, delivered to the
            // fragment, and false. Exceptions, such as requireContext on a detached fragment, are
            // logged and give false.
            if (!hasLocationAccess(fragment.requireContext())) {
                if (fragment.shouldShowRequestPermissionRationale(locationPermissions[0])) {
                    val viewGroup = (fragment.requireActivity().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
                    // The tap can come after the fragment is detached, so the action re-checks
                    // isAdded before requesting.
                    Snackbar.make(viewGroup, CommonsHolder.communicator.region, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok) { v ->
                        if (fragment.isAdded) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                fragment.requestPermissions(arrayOf(locationPermissions[0]), 3)
                            } else {
                                fragment.requestPermissions(locationPermissions, 3)
                            }
                        }
                    }.show()
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        fragment.requestPermissions(arrayOf(locationPermissions[0]), 3)
                    } else {
                        fragment.requestPermissions(locationPermissions, 3)
                    }
                }
                return false
            }
            return true
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            return false
        }
    }

    // checks if location permission are granted or not
    @JvmStatic
    fun hasLocationAccess(context: Context): Boolean {
        // Below API 31 only fine location counts; from API 31 coarse alone is enough. For example,
        // coarse-only gives false on API 30 and true on API 33. No request is made here.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Opens this app's system settings page, where a denied permission can be granted. */
    @JvmStatic
    fun openAppPermissionSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        activity.startActivity(intent)
    }

    /**
     * Runtime permissions start at API 23 (M). Below it, manifest permissions are granted at
     * install, which is why the checkers return true there.
     */
    @JvmStatic
    fun isPreMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    }

    /**
     * Order matters: callers read index 0 as ACCESS_FINE_LOCATION, and the whole array is the
     * request set used from API 31.
     */
    @JvmField
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Checks RECORD_AUDIO through checkFragmentAudioPermission, anchoring any snackbar to the
     * activity root. The array starts false and stays false unless withActivity runs the lambda
     * before returning.
     */
    @JvmStatic
    fun isFragmentPermissionGranted(fragment: Fragment): Boolean {
        val res = booleanArrayOf(false)
        ListUtils2.withActivity(fragment) { res[0] = checkFragmentAudioPermission(fragment, (it.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup) }
        return res[0]
    }

    /**
     * The result is whatever ContactsPermissionCallback wrote into slot 0. False remains if the
     * callback does not run before withActivity returns.
     */
    @JvmStatic
    fun isFragmentContactsGranted(fragment: Fragment): Boolean {
        val isGranted = booleanArrayOf(false)
        ListUtils2.withActivity(fragment, ContactsPermissionCallback(isGranted))
        return isGranted[0]
    }
}
