/*
 * Wraps an optional list of recycler items as one payload object.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuSearchExplorerPayload(val list: List<UniversalRvData>? = null)
