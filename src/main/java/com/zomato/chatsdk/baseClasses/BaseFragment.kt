/*
 * Reports each lifecycle step of a plain fragment to AnalyticsTracker as a FRAGMENT UI event named
 * by the runtime class's canonical name, sending it after the framework's own handling. Unlike the
 * dialog base, only onStart, onPause and onDetach are final; onAttach, onCreate, onResume, onStop
 * and onDestroy stay open for subclasses.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

abstract class BaseFragment : Fragment() {

    /**
     * A subclass overriding one of the open callbacks must call super to keep its event, and the
     * fragment framework requires that call anyway.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.ATTACHED, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.CREATED, false)
    }

    override fun onDestroy() {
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

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.RESUMED, false)
    }

    final override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STARTED, false)
    }

    /**
     * isRemoving is true when the stop comes from the fragment being removed, and the event
     * records that.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsTracker.getInstance().trackUiEvent(this.javaClass.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, isRemoving)
    }

}
