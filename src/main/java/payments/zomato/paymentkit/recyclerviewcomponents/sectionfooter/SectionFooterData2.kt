/*
 * Immutable footer row model with an id, nullable text and optional corner radius; toString labels
 * it SectionFooter.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

data class SectionFooterData2(
    val id: Long,
    val text: String?,
    val cornerRadius: Float? = null
) {
    override fun toString(): String {
        return "SectionFooter(id=" + id + ", text=" + text + ", cornerRadius=" + cornerRadius + ")"
    }
}
