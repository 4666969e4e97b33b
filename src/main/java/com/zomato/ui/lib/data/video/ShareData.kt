/*
 * Carries Gson-mapped share settings and builds the text to share from a message and a link.
 */
package com.zomato.ui.lib.data.video

import android.support.v4.media.d
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareData : Serializable {
    @SerializedName("should_show")
    @Expose
    val shouldShow: Int? = null

    @SerializedName("text")
    @Expose
    val text: String? = null

    @SerializedName("link")
    @Expose
    val link: String? = null

    /**
     * Returns null unless both text and link are non-null and non-empty; only then are text, a
     * space and link passed to d.j.
     */
    fun getSharableText(): String? {
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(text)) {
            return d.j(text, " ", link)
        }
        return null
    }
}
