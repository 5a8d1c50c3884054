package com.my.shop;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.homefragment.food;
import com.my.shop.homefragment.home;
import com.my.shop.homefragment.profile;
import com.my.shop.mart.mart;

/**
 * Hosts the four tabs. Each fragment is added once and the bar only shows or hides them: the food
 * and shop tabs load a few seconds after their views are made and need to stay attached.
 */
public class MainActivity extends AppCompatActivity {
    private Fragment homeFragment, foodFragment, martFragment, profileFragment, active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        homeFragment = new home();
        foodFragment = new food();
        martFragment = new mart();
        profileFragment = new profile();
        // All four tabs are attached in one transaction, with only home visible. show() relies on
        // every fragment already being added, because it only hides and shows them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, homeFragment)
                .add(R.id.frame, foodFragment).hide(foodFragment)
                .add(R.id.frame, martFragment).hide(martFragment)
                .add(R.id.frame, profileFragment).hide(profileFragment)
                .commit();
        active = homeFragment;

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.home) {
                show(homeFragment);
            } else if (id == R.id.food) {
                show(foodFragment);
            } else if (id == R.id.shop) {
                show(martFragment);
            } else if (id == R.id.profile) {
                show(profileFragment);
            }
            // Returning true lets the bar mark the tapped item as selected. Ids outside the four
            // tabs leave the visible fragment unchanged.
            return true;
        });
    }

    private void show(Fragment fragment) {
        // Hiding rather than replacing keeps each tab's view and state alive. active must point at
        // the visible fragment, or the next hide misses it.
        getSupportFragmentManager().beginTransaction().hide(active).show(fragment).commit();
        active = fragment;
    }

    /**
     * post_success and update_success bring this screen back to the front: a new feed fragment
     * then loads the feed again with the new post.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment fresh = new home();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .remove(homeFragment).add(R.id.frame, fresh);
        // If home is visible, the fresh feed takes its place as the active tab. If another tab is
        // visible, the fresh feed is added hidden so it does not cover that tab.
        if (active == homeFragment) {
            active = fresh;
        } else {
            transaction.hide(fresh);
        }
        transaction.commit();
        // Updated after the commit so the home tab button and the next onNewIntent target the
        // fresh feed.
        homeFragment = fresh;
    }
}
