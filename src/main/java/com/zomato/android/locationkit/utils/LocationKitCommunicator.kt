/*
 * Empty marker type; ErrorLogHelper keeps an optional reference to one.
 */
package com.zomato.android.locationkit.utils

interface LocationKitCommunicator
