/*
 * Groups a nullable list of message entries with a template title and a message identifier.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import java.io.Serializable
import java.util.ArrayList

/**
 * Every field is mutable and nullable; Java serialization works because ArrayList and each entry
 * are Serializable.
 */
data class MenuCustomisationMessageInfoGroup(
    var messageInfoList: ArrayList<MenuCustomisationMessageInfo>?,
    var titleForTemplate:String?,
    var messageIdentifier:String?
) : Serializable
