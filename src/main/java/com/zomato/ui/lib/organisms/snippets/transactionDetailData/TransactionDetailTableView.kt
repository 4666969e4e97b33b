/*
 * Turns a ZTransactionDetailTableViewData into a vertical table of rows, one row per entry in
 * itemsList. setData clears old children, then builds a horizontal row for each item: a weighted
 * title on the left, then either a stacked subtitle and subtitle2 at the end or a lone subtitle,
 * then rightTitle. Thin separators go between rows when separatorData is present. The container
 * background is drawn last, with a stroke only when borderColor is set. createStartText and
 * createEndText build the shared value text views.
 */
package com.zomato.ui.lib.organisms.snippets.transactionDetailData

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TransactionDetailTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DataHolder<ZTransactionDetailTableViewData> {

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The table gets sushi_spacing_base padding on the left and right and dimen_0 on the top
        // and bottom, so rows sit inset horizontally but flush vertically.
        R.dimen.sushi_spacing_base.let { horizontal ->
            R.dimen.dimen_0.let { vertical ->
                ViewUtils.setPaddingRes(this, horizontal, vertical, horizontal, vertical)
            }
        }
    }

    /**
     * Builds a wrap-content text view aligned to the end and centred vertically in its parent,
     * with styleType 23 applied to the given TextData.
     */
    fun createEndText(data: TextData): ZTextView = ZTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
        gravity = Gravity.END
        ViewUtils.setTextData(
            this,
            ZTextData.create(
                styleType = 23,
                textData1 = data
            )
        )
    }

    /**
     * Same as createEndText except the layout gravity is START; it is used for a lone subtitle and
     * for rightTitle.
     */
    fun createStartText(data: TextData): ZTextView = ZTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.START or Gravity.CENTER_VERTICAL }
        gravity = Gravity.END
        ViewUtils.setTextData(
            this,
            ZTextData.create(
                styleType = 23,
                textData1 = data
            )
        )
    }

    override fun setData(data: ZTransactionDetailTableViewData?) {
        // Null data returns before removeAllViews, so the rows drawn by the previous call stay on
        // screen.
        if (data == null) return
        // setData can run again on the same view, so old rows are cleared first; without this,
        // each call would add its rows below the earlier ones.
        removeAllViews()

        data.itemsList?.forEachIndexed { index, item ->
            val itemView = LinearLayout(context).apply {
                orientation = HORIZONTAL
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            // The title has width 0 and weight 1, so it takes all the width left over and pushes
            // the later views in the row to the end.
            item.titleData?.let {
                itemView.addView(ZTextView(context).apply {
                    layoutParams = LayoutParams(
                        ViewUtils.getDimenPx(R.dimen.dimen_0, context),
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }
                    ViewUtils.setTextData(
                        this,
                        ZTextData.create(
                            styleType = 13,
                            textData1 = it
                        )
                    )
                })
            }

            // When subtitle2Data exists, subtitle (if any) and subtitle2 are stacked in a vertical
            // end-aligned column, with subtitle on top. Otherwise only subtitle is added, built by
            // createStartText.
            item.subtitle2Data?.let {
                itemView.addView(LinearLayout(context).apply {
                    orientation = VERTICAL
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    gravity = Gravity.END
                    item.subtitleData?.let { data ->
                        addView(
                            createEndText(data)
                        )
                    }
                    it.let { data -> addView(createEndText(data)) }
                })
            } ?: run {
                item.subtitleData?.let {
                    itemView.addView(createStartText(it))
                }
            }

            // rightTitle is added after the subtitle views, so it is always the last view in the
            // row.
            item.rightTitleData?.let {
                itemView.addView(
                    createStartText(it)
                )
            }

            // Rows get sushi_spacing_base padding above and below and none at the sides, because
            // the table already supplies the horizontal padding.
            ViewUtils.setPaddingRes(
                itemView,
                R.dimen.dimen_0,
                R.dimen.sushi_spacing_base,
                R.dimen.dimen_0,
                R.dimen.sushi_spacing_base
            )

            addView(itemView)

            // Add separator
            data.separatorData?.let {
                // A separator follows every row except the last. For example, 3 items give
                // separators after index 0 and index 1, which is 2 in total.
                if (index < (data.itemsList?.size ?: 0) - 1) {
                    val separator = ZSeparator(context).apply {
                        // Only the type string "dashed" changes the separator, setting type 4; any
                        // other or missing value keeps the default separator.
                        it.snippetConfigSeparatorType?.type?.also {
                            if (it == "dashed") {
                                setZSeparatorType(4)
                            }
                        }
                        // The separator colour comes from colorData, falling back to
                        // sushi_grey_200 when it cannot be resolved.
                        setSeparatorColor(
                            ViewUtils.getColorFromColorData(context, it.colorData)
                                ?: resources.getColor(R.color.sushi_grey_200)
                        )
                        // The separator spans the full width and is dimen_point_five tall.
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            ViewUtils.getDimenPx(R.dimen.dimen_point_five, context)
                        )
                    }
                    addView(separator)
                }
            }
        }

        // Background with a stroke when a border color is set, plain rounded background otherwise
        data.borderColor?.let { borderColor ->
            ViewUtils.setRoundedBackgroundWithStroke(
                this@TransactionDetailTableView,
                backgroundColor = (ViewUtils.getColorFromColorData(
                    context,
                    data.bgColor
                ) ?: ContextCompat.getColor(context, R.color.sushi_white)),
                cornerRadius = (data.cornerRadius?.let { ViewUtils.dpToPx(it) }
                    ?: ViewUtils.getDimenPx(
                        R.dimen.dimen_0,
                        context
                    )).toFloat(),
                strokeColor = ViewUtils.getColorFromColorData(context, borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                strokeWidth = ViewUtils.getDimenPx(R.dimen.dimen_point_five, context)
            )
        } ?: run {
            // Without a border colour, the background is only filled: cornerRadius is passed as-is
            // or 0f, and bgColor falls back to sushi_white.
            ViewUtils.setRoundedBackground(
                data.cornerRadius?.toFloat() ?: 0f,
                ViewUtils.getColorFromColorData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
                this
            )
        }
    }

}
