package com.my.shop.mart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.shop.MainActivity;
import com.my.shop.R;

/**
 * Result page after a payment. Continue and back both start the main screen on a cleared task,
 * so back can never reach the payment screens that could send the same order again.
 */
public class buysuccess extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from onCreate, so subclasses change the page by overriding layout(). Each layout
        // needs a view with id continues.
        setContentView(layout());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView continues = findViewById(R.id.continues);
        continues.setOnClickListener(v -> goHome());
    }

    /** The page's layout; the other result pages give their own. */
    protected int layout() {
        return R.layout.activity_buysuccess;
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, checkout and payment
        // included, and makes MainActivity the root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
