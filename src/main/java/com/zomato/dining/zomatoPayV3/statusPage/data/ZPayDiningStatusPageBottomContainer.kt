package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.io.Serializable

/**
 * Bottom of the pay status page: an optional snackbar (the same "snackbar" snippet as the
 * dining res page's bottom container) and a button.
 */
data class ZPayDiningStatusPageBottomContainer(
    @Expose @SerializedName(value = "snackbar") val snackbar: SnackbarSnippetDataType3? = null,
    @Expose @SerializedName(value = "button") val button: ButtonData? = null
) : Serializable
