/*
 * Holds a share snippet as it arrives from the network, parsed by Gson. Each annotated property
 * reads the JSON key named in its @SerializedName. The fields carry a title, three kinds of
 * subtitle, a code, a copy label, a button and plain share text.
 * ZShareSnippetDataType1.fromNetworkData turns this object into the model the view binds.
 */
package com.zomato.ui.lib.organisms.snippets.share.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The keys "subtitle2", "subtitle3" and "subtitle4" become the view's three bottom subtitles, not
 * extra lines under the title. spacingConfiguration is the only property with no annotations. The
 * titleData prefix icon is cleared in place when this object is converted.
 */
class ShareSnippetDataType1(
        @SerializedName("title")
        @Expose
        override val titleData: TextData? = null,
        @SerializedName("subtitle")
        @Expose
        override val subtitleData: TextData? = null,
        @SerializedName("code")
        @Expose
        val code: TextData? = null,
        @SerializedName("copy_label")
        @Expose
        val copy: TextData? = null,
        @SerializedName("button")
        @Expose
        val buttonData: ButtonData? = null,
        @SerializedName("share_text")
        @Expose
        val shareText: String? = null,
        @SerializedName("subtitle2")
        @Expose
        override val subtitle2Data: TextData? = null,
        @SerializedName("subtitle3")
        @Expose
        val subtitle3Data: TextData? = null,
        @SerializedName("subtitle4")
        @Expose
        val subtitle4Data: TextData? = null,
        override val spacingConfiguration: SpacingConfiguration? = null) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder,TitleSubtitleProvider
