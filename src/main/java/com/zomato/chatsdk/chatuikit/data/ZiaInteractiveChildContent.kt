/*
 * Holds the list of labels that make up one interactive child's content.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaInteractiveChildContent(
    val labels: List<ZiaLabelText>
) : Serializable
