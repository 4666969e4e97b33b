/*
 * Shows quick reply pills in a horizontal RecyclerView backed by a universal adapter whose
 * renderer reports clicks back to this view. Taps and long taps are forwarded to the listener set
 * with setInteraction, as pill click and pill action; until a listener is set, they are dropped.
 * setData may rewrite each pill's line count and width before handing the list to the adapter.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.renderers.QuickPillsRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class QuickPillsSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes),
    QuickPillsView.QuickPillsInteraction {
    private val recyclerView: RecyclerView
    /**
     * The renderer receives this view as its listener, which is why the class implements
     * QuickPillsView.QuickPillsInteraction.
     */
    private val adapter = UniversalAdapter(listOf(QuickPillsRenderer(this)))
    interface QuickPillsInteraction {
        fun onPillClick(data: QuickPillsItemData)
        fun onPillAction(data: QuickPillsItemData)
    }

    private val visibleCount = 3
    private var interaction: QuickPillsInteraction? = null

    init {
        View.inflate(ctx, R.layout.quick_pills_snippet, this)
        recyclerView = findViewById(R.id.recyclerView)
        orientation = VERTICAL
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = adapter
        recyclerView.setBackgroundColor(ChatUiKitInitHelper.getColor(R.color.sushi_white))
    }

    override fun onClick(data: QuickPillsItemData) {
        interaction?.onPillClick(data)
    }

    override fun onLongClick(data: QuickPillsItemData) {
        interaction?.onPillAction(data)
    }

    /**
     * Collects the button text of every pill currently in the adapter, skipping other item types
     * and pills without text.
     */
    fun getPillsDataForJumboLog(): List<String> {
        return adapter.dataList.mapNotNull {
            when (it) {
                is QuickPillsItemData -> {
                    it.buttonData?.text
                }

                else -> null
            }
        }
    }

    /**
     * Shows the pills. maxDisplayLines, when given, is the line count of every pill; with
     * shouldSetMaxWidth each pill gets an equal share of the screen, visibleCount to a screen.
     */
    fun setData(pills: List<QuickPillsItemData>, maxDisplayLines: Int?, shouldSetMaxWidth: Boolean?) {
        // Pills are changed in place, so the caller's objects carry the new values. Example: on a
        // 1080 px wide screen with visibleCount 3, each pill gets a width of 360.
        pills.forEach { pill ->
            maxDisplayLines?.let { pill.lines = it }
            if (shouldSetMaxWidth == true) pill.width = ChatViewHelper.getScreenWidth(context) / visibleCount
        }
        adapter.setData(pills)
    }

    fun setInteraction(interaction: QuickPillsInteraction) {
        this.interaction = interaction
    }
}
