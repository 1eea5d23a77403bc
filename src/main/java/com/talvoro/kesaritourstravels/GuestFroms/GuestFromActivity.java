/*
 * Sets up a guest form screen with two drop-downs, one for a name prefix and one for a food
 * preference. Each is filled from a fixed string array through an ArrayAdapter that uses the
 * platform's simple spinner layouts. Nothing in this class reads what the user picks.
 */
package com.talvoro.kesaritourstravels.GuestFroms;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.talvoro.kesaritourstravels.R;

public class GuestFromActivity extends AppCompatActivity {
    Spinner prefixSpinner,secondSpinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_from);
        prefixSpinner=findViewById(R.id.prifiXSPIN);
        secondSpinner=findViewById(R.id.foodSPIN);
        String[] items = new String[]{"Mr","Mrs", "Shree", "Dr", "Engg"};
        String[] food = new String[]{"Veg","Non- Veg"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, items);
        // The drop-down resource styles only the open list; the closed spinner keeps
        // simple_spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefixSpinner.setAdapter(adapter);

        ArrayAdapter<String> adapterFood = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, food);
        adapterFood.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondSpinner.setAdapter(adapterFood);
    }
}
