/*
 * Renders a document message as a chat bubble built on the text bubble. The constructor inflates a
 * document card, narrower than the text placeholder, into that placeholder and wires its tap and
 * spinner tint. setData first lets the parent bind its part, then stores the DocBubbleData and
 * binds the icon, file name and a human-readable size. It also picks which of the progress, stop
 * and download controls to show, either from the data's isDownloading flag or from the
 * interaction's resolveWithFlag result. A tap on the card reports the stored message's
 * internalMessageId to the interaction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DocBubbleSnippet @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    override val interaction: DocBubbleInteraction? = null
) : TextBubbleSnippet(ctx, attr, defStyle, defStyleRes, interaction) {

    private val iconView: ZRoundedImageView
    private val pdfDetails: ZTextView
    private val pdfName: ZTextView
    /**
     * Last document data bound by setData; the tap listener reads it at click time, and setData
     * may overwrite its isDownloading flag with the resolved state.
     */
    internal var docBubbleData: DocBubbleData? = null
    private val progressBar: ProgressBar
    private val stopButton: ZIconFontTextView
    private val downloadButton: ZIconFontTextView

    companion object {
        const val ZERO = 0
    }

    init {
        // The card is the placeholder's maximum width less the size_64 dimension, and the same
        // width is reused for the card's layout params below.
        val placeholderWidth = getMaxPlaceholderWidthInPixels() -
                AtomicLibGlobals.getDimensionOffset(R.dimen.size_64)
        setPlaceholderWidthInPixels(placeholderWidth)

        val layout = View.inflate(ctx,
            R.layout.chat_doc_bubble, null)
        // Looked up on this view rather than on the inflated card, so it comes from the parent
        // bubble's layout; if it is null, the card is never attached.
        val placeholder = findViewById<LinearLayout>(R.id.layout_placeholder)
        val docBubble: ConstraintLayout = layout.findViewById(R.id.doc_bubble)
        downloadButton = layout.findViewById(R.id.download_button)
        iconView = layout.findViewById(R.id.icon_view)
        pdfDetails = layout.findViewById(R.id.pdf_details)
        pdfName = layout.findViewById(R.id.pdf_name)
        progressBar = layout.findViewById(R.id.play_progress_bar)
        stopButton = layout.findViewById(R.id.stop)

        val backgroundColor = AtomicLibGlobals.getColor(R.color.sushi_white)
        val cornerRadius = AtomicLibGlobals.getDimensionOffset(
            R.dimen.sushi_corner_radius_large
        )
        ViewUtils2.setCornerBackground(
            cornerRadius.toFloat(),
            backgroundColor,
            layout
        )

        val params = ConstraintLayout.LayoutParams(placeholderWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(
            0,
            0,
            0,
            AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
        )

        // Index 0 puts the card before any content the parent already placed in the placeholder.
        placeholder?.addView(layout, 0, params)

        docBubble?.setOnClickListener {
            // Nothing happens if no document data is bound yet or its message id is null.
            docBubbleData?.internalMessageId?.let { interaction?.onDocumentTapped(it) }
        }

        progressBar?.indeterminateDrawable?.colorFilter =
            ChatViewHelper.createColorFilter(ChatUiKitInitHelper.getThemeId())
    }

    /**
     * Progress bar and stop button always share one visibility, and the download button always
     * takes the opposite one.
     */
    fun setDownloading(isDownloading: Boolean) {
        progressBar?.visibility = if (isDownloading) VISIBLE else GONE
        stopButton?.visibility = if (isDownloading) VISIBLE else GONE
        downloadButton?.visibility = if (isDownloading) GONE else VISIBLE
    }


    /**
     * Input that is not a DocBubbleData leaves the document fields and docBubbleData as they were
     * bound before.
     */
    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        val docData = data as? DocBubbleData
        if (docData != null) {
            docBubbleData = docData
            // When the data already says it is downloading, resolveWithFlag is not called.
            if (docData.isDownloading) {
                setDownloading(true)
            } else {
                val result = interaction?.resolveWithFlag(docData, docData.internalMessageId)
                // A null result, for example with no interaction, leaves all three controls in
                // their previous state.
                if (result != null) {
                    // A non-null first element hides all three controls; otherwise the second
                    // element is both stored on the data and shown as the downloading state.
                    if (result.first != null) {
                        progressBar?.visibility = GONE
                        stopButton?.visibility = GONE
                        downloadButton?.visibility = GONE
                    } else {

                        docBubbleData?.isDownloading = result.second
                        setDownloading(result.second)
                    }
                }
            }

            iconView?.let { ViewUtils2.loadImageOrHide(it, docData.icon, null) }
            pdfName?.let {
                ViewUtils2.bindTextOrHide(
                    it,
                    ZTextData.Companion
                        .create(
                            14,
                            text = docData.displayFileName
                        )
                )
            }

            pdfDetails?.let {
                ViewUtils2.bindTextOrHide(
                    it,
                    docData.docMediaData?.size?.toLong()?.toDouble()?.let { fileSizeBytes ->
                        ZTextData.Companion
                            .create(
                                21,
                                null,
                                when {
                                    // Worked values: 1610612736 bytes gives "1.5 GB", 5242880
                                    // gives "5.0 MB", 1536 gives "2 kB" because %.0f rounds 1.5
                                    // up, and 500 gives "500.0 B" because the value is a Double.
                                    fileSizeBytes >= 1024 * 1024 * 1024 -> {
                                        val sizeInGB = fileSizeBytes / (1024 * 1024 * 1024)
                                        "%.1f GB".format(sizeInGB)
                                    }
                                    fileSizeBytes >= 1024 * 1024 -> {
                                        val sizeInMB = fileSizeBytes / (1024 * 1024)
                                        "%.1f MB".format(sizeInMB)
                                    }
                                    fileSizeBytes >= 1024 -> {
                                        val sizeInKB = fileSizeBytes / 1024
                                        "%.0f kB".format(sizeInKB)
                                    }
                                    else -> "$fileSizeBytes B"
                                },
                                colorResId = R.color.sushi_grey_600,
                            )
                    }
                )
            }
        }
    }

    /**
     * Implementers get onDocumentTapped with the bubble's internalMessageId when the card is
     * tapped.
     */
    interface DocBubbleInteraction: TextBubbleSnippet.TextBubbleInteraction, BaseChatBubble.BubbleHelper {
        fun onDocumentTapped(messageId: String)
    }


}
