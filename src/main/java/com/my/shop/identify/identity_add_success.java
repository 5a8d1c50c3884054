/*
 * Confirms that an identity was added and leads back to MainActivity, from both the continue
 * button and the back key.
 */
package com.my.shop.identify;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.shop.MainActivity;
import com.my.shop.R;

public class identity_add_success extends AppCompatActivity {
    TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_add_success);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        back = findViewById(R.id.continues);
        back.setOnClickListener(v -> {
            Intent intent = new Intent(identity_add_success.this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK drops every screen in the current task, so
            // MainActivity becomes the only one and back cannot return here or to the form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(identity_add_success.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
