/*
 * Payload carrying an Int rating that a rebind writes into the rating bar.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import java.io.Serializable

class ResetRatingPayload(val rating: Int): Serializable
