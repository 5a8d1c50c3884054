/*
 * Shows either the login block or the signed-in user's details, chosen by the isLoggedIn flag in
 * the app's shared preferences. onCreateView binds the layout, makes each entry open its screen
 * through open, and calls showSession. onResume and onHiddenChanged call showSession again, so the
 * tab reflects logins and logouts done elsewhere. Logout removes the session keys, stores the flag
 * as false and redraws the same view in place.
 */
package com.my.shop.homefragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.FragmentProfileBinding;
import com.my.shop.food.order_history;
import com.my.shop.identify.details;
import com.my.shop.identify.politics_home;
import com.my.shop.profile.make_post;
import com.my.shop.profile.support;
import com.my.shop.profile.update_profile2;
import com.my.shop.sim.get_order;
import com.my.shop.sim.internet_order;
import com.my.shop.sim.offer;

/**
 * The profile tab: the login block for a guest, otherwise the session's name, uid, balance and
 * picture with the links to the user's screens.
 */
public class profile extends Fragment {
    private FragmentProfileBinding binding;
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        // The same preference file, named by app_name, that food_details reads uid and
        // verification from.
        sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        binding.login.setOnClickListener(v -> open(login.class));
        binding.createaccount.setOnClickListener(v -> open(login.class));
        binding.copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text currently shown in uid, which showSession filled from the stored
            // uid.
            clipboard.setPrimaryClip(ClipData.newPlainText("uid", binding.uid.getText().toString()));
            Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
        });
        binding.update.setOnClickListener(v -> open(update_profile2.class));
        binding.personalinfo.setOnClickListener(v -> open(update_profile2.class));
        binding.view.setOnClickListener(v -> {
            // details takes its subject through static fields, so they are set from the stored
            // session right before the screen opens.
            details.name = sharedPreferences.getString("name", "");
            details.suid = sharedPreferences.getString("uid", "");
            open(details.class);
        });
        binding.foodOrder.setOnClickListener(v -> open(order_history.class));
        binding.topup.setOnClickListener(v -> open(offer.class));
        binding.currentorder.setOnClickListener(v -> open(get_order.class));
        binding.myorder.setOnClickListener(v -> open(internet_order.class));
        binding.publicpost.setOnClickListener(v -> open(com.my.shop.identify.home.class));
        binding.assest.setOnClickListener(v -> open(politics_home.class));
        binding.makepost.setOnClickListener(v -> open(make_post.class));
        binding.support.setOnClickListener(v -> open(support.class));
        binding.logout.setOnClickListener(v -> {
            // Only these five keys are removed, and the flag is stored as false rather than
            // removed; showSession reads the flag alone, so the login block appears at once.
            sharedPreferences.edit().remove("uid").remove("name").remove("profilepic")
                    .remove("verification").remove("bdt").putBoolean("isLoggedIn", false).apply();
            showSession();
        });
        showSession();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a login finished in another activity shows up when the
        // user returns here.
        showSession();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a hide/show transaction gets this callback rather than
        // onResume, so the redraw covers returning to the tab.
        if (!hidden) {
            showSession();
        }
    }

    private void showSession() {
        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
        // The two blocks are exclusive: for either flag value exactly one of them is visible.
        binding.loginlay.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        binding.afterlogin.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        if (isLoggedIn) {
            binding.name.setText(sharedPreferences.getString("name", ""));
            binding.uid.setText(sharedPreferences.getString("uid", ""));
            // The balance defaults to "0", so it shows "0 ৳" when bdt was never stored.
            binding.balance.setText(sharedPreferences.getString("bdt", "0") + " ৳");
            Glide.with(this)
                    .load(getString(R.string.mainUrl) + "identity/Images/" + sharedPreferences.getString("profilepic", ""))
                    .placeholder(R.drawable.profilereplace)
                    .into(binding.profilepic);
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(getContext(), screen));
        Animatoo.animateSwipeLeft(getContext());
    }
}
