/*
 * Icon data plus three optional flags about scrolling and hiding, mapped by Gson from snake_case
 * keys.
 */
package com.zomato.ui.android.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

/**
 * Each flag defaults to null, which stays distinct from an explicit false.
 */
class NavigationIconData @JvmOverloads constructor(
    @Expose
    @SerializedName("should_show_on_scroll")
    val shouldShowIconOnScroll: Boolean? = null,

    @Expose
    @SerializedName("should_change_color_on_scroll")
    val shouldChangeColorOnScroll: Boolean? = null,

    @Expose
    @SerializedName("should_hide")
    val shouldHideBackButton: Boolean? = null
) : IconData()
