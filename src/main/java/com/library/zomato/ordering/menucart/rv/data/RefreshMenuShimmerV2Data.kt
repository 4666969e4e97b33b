/*
 * Second field-less marker item, told apart from RefreshMenuShimmerData only by its class.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RefreshMenuShimmerV2Data : UniversalRvData
