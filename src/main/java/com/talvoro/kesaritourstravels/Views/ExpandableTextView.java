/*
 * Shows a text that can be cut to a set number of characters with a red "see more" marker,
 * switching between the cut and the full text on each tap. setText and setTrimLength rebuild the
 * cut copy from the stored full text, and refreshText pushes the copy chosen by the expanded flag
 * to the base TextView.
 */
package com.talvoro.kesaritourstravels.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvoro.kesaritourstravels.StyleAttrs;
import com.talvoro.kesaritourstravels.utils.IOUtils;

public class ExpandableTextView extends AppCompatTextView {

    private int trimLength;

    private CharSequence originalText;
    private CharSequence displayText;

    private TextView.BufferType bufferType;

    /**
     * Starts true, so the cut copy is shown first; each tap flips it.
     */
    private boolean expanded = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.attrIds);
        setTrimLength(a.getInt(0, 200));
        a.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                refreshText();
                requestFocusFromTouch();
            }
        });
    }

    // While "expanded" is true the trimmed text is shown
    private CharSequence getDisplayableText() {
        return expanded ? displayText : originalText;
    }

    /**
     * Reads the field originalText, not its argument, so that field must be set first, as setText
     * does. With trimLength 200, a 250-character text keeps characters 0 to 200 (201 of them) plus
     * the red marker; null or 200 characters or fewer come back unchanged.
     */
    private CharSequence trimText(CharSequence text) {
        if (originalText != null && originalText.length() > trimLength) {
            return new SpannableStringBuilder(originalText, 0, trimLength + 1)
                    .append(IOUtils.getColoredSpanned("\n....see more", Color.RED));
        } else {
            return originalText;
        }
    }

    /**
     * Calls super.setText so the override below does not run again and replace originalText with
     * the shown copy.
     */
    private void refreshText() {
        super.setText(getDisplayableText(), bufferType);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        displayText = trimText(text);
        bufferType = type;
        refreshText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        displayText = trimText(originalText);
        refreshText();
    }
}
