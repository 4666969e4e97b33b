/*
 * Contract for one flat-rate step, joining item limit, value and step-offer identity.
 */
package com.library.zomato.ordering.data

interface FlatRateStepOfferConstruct : ItemLimitOffer, ValueableOffer, StepOfferInterface
