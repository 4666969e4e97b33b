/*
 * Page description whose name, title and id default to a placeholder; Serializable, so customData
 * values must serialize too.
 */
package com.daldelia.blinkitanalytics.identification.model

import java.io.Serializable

data class PageMeta(
    var name: String? = "#-NA",
    var title: String? = "#-NA",
    var id: String? = "#-NA",
    var revisionId: String? = null,
    var variationId: String? = null,
    var layoutId: String? = null,
    var customData: HashMap<String, Any>? = null,
): Serializable
