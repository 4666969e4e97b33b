/*
 * Container view data holding a single title, read from JSON "title" and exposed through
 * HasTitleData.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

data class TitleBackgroundModel(
    @SerializedName("title")
    @Expose
    override val titleData: TextData?
): ContainerViewData(), HasTitleData
