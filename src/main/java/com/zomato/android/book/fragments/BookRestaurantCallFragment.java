package com.zomato.android.book.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.zcommons.zcaller.PhoneCaller;

import java.util.List;

/**
 * The call sheet of the check-availability screen (CheckAvailabilityActivity adds it under the tag
 * "BookRestaurantCallFragment" with the restaurant in the "restaurant" argument). It lists the
 * restaurant's phone numbers; a tap calls that number through PhoneCaller, which asks for the
 * CALL_PHONE permission (request 6) first. Once the host reports the permission granted, the last
 * tapped number is called.
 */
public class BookRestaurantCallFragment extends Fragment {

    public BookingItemModelData restaurant;
    public String selectedNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            restaurant = (BookingItemModelData) getArguments().getSerializable("restaurant");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        List<String> phoneList = restaurant != null ? restaurant.getPhoneList() : null;
        if (phoneList != null) {
            for (final String number : phoneList) {
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                TextView row = new TextView(inflater.getContext());
                row.setText(number);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedNumber = number;
                        callSelectedNumber();
                    }
                });
                root.addView(row);
            }
        }
        return root;
    }

    public void callSelectedNumber() {
        if (!TextUtils.isEmpty(selectedNumber) && isAdded()) {
            new PhoneCaller(this, selectedNumber, 0).startCall();
        }
    }

    /**
     * Called by the host activity once CALL_PHONE is granted.
     */
    public void onCallPermissionGranted() {
        callSelectedNumber();
    }
}
