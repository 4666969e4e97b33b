package com.daldelia.quickdelivery.ui.screens.cart.models

import java.io.Serializable

/**
 * The cart's promo block; nothing in the app reads its fields yet.
 */
class PromoDetails : Serializable
