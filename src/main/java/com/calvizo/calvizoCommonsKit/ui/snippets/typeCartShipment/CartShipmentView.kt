/*
 * Shows one shipment row by inflating a layout into itself and filling it through setData. The
 * inflated child is bound once in init. setData then writes the title and subtitle, and picks the
 * image: it loads the URL when one is present, or else sets a fixed drawable as the background.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartShipment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ImageTitleBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class CartShipmentView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<CartShipmentData> {

    val binding: ImageTitleBinding

    init {
        // Inflated with attachToRoot false and added by hand, so binding wraps the inflated child
        // rather than this layout.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_cart_shipment, this, false)
        addView(view)
        binding = ImageTitleBinding.bind(view)
    }

    override fun setData(data: CartShipmentData?) {
        ViewUtils2.setZTextData(binding.titleText, data?.title)
        ViewUtils2.setZTextData(binding.subtitleText, data?.subtitle)
        val imgUrl = data?.imageUrl
        if (imgUrl != null) {
            ViewUtils2.loadImage(
                binding.image,
                ImageData(imgUrl),
                null,
                null,
                30
            )
        } else binding.image.background = ResourceUtils.getDrawable(R.drawable.qd_10_shipment)

        }
}
