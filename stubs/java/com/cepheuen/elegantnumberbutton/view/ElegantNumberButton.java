/*
 * Stand-in for ElegantNumberButton (the library is not served; see README): a counter of a "-"
 * button, the number and a "+" button. A step stays within the range; each step that changes the
 * number tells the OnClickListener.
 */
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {

    public interface OnClickListener {
        void onClick(View view);
    }

    private final TextView numberText;
    private int number;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private OnClickListener listener;

    /**
     * Only LinearLayout reads attrs here. The library's own XML attributes, such as initialNumber
     * and finalNumber, are ignored, so the counter always starts at 0 with a range of 0 to
     * Integer.MAX_VALUE until setRange is called.
     */
    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        numberText = new TextView(context);
        numberText.setGravity(Gravity.CENTER);
        numberText.setMinEms(2);
        addView(step(context, "-", -1));
        addView(numberText);
        addView(step(context, "+", 1));
        show(0);
    }

    private Button step(Context context, String label, final int by) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int next = Math.max(min, Math.min(max, number + by));
                if (next != number) {
                    show(next);
                    if (listener != null) {
                        listener.onClick(ElegantNumberButton.this);
                    }
                }
            }
        });
        return button;
    }

    private void show(int value) {
        number = value;
        numberText.setText(String.valueOf(value));
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public String getNumber() {
        return String.valueOf(number);
    }

    /** The number is kept within the new range. */
    public void setRange(Integer startingNumber, Integer finalNumber) {
        min = startingNumber;
        max = finalNumber;
        show(Math.max(min, Math.min(max, number)));
    }
}
