/*
 * Immutable model for one image header row, holding an id, two image URLs and a subtitle.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

data class ImageHeader(val id:Long, val imageUrl: String?, val subtitle: String?, val rightIcon: String?)
