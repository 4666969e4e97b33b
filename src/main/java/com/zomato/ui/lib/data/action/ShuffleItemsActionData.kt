/*
 * Names one item set by its "id"; unlike its sibling classes, the id is declared non-null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShuffleItemsActionData(@SerializedName("id") @Expose val id: String) : Serializable
