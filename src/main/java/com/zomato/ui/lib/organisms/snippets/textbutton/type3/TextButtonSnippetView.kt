/*
 * Compound vertical LinearLayout that inflates layout_text_button_type_3 into itself and shows a
 * title, a subtitle and a button. The click listeners are attached once in init and read
 * currentData when a click happens. Because setData replaces currentData, clicks always carry the
 * actions of the latest bound item. A button click forwards the button's own action, and a click
 * anywhere else forwards the snippet's action. Both go to the optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TextButtonSnippetView
@JvmOverloads
constructor(
    ctx: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: TextButtonType3Interaction? = null,
) : LinearLayout(ctx, attrSet, defStyle),
    DataHolder<TextButtonSnippetDataType3> {
    private val title: ZTextView
    private val subtitle: ZTextView
    private val button: ZButton
    var currentData: TextButtonSnippetDataType3? = null

    init {
        orientation = VERTICAL
        View.inflate(ctx, R.layout.layout_text_button_type_3, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        button = findViewById(R.id.button)
        // The button consumes its own clicks, so tapping it never triggers the whole-view listener
        // below.
        button.setOnClickListener {
            interaction?.onTextButtonType3ButtonClicked(currentData?.buttonData?.clickAction)
        }
        setOnClickListener {
            interaction?.onTextButtonType3Clicked(
                currentData?.clickAction,
            )
        }
    }

    override fun setData(data: TextButtonSnippetDataType3?) {
        currentData = data
        // currentData is updated before this null check, so after setData(null) clicks pass null
        // actions while the texts keep their old values.
        data ?: return
        // Title and subtitle are both drawn in sushi_black, with style codes 14 and 13.
        ViewUtils.setTextData(
            title,
            ZTextData.Companion.create(
                14,
                data.titleData,
                colorRes = R.color.sushi_black,
            ),
        )

        ViewUtils.setTextData(
            subtitle,
            ZTextData.Companion.create(
                13,
                data.subtitleData,
                colorRes = R.color.sushi_black,
            ),
        )

        ZButton.setButtonData(button, data.buttonData)
    }

    interface TextButtonType3Interaction {
        fun onTextButtonType3ButtonClicked(clickAction: ActionItemData?)

        fun onTextButtonType3Clicked(clickAction: ActionItemData?)
    }

    companion object {
        const val defaultFlag = 0
    }
}
