/*
 * Holds an optional message count with an optional colour and background colour.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

class MessageCountData(
    val count: Int?,
    val color: ColorData?,
    val bgColor: ColorData?
) : Serializable
