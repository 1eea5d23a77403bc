/*
 * Stand-in for the month picker library (not served; see README): a dialog with a month and a
 * year wheel, the year kept between the builder's minimum and maximum. OK reports the month
 * (counted from 0) and the year to the listener.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(final Builder builder) {
        LinearLayout wheels = new LinearLayout(builder.context);
        final NumberPicker monthWheel = new NumberPicker(builder.context);
        monthWheel.setMinValue(0);
        monthWheel.setMaxValue(11);
        monthWheel.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        monthWheel.setValue(builder.month);
        final NumberPicker yearWheel = new NumberPicker(builder.context);
        yearWheel.setMinValue(builder.minYear);
        yearWheel.setMaxValue(Math.max(builder.minYear, builder.maxYear));
        yearWheel.setValue(builder.year);
        wheels.addView(monthWheel);
        wheels.addView(yearWheel);
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.monthChangedListener != null) {
                builder.monthChangedListener.onMonthChanged(newVal);
            }
        });
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.yearChangedListener != null) {
                builder.yearChangedListener.onYearChanged(newVal);
            }
        });
        dialog = new AlertDialog.Builder(builder.context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        builder.listener.onDateSet(monthWheel.getValue(), yearWheel.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int month;
        private int year;
        private int minYear;
        private int maxYear;
        private OnMonthChangedListener monthChangedListener;
        private OnYearChangedListener yearChangedListener;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
            this.minYear = year;
            this.maxYear = year;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            this.monthChangedListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            this.yearChangedListener = listener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
