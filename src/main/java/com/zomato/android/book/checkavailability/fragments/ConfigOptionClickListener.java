/*
 * Handles a tap on one radio-button row among a config field's options in the ZBook fragment. It
 * makes that row the only checked option and writes a new Mapping, built from the field's name and
 * label and the chosen option's value and label, onto the fragment. It then reports the choice
 * through two one-element arrays shared with the code that built the rows: whether the index
 * differs from the fragment's selectedSlotIndex, and the index itself.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.Mapping;

import java.util.ArrayList;

public final class ConfigOptionClickListener implements View.OnClickListener {
    public final ArrayList options;
    public final LinearLayout container;
    public final AppCompatRadioButton radioButton;
    public final ConfigResponse.ConfigField configField;
    public final int index;
    /**
     * One-element arrays act as mutable out-parameters, so every listener built with the same
     * arrays writes to the same slots.
     */
    public final boolean[] selectionChanged;
    public final int[] selectedPosition;
    public final ZBookCheckAvailabilityFragment fragment;

    public ConfigOptionClickListener(ZBookCheckAvailabilityFragment zBookCheckAvailabilityFragment, ArrayList arrayList, LinearLayout linearLayout, AppCompatRadioButton appCompatRadioButton, ConfigResponse.ConfigField configField, int optionIndex, boolean[] selectionChangedHolder, int[] selectedPositionHolder) {
        this.fragment = zBookCheckAvailabilityFragment;
        this.options = arrayList;
        this.container = linearLayout;
        this.radioButton = appCompatRadioButton;
        this.configField = configField;
        this.index = optionIndex;
        this.selectionChanged = selectionChangedHolder;
        this.selectedPosition = selectedPositionHolder;
    }

    @Override
    public final void onClick(View view) {
        // Unchecks every option first so exactly one stays checked; each option row must be a
        // LinearLayout whose first child is its radio button, or the casts fail.
        int size = this.options.size();
        // Option rows sit at every second child of the container
        for (int i = 0; i < size; i++) {
            ((AppCompatRadioButton) ((LinearLayout) this.container.getChildAt(i * 2)).getChildAt(0)).setChecked(false);
        }
        this.radioButton.setChecked(true);
        // A fresh Mapping replaces any earlier selection rather than updating it.
        this.fragment.mapping = new Mapping();
        this.fragment.mapping.setName(this.configField.getName());
        this.fragment.mapping.setLabel(this.configField.getLabel());
        this.fragment.mapping.setOptionValue(((ConfigResponse.ConfigField.Option) this.options.get(this.index)).getValue());
        this.fragment.mapping.setOptionLabel(((ConfigResponse.ConfigField.Option) this.options.get(this.index)).getLabel());
        // Example: with selectedSlotIndex 1, tapping option 3 stores true; tapping option 1 stores
        // false.
        this.selectionChanged[0] = this.fragment.selectedSlotIndex != this.index;
        this.selectedPosition[0] = this.index;
    }
}
