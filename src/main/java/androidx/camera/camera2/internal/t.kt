/*
 * Holds a target object, an integer kind and a boolean, and when run casts the target to the type
 * that kind expects and applies the boolean to it. Kind 0 sets the camera's active-resuming mode,
 * 1 requests an installation token, 2 can hide a view, and any other kind shows or hides the
 * keyboard for a tag input field. Fields are read only inside run. A target of the wrong type for
 * its kind fails the cast with ClassCastException.
 */
package androidx.camera.camera2.internal

import android.view.View
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout

// Runs one of several captured actions, chosen by kind.
class t(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Runnable {

    /**
     * Widens the View to Any and delegates, so it stores the same three fields as the primary
     * constructor.
     */
    constructor(view: View, kind: Int, flag: Boolean) : this(view as Any, kind, flag)

    override fun run() {
        when (kind) {
            0 -> {
                val camera2CameraImpl = target as Camera2CameraImpl
                val active = flag
                // The flag is always stored, but only a true value can lead to reopening the
                // camera.
                camera2CameraImpl.mIsActiveResumingMode = active
                if (active) {
                    val internalState = camera2CameraImpl.mState
                    // Only these two states force an open; for example, true with any other state
                    // just records the mode.
                    if (internalState == Camera2CameraImpl.InternalState.PENDING_OPEN || internalState == Camera2CameraImpl.InternalState.REOPENING) {
                        camera2CameraImpl.tryForceOpenCameraDevice(false)
                    }
                }
            }
            1 -> {
                val installations = target as com.google.firebase.installations.FirebaseInstallations
                // The flag is passed as the forceRefresh argument, and the returned task is not
                // observed here.
                installations.getToken(flag)
            }
            2 -> {
                val hide = flag
                val view = target as View
                // False leaves visibility untouched rather than making the view visible again.
                if (hide) {
                    view.visibility = View.GONE
                }
            }
            else -> {
                val tagInputLayout = target as TagInputLayout
                // Every kind other than 0, 1 and 2 reaches this branch; the safe call passes a
                // null edit text through when the input field is absent.
                if (flag) {
                    KeyboardUtils.showKeyboard(tagInputLayout.inputField?.editText)
                } else {
                    KeyboardUtils.hideKeyboard(
                        tagInputLayout.context,
                        tagInputLayout.inputField?.editText
                    )
                }
            }
        }
    }
}
