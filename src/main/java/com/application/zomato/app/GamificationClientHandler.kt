/*
 * Gives the gamification module access to app location data and click handling. Creating an
 * instance registers it as both the communicator and the action handler in GamificationConstants,
 * so the most recently built instance replaces any earlier one. Both action entry points pass the
 * item to ZomatoClickActionHandler using the action-item-resolver flow.
 */
package com.application.zomato.app

import android.app.Activity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.gamification.GamificationActionHandler
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.IGamificationClientHandler
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

class GamificationClientHandler : IGamificationClientHandler, GamificationActionHandler {

    init {
        GamificationConstants.gamificationAppCommunicator = this
        GamificationConstants.actionHandler = this
    }

    override fun handleAction(activity: Activity, actionItemData: ActionItemData, actionCallback: ActionCallback?) =
        handleActionItem(activity, actionItemData, actionCallback)

    /**
     * No analytics params are supplied; each call returns a new empty map.
     */
    override fun getAnalyticsParams(): HashMap<String, Any> = HashMap()

    /**
     * Result shape is {"city_id": cityId as a string, "location": {entity_id, entity_type,
     * cell_id}}. entity_type may be null, and cell_id appears only when the current place has one.
     */
    override fun getLocationParams(): HashMap<String, Any> {
        val cityId = LocationHelper.getCityId()

        val entityID: Int = LocationHelper.getEntityId()
        val entityType: String? = LocationHelper.getEntityType()
        val placeCellId: String? = LocationHelper.getPlace()?.placeCellId

        val mainMap = HashMap<String, Any>()
        val locationMap = HashMap<String, Any?>()
        mainMap["city_id"] = cityId.toString()
        locationMap["entity_id"] = entityID
        locationMap["entity_type"] = entityType
        if (placeCellId != null) {
            locationMap["cell_id"] = placeCellId
        }
        mainMap["location"] = locationMap

        return mainMap
    }

    override fun handleActionItem(activity: Activity, item: ActionItemData, callback: ActionCallback?) {
        ZomatoClickActionHandler.dispatchClickAction(
            item,
            activity,
            callback,
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}
