/*
 * Three divider thicknesses, each carrying a raw height later applied in pixels.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

enum class DividerSize(val size: Int) {
    THIN(1),
    REGULAR(12),
    FAT(20)
}
