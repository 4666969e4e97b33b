package payments.zomato.ui.android.sexyadapter

/**
 * A list item of a SexyAdapter; viewType picks the holder that shows it.
 */
open class CustomRecyclerViewData @JvmOverloads constructor(
    var viewType: Int = 0
)
