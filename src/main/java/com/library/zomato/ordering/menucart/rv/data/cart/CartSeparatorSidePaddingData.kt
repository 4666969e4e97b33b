/*
 * Carries no fields and serves as a bare UniversalRvData entry.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * As a plain class, two instances are equal only when they are the same object.
 */
class CartSeparatorSidePaddingData : UniversalRvData
