/*
 * Renders ZTimelineProgressStepperData with a ZTimelineProgressStepperView created from the
 * parent's context and wrapped in a BaseTypedViewRenderer holder. Binding and payload rebinding
 * come from BaseRebindableVR, because this class overrides only holder creation.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class TimelineProgressStepperVR : BaseRebindableVR<ZTimelineProgressStepperData>(
    ZTimelineProgressStepperData::class.java
){

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZTimelineProgressStepperData>(ZTimelineProgressStepperView(parent.context))
    }

}
