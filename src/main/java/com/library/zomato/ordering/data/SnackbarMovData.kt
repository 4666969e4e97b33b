/*
 * Describes the minimum-order snackbar as Gson-parsed, Serializable data classes. The top level
 * holds the colours, a visibility flag and the state list, and each State holds the content for
 * its entries.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Minimum-order snackbar: its colours and one entry per state ("initial", "item_added"); a
 * state's own colour wins over the snackbar's.
 */
data class SnackbarMovData(
    @SerializedName("color") @Expose val color: ColorData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("states") @Expose val states: List<State>? = null,
    @SerializedName("should_show_initially") @Expose val shouldShowInitially: Boolean? = null
) : Serializable {

    /**
     * Either StateData is null when its key is absent, so readers must handle a state that carries
     * only one of the two.
     */
    data class State(
        @SerializedName("state") @Expose val state: String? = null,
        @SerializedName("initial") @Expose val initial: StateData? = null,
        @SerializedName("item_added") @Expose val itemAdded: StateData? = null
    ) : Serializable

    /**
     * All three parts are nullable and parsed independently, so a state can carry a title without
     * an image.
     */
    data class StateData(
        @SerializedName("color") @Expose val color: ColorData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("title") @Expose val title: TextData? = null
    ) : Serializable
}
