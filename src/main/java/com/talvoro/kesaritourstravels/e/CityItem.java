/*
 * Holds a city name and one checked flag; isSelected and setSelected read and write the same flag
 * as isChecked and setChecked.
 */
package com.talvoro.kesaritourstravels.e;

public class CityItem {
    boolean checked = false;
    String name;

    public CityItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean c) {
        checked = c;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean c) {
        checked = c;
    }
}
