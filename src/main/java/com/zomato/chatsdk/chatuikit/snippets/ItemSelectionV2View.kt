/*
 * A ConstraintLayout row that renders one selectable item from ItemSelectionV2Data: an optional
 * bordered image, a vertical stack of label lines, a tag, a price and a stepper. setData is the
 * entry point; it stores the item and runs the setup helpers one after another, each rebinding
 * only its own child view, so binding a reused view replaces the earlier item's content. Stepper
 * taps are forwarded to the optional listener together with the item that was bound when the
 * stepper was set up.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults

class ItemSelectionV2View(
    context: Context,
    val listener: ItemSelectionListener? = null
) : ConstraintLayout(context), DataHolder<ItemSelectionV2Data> {

    /**
     * Both callbacks receive the whole bound item rather than a count; the increase comes from the
     * stepper's add action and the decrease from its clear action.
     */
    interface ItemSelectionListener {
        fun onItemIncreased(data: ItemSelectionV2Data)
        fun onItemDecreased(data: ItemSelectionV2Data)
    }

    /**
     * Fallback stepper colours, used whenever the bound item has no stepperColorConfig: white
     * background and stroke, with red text and icons.
     */
    private val defaultColorConfig = ZStepperV2.ColorConfig2(
        mainBackgroundColor = ChatUiKitInitHelper.getColor(R.color.sushi_white),
        strokeColor = ChatUiKitInitHelper.getColor(R.color.sushi_white),
        textColor = ChatUiKitInitHelper.getColor(R.color.sushi_red_500),
        rightIconColor = ChatUiKitInitHelper.getColor(R.color.sushi_red_500),
        leftIconColor = ChatUiKitInitHelper.getColor(R.color.sushi_red_500),
    )

    /**
     * Holds the most recent non-null item passed to setData; a null argument leaves it unchanged.
     */
    private var data: ItemSelectionV2Data? = null

    private var imageView: ZRoundedImageView? = null

    private var imageBorder: View? = null

    private var tagView: ZTag? = null

    private var labelsLayout: LinearLayout? = null

    private var priceTextView: ZTextView? = null

    var stepper: ZStepperV2? = null

    /**
     * Child views are looked up once, right after the layout is inflated into this view; every
     * later use goes through a safe call or a nullable-receiver helper.
     */
    init {
        inflate(context, R.layout.item_selection_v2_item, this)
        imageView = findViewById(R.id.isv2_image_view)
        imageBorder = findViewById(R.id.isv2_image_border)
        tagView = findViewById(R.id.isv2_tag)
        labelsLayout = findViewById(R.id.isv2_labels_layout)
        priceTextView = findViewById(R.id.isv2_price_text_view)
        stepper = findViewById(R.id.isv2_stepper)
    }

    /**
     * The grey rounded border is shown only when image data exists and is hidden otherwise;
     * showing or hiding the image itself is left to loadImageOrHide.
     */
    private fun setupImage(data: ImageData?) {
        if (data != null) {
            imageBorder?.let {
                val backgroundColor = AtomicLibGlobals.getColor(R.color.sushi_grey_100)
                val cornerRadius = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_corner_radius)
                setCornerBackground(cornerRadius, backgroundColor, it)
                it.visibility = View.VISIBLE
            }
        } else {
            imageBorder?.visibility = View.GONE
        }

        imageView.loadImageOrHide(data, null)
    }

    /**
     * Old labels are cleared first so a rebind does not add to the previous item's lines; a null
     * or empty list leaves the layout empty, and each entry gets a new type-12 text view with
     * micro bottom padding.
     */
    private fun setupLabels(list: List<TextData>?) {
        labelsLayout?.removeAllViews()

        list?.let {
            for (item in it) {
                val optionTextView = ZTextView(context).apply {
                    setMarkdownTextWithDefaults(ZTextData.create(12, item))

                    setPaddingWithDefaults(bottom = R.dimen.sushi_spacing_micro)
                }

                labelsLayout?.addView(optionTextView)
            }
        }
    }

    /**
     * The same colour config goes to both the zero-count and non-zero-count states, so the colours
     * do not change when the count reaches zero. A new listener object replaces the old one on
     * every bind, so callbacks always carry the item that was just bound; only add and clear reach
     * the listener.
     */
    private fun setupStepper(itemData: ItemSelectionV2Data) {
        stepper?.setStepperSize(2)
        stepper?.setEnabledNonZeroColorConfig(itemData.stepperColorConfig ?: defaultColorConfig)
        stepper?.setEnabledZeroColorConfig(itemData.stepperColorConfig ?: defaultColorConfig)
        stepper?.count = itemData.stepperCount
        stepper?.stepperInterface = object : ZStepperV2.StepperListener {
            override fun onAdd() {
                listener?.onItemIncreased(itemData)
            }

            override fun onClear() {
                listener?.onItemDecreased(itemData)
            }

            override fun onRemove() {

            }

            override fun onUpdate() {

            }
        }
    }

    /**
     * The size and type are set before the data, and the micro padding is applied to all four
     * sides after it; a null tag is passed through to setZTagDataWithVisibility as it is.
     */
    private fun setupTag(data: TagData?) {
        tagView?.setTagSize(3)
        tagView?.setZTagDataWithVisibility(
            ZTagData.create(
                tagData = data,
                tagType = 2
            )
        )

        val padding = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
        tagView?.setPadding(padding, padding, padding, padding)
    }

    /**
     * A null item returns at once and keeps whatever the view showed before.
     */
    override fun setData(data: ItemSelectionV2Data?) {
        data ?: return

        this.data = data

        setupImage(data.image)
        setupLabels(data.labelList)
        setupTag(data.tag)
        setupStepper(data)

        // The price uses text type 33 and is always drawn in black, whatever colour the item
        // carries.
        priceTextView.setMarkdownTextWithDefaults(
            ZTextData.create(33, data.price, textColor = R.color.sushi_black)
        )
    }
}
