/*
 * Base for observable data-binding view models, with a nested Parcelable State that writes and
 * reads nothing, so subclasses extend State to carry their own saved fields.
 */
package payments.zomato.ui.android.mvvm.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * An abstract class for View Model for MVVM architecture, with a parcelable {@link State}.
 */
public abstract class ViewModel extends BaseObservable {

    public ViewModel(int ignored) {

    }

    public ViewModel() {

    }

    public static class State implements Parcelable {
        /**
         * Default constructor
         */
        public State() {

        }

        public State(Parcel in) {

        }


        /**
         * The parcel framework uses CREATOR to rebuild a State from what writeToParcel wrote, so a
         * subclass needs its own CREATOR to get back its subtype.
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

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
