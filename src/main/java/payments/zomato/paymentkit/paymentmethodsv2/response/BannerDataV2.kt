package payments.zomato.paymentkit.paymentmethodsv2.response

import java.io.Serializable

/**
 * The newer section banner; the list stamps it with the id of its section.
 */
class BannerDataV2(
    var id: Long = 0
) : Serializable
