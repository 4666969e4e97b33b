/*
 * Describes a scroll to the snippet whose id comes from "snippet_id", with optional offset, delay,
 * centering and animation settings, each null when its key is absent; the class is open so
 * subtypes reuse these fields.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import java.io.Serializable

open class ScrollToItemActionData(@SerializedName("snippet_id") @Expose override val id: String? = null,
                                  @SerializedName("offset") @Expose val visibleViewPercentagePostScroll: Float? = null,
                                  @SerializedName("delay") @Expose var delay: Float? = null,
                                  @SerializedName("should_scroll_to_center") @Expose var shouldScrollToCenter: Boolean? = null,
                                  @SerializedName("should_animate") @Expose var shouldAnimate: Boolean? = null,
                                  @SerializedName("animation_time") @Expose var animationTime: Float? = null) : Identifiable, Serializable {
    /**
     * Mutable flag, starting false and bound to no JSON key, for marking this action as handled.
     */
    var isActionConsumed: Boolean = false
}
