/*
 * Gson-mapped data for the lower part of a type 8 info rail state: an action button, a progress
 * bar, a titled container, and left and right subtitles.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

/**
 * The click listener reads buttonData from here and checks its isActionDisabled flag before it
 * reports a click.
 */
class InfoRailType8BottomContainer(
        @Expose
        @SerializedName("button")
        val buttonData: ButtonData? = null,
        @Expose
        @SerializedName("progress_bar")
        val progressBar: ProgressBarData? = null,
        @Expose
        @SerializedName("title_container")
        val infoRailType8TitleContainer: InfoRailType8TitleContainer? = null,
        @Expose
        @SerializedName("left_subtitle")
        val leftTextData: TextData? = null,
        @Expose
        @SerializedName("right_subtitle")
        val rightTextData: TextData? = null) : Serializable
