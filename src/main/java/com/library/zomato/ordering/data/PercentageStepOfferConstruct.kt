/*
 * Joins the valued-offer and step-offer contracts that PercentageStepOffer implements.
 */
package com.library.zomato.ordering.data

interface PercentageStepOfferConstruct : ValueableOffer, StepOfferInterface
