/*
 * Declares an empty class whose only member is an unnamed-use companion object.
 */
package com.application.zomato.red.planpage.model

class GoldTrackingConstants {
    companion object ConstantsDefaults
}
