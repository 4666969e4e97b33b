/*
 * Empty BaseUserActionButtonData subtype, kept whole under code shrinking by @Keep.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import androidx.annotation.Keep

@Keep
class ReportActionButtonData : BaseUserActionButtonData()
