/*
 * Base view model for a RecyclerView that keeps the layout manager's saved Parcelable state. Its
 * nested state class writes that one Parcelable and reads it back. The constructor taking a State
 * copies the value across only when the state is of that subtype.
 */
package payments.zomato.ui.android.mvvm.viewmodel.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.ui.android.mvvm.viewmodel.ViewModel;

public abstract class RecyclerViewViewModel<T extends RecyclerView.Adapter> extends ViewModel {

    public Parcelable layoutManagerState;

    public RecyclerViewViewModel() {
    }

    /**
     * Creates the view model with an existing state.
     * @param state parsed state that is valid for this view model
     */
    public RecyclerViewViewModel(State state) {
        super(0);
        // Any other State, including null, is ignored and leaves layoutManagerState null.
        if (state instanceof RecyclerViewViewModelState) {
            RecyclerViewViewModelState recyclerViewViewModelState = (RecyclerViewViewModelState) state;
            this.layoutManagerState = recyclerViewViewModelState.layoutManagerState;
        }
    }

    public static class RecyclerViewViewModelState extends ViewModel.State {
        public Parcelable layoutManagerState;

        public RecyclerViewViewModelState(RecyclerViewViewModel recyclerViewVM) {
        }

        public static Creator<RecyclerViewViewModelState> CREATOR = new Creator<RecyclerViewViewModelState>() {
            @Override
            public RecyclerViewViewModelState createFromParcel(Parcel in) {
                return new RecyclerViewViewModelState(in);
            }

            @Override
            public RecyclerViewViewModelState[] newArray(int size) {
                return new RecyclerViewViewModelState[size];
            }
        };

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Only this field is written, and the Parcel constructor must read it back in the same
            // order.
            dest.writeParcelable(layoutManagerState, flags);
        }

        public RecyclerViewViewModelState(Parcel in) {
            super(in);
            // RecyclerView's class loader is used so layout manager state classes from that
            // library can be unparcelled.
            this.layoutManagerState = in.readParcelable(RecyclerView.LayoutManager.class.getClassLoader());
        }
    }
}
