/*
 * Inflates a tab layout into itself and offers two independent entry points, so callers must use
 * both. setState restyles the container's background, padding, margins and elevation for a state.
 * DISABLED falls into the empty branch and keeps whatever styling was last applied. setData fills
 * the title from a Product's name.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdOosTabBinding
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class OOSTabView @JvmOverloads constructor( ctx: Context, attrs: AttributeSet? = null, defSyle: Int = 0 ) : LinearLayout(ctx, attrs, defSyle), DataHolder<Product> {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**  Binding  */
    val binding: QdOosTabBinding

    init {
        // Passing this as parent with true adds the layout as a child at once, so binding is ready
        // before setState or setData runs.
        val idAndBinding = QdOosTabBinding.inflate(LayoutInflater.from(ctx), this, true)
        binding = idAndBinding
    }

   fun setState( state: OOSTabState){
       when (state){
           // In NORMAL the last margin argument gets qd_margin_8 and padding is zero. SELECTED
           // swaps this, moving 8 into the last padding slot and zeroing margins, so one spacing
           // slot stays filled in either state.
           OOSTabState.NORMAL -> {
               binding.container.background = ResourceUtils.getDrawable(R.drawable.qd_oos_tab_rounded_rectangle)
               ViewUtils2.setPaddingDimens(
                   binding.container,
                   R.dimen.qd_padding_0,
                   R.dimen.qd_padding_0,
                   R.dimen.qd_padding_0,
                   R.dimen.qd_padding_0
               )

               ViewUtils2.setMarginDimens(
                   binding.container,
                   R.dimen.qd_margin_0,
                   R.dimen.qd_margin_0,
                   R.dimen.qd_margin_0,
                   R.dimen.qd_margin_8
               )
               // Elevation is in pixels; SELECTED sets it to 8f, which is 8px, so its shadow looks
               // smaller on denser screens.
               binding.container.elevation = 0f
           }
           OOSTabState.SELECTED -> {
               binding.container.background = ContextCompat.getDrawable(binding.container.context, R.drawable.qd_oos_tab_selected)
               ViewUtils2.setPaddingDimens(
                   binding.container,
                   R.dimen.qd_padding_0,
                   R.dimen.qd_padding_0,
                   R.dimen.qd_padding_0,
                   R.dimen.qd_padding_8
               )
               ViewUtils2.setMarginDimens(
                   binding.container,
                   R.dimen.qd_margin_0,
                   R.dimen.qd_margin_0,
                   R.dimen.qd_margin_0,
                   R.dimen.qd_margin_0
               )
               binding.container.elevation = 8f
           }
           else -> {}
       }
   }

    /**
     * A null product clears the title through the safe call. Setting even an empty listener makes
     * the root clickable, so taps stop here.
     */
    override fun setData(data: Product?) {
        binding.title.text = data?.name
        binding.root.setOnClickListener {

        }
    }
}
