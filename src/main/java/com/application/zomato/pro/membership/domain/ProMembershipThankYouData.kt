/*
 * Pairs a Gold thank-you page model with a Bundle of tracking data.
 */
package com.application.zomato.pro.membership.domain

import android.os.Bundle
import com.application.zomato.red.thankyoupage.GoldThankYouModel

class ProMembershipThankYouData(
    val thankYouPage: GoldThankYouModel,
    val trackBundle: Bundle
)
