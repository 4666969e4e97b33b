package com.zomato.ui.atomiclib.utils.viewmodel;

/**
 * A view model that the bound layout hands its RecyclerView to, so the model attaches its own
 * adapter and layout manager.
 */
public interface SpecificActionListener extends RecyclerViewAttacher {
}
