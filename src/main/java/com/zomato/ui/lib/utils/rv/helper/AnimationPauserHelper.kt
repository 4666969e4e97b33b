package com.zomato.ui.lib.utils.rv.helper

import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.HasBaseAnimData

/**
 * Applies a lifecycle or visibility payload to an animation, as AnimationPauseHelper does.
 */
object AnimationPauserHelper {
    fun handlePayload(animationEventListener: AnimationPauserListener, payload: Any, data: HasBaseAnimData) =
        AnimationPauseHelper.applyPausePayload(animationEventListener, payload, data)
}
