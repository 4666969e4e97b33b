/*
 * Reports each lifecycle step of a dialog fragment to AnalyticsTracker as a FRAGMENT UI event
 * tagged with the runtime class's canonical name. Every callback first runs the framework's own
 * handling and then sends its event, so each event marks a step that has already completed. All
 * eight overrides are final, so subclasses cannot skip or reorder the tracking and must do their
 * own work in other hooks such as onCreateDialog or onCreateView.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

/**
 * getCanonicalName returns null for anonymous or local subclasses, so their events carry a null
 * name.
 */
abstract class BaseDialogFragment : DialogFragment() {

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.ATTACHED, false)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.CREATED, false)
    }

    final override fun onDestroy() {
        super.onDestroy()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.DESTROYED, false)
    }

    final override fun onDetach() {
        super.onDetach()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.DETACHED, false)
    }

    final override fun onPause() {
        super.onPause()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.PAUSED, false)
    }

    final override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.RESUMED, false)
    }

    final override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STARTED, false)
    }

    final override fun onStop() {
        super.onStop()
        // Only the stop event passes isRemoving, which tells a dialog being removed apart from one
        // that is merely stopped; every other event passes false.
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, isRemoving)
    }
}
