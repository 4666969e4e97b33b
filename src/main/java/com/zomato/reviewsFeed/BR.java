/*
 * Empty class: this module adds no binding variable ids here.
 */
package com.zomato.reviewsFeed;

public class BR {
}
