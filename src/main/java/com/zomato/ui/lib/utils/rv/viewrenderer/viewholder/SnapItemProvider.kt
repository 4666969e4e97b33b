/*
 * Lets the span grid layout manager look up the item at a position through getItemOrNull on
 * whichever adapter the holder's getAdapter returns at call time.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

class SnapItemProvider(
    val holder: BaseHorizontalListSnapViewHolder<*>
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
  override fun getItemAtPosition(pos: Int): Any? {
    return holder.getAdapter().getItemOrNull(pos)
  }
}
