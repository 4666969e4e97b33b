/*
 * Pairs an in-animation with an out-animation and passes durationInBetween up to DurationData.
 */
package com.zomato.ui.atomiclib.data

import java.io.Serializable

data class SwitchAnimData(
        val inAnimationComponent: AnimationComponent,
        val outAnimationComponent: AnimationComponent,
        override val durationInBetween: Long
) : DurationData(durationInBetween), Serializable
