/*
 * Declares an empty class with no fields or methods.
 */
package com.zomato.ui.atomiclib.utils

class ApiCallFailurePayloadInInteractiveSnippet
