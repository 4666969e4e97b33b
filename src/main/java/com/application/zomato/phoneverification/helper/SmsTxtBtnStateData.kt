/*
 * Holds a nullable enabled flag and time value, serializable so it can travel in a Bundle.
 */
package com.application.zomato.phoneverification.helper

import java.io.Serializable

data class SmsTxtBtnStateData(

    val enabledState: Boolean? = null,
    val curTime: Int? = null
) : Serializable
