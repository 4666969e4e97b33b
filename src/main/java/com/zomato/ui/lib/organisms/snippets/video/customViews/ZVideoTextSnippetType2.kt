/*
 * A LinearLayout that inflates a video snippet layout, binds the embedded player container through
 * AbstractVideoBaseBinding, and fills a title, description, optional restaurant card, optional
 * button and share button from a VideoTextSnippetDataType2. setData builds a fresh
 * VideoSelectiveControlsType1Data from the snippet's video, sizes the player to screen width
 * divided by aspect ratio, and hands that data to the video view model. It then registers
 * callbacks on the view model that forward start, resolution, seek, buffer and watch-time events
 * to the Interaction. Seek timing is kept in this view's fields and added into
 * selectiveControlsData, which the watch-ended callback later turns into a net watch time.
 */
package com.zomato.ui.lib.organisms.snippets.video.customViews

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.databinding.AbstractVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.ClickDispatchListener
import com.zomato.ui.lib.organisms.snippets.timeline.type1.DispatchingClickListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoSelectiveControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.PlaybackUriCache
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoRestaurantData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2

/**
 * setData needs videoViewModel to be a non-null VideoSelectiveControlsType1VM, because the binding
 * step casts it without a null check; interaction may stay null, and every report is then skipped.
 */
class ZVideoTextSnippetType2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null,
    var videoViewModel: VideoSelectiveControlsType1VM? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<VideoTextSnippetDataType2> {
    /**
     * Holds the last non-null data given to setData; the listeners read this property when they
     * fire, so they report the tracking lists of the most recent bind.
     */
    var videoSnippetData: VideoTextSnippetDataType2? = null
    /**
     * Replaced on every setData; the seek-end listener adds each seek's length to its
     * totalSeekTime.
     */
    var selectiveControlsData: VideoSelectiveControlsType1Data? = null
    private val button: ZButton
    private val description: ZTextView

    private val ratingView: RatingSnippetItem
    private val restaurantCard: LinearLayout
    private val resImage: ZRoundedImageView
    private val ratingTag: ZTag
    private val subtitleView: ZTextView
    private val restaurantTitle: ZTextView
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set by the seek start and end
     * listeners; their difference is one seek's length.
     */
    var seekStartTime: Long = 0
    var seekEndTime: Long = 0

    private val titleView: ZTextView

    /**
     * Bound only to the included player container, so its views are the player controls, not the
     * snippet's text views.
     */
    val binding: AbstractVideoBaseBinding

    init {
        // The layout is inflated into this view first, so every findViewById below resolves
        // against it.
        View.inflate(context, R.layout.layout_video_text_snippet_type_2, this)
        button = findViewById<ZButton>(R.id.button)
        description = findViewById<ZTextView>(R.id.description)

        val playerRootContainer = findViewById<ConstraintLayout>(R.id.layoutVideoIncludeId)
        binding = AbstractVideoBaseBinding.bind(playerRootContainer)

        ratingView = findViewById<RatingSnippetItem>(R.id.ratingViewHorizontal)
        restaurantCard = findViewById<LinearLayout>(R.id.resCard)
        resImage = findViewById<ZRoundedImageView>(R.id.resImage)
        ratingTag = findViewById<ZTag>(R.id.resRating)
        subtitleView = findViewById<ZTextView>(R.id.resSubtitle)
        restaurantTitle = findViewById<ZTextView>(R.id.resTitle)

        titleView = findViewById<ZTextView>(R.id.title)
    }

    /**
     * Shows the rating row only for a non-empty list and drops null entries, so [null, a] shows
     * just a, while [null] still shows the row with no items.
     */
    private fun setUpRatingView(ratingItems: List<RatingSnippetItemData?>?) {
        if (ratingItems != null && !ratingItems.isEmpty()) {
            ratingView.setVisibility(VISIBLE)
            ratingView.setRatingItems(null, ratingItems.filterNotNull())
        } else {
            ratingView.setVisibility(GONE)
        }
    }

    override fun setData(snippetData: VideoTextSnippetDataType2?) {
        // A null argument returns at once, leaving the previous data, views and listeners as they
        // were.
        if (snippetData == null) return
        videoSnippetData = snippetData
        // A new instance per bind keeps a previous snippet's settings and seek totals from
        // carrying over; without a video, setFrom is skipped and the defaults stay.
        val selectiveControlsData: VideoSelectiveControlsType1Data? = VideoSelectiveControlsType1Data()
        videoSnippetData?.video?.let { selectiveControlsData?.setFrom(it) }
        // Autoplay and the mute control are set to 1 only when the copied video config exists.
        selectiveControlsData!!.snippetVideoConfig?.autoplay = 1
        selectiveControlsData.snippetVideoConfig?.showMute = 1
        selectiveControlsData.isFullscreen = false
        selectiveControlsData.makeCornersRounded = false
        this.selectiveControlsData = selectiveControlsData
        // The player height comes from screen width over aspect ratio, e.g. a 1080 px width with
        // ratio 1.5 gives 720 px; it applies only when the params are LinearLayout.LayoutParams.
        binding.rootContainer.layoutParams?.let { rootContainerLayoutParams ->
            (rootContainerLayoutParams as? LinearLayout.LayoutParams)?.let { rootContainerLayoutParams ->
                val height =
                    (ViewUtils2.getScreenWidth(getContext()).toFloat()
                            / selectiveControlsData.aspectRatio)
                rootContainerLayoutParams.height = height.toInt()
                binding.rootContainer.layoutParams = rootContainerLayoutParams
            }
        }
        (videoViewModel as? VideoAllControlsType1VM)?.setItem(selectiveControlsData)
        // The player view model is bound after setItem, so it already holds this bind's controls
        // data.
        binding.setBaseVideoViewModel(videoViewModel as VideoSelectiveControlsType1VM)
        (videoViewModel as? VideoAllControlsType1VM)?.let{videoVm ->
            videoVm.remainingTimeListener = { remainingTime: String ->
                binding.videoSubtitle?.setText(remainingTime)
            }
        }


        val restaurantInfo: VideoRestaurantData? =
            videoSnippetData?.restaurant
        // With no restaurant, the whole card is hidden and none of its children are filled.
        if (restaurantInfo == null) {
            restaurantCard.setVisibility(GONE)
        } else {
            restaurantCard.setVisibility(VISIBLE)
            // Gives the card a scale animation driven by its pressed and other view states.
            restaurantCard.setStateListAnimator(
                AnimatorInflater.loadStateListAnimator(
                    restaurantCard.getContext(),
                    R.animator.scale_animator
                )
            )
            // Card clicks are dispatched through SnippetClickDispatcher with this view as the
            // source.
            restaurantCard.setOnClickListener(
                SnippetClickDispatcher(
                    this,
                    20
                )
            )
            // Image, rating tag, rating row, title and subtitle are all refreshed from the same
            // restaurant object.
            ViewUtils2.setImageData(resImage, ZImageData.Companion.create(restaurantInfo.image))
            ratingTag.setZTagData(ZTagData.Companion.create(restaurantInfo.rating))
            setUpRatingView(restaurantInfo.ratingSnippets)
            ViewUtils2.setTextData(
                restaurantTitle,
                ZTextData.Companion.create(
                    25,
                    restaurantInfo.title,
                    null,
                    null,
                    null,
                    null,
                    null,
                    android.R.attr.textColorPrimary
                )
            )
            ViewUtils2.setTextData(
                subtitleView,
                ZTextData.Companion.create(
                    13,
                    restaurantInfo.subtitle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    android.R.attr.textColorPrimary
                )
            )
        }

        // The title is styled by setTextData first; the setText below then replaces its text with
        // the formatted version, so that order decides which text shows.
        ViewUtils2.setTextData(
            titleView,
            ZTextData.Companion.create(
                35,
                videoSnippetData?.title,
                null,
                null,
                null,
                null,
                null,
                android.R.attr.textColorPrimary
            )
        )
        // A missing title becomes an empty string, so the view is cleared rather than keeping text
        // from an earlier bind.
        val titleText = (videoSnippetData?.title?.getText()) ?: ""
        titleView.setText(ViewUtils2.formatText(getContext(), titleText))

        ViewUtils2.setTextData(
            description,
            ZTextData.Companion.create(
                13,
                videoSnippetData?.description,
                null,
                null,
                null,
                null,
                null,
                android.R.attr.textColorSecondary
            )
        )
        // As with the title, a missing description clears the view, and the formatted text
        // replaces what setTextData set.
        val descriptionText = (videoSnippetData?.description?.getText()) ?: ""
        description.setText(ViewUtils2.formatText(getContext(), descriptionText))

        val buttonItemData = videoSnippetData?.button
        // The button is hidden when the snippet has none, and its click listener is attached only
        // when it is shown.
        if (buttonItemData == null) {
            button.setVisibility(GONE)
        } else {
            button.setVisibility(VISIBLE)
            button.setData(videoSnippetData?.button)
            button.setOnClickListener(
                DispatchingClickListener(
                    this,
                    1
                )
            )
        }

        run{
             // The elvis branch hides the share button when either the video or its shareData is
             // null.
             videoSnippetData?.video?.shareData?.let {
                binding.shareButton.setVisibility(VISIBLE)
                binding.shareButton.setOnClickListener(ClickDispatchListener(this, 17))
            }?: binding.shareButton.setVisibility(GONE)
        }

        // The flag is stored on the data object, so onTrackingStarted fires once per data instance
        // even if the same object is bound again.
        if (videoSnippetData != null && videoSnippetData?.isTracked == false) {
            videoSnippetData?.isTracked = true
            interaction?.onTrackingStarted(videoSnippetData?.trackingDataList)
        }

        (videoViewModel as? BaseVideoVM)?.let {videoVM ->
            videoVM.setOnPlayTracked { _: BaseVideoData ->
                interaction?.onVideoPlayTracked(videoSnippetData?.trackingDataList)
            }
        }

        (videoViewModel as? VideoAllControlsType1VM)?.let { allControlsVM ->
            allControlsVM.setOnVideoStarted { _: BaseVideoData, _: Long ->
                interaction?.onVideoStarted(
                    videoViewModel?.getSeekbarState(),
                    videoSnippetData?.trackingDataList,
                    videoSnippetData?.cleverTapTrackingDataList
                )
            }
        }

        (videoViewModel as? BaseVideoVM)?.let { videoViewModel ->
            videoViewModel.setOnResolutionChanged { _: BaseVideoData, time: Long, resolution: String ->
                interaction?.onResolutionChanged(
                    time,
                    resolution,
                    videoSnippetData?.trackingDataList
                )
            }
        }

        (videoViewModel as? VideoAllControlsType1VM)?.let{
            // Marks when a seek begins; the end listener uses this mark.
            videoSelectiveControlsVM ->
            videoSelectiveControlsVM.seekStartListener = { _: ZExoSeekbar.SeekbarState? ->
                seekStartTime = System.currentTimeMillis()
            }
        }

        (videoViewModel as? VideoAllControlsType1VM)?.let{
                videoSelectiveControlsVM ->
            videoSelectiveControlsVM.seekEndListener = { _: ZExoSeekbar.SeekbarState? ->
                seekEndTime = System.currentTimeMillis()
                val seekData = this@ZVideoTextSnippetType2.selectiveControlsData
                if (seekData != null) {
                    // Adds this seek's length to the running total, e.g. a start at 10000, an end
                    // at 10500 and an existing total of 200 give 700.
                    seekData.totalSeekTime = (
                        (seekData.totalSeekTime + seekEndTime - seekStartTime)
                    )
                }
            }
        }

        (videoViewModel as? BaseVideoVM)?.let { videoViewModel ->
            videoViewModel.startWatchListener = { data: BaseVideoData? ->
                // Fire when the watch of video has started
                if (data != null) {
                    // Records when watching starts; the watch-ended listener subtracts this from
                    // its end time.
                    data.startWatchTime = System.currentTimeMillis()
                }
            }
        }

        (videoViewModel as? BaseVideoVM)?.let { baseVideoVM ->
            baseVideoVM.watchEndedListener = { data: BaseVideoData? ->
                // Fire when the watch of video has ended
                if (data != null) {
                    // The end time is stamped before either report, so both use the same session.
                    data.endWatchTime = System.currentTimeMillis()
                    // Buffer time is reported before the watch-time report, and it is sent even
                    // when the watch-time branch is skipped.
                    interaction?.onTotalBufferTimeReported(
                        data.totalBufferTime,
                        videoSnippetData?.trackingDataList
                    )
                    // Copied to a local value so the mutable interaction property can be
                    // null-checked and used as one value.
                    val watchInteraction = interaction
                    if (watchInteraction != null) {
                        // Net watch time is elapsed time minus seek and buffer time, e.g. 60000
                        // elapsed, 2000 seeking and 3000 buffering give 55000.
                        val duration: Long = data.endWatchTime - data.startWatchTime
                        val totalWatchTime: Long =
                            duration - data.totalSeekTime - data.totalBufferTime
                        val url = data.url
                        // The duration stays 0 when the data has no URL or the cache has no entry
                        // for it.
                        var videoDuration = 0L
                        if (url != null) {
                            PlaybackUriCache.durationByUrl[url]?.let { videoDuration = it }
                        }
                        watchInteraction.onVideoWatchTimeEnded(
                            videoViewModel?.getSeekbarState(),
                            totalWatchTime,
                            videoDuration,
                            videoSnippetData?.trackingDataList
                        )
                    }
                    // The session is cleared only after both reports have read its times.
                    data.clearVideoSession()
                }
            }
        }
    }

    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Callbacks this snippet uses to report tracking and playback events; setData wires
     * onTrackingStarted, onVideoPlayTracked, onVideoStarted, onResolutionChanged,
     * onTotalBufferTimeReported and onVideoWatchTimeEnded to the view model.
     */
    interface Interaction : VideoEventListener, SnippetInteraction {
        fun onVideoStarted(
            seekbarState: ZExoSeekbar.SeekbarState?,
            trackingDataList: List<TrackingData?>?,
            cleverTapTrackingDataList: List<TrackingData?>?
        )

        fun onCleverTapTrackingUpdated(
            cleverTapTrackingDataList: List<TrackingData?>?,
            trackingDataList: List<TrackingData?>?
        )

        fun onResolutionChanged(
            playbackSeekTime: Long, resolutionText: String,
            trackingDataList: List<TrackingData?>?
        )

        fun onVideoSnippetUpdated(
            videoSnippetData: VideoTextSnippetDataType2?,
            seekbarState: ZExoSeekbar.SeekbarState?
        )

        fun onButtonClicked(actionItemData: ActionItemData?)

        /**
         * Called when a watch ends, with the session's total buffer time, just before
         * onVideoWatchTimeEnded.
         */
        fun onTotalBufferTimeReported(
            totalBufferTime: Long,
            trackingDataList: List<TrackingData?>?
        )

        /**
         * Reports the watch time with seek and buffer time taken out, along with the cached video duration
         */
        fun onVideoWatchTimeEnded(
            seekbarState: ZExoSeekbar.SeekbarState?,
            totalWatchTime: Long, videoDuration: Long,
            trackingDataList: List<TrackingData?>?
        )

        /**
         * Called at most once per snippet data instance, guarded by its isTracked flag.
         */
        fun onTrackingStarted(trackingDataList: List<TrackingData?>?)

        fun onTrackingDataUpdated(
            trackingDataList: List<TrackingData?>?,
            cleverTapTrackingDataList: List<TrackingData?>?
        )

        fun onVideoPlayTracked(trackingDataList: List<TrackingData?>?)
    }
}
