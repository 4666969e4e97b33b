package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A button of a banner and the action a tap on it performs.
 */
data class ActionableButton(
    val buttonData: ButtonData?,
    val action: Any?,
) : Serializable
