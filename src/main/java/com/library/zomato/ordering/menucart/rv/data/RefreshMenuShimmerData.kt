/*
 * Field-less recycler-view item; its type alone distinguishes it from other rows.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RefreshMenuShimmerData : UniversalRvData
