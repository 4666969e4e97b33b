/*
 * Java-serializable pair of a snippet update action and a nullable old snippet id.
 */
package com.zomato.android.zcommons.data

import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import java.io.Serializable

data class NotifyWhenResOpenData(val action: UpdateSnippetActionData, val oldSnippetId: String?): Serializable
