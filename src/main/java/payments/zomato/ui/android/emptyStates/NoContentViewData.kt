/*
 * Mutable holder for an empty state's type, image, icon font, title, message and refresh label,
 * where -2147483647 marks an unset resource.
 */
package payments.zomato.ui.android.emptyStates

class NoContentViewData {

    @JvmField
    var type = -1
    @JvmField
    var imageResId = -2147483647
    @JvmField
    var iconFontResId: Int = -2147483647
    @JvmField
    var message = ""
    @JvmField
    public var title = ""
    @JvmField
    public var refreshButtonText = ""

    constructor() {
    }

    constructor(type: Int) {
        this.type = type
    }
}
