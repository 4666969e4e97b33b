/*
 * Gson model for the response's bottom container, holding a title that is exposed through
 * HasTitleData and a button. Both fields are optional and default to null when absent.
 */
package com.application.zomato.zpl

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class ZPLBottomContainer(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null
) : Serializable, HasTitleData
