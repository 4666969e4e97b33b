/*
 * Clipboard action whose text is a var, so it can be replaced after parsing.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class CopyToClipboardData(@SerializedName("text") @Expose var text: String? = null)
  : ActionData
