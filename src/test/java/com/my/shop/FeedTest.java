/*
 * Drives MainActivity's home tab through Robolectric against a backend seeded with 24 posts. It
 * checks the three row kinds, paging by 20, view counting, likes, comments, poll votes, reports,
 * text and picture posts, and an author's profile, and then the branches for logged-out,
 * unverified and failed answers. One MainActivity controller is built lazily in each test instance
 * and shared by feed, pull and the tab lookups, so later steps see the state left by earlier taps.
 * Rows are only read after scrolling to them and waiting, because the list binds holders lazily
 * and every load finishes asynchronously.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.shop.account.login;
import com.my.shop.homefragment.home;
import com.my.shop.identify.details;
import com.my.shop.profile.make_post;
import com.my.shop.profile.post_success;
import com.my.shop.profile.update_profile2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The feed tab, its likes, comments, polls and reports, making a post, an author's profile. */
public class FeedTest extends JobBase {
    // The seeded feed, newest first: p24 text by VERIFIED (2 likes, 2 comments, 34 views), p23 poll
    // (2 × vote1, 1 × vote3, VERIFIED has not voted), p22 picture, ... p18 (row 6) poll with a picture,
    // p14 (row 10) poll without; 24 posts in all.

    private ActivityController<MainActivity> controller;

    /**
     * Builds MainActivity on first use and keeps its controller, then returns the home tab's list
     * once the first page has arrived; later calls reuse the same activity.
     */
    private RecyclerView feed() {
        if (controller == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
        }
        RecyclerView feed = tab(controller.get(), home.class).findViewById(R.id.recyclerView);
        // An empty adapter means the first page has not come back yet.
        waitUntil(() -> feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    /**
     * A RecyclerView only has holders for positions that are laid out, so this scrolls to the
     * position and waits until its holder exists.
     */
    private static View row(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        waitUntil(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts without checking, so an id that the row lacks throws NullPointerException instead of
     * returning empty text, unlike FoodTest's text.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        // Settles after the click so the caller reads the row only after the work the click
        // started has run.
        settle();
    }

    /** Pulls the list down from the top as a finger would, then waits for the reloaded first page. */
    private RecyclerView pull() {
        RecyclerView feed = feed();
        // SwipeRefreshLayout only starts a pull when its child cannot scroll further up, so the
        // list must be at the top first.
        feed.scrollToPosition(0);
        settle();
        SwipeRefreshLayout swipe = tab(controller.get(), home.class).findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout adds its spinner as an extra child; whichever of the first two
        // children is not the list is the spinner.
        View spinner = swipe.getChildAt(swipe.getChildAt(0) == feed ? 1 : 0);
        spinnerAnimationEnds(spinner); // the last refresh's spinner goes away
        // Every event shares the down time t and gets a later event time, as a real gesture would.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Moves in 40-pixel steps from y 40 to 800, far past the distance that triggers a refresh,
        // then lifts at 800.
        for (int y = 40; y <= 800; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        // Refreshing is already true when the finger lifts past the trigger, before the spinner's
        // animation has ended.
        assertTrue(swipe.isRefreshing());
        spinnerAnimationEnds(spinner); // now the feed is told to refresh
        // The refresh listener is expected to empty the adapter at once, before the first page of
        // 20 comes back.
        assertEquals(0, feed.getAdapter().getItemCount());
        waitUntil(() -> feed.getAdapter().getItemCount() == 20);
        return feed;
    }

    /** SwipeRefreshLayout acts when its spinner's view animation ends, which only drawing delivers. */
    private static void spinnerAnimationEnds(View spinner) {
        try {
            // View.onAnimationEnd is protected, so it is found by reflection and made accessible
            // before invoking it on the spinner.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            // The checked reflection exception is rethrown unchecked so the calling test fails at
            // this point.
            throw new IllegalStateException(e);
        }
    }

    private void report(View row) {
        // Robolectric records the popup menu that the three-dot button shows, so the report item
        // is fired through that menu without touching any window.
        row.findViewById(R.id.threeDot).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.menu_report, 0);
        settle();
    }

    // ---- each flow once ----

    @Test
    public void job6_feedShowsTheThreeRowKindsPagesBy20AndCountsEachRowOnce() {
        RecyclerView feed = feed();
        // feed has already waited for the first page, which holds 20 of the 24 seeded posts.
        assertEquals(20, feed.getAdapter().getItemCount());
        // Rows 0, 1 and 2 are the text, poll and picture kinds; each kind has its own layout, so
        // ids that belong to the other kinds come back null.
        View text = row(feed, 0), poll = row(feed, 1), picture = row(feed, 2);
        assertTrue(text(text, R.id.caption).startsWith("New stock of winter shirts"));
        assertEquals("Rahim Uddin", text(text, R.id.name));
        assertEquals("2 Likes", text(text, R.id.totallike));
        assertEquals("2 Comments", text(text, R.id.totalcomment));
        assertNull(text.findViewById(R.id.postImages));
        // 67% is 2 of the 3 votes cast on p23, rounded from 66.7.
        assertEquals("New bridge  (2 Vote ) 67%", text(poll, R.id.vote1));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.postImages).getVisibility());
        assertNull(picture.findViewById(R.id.vote1));

        // Scrolling far past the end asks for page 2, whose 4 posts bring the count to 24.
        feed.scrollBy(0, 100_000);
        waitUntil(() -> feed.getAdapter().getItemCount() == 24);
        assertTrue(text(row(feed, 23), R.id.caption).startsWith("Hello everyone"));

        // p24 was seen when the feed opened, and again on the way back up: one view counted.
        assertEquals("35 views", text(row(pull(), 0), R.id.views));
        assertEquals("35 views", text(row(pull(), 0), R.id.views));
    }

    @Test
    public void job7_likeAndUnlikeChangeTheCountOnScreenAndInTheStandIn() {
        // A verified session is needed here; logged out, the like tap opens login instead.
        session(VERIFIED, "yes");
        View post = row(feed(), 0);
        tap(post, R.id.like);
        // The row's count moves from 2 to 3 at once, before any answer arrives.
        assertEquals("3 Likes", text(post, R.id.totallike));
        // A pull rebinds row 0 from the server, so 3 Likes there shows the like was stored.
        waitUntil(() -> text(row(pull(), 0), R.id.totallike).equals("3 Likes"));

        post = row(feed(), 0);
        tap(post, R.id.like);
        // The row now comes from the server with this user's like, so the first tap removes it (3
        // to 2) and the next one adds it back (2 to 3).
        assertEquals("2 Likes", text(post, R.id.totallike));
        tap(post, R.id.like); // liked before the feed loaded, and liked again on the same row
        assertEquals("3 Likes", text(post, R.id.totallike));
        waitUntil(() -> text(row(pull(), 0), R.id.totallike).equals("3 Likes"));
        post = row(feed(), 0);
        tap(post, R.id.like);
        assertEquals("2 Likes", text(post, R.id.totallike));
        // The unlike is stored too: after a pull the count is back to the seeded 2.
        waitUntil(() -> text(row(pull(), 0), R.id.totallike).equals("2 Likes"));

        // A like taken back on the same row shows the count it started from.
        post = row(feed(), 0);
        tap(post, R.id.like);
        tap(post, R.id.like);
        // Like and then unlike on one freshly bound row go 2, 3, 2 with no reload in between.
        assertEquals("2 Likes", text(post, R.id.totallike));
    }

    @Test
    public void job8_commentsSheetListsRefusesEmptyAndShowsASentComment() {
        session(VERIFIED, "yes");
        tap(row(feed(), 0), R.id.comment);
        // The comments open in a dialog, and getLatestDialog returns the one shown most recently.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.listView);
        // p24 has 2 seeded comments, and the list fills asynchronously.
        waitUntil(() -> list.getAdapter().getCount() == 2);

        // The send button sits inside messageLayout; with an empty input the app only shows a
        // toast and leaves the sheet open.
        tap(sheet.findViewById(R.id.messageLayout), R.id.sendButton);
        assertEquals("Please Enter Comment", toast());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.messageInput)).setText("See you at the shop");
        tap(sheet.findViewById(R.id.messageLayout), R.id.sendButton);
        // After sending, the app shows a new sheet rather than updating the old one, so this waits
        // for a different dialog that is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        waitUntil(() -> again.getAdapter().getCount() == 3);
        // getView with no view to reuse builds the third row straight from the adapter, without
        // depending on ListView layout.
        View last = again.getAdapter().getView(2, null, again);
        assertEquals("See you at the shop", text(last, R.id.comment));
        // The 2 seeded comments plus the new one give 3 after a reload.
        assertEquals("3 Comments", text(row(pull(), 0), R.id.totalcomment));
    }

    @Test
    public void job9_voteIsStoredAndTheFeedReloadsWithNewPercentages() {
        session(VERIFIED, "yes");
        View poll = row(feed(), 1);
        // VERIFIED has not voted on p23, so its submit button shows.
        assertEquals(View.VISIBLE, poll.findViewById(R.id.submit).getVisibility());
        tap(poll, R.id.vote1);
        tap(poll, R.id.submit);
        waitUntil(() -> "Success".equals(toast()));
        // A successful vote reloads the feed from page one, so this waits for a full first page
        // again.
        RecyclerView feed = feed();
        waitUntil(() -> feed.getAdapter().getItemCount() == 20);
        View reloaded = row(feed, 1);
        // With the new vote p23 has 3 for vote1 and 1 for vote3 out of 4, giving 75% and 25%;
        // submit hides once the user has voted.
        assertEquals("New bridge  (3 Vote ) 75%", text(reloaded, R.id.vote1));
        assertEquals("Drainage  (1 Vote ) 25%", text(reloaded, R.id.vote3));
        assertEquals(View.GONE, reloaded.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void job10_reportedPostIsRecordedAndLeavesTheReportersFeed() {
        session(VERIFIED, "yes");
        report(row(feed(), 0));
        waitUntil(() -> "Post Reported".equals(toast()));
        // The reported p24 is gone from this user's feed, so after a pull row 0 is p23, the poll
        // whose caption starts with Which project.
        assertTrue(text(row(pull(), 0), R.id.caption).startsWith("Which project"));
    }

    @Test
    public void job11_textPostWithAColourReachesPostSuccessAndTheFeed() {
        session(VERIFIED, "yes");
        // Builds MainActivity so the tab lookup below has an activity to search.
        feed();
        tab(controller.get(), home.class).findViewById(R.id.makepost).performClick();
        // follow picks up the screen that the tap started and runs it.
        make_post form = follow(make_post.class);
        ((EditText) form.findViewById(R.id.postText)).setText("Eid sale starts tomorrow");
        click(form, R.id.color10);
        click(form, R.id.make_post);
        // The form finishes itself once the post is accepted.
        waitUntil(form::isFinishing);
        Activity done = follow(post_success.class);
        click(done, R.id.continues);
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The continue button brings the existing MainActivity forward with REORDER_TO_FRONT
        // rather than stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // newIntent hands the intent to the running activity as onNewIntent, the path an existing
        // activity takes when brought forward, so the same list is then checked.
        controller.newIntent(back);
        settle();

        View post = row(feed(), 0);
        assertEquals("Eid sale starts tomorrow", text(post, R.id.caption));
        // The caption background must be exactly the colour of the chosen color10 resource.
        assertEquals(app().getColor(R.color.color10),
                ((ColorDrawable) post.findViewById(R.id.caption).getBackground()).getColor());
    }

    @Test
    public void nextPostWithoutAColourIsWhiteNotTheLastColour() {
        // Two forms in a row: the second picks no colour, so its caption must be color1 and not
        // the color2 picked on the first.
        session(VERIFIED, "yes");
        make_post first = start(make_post.class);
        ((EditText) first.findViewById(R.id.postText)).setText("Green one");
        click(first, R.id.color2);
        click(first, R.id.make_post);
        waitUntil(first::isFinishing);
        make_post second = start(make_post.class);
        ((EditText) second.findViewById(R.id.postText)).setText("Plain one");
        click(second, R.id.make_post);
        waitUntil(second::isFinishing);

        // MainActivity is only built after both posts exist, so row 0 is the newest, Plain one.
        View post = row(feed(), 0);
        assertEquals("Plain one", text(post, R.id.caption));
        assertEquals(app().getColor(R.color.color1),
                ((ColorDrawable) post.findViewById(R.id.caption).getBackground()).getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chosen picture is decoded for real
    public void job11_picturePostFromTheGalleryReachesTheFeedAsAPictureRow() throws IOException {
        session(VERIFIED, "yes");
        feed();
        tab(controller.get(), home.class).findViewById(R.id.makepost).performClick();
        make_post form = follow(make_post.class);
        click(form, R.id.choosePhoto);
        // Choosing a photo starts an ACTION_PICK intent, which the test answers itself below.
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app().getFilesDir(), "gallery.png");
        // A real 64 by 48 PNG is written to the app's files folder, because native graphics mode
        // decodes the chosen image.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", picture);
        // receiveResult delivers the result to the form's onActivityResult as if the gallery had
        // returned the file's Uri.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) form.findViewById(R.id.postText)).setText("Our new shop front");
        click(form, R.id.make_post);
        waitUntil(form::isFinishing);
        click(follow(post_success.class), R.id.continues);
        // Same hand-back as the text post: the started intent goes to the running MainActivity.
        controller.newIntent(nextStarted());
        settle();

        View post = row(feed(), 0);
        assertEquals("Our new shop front", text(post, R.id.caption));
        // A post with a picture is shown as a picture row with its image area visible.
        assertEquals(View.VISIBLE, post.findViewById(R.id.postImages).getVisibility());
    }

    @Test
    public void job12_authorsPublicProfileOpensFromARow() {
        // Tapping the author area of p24 opens that author's public profile.
        tap(row(feed(), 0), R.id.userlay);
        details profile = follow(details.class);
        assertEquals("Rahim Uddin", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        // The name is read at once, but the follower count is waited for because it arrives later.
        waitUntil(() -> "1 Followers".equals(text(profile.getWindow().getDecorView(), R.id.follower)));
        assertEquals("Small business owner in Mirpur.", text(profile.getWindow().getDecorView(), R.id.bio));
    }

    // ---- the branches they rest on ----

    @Test
    public void loggedOutActionsLeadToLogin() {
        // No session is set in this test, so each action should lead to login.
        RecyclerView feed = feed();
        for (int id : new int[] {R.id.like, R.id.comment}) {
            tap(row(feed, 0), id);
            // nextStarted returns the intent the tap started; a missing intent fails here as a
            // NullPointerException.
            assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());
        }
        View poll = row(feed, 1);
        tap(poll, R.id.vote2);
        tap(poll, R.id.submit);
        assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());
        // A logged-out report is the odd one: it only shows the Login First toast instead of
        // opening login.
        report(row(feed, 0));
        assertEquals("Login First", toast());

        tab(controller.get(), home.class).findViewById(R.id.makepost).performClick();
        make_post form = follow(make_post.class);
        // make_post finishes at once when there is no session and starts login.
        assertTrue(form.isFinishing());
        follow(login.class);
    }

    @Test
    public void unverifiedAccountIsStoppedBeforeCommentVoteReportAndPost() {
        session(UNVERIFIED, "no");
        RecyclerView feed = feed();
        tap(row(feed, 0), R.id.comment);
        // An unverified account can open the comments, but sending is refused with Verify First.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.messageInput)).setText("Hello");
        tap(sheet.findViewById(R.id.messageLayout), R.id.sendButton);
        assertEquals("Verify First", toast());
        sheet.dismiss();

        // Toasts are reset between steps so each assertion reads the toast raised by its own
        // action.
        ShadowToast.reset();
        View poll = row(feed, 1);
        tap(poll, R.id.vote1);
        tap(poll, R.id.submit);
        assertEquals("Verify First", toast());
        ShadowToast.reset();
        report(row(feed, 0));
        assertEquals("Verify First", toast());

        tab(controller.get(), home.class).findViewById(R.id.makepost).performClick();
        make_post form = follow(make_post.class);
        // For an unverified user make_post shows a verify dialog over itself; its verify button
        // finishes the form and opens update_profile2.
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify.isShowing());
        tap(verify.getWindow().getDecorView(), R.id.verify);
        assertTrue(form.isFinishing());
        follow(update_profile2.class);
    }

    @Test
    public void failedVoteOrReportAnswerShowsFailed() {
        session(VERIFIED, "yes");
        RecyclerView feed = feed();
        tap(row(feed, 1), R.id.submit); // no option chosen: the stand-in refuses
        waitUntil(() -> "Failed".equals(toast()));
        // A refused vote leaves the submit button visible so the vote can be tried again.
        assertEquals(View.VISIBLE, row(feed, 1).findViewById(R.id.submit).getVisibility());

        // Row 2 is the picture post p22; its first report is accepted.
        report(row(feed, 2));
        waitUntil(() -> "Post Reported".equals(toast()));
        report(row(feed, 2)); // the same post again: refused
        waitUntil(() -> "Report Failed".equals(toast()));
    }

    @Test
    public void refusedOrLateCommentAnswers() {
        session(VERIFIED, "yes");
        // The add-comment endpoint is set to fail with status 500 for this part.
        backend("fail", "user_activity/add_comment.php", 500);
        tap(row(feed(), 0), R.id.comment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.messageInput)).setText("See you at the shop");
        tap(sheet.findViewById(R.id.messageLayout), R.id.sendButton);
        waitUntil(() -> "Failed".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog

        // The sheet and the app are closed while the comments are on their way: the answer is dropped.
        backend("hold", "user_activity/see_comment.php");
        tap(row(feed(), 0), R.id.comment);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.close);
        controller.destroy();
        backend("release");
        settle();
        // An empty list means no thread died when the held answer was delivered to the closed
        // screens.
        assertEquals(java.util.Collections.emptyList(), threadDeaths);
    }

    @Test
    public void rowKindFollowsVotingBeforeImages() {
        RecyclerView feed = feed();
        // Row 6 is p18, a poll with a picture: it is shown as a poll row with its image area
        // visible, and with no votes the option reads 0%.
        View pollWithPicture = row(feed, 6);
        assertEquals("Community hall  (0 Vote ) 0%", text(pollWithPicture, R.id.vote1));
        assertEquals(View.VISIBLE, pollWithPicture.findViewById(R.id.postImages).getVisibility());
        // Row 10 is p14, a poll without a picture, so its image area is hidden.
        assertEquals(View.GONE, row(feed, 10).findViewById(R.id.postImages).getVisibility());
    }

    @Test
    public void pagingStopsAfterAPageShorterThan20() {
        RecyclerView feed = feed();
        View bar = tab(controller.get(), home.class).findViewById(R.id.progressBar);
        feed.scrollBy(0, 100_000);
        // The progress bar shows as soon as page 2 is asked for.
        assertEquals(View.VISIBLE, bar.getVisibility()); // page 2 asked for
        waitUntil(() -> feed.getAdapter().getItemCount() == 24 && bar.getVisibility() != View.VISIBLE);
        feed.scrollBy(0, 100_000);
        assertNotEquals(View.VISIBLE, bar.getVisibility()); // 4 < 20: nothing more asked for
        // Settling leaves time for any extra request; the count must stay at 24.
        settle();
        assertEquals(24, feed.getAdapter().getItemCount());
    }

    @Test
    public void pageThatFailedIsAskedForAgainOnTheNextScroll() {
        RecyclerView feed = feed();
        View bar = tab(controller.get(), home.class).findViewById(R.id.progressBar);
        // The all-posts endpoint is set to fail with status 0 for the next page request.
        backend("fail", "post/allpost.php", 0);
        feed.scrollBy(0, 100_000);
        waitUntil(() -> bar.getVisibility() != View.VISIBLE);
        // A failed page adds nothing and, unlike a short page, must not end the paging.
        assertEquals(20, feed.getAdapter().getItemCount());
        backend("reset");
        // Scrolling up a little and back down crosses the end again, which must ask for page 2
        // once more.
        feed.scrollBy(0, -500);
        feed.scrollBy(0, 100_000);
        waitUntil(() -> feed.getAdapter().getItemCount() == 24);
    }
}
