/*
 * Packs a database and two lists, items and product IDs, into a one-argument function so the
 * continuation can be supplied later. invoke forwards them with the cast continuation to
 * CartDao.DefaultImpls.updateProducts.
 */
package com.daldelia.quickdelivery.service.database.cart;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpdateCartItemsLambda implements Function1 {
  public final CartDatabase database;

  public final List items;

  public final List productIds;

  public UpdateCartItemsLambda(CartDatabase database, ArrayList items, ArrayList productIds) {
    this.database = database;
    this.items = items;
    this.productIds = productIds;
  }

  @Override
  public final Object invoke(Object continuation) {
    // The casts back to ArrayList always hold, because the constructor accepts only ArrayList and
    // the final fields are never reassigned.
    return CartDao.DefaultImpls.updateProducts(this.database, (ArrayList) this.items, (ArrayList) this.productIds, (Continuation) continuation);
  }
}
