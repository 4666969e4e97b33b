/*
 * Wraps one optional flag, read from "should_show", that says whether to show an alias.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShowHideAliasData(@SerializedName("should_show") @Expose val shouldShow: Boolean? = null) : Serializable
