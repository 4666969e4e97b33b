/*
 * AlertData subtype with no added members; it only gives the alert a distinct type.
 */
package com.zomato.ui.atomiclib.data

class RatingAlertAction : AlertData()
