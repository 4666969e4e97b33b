/*
 * Gson-mapped model holding two variants of the left button, one right button and a mutable state
 * string that is compared against the two constants. The left click listener rewrites state in
 * place on every tap.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class ToggleVoteSnippetData(
    @SerializedName("left_initial_button") @Expose val leftInitialButton: ButtonData?,
    @SerializedName("right_button") @Expose val rightButton: ButtonData?,
    @SerializedName("left_final_button") @Expose val leftFinalButton: ButtonData?,
    @SerializedName("state") @Expose var state: String?
) : Serializable {
    companion object {
        const val STATE_INITIAL = "initial"
        const val STATE_FINAL = "final"
    }
}
