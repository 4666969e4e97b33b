/*
 * Holds the footer's title, subtitle, body and padding flag for a recycler list. Each constructor
 * fills a leading subset of the text fields. isPadded stays true unless the four-argument
 * constructor sets it. getType returns the fixed 999 and is final, so subclasses report the same
 * view type.
 */
package com.zomato.ui.android.footer.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

open class HomeListFooterData : RecyclerItemData {
    var title: String? = null
    var subtitle: String? = null
    var body: String? = null
    var isPadded = true

    constructor() {}

    constructor(title: String?) {
        this.title = title
    }

    constructor(title: String?,
                subtitle: String?) {
        this.title = title
        this.subtitle = subtitle
    }

    constructor(title: String?,
                subtitle: String?,
                body: String?) {
        this.title = title
        this.subtitle = subtitle
        this.body = body
    }

    constructor(title: String?,
                subtitle: String?,
                body: String?,
                isPadded: Boolean) {
        this.isPadded = isPadded
        this.title = title
        this.subtitle = subtitle
        this.body = body
    }

    final override fun getType(): Int = 999

}
