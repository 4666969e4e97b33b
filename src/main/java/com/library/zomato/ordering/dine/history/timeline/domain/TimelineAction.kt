/*
 * Actions the view model sends to the repo when a page load begins.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import com.zomato.android.zcommons.baseClasses.RequestType

sealed class TimelineAction {
    class LoadAction(val startCount: Int, val requestType: RequestType) : TimelineAction()
}
