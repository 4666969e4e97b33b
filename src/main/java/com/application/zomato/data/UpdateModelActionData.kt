/*
 * An action payload that names a model by id and lists the sub-keys to update and to remove. Each
 * of the three fields may be null when its key is absent.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class UpdateModelActionData(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("update_sub_keys")
    @Expose
    val updateSubKeys: List<String>? = null,
    @SerializedName("remove_sub_keys")
    @Expose
    val removeSubKeys: List<String>? = null
) : ActionData
