/*
 * Payload carrying two flags, one for hiding progress and one for enabling sharing.
 */
package com.library.zomato.ordering.menucart.rv.data

class SharePayload(val hideProgress: Boolean, val shareEnable: Boolean)
