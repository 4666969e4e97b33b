/*
 * A view model that only stores the ReviewOptionListener passed in as view.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import com.zomato.library.mediakit.reviews.display.view.ReviewOptionListener
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewOptionViewModel(val view: ReviewOptionListener) : ViewModel()
