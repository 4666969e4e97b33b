/*
 * Acts as a listener for Play Core and Play Services tasks. On failure, kind 21 resets the manual
 * in-app update state and records a failure event, and other kinds only log the exception.
 * Completion of a Play Core task enables PiP.
 */
package androidx.camera.video

import com.google.android.play.core.tasks.Task
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.appupdate.utils.AppUpdateAnalytics
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.crystal.util.PipUtils

class l(@JvmField val kind: Int) :
    com.google.android.play.core.tasks.OnFailureListener,
    com.google.android.play.core.tasks.OnCompleteListener<Any?>,
    com.google.android.gms.tasks.OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (kind) {
            CONST_21 -> {
                InAppUpdateHelperImpl.manualUpdateState.setValue(false)
                AppUpdateAnalytics.initModel("inApp_manual_update_failure")
            }
            else -> ExceptionLogger.logException(exception)

        }

    }

    /**
     * Kind and result are both ignored, so a task that completes with a failure also sets the
     * flag.
     */
    override fun onComplete(taskResult: Task<Any?>) {
        PipUtils.enabled = true
    }
   }


private const val CONST_21 = 21
