package com.calvizo.calvizoCommonsKit.ui.snippets.typeProductTagContainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.FlexChipsBinding
import com.calvizo.calvizoCommonsKit.models.product.ProductTagType
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ProductTagContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ProductTagContainerData> {

    val binding: FlexChipsBinding

    init {
        // Inflated with attachToRoot false and added by hand, so the binding is built from the
        // inflated child rather than from this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.qd_product_tag_container, this, false)
        addView(view)
        binding = FlexChipsBinding.bind(view)
    }

    /**
     * Tags are added in list order, except that ETA tags go to index 0. Existing chips are cleared
     * first, so a null data object or tag list leaves the container empty.
     */
    override fun setData(data: ProductTagContainerData?) {
        binding.chipsContainer.removeAllViews()
        data?.productTags?.forEach { productTag ->
            when(productTag.type) {
                // ETA tags always take the first slot, replacing any existing first tag
                ProductTagType.ETA -> {
                    // The guard keeps removeViewAt(0) from being called on an empty container.
                    if (binding.chipsContainer.childCount > 0) {
                        binding.chipsContainer.removeViewAt(0)
                    }
                    ProductTagView(productTag, context).also {
                        binding.chipsContainer.addView(it,0)
                    }
                }
                else -> {
                    ProductTagView(productTag, context).also {
                        binding.chipsContainer.addView(it)
                    }
                }
            }
        }
    }
}
