/*
 * Runs after a launched activity returns and rechecks the animator duration scale. If animations
 * are still off, it closes the host activity; otherwise it passes the view model's current story
 * data back to the fragment.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class AnimationScaleResultCallback(val context: Context,val fragment: ZStoriesParentFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        var areAnimationsEnabled: Boolean? = null
        try {
            val animationDuration = Settings.System.getFloat(context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            areAnimationsEnabled = animationDuration != 0.0f
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }

        // A null here means the lookup threw, and it falls to the else branch, so a failed read
        // counts as enabled. A scale of 0.5 counts as enabled, and 0 finishes the activity.
        if (areAnimationsEnabled == false) {
            val activity = fragment.let { if (it.isAdded){it} else null }?.activity

            if (activity?.isFinishing == false && !activity.isDestroyed) fragment.activity?.finish()
        } else {
            fragment.viewModel?.storyLiveData?.value?.run {
                fragment.handleStoriesResult(this)
            }
        }
    }

}
