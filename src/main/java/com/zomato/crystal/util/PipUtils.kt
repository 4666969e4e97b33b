/*
 * Tracks picture-in-picture state for the activity and wraps the ActivityManager and AppOpsManager
 * calls it needs. PiP is offered only while enabled is true and pipDismissed is false, and
 * clearPipState resets the dismissal. The task helpers walk the app's own tasks: one brings the
 * task whose base activity matches a component to the front after PiP ends, one hides every task
 * from recents, and one finishes tasks rooted elsewhere.
 */
package com.zomato.crystal.util

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import java.lang.ref.WeakReference

object PipUtils {

    var enabled : Boolean = true
    var pipSupported : Boolean = false
    var pipDismissed : Boolean = false
    /**
     * Held weakly so this process-wide object does not keep a finished activity alive.
     */
    var activityRef : WeakReference<CrystalActivityV2>? = null

    // PiP is offered while no alert has turned it off and the user has not dismissed it
    val isPipEnabled: Boolean
        get() = enabled && !pipDismissed

    // Forgets an earlier dismissal, so the next PiP session starts clean
    fun clearPipState(context: Context) {
        pipDismissed = false
    }

    /**
     * Once the activity leaves PiP, its task is brought back to the front.
     */
    fun updatePipActions(activity: Activity, componentName: ComponentName) {
        if (!isInPipMode(activity)) bringComponentTaskToFront(activity.applicationContext, componentName)
    }

    fun bringComponentTaskToFront(appContext: Context, componentName: ComponentName): Boolean {
        val activityManager: ActivityManager =
            appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks
        // Stops at the first task whose base activity matches and returns false when none does.
        for (task in appTasks) {
            val base = task.taskInfo.baseActivity
            if (base != null && base == componentName) {
                task.moveToFront()
                return true
            }
        }
        return false
    }

    fun excludeTasksFromRecents(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        try {
            // An error from a task call is logged and swallowed, and the tasks after it in the
            // list are left unchanged.
            am?.appTasks?.forEach { it.setExcludeFromRecents(true) }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    /**
     * True while the activity is shown in picture-in-picture; always false below Android N.
     */
    fun isInPipMode(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode

    /**
     * Requires Android O or later, the system PiP feature, and the PiP app-op allowed for this
     * uid; Q and later check it with unsafeCheckOpNoThrow, older versions with checkOpNoThrow.
     */
    fun isPipSupported(context: Context): Boolean {
        // Check device-level PiP support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            context.packageManager.hasSystemFeature("android.software.picture_in_picture")
        ) {
            // Check AppOps permission
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            try {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    appOps != null && appOps.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        android.os.Process.myUid(),
                        context.packageName
                    ) == AppOpsManager.MODE_ALLOWED
                else appOps != null && appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    context.packageName
                ) == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                // A failed check is logged and reported as unsupported.
                AtomicLibGlobals.logThrowable(e)
            }
        }

        return false
    }

    fun finishOtherTasks(context: Context, currentComponentName: ComponentName) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        try {
            // Tasks rooted at the current component, or with no base activity, are kept; the
            // others are finished and removed only on Android R and below.
            am?.appTasks?.forEach {
                val base = it.taskInfo.baseActivity
                if (base != null && base != currentComponentName) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R)
                        it.finishAndRemoveTask()
                }
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }
}
