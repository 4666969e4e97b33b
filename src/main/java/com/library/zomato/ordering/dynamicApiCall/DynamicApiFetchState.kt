/*
 * Fetch lifecycle: DEFAULT when idle, TRIGGERED once sent, COMPLETED after an answer.
 */
package com.library.zomato.ordering.dynamicApiCall

enum class DynamicApiFetchState { DEFAULT, TRIGGERED, COMPLETED }
