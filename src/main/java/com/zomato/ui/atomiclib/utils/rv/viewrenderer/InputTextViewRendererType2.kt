/*
 * Renders ZInputType2Data with an InputText2View built in code and wrapped in a
 * BaseTypedViewRenderer holder. Binding and rebinding are left to BaseRebindableVR, and the view
 * type defaults to 1 unless a caller passes another.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.molecules.InputText2View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class InputTextViewRendererType2(type : Int = 1 ) :
    BaseRebindableVR<ZInputType2Data>(ZInputType2Data::class.java,type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = InputText2View(context)
        return BaseTypedViewRenderer(view, view)
    }
}
