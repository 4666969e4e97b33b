/*
 * Turns drawer events from a view model into navigation on the host activity. The constructor uses
 * the activity as lifecycle owner to subscribe to four event streams. A user event opens a profile
 * screen, or a fallback activity when no user is present. Tag, listing and action events are
 * dispatched as click actions through postClickAction. The activity is held weakly and read again
 * inside each callback, so events that arrive after it is collected do nothing.
 */
package com.application.zomato.user.drawer

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.CommonLib
import com.application.zomato.user.profile.views.UserProfileActivity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.zdatakit.userModals.UserCompact
import java.lang.ref.WeakReference

class DrawerClickHandlerImpl(
    val activityRef: WeakReference<FragmentActivity>?,
    model: DrawerViewModel?
) {

    val clickEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * If the activity is already gone or the model is null at construction, no observers are
     * registered, and later events are never handled.
     */
    init {
        activityRef?.get()?.let { activity ->
            model?.userEvent?.observe(activity, EventObserver { data: UserCompact? ->
                activityRef?.get()?.let {
                    data?.let { user ->
                        val intent = Intent(it, UserProfileActivity::class.java)
                        // The profile screen receives the user id under the "USERID" extra key.
                        intent.putExtra("USERID", user.id)
                        it.startActivity(intent)
                    } ?: CommonLib.openZomatoActivity(false, it, "HeaderClicked", null)
                }
            })
            model?.tagEvent?.observe(activity, EventObserver { data: TextTagItemData ->
                activityRef?.get()?.let {
                    postClickAction {
                        // A tag with no action item data still clears any pending action but then
                        // dispatches nothing.
                        data.actionItemData?.let { item ->
                            ZomatoClickActionHandler.dispatchClickAction(
                                item,
                                it,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            })
            model?.listingEvent?.observe(activity, EventObserver { data: TextListingData ->
                activityRef?.get()?.let {
                    postClickAction {
                        // Same as the tag path: missing action item data cancels the pending post
                        // and dispatches nothing.
                        data.actionItemData?.let { item ->
                            ZomatoClickActionHandler.dispatchClickAction(
                                item,
                                it,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            })
            model?.actionEvent?.observe(activity, EventObserver { data: ActionItemData? ->
                activityRef?.get()?.let {
                    postClickAction {
                        ZomatoClickActionHandler.dispatchClickAction(
                            data,
                            it,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            })
        }
    }

    // Drops any pending click action and runs the new one on the main thread.
    private fun postClickAction(callback: () -> Unit) {
        clickEvent.value = null
        // Passing null removes every pending post on this handler. For example, two taps before
        // the looper runs leave only the second action queued.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post { callback() }
    }
}
