/*
 * Runs the recommended-rail payload action on the rail view by passing it to
 * ViewUtils2.runWhenLaidOut.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.ViewUtils2

class RecommendedRailListener(val fragment: BaseCartFragment): (HorizontalListVR.HorizontalVRPayload) -> Unit {
    override
    operator fun invoke(payload: HorizontalListVR.HorizontalVRPayload) {
        ViewUtils2.runWhenLaidOut(fragment.getRailView(), CartRecommendedRailPayloadAction(fragment, payload))
    }
}
