package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A button with its action and a line of text under it.
 */
data class ActionableButtonWithSubtitle(
    val actionButton: ActionableButton?,
    val subtitle: TextData? = null,
) : Serializable
