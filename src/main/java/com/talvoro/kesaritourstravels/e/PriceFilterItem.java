/*
 * Label and value are set once in the constructor; the tick is the only state that changes.
 * isSelected/isChecked and setSelected/setChecked read and write that one flag, and getName is a
 * second name for the label.
 */
package com.talvoro.kesaritourstravels.e;

/**
 * One price-range checkbox of the filter dialog: the label shown, the value sent in price=[...]
 * and the tick state, which TourAdapter writes as "checked" and SubTourList reads as "selected".
 */
public class PriceFilterItem {
    /**
     * There is no setter for label or value; only code in this package that writes the fields
     * directly can change them.
     */
    String label;
    String value;
    boolean selected;

    public PriceFilterItem(String label, String value, boolean selected) {
        this.label = label;
        this.value = value;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
