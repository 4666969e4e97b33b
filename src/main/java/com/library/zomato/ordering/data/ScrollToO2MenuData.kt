/*
 * Declares a class with no fields, constructor arguments or overridden members.
 */
package com.library.zomato.ordering.data

class ScrollToO2MenuData
