/*
 * One circle for PancakeView. Unlike in PancakeItem, its colour is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import com.zomato.ui.atomiclib.data.text.ZColorData

import java.io.Serializable

data class ZPancakeItem(
    val bgColor: ZColorData
) : Serializable {
    companion object
}
