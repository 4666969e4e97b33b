package com.zomato.ui.lib.utils.rv.data

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * A title row in a list: title and subtitle, an optional image beside the title and a button on
 * the right. Curators build it in code, so it carries no Gson keys.
 *
 * The trailing parameters are other names the curators use for the same values (title for
 * titleData, rightBtn for rightButtonData, and so on); a value given under either name is used.
 */
class TitleRvData(
    titleData: TextData? = null,
    subtitleData: TextData? = null,
    bgColor: ColorData? = null,
    rightButtonData: ButtonData? = null,
    titleImageData: ImageData? = null,
    val isFooterTitle: Boolean = false,
    val disableSnippetTracking: Boolean = false,
    layoutConfigData: LayoutConfigData? = null,
    letterSpacing: Float? = null,
    /** Set when the list below the title shows or hides a count. */
    val showCountLD: MutableLiveData<Boolean>? = null,
    /** Tells whether the list below the title is visible. */
    val visibleLD: MutableLiveData<Boolean>? = null,
    val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    /** The title styled for display; curators may restyle it later. */
    var textData: ZTextData? = null,
    val importantTagButtonData: ButtonData? = null,
    val topPadding: Float? = null,
    title: TextData? = null,
    subtitle: TextData? = null,
    bgColorData: ColorData? = null,
    backgroundData: ColorData? = null,
    rightBtn: ButtonData? = null,
    rightImageData: ImageData? = null,
    layoutConfig: LayoutConfigData? = null,
    fontData: Float? = null
) : UniversalRvData, BackgroundColorHolder, RadiusProvider, HighlightDataProvider {

    @get:JvmName("titleDataValue")
    @SerializedName("title") @Expose
    val titleData: TextData? = titleData ?: title

    @SerializedName("subtitle") @Expose
    val subtitleData: TextData? = subtitleData ?: subtitle

    override var bgColor: ColorData? = bgColor ?: bgColorData ?: backgroundData

    /** The button at the right end of the title. */
    val buttonData: ButtonData? = rightButtonData ?: rightBtn

    val titleImage: ImageData? = titleImageData ?: rightImageData

    var layoutConfigData: LayoutConfigData? = layoutConfigData ?: layoutConfig

    override var topRadius: Float? = null

    override var bottomRadius: Float? = null

    override var highlightData: SnippetHighlightData? = null

    val letterSpacing: Float? = letterSpacing ?: fontData

    /** Ties the title to the snippets of its rail. */
    var id: String? = null

    fun getTitleData(): TextData? = titleData
}
