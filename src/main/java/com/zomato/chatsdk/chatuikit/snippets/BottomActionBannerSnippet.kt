/*
 * Renders a banner from BottomActionBannerData: a column of markdown labels, an action button and
 * a background colour. setData rebuilds the label views each time and rebinds the button. The
 * button's click listener reads the callback only at click time, so setInteraction may be called
 * before or after setData.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class BottomActionBannerSnippet @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var callback: BottomActionCallback? = null

    /**
     * The setter is renamed on the JVM so it does not clash with the
     * setData(BottomActionBannerData?) method below.
     */
    @set:JvmName("setDataValue")
    var data: BottomActionBannerData? = null

    private val actionButton: ZButton

    private val textLayout: LinearLayout

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        View.inflate(context, R.layout.bottom_action_banner, this)
        this.actionButton = findViewById(R.id.actionButton)
        this.textLayout = findViewById(R.id.textLayout)
    }

    fun setData(data: BottomActionBannerData?) {
        // A null argument is ignored, and the banner keeps whatever it showed before.
        data ?: return

        this.data = data

        // Old labels are cleared first, so calling setData again does not stack label views.
        this.textLayout.removeAllViews()
        this.data?.labels?.forEach {
            val zTextView = ZTextView(context)
            ViewUtils.bindMarkdownTextWithDefaults(
                zTextView,
                ZTextData.create(23, it, color = R.color.sushi_yellow_900)
            )
            textLayout.addView(zTextView)
        }

        // The apply block changes the caller's buttonData in place, filling a missing type with
        // "outline" and a missing size with "small".
        ZButton.applyDataDefault(
            this.actionButton,
            this.data?.actionableButton?.buttonData?.apply {
                type = type ?: "outline"
                size = size ?: "small"
            }
        )
        // The listener is replaced on every setData. It passes the current actionableButton, which
        // may be null.
        this.actionButton.setOnClickListener {
            callback?.onAction(this.data?.actionableButton)
        }
        // The background falls back to ColorData("yellow", "100") when none is given. It is set
        // only if the colour resolves to a non-null value.
        ViewUtils.getColorFromData(
            getContext(),
            this.data?.backgroundColor ?: ColorData("yellow", "100")
        )?.let {
            setBackgroundColor(it)
        }
    }

    fun setInteraction(callback: BottomActionCallback) {
        this.callback = callback
    }

    interface BottomActionCallback {
        fun onAction(actionData: Any?)
    }
}
