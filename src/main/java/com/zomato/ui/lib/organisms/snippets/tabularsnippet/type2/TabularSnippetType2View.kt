/*
 * Shows up to five image tiles from TabularSnippetDataType2 in two rows: the first two tiles of
 * the first row of items and the first three of the second. The fifth tile also gets an overlay
 * with a background colour and a title. setData stores the data in currentData and binds the
 * views. Each click listener reads currentData when the click happens and passes the matching
 * tile's action to TabularSnippetInteraction: the first four tiles call onSingleImageClicked and
 * the fifth calls onMultiImageClicked.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TabularSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TabularSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TabularSnippetDataType2> {
    private val imageCountView: ZTextView
    private val imageForegroundView: FrameLayout
    private val lastImageContainer: FrameLayout
    private val row1Image: ZRoundedImageView
    private val row1Image2: ZRoundedImageView
    private val row2Image: ZRoundedImageView
    private val row2Image2: ZRoundedImageView
    private val row2Image3: ZRoundedImageView


    /**
     * The click listeners are set once in init, so they read this field to act on the latest bound
     * data; while it is null, clicks do nothing.
     */
    var currentData: TabularSnippetDataType2? = null

    /**
     * Null data is stored as null and leaves every view as it was last bound.
     */
    override fun setData(data: TabularSnippetDataType2?) {
        currentData = data
        data?.run {
            ViewUtils.setLayoutConfig(this@TabularSnippetType2View, layoutConfigData)
            // Each lookup goes row first, then column, chaining the nullable results with ?., so a
            // null items list or a null row or tile passes a null ImageData instead of stopping
            // the bind; for example, row1Image2 reads items[0][1] and row2Image reads items[1][0].
            ViewUtils.setImageData(row1Image, items?.let { ListUtils.getItemSafely(DEFAULT_INDEX, it) }?.let { ListUtils.getItemSafely(DEFAULT_INDEX, it) }?.imageData, null)
            ViewUtils.setImageData(row1Image2, items?.let { ListUtils.getItemSafely(DEFAULT_INDEX, it) }?.let { ListUtils.getItemSafely(1, it) }?.imageData, null)
            ViewUtils.setImageData(row2Image, items?.let { ListUtils.getItemSafely(1, it) }?.let { ListUtils.getItemSafely(DEFAULT_INDEX, it) }?.imageData, null)
            ViewUtils.setImageData(row2Image2, items?.let { ListUtils.getItemSafely(1, it) }?.let { ListUtils.getItemSafely(1, it) }?.imageData, null)
            // The third image of the second row also carries the overlay with the remaining image count
            items?.let { ListUtils.getItemSafely(1, it) }?.let { ListUtils.getItemSafely(2, it) }?.let { currentItem ->
                ViewUtils.setImageData(row2Image3, currentItem.imageData, null)
                imageForegroundView.background =  ViewUtils.getRoundedRectDrawable(
                    context?.run {
                        ViewUtils.getColor(this, currentItem.bgColor)
                    } ?: ContextCompat.getColor(context, R.color.color_transparent), resources.getDimension(R.dimen.size_4))
                // Both views are made visible again here because the branch below hides the
                // container whenever a bind has no items[1][2] tile.
                row2Image3.visibility = VISIBLE
                lastImageContainer.visibility = VISIBLE
                ViewUtils.setTextData(imageCountView, ZTextData.Companion.create(46, currentItem.title, colorRes = R.color.sushi_white))
            } ?: run {
                lastImageContainer.visibility = GONE
            }
        }
    }

    init {
        inflate(context, R.layout.tabular_snippet_type_2, this)
        imageCountView = findViewById(R.id.image_count)
        imageForegroundView = findViewById(R.id.image_foreground)
        lastImageContainer = findViewById(R.id.last_image_container)
        row1Image = findViewById(R.id.row1_image)
        row1Image2 = findViewById(R.id.row1_image2)
        row2Image = findViewById(R.id.row2_image)
        row2Image2 = findViewById(R.id.row2_image2)
        row2Image3 = findViewById(R.id.row2_image3)
        // The view sets its own layout params, full width and content height, so it fills its
        // parent's width even when it is created in code without attributes.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        // Each listener uses the same row and column pair as its image in setData, so a click
        // always reaches the tile whose image is shown.
        row1Image.setOnClickListener {
            currentData?.run {
                this.items?.let { ListUtils.getItemSafely(DEFAULT_INDEX, it) }?.run {
                    val currentItem = ListUtils.getItemSafely(DEFAULT_INDEX, this)
                    currentItem?.run {
                        interaction?.onSingleImageClicked(actionItemData)
                    }
                }
            }
        }

        row1Image2.setOnClickListener {
            currentData?.run {
                this.items?.let { ListUtils.getItemSafely(DEFAULT_INDEX, it) }?.run {
                    val currentItem = ListUtils.getItemSafely(1, this)
                    currentItem?.run {
                        interaction?.onSingleImageClicked(actionItemData)
                    }
                }
            }
        }

        row2Image.setOnClickListener {
            currentData?.run {
                this.items?.let { ListUtils.getItemSafely(1, it) }?.run {
                    val currentItem = ListUtils.getItemSafely(DEFAULT_INDEX, this)
                    currentItem?.run {
                        interaction?.onSingleImageClicked(actionItemData)
                    }
                }
            }
        }
        row2Image2.setOnClickListener {
            currentData?.run {
                this.items?.let { ListUtils.getItemSafely(1, it) }?.run {
                    val currentItem = ListUtils.getItemSafely(1, this)
                    currentItem?.run {
                        interaction?.onSingleImageClicked(actionItemData)
                    }
                }
            }
        }

        row2Image3.setOnClickListener {
            currentData?.run {
                this.items?.let { ListUtils.getItemSafely(1, it) }?.run {
                    val currentItem = ListUtils.getItemSafely(2, this)
                    currentItem?.run {
                        interaction?.onMultiImageClicked(actionItemData)
                    }
                }
            }
        }
    }

    /**
     * Receives the clicked tile's action, which is null when the tile has none; the view only
     * passes it on.
     */
    interface TabularSnippetInteraction {
        fun onSingleImageClicked(actionItemData: ActionItemData?)
        fun onMultiImageClicked(actionItemData: ActionItemData?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
