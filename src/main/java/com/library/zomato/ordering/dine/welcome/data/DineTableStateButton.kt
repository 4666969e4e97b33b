package com.library.zomato.ordering.dine.welcome.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A button that changes with the table's state: states maps each state key to the button shown in
 * it, and currentState is the key shown now.
 */
data class DineTableStateButton(
    @SerializedName("current_state") @Expose val currentState: String? = null,
    @SerializedName("states") @Expose val states: Map<String?, State>? = null
) : Serializable {

    data class State(
        @SerializedName("button") @Expose val buttonData: ButtonData? = null
    ) : Serializable
}
