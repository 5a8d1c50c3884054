/*
 * Turns each of six contact cards into an Intent built from an action and a URI string, so the
 * system chooses the app by action and scheme; back closes the page with a swipe transition.
 */
package com.my.shop.profile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.databinding.ActivitySupportBinding;

/**
 * Contact page: each card opens the matching app on the support contact.
 */
public class support extends AppCompatActivity {
    /**
     * Used by both the call card and the message card, under different schemes.
     */
    static final String PHONE = "01700000000";
    static final String EMAIL = "support@myshop.example";
    static final String WHATSAPP = "https://wa.me/8801700000000";
    static final String MESSENGER = "https://m.me/myshop";
    static final String FACEBOOK = "https://www.facebook.com/myshop";
    ActivitySupportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // ACTION_DIAL only opens the dialer with the number filled in, and ACTION_SENDTO with
        // smsto: or mailto: limits the choice to messaging or email apps.
        binding.call.setOnClickListener(v -> open(Intent.ACTION_DIAL, "tel:" + PHONE));
        binding.message.setOnClickListener(v -> open(Intent.ACTION_SENDTO, "smsto:" + PHONE));
        binding.gmail.setOnClickListener(v -> open(Intent.ACTION_SENDTO, "mailto:" + EMAIL));
        binding.whatsapp.setOnClickListener(v -> open(Intent.ACTION_VIEW, WHATSAPP));
        binding.messenger.setOnClickListener(v -> open(Intent.ACTION_VIEW, MESSENGER));
        binding.facebook.setOnClickListener(v -> open(Intent.ACTION_VIEW, FACEBOOK));
    }

    private void open(String action, String uri) {
        startActivity(new Intent(action, Uri.parse(uri)));
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(this);
    }
}
