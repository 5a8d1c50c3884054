/*
 * Robolectric tests of the launcher activity. The first checks that the bottom bar has its four
 * items in order, that the home feed fills, and that picking the food item shows that tab while
 * hiding the feed. The second destroys the activity early, once before any tab load runs and once
 * while backend answers are held back, and expects no thread to die.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.homefragment.food;
import com.my.shop.homefragment.home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** The launcher shows the four tabs over the feed, and the bar switches between them. */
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
        // The feed fills asynchronously, so the test waits for its first row before checking that
        // it is shown.
        waitUntil(() -> feed.getChildCount() > 0);
        assertTrue(feed.isShown());

        bar.setSelectedItemId(R.id.food);
        settle();
        assertEquals(View.VISIBLE, tab(main, food.class).getVisibility());
        assertTrue(!feed.isShown());
    }

    @Test
    public void leavingBeforeTheTabsLoadCrashesNothing() {
        // Closed before the food and shop tabs start loading: their delayed loads are dropped.
        Robolectric.buildActivity(MainActivity.class).create().start().destroy();
        // Four seconds of main looper time pass after destroy, so any load posted with a delay
        // would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Closed while the profile and both sliders are still on their way: the answers are dropped.
        session(VERIFIED, "yes");
        backend("hold", "userdata/userdata.php");
        backend("hold", "food/imageslider.php");
        backend("hold", "mart/imageslider.php");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        main.destroy();
        // Answers are let through only after destroy, so each callback lands on a destroyed
        // activity.
        backend("release");
        settle();
        assertEquals(Collections.emptyList(), threadDeaths);
    }
}
