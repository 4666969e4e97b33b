/*
 * Builds one chip for a single ProductTag. At construction it inflates the tag layout into itself,
 * writes the tag text into the text view, and shows the icon image only when the tag has one. The
 * tag is only a constructor argument and the binding stays local to init, so the view cannot be
 * rebound and a different tag needs a new view.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeProductTagContainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.EtaBinding
import com.calvizo.calvizoCommonsKit.models.product.ProductTag
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class ProductTagView @JvmOverloads constructor(
    productTag: ProductTag,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.qd_product_tag, this, false)
        addView(view)
        val binding = EtaBinding.bind(view)

        ViewUtils.setTextData(
            binding.etaText,
            ZTextData.create(
                30,
                TextData(productTag.text)
            )
        )
        // A non-null icon makes the image visible and loads it. A null icon sets the image to
        // GONE, so the chip shows only text and keeps no space for the image.
        productTag.icon?.let {
            binding.etaImage.visibility = View.VISIBLE
            ViewUtils.setImageData(
                binding.etaImage,
                ZImageData.create(
                    ImageData(
                       it
                    )
                )
            )
        }?: binding.etaImage.setVisibility(View.GONE)

    }

}
