package com.zomato.android.zcommons.nocontentview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.application.zomato.R

/**
 * The empty or error state of a screen: an image, a title, a message and a refresh button. Its
 * look comes from a NoContentViewData whose type picks a preset; type -1 shows only what the data
 * sets.
 */
open class NoContentView : LinearLayout {
    @JvmField
    var imageView: ImageView? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var messageView: TextView? = null
    @JvmField
    var refreshButton: TextView? = null
    @JvmField
    var actionButton: TextView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var contentData: NoContentViewData = NoContentViewData()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_no_content_view, this, true)
        imageView = findViewById(R.id.emptycase_no_content_image)
        titleView = findViewById(R.id.ncv_title)
        messageView = findViewById(R.id.ncv_message)
        refreshButton = findViewById(R.id.ncv_refresh_button)
        actionButton = findViewById(R.id.ncv_action_button)
        progressBar = findViewById(R.id.ncv_progress_bar)
        updateContent()
    }

    /**
     * Applies the preset of contentData.type; the custom type (-1) only changes what is set.
     */
    open fun updateContent() {
        when (contentData.type) {
            0 -> {
                titleView?.visibility = View.GONE
                setImageDrawable(R.drawable.ncv_no_internet)
                setMessage(resources.getString(R.string.emptycases_no_internet))
            }
            1 -> {
                titleView?.visibility = View.GONE
                setImageDrawable(NoContentViewDefaults.DEFAULT_IMAGE)
                setMessage(contentData.message.takeIf { it.isNotEmpty() } ?: contentData.title.takeIf { it.isNotEmpty() }
                    ?: resources.getString(R.string.something_went_wrong_generic))
            }
            else -> {
                if (contentData.imageResId != NoContentViewDefaults.NO_RESOURCE) {
                    setImageDrawable(contentData.imageResId)
                }
                if (!TextUtils.isEmpty(contentData.title)) {
                    setTitle(contentData.title)
                } else if (contentData.titleRes != NoContentViewDefaults.NO_RESOURCE) {
                    setTitle(resources.getString(contentData.titleRes))
                }
                if (!TextUtils.isEmpty(contentData.message)) {
                    setMessage(contentData.message)
                }
            }
        }
        updateRefreshButton()
    }

    /**
     * Retry types (0 and 1) always show the button with the try-again label; other types show it
     * only when button text is set.
     */
    private fun updateRefreshButton() {
        val button = refreshButton ?: return
        when (contentData.type) {
            0, 1 -> {
                button.text = contentData.refreshButtonText.takeIf { it.isNotEmpty() }
                    ?: resources.getString(R.string.data_kit_try_again)
                button.visibility = View.VISIBLE
            }
            else -> {
                button.text = contentData.refreshButtonText
                button.visibility = if (TextUtils.isEmpty(contentData.refreshButtonText)) View.GONE else View.VISIBLE
            }
        }
    }

    open fun setItem(data: NoContentViewData?) {
        // Null keeps the current content.
        if (data == null) return
        contentData = data
        updateContent()
    }

    open fun setNoContentViewType(type: Int) {
        contentData.type = type
        updateContent()
    }

    /**
     * Clears the image, title, message and action button and switches to the custom type, so the
     * caller can set its own content.
     */
    open fun resetData() {
        contentData = NoContentViewData(-1)
        titleView?.visibility = View.GONE
        messageView?.visibility = View.GONE
        imageView?.visibility = View.GONE
        actionButton?.visibility = View.GONE
        updateRefreshButton()
    }

    open fun updateViews() {
        updateContent()
    }

    open fun refreshView() {
        updateContent()
    }

    /**
     * Lets the view shrink to its content instead of filling the parent.
     */
    open fun enableWrapContent() {
        layoutParams?.let {
            it.height = LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
    }

    open fun setImageDrawable(res: Int) {
        // A decode that runs out of memory keeps the previous image.
        try {
            imageView?.setImageResource(res)
        } catch (ignored: OutOfMemoryError) {
        }
        imageView?.visibility = View.VISIBLE
    }

    open fun setTitle(text: String?) {
        titleView?.text = text
        titleView?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    open fun setMessage(text: String?) {
        messageView?.text = text
        messageView?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    open fun setMessage(res: Int) {
        setMessage(resources.getString(res))
    }

    /**
     * Takes a color resource id.
     */
    open fun setMessageColor(colorRes: Int) {
        messageView?.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Takes a color value.
     */
    open fun setMessageTextColor(color: Int) {
        messageView?.setTextColor(color)
    }

    open fun setRefreshButtonTextColor(color: Int) {
        refreshButton?.setTextColor(color)
    }

    /**
     * Stored in the data; it shows on the next update of the content.
     */
    open fun setRefreshButtonMessageText(message: String?) {
        contentData.refreshButtonText = message ?: ""
    }

    open fun setRetryButton(text: String?) {
        contentData.refreshButtonText = text ?: ""
        refreshButton?.text = text
        refreshButton?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    /**
     * Sets the retry text and runs onRetry when the button is tapped.
     */
    open fun setRetryButton(text: String?, onRetry: () -> Unit) {
        setRetryButton(text)
        refreshButton?.setOnClickListener { onRetry() }
    }

    /**
     * A null listener keeps the one already set.
     */
    open fun setOnRefreshClickListener(listener: View.OnClickListener?) {
        if (listener != null) {
            refreshButton?.setOnClickListener(listener)
        }
    }

    /**
     * Unlike setOnRefreshClickListener, null clears the listener.
     */
    open fun setOnRefreshListener(listener: View.OnClickListener?) {
        refreshButton?.setOnClickListener(listener)
    }

    open fun setRetryClickListener(listener: View.OnClickListener?) {
        refreshButton?.setOnClickListener(listener)
    }

    open fun setActionButton(text: String?, listener: View.OnClickListener?) {
        actionButton?.text = text
        actionButton?.setOnClickListener(listener)
        actionButton?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    open fun setProgressBarVisibility(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the progress bar alone, hiding the content until the next update.
     */
    open fun showLoading() {
        visibility = View.VISIBLE
        setProgressBarVisibility(true)
        imageView?.visibility = View.GONE
        titleView?.visibility = View.GONE
        messageView?.visibility = View.GONE
        refreshButton?.visibility = View.GONE
    }

    /**
     * Shows the current content with the progress bar hidden.
     */
    open fun showEmptyState() {
        visibility = View.VISIBLE
        setProgressBarVisibility(false)
        updateContent()
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // The inner container covers this view, so it takes the same color.
        findViewById<View>(R.id.ncv_ll_container)?.setBackgroundColor(color)
    }

    companion object {
        /**
         * Shows the view when show is true and hides it (GONE) otherwise; a null view is ignored.
         */
        @JvmStatic
        fun setShowNoContent(view: NoContentView?, show: Boolean?) {
            view?.visibility = if (show == true) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun showNoContent(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)

        @JvmStatic
        fun setShowNoContentView(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)

        @JvmStatic
        fun updateVisibility(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)

        @JvmStatic
        fun applyVisibility(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)

        @JvmStatic
        fun bindVisibility(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)

        @JvmStatic
        fun setVisible(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)

        @JvmStatic
        fun setErrorVisibility(view: NoContentView?, show: Boolean?) = setShowNoContent(view, show)
    }
}
