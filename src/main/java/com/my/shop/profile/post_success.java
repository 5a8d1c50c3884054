/*
 * Shows a confirmation screen, which makePostRequest opens after a successful post. The continue
 * button and the back key both close it and open MainActivity with REORDER_TO_FRONT, which brings
 * an existing instance forward.
 */
package com.my.shop.profile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.shop.MainActivity;
import com.my.shop.R;

public class post_success extends AppCompatActivity {
    TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_success);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        back = findViewById(R.id.continues);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(post_success.this, MainActivity.class);
                finish();
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }
    /**
     * Back is overridden so it goes to MainActivity rather than the screen below; finish() only
     * schedules the close, so startActivity still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(post_success.this, MainActivity.class);
        finish();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
}
