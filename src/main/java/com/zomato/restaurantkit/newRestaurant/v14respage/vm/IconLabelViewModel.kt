/*
 * Wraps a single icon-label model, possibly null, and exposes it to bindings as a Java field.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelModel
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class IconLabelViewModel(@JvmField val iconLabelModel: IconLabelModel?) : ViewModel()
