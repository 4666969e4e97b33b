/*
 * Pairs the rows to insert with the adapter position where the insertion starts.
 */
package com.zomato.crystal.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

data class AddItemToAdapterAtPositionData(val dataList: List<UniversalRvData>,
                                          val position: Int): Serializable
