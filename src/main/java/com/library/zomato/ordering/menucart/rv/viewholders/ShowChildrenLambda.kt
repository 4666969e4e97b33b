package com.library.zomato.ordering.menucart.rv.viewholders

// Converts a pixel value to whole dp.
internal class ShowChildrenLambda(
    private val holder: MenuCustomizationGroupTemplateWithAccordianVH
) : Function1<Int, Long> {
    /**
     * This truncates rather than rounds. For example, 301 px at density 2.0 gives 150.
     */
    override fun invoke(height: Int) =
        (height / holder.itemsContainer!!.resources.displayMetrics.density).toLong()
}
