/*
 * Describes one offer's snackbar: the JSON keys offer_id, states, priority, can_skip,
 * initial_until_membership_added and mov_progress_data fill the annotated properties, while the
 * unannotated vars hold runtime flags and choices that app code sets after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, the mutable
 * runtime flags included, so changing currentState or showMinimisedView changes equality.
 */
data class SnackbarStates(
    @Expose
    @SerializedName("offer_id")
    var offerId: String? = null,
    @Expose
    @SerializedName("states")
    val states: MutableList<SnackbarStateData>? = null,
    @Expose
    @SerializedName("priority")
    val priority: Int? = null,
    @Expose
    @SerializedName("can_skip")
    val canSkip: Boolean? = false,
    @Expose
    @SerializedName("initial_until_membership_added")
    val forceInitialStateMembership: Boolean? = null,
    var isOfferUnlockedAlready: Boolean = false,
    var currentState: String? = null,
    var isShownToUserAtLeastOnce: Boolean = false,
    var showMinimisedView: Boolean = false,
    var excludeServiceSlugs: MutableList<String>? = null,
    @Expose
    @SerializedName("mov_progress_data")
    val movProgressData: ProgressBarData? = null,
    var currentPostStateConfig: PostStateConfig? = null
) : Serializable
