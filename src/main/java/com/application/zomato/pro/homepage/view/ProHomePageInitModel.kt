/*
 * Carries the deeplink parameters and display flags that start the Pro home page, serializable for
 * passing between screens.
 */
package com.application.zomato.pro.homepage.view

import java.io.Serializable

data class ProHomePageInitModel(val deeplinkParams: Map<String, String>? = null): Serializable {
    var startedForResult: Boolean? = null
    var useSmallDesign: Boolean? = null
    var shouldHaveBottomSpacing: Boolean? = false
}
