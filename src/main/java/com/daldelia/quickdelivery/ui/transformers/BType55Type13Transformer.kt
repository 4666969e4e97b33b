/*
 * Builds the rows for a BType55Data widget, choosing between a video layout and an image layout.
 * When videoData is present the result is one ZCarouselGalleryRvData holding the video; otherwise,
 * including when the payload itself is null, it is one ImageTextSnippetDataType13 driven by the
 * image URL, the widget's layoutConfig aspect ratio and its action fields. Either way exactly one
 * row is returned.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType55Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

class BType55Type13Transformer: WidgetTransformer {
    override fun transform(data: WidgetModel<*>): List<UniversalRvData> {
        val bType55Data = data.data as BType55Data?
        return bType55Data?.videoData?.let { videoData ->
            val mediaList = arrayListOf<UniversalRvData>()
            // Only this one media item is added, so the gallery below always has a single page.
            mediaList.add(
                MediaSnippetType1Data(
                    mediaContent = Media(
                        type = "video",
                        data = NetworkVideoData().apply {
                            url = videoData.url
                            aspectRatio = videoData.aspectRatio
                            // shouldCache falls back to true when no video config or no
                            // shouldCache value arrives, whereas autoplay and expandable then stay
                            // null.
                            this.snippetVideoConfig = VideoConfig(
                                shouldCache = videoData.snippetVideoConfig?.shouldCache ?: true
                            ).apply {
                                autoplay = videoData.snippetVideoConfig?.autoplay
                                expandable = videoData.snippetVideoConfig?.expandable
                            }
                            thumbnail = videoData.thumbnail
                            id = videoData.id
                        }
                    )
                )
            )
            // Each media entry becomes a media_video_1 gallery item; the carousel snaps to pages,
            // uses femto spacing and side margins, has no border and opens on page 0.
            listOf(
                ZCarouselGalleryRvData(
                    data = mediaList.map { media ->
                        ZCarouselGalleryRvDataItem(
                            type = "media_video_1",
                            data = media,
                        )
                    },
                    false,
                    shouldSnapToPages = true,
                    spacing = R.dimen.sushi_spacing_femto,
                    marginPageSideDimenRes = R.dimen.sushi_spacing_femto,
                    currentSelectedPage = 0,
                    shouldAddBorder = false
                )
            )
        } ?: listOf(
            ImageTextSnippetDataType13(
                imageData = ImageData(
                    url = (data.data as BType55Data?)?.image ?: "",
                    aspectRatio = data.layoutConfig?.aspectRatio?.toFloat()
                ),
                clickAction = data.action?.defaultUri?.takeIf { it != "None" }?.let {
                    // No click action is set when defaultUri is null or equals the literal text
                    // None; otherwise tapping opens that URI as a deeplink.
                    ActionItemData(
                        actionData = CalvizoDeeplinkActionData(
                            deeplink = it
                        )
                    )
                },
                secondaryClickActions = data.actions?.map {
                    // Each extra action keeps its own data and type; a null actions list leaves
                    // secondaryClickActions null and an empty one stays empty.
                    ActionItemData(
                        actionData = it.data,
                        actionType = it.type
                    )
                }
            ).apply {
                shouldRemoveStateListAnimator = true
            }
        )
    }
}
