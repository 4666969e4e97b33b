/*
 * Interactive kind whose type string defaults to the textBox constant.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaTextBoxInteractiveType(
    override val type: String = ZiaInteractiveType.textBox
): ZiaInteractiveType(type), Serializable
