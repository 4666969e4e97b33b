package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

/**
 * A divider row between list sections.
 */
data class SectionDividerData(
    val id: Long,
    val dividerSize: DividerSize
)
