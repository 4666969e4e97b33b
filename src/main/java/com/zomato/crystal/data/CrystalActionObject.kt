/*
 * Bundles an action item, the list row it came from and an optional callback for that action;
 * every part may be null.
 */
package com.zomato.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

class CrystalActionObject(
    val actionItemData: ActionItemData? = null,
    val originData: UniversalRvData? = null,
    val apiCallActionListener: ActionCallback? = null
) : Serializable
