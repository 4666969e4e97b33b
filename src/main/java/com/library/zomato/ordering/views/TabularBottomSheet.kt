/*
 * Builds a bottom sheet that shows a table from a TabularBottomSheetData read out of the saved
 * state or the fragment arguments, plus a header with title and subtitle, a bottom button and a
 * close button. Header cells are built first, and while doing so each column index gets a weight
 * and an alignment stored in two maps along with a running total weight. Each row is then laid out
 * as a horizontal LinearLayout whose cells look up their weight and alignment by the same index,
 * so cells line up under the header cells. The maps and total are filled only once per view
 * creation, so the column pass has to run before the row pass.
 */
package com.library.zomato.ordering.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.library.zomato.ordering.databinding.LayoutTabularBottomsheetCellBinding
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.utils.ButtonViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class TabularBottomSheet : BaseBottomSheetProviderFragment() {
    
private lateinit var header : View
private lateinit var closeButton : ZIconFontTextView
private lateinit var subtitle : ZTextView
private lateinit var title : ZTextView
private var sheetData : TabularBottomSheetData? = null
/**
 * Column index to layout weight, written in the column pass and read for each row cell; an index
 * with no column falls back to 0.5.
 */
private var weightIndexMap : HashMap<Int, Float> = HashMap()
/**
 * Column index to horizontal gravity; the row pass adds CENTER_VERTICAL to it.
 */
private var alignmentIndexMap : HashMap<Int, Int> = HashMap()
private lateinit var bottomButton : View
/**
 * Sum of all column weights, used as each row's weightSum; it is never reset, so it relies on this
 * fragment building its views only once.
 */
private var totalWeight : Float = 0f
private lateinit var columns : LinearLayout
private lateinit var rows : LinearLayout

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        return inflater.inflate(R.layout.layout_tabular_bottomsheet,container,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomButton = view.findViewById(R.id.bottom_button)
        columns = view.findViewById(R.id.columns)
        rows = view.findViewById(R.id.rows)

        header = view.findViewById(R.id.header)
        closeButton = header.findViewById(R.id.closeButton)
        subtitle = header.findViewById(R.id.subtitle)
        title = header.findViewById(R.id.title)

        // A saved state bundle holding "init_model" takes priority over the arguments. A bundle without "init_model",
        // or holding another type, leaves sheetData null, and the sheet then renders with no
        // columns or rows.
        val dataBundle = savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments
        sheetData = dataBundle?.getSerializable("init_model") as? TabularBottomSheetData

        ViewUtils2.setTextData(title, ZTextData.Companion.create(26, sheetData?.header?.title))
        ViewUtils2.setTextData(subtitle, ZTextData.Companion.create(11, sheetData?.header?.subtitle))

        sheetData?.tableColumnData?.let { columnData ->
            if(columnData.isNotEmpty()){
                // Example with weights 1, null and 2: the null becomes 0.5, totalWeight is 3.5,
                // and the gravities are START, CENTER and END. A single column gets START because
                // index 0 is checked first.
                columnData.forEachIndexed { i, it ->
                    weightIndexMap[i] = it.weight ?: 0.5f
                    totalWeight += it.weight ?: 0.5f
                    alignmentIndexMap[i] = if(i == 0) Gravity.START else if(i == columnData.lastIndex) Gravity.END else Gravity.CENTER
                    val params = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        it.weight ?: 0.5f
                    )

                    // If the fragment's view is not attached yet, no header cell is added, but the
                    // weight and alignment for that column are still recorded.
                    this.view?.context?.apply {
                        val zText = ZTextView(this)
                        zText.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side))
                        ViewUtils2.setTextData(zText,(ZTextData.Companion.create(33,it.title)))
                        zText.layoutParams = params
                        columns.addView(zText)
                    }
                }
            }
        }



        sheetData?.tableRowData?.let { rowData ->
            if(rowData.isNotEmpty()) {
                // If any cell of the table has a subtitle, every cell reserves space for one
                var isCellSubtitleVisible = false
                // A first full pass over every cell is needed because the table-wide flag must be
                // known before any cell is inflated.
                rowData.forEach { rowDatum ->
                    rowDatum.items?.forEach {
                        if (it.subtitle != null) isCellSubtitleVisible = true
                    }
                }
                rowData.forEachIndexed{rowIndex,it ->
                    val row = LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            this.gravity = Gravity.CENTER_VERTICAL
                        }
                        orientation = LinearLayout.HORIZONTAL
                        // With no columns the sum falls back to 1, so two cells at the default 0.5
                        // weight fill the row between them.
                        weightSum = if (totalWeight == 0f) 1f else totalWeight
                    }

                    // Per-row flag, separate from the table-wide one: it is true only if some cell
                    // in this row has a subtitle.
                    var isCellSubtitle = false
                    it.items?.forEach {
                        if(it.subtitle != null){
                            isCellSubtitle = true
                        }
                    }
                    it.items?.forEachIndexed { index, cellData ->
                        val alignment = (alignmentIndexMap[index] ?: Gravity.CENTER) or Gravity.CENTER_VERTICAL
                        val cellBinding = LayoutTabularBottomsheetCellBinding.inflate(LayoutInflater.from(context))
                        with(cellBinding) {
                            container.gravity = alignment
                            tag.apply {
                                val tagData = cellData.tag

                                // This sets the corner radius on the tag's own gradient data
                                // object before bindTag reads it.
                                tagData?.gradientColorData?.let {
                                    it.cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_tag_rounded_corner_radius).toFloat()
                                }

                                bindTag(tagData, 1)
                            }
                            tag.visibility =
                                if (cellData.tag == null) View.GONE else View.VISIBLE
                            headerConntainer.gravity = alignment
                            ViewUtils2.setTextData(
                                cellTitle,
                                ZTextData.Companion.create(13, cellData.title)
                            )
                            // The third argument depends on the per-row flag: INVISIBLE when any
                            // cell in this row has a subtitle, GONE otherwise.
                            ViewUtils2.setTextDataWithOptions(
                                cellSubtitle,
                                ZTextData.Companion.create(13, cellData.subtitle),
                                if (isCellSubtitle) View.INVISIBLE else View.GONE,
                                null
                            )
                            // Driven by the table-wide flag, so when any cell anywhere has a
                            // subtitle, every cell reserves this space and rows keep matching
                            // heights.
                            dummyCellSubtitle.visibility = if(isCellSubtitleVisible)  View.VISIBLE else View.GONE
                            // Uses a width of 0 with the column's weight, so each cell's width
                            // follows its column's share of the row's weightSum rather than its
                            // content.
                            root.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightIndexMap[index] ?: .5f).apply {
                                this.gravity = Gravity.CENTER_VERTICAL
                            }

                            root.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side))
                            row.addView(root)
                        }
                    }
                    rows.addView(row)
                    // Separators go only between rows, so a table with one row has none.
                    if(rowIndex != rowData.lastIndex) {
                        rows.addView(ZSeparator(this.view?.context).apply {
                            setSeparatorColor(ResourceUtils.getColor(R.color.sushi_grey_200))
                            setBothSideIntented(true)
                        })
                    }
                }
            }
        }

        // The cast gives null when the view is not a ViewGroup, and the button data may also be
        // null.
        ButtonViewUtils.setupButton(bottomButton as? ViewGroup, sheetData?.bottomButton)
        bottomButton.setOnClickListener(
            MultiTypeClickListener(23, sheetData?.bottomButton, this)
        )

        // The close button is given a SwitchingClickListener built with this fragment.
        closeButton.setOnClickListener(
            SwitchingClickListener(this, 21)
        )

    }

}
