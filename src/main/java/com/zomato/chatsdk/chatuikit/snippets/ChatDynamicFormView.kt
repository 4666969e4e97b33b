/*
 * Renders a form as a list of rows inside a RecyclerView and passes user actions on those rows to
 * one FormInteractionListener. setData replaces the adapter's rows. The renderers registered in
 * the adapter turn row actions into listener calls keyed by input id. Callers later find a row by
 * id with findInputById, change its data object in place and notify the adapter with a
 * row-specific payload, so only that row is rebound. The listener is read when each event happens,
 * so it can be set or replaced after construction, and events are dropped while it is null.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerView
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.data.ChatDynamicFormViewData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatFormBottomSheetSpacingProvider
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatInputTextRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatMediaInputRenderer
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatInputViewHolder
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonSnippet5
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.RadioButton5VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class ChatDynamicFormView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    styleId: Int = DEFAULT_VALUE
) : LinearLayout(ctx, attrs, defStyle, styleId), DataHolder<ChatDynamicFormViewData> {
    /**
     * Set once in init from the inflated layout. The methods below reach the rows through the
     * adapter, not through this field.
     */
    internal var recyclerView: RecyclerView? = null

    /**
     * Read by the renderer callbacks below each time an event happens. While it is null, those
     * callbacks do nothing.
     */
    private var interaction: FormInteractionListener? = null

    /**
     * Declared before the init block because property initializers and init blocks run in
     * declaration order. Init hands this adapter to the RecyclerView, to the layout manager's item
     * lookup and to the spacing decoration. Each renderer gets an anonymous listener that forwards
     * its events to interaction.
     */
    internal val adapter =
        UniversalAdapter(
            arrayListOf(
                ZTextViewItemVR(),
                ChatInputTextRenderer(
                    object : ChatInputViewHolder.ChatInputInteraction {

                        // Focus loss on a text input reaches the listener as onInputCleared with
                        // the same input id.
                        override fun onFocusLost(inputId: String) {
                            interaction?.onInputCleared(inputId)
                        }

                        override fun onTextChanged2(inputId: String, text: String) {
                            interaction?.onTextChanged(inputId, text)
                        }
                    }
                ),
                ChatMediaInputRenderer(object : ChatMediaInputField.ChatMediaInputFieldListener {

                    override fun onAttachmentMethodSelected(
                        attachmentMethod: Any?,
                        inputId: String
                    ) {
                        interaction?.onMediaInputChanged(attachmentMethod, inputId)
                    }

                    override fun onMediaFileClicked(inputId: String, localMediaData: LocalMediaItemData) {
                        interaction?.onLocalMediaAdded(inputId, localMediaData)
                    }

                    override fun onMediaFileRemoved(inputId: String, fileId: String) {
                        interaction?.onMediaFileRemoved(inputId, fileId)
                    }

                    override fun onMediaFileRetry(localMediaData: LocalMediaItemData) {
                        interaction?.onLocalMediaRemoved(localMediaData)
                    }
                }),
                ChatDateRangePickerRenderer(object : ChatDateRangePickerView.OnActionListener {
                    override fun onAction(inputId: String) {
                        interaction?.onDateRangeClicked(inputId)
                    }
                }),
                RadioButton5VR(object : RadioButtonSnippet5.Interaction {
                    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data) {
                        interaction?.onRadioSelectionChanged(data)
                    }

                    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data) {
                    }

                })
            )
        )

    companion object {
        // Used as both defStyle and styleId when a caller leaves them out. In Android, zero means
        // no default style attribute and no style resource.
        const val DEFAULT_VALUE = 0
    }

    init {
        // Inflates the layout into this view itself, so the RecyclerView found next is a child of
        // this LinearLayout.
        View.inflate(ctx, R.layout.chat_sdk_dynamic_form_view, this)
        orientation = VERTICAL
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.apply {
            // Uses a grid of twelve spans. The provider lets the layout manager read the adapter
            // item at any position while it lays out rows.
            layoutManager =
                object : SpanLayoutConfigGridLayoutManager(
                    this@ChatDynamicFormView.context,
                    12,
                    itemAtPositionProvider = SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
                        this@ChatDynamicFormView.adapter.getItem(it)
                    }
                ) {
                    override fun supportsPredictiveItemAnimations(): Boolean {
                        return false
                    }
                }.apply {
                    // When the RecyclerView is detached from the window, its children are recycled
                    // into the pool.
                    recycleChildrenOnDetach = true
                }
        }
        recyclerView?.adapter = adapter
        // The spacing provider is given the page side spacing and the adapter, so it can look at
        // the rows when it spaces them.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                ChatFormBottomSheetSpacingProvider(
                    ChatUiKitInitHelper.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_page_side
                    ), adapter
                )
            )
        )
    }

    /**
     * A null argument keeps the current rows. Otherwise viewList replaces every row, and positions
     * returned earlier by findInputById may no longer match.
     */
    override fun setData(data: ChatDynamicFormViewData?) {
        data ?: return
        adapter.setItems(data.viewList)
    }

    /**
     * Does nothing when no row has inputId or when that row is not a media input. The list is
     * written into the existing data object, and the row is notified with a reset payload instead
     * of being fully rebound.
     */
    fun updateMediaFiles(inputId: String, files: ArrayList<LocalMediaItemData>) {
        val pair = findInputById(inputId) ?: return
        val data = pair.second as? ChatMediaInputFieldData ?: return
        data.mediaFiles = files
        adapter.notifyItemChanged(pair.first, ChatMediaInputRenderer.ChatMediaInputEvent.ChatMediaInputResetEvent)
    }

    /**
     * Does nothing unless inputId names a date range picker row. The button data is written into
     * that row's object, and only a button refresh payload is sent for its position.
     */
    fun updateButtonData(inputId: String, buttonData: ChatFormButtonData) {
        val pair = findInputById(inputId) ?: return
        val data = pair.second as? ChatDateRangePickerViewData ?: return
        data.buttonData = buttonData
        adapter.notifyItemChanged(pair.first, ChatDateRangePickerRenderer.ChatDateRangePickerEvent.RefreshButtonEvent)
    }

    /**
     * Sets the error text of the input at pair.first (null clears it) and refreshes only that
     * row's error.
     */
    fun showInputError(pair: Pair<Int, ChatBaseInput>, errorText: TextData?) {
        // Pair is expected in the form findInputById returns: first is the adapter position,
        // second is the row's data. Inputs of any other type are left unchanged and are not
        // notified.
        when (val data = pair.second) {
            is ChatInputTextViewData -> {
                data.errorText = errorText
                adapter.notifyItemChanged(pair.first, ChatInputTextRenderer.ChatInputTextEvent.ChatInputTextRefreshEvent)
            }
            is ChatMediaInputFieldData -> {
                data.errorText = errorText
                adapter.notifyItemChanged(pair.first, ChatMediaInputRenderer.ChatMediaInputEvent.ChatMediaInputClearEvent)
            }
            is ChatDateRangePickerViewData -> {
                data.errorText = errorText
                adapter.notifyItemChanged(pair.first, ChatDateRangePickerRenderer.ChatDateRangePickerEvent.ClearSelectionEvent)
            }
        }
    }

    /**
     * Scans every adapter item in order. Index counts all items, inputs or not, so the first value
     * of the result is the adapter position. The first match wins. Example: with rows [title text,
     * input a, input b], looking up b returns Pair(2, b), and an unknown id returns null.
     */
    fun findInputById(inputId: String): Pair<Int, ChatBaseInput>? {
        var index = 0
        for (item in adapter.items) {
            (item as? ChatBaseInput)?.also {
                if (it.id == inputId) {
                    return Pair(index, it)
                }
            }
            index++
        }
        return null
    }

    fun getTrackingData() {
        val dataList = adapter.items.mapNotNull {
            it as? ChatDynamicFormViewData
        }.map {
            it.viewList
        }.flatten().mapNotNull {
            when (it) {
                is ChatDateRangePickerViewData -> mapOf(
                    "question_id" to it.id.toString(),
                    "question_type" to "date-range"
                )
                is ChatMediaInputFieldData -> mapOf(
                    "question_id" to it.id.toString(),
                    "question_type" to "attachment"
                )
                is ChatInputTextViewData -> mapOf(
                    "question_id" to it.id.toString(),
                    "question_type" to "text"
                )
                else -> null
            }
        }
    }

    /**
     * Can be called at any time, including with null to stop forwarding, because the callbacks
     * read the field on each event.
     */
    fun setInteraction(interaction: FormInteractionListener?) {
        this.interaction = interaction
    }

    /**
     * Receives the form's row events. Apart from onLocalMediaRemoved and onRadioSelectionChanged,
     * each call carries the input id of the row it came from.
     */
    interface FormInteractionListener {
        fun onTextChanged(inputId: String, text: String)

        fun onInputCleared(inputId: String)

        fun onMediaInputChanged(
            attachmentMethod: Any?,
            inputId: String
        )

        fun onLocalMediaAdded(inputId: String, file: LocalMediaItemData)

        fun onDateRangeClicked(inputId: String)

        fun onMediaFileRemoved(inputId: String, fileId: String)

        fun onLocalMediaRemoved(file: LocalMediaItemData)

        /** Retries one file of the attachment input [inputId]. */
        fun onRetryMediaUpload(inputId: String, file: LocalMediaItemData) = Unit

        /**
         * Declared nullable, although the forwarding callback in this class always passes the
         * non-null data it receives.
         */
        fun onRadioSelectionChanged(data: ZRadioButton5Data?)
    }
}
