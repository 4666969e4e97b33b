/*
 * Base view model that is observable for data binding and offers no-op lifecycle hooks and an
 * empty parcelable State. Subclasses extend State with their own fields and take it back through
 * the State constructor, which this base ignores.
 */
package com.zomato.ui.atomiclib.utils.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public abstract class ViewModel extends BaseObservable {

    public ViewModel() {

    }

    public ViewModel(State instanceState) {

    }

    public State getInstanceState() {
        return new State();
    }

    public void onResume() {}

    public void onStart() {}

    public void onStop() {}

    public void onDestroy() {}

    public static class State implements Parcelable {

        public State() {

        }

        public State(Parcel parcel) {

        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * Rebuilds a State that reads nothing from the parcel, matching the empty writeToParcel.
         */
        public static Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
