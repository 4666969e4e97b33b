/*
 * Holds the optional header block of a type-15 restaurant card, read by Gson from the title,
 * subtitle1, subtitle2, bg_gradient and separator keys.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * Every field defaults to null, so absent keys stay null. The three text fields fill
 * TitleSubtitleProvider through their overrides.
 */
data class TopContainerData(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
    @SerializedName("separator") @Expose val separator: SnippetConfigSeparator? = null,
) : Serializable, TitleSubtitleProvider
