/*
 * Broadcasts app-wide refresh events: a caller passes a trigger and optional data, which are
 * wrapped in a payload and emitted on a shared flow that any collector can subscribe to.
 */
package com.calvizo.calvizoCommonsKit.utils.apprefresh

import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger
import com.calvizo.calvizoCommonsKit.utils.apprefresh.models.AppRefreshData
import com.calvizo.calvizoCommonsKit.utils.apprefresh.models.AppRefreshPayload
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object AppRefreshHelper {

    /**
     * With no replay and no buffer, emit suspends until every active collector takes the payload,
     * and a payload sent while nothing collects is dropped.
     */
    val refreshFlow = MutableSharedFlow<AppRefreshPayload>()

    /**
     * Returns at once because the emission runs in a new GlobalScope coroutine, so two quick calls
     * may reach collectors in either order.
     */
    fun triggerAppRefresh(
        trigger: AppRefreshTrigger,
        data: AppRefreshData?
    ) { GlobalScope.launch {
        refreshFlow.emit(
            AppRefreshPayload(
                type = trigger,
                data = data
            )
        )
    }
}
}
