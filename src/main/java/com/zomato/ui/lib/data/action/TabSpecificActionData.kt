/*
 * Ties a click action to a list of tab ids; the list is mutable, so holders can add or remove ids
 * after parsing.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

class TabSpecificActionData(@SerializedName("tab_ids") @Expose val tabIds: MutableList<String>? = null,
                            @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null) : Serializable
