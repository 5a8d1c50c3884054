/*
 * Shows a paged feed of text, image and poll posts from a web backend, and handles likes,
 * comments, votes, reports and view counts. post() fetches pages of 20 with OkHttp and turns each
 * JSON object into a string map appended to arrayList. MyAdapter picks a layout for each row from
 * its voting and images fields. Scrolling to the end, swipe refresh and a successful vote all go
 * back through post(); currentPage, isLoading and allItemsLoaded decide which page is asked for
 * and when to stop. User id, login flag and verification state come from the app-name
 * SharedPreferences, which getUserData refreshes.
 */
package com.my.shop.homefragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.identify.details;
import com.my.shop.profile.make_post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose view holds the feed list, a progress bar, an empty-state animation and a button
 * that opens make_post. Network work runs on OkHttp threads or plain Threads, and view changes
 * from those threads go back through runOnUiThread or View.post.
 */
public class home extends Fragment {
    /**
     * Feed rows in display order; each map holds the string fields copied in post(). MyAdapter
     * reads this list for count, type and binding, and every change to it happens on the UI thread
     * and is followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Rows of the comment sheet open now. make_comment appends fetched comments here, and the
     * close button and a successful send clear it, so comments from one sheet do not carry into
     * the next.
     */
    ArrayList<HashMap<String, String>> commentRows = new ArrayList<>();
    /**
     * Feed endpoint prefix ending in "userid=", set in onCreateView; post() appends the uid, page
     * and limit.
     */
    private String URL;
    /**
     * Set once a page returns fewer than itemsPerPage rows. While it is true post() returns at
     * once; pull-to-refresh and a successful vote reset it to false before reloading page 1.
     */
    private boolean allItemsLoaded = false;
    /**
     * Latest feed request, kept so onDestroy can cancel it; a newer page request replaces it here.
     */
    private Call currentCall;
    /**
     * One adapter for the life of this view; its viewedPosts set lasts as long, so refreshing the
     * list does not count views again.
     */
    private MyAdapter myAdapter;
    LottieAnimationView nodata;
    public static String LOGIN = "", MYVOTE = "";
    /**
     * Adapter of the comment sheet opened last; make_comment replaces it each time it builds a
     * sheet.
     */
    private CommentAdapter commentAdapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout makepost;

    /**
     * Page last requested, counting from 1. The scroll listener increments it before calling
     * post(), and a failed page rolls it back by one.
     */
    private int currentPage = 1;
    /**
     * Page size sent as limit; it is also the threshold for spotting the final page.
     */
    private int itemsPerPage = 20;
    /**
     * True from the moment the scroll listener asks for a page until its response or failure is
     * handled on the UI thread, so fast scrolling does not fire the same page request twice.
     */
    private boolean isLoading = false;
    private int CurrentProgress = 0;

    /**
     * Obtained in onCreateView; downloadReceiver uses it to look up the finished download by id.
     */
    private DownloadManager downloadManager;
    /**
     * Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE while registered (see
     * registerDownloadReceiver) and reports a successful download with a toast.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the broadcast carries no id; such broadcasts are ignored.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // Filtering by id gives at most one row; moveToFirst is false when the download
                // record no longer exists.
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    // Failed or pending statuses pass silently; only STATUS_SUCCESSFUL reads the
                    // local URI.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        int localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String downloadedFileUri = cursor.getString(localUriIndex);
                        openDownloadedFile(context, downloadedFileUri);
                    }
                    // Closed inside the moveToFirst branch, after the status and URI have been
                    // read.
                    cursor.close();
                }
            }
        }

        // Shows the local URI in a short toast; the file is not opened here.
        private void openDownloadedFile(Context context, String fileUri) {
            Toast.makeText(context, "Downloaded Successfully: " + fileUri, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The server base comes from the mainUrl string resource; the user id is filled in per
        // request by post().
        URL = getString(R.string.mainUrl) + "post/allpost.php?userid=";

        makepost = rootView.findViewById(R.id.makepost);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Adapter and layout manager are set before the first post(), so the rows its response
        // adds have a list to appear in.
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        nodata = rootView.findViewById(R.id.nodata);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Pull-to-refresh clears the list and allItemsLoaded, so post() is not short-circuited,
        // then reloads from page 1. A successful vote uses the same reset.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            allItemsLoaded = false;
            // post() switches the refresh indicator off again straight away and shows the
            // horizontal progress bar instead.
            swipeRefreshLayout.setRefreshing(true);
            arrayList.clear();
            myAdapter.notifyDataSetChanged();
            currentPage = 1;
            post(currentPage);
        });
        // Set before any download can complete, because the receiver queries it with the id it
        // receives.
        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // First page load; it runs before the scroll listener exists, so isLoading plays no part
        // in it.
        post(currentPage);
        // The LinearLayoutManager set above, reused for the end-of-list check.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger the next page; a layout pass with no
                // scroll reports dy 0.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (!isLoading) {
                        // End test. With 5 children visible from position 15 and 20 items, 5 + 15
                        // >= 20, so page currentPage+1 is requested. With 5 visible from position
                        // 10 the sum is 15 and nothing happens.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            // isLoading is set before post(), so further scroll events are ignored
                            // until the response handler clears it.
                            isLoading = true;
                            currentPage++;
                            post(currentPage);
                        }
                    }
                }
            }
        });
        makepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), make_post.class));
            }
        });
        // All user state lives in the SharedPreferences file named after the app; an empty uid
        // means no account is stored.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", "");
        String profilepic = sharedPreferences.getString("profilepic", "");
        // Profile data is fetched whenever a uid is stored, whatever profilepic holds, so name,
        // verification and the login flag are refreshed each time the view is created.
        if (!uid.isEmpty()) {
            if (profilepic.isEmpty()) {
                getUserData(uid);
            } else {
                getUserData(uid);
            }
        }
        // Counts a view when a row's view is attached to the window. updatePostViewCount ignores
        // ids already sent, so a row that scrolls out and back in is not counted again.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // NO_POSITION occurs while the adapter data has changed and the position is not
                // settled yet; such attaches are skipped.
                if (position != RecyclerView.NO_POSITION) {
                    MyAdapter adapter = (MyAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        String postId = adapter.getPostIdAtPosition(position);
                        if (postId != null) {
                            adapter.updatePostViewCount(postId);
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        return rootView;
    }

    /**
     * Fetches the profile for uid. On status success it writes name, picture, verification, uid,
     * bdt and isLoggedIn=true into the preferences that the like, comment, vote and report paths
     * read. Results are handled on the OkHttp thread; any other outcome leaves the stored values
     * unchanged.
     */
    private void getUserData(String uid) {
        String mainUrl = getString(R.string.mainUrl), url = mainUrl + "userdata/userdata.php?uid=";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url + uid)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The callback can arrive after the fragment is detached, when requireActivity
                // would throw, so it returns first.
                if (!isAdded()) return;
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Closing the response releases the connection when its body will not be read.
                if (!isAdded()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the whole body, and it can be called only once per response.
                    String responseBody = response.body().string();
                    try {
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        // getString throws JSONException when status or any data field is missing;
                        // the catch below then skips saving.
                        String status = jsonResponse.getString("status");
                        if (status.equals("success")) {
                            JSONObject data = jsonResponse.getJSONObject("data");
                            String name = data.getString("name");
                            String mobile = data.getString("mobile");
                            String bdt = data.getString("bdt");
                            String profilePic = data.getString("profilepic");
                            String verification = data.getString("verification");

                            // Save user data to SharedPreferences
                            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("name", name);
                            editor.putString("profilepic", profilePic);
                            editor.putString("verification", verification);
                            editor.putString("uid", uid);
                            editor.putString("bdt", bdt);
                            editor.putBoolean("isLoggedIn", true); // Set login state
                            // apply() writes to disk in the background, but readers in this
                            // process see the new values at once through the same
                            // SharedPreferences object.
                            editor.apply();
                        } else {
                            String message = jsonResponse.getString("message");
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                } else {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Registered here and removed in onDetach, so the receiver lives from attach to detach.
        super.onAttach(context);
        registerDownloadReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterDownloadReceiver();
    }

    /**
     * On API 26 and newer the receiver is registered as not exported, so only broadcasts from the
     * system or this app reach it. Below API 26 nothing is registered and completed downloads are
     * not reported.
     */
    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Uses the same SDK check as registration, so unregisterReceiver is called only for a receiver
     * that was registered.
     */
    private void unregisterDownloadReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * True when an active network exists and reports itself connected; this checks the link only,
     * not whether the server answers.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Requests one feed page and appends its rows to arrayList. On success isLoading is cleared
     * and rows are added in server order. On an HTTP failure or IOException, currentPage is set
     * back to page-1 so the next scroll asks for the same page again: page 3 failing leaves
     * currentPage at 2, and the next scroll increments it to 3.
     */
    private void post(int page) {
        if (allItemsLoaded) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Any refresh spinner is turned off here, because loading is shown by the horizontal
        // progress bar instead.
        swipeRefreshLayout.setRefreshing(false);
        nodata.setVisibility(View.INVISIBLE);
        animateProgressBar(progressBar);
        // When offline it shows the empty-state animation and a toast, and sends no request.
        if (!isConnected()) {
            if (isAdded()) {
                progressBar.setVisibility(View.INVISIBLE);
                nodata.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // An empty uid still builds a valid query, with userid= left blank.
        String uid = sharedPreferences.getString("uid", "");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL + uid + "&page=" + page + "&limit=" + itemsPerPage)
                .build();
        currentCall = client.newCall(request);
        // enqueue runs the call on OkHttp's thread pool. Both callbacks below run off the UI
        // thread, so their view changes are wrapped in runOnUiThread.
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        progressBar.setVisibility(View.INVISIBLE);
                        nodata.setVisibility(View.VISIBLE);
                        isLoading = false;
                        currentPage = page - 1; // the next scroll asks for this page again
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (isAdded()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read on the OkHttp thread before switching threads, because
                        // string() does blocking I/O.
                        String responseBody = response.body().string();
                        requireActivity().runOnUiThread(() -> {
                            try {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.INVISIBLE);
                                isLoading = false;

                                JSONObject jsonResponse = new JSONObject(responseBody);
                                // optString returns an empty string when status is absent, so a
                                // missing field falls to the else branch instead of throwing.
                                if (jsonResponse.optString("status").equals("success")) {
                                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                                    // A short page marks the end: 7 rows against itemsPerPage 20
                                    // sets allItemsLoaded, and later scrolls no longer call the
                                    // server. A page of exactly 20 leaves it false, so one more
                                    // request is made, and an empty data array then ends paging.
                                    if (jsonArray.length() < itemsPerPage) {
                                        allItemsLoaded = true;
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<>();
                                        // Server keys are mapped to the adapter's keys: title
                                        // becomes caption, liked becomes likes and total_likes
                                        // becomes totallikes. optString turns a missing key into
                                        // an empty string, so no map value is null.
                                        map.put("name", jsonObject.optString("name"));
                                        map.put("time", jsonObject.optString("time"));
                                        map.put("id", jsonObject.optString("id"));
                                        map.put("uid", jsonObject.optString("uid"));
                                        map.put("caption", jsonObject.optString("title"));
                                        map.put("color", jsonObject.optString("color"));
                                        map.put("images", jsonObject.optString("images"));
                                        map.put("profileimage", jsonObject.optString("profileimage"));
                                        map.put("likes", jsonObject.optString("liked"));
                                        map.put("totallikes", jsonObject.optString("total_likes"));
                                        map.put("total_comments", jsonObject.optString("total_comments"));
                                        map.put("voting", jsonObject.optString("voting"));
                                        map.put("vote1", jsonObject.optString("vote1"));
                                        map.put("vote2", jsonObject.optString("vote2"));
                                        map.put("vote3", jsonObject.optString("vote3"));
                                        map.put("total_vote1", jsonObject.optString("total_vote1"));
                                        map.put("total_vote2", jsonObject.optString("total_vote2"));
                                        map.put("total_vote3", jsonObject.optString("total_vote3"));
                                        map.put("vote1_percent", jsonObject.optString("vote1_percent"));
                                        map.put("vote2_percent", jsonObject.optString("vote2_percent"));
                                        map.put("vote3_percent", jsonObject.optString("vote3_percent"));
                                        map.put("myvote", jsonObject.optString("myvote"));
                                        map.put("verified", jsonObject.optString("verified"));
                                        map.put("views", jsonObject.optString("views"));
                                        arrayList.add(map);
                                    }
                                    // Notifying the whole list rebinds every row, which also
                                    // attaches fresh click listeners to each one.
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    // A status other than success shows the empty state; rows
                                    // already loaded stay in the list.
                                    nodata.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is treated like an empty result, and isLoading is
                                // cleared so a later scroll can try again.
                                nodata.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                isLoading = false;
                            }
                        });
                    } else {
                        // A non-2xx or bodiless response gets the same rollback of currentPage as
                        // onFailure.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> {
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.INVISIBLE);
                                nodata.setVisibility(View.VISIBLE);
                                isLoading = false;
                                currentPage = page - 1;
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent feed call is cancelled. A cancelled call reports to onFailure,
        // which checks isAdded before touching views.
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Sends the like for postId by userId with a blocking execute() on a new Thread. The result is
     * only printed; the caller has already updated the icon and count without waiting.
     */
    private void likePost(String postId, String userId) {
        String url = getString(R.string.mainUrl) + "user_activity/likes.php?postid=" + postId + "&userid=" + userId;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        System.out.println("Response: " + responseBody);
                    } else {
                        System.out.println("Request failed: " + response.message());
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same as likePost but against the unlikes endpoint; called when a like is toggled off.
     */
    private void deleteLike(String postId, String userId) {
        String url = getString(R.string.mainUrl) + "user_activity/unlikes.php?postid=" + postId + "&userid=" + userId;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        System.out.println("Response: " + responseBody);
                    } else {
                        System.out.println("Request failed: " + response.message());
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens a bottom sheet listing the comments of postid, with an input to add one. The sheet
     * cannot be closed by back or outside taps, only by the close button or a send. Comments load
     * asynchronously into commentRows. A successful send calls make_comment again, so a new sheet
     * shows the updated list.
     */
    private void make_comment(String postid) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_comment, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The sheet's frame is found by the Material id once setContentView has created it.
        // Expanded state with skipCollapsed makes the sheet open fully and skip the peek height
        // when dragged down.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        // The slide-in runs on show; the slide-out starts on dismiss, while the dialog is already
        // closing.
        dialog.setOnShowListener(dialogInterface -> {
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        });
        dialog.setOnDismissListener(dialogInterface -> {
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
        });
        dialog.show();
        ListView listView = dialog.findViewById(R.id.listView);
        ImageView close = dialog.findViewById(R.id.close);
        LottieAnimationView load = dialog.findViewById(R.id.load);
        LinearLayout messageLayout = dialog.findViewById(R.id.messageLayout);
        EditText messageInput = dialog.findViewById(R.id.messageInput);
        ImageView sendButton = dialog.findViewById(R.id.sendButton);
        TextView nocomment = dialog.findViewById(R.id.nocomment);
        // Lifts the input row above the soft keyboard. The keyboard height is the root height
        // minus the bottom of the visible frame: a 2000 px root with visible bottom 1200 gives
        // 800, which is above the 100 px threshold, so the row moves up by 800 px. Gaps of 100 px
        // or less leave it at 0.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight > 100) { // keyboard is opened
                messageLayout.setTranslationY(-keypadHeight);
            } else { // keyboard is closed
                messageLayout.setTranslationY(0);
            }
        });
        // Comment list endpoint; postid is appended as it is.
        String seecomments = getString(R.string.mainUrl) + "user_activity/see_comment.php?postid=" + postid;
        // Clearing after dismiss keeps commentRows empty for the next sheet, because fetched rows
        // are appended rather than replacing the list.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                commentRows.clear();
                commentAdapter.notifyDataSetChanged();
            }
        });
        OkHttpClient okHttpClient = new OkHttpClient();
        load.setVisibility(View.VISIBLE);
        // The callback only posts UI work through runOnUiThread. commentAdapter is assigned later
        // in this same main-thread call, before any posted runnable can run.
        okHttpClient.newCall(new Request.Builder().url(seecomments).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!isAdded()) return;
                getActivity().runOnUiThread(() -> {
                    Toast.makeText(getContext(), "Error fetching comments", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!isAdded()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(() -> {
                        // Hides the loading animation as soon as any 2xx response arrives, before
                        // parsing.
                        load.setVisibility(View.GONE);
                    });

                    try {
                        // The body must be a bare JSON array; an object or invalid text throws
                        // JSONException and shows a parse-error toast.
                        JSONArray jsonArray = new JSONArray(response.body().string());
                        // An empty array shows the no-comment label and leaves commentRows
                        // untouched.
                        if (jsonArray.length() == 0) {
                            getActivity().runOnUiThread(() -> {
                                nocomment.setVisibility(View.VISIBLE);
                            });
                        } else {
                            getActivity().runOnUiThread(() -> {
                                nocomment.setVisibility(View.GONE);
                            });
                            // Rows are built on the OkHttp thread into a local list, then added to
                            // commentRows in one step on the UI thread, so the adapter never sees
                            // a half-filled list.
                            ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws on any missing field, so one incomplete comment
                                // sends the whole list to the catch.
                                String userid = jsonObject.getString("userid"),
                                        comment = jsonObject.getString("comment"),
                                        time = jsonObject.getString("time"),
                                        name = jsonObject.getString("name"),
                                        images = jsonObject.getString("images"),
                                        verified = jsonObject.getString("verified");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("userid", userid);
                                map.put("comment", comment);
                                map.put("time", time);
                                map.put("name", name);
                                map.put("images", images);
                                map.put("verified", verified);
                                rows.add(map);
                            }
                            getActivity().runOnUiThread(() -> {
                                load.setVisibility(View.GONE);
                                commentRows.addAll(rows);
                                commentAdapter.notifyDataSetChanged();
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), "Error parsing JSON", Toast.LENGTH_SHORT).show();
                        });
                    }
                } else {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getContext(), "Error fetching comments", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
        // Each sheet gets a new CommentAdapter over the shared commentRows. Replacing the field
        // makes later notify calls reach the newest sheet.
        commentAdapter = new CommentAdapter();
        listView.setAdapter(commentAdapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification is checked first: a stored value containing "no" blocks sending,
                // and an empty value passes.
                SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                String verification = sharedPreferences.getString("verification", "");
                if (verification.contains("no")) {
                    Toast.makeText(getContext(), "Verify First", Toast.LENGTH_SHORT).show();
                    return;
                }
                String editTextMessage = messageInput.getText().toString();
                // Empty text is refused without closing the sheet; text of only spaces passes this
                // check.
                if (editTextMessage.isEmpty()) {
                    Toast.makeText(getContext(), "Please Enter Comment", Toast.LENGTH_SHORT).show();
                } else {
                    // The sheet closes before the request is sent; a new one opens on success.
                    dialog.dismiss();

                    String uid = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("uid", "");

                    // Uri.encode percent-escapes the comment, so spaces, & and # stay inside the
                    // comment parameter.
                    String url = getString(R.string.mainUrl) + "user_activity/add_comment.php?postid=" + postid + "&userid=" + uid + "&comment=" + Uri.encode(editTextMessage);

                    // Dialog shown while the request runs; each outcome below dismisses it.
                    CustomDialog customDialog = new CustomDialog(getContext());
                    customDialog.showDialog();
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // execute() blocks, so it runs on a new Thread, and results return
                                // to the UI through runOnUiThread on the hosting activity.
                                Response response = client.newCall(request).execute();
                                if (response.isSuccessful()) {
                                    String responseBody = response.body().string();
                                    customDialog.dismissDialog();

                                    // Any body containing the text success counts as success.
                                    if (responseBody.contains("success")) {
                                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // make_comment replaces commentAdapter and starts a
                                                // new fetch. Clearing commentRows right after, while
                                                // that fetch is still pending, makes the new sheet
                                                // start empty and then fill with the fresh list.
                                                make_comment(postid);
                                                commentRows.clear();
                                                commentAdapter.notifyDataSetChanged();

                                            }


                                        });
                                    } else {
                                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getContext(), "Failed", Toast.LENGTH_SHORT).show();
                                            }


                                        });
                                    }
                                } else {
                                    System.out.println("Request failed: " + response.message());
                                    response.close();
                                    customDialog.dismissDialog();
                                    ((Activity) getContext()).runOnUiThread(() -> Toast.makeText(getContext(), "Failed", Toast.LENGTH_SHORT).show());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                customDialog.dismissDialog();

                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                                    }


                                });
                            }
                        }
                    }).start();
                }
            }
        });


    }

    /**
     * ListView adapter over commentRows for the comment sheet; item ids are simply positions.
     */
    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return commentRows.size();
        }

        @Override
        public Object getItem(int position) {
            return commentRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the given view when there is one, so every field below is set on each call to
            // keep a previous row's data from showing.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.user_comment_view, null);
            }
            TextView name = view.findViewById(R.id.name);
            TextView time = view.findViewById(R.id.time);
            TextView comment = view.findViewById(R.id.comment);
            ImageView userpic = view.findViewById(R.id.userpic);
            ImageView verified = view.findViewById(R.id.verified);
            HashMap<String, String> map = commentRows.get(position);
            String userName = map.get("name"),
                    commentText = map.get("comment"),
                    commentTime = map.get("time"),
                    images = map.get("images"),
                    verifiedFlag = map.get("verified");
            // The badge shows when verified contains yes and is hidden otherwise, so a reused row
            // never keeps an old badge.
            if (verifiedFlag.contains("yes")) {
                verified.setVisibility(View.VISIBLE);
            } else {
                verified.setVisibility(View.GONE);
            }
            // Avatar from identity/Images/ plus the file name in images. load2 shows until Glide
            // finishes, and a new load on the same ImageView replaces the earlier request.
            Glide.with(getContext())
                    .load(getString(R.string.mainUrl) + "identity/Images/" + images)
                    .placeholder(R.drawable.load2).into(userpic);
            name.setText(userName);
            time.setText(commentTime);
            comment.setText(commentText);
            return view;
        }
    }

    /**
     * Shows the bar and animates its progress from 0 to 100 over 3 seconds. The bar stays visible
     * when the animation ends; each caller's response handler hides it.
     */
    public void animateProgressBar(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);

        // ObjectAnimator drives setProgress through the "progress" property name.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(3000);
        progressAnimator.start();
    }

    /**
     * Submits a poll answer. selection is the option key chosen in the poll row (vote1, vote2 or
     * vote3), or an empty string if no option was tapped before submit. When the body contains
     * success the feed reloads from page 1, so the poll comes back with myvote and new percentages
     * from the server.
     */
    public void my_Vote(String voteid, String userID, String selection) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String verification = sharedPreferences.getString("verification", "");
        // Same verification rule as sending a comment: a stored value containing no stops here
        // with a toast.
        if (verification.contains("no")) {
            Toast.makeText(getContext(), "Verify First", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = getString(R.string.mainUrl)
                + "user_activity/make_vote.php?vote_id=" + voteid
                + "&userid=" + userID
                + "&selection=" + selection;

        // Show progress bar
        progressBar.setVisibility(View.VISIBLE);
        animateProgressBar(progressBar);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        new Thread(() -> {
            // try-with-resources closes the response on every path, including after the body is
            // read.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // A missing body counts as empty text, which is then reported as Failed.
                    String responseBody = response.body() != null ? response.body().string() : "";
                    ((Activity) getContext()).runOnUiThread(() -> {
                        // Hide progress bar
                        progressBar.setVisibility(View.GONE);
                        if (responseBody.contains("success")) {
                            // Same reset as pull-to-refresh. Clearing allItemsLoaded is needed, or
                            // post() would return at once if the last page had already been
                            // reached.
                            allItemsLoaded = false;
                            showToast("Success");
                            arrayList.clear();
                            myAdapter.notifyDataSetChanged();
                            currentPage = 1;
                            post(currentPage);
                        } else {
                            showToast("Failed");
                        }
                    });
                } else {
                    // A non-2xx response hides the bar without a toast; View.post runs the change
                    // on the UI thread.
                    progressBar.post(() -> progressBar.setVisibility(View.GONE));
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.post(() -> progressBar.setVisibility(View.GONE));
            }
        }).start();
    }

    /**
     * Short toast using the fragment's context.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Prints message, then on the UI thread closes the given dialog and shows a generic Error
     * toast.
     */
    private void handleFailure(CustomDialog customDialog, String message) {
        System.out.println(message);
        ((Activity) getContext()).runOnUiThread(() -> {
            customDialog.dismissDialog();
            showToast("Error");
        });
    }

    /**
     * Fills a poll option's background to its share of votes. The drawable is a LayerDrawable
     * whose progress layer is a ClipDrawable. ClipDrawable levels run from 0 to 10000, so
     * percentage*100 maps 0-100 onto that range: 37.5 gives level 3750, a bar clipped to 37.5% of
     * the width.
     */
    private void setPercentageBackground(TextView textView, double percentage, int backgroundResId) {
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), backgroundResId);
        if (layerDrawable != null) {
            // Get the clip drawable for the specified layer
            ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);

            // Set the level of the clip drawable to the percentage value
            // Multiply by 100 to map 0-1 to 0-100
            int level = (int) (percentage * 100);
            clipDrawable.setLevel(level);

            // Set the layered drawable as the background of the TextView
            textView.setBackground(layerDrawable);
        }
    }

    /**
     * RecyclerView adapter over arrayList, with three row layouts chosen per post; it also tracks
     * which post ids have already been reported as viewed.
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Layout keys returned by getItemViewType and matched in onCreateViewHolder.
         */
        private static final int VIEW_TYPE_TEXT = 0;
        private static final int VIEW_TYPE_VOTE = 1;
        private static final int VIEW_TYPE_POST = 2;
        /**
         * Post ids already sent to add_views by this adapter. It is never cleared, so a refresh
         * that reuses the adapter does not count them again.
         */
        private Set<String> viewedPosts = new HashSet<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Log.d("ViewType", "onCreateViewHolder called with viewType: " + viewType); // Log statement

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            if (viewType == VIEW_TYPE_TEXT) {
                Log.d("ViewType", "Inflating TEXT layout"); // Log statement
                // Text layout
                View view = layoutInflater.inflate(R.layout.text, parent, false);
                return new TextViewHolder(view);
            } else if (viewType == VIEW_TYPE_POST) {
                Log.d("ViewType", "Inflating POST layout"); // Log statement
                // Post layout
                View view = layoutInflater.inflate(R.layout.post, parent, false);
                return new PostViewHolder(view);
            } else if (viewType == VIEW_TYPE_VOTE) {
                Log.d("ViewType", "Inflating VOTE layout"); // Log statement
                // Vote layout
                View view = layoutInflater.inflate(R.layout.voting, parent, false);
                return new VoteViewHolder(view);
            }

            return null; // Should never reach here
        }

        /**
         * Binds one feed row. All fields come from the row map as strings. Each layout branch sets
         * texts, visibility and click listeners on every bind, because holders are reused.
         * Listener closures capture this row's values, so a click acts on the post bound last.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HashMap<String, String> map = arrayList.get(position);
            String id = map.get("id");
            String suid = map.get("uid");
            String img = map.get("images");
            String profileimage = map.get("profileimage");
            String caption = map.get("caption");
            String name = map.get("name");
            String time = map.get("time");
            String color = map.get("color");
            String likedByMe = map.get("likes");
            String totallike = map.get("totallikes");
            String totalcomment = map.get("total_comments");
            String voting = map.get("voting");
            String vote_1 = map.get("vote1");
            String vote_2 = map.get("vote2");
            String vote_3 = map.get("vote3");
            String totalvote1 = map.get("total_vote1");
            String totalvote2 = map.get("total_vote2");
            String totalvote3 = map.get("total_vote3");
            String vote_1percent = map.get("vote1_percent");
            String vote_2percent = map.get("vote2_percent");
            String vote_3percent = map.get("vote3_percent");
            String myvote = map.get("myvote");
            String verified = map.get("verified");
            String views = map.get("views");
            // Image post; the holder class follows getItemViewType, so instanceof selects the
            // matching branch.
            if (holder instanceof PostViewHolder) {
                PostViewHolder postViewHolder = (PostViewHolder) holder;
                // contains rather than equals, so any verified value with yes in it shows the
                // badge.
                if (verified.contains("yes")) {
                    postViewHolder.verified.setVisibility(View.VISIBLE);
                } else {
                    postViewHolder.verified.setVisibility(View.GONE);
                }
                postViewHolder.views.setText(views + " views");
                postViewHolder.caption.setText(caption);
                postViewHolder.name1.setText(name);
                postViewHolder.time.setText(time);

                // Ensure caption text view initially shows only a few lines
                postViewHolder.caption.setMaxLines(4);
                postViewHolder.caption.setEllipsize(TextUtils.TruncateAt.END);

                // Set click listener to expand/collapse text
                postViewHolder.caption.setOnClickListener(new View.OnClickListener() {
                    // The state lives in this listener, which is new on every bind, so a rebound
                    // row starts collapsed at 4 lines again.
                    boolean isExpanded = false;

                    @Override
                    public void onClick(View v) {
                        isExpanded = !isExpanded;
                        if (isExpanded) {
                            postViewHolder.caption.setMaxLines(Integer.MAX_VALUE);
                            postViewHolder.caption.setEllipsize(null);
                        } else {
                            postViewHolder.caption.setMaxLines(4); // Set back to initial number of lines
                            postViewHolder.caption.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
                postViewHolder.totalcomment.setText(totalcomment + " Comments");
                postViewHolder.totallikes.setText(totallike + " Likes");
                // likedByMe is the server's liked field for the current user; any value without no
                // in it shows the filled heart.
                if (likedByMe.contains("no")) {
                    postViewHolder.like.setImageResource(R.drawable.love);
                } else {
                    postViewHolder.like.setImageResource(R.drawable.hearts);
                }
                // Tap toggle for this bind, separate from likedByMe. It starts at false on each
                // bind, while totallike keeps the server value until the feed reloads.
                final boolean[] liked = {false};
                postViewHolder.userlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the author to details through its static fields before the
                        // activity starts.
                        details.name = name;
                        details.suid = suid;
                        startActivity(new Intent(getContext(), details.class));
                    }
                });
                // The icon and count change at once, and the request goes out on a background
                // thread without waiting. When isLoggedIn is false, the login screen opens
                // instead.
                postViewHolder.like.setOnClickListener(view -> {
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                    String uid = sharedPreferences.getString("uid", "");
                    boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                    if (!isLoggedIn) {
                        startActivity(new Intent(getContext(), login.class));
                    } else {
                        // Post not liked before: odd taps like it and even taps undo it. With
                        // totallike 12, the first tap shows 13 and calls likePost, and the second
                        // shows 12 and calls deleteLike. totallike must parse as an int.
                        if (likedByMe.contains("no")) {
                            liked[0] = !liked[0];
                            if (liked[0]) {
                                postViewHolder.like.setImageResource(R.drawable.hearts);
                                int total = Integer.parseInt(totallike) + 1;
                                postViewHolder.totallikes.setText(total + " Likes");
                                likePost(id, uid);
                            } else {
                                postViewHolder.like.setImageResource(R.drawable.love);
                                int total = Integer.parseInt(totallike);
                                postViewHolder.totallikes.setText(total + " Likes");
                                deleteLike(id, uid);
                            }
                        } else {
                            liked[0] = !liked[0]; // for a post liked before, true means the like is taken back
                            postViewHolder.like.setImageResource(liked[0] ? R.drawable.love : R.drawable.hearts);
                            // Post liked before: with totallike 12, the first tap shows 11 and
                            // calls deleteLike, and the second shows 12 again and calls likePost.
                            int total = Integer.parseInt(totallike) - (liked[0] ? 1 : 0);
                            postViewHolder.totallikes.setText(total + " Likes");
                            if (liked[0]) {
                                deleteLike(id, uid);
                            } else {
                                likePost(id, uid);
                            }
                        }
                    }
                });
                // Made visible unconditionally, since this layout is chosen only when images names
                // a file. The image is fitted inside the view and capped at 1200x1200 px.
                postViewHolder.postImages.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(getString(R.string.mainUrl) + "post/Images/" + img).apply(new RequestOptions()
                                .fitCenter()
                                .override(1200, 1200))
                        .placeholder(R.drawable.loadingpng)
                        .into(postViewHolder.postImages);

                Glide.with(getContext())
                        .load(getString(R.string.mainUrl) + "identity/Images/" + profileimage)
                        .placeholder(R.drawable.profilereplace)
                        .into(postViewHolder.userpic);

                // Share only shows a toast; nothing is sent.
                postViewHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "Post Shared", Toast.LENGTH_SHORT).show();
                    }
                });
                // Overflow menu where only the report item acts. A stored uid is required, and
                // reportPost then applies its own verification check.
                postViewHolder.threeDot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), postViewHolder.threeDot);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_post_options, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.menu_report) {
                                    String uid = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("uid", "");
                                    if (uid.isEmpty()) {
                                        Toast.makeText(getContext(), "Login First", Toast.LENGTH_SHORT).show();
                                    } else {
                                        reportPost(uid, id);
                                    }
                                }
                                // Returning true marks each menu click as handled.
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
                // Comments need isLoggedIn to be true; otherwise the login screen opens.
                postViewHolder.comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                        if (!isLoggedIn) {
                            startActivity(new Intent(getContext(), login.class));
                        } else {
                            make_comment(id);
                        }

                    }
                });
            } else if (holder instanceof TextViewHolder) {
                // Text-only post with no image; short captions are restyled as a coloured card
                // below.
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                if (verified.contains("yes")) {
                    textViewHolder.verified.setVisibility(View.VISIBLE);
                } else {
                    textViewHolder.verified.setVisibility(View.GONE);
                }
                textViewHolder.userlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        details.name = name;
                        details.suid = suid;
                        startActivity(new Intent(getContext(), details.class));
                    }
                });
                textViewHolder.views.setText(views + " views");
                textViewHolder.name1.setText(name);
                textViewHolder.time.setText(time);

                // Ensure caption text view initially shows only a few lines
                textViewHolder.caption.setMaxLines(10);
                textViewHolder.caption.setEllipsize(TextUtils.TruncateAt.END);
                textViewHolder.caption.setOnClickListener(new View.OnClickListener() {
                    // Expand state per bind, as in the image layout, but the collapsed height here
                    // is 10 lines.
                    boolean isExpanded = false;

                    @Override
                    public void onClick(View v) {
                        isExpanded = !isExpanded;
                        if (isExpanded) {
                            textViewHolder.caption.setMaxLines(Integer.MAX_VALUE);
                            textViewHolder.caption.setEllipsize(null);
                        } else {
                            textViewHolder.caption.setMaxLines(10); // Set back to initial number of lines
                            textViewHolder.caption.setEllipsize(TextUtils.TruncateAt.END);

                        }
                    }
                });
                // Character class over the UTF-16 surrogate ranges listed. It is applied after
                // trimming and after removing \p{C} (the Unicode Other category) and line breaks.
                String regex = "[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]"; // Pattern to match emojis

                String cleanedCaption = caption.trim().replaceAll("[\\p{C}\\n\\r]", "").replaceAll(regex, "");
                // Keeps only printable ASCII 0x20-0x7E and the Bengali block U+0980-U+09FF. The
                // length of what remains decides the card styling, while the text shown is still
                // the original caption.
                cleanedCaption = cleanedCaption.replaceAll("[^\\x20-\\x7e\\u0980-\\u09FF]", "");
                // Under 110 kept characters gives bold 21dp centred text with 15dp padding and at
                // least 170dp height. dp becomes px through density: at 2.75, 15dp is 41 px and
                // 170dp is 467 px after the int cast.
                if (cleanedCaption.length() < 110) {
                    int sizeInDp = 15;
                    float scale = getResources().getDisplayMetrics().density;
                    int sizeInPixels = (int) (scale * sizeInDp);
                    textViewHolder.caption.setPadding(sizeInPixels, sizeInPixels, sizeInPixels, sizeInPixels);
                    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.notosans);
                    textViewHolder.caption.setTypeface(typeface, Typeface.BOLD);
                    int minHeightInDp = 170;
                    float density = getResources().getDisplayMetrics().density;
                    int minHeightInPx = (int) (density * minHeightInDp);
                    textViewHolder.caption.setMinimumHeight(minHeightInPx);
                    textViewHolder.caption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                    textViewHolder.caption.setGravity(Gravity.CENTER);
                    // color1 is matched with equals, so color10 does not land here. The later keys
                    // use contains, and color10 contains none of color2 to color9, so it reaches
                    // its own branch. An unknown key sets no background or text colour here.
                    if (color.equals("color1")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color1));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.textcolor));
                    } else if (color.contains("color2")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color2));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    } else if (color.contains("color3")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color3));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    } else if (color.contains("color4")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color4));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    } else if (color.contains("color5")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color5));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    } else if (color.contains("color6")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color6));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.textcolor));
                    } else if (color.contains("color7")) {
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.textcolor));
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color7));
                    } else if (color.contains("color8")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color8));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    } else if (color.contains("color9")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color9));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    } else if (color.contains("color10")) {
                        textViewHolder.caption.setBackgroundColor(getResources().getColor(R.color.color10));
                        textViewHolder.caption.setTextColor(getResources().getColor(R.color.white));
                    }

                    // Full width with wrapped height; setLayoutParams replaces whatever params the
                    // view held before.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, // Width
                            ViewGroup.LayoutParams.WRAP_CONTENT // Height
                    );
                    textViewHolder.caption.setLayoutParams(layoutParams);
                }

                // Shows the original caption, not the cleaned copy used for the length test.
                textViewHolder.caption.setText(caption);
                textViewHolder.totalcomment.setText(totalcomment + " Comments");
                textViewHolder.totallikes.setText(totallike + " Likes");
                if (likedByMe.contains("no")) {
                    textViewHolder.like.setImageResource(R.drawable.love);
                } else {
                    textViewHolder.like.setImageResource(R.drawable.hearts);
                }
                final boolean[] liked = {false}; // Initial state of the like button
                // Same like toggle as the image layout, with the same counts: 12 goes to 13 and
                // back for an unliked post, and to 11 and back for a liked one.
                textViewHolder.like.setOnClickListener(view -> {
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                    String uid = sharedPreferences.getString("uid", "");
                    boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                    if (!isLoggedIn) {
                        startActivity(new Intent(getContext(), login.class));
                    } else {
                        if (likedByMe.contains("no")) {
                            liked[0] = !liked[0];
                            if (liked[0]) {
                                textViewHolder.like.setImageResource(R.drawable.hearts);
                                int total = Integer.parseInt(totallike) + 1;
                                textViewHolder.totallikes.setText(total + " Likes");
                                likePost(id, uid);
                            } else {
                                textViewHolder.like.setImageResource(R.drawable.love);
                                int total = Integer.parseInt(totallike);
                                textViewHolder.totallikes.setText(total + " Likes");
                                deleteLike(id, uid);
                            }
                        } else {
                            liked[0] = !liked[0]; // for a post liked before, true means the like is taken back
                            textViewHolder.like.setImageResource(liked[0] ? R.drawable.love : R.drawable.hearts);
                            int total = Integer.parseInt(totallike) - (liked[0] ? 1 : 0);
                            textViewHolder.totallikes.setText(total + " Likes");
                            if (liked[0]) {
                                deleteLike(id, uid);
                            } else {
                                likePost(id, uid);
                            }
                        }
                    }
                });
                // Text posts load only the author's avatar.
                Glide.with(getContext())
                        .load(getString(R.string.mainUrl) + "identity/Images/" + profileimage)
                        .placeholder(R.drawable.profilereplace)
                        .into(textViewHolder.userpic);

                textViewHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "Post Shared", Toast.LENGTH_SHORT).show();
                    }
                });
                textViewHolder.threeDot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), textViewHolder.threeDot);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_post_options, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.menu_report) {
                                    String uid = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("uid", "");
                                    if (uid.isEmpty()) {
                                        Toast.makeText(getContext(), "Login First", Toast.LENGTH_SHORT).show();
                                    } else {
                                        reportPost(uid, id);
                                    }
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
                textViewHolder.comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                        if (!isLoggedIn) {
                            startActivity(new Intent(getContext(), login.class));
                        } else {
                            make_comment(id);
                        }

                    }
                });
            } else if (holder instanceof VoteViewHolder) {
                // Poll post: an optional image, three options with counts and percentages, and
                // either a results view or a selection with submit, depending on myvote.
                VoteViewHolder votingViewHolder = (VoteViewHolder) holder;
                if (verified.contains("yes")) {
                    votingViewHolder.verified.setVisibility(View.VISIBLE);
                } else {
                    votingViewHolder.verified.setVisibility(View.GONE);
                }
                votingViewHolder.views.setText(views + " views");
                votingViewHolder.totalcomment.setText(totalcomment + " Comments");
                votingViewHolder.totallikes.setText(totallike + " Likes");
                if (likedByMe.contains("no")) {
                    votingViewHolder.like.setImageResource(R.drawable.love);
                } else {
                    votingViewHolder.like.setImageResource(R.drawable.hearts);
                }
                // Poll rows use the same like toggle and counting as the other two layouts.
                final boolean[] liked = {false};
                votingViewHolder.like.setOnClickListener(view -> {
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                    String uid = sharedPreferences.getString("uid", "");
                    boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                    if (!isLoggedIn) {
                        startActivity(new Intent(getContext(), login.class));
                    } else {
                        if (likedByMe.contains("no")) {
                            liked[0] = !liked[0];
                            if (liked[0]) {
                                votingViewHolder.like.setImageResource(R.drawable.hearts);
                                int total = Integer.parseInt(totallike) + 1;
                                votingViewHolder.totallikes.setText(total + " Likes");
                                likePost(id, uid);
                            } else {
                                votingViewHolder.like.setImageResource(R.drawable.love);
                                int total = Integer.parseInt(totallike);
                                votingViewHolder.totallikes.setText(total + " Likes");
                                deleteLike(id, uid);
                            }
                        } else {
                            liked[0] = !liked[0]; // for a post liked before, true means the like is taken back
                            votingViewHolder.like.setImageResource(liked[0] ? R.drawable.love : R.drawable.hearts);
                            int total = Integer.parseInt(totallike) - (liked[0] ? 1 : 0);
                            votingViewHolder.totallikes.setText(total + " Likes");
                            if (liked[0]) {
                                deleteLike(id, uid);
                            } else {
                                likePost(id, uid);
                            }
                        }
                    }
                });

                votingViewHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "Post Shared", Toast.LENGTH_SHORT).show();
                    }
                });
                votingViewHolder.threeDot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), votingViewHolder.threeDot);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_post_options, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.menu_report) {
                                    String uid = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("uid", "");
                                    if (uid.isEmpty()) {
                                        Toast.makeText(getContext(), "Login First", Toast.LENGTH_SHORT).show();
                                    } else {
                                        reportPost(uid, id);
                                    }
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
                votingViewHolder.comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                        if (!isLoggedIn) {
                            startActivity(new Intent(getContext(), login.class));
                        } else {
                            make_comment(id);
                        }

                    }
                });
                // The image is hidden when images contains empty, and shown and loaded otherwise.
                // getItemViewType picks this layout from voting alone, so poll rows may have no
                // image.
                if (img.contains("empty")) {
                    votingViewHolder.postImages.setVisibility(View.GONE);
                } else {
                    votingViewHolder.postImages.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(getString(R.string.mainUrl) + "post/Images/" + img)
                            .apply(new RequestOptions()
                                    .fitCenter()
                                    .override(1200, 1200))
                            .placeholder(R.drawable.load2)
                            .into(votingViewHolder.postImages);
                }

                // For an option Yes with 4 votes at 40 percent, this shows "Yes  (4 Vote ) 40%".
                votingViewHolder.vote1.setText(vote_1 + "  (" + totalvote1 + " Vote ) " + vote_1percent + "%");
                votingViewHolder.vote2.setText(vote_2 + "  (" + totalvote2 + " Vote ) " + vote_2percent + "%");
                votingViewHolder.vote3.setText(vote_3 + "  (" + totalvote3 + " Vote ) " + vote_3percent + "%");

                // Set initial background for votes based on myvote
                if (myvote.contains("done")) {
                    // myvote containing done means this user has already voted: submit is hidden
                    // and the result bars are drawn. Each vote_Npercent must parse as a number.
                    votingViewHolder.submit.setVisibility(View.GONE);
                    setPercentageBackground(votingViewHolder.vote1, Double.parseDouble(vote_1percent), R.drawable.progress_background);
                    setPercentageBackground(votingViewHolder.vote2, Double.parseDouble(vote_2percent), R.drawable.progress_background2);
                    setPercentageBackground(votingViewHolder.vote3, Double.parseDouble(vote_3percent), R.drawable.progress_background3);
                } else {
                    votingViewHolder.submit.setVisibility(View.VISIBLE);
                    // Choice held for this bind; it stays empty until an option is tapped and is
                    // passed to my_Vote as it is.
                    final String[] selectedVote = {""};
                    // Tapping an option gives it the vote2 drawable and the other two the vote1
                    // drawable, so one option at a time looks selected.
                    votingViewHolder.vote1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedVote[0] = "vote1";
                            votingViewHolder.vote1.setBackgroundResource(R.drawable.vote2);
                            votingViewHolder.vote2.setBackgroundResource(R.drawable.vote1);
                            votingViewHolder.vote3.setBackgroundResource(R.drawable.vote1);
                        }
                    });
                    votingViewHolder.vote2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedVote[0] = "vote2";
                            votingViewHolder.vote1.setBackgroundResource(R.drawable.vote1);
                            votingViewHolder.vote2.setBackgroundResource(R.drawable.vote2);
                            votingViewHolder.vote3.setBackgroundResource(R.drawable.vote1);

                        }
                    });
                    votingViewHolder.vote3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedVote[0] = "vote3";
                            votingViewHolder.vote1.setBackgroundResource(R.drawable.vote1);
                            votingViewHolder.vote2.setBackgroundResource(R.drawable.vote1);
                            votingViewHolder.vote3.setBackgroundResource(R.drawable.vote2);

                        }
                    });
                    // Submit needs isLoggedIn; my_Vote then applies the verification check and
                    // sends the choice.
                    votingViewHolder.submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                            String uid = sharedPreferences.getString("uid", "");
                            boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
                            if (!isLoggedIn) {
                                startActivity(new Intent(getContext(), login.class));
                            } else {
                                my_Vote(id, uid, selectedVote[0]);
                            }


                        }
                    });
                }
                // With no stored uid the result bars are drawn too, so guests see percentages even
                // when myvote is not done. The option click listeners set above still replace
                // those backgrounds when tapped.
                SharedPreferences sharedPreferences1 = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                String useruid = sharedPreferences1.getString("uid", "");
                if (useruid.isEmpty()) {
                    setPercentageBackground(votingViewHolder.vote1, Double.parseDouble(vote_1percent), R.drawable.progress_background);
                    setPercentageBackground(votingViewHolder.vote2, Double.parseDouble(vote_2percent), R.drawable.progress_background2);
                    setPercentageBackground(votingViewHolder.vote3, Double.parseDouble(vote_3percent), R.drawable.progress_background3);
                }
                votingViewHolder.userlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        details.name = name;
                        details.suid = suid;
                        startActivity(new Intent(getContext(), details.class));
                    }
                });
                votingViewHolder.caption.setText(caption);
                votingViewHolder.name1.setText(name);
                votingViewHolder.time.setText(time);
                Glide.with(getContext())
                        .load(getString(R.string.mainUrl) + "identity/Images/" + profileimage)
                        .placeholder(R.drawable.profilereplace)
                        .into(votingViewHolder.userpic);
            }
        }

        /**
         * Row count follows arrayList, which post() and the reset paths change only on the UI
         * thread.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        // ViewHolder for text posts
        private class TextViewHolder extends RecyclerView.ViewHolder {
            TextView caption;
            ImageView like, threeDot;
            CircleImageView userpic;
            ImageView comment, share, verified;
            TextView totallikes, views;
            TextView name1, time, totalcomment;
            LinearLayout userlay;

            /**
             * Looks up the text-post row views once per holder; the totallike id fills totallikes
             * and the name id fills name1.
             */
            public TextViewHolder(@NonNull View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.caption);
                like = itemView.findViewById(R.id.like);
                threeDot = itemView.findViewById(R.id.threeDot);
                userpic = itemView.findViewById(R.id.userpic);
                totallikes = itemView.findViewById(R.id.totallike);
                totalcomment = itemView.findViewById(R.id.totalcomment);
                comment = itemView.findViewById(R.id.comment);
                share = itemView.findViewById(R.id.share);
                name1 = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                userlay = itemView.findViewById(R.id.userlay);
                verified = itemView.findViewById(R.id.verified);
                views = itemView.findViewById(R.id.views);
            }
        }

        // ViewHolder for image posts
        private class PostViewHolder extends RecyclerView.ViewHolder {
            TextView caption;
            ImageView postImages, like, threeDot;
            CircleImageView userpic;
            ImageView comment, share, verified;
            TextView totallikes, views;
            TextView name1, time, totalcomment;
            LinearLayout userlay;

            /**
             * Same lookups as the text holder, plus postImages for the post picture.
             */
            public PostViewHolder(@NonNull View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.caption);
                postImages = itemView.findViewById(R.id.postImages);
                like = itemView.findViewById(R.id.like);
                threeDot = itemView.findViewById(R.id.threeDot);
                userpic = itemView.findViewById(R.id.userpic);
                totallikes = itemView.findViewById(R.id.totallike);
                totalcomment = itemView.findViewById(R.id.totalcomment);
                comment = itemView.findViewById(R.id.comment);
                share = itemView.findViewById(R.id.share);
                name1 = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                userlay = itemView.findViewById(R.id.userlay);
                verified = itemView.findViewById(R.id.verified);
                views = itemView.findViewById(R.id.views);
            }
        }

        // ViewHolder for VotingView
        private class VoteViewHolder extends RecyclerView.ViewHolder {
            TextView caption, vote1, vote2, vote3, submit;
            TextView name1, time, totalcomment;
            CircleImageView userpic;
            LinearLayout userlay;
            ImageView postImages, like, threeDot;
            TextView totallikes, views;
            ImageView comment, share, verified;

            /**
             * Poll row views, including the three option TextViews, submit and the optional image.
             */
            public VoteViewHolder(@NonNull View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.caption);
                vote1 = itemView.findViewById(R.id.vote1);
                vote2 = itemView.findViewById(R.id.vote2);
                vote3 = itemView.findViewById(R.id.vote3);
                submit = itemView.findViewById(R.id.submit);
                name1 = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                userpic = itemView.findViewById(R.id.userpic);
                userlay = itemView.findViewById(R.id.userlay);
                postImages = itemView.findViewById(R.id.postImages);
                like = itemView.findViewById(R.id.like);
                threeDot = itemView.findViewById(R.id.threeDot);
                totallikes = itemView.findViewById(R.id.totallike);
                totalcomment = itemView.findViewById(R.id.totalcomment);
                comment = itemView.findViewById(R.id.comment);
                share = itemView.findViewById(R.id.share);
                verified = itemView.findViewById(R.id.verified);
                views = itemView.findViewById(R.id.views);
            }
        }

        /**
         * Chooses the layout from the row. voting equal to yes wins; otherwise a non-empty images
         * value other than empty gives the image layout, and anything else gives the text layout.
         * voting no with images a.jpg gives VIEW_TYPE_POST, and voting no with images empty gives
         * VIEW_TYPE_TEXT.
         */
        @Override
        public int getItemViewType(int position) {
            HashMap<String, String> map = arrayList.get(position);
            String imageUrl = map.get("images");
            String voting = map.get("voting");
            if (voting != null && voting.equals("yes")) {
                return VIEW_TYPE_VOTE; // Voting layout
            } else if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("empty")) {
                return VIEW_TYPE_POST; // Post layout
            } else {
                return VIEW_TYPE_TEXT; // Text layout
            }
        }

        /**
         * Bounds-checked lookup for the attach listener; it returns null outside 0..size-1, for
         * example just after a refresh has cleared the list.
         */
        public String getPostIdAtPosition(int position) {
            if (position >= 0 && position < arrayList.size()) {
                HashMap<String, String> postData = arrayList.get(position);
                return postData.get("id");
            }
            return null; // Return null if position is out of bounds
        }

        /**
         * Sends at most one view-count request per post id for this adapter's lifetime. The id is
         * recorded right after the request is queued, whether or not it later succeeds.
         */
        public void updatePostViewCount(String postId) {
            if (!viewedPosts.contains(postId)) {
                callViewCountAPI(postId);
                viewedPosts.add(postId);
            }
        }

        /**
         * GET to add_views whose result is ignored; the response is closed to free the connection.
         * The query key here is postId, unlike postid in the other endpoints.
         */
        private void callViewCountAPI(String postId) {
            String url = getString(R.string.mainUrl) + "user_activity/add_views.php?postId=" + postId;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    response.isSuccessful();
                    response.close();
                }
            });
        }


    }

    /**
     * Reports postId for userId, stopping with a toast when the stored verification contains no.
     * It shows the progress bar and sends the GET on a plain Thread. On a 2xx it shows Post
     * Reported or Report Failed, depending on whether the body contains success; any other outcome
     * only hides the bar.
     */
    private void reportPost(String userId, String postId) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String verification = sharedPreferences.getString("verification", "");
        if (verification.contains("no")) {
            Toast.makeText(getContext(), "Verify First", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = getString(R.string.mainUrl)
                + "user_activity/report_post.php?postid=" + postId
                + "&userid=" + userId;

        // Show progress bar
        progressBar.setVisibility(View.VISIBLE);
        animateProgressBar(progressBar);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        new Thread(() -> {
            // try-with-resources closes the response on every path.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    String responseBody = response.body() != null ? response.body().string() : "";
                    ((Activity) getContext()).runOnUiThread(() -> {
                        // Hide progress bar
                        progressBar.setVisibility(View.GONE);
                        if (responseBody.contains("success")) {
                            showToast("Post Reported");
                        } else {
                            showToast("Report Failed");
                        }
                    });
                } else {
                    progressBar.post(() -> progressBar.setVisibility(View.GONE));
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.post(() -> progressBar.setVisibility(View.GONE));
            }
        }).start();
    }
}
