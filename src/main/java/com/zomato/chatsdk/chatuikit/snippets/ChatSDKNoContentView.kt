/*
 * Shows an empty or error state that switches between a loading spinner and a content block, with
 * a bottom button below. The content block holds an image, a title, a message and a center button.
 * setData stores the data and binds each part. setProgressBarVisibility hides the content while
 * the spinner shows, and when the spinner is turned off it binds the stored data again so the
 * content comes back. Both buttons report clicks to the optional ChatNoContentListener: the bottom
 * one as a refresh, the center one as a retry.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageOrHide

class ChatSDKNoContentView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    styleId: Int = DEFAULT_FLAG
) : LinearLayout(ctx, attrs, defStyle, styleId) {

    /**
     * The last non-null data given to setData, kept so setProgressBarVisibility(false) can bind it
     * again. It stays null until the first such call.
     */
    internal var data: ChatSDKNoContentViewData? = null

    private val bottomButton: ZButton
    private val centerButton: ZButton
    private val centerContent: LinearLayout
    private val centerImage: ZRoundedImageView
    private val messageView: ZTextView
    private val titleView: ZTextView
    private val progressBar: ProgressBar

    /**
     * The explicit JVM name stops the generated setter from clashing with
     * setInteraction(ChatNoContentListener) below. Without it, both would have the same JVM
     * signature.
     */
    @set:JvmName("setInteractionValue")
    var interaction: ChatNoContentListener? = null

    companion object {
        /**
         * Passed as defStyle and styleId when a caller leaves them out. In Android, zero means no
         * default style attribute and no style resource.
         */
        const val DEFAULT_FLAG = 0
    }

    init {
        // The views are looked up right after inflation, so all the non-null view fields are
        // assigned before any method can use them.
        inflate(ctx, R.layout.no_content_view, this)
        bottomButton = findViewById(R.id.bottom_button)
        centerButton = findViewById(R.id.center_button)
        centerContent = findViewById(R.id.center_content)
        centerImage = findViewById(R.id.center_image)
        messageView = findViewById(R.id.ncv_message)
        titleView = findViewById(R.id.ncv_title)
        progressBar = findViewById(R.id.progressBar)
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // Tints the spinner using the current theme id. The safe call skips the tint if the bar
        // has no indeterminate drawable.
        progressBar.indeterminateDrawable?.colorFilter =
            ChatViewHelper.createColorFilter(ChatUiKitInitHelper.getThemeId())
    }

    fun getProgressBarVisibility(): Boolean =
        progressBar.visibility == View.VISIBLE

    fun getRefreshButtonVisibility(): Boolean =
        centerButton?.visibility == View.VISIBLE

    fun getRetryScreenVisibility(): Boolean =
        centerContent.visibility == View.VISIBLE

    /**
     * Turning the spinner on also hides the bottom button. Turning it off shows the center content
     * and binds the stored data again, which resets the title, message, image and both buttons. If
     * setData has never received data, nothing is rebound and the bottom button stays hidden.
     */
    fun setProgressBarVisibility(visibility: Boolean) {
        if (visibility) {
            progressBar.visibility = View.VISIBLE
            centerContent.visibility = View.GONE
            bottomButton.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            centerContent.visibility = View.VISIBLE
            setData(data)
        }
    }

    /**
     * A null argument is ignored, so whatever is already on screen stays.
     */
    fun setData(data: ChatSDKNoContentViewData?) {
        data ?: return
        data.also {
            this.data = it
        }
        setTitle(data.title)
        setMessage(data.message)
        // A drawable resource id in centerImageRes takes priority and makes the image visible.
        // Only when it is null is centerImage passed to loadImageOrHide instead.
        if (this.data?.centerImageRes?.toInt()
                ?.also {
                    centerImage?.visibility = VISIBLE
                    centerImage?.setImageResource(it)
                } == null) {
            centerImage?.loadImageOrHide(this.data?.centerImage, null)
        }
        setCenterButton(data.centerButtonData)
        setBottomButton(data.bottomButtonData)
    }

    fun setInteraction(interaction: ChatNoContentListener) {
        this.interaction = interaction
    }

    fun setMessage(message: TextData?) {
        messageView?.bindTextOrHide(
            ZTextData.create(
                13,
                message,
                textColor = android.R.attr.textColorSecondary
            )
        )
    }

    fun setTitle(title: TextData?) {
        titleView?.bindTextOrHide(ZTextData.create(13, title))
    }

    /**
     * Fills missing style fields on the given ButtonData object itself, so the defaults remain in
     * the caller's data: solid type, large size and the accent color as background. The click
     * listener is set even when data is null, and a click is reported as onRefreshClicked.
     */
    private fun setBottomButton(data: ButtonData?) {
        bottomButton?.apply {
            data?.apply {
                type = type ?: "solid"
                size = size ?: "large"
                bgColor = bgColor ?: ChatUiKitInitHelper.getAccentColor()
            }
            setDataAndVisibility(data)
            setOnClickListener {
                interaction?.onRefreshClicked()
            }
        }
    }

    /**
     * Defaults to a text-type button in the accent color, again written into the passed object,
     * and reports clicks as onRetryClicked.
     */
    private fun setCenterButton(data: ButtonData?) {
        centerButton?.apply {
            data?.apply {
                type = type ?: "text"
                color = color ?: ChatUiKitInitHelper.getAccentColor()
            }
            setDataAndVisibility(data)
            setOnClickListener {
                interaction?.onRetryClicked()
            }
        }
    }

    /**
     * Implemented by the owner of this view to react to its two buttons: onRefreshClicked for the
     * bottom button and onRetryClicked for the center button.
     */
    interface ChatNoContentListener {

        fun onRefreshClicked()

        fun onRetryClicked()
    }
}
