package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.homefragment.food;
import com.my.shop.homefragment.home;

import org.junit.Test;

/** Job 1: the launcher shows the four tabs over the feed, and the bar switches between them. */
public class MainActivityTest extends JobBase {

    @Test
    public void startShowsTheBottomNavigationOverTheFeed() {
        MainActivity main = start(MainActivity.class);
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigationView);
        Menu menu = bar.getMenu();
        assertEquals(4, menu.size());
        int[] tabs = {R.id.home, R.id.food, R.id.shop, R.id.profile};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], menu.getItem(i).getItemId());
        }
        RecyclerView feed = tab(main, home.class).findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getChildCount() > 0);
        assertTrue(feed.isShown());

        bar.setSelectedItemId(R.id.food);
        settle();
        assertEquals(View.VISIBLE, tab(main, food.class).getVisibility());
        assertTrue(!feed.isShown());
    }
}
