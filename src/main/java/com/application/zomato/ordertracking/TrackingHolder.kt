/*
 * Declares an empty singleton object holding no state or behaviour.
 */
package com.application.zomato.ordertracking

object TrackingHolder
