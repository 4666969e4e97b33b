/*
 * Model for an image row with an optional description and an arbitrary attached object.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

data class ImageWithDescription(
    val id: Long,
    val imageUrl: String? = null,
    val imageDescription: String? = null,
    val imageObject: Any? = null
)
