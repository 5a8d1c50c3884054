/*
 * Shows another user's public profile and lets the signed-in viewer review or follow them, using
 * server scripts under the mainUrl string resource. onCreate shows the static name at once, then
 * starts two independent OkHttp calls. Their callbacks post back to the UI thread with
 * runOnUiThread before touching views or fields. fetchDetails fills the header and stores mobile
 * for the dial button, while fetchReviews refills arrayList, which MyAdapter reads directly.
 * Following passes through canWrite, the review form only opens after it, and a successful review
 * calls fetchReviews again so the list picks up the new row.
 */
package com.my.shop.identify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.ActivityDetailsBinding;
import com.my.shop.databinding.IdentityReviewBinding;
import com.my.shop.profile.update_profile2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public profile of user suid: details, followers, reviews, writing a review, follow and call.
 * Callers set name and suid before startActivity.
 */
public class details extends AppCompatActivity {

    /**
     * Static, so both values are set from another screen before launch and shared by every
     * instance. name is shown until fetchDetails replaces it with the server's name, and suid keys
     * every request on this screen.
     */
    public static String name = "", suid = "";
    ActivityDetailsBinding binding;
    private MyAdapter myAdapter;
    /**
     * The adapter's only data source. It is cleared and refilled on the UI thread in fetchReviews,
     * then the adapter is notified.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Starts empty and is filled by fetchDetails, so tapping contact before details arrive dials
     * "tel:" with no number.
     */
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.name.setText(name);
        // The review form stays hidden until likhun passes canWrite, so submit can only be reached
        // by a user who passed that gate.
        binding.reviewlay.setVisibility(View.GONE);

        binding.recyClearView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        binding.recyClearView.setAdapter(myAdapter);

        binding.back.setOnClickListener(v -> onBackPressed());

        binding.likhun.setOnClickListener(v -> {
            if (canWrite()) {
                binding.reviewlay.setVisibility(View.VISIBLE);
            }
        });
        binding.cancel.setOnClickListener(v -> binding.reviewlay.setVisibility(View.GONE));

        // The text is trimmed, so a blank or whitespace-only review is refused locally and no
        // request is sent. The rating bar's float becomes a string, for example 4.5 is sent as
        // "4.5".
        binding.submit.setOnClickListener(v -> {
            String review = binding.something.getText().toString().trim();
            if (review.isEmpty()) {
                Toast.makeText(details.this, "Write something first", Toast.LENGTH_SHORT).show();
            } else {
                addReview(review, String.valueOf(binding.ratingBar.getRating()));
            }
        });

        binding.follow.setOnClickListener(v -> {
            if (canWrite()) {
                follow();
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        binding.contact.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobile));
            startActivity(intent);
        });

        // Both requests run at the same time; nothing orders which response is applied first.
        fetchDetails();
        fetchReviews();
    }

    /**
     * Reads the signed-in uid from the preferences file named after app_name, or an empty string
     * when no one is signed in.
     */
    private String myUid() {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        return sharedPreferences.getString("uid", "");
    }

    /**
     * The gate used elsewhere: no uid → login and close; an unverified account gets the verify
     * sheet. Returns true when the user may write or follow.
     */
    private boolean canWrite() {
        // Reads the same preferences file as myUid.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", "");
        String verification = sharedPreferences.getString("verification", "");
        // With no uid the screen opens login and also finishes itself, so this profile is not on
        // the back stack after logging in.
        if (uid.isEmpty()) {
            startActivity(new Intent(details.this, login.class));
            finish();
            return false;
        } else if (verification.contains("no")) {
            View bottomSheetView = LayoutInflater.from(details.this).inflate(R.layout.verify_alert, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(details.this);
            bottomSheetDialog.setContentView(bottomSheetView);
            // Back and outside taps cannot dismiss the sheet, so the user must press one of its
            // three buttons, and each of them finishes this screen.
            bottomSheetDialog.setCancelable(false);
            ImageView close = bottomSheetDialog.findViewById(R.id.close);
            CardView verify = bottomSheetDialog.findViewById(R.id.verify);
            CardView closeDialog = bottomSheetDialog.findViewById(R.id.closeDialog);
            bottomSheetDialog.show();
            close.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                finish();
            });
            closeDialog.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                finish();
            });
            // Opens update_profile2 before finishing, so the user lands on profile editing rather
            // than the previous screen.
            verify.setOnClickListener(v -> {
                startActivity(new Intent(details.this, update_profile2.class));
                bottomSheetDialog.dismiss();
                finish();
            });
            return false;
        }
        return true;
    }

    private void fetchDetails() {
        // The viewer is the signed-in uid, empty when logged out. The reply's "following" field
        // drives the Follow label.
        String url = getString(R.string.mainUrl) + "identity/details.php?uid=" + suid + "&viewer=" + myUid();
        // A new OkHttpClient is built for each request.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Failure is only logged; the screen keeps the passed-in name and the layout's
                // default views.
                Log.e("FetchDetails", "Data fetch failed", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read on OkHttp's background thread, and only the resulting
                    // string is carried into the UI-thread block.
                    String responseBody = response.body().string();
                    runOnUiThread(() -> {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // Any status other than "success" leaves the header unchanged and
                            // shows no message.
                            if (jsonObject.getString("status").equals("success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String profilePic = data.optString("profilepic");
                                String coverPic = data.optString("coverpic");
                                mobile = data.optString("mobile");

                                binding.name.setText(data.optString("name"));
                                binding.bio.setText(data.optString("bio"));
                                binding.address.setText(data.optString("address"));
                                binding.occupation.setText(data.optString("occupation"));
                                binding.party.setText(data.optString("party"));
                                binding.position.setText(data.optString("party_position"));
                                // Shows the badge only when the value contains "yes"; a missing
                                // field gives "" and hides it.
                                if (data.optString("verified").contains("yes")) {
                                    binding.verify.setVisibility(View.VISIBLE);
                                } else {
                                    binding.verify.setVisibility(View.GONE);
                                }
                                // optBoolean and optInt fall back to false and 0, so missing
                                // fields show "Follow" and "0 Followers".
                                showFollow(data.optBoolean("following"), data.optInt("followers"));

                                // Image names are relative to identity/Images/ on the server. An
                                // empty name skips Glide and leaves whatever image the layout
                                // already has.
                                String serverAddress = getString(R.string.mainUrl);
                                if (!TextUtils.isEmpty(profilePic)) {
                                    Glide.with(details.this)
                                            .load(serverAddress + "identity/Images/" + profilePic)
                                            .centerCrop()
                                            .placeholder(R.drawable.profilereplace)
                                            .into(binding.profilepic);
                                }
                                if (!TextUtils.isEmpty(coverPic)) {
                                    Glide.with(details.this)
                                            .load(serverAddress + "identity/Images/" + coverPic)
                                            .centerCrop()
                                            .placeholder(R.drawable.loadingpng)
                                            .into(binding.coverpic);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    Log.e("FetchDetails", "Unsuccessful response");
                }
            }
        });
    }

    /**
     * Shared by fetchDetails and follow. For example showFollow(true, 12) shows "Following" and
     * "12 Followers".
     */
    private void showFollow(boolean following, int followers) {
        binding.followtext.setText(following ? "Following" : "Follow");
        binding.follower.setText(followers + " Followers");
    }

    private void fetchReviews() {
        // Unlike fetchDetails, no viewer is sent, so the list is the same for every visitor.
        String url = getString(R.string.mainUrl) + "identity/get_review.php?uid=" + suid;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("FetchReviews", "Data fetch failed", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    runOnUiThread(() -> {
                        try {
                            // Expects a top-level JSON array. Any other reply throws JSONException
                            // before the clear, so the old list stays on screen.
                            JSONArray jsonArray = new JSONArray(responseBody);
                            // Clearing first stops the refetch after a new review from duplicating
                            // the rows already shown.
                            arrayList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                HashMap<String, String> itemMap = new HashMap<>();
                                // Server keys are renamed for the adapter: profilepic becomes
                                // userpic and review_time becomes time.
                                itemMap.put("name", jsonObject.optString("name"));
                                itemMap.put("userpic", jsonObject.optString("profilepic"));
                                itemMap.put("rating", jsonObject.optString("rating"));
                                itemMap.put("review", jsonObject.optString("review"));
                                itemMap.put("time", jsonObject.optString("review_time"));
                                arrayList.add(itemMap);
                            }
                            // The nodata view is shown only when the server returned an empty
                            // array.
                            binding.nodata.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    Log.e("FetchReviews", "Unsuccessful response");
                }
            }
        });
    }

    /**
     * POSTs a form where uid is the profile owner and reviewer is the signed-in viewer.
     */
    private void addReview(String review, String rating) {
        CustomDialog customDialog = new CustomDialog(details.this);
        // The progress dialog is dismissed in both the failure and response callbacks.
        customDialog.showDialog();
        String url = getString(R.string.mainUrl) + "identity/add_review.php";
        RequestBody body = new FormBody.Builder()
                .add("uid", suid)
                .add("reviewer", myUid())
                .add("rating", rating)
                .add("review", review)
                .build();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    Toast.makeText(details.this, "Request failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is parsed without checking the HTTP status, so a non-JSON reply ends in
                // the "Response error" toast.
                String responseBody = response.body().string();
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        // The server's message is shown whatever the status, so refusals reach the
                        // user in the server's own words.
                        Toast.makeText(details.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        // Only on success is the form cleared and closed, and the list fetched
                        // again.
                        if (status.equals("success")) {
                            binding.something.setText("");
                            binding.reviewlay.setVisibility(View.GONE);
                            fetchReviews();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(details.this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void follow() {
        CustomDialog customDialog = new CustomDialog(details.this);
        customDialog.showDialog();
        // Here uid is the viewer and suid the profile owner, whereas in fetchDetails uid is the
        // profile owner.
        String url = getString(R.string.mainUrl) + "identity/follow.php?uid=" + myUid() + "&suid=" + suid;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    Toast.makeText(details.this, "Request failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String responseBody = response.body().string();
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if (jsonObject.getString("status").equals("success")) {
                            // getBoolean and getInt are strict, so a success reply missing either
                            // field ends in the "Response error" toast instead of updating the
                            // label.
                            showFollow(jsonObject.getBoolean("following"), jsonObject.getInt("followers"));
                        } else {
                            Toast.makeText(details.this, "Failed to follow", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(details.this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Review rows (IdentityReviewBinding) over arrayList.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attach set to false, as RecyclerView adds the row
            // itself.
            return new MyViewHolder(IdentityReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> item = arrayList.get(position);
            String userpic = item.get("userpic");

            holder.row.name.setText(item.get("name"));
            holder.row.time.setText(item.get("time"));
            // Appends a star and a fixed scale, for example "4.5" shows as "4.5⭐[5.0]".
            holder.row.rating.setText(item.get("rating") + "⭐[5.0]");
            holder.row.comment.setText(item.get("review"));
            if (!TextUtils.isEmpty(userpic)) {
                Glide.with(details.this)
                        .load(getString(R.string.mainUrl) + "identity/Images/" + userpic)
                        .centerCrop()
                        .placeholder(R.drawable.profilereplace)
                        .into(holder.row.userpic);
            } else {
                // Resetting here keeps a recycled row from still showing the previous reviewer's
                // picture.
                holder.row.userpic.setImageResource(R.drawable.profilereplace);
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            IdentityReviewBinding row;

            public MyViewHolder(@NonNull IdentityReviewBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes before the slide-right transition.
        finish();
        Animatoo.animateSlideRight(details.this);
    }
}
