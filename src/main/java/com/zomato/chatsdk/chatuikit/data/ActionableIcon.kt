package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * An icon of the chat header and the action a tap on it performs.
 */
class ActionableIcon(
    icon: IconData?,
    clickAction: Any?,
) : Serializable {
    val iconData: IconData? = icon
    val action: Any? = clickAction
}
