/*
 * Response of link resolution, holding a status string and the actions to run on success.
 */
package com.library.zomato.ordering.sharing.resolve

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class LinkResolveResponse(
    @SerializedName("status") @Expose val status:String? = null,
    @SerializedName("success_action_list") @Expose val actionList:List<ActionItemData>? = null
):Serializable{
    /**
     * True only when status is "success" in any letter case; a null status gives false.
     */
    fun isSuccess():Boolean{
        return "success".equals(status,ignoreCase = true)
    }
}
