/*
 * Abstract source of views for ZFlowLayout. Subclasses supply a count and build views, and
 * observers in the public list receive change callbacks.
 */
package com.application.zomato.views;

import android.view.View;

import java.util.ArrayList;

public abstract class ZFlowLayoutAdapter {

    public ZFlowLayoutAdapter() {
        observers = new ArrayList<>();
    }

    public abstract int getCount();

    public abstract View createView();

    public interface DataObserver {
        void onChanged();
    }

    public ArrayList<DataObserver> observers;

}
