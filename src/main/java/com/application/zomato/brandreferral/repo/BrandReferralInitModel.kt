/*
 * Page type and query parameters bundled as one Serializable value.
 */
package com.application.zomato.brandreferral.repo

import java.io.Serializable

data class BrandReferralInitModel(
    val pageType: String? = null,
    val queryParams: Map<String, String>? = null
) : Serializable
