/*
 * Shows a cancellation policy as an optional heading followed by a container of rows, each holding
 * an optional icon beside optional text. setData rebuilds the rows from scratch on every non-null
 * call. It hides the header or the row container when the matching field is null. Text in both the
 * heading and the rows uses font size 21 in grey 900.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderPolicy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderPolicyData
import com.calvizo.calvizoCommonsKit.databinding.CancelOrderPolicyBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData

class CancelOrderPolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    DataHolder<CancelOrderPolicyData> {
    /**
     * Attached to this FrameLayout on inflation, so header and itemsContainer exist before setData
     * runs.
     */
    val binding = CancelOrderPolicyBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: CancelOrderPolicyData?) {
        // A null call keeps whatever the view showed before.
        if (data == null) return

        // A null heading hides the header. A present one makes it visible again, which matters
        // when a reused view had hidden it.
        data.heading?.let {
            binding.header.visibility = View.VISIBLE
            binding.header.setTextData(
                ZTextData.Companion.create(
                    21,
                    textData = it,
                    textColorRes = R.color.sushi_grey_900
                )
            )
        } ?: run { binding.header.visibility = View.GONE }

        // An empty items list leaves the container visible but with no rows.
        data.items?.let {
            binding.itemsContainer.visibility = View.VISIBLE
            // Clearing first keeps a reused view from stacking rows left over from earlier data.
            binding.itemsContainer.removeAllViews()
            // map is used only for its side effect. Each policy item becomes one horizontal
            // LinearLayout with the icon first and the title after it.
            it.map {
                binding.itemsContainer.addView(
                    LinearLayout(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                                .apply {
                                    gravity = Gravity.TOP
                                }
                        // Top padding of size_8 separates each row from the one above; the first
                        // row gets it too.
                        setPadding(0, resources.getDimensionPixelOffset(R.dimen.size_8), 0, 0)
                        orientation = LinearLayout.HORIZONTAL

                        // Without an icon, the title starts at the row's start edge. With neither
                        // icon nor title, the row is empty apart from its padding.
                        it.icon?.let {
                            ZIconFontTextView(context).apply {
                                setIconData(it)
                                // When the icon data has a size, it is passed to setTextSize as a
                                // float; without one, no size is set here.
                                it.size?.let {
                                    setTextSize(
                                        it.toFloat()
                                    )
                                }
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                        .apply {
                                            gravity = Gravity.TOP
                                        }
                                // The size_8 end margin is the gap between the icon and the title.
                                setMargins(
                                    endMargin = resources.getDimensionPixelOffset(R.dimen.size_8)
                                )
                            }
                                .also { addView(it) }
                        }
                        it.title?.let {
                            ZTextView(context).apply {
                                applyTextData(
                                    ZTextData.Companion.create(
                                        fontSize = 21,
                                        textData = it,
                                        textColorRes = R.color.sushi_grey_900
                                    )
                                )
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                        .apply {
                                            gravity = Gravity.TOP
                                        }
                                // Sets the padding between the text and any compound drawables on
                                // this view.
                                compoundDrawablePadding =
                                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                            }
                                .also { addView(it) }
                        }
                    }
                )
            }
        } ?: run { binding.itemsContainer.visibility = View.GONE }
    }
}
