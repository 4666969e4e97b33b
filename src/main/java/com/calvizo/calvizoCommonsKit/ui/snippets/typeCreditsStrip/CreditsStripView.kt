/*
 * A LinearLayout row that inflates the checkable item layout into itself and wires its checkbox to
 * the given CreditsCheckboxListener through CheckedChangeDispatcher type 0. setData then fills the
 * icon, background, title and checked state from CreditsStripData. Listeners are attached once at
 * construction, while setData may run many times on a reused view.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.faq.views.ClickDispatcher
import com.calvizo.calvizoCommonsKit.databinding.CheckableItemBinding
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextData

class CreditsStripView @JvmOverloads constructor(
    ctx: Context,
    listener: CreditsCheckboxListener? = null,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE_RES
) : LinearLayout(ctx, attrs, defStyle), DataHolder<CreditsStripData> {

    val binding: CheckableItemBinding = CheckableItemBinding.inflate(
        LayoutInflater.from(ctx),
        this,
        true,
    )

    init {
        binding.calvizoCashCheckbox.setOnCheckedChangeListener(
            CheckedChangeDispatcher(
                listener,
                0
            )
        )
        binding.root.setOnClickListener(ClickDispatcher(this, 14))
    }

    override fun setData(data: CreditsStripData?): Unit = with(binding) {
        checkImage.setImageResource(R.drawable.qd_ic_wallet)
        checkFrame.setBackgroundResource(R.drawable.qd_bg_rounded_gray)

        labelText.setTextData(data?.title)
        // A null flag leaves the checkbox as it was, so a reused view keeps its previous state; a
        // real change here also fires the listener set in init.
        data?.isCreditApplied?.let {
            calvizoCashCheckbox.isChecked = it
        }
    }

    companion object {
        const val DEFAULT_STYLE_RES: Int = 0
    }
}
