/*
 * Holds mutable scroll instructions: an optional target position and a saved state. By default the
 * state is saved, with no reset and no smooth scrolling.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import android.os.Parcelable
import java.io.Serializable

data class RecyclerViewScrollData(
        var scrollToPos: Int? = null,
        var shouldSaveScrollState: Boolean = true,
        var scrollState: Parcelable? = null,
        var shouldResetScroll: Boolean = false,
        var shouldSmoothScroll: Boolean = false
        ) : Serializable
