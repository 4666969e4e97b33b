/*
 * Combines the item-limit and value contracts that a flat-rate offer implements.
 */
package com.library.zomato.ordering.data

interface FlatRateOfferConstruct : ItemLimitOffer, ValueableOffer
