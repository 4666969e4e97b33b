/*
 * Shows one chat attachment in a 200 dp rounded card: either an image or video thumbnail, or a
 * document row with name, icon and download controls. setData restyles the card and hides every
 * descendant, then showMedia or setupDocView shows only the parts that the media type needs.
 * Thumbnail and document-title taps open the media through the ChatGenericMediaInteraction, and
 * the card, download button and download label call startDownload. The bound ChatGenericMediaData
 * is shared state: startDownload and setupDocView write its isDownloading flag, and every listener
 * reads path, index and key from it at tap time.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ChatGenericMediaView : FrameLayout, DataHolder<ChatGenericMediaData> {

    /**
     * Holds the last value passed to setData, including null. Listeners read it at tap time, so
     * they act on the current binding.
     */
    var mediaData: ChatGenericMediaData? = null
    /**
     * Only the five-argument constructor sets this. The shorter constructors leave it null, which
     * makes taps and downloads no-ops.
     */
    val interaction: ChatGenericMediaInteraction?
    var imageView: ZRoundedImageView? = null
    private var playButton: ZCircleIconView? = null
    private var docTitle: ZTruncatedTextView? = null
    private var downloadButton: ZIconFontTextView? = null
    private var progressBar: ProgressBar? = null
    private var downloadOverlay: View? = null
    private var downloadText: ZTextView? = null
    private var docImage: ZRoundedImageView? = null

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, DEFAULT_VALUE)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        ctx, attrs, defStyleAttr, DEFAULT_VALUE
    )

    @JvmOverloads
    constructor(ctx: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                defStyleRes: Int,
                chatGenericMediaInteraction: ChatGenericMediaInteraction? = null) : super(ctx, attrs, defStyleAttr, defStyleRes) {
       interaction = chatGenericMediaInteraction

        // The findViewById calls below depend on the ids in this layout. A missing id leaves its
        // field null, and the ?. calls then skip it.
        inflate(ctx, R.layout.chat_generic_attachment_view_layout, this)

        imageView = findViewById(R.id.image_view)
        playButton = findViewById(R.id.play_button)
        docTitle = findViewById(R.id.doc_title)
        downloadButton = findViewById(R.id.download_button)
        progressBar = findViewById(R.id.progress_bar)
        downloadOverlay = findViewById(R.id.download_overlay)
        downloadText = findViewById(R.id.download_text)
        docImage = findViewById(R.id.doc_image)

        // Fixes the card height at 200 dp, for example 600 px on a 3x density screen, at full
        // parent width.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewUtils2.dpToPx(200))

        downloadText?.let {
            ViewUtils2.applyTextData(
                it, ZTextData.create(
                    type = 13, text = ChatUiKitInitHelper.getString(R.string.chat_download), color = R.color.sushi_white
                )
            )
        }
        progressBar?.indeterminateTintList =
            ColorStateList.valueOf(ChatUiKitInitHelper.getColor(R.color.sushi_white))

        downloadButton?.setOnClickListener {
            startDownload()
        }

        downloadText?.setOnClickListener {
            startDownload()
        }

        // A document opens from its title only when both path and index are present. The image id
        // passed on is empty.
        docTitle?.setOnClickListener {
            val mediaType = mediaData?.mediaType
            val path = mediaData?.path
            val index = mediaData?.index
            if (path != null && index != null) {
                when (mediaType) {
                    MediaType.PDF -> {
                        interaction?.onMediaTapped(MediaType.PDF, path, "", imageView, index)
                    }
                    MediaType.DOCUMENT -> {
                        interaction?.onMediaTapped(MediaType.DOCUMENT, path, "", imageView, index)
                    }
                    else -> {}
                }
            }
        }

        // startDownload returns without doing anything unless interaction, index, path and key are
        // all present.
        setOnClickListener {
            startDownload()
        }

        imageView?.setOnClickListener {
            val mediaType = mediaData?.mediaType
            val path = mediaData?.path
            val index = mediaData?.index

            // Unlike the title tap, the index may be null here. The image view is handed over as
            // the shared view, and its transition name is the path set in showMedia.
            if (path != null) {
                when (mediaType) {
                    MediaType.IMAGE -> {
                        interaction?.onMediaTapped(MediaType.IMAGE, path, "", imageView, index)
                    }
                    MediaType.VIDEO -> {
                        interaction?.onMediaTapped(MediaType.VIDEO, path, "", imageView, index)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The spinner and the download controls are mutually exclusive: true shows only the spinner,
     * and false shows only the button and the label.
     */
    private fun setDownloading(isDownloading: Boolean) {
        progressBar?.visibility = if (isDownloading) VISIBLE else GONE
        downloadButton?.visibility = if (isDownloading) GONE else VISIBLE
        downloadText?.visibility = if (isDownloading) GONE else VISIBLE
    }

    private fun setupDocView(data: ChatGenericMediaData) {
        if(data.path.isEmpty()){
            visibility = GONE
        }else{
            // setData hid these through hideAllChildren, so they are shown again here.
            downloadOverlay?.visibility = VISIBLE
            findViewById<LinearLayout>(R.id.doc_details_container)?.visibility = VISIBLE
            docTitle?.let {
                ZTruncatedTextView.applyTruncation(
                    it,
                    truncatedTextViewData = ZTextData.create(
                        type = 13, text = data.fileName, color = R.color.sushi_grey_700, maxLines = 2
                    ),
                    maxLinesIfNull = 2,
                    expandableTextDelimiter = "...",
                    expandableTailText = data.fileName?.split(".")?.first() ?: "",
                    hMargin = 10,
                    color = R.color.sushi_grey_700
                )
            }
            docImage?.let { imageView -> ViewUtils2.loadImage(imageView, data.icon, null) }

            if (data.isDownloading) {
                setDownloading(true)
            } else {
                val bubbleId = mediaData?.index
                val imagePath = mediaData?.path
                if (bubbleId != null && imagePath != null){
                    // mediaData is the same object as data here. A non-null first component hides
                    // the download controls; otherwise the second component becomes the
                    // downloading flag. A null result leaves the controls as hideAllChildren set
                    // them.
                    val result = interaction?.resolveWithFlag(data, bubbleId)
                    if (result != null) {
                        if (result.first != null) {
                            hideDownloadViews()
                        } else {
                            mediaData?.isDownloading = result.second
                            setDownloading(result.second)
                        }
                    }
                }
            }
        }
    }

    fun startDownload() {
        // Blocks a second request while one is running. The flag is set on the shared data object,
        // so a rebind with that object shows the spinner through setupDocView.
        if (mediaData?.isDownloading == true) return
        val bubbleId = mediaData?.index
        val imagePath = mediaData?.path
        val imageId = mediaData?.key

        interaction?.let { mediaInteraction ->
            if (bubbleId != null && imagePath != null && imageId != null) {
                // An already available file only hides the download controls; otherwise the download starts.
                mediaInteraction.formatText(imageId)?.let {
                    hideDownloadViews()
                    mediaInteraction.cancelDownload(imageId)
                } ?: run {
                    mediaInteraction.onDownloadRequested(
                        bubbleId,
                        imagePath,
                        imageId
                    )
                    mediaData?.isDownloading = true
                    setDownloading(true)
                }
            }
        }
    }

    /**
     * Recursively sets every descendant to GONE but leaves the passed group itself as it was.
     */
    private fun hideAllChildren(viewGroup: ViewGroup?) {
        viewGroup?.children?.forEach {
            it.visibility = GONE
            hideAllChildren(it as? ViewGroup)
        }
    }

    /**
     * Hides the overlay and the download controls without touching the thumbnail or the document
     * details.
     */
    fun hideDownloadViews(){
        downloadButton?.visibility = GONE
        progressBar?.visibility = GONE
        downloadOverlay?.visibility = GONE
        downloadText?.visibility = GONE
    }

    fun showMedia(data: ChatGenericMediaData, mediaType: MediaType) {
        val imagePath = data.path
        if (imagePath.isEmpty()) {
            visibility = GONE
        } else {
            // hideAllChildren also hid the layout that holds the image; loadImage below shows
            // only the image itself.
            (imageView?.parent as? View)?.visibility = VISIBLE
            // The transition name equals the path, so the view passed to onMediaTapped can take
            // part in a shared-element transition.
            imageView?.let { ViewCompat.setTransitionName(it, imagePath) }
            imageView?.let { ViewUtils2.loadImage(it, ImageData(imagePath), null) }

            if (mediaType == MediaType.VIDEO) {
                playButton?.visibility = VISIBLE
            } else {
                playButton?.visibility = GONE
            }
        }
    }

    override fun setData(data: ChatGenericMediaData?) {
        // Stored before the null check, so a null binding also clears the data that the listeners
        // read.
        this.mediaData = data
        if (data == null) return
        ChatUiKitInitHelper.run {

            // A defaultState card gets a grey_200 fill with a grey_300 stroke, and any other card
            // gets a white fill with a grey_200 stroke. The stroke width is 2.
            val bgColor = if (data.defaultState)  getColor(R.color.sushi_grey_200) else  getColor(R.color.sushi_white)

            val cornerRadius =  getDimensionPixelOffset(R.dimen.sushi_spacing_base)

            val strokeColor = if (data.defaultState)  getColor(R.color.sushi_grey_300) else  getColor(R.color.sushi_grey_200)

            ViewUtils2.setRoundedRectBackground(this@ChatGenericMediaView, bgColor, cornerRadius, strokeColor, 2)

        }

        // Clips children to the rounded outline so the thumbnail stays inside the corners.
        clipChildren = true
        clipToOutline = true

        // Each bind starts from a blank card. Visibility is reset because an earlier empty-path
        // bind may have set the card GONE.
        hideAllChildren(this)
        visibility = VISIBLE

        when (data.mediaType) {
            MediaType.IMAGE -> showMedia(data, MediaType.IMAGE)
            MediaType.VIDEO -> showMedia(data, MediaType.VIDEO)
            // Any other media type leaves the card visible with every child hidden.
            MediaType.DOCUMENT,MediaType.PDF -> setupDocView(data)
            else -> {}
        }
    }



    private companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The resolveWithFlag, formatText and onDownloadRequested calls used above come from
     * BubbleHelper.
     */
    interface ChatGenericMediaInteraction : BaseChatBubble.BubbleHelper {
        fun onMediaTapped(
            mediaType: MediaType,
            imagePath: String,
            imageId: String,
            sharedView: ZRoundedImageView?,
            bubbleId: String?
        )
        fun cancelDownload(imageId: String)
    }
}
