package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.home.data.DishSearchCartDataModel

/**
 * A customisation repo opened from dish search; its model carries the postback and deeplink
 * params the catalogue fetch forwards.
 */
interface DishSearchCartRepository {
    val dishSearchCartDataModel: DishSearchCartDataModel?
}
