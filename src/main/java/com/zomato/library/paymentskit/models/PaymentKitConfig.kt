/*
 * Holds the service type and country ID that PaymentKit hands to PaymentFacade.
 */
package com.zomato.library.paymentskit.models

class PaymentKitConfig(val serviceType: String, val countryID: String)
