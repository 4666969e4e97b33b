package com.library.zomato.ordering.crystal.network.data

import java.io.Serializable

/**
 * The offer cards of an order, read from the tab's "cards" key. Nothing in the app reads its
 * content yet, so it carries no fields.
 */
class Cards : Serializable
