/*
 * Holds an optional title and icon; titleData overrides the HasTitleData property, so code typed
 * against that interface can read this title without knowing the class.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class SwipeUpContainerData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null
) : Serializable, HasTitleData
