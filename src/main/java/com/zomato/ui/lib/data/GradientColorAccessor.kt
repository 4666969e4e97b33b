/*
 * Lets implementers expose a nullable gradient color that callers can read or replace.
 */
package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.GradientColorData

interface GradientColorAccessor {

    var gradientColorData: GradientColorData?

}
