/*
 * Shows a static pagination loader row in a chat list. The layout is inflated once at construction
 * and setData binds nothing, so every data item renders the same.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ChatPaginationLoaderView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ChatPaginationLoaderInteraction? = null,
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ChatWindowPaginationLoaderData> {

    override fun setData(data: ChatWindowPaginationLoaderData?) {
        // Nothing to bind.
    }

    init {
        inflate(ctx, R.layout.chat_window_pagination_loader, this)
        // FrameLayout params make the row span the parent's width and wrap the inflated content's
        // height.
        layoutParams =
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
    }


    /**
     * Empty marker type accepted by the constructor.
     */
    interface ChatPaginationLoaderInteraction

}
