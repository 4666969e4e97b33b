/*
 * Describes a file upload progress view: icon, title, optional subtitle, progress against a
 * maximum, an intermediate flag that defaults to false, and track and indicator colours.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class FileUploadProgressViewData(
    val icon: IconData,
    val title: TextData,
    val subtitle: TextData? = null,
    val progress: Int,
    val maxProgress: Int,
    val intermediate: Boolean = false,
    val trackColorData: ColorData,
    val indicatorColorData: ColorData
) : Serializable
