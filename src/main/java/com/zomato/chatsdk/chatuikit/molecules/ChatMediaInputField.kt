/*
 * Builds a chat form field showing a title, a column of attachment-method buttons, a horizontal
 * strip of picked media files and an error line, all filled from one ChatMediaInputFieldData.
 * setData stores that object and then rebuilds the buttons, the media strip and the error text.
 * updateMediaView and updateErrorText take no arguments and re-read the stored object, so callers
 * can invoke them alone to refresh those parts. Button, preview and remove callbacks reach the
 * listener with the stored data's id and are dropped while no data is set; retry is forwarded
 * without an id.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.molecules.data.FormButtonHolder
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.renderers.LocalImageItemVR
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalImageViewHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.animateCollapse
import com.zomato.ui.lib.utils.animateExpand

class ChatMediaInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val listener: ChatMediaInputFieldListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ChatMediaInputFieldData> {

    private val inputTitleView: ZTextView
    private val mediaFilesRecyclerView: RecyclerView
    private val attachmentMethodsContainer: LinearLayout
    private val errorTextView: ZTextView

    /**
     * One instance is shared by every button built in setAttachmentMethodView. Both callbacks
     * forward the button's payload with the field id through onAttachmentMethodSelected.
     */
    private val formInteraction = object : ChatFormButton.Interaction {
        override fun onActionPerformed(data: Any?) {
            val id = this@ChatMediaInputField.data?.id
            if (id != null) {
                listener?.onAttachmentMethodSelected(data, id)
            }
        }

        override fun onActionCancelled(data: Any?) {
            val id = this@ChatMediaInputField.data?.id
            if (id != null) {
                listener?.onAttachmentMethodSelected(data, id)
            }
        }
    }

    /**
     * Stays null until setData receives a non-null value, which is why every id-based callback
     * checks for null first.
     */
    private var data: ChatMediaInputFieldData? = null

    /**
     * Registers only LocalImageItemVR, so the strip renders local media rows and routes their
     * preview, remove and retry taps here.
     */
    private val adapter: UniversalAdapter =
        UniversalAdapter(
            listOf(
                LocalImageItemVR(object : LocalImageViewHolder.LocalImageViewHolderInteraction {
                    override fun onPreview(localMediaData: LocalMediaItemData) {
                        val id = this@ChatMediaInputField.data?.id
                        if (id != null) {
                            listener?.onMediaFileClicked(id, localMediaData)
                        }
                    }

                    override fun onRemove(localMediaData: LocalMediaItemData) {
                        val id = this@ChatMediaInputField.data?.id
                        if (id != null) {
                            listener?.onMediaFileRemoved(id, localMediaData.fileId)
                        }
                    }

                    // Needs no field id, so unlike the other callbacks it reaches the listener
                    // even before any data is set.
                    override fun onRetry(localMediaData: LocalMediaItemData) {
                        listener?.onMediaFileRetry(localMediaData)
                    }
                })
            )
        )

    init {
        inflate(context, R.layout.chat_media_input_field, this)
        orientation = VERTICAL

        // Gives the whole field a sushi_spacing_loose bottom margin. A parent that adds this view
        // with its own params replaces these.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            0,
            0,
            0,
            ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
        )
        this.layoutParams = layoutParams

        inputTitleView = findViewById(R.id.input_title)
        attachmentMethodsContainer = findViewById(R.id.attachment_methods)
        errorTextView = findViewById(R.id.error_text)
        mediaFilesRecyclerView = findViewById(R.id.media_files_rv)
        mediaFilesRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Set before the adapter is attached, so every updateItems call goes through the custom
        // item and content checks below.
        adapter.diffCallback = ImageItemDiffCallback()
        mediaFilesRecyclerView.adapter = adapter
    }


    private fun setAttachmentMethodView(attachmentMethods: List<FormButtonHolder>?) {
        // Clearing first keeps repeated setData calls from stacking duplicate buttons.
        attachmentMethodsContainer.removeAllViews()
        attachmentMethods?.forEachIndexed { index, it ->
            val attachmentMethodView =
                ChatFormButton(context).apply {
                    setData(it.formButton)
                    interaction = formInteraction
                }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only the last button gets a zero bottom margin. For example, with three methods,
            // indices 0 and 1 get sushi_spacing_base and index 2 gets 0, so spacing appears only
            // between buttons.
            layoutParams.setMargins(
                0,
                0,
                0,
                if (index == attachmentMethods.size - 1) {
                    0
                } else {
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                }
            )
            attachmentMethodsContainer.addView(attachmentMethodView, layoutParams)
        }
    }

    fun updateMediaView() {
        // A null list and an empty list both fall through to the collapse branch.
        data?.mediaFiles?.takeIf { it.isNotEmpty() }?.let {
            adapter.updateItems(it, true)
            // Scrolls to the last position the adapter reports, e.g. position 3 for four items.
            mediaFilesRecyclerView.scrollToPosition(adapter.itemCount - 1)
            // The visibility check keeps the expand animation from replaying while the strip is
            // already shown.
            if (mediaFilesRecyclerView.visibility != View.VISIBLE) {
                // Here it is the animated size in pixels. For example, 240 px at density 3.0 is 80
                // dp, giving 160 ms. The division is truncated before doubling, so 100 px at 3.0
                // gives 33 and then 66 ms.
                mediaFilesRecyclerView.animateExpand {
                    // animation lasts 2 ms per dp of the animated size
                    (it / mediaFilesRecyclerView.resources.displayMetrics.density).toLong() * 2L
                }
            }
        } ?: run {
            if (mediaFilesRecyclerView.visibility != GONE) {
                mediaFilesRecyclerView.animateCollapse {
                    // animation lasts 2 ms per dp of the animated size
                    (it / mediaFilesRecyclerView.resources.displayMetrics.density).toLong() * 2L
                }
            }
        }
    }

    fun updateErrorText() {
        // Runs even when errorText is null, so the view always reflects what the stored data
        // currently holds.
        ViewUtils.setTextData(
            errorTextView,
            ZTextData.Companion.create(21, data?.errorText, defaultTextColor = R.color.sushi_red_500)
        )
    }

    override fun setData(data: ChatMediaInputFieldData?) {
        // A null argument is ignored, leaving the previous data and views untouched.
        data ?: return
        this.data = data
        // A missing title passes null text data to the title view.
        ViewUtils.setTextData(inputTitleView, data.inputTitle?.let {
            ZTextData.Companion.create(24, it, defaultTextColor = R.color.sushi_grey_500)
        })
        setAttachmentMethodView(data.attachmentMethods)
        updateMediaView()
        updateErrorText()
    }

    /**
     * Items count as the same only when both uri and uploadStatus match, so a status change is
     * diffed as a different item rather than a content change. Content is equal when fileId
     * matches. Any pair that is not two LocalMediaItemData counts as the same item with changed
     * content, which rebinds it.
     */
    class ImageItemDiffCallback : UniversalDiffCallback<UniversalRvData>() {
        override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
            return if (oldItem is LocalMediaItemData && newItem is LocalMediaItemData) {
                oldItem.uri == newItem.uri && oldItem.uploadStatus == newItem.uploadStatus
            } else {
                true
            }
        }

        override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
            return if (oldItem is LocalMediaItemData && newItem is LocalMediaItemData) {
                oldItem.fileId == newItem.fileId
            } else {
                false
            }
        }
    }


    /**
     * Every id argument is the id of the data last passed to setData; retry carries only the media
     * item.
     */
    interface ChatMediaInputFieldListener {
        fun onAttachmentMethodSelected(data: Any?, id: String)
        fun onMediaFileClicked(id: String, localMediaData: LocalMediaItemData)
        fun onMediaFileRemoved(id: String, fileId: String)
        fun onMediaFileRetry(localMediaData: LocalMediaItemData)
    }
}
