/*
 * Configures a circular timer view with header and optional time text, total and remaining time,
 * and optional colours for track, indicator and background, plus separate end colours.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class CircularTimerViewData(
    val middleHeaderText: TextData?,
    val middleTimeText: TextData? = null,
    val totalTime: Int,
    val remainingTime: Int,
    val trackColor: ColorData? = null,
    val indicatorColor: ColorData? = null,
    val bgColor: ColorData? = null,
    val endTrackColor: ColorData? = null,
    val endBgColor: ColorData? = null
) : Serializable
