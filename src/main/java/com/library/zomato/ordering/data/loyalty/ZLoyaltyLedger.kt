package com.library.zomato.ordering.data.loyalty

import java.io.Serializable

/**
 * Gson model of the "zloyalty_ledger" object of a tab and of a calculated cart. The callers only
 * pass it on whole, so no field of it is read here.
 */
class ZLoyaltyLedger : Serializable
