/*
 * Holds the display model for a text snippet with a title, two subtitles, an expandable
 * description and an optional bottom container, and builds it from the network
 * TextSnippetType6Data. fromNetwork wraps each network text in ZTextData with its own numeric
 * first argument and, for every text but the top title, a fixed grey color. It then copies border
 * and background color onto the result. The view reads isExpanded to choose between the cut and
 * the full description.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTextSnippetType6Data(
    val titleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val expandableDescription: ZTextData? = null,
    val bottomContainer: ZTextSnippetType6BottomContainer? = null,
    var isExpanded: Boolean = false,
    override var bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder  {
    companion object {
        fun fromNetwork(networkData: TextSnippetType6Data): ZTextSnippetType6Data {
            return ZTextSnippetType6Data(
                titleData = ZTextData.Companion.create(
                    26, networkData.titleData
                ),
                subtitle1Data = ZTextData.Companion.create(
                    12, networkData.subtitle1Data,
                    colorResId = R.color.sushi_grey_600
                ),
                subtitle2Data = ZTextData.Companion.create(
                    12, networkData.subtitle2Data,
                    colorResId = R.color.sushi_grey_600
                ),
                expandableDescription = ZTextData.Companion.create(
                    24, networkData.expandableDescription,
                    colorResId = R.color.sushi_grey_900
                ),
                bottomContainer = networkData.bottomContainer?.run {
                    ZTextSnippetType6BottomContainer(
                        titleData = ZTextData.Companion.create(
                            12,
                            titleData, colorResId = R.color.sushi_grey_600
                        ),
                        subtitle1Data = ZTextData.Companion.create(
                            22, subtitle1Data,
                            colorResId = R.color.sushi_grey_900
                        ),
                        rightButtonData = rightButtonData,
                        bgColor = bgColor
                    )
                }
            ).apply {
                // Set after construction because border is not a parameter of this class's
                // constructor; bgColor is likewise assigned here rather than passed to the
                // constructor.
                border = networkData.border
                bgColor = networkData.bgColor
            }
        }
    }
}
