/*
 * Gson model for a share prompt with a title, subtitle, button and the plain text to share.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The four fields are private vars with no accessors declared here, so Gson fills them by
 * reflection. The class is not Serializable.
 */
class CrystalGoldSuperShareData {
    @SerializedName("title")
    @Expose
    private var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    private var subtitle: TextData? = null

    @SerializedName("button")
    @Expose
    private var button: ButtonData? = null

    @SerializedName("share_text")
    @Expose
    private var shareText: String? = null
}
