/*
 * Shows a horizontal row of two buttons driven by ToggleVoteSnippetData. setData stores the data
 * and draws both buttons, and the left click listener later flips the state and calls the two
 * update methods again. The left button shows its initial or final variant by state, while the
 * right button appears only in the final state. The click listeners reach data and interaction
 * through the internal fields, so clicks are reported only after setInteraction supplies a
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.ViewUtils

class ToggleVoteSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyle
) {
    private val spacingResId = R.dimen.sushi_spacing_micro
    internal var interaction: ToggleVoteSnippetListener? = null
    internal var data: ToggleVoteSnippetData? = null
    @JvmField
    val leftButton: ZButton
    @JvmField
    val rightButton: ZButton

    init {
        inflate(context, R.layout.toggle_vote_snippet, this)
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        leftButton = findViewById(R.id.left_button)
        rightButton = findViewById(R.id.right_button)
        ViewUtils.setLazyTrackedClickListener(leftButton, { leftButton.currentData },
            ToggleVoteLeftClickListener(this)
        )
        ViewUtils.setLazyTrackedClickListener(rightButton, { data?.rightButton },
            ToggleVoteRightClickListener(
                this
            )
        )
    }

    fun updateLeftButton() {
        // Any state other than final, including null or an unknown string, shows the initial
        // variant.
        val btnData = if (data?.state == ToggleVoteSnippetData.STATE_FINAL) {
            data?.leftFinalButton
        } else {
            data?.leftInitialButton
        }
        leftButton.setDataAndVisibility(btnData, spacingResId)
        ViewUtils.getColorFromData(context, btnData?.bgColor)?.let {
            leftButton.setBackgroundColor(
                it
            )
        }
    }

    fun updateRightButton() {
        rightButton.setDataAndVisibility(data?.rightButton, spacingResId)
        ViewUtils.getColorFromData(context, data?.rightButton?.bgColor)?.let {
            rightButton.setBackgroundColor(
                it
            )
        }
        // This runs after setDataAndVisibility, so the state check overrides whatever visibility
        // that call set.
        rightButton.visibility = if (data?.state == ToggleVoteSnippetData.STATE_FINAL) View.VISIBLE else View.GONE
    }

    fun setData(snippetData: ToggleVoteSnippetData?) {
        // Null hides the whole snippet but keeps the previously stored data and buttons unchanged.
        if (snippetData == null) {
            visibility = View.GONE
            return
        }
        data = snippetData
        visibility = View.VISIBLE
        updateLeftButton()
        updateRightButton()
    }

    fun setInteraction(toggleVoteSnippetListener: ToggleVoteSnippetListener?) {
        interaction = toggleVoteSnippetListener
    }
}
