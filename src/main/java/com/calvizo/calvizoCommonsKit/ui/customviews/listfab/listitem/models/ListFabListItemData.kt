/*
 * Holds one list row's id, title, subtitle and a mutable highlight flag, usable as recycler data
 * through UniversalRvData.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.listfab.listitem.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ListFabListItemData(
    val id: String,
    val title: String,
    val subTitle: String,
    var isHighlighted: Boolean = false
) : UniversalRvData
