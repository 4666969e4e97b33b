/*
 * Holds one optional flag, defaulting to null, about hiding descriptions.
 */
package com.library.zomato.ordering.menucart.rv.data

import java.io.Serializable

data class StoryMenuItemConfig(val shouldHideDesc: Boolean? = null) : Serializable
