/*
 * Gson-mapped styling for a title block inside the bottom container: its text, background color,
 * and separate top and bottom corner radii, each nullable and left null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class InfoRailType8TitleContainer(
        @Expose
        @SerializedName("title")
        val titleData: TextData? = null,
        @Expose
        @SerializedName("bg_color")
        val bgColorData: ColorData? = null,
        @Expose
        @SerializedName("top_radius")
        val topRadius: Float? = null,
        @Expose
        @SerializedName("bottom_radius")
        val bottomRadius: Float? = null):Serializable
