/*
 * Lets any implementing type expose its IdentificationData, which may be null.
 */
package com.zomato.ui.atomiclib.data

interface IdentificationProvider {
    val identificationData: IdentificationData?
}
