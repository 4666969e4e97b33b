/*
 * Displays a savings row with title, subtitle and value texts inside a container whose style
 * depends on a full-width flag. setData binds each text only when it is present, then chooses the
 * container's background and padding. When the row is not full width, the container gets a rounded
 * rectangle with 12 horizontal and 20 vertical dimension padding; otherwise it gets a plain
 * rectangle with 12 on every side.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ConstraintTextBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

@Suppress("MemberVisibilityCanBePrivate")
class TotalSavingsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle), DataHolder<TotalSavingsData> {

    val binding: ConstraintTextBinding

    init {
        // Clipping is turned off so that children drawn outside this layout's bounds stay visible.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        val v = LayoutInflater.from(ctx).inflate(R.layout.qd_total_savings, this, false)
        addView(v)
        binding = ConstraintTextBinding.bind(v)
    }

    private fun setFullWidth(isFullWidth:Boolean){
        if(!isFullWidth){
            binding.container.background = ResourceUtils
                .getDrawable(R.drawable.qd_rounded_rectangle)
            binding.container.setPadding(
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_20),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_20)
            )
        }else{
            binding.container.background = ResourceUtils
                .getDrawable(R.drawable.qd_rectangle)
            binding.container.setPadding(
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12)
            )
        }
    }
    /**
     * The value is shown in titleText. A null value leaves whatever text titleText already had.
     */
    fun setRightText(data: TotalSavingsData) {
        data.value?.let { binding.titleText.bindTextData(it) }
    }

    fun setSubtitle(data: TotalSavingsData) {
        data.subtitle?.let { binding.subtitleText.bindTextData(it) }
    }

    /**
     * The title is shown in priceText.
     */
    fun setTitle(data: TotalSavingsData) {
        data.title?.let { binding.priceText.bindTextData(it) }
    }

    override fun setData(data: TotalSavingsData?) {
        // A null item changes nothing and leaves the previous binding visible.
        if (data == null) return
        setTitle(data)
        setSubtitle(data)
        setRightText(data)
        // A null flag is treated as not full width.
        setFullWidth(data.isFullWidth ?:false)
    }
}
