/*
 * A horizontal, centred button view inflated from chat_form_button, holding a prefix icon, a text
 * label and a suffix icon. setData copies a ChatFormButtonData into those views, draws the rounded
 * background and stores the data's action. A tap on the button sends that action to
 * onActionPerformed. A tap on the suffix icon goes to that icon's own listener and sends the
 * action to onActionCancelled. The interaction can come from the constructor or from
 * setInteraction, and both listeners read it at click time.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setCornerRadiiBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setZTextData

class ChatFormButton @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        internal var interaction: Interaction? = null,
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataHolder<ChatFormButtonData> {
    /**
     * Holds the action from the latest setData call. It is null until then, or when the data is
     * null, and is passed unchanged to both callbacks.
     */
    var action: Any? = null

    val prefixIcon: ZIconFontTextView
    val textView: ZTextView
    val suffixIcon: ZIconFontTextView

    /**
     * Eight equal values, an x and y radius for each of the four corners, all set to
     * sushi_spacing_macro in pixels.
     */
    val cornerRadii = (
            ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    .toFloat()
            ).let {
        floatArrayOf(it, it, it, it, it, it, it, it)
    }

    init {
        View.inflate(ctx, R.layout.chat_form_button, this)
        prefixIcon = findViewById(R.id.prefix_icon)
        textView = findViewById(R.id.text_view)
        suffixIcon = findViewById(R.id.suffix_icon)

        this.interaction = interaction
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The listener reads the field at click time rather than capturing it, so a later
        // setInteraction call takes effect without rebinding.
        setOnClickListener {
            this@ChatFormButton.interaction?.onActionPerformed(action)
        }
        suffixIcon?.setOnClickListener {
            this@ChatFormButton.interaction?.onActionCancelled(action)
        }
    }

    fun setInteraction(interaction: Interaction) {
        this.interaction = interaction
    }

    private fun setTextData(data: TextData?) {
        textView.setZTextData(
            ZTextData.Companion.create(
                14,
                data,
            ),
        )
    }

    /**
     * With null data, the action becomes null, the fill falls back to sushi_white, the border
     * colour falls back to sushi_grey_300, and the icons and text receive null values.
     */
    override fun setData(data: ChatFormButtonData?) {
        action = data?.action
        val stylingHelper = ChatUiKitInitHelper
        setCornerRadiiBackground(
            stylingHelper.resolveColor(data?.bgColorData)
                ?: stylingHelper.getColor(R.color.sushi_white),
            cornerRadii,
            stylingHelper.resolveColor(data?.borderColorData)
                ?: stylingHelper.getColor(R.color.sushi_grey_300),
            stylingHelper.getColor(R.color.sushi_grey_300),
            stylingHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
        prefixIcon.setIconData(data?.prefixIcon)
        setTextData(
            TextData(
                data?.text,
                data?.color,
                data?.font,
            )
        )
        suffixIcon.setIconData(data?.suffixIcon)
    }

    /**
     * Both callbacks receive the stored action as given, which may be null.
     */
    interface Interaction {
        fun onActionPerformed(data: Any?)
        fun onActionCancelled(data: Any?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
