/*
 * Adapts RefundTimelineData to the timeline container inside TimelineFrameBinding. On every
 * setData it first hands over the stored interaction, then builds a new TimelineDataType2 from the
 * refund fields and passes it on.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvizo.calvizoCommonsKit.databinding.TimelineFrameBinding
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RefundTimelineView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TimelineType2VH.Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<RefundTimelineData>{

    private val binding: TimelineFrameBinding = TimelineFrameBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: RefundTimelineData?) {
        binding.refundTimelineContainer.interaction = interaction
        // When data is null this still passes an object whose fields are all null, rather than
        // skipping the call; the seventh argument is always null.
        binding.refundTimelineContainer.setData(TimelineDataType2(
            data?.isCollapsible, data?.isExpanded, data?.header, data?.footer, data?.content, data?.bottomSeparator, null
        ))
    }
}
