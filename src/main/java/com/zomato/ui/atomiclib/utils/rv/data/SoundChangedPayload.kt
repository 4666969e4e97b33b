/*
 * Carries one immutable flag saying whether sound is enabled.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

data class SoundChangedPayload(val isSoundEnabled: Boolean): Serializable
