/*
 * Robolectric tests that drive the identity directory (home), the politics directory
 * (politics_home) and the details profile screen against the backend that JobBase resets to its
 * seed before each test. Screens are opened either through MainActivity's profile tab and the
 * intent it starts, or built directly with start. Backend answers are posted to the main looper,
 * so every check waits with waitUntil and then reads row texts through column. Follows and reviews
 * persist in the backend for the rest of a test, so reopening a profile shows earlier changes.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.account.login;
import com.my.shop.homefragment.profile;
import com.my.shop.identify.details;
import com.my.shop.identify.home;
import com.my.shop.identify.politics_home;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The identity and politics directories and the public profile they open. */
@Config(qualifiers = "w360dp-h1600dp") // a screen tall enough to lay out every row
public class IdentityTest extends JobBase {
    /**
     * The uid of the seeded profile these tests open; the contact button is also expected to dial
     * it, as "tel:" + HAMID.
     */
    private static final String HAMID = "01700000003";

    /** MainActivity's profile tab, logged in, then the row that opens the screen. */
    private static <T extends Activity> T fromProfile(int row, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.profile);
        // Idles the looper so the profile fragment is attached before tab looks for it; tab throws
        // AssertionError if no fragment of that class is found.
        settle();
        tab(main, profile.class).findViewById(row).performClick();
        // follow takes the newest started intent, fails unless it targets screen, and builds that
        // activity from the intent.
        return follow(screen);
    }

    /** The text of view id in each row of the list (recyclerView in the directories, recyClearView in details). */
    private static List<String> column(Activity screen, int list, int id) {
        RecyclerView rows = screen.findViewById(list);
        List<String> out = new ArrayList<>();
        // Only rows the RecyclerView has laid out are counted, which is why the class asks for a
        // tall screen; a row without the id view would throw NullPointerException.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void shows(Activity screen, String... names) {
        // Matches the whole list in order, so an extra, missing or reordered row keeps it waiting
        // until waitUntil fails after 20 seconds.
        waitUntil(() -> column(screen, R.id.recyclerView, R.id.name).equals(Arrays.asList(names)));
    }

    private static void search(Activity screen, String text) {
        screen.<TextView>findViewById(R.id.search).setText(text);
        // click idles the looper once after the press, but the search answer comes from another
        // thread, so callers still wait with shows.
        click(screen, R.id.searchButton);
    }

    private static String text(Activity screen, int id) {
        return screen.<TextView>findViewById(id).getText().toString();
    }

    /** Hamid's public profile, opened as the lists open it; waits for its reviews. */
    private static details hamid() {
        // Both static fields are assigned before start, since the activity is built here without
        // an intent.
        details.name = "Abdul Hamid";
        details.suid = HAMID;
        details screen = start(details.class);
        // Waits for both loads, the two seeded reviews and a nonempty follower count, before a
        // test acts on the screen.
        waitUntil(() -> column(screen, R.id.recyClearView, R.id.name).size() == 2 && text(screen, R.id.follower).length() > 0);
        return screen;
    }

    @Test
    public void identityDirectoryListsAllThenSearches() {
        session(VERIFIED, "yes");
        home screen = fromProfile(R.id.publicpost, home.class);
        shows(screen, "Rahim Uddin", "Abdul Hamid", "Nasrin Akter", "Dr. Farhana Islam");
        // Index 1 is Abdul Hamid, the second name in the order just checked.
        assertEquals("Politician", column(screen, R.id.recyclerView, R.id.ocuiption).get(1));
        assertEquals("4.5/5.0⭐(2)", column(screen, R.id.recyclerView, R.id.rating).get(1));
        search(screen, "Teacher");
        shows(screen, "Nasrin Akter");
        // The search left one row, so index 0 is Nasrin Akter's.
        assertEquals("Zindabazar, Kotwali, Sylhet Sadar", column(screen, R.id.recyclerView, R.id.address).get(0));
    }

    @Test
    public void politicsDirectoryListsPoliticiansThenSearches() {
        session(VERIFIED, "yes");
        politics_home screen = fromProfile(R.id.assest, politics_home.class);
        shows(screen, "Abdul Hamid", "Nasrin Akter");
        // Compared as a whole list, so the party order must follow the name order above.
        assertEquals(Arrays.asList("Jono Unnayan Dal", "Gono Shakti Forum"), column(screen, R.id.recyclerView, R.id.party));
        assertEquals("Upazila Chairman", column(screen, R.id.recyclerView, R.id.position).get(0));
        search(screen, "Savar");
        shows(screen, "Abdul Hamid");
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.next).performClick();
        details profile = follow(details.class);
        // Waiting on the exact follower text means the profile has loaded before position is read.
        waitUntil(() -> text(profile, R.id.follower).equals("2 Followers"));
        assertEquals("Upazila Chairman", text(profile, R.id.position));
    }

    @Test
    public void aSearchBeforeTheListLoadsShowsOnlyItsOwnRows() {
        // hold keeps both full-list requests unanswered until release, so the searches below run
        // before either list arrives.
        backend("hold", "identity/get_identity.php");
        backend("hold", "identity/get_politics.php");
        home identity = start(home.class);
        politics_home politics = start(politics_home.class);
        search(identity, "Teacher");
        search(politics, "Savar");
        // Releasing lets the held full lists arrive after the search answers.
        backend("release");
        shows(identity, "Nasrin Akter");
        shows(politics, "Abdul Hamid");
        // settle gives any late full-list answer time to land; the asserts then show it did not
        // replace the search rows.
        settle();
        assertEquals(Arrays.asList("Nasrin Akter"), column(identity, R.id.recyclerView, R.id.name));
        assertEquals(Arrays.asList("Abdul Hamid"), column(politics, R.id.recyclerView, R.id.name));
    }

    @Test
    public void anEmptySearchIsRefused() {
        // Both directories are checked the same way, with no session written.
        for (Class<? extends Activity> type : Arrays.asList(home.class, politics_home.class)) {
            Activity screen = start(type);
            waitUntil(() -> column(screen, R.id.recyclerView, R.id.name).contains("Nasrin Akter"));
            // The loaded row count is kept so the refused search can be shown to leave it
            // unchanged.
            int before = column(screen, R.id.recyclerView, R.id.name).size();
            search(screen, "");
            // The refusal toast is already there after the single idle inside click.
            assertEquals("Empty Input", toast());
            settle();
            assertEquals(before, column(screen, R.id.recyclerView, R.id.name).size());
        }
    }

    @Test
    public void publicProfileReviewsFollowAndContact() {
        session(VERIFIED, "yes");
        home list = fromProfile(R.id.publicpost, home.class);
        shows(list, "Rahim Uddin", "Abdul Hamid", "Nasrin Akter", "Dr. Farhana Islam");
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.next).performClick();
        details screen = follow(details.class);
        waitUntil(() -> column(screen, R.id.recyClearView, R.id.name).size() == 2 && text(screen, R.id.follower).length() > 0);
        assertEquals("Abdul Hamid", text(screen, R.id.name));
        assertEquals("Jono Unnayan Dal", text(screen, R.id.party));
        assertEquals("Upazila Chairman", text(screen, R.id.position));
        assertEquals("Working for better roads and schools in Savar.", text(screen, R.id.bio));
        assertEquals("2 Followers", text(screen, R.id.follower));
        // The seeded VERIFIED user already follows Hamid, hence "Following" with 2 followers.
        assertEquals("Following", text(screen, R.id.followtext));
        assertEquals(Arrays.asList("Rahim Uddin", "Nasrin Akter"), column(screen, R.id.recyClearView, R.id.name));

        click(screen, R.id.likhun);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reviewlay).getVisibility());
        screen.<RatingBar>findViewById(R.id.ratingBar).setRating(3);
        screen.<TextView>findViewById(R.id.something).setText("Fixed the bridge in a week.");
        click(screen, R.id.submit);
        // Two reviews become three once the post is answered.
        waitUntil(() -> column(screen, R.id.recyClearView, R.id.name).size() == 3);
        // The new review sits at index 0, ahead of the seeded ones.
        assertEquals("Fixed the bridge in a week.", column(screen, R.id.recyClearView, R.id.comment).get(0));
        assertEquals("3⭐[5.0]", column(screen, R.id.recyClearView, R.id.rating).get(0));
        assertEquals(View.GONE, screen.findViewById(R.id.reviewlay).getVisibility());

        // Pressing follow while following unfollows: 2 followers drop to 1 and the label turns to
        // "Follow".
        click(screen, R.id.follow);
        waitUntil(() -> text(screen, R.id.followtext).equals("Follow"));
        assertEquals("1 Followers", text(screen, R.id.follower));

        click(screen, R.id.contact);
        // nextStarted returns only the newest intent and drops older ones.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + HAMID, dial.getDataString());
    }

    @Test
    public void followTogglesBack() {
        session(VERIFIED, "yes");
        details screen = hamid();
        click(screen, R.id.follow);
        waitUntil(() -> text(screen, R.id.followtext).equals("Follow"));
        // The second press follows again, so the count goes 2, 1, 2.
        click(screen, R.id.follow);
        waitUntil(() -> text(screen, R.id.followtext).equals("Following"));
        assertEquals("2 Followers", text(screen, R.id.follower));
        // The stand-in keeps it: the profile opened again still shows it followed.
        details again = hamid();
        assertEquals("Following", text(again, R.id.followtext));
        assertEquals("2 Followers", text(again, R.id.follower));
    }

    @Test
    public void anEmptyReviewIsRefused() {
        session(VERIFIED, "yes");
        details screen = hamid();
        click(screen, R.id.likhun);
        // Whitespace-only text is refused like empty text: the toast shows, the list stays at two
        // reviews and the form stays open.
        screen.<TextView>findViewById(R.id.something).setText("   ");
        click(screen, R.id.submit);
        assertEquals("Write something first", toast());
        settle();
        assertEquals(2, column(screen, R.id.recyClearView, R.id.name).size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reviewlay).getVisibility());
    }

    @Test
    public void writingAndFollowingAreGated() {
        // No session has been written in this test, so the profile is opened as a guest.
        details guest = hamid();
        click(guest, R.id.likhun);
        // A guest press finishes the profile and starts login instead of acting.
        assertTrue(guest.isFinishing());
        assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());
        details guestFollow = hamid();
        click(guestFollow, R.id.follow);
        assertTrue(guestFollow.isFinishing());
        assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());

        // An unverified session gets a dialog from each press rather than a login screen.
        session(UNVERIFIED, "no");
        details unverified = hamid();
        click(unverified, R.id.likhun);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, unverified.findViewById(R.id.reviewlay).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        click(unverified, R.id.follow);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        // Nothing was started, and a fresh profile still shows 2 followers, so the gated follow
        // press changed nothing in the backend.
        assertNull(nextStarted());
        assertEquals("2 Followers", text(hamid(), R.id.follower));
    }

    @Test
    public void theFeedAndOnesOwnProfileOpenDetails() {
        session(VERIFIED, "yes");
        MainActivity main = start(MainActivity.class);
        // The feed fragment is named in full because home here is the identity directory imported
        // above.
        RecyclerView feed = tab(main, com.my.shop.homefragment.home.class).findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getChildCount() > 1);
        feed.getChildAt(1).findViewById(R.id.userlay).performClick(); // p23, Abdul Hamid's vote post
        details fromFeed = follow(details.class);
        waitUntil(() -> text(fromFeed, R.id.follower).equals("2 Followers"));
        assertEquals("Abdul Hamid", text(fromFeed, R.id.name));

        // The view row of the profile tab opens details for the logged-in VERIFIED user, whose
        // seeded profile has 1 follower.
        details own = fromProfile(R.id.view, details.class);
        waitUntil(() -> text(own, R.id.follower).equals("1 Followers"));
        assertEquals("Rahim Uddin", text(own, R.id.name));
        assertEquals("Small business owner in Mirpur.", text(own, R.id.bio));
    }
}
