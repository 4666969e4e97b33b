package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

/**
 * Tab strip of [TabSnippetType5Data]. Also used as the sticky copy of a listed strip, which slides
 * in from the top when it appears.
 */
class ZTabSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    interaction: TabSnippetListener? = null,
    tabConfig: TabConfig? = null
) : BaseTabSnippetView(context, attrs, defStyleAttr, interaction, tabConfig) {

    fun updateTabs(data: TabSnippetType5Data?) {
        setData(data)
    }

    /** Binds the sticky copy with the listed strip's data and slides it in from the top. */
    fun setUpScrollToBottomAnimation(data: TabSnippetType5Data) {
        val isNewData = currentData !== data
        updateTabs(data)
        if (isNewData) {
            translationY = -height.toFloat()
            animate().translationY(0f).setDuration(ANIMATION_DURATION).start()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}
