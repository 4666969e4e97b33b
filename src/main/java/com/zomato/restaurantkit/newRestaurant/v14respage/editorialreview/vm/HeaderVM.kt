package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * The editorial review header: a title beside an icon given as an image url or a drawable
 * resource, shown at iconSize (editorial_review_header binds these four fields).
 */
class HeaderVM(
    @JvmField var title: String? = null,
    @JvmField var imageUrl: String? = null,
    @JvmField var iconResId: Int = 0,
    @JvmField var iconSize: Int = 0,
) : ViewModel()
