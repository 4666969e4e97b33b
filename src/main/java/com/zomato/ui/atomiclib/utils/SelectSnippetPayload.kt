/*
 * Serializable payload carrying only a snippet's selected state.
 */
package com.zomato.ui.atomiclib.utils

import java.io.Serializable

data class SelectSnippetPayload(val isSelected: Boolean) : Serializable
