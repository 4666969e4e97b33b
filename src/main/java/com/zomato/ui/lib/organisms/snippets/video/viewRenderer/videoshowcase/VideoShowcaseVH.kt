/*
 * Binds a video showcase snippet into a rounded card with a logo, a side image, title, subtitle,
 * rating, top tag and vertical subtitles, and passes the video media to a view model that drives
 * playback. Player behaviour is delegated to the supplied ToroPlayerImplementation, and the holder
 * forwards window attach and detach to it and to the view model. Because onAttachToWindow reads
 * the stored snippetData, media is re-sent on reattach only if setData has already run. Clicks go
 * to a weakly held listener, which receives the click action and a watch duration measured from
 * the view model's start time.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.round

/**
 * The listener is held through a WeakReference, so click and tracking callbacks are silently
 * skipped once it has been garbage collected.
 */
class VideoShowcaseVH(
    private val view: View,
    private val videoSnippetBinding: VideoControlsBaseBinding,
    val videoVM: VideoShowcaseVM,
    private val toroPlayerImplementation: ToroPlayerImplementation,
    var listenerRef: WeakReference<VideoShowcaseVR.VideoPlaybackInteraction>? = null
) : BaseBindingViewHolder<ZVideoShowcaseSnippetData, ItemViewModel>(view, videoSnippetBinding, null),
    ToroPlayerImplementation by toroPlayerImplementation, ContainerTarget {

    /**
     * Kept after binding so attach and click handling can reach the same media, click action and
     * tracking data.
     */
    var snippetData: ZVideoShowcaseSnippetData? = null

    private val container: CardView = view.findViewById(R.id.container)
    private val leftImage: ZRoundedImageView = view.findViewById(R.id.left_image)
    private val ratingSnippet: RatingSnippetItem = view.findViewById(R.id.ratingSnippet)
    private val subtitle1: ZTextView = view.findViewById(R.id.subtitle1)
    private val title: ZTextView = view.findViewById(R.id.title)
    private val topTag: ZTag = view.findViewById(R.id.topTag)
    private val verticalSubtitleView: VerticalSubtitleView = view.findViewById(R.id.verticalSubtitleView)
    private val verticalSubtitles: LinearLayout = view.findViewById(R.id.verticalSubtitles)

    /**
     * Card styling runs once per holder rather than per bind: a white rounded background with a
     * grey border whose width is rounded to whole pixels.
     */
    init {
        with(container) {
            context?.let { ctx ->
                ViewUtils2.setRoundedBackground(
                    this,
                    ContextCompat.getColor(ctx, R.color.sushi_white),
                    ViewUtils2.getDimen(R.dimen.res_card_corner_radius, ctx).toFloat(),
                    ContextCompat.getColor(ctx, R.color.sushi_grey_300),
                    round(ctx.resources.getDimension(R.dimen.dimen_point_five)).toInt()
                )
            }
            elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()

            ViewUtils2.setShadowColors(
                this,
                ContextCompat.getColor(container.context, R.color.color_transparent),
                ContextCompat.getColor(container.context, R.color.sushi_grey_600)
            )
        }
    }

    /**
     * Re-sends the media on every attach so the view model holds the item again after a detach.
     */
    override fun onAttachToWindow() {
        toroPlayerImplementation.onAttachToWindow()
        snippetData?.media?.let { videoVM.setItem(it) }
    }

    override fun onDetachFromWindow() {
        videoVM.onViewDetached()
    }

    override fun setData(data: ZVideoShowcaseSnippetData?) {
        snippetData = data as ZVideoShowcaseSnippetData?

        ViewUtils2.setTextData(title, snippetData?.title)
        ViewUtils2.setTextData(subtitle1, snippetData?.subtitle1)

        with (leftImage.layoutParams) {
            height = view.context.resources.getDimensionPixelSize(R.dimen.video_showcase_left_image_height)
            // Width follows the image's aspect ratio, falling back to 2.66 when it is missing;
            // with a 30 px height the width is 79, since 79.8 is truncated by toInt.
            width = ((snippetData?.leftImage?.aspectRatio ?: 2.66f) * height).toInt()
            ViewUtils2.setImageData(leftImage, snippetData?.leftImage, null)
        }

        // The logo is hidden when no image is given.
        snippetData?.image?.let {
            ViewUtils2.setImageData(videoSnippetBinding.logoImage, snippetData?.image, null)
        } ?: run {
            videoSnippetBinding.logoImage.visibility = View.GONE
        }

        snippetData?.media?.let {
            videoVM.setItem(it)
        }

        // The adapter position, as text, is used as the video title.
        videoVM.videoTitle = this.adapterPosition.toString()
        videoVM.videoId = snippetData?.id
        // Playability is checked through isAutoPlayable, which currently always returns true.
        videoVM.checkPlayable = this::isAutoPlayable
        videoVM.touchListener = ShortTapListener(Ref.ObjectRef(), this)

        container.setOnClickListener(SnippetClickDispatcher(this, 17))

        // The rating row is shown only for a non-null, non-empty list; it is hidden otherwise.
        snippetData?.ratingSnippetItemData?.let {
            if (it.isNotEmpty()) {
                ratingSnippet.visibility = View.VISIBLE
                ratingSnippet.setRatingData(null, it)
            } else {
                ratingSnippet.visibility = View.GONE
            }
        } ?: kotlin.run {
            ratingSnippet.visibility = View.GONE
        }

        topTag.setZTagDataWithVisibility(ZTagData.fromTagData(snippetData?.topTag, R.color.sushi_black))
        // Alpha is the complement of the tag's transparency: a transparency of 0.2 gives alpha
        // 0.8, and a missing value gives 0.5.
        topTag.alpha = (1 - (snippetData?.topTag?.transparency?.toFloat() ?: 0.5f))

        val horizontalPadding = view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        // Only horizontal padding is applied; top and bottom are set to zero.
        topTag.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        // Subtitles are rendered only for a non-empty list; when the list is null or empty, both
        // the subtitle view and its container are hidden.
        snippetData?.verticalSubtitles?.let {
            if (it.isNotEmpty()) {
                verticalSubtitles.visibility = View.VISIBLE
                UiViewUtils.renderVerticalSubtitles(
                    context = view.context,
                    subtitlesData = it,
                    subtitlesContainer = verticalSubtitles,
                    textSizeType = 33,
                    textColorId = R.color.sushi_grey_800,
                    subtitleBottomMarginDimen = R.dimen.sushi_spacing_micro,
                    verticalSubtitleView = verticalSubtitleView
                )
            } else {
                verticalSubtitleView.visibility = View.GONE
                verticalSubtitles.visibility = View.GONE
            }
        } ?: kotlin.run {
            verticalSubtitleView.visibility = View.GONE
            verticalSubtitles.visibility = View.GONE
        }
    }

    fun isAutoPlayable(): Boolean {
        return true
    }

    fun onPlayerCleared() {

    }

    /**
     * The listener always receives the click action first. Tracking is sent only when the view
     * model's viewModel is non-null, with the elapsed milliseconds since startWatchTime; a start
     * of 1000 and a current time of 4500 give 3500.
     */
    fun onVideoClicked() {
        listenerRef?.get()?.onVideoShowcaseButtonClicked(snippetData?.clickAction, snippetData)
        videoVM.viewModel?.let {
            val currentTimeStamp = System.currentTimeMillis() - it.startWatchTime
            listenerRef?.get()?.trackVideoShowcaseClicked(snippetData?.trackingDataList, currentTimeStamp)
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }

}
