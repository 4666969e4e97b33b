/*
 * One divider row: id, thickness, and whether page-side margins apply.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

data class SectionDivider (val id : Long, val size: DividerSize, val sideMargins : Boolean? = true)
