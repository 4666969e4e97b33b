/*
 * Pairs a list of interactive children with a mutable visibility flag.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaInteractiveChildOptions(
    var visibility: Boolean,
    val childs: List<ZiaInteractiveChildData>
) : Serializable
