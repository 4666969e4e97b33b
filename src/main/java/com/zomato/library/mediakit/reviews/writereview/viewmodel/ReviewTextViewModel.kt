/*
 * Holds the review text field's bound state: its ReviewTextData, the current text that
 * ReviewTextWatcher writes, and a line limit defaulting to 5. It also carries the listener the
 * watcher notifies on each change.
 */
package com.zomato.library.mediakit.reviews.writereview.viewmodel

import com.zomato.library.mediakit.reviews.writereview.data.ReviewTextData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewEventListener
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewTextViewModel(val interaction: ReviewEventListener) : ViewModel() {

    var textData: ReviewTextData? = null

    var text: String? = null


    var maxLines: Int = 5

}
