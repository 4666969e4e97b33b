/*
 * Joins the value, maximum amount, calculation type and minimum order contracts into one
 * interface.
 */
package com.library.zomato.ordering.data

interface PercentageOfferConstruct : ValueableOffer, MaxAmountOffer,
        CalculationTypeOffer, MinOrderOffer
