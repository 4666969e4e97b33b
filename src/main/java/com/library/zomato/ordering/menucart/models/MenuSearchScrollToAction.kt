/*
 * Action payload with an optional menu and an optional menu category, both null by default; it can
 * be passed as ActionData and is Java-serializable.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.data.action.ActionData

import java.io.Serializable

data class MenuSearchScrollToAction(val zMenu: ZMenu? = null, val menuCategory: ZMenuCategory? = null) : ActionData, Serializable
