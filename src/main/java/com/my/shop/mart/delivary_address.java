/*
 * Lets the user view and edit a delivery address kept in the private "MyAddress" shared
 * preferences. On creation it reads four string entries (address, number, note, name) into the
 * bound text fields. The update button trims the fields, writes all four back only when none is
 * empty, then closes the screen. The two back controls just finish the activity without saving, so
 * unsaved edits are dropped.
 */
package com.my.shop.mart;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.my.shop.R;
import com.my.shop.databinding.ActivityDelivaryAddressBinding;

public class delivary_address extends AppCompatActivity {
    ActivityDelivaryAddressBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivary_address);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every field and button used below is reached through this binding, so its root becomes
        // the content view.
        binding = ActivityDelivaryAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing keys fall back to an empty string, so on a first visit all four fields start
        // blank.
        SharedPreferences sharedPref = getSharedPreferences("MyAddress", Context.MODE_PRIVATE);
        String address      = sharedPref.getString("address", "");
        String mobile       = sharedPref.getString("number", "");
        String note         = sharedPref.getString("note", "");
        String name         = sharedPref.getString("name", "");

        binding.address.setText(address);
        binding.number.setText(mobile);
        binding.note.setText(note);
        binding.name.setText(name);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = binding.address.getText().toString().trim();
                String mobile  = binding.number.getText().toString().trim();
                String note    = binding.note.getText().toString().trim();
                String name    = binding.name.getText().toString().trim();

                // All four trimmed values must be non-empty; one blank or whitespace-only field
                // means nothing is saved and only the warning toast appears.
                if (!address.isEmpty() && !mobile.isEmpty() && !note.isEmpty() && !name.isEmpty()) {
                    SharedPreferences sharedPref = getSharedPreferences("MyAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("address", address);
                    editor.putString("number", mobile);
                    editor.putString("note", note);
                    editor.putString("name", name);
                    // apply() writes to disk in the background but updates the in-memory values at
                    // once, so a later read of "MyAddress" in this process sees the new address.
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "Address Updated!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    Toast.makeText(getApplicationContext(), "Please fill in all fields!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
