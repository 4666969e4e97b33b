/*
 * Declares an empty type; ZImageLoader only checks whether its logger is null.
 */
package com.zomato.zimageloader

interface ErrorLogger
