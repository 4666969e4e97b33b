/*
 * Builds a white, vertical card view from one ZiaInteractiveChildData, with content only when its
 * type is ZiaCardNonInteractiveType. The "pair" card type inflates a key/value row per item and
 * places spacer views between rows, sized from the card's margin setting. The "label" type adds
 * one text view bound to the card content. Any other card type, or a child of another type, leaves
 * the card empty.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ZiaCardNonInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZiaCardView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    ziaInteractiveChildData: ZiaInteractiveChildData
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Adds one ZTextView bound to the card content's text, with no extra layout params.
     */
    private fun setCardLabelType(type: ZiaCardNonInteractiveType) {
        addView(
            ZTextView(ctx).apply {
                ChatViewHelper.bindText(this, type.cardContent.content)
            }
        )
    }

    init {

        setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.sushi_white))
        // Sets full width and wrapped height, with sushi_spacing_base margins at the start and
        // end.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base)
            marginEnd = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base)
        }

        orientation = VERTICAL

        // The type is checked with a cast, so a non-card child builds no rows.
        with(ziaInteractiveChildData.type) {
            if (this is ZiaCardNonInteractiveType) {
                when (cardType) {
                    "pair" -> {
                        // A null items list adds nothing. Otherwise every item becomes an inflated
                        // row with its key and value bound.
                        cardContent.items?.forEachIndexed { index, item ->
                            addView(View.inflate(ctx, R.layout.zia_card_view_type_pair, null).apply {
                                ChatViewHelper.bindText(findViewById(R.id.keyTextView), item.key)
                                ChatViewHelper.bindText(findViewById(R.id.valueTextView), item.value)
                            })
                            // A spacer follows every row except the last. For example, three items
                            // give two spacers.
                            if (index != cardContent.items?.size?.minus(1)) {
                                addView(View(ctx).apply {
                                    // The spacer height is size_6 when margin is null or "medium",
                                    // and size_2 for "small" or any other value.
                                    layoutParams = LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        when (cardContent.margin) {
                                            null -> ViewUtils2.getDimenPixels(R.dimen.size_6, ctx)
                                            "small" -> ViewUtils2.getDimenPixels(R.dimen.size_2, ctx)
                                            "medium" -> ViewUtils2.getDimenPixels(R.dimen.size_6, ctx)
                                            else -> ViewUtils2.getDimenPixels(R.dimen.size_2, ctx)
                                        }
                                    )
                                })
                            }
                        }
                    }
                    "label" -> setCardLabelType(this)
                    else -> Unit
                }
            }
        }
    }
}
