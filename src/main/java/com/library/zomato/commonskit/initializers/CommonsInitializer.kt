/*
 * Declares a memberless interface; implementers gain no methods from it.
 */
package com.library.zomato.commonskit.initializers

interface CommonsInitializer
