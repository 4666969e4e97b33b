/*
 * Gson-mapped message strip shown under a snippet, holding a title, background color and border,
 * each optional and null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * As a Java Serializable, writing it succeeds only if the TextData, ColorData and Border it holds
 * are serializable at runtime.
 */
data class BottomMessageContainer(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("border") @Expose val border: Border? = null
) : Serializable
