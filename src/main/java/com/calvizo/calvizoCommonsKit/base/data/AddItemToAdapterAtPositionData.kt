/*
 * Serializable pair of rows to insert into an adapter and the target position.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class AddItemToAdapterAtPositionData(
    val dataList: List<UniversalRvData>,
    val position: Int
) : Serializable
