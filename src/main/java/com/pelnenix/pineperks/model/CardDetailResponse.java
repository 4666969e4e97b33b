/*
 * Card detail response type; it declares no members at all.
 */
package com.pelnenix.pineperks.model;

public class CardDetailResponse {
}
