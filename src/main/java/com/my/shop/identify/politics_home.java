/*
 * Shows a searchable list of politician records from the server. It follows the same flow as home,
 * but calls get_politics.php and shows party fields. onCreate sets up the list and search button
 * and loads "all". Each search clears arrayList, and fetchData's callback then parses the JSON
 * array on the main thread into maps that it appends to arrayList. MyAdapter draws those maps with
 * the politics_find layout and opens details for a tapped row, while currentCall keeps the latest
 * request so a newer search can cancel it.
 */
package com.my.shop.identify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.my.shop.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class politics_home extends AppCompatActivity {

    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Filled by fetchData and read by MyAdapter by index; each map uses the keys set in
     * onResponse.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    CardView searchButton;
    EditText search;
    private LottieAnimationView lottie;
    /**
     * Latest request, kept so the next fetchData can cancel it; null before the first fetch.
     */
    private Call currentCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        lottie = findViewById(R.id.lottie);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        searchButton = findViewById(R.id.searchButton);
        search = findViewById(R.id.search);
        searchButton.setOnClickListener(v -> {
            String searchName = search.getText().toString();
            // Only an empty field is rejected; text made only of spaces is still sent.
            if (searchName.isEmpty()) {
                Toast.makeText(politics_home.this, "Empty Input", Toast.LENGTH_SHORT).show();
            } else {
                // fetchData only appends, so the old rows are removed and the screen blanked
                // before the new request.
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                fetchData(searchName);
            }
        });

        // Initial load of the "all" query into the still-empty list.
        fetchData("all");
    }

    private void fetchData(String searchName) {
        String serverAddress = getString(R.string.mainUrl);
        // Uri.encode escapes the search, so Jane Roe is sent as data=Jane%20Roe and an & cannot
        // add another query parameter.
        String url = serverAddress + "identity/get_politics.php?data=" + Uri.encode(searchName);
        // Made visible before the request is queued; each outcome below hides it, except a call
        // cancelled by a newer search, which leaves it on for that search.
        runOnUiThread(() -> lottie.setVisibility(View.VISIBLE));
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // A newer search cancels the earlier request, so its late rows are not added to the new list.
        if (currentCall != null) {
            currentCall.cancel();
        }
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call arrives here as an IOException; returning early keeps it from
                // being logged as a network failure.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(() -> lottie.setVisibility(View.GONE));
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // Reads and closes the body on the OkHttp thread, so only the finished text
                    // reaches the main thread.
                    String responseBody = response.body().string();
                    runOnUiThread(() -> {
                        // A newer search may cancel this call after the body was read but before
                        // this runnable runs; skipping here keeps stale rows out of the new list.
                        if (call.isCanceled()) {
                            return;
                        }
                        lottie.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(responseBody);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                HashMap<String, String> hashMap = new HashMap<>();
                                // optString yields an empty string for a missing field, so the
                                // verified value read in onBindViewHolder is not null.
                                hashMap.put("uid", jsonObject.optString("uid"));
                                hashMap.put("name", jsonObject.optString("name"));
                                hashMap.put("profilepic", jsonObject.optString("profilepic"));
                                hashMap.put("party", jsonObject.optString("party"));
                                // The server's party_position field is stored under position,
                                // which is the key onBindViewHolder reads.
                                hashMap.put("position", jsonObject.optString("party_position"));
                                hashMap.put("averagereview", jsonObject.optString("averagereview"));
                                hashMap.put("totalreview", jsonObject.optString("totalreview"));
                                hashMap.put("verified", jsonObject.optString("verified"));

                                arrayList.add(hashMap);
                            }
                            // Single refresh after every row is added, since the list was emptied
                            // before the request.
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    // An unsuccessful response's body is never read, so it is closed here to free
                    // the connection.
                    response.close();
                    runOnUiThread(() -> lottie.setVisibility(View.GONE));
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }

    /**
     * Binds arrayList rows to politics_find layouts; the item count is read straight from
     * arrayList.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.politics_find, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int index) {
            HashMap<String, String> item = arrayList.get(index);
            String profilePic = item.get("profilepic");
            String name = item.get("name");
            String party = item.get("party");
            String position = item.get("position");
            String uid = item.get("uid");
            String averageReview = item.get("averagereview");
            String totalReview = item.get("totalreview");
            String verify = item.get("verified");
            // contains, not equals, so any value holding yes shows the badge; an empty value hides
            // it on a recycled holder too.
            if (verify.contains("yes")) {
                holder.verify.setVisibility(View.VISIBLE);
            } else {
                holder.verify.setVisibility(View.GONE);
            }

            // The picture's file name is joined to the server's identity/Images/ folder, and
            // profilereplace shows while it loads.
            String serverAddress = getString(R.string.mainUrl);
            Glide.with(politics_home.this)
                    .load(serverAddress + "identity/Images/" + profilePic)
                    .centerCrop()
                    .placeholder(R.drawable.profilereplace)
                    .into(holder.profilepic);


            holder.name.setText(name);
            holder.position.setText(position);
            holder.party.setText(party);
            // With averagereview 3.8 and totalreview 40, this shows 3.8/5.0⭐(40).
            holder.rating.setText(averageReview + "/5.0" + "⭐" + "("+totalReview+")");

            holder.next.setOnClickListener(v -> {
                // Passes the row's name and uid to details through its static fields before
                // starting it.
                details.name = name;
                details.suid = uid;
                Intent intent = new Intent(politics_home.this, details.class);
                startActivity(intent);
                Animatoo.animateSlideLeft(politics_home.this);
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name, position, party, rating;
            ImageView verify;
            ImageView profilepic;
            LinearLayout next;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                position = itemView.findViewById(R.id.position);
                party = itemView.findViewById(R.id.party);
                profilepic = itemView.findViewById(R.id.profilepic);
                next = itemView.findViewById(R.id.next);
                rating = itemView.findViewById(R.id.rating);
                verify = itemView.findViewById(R.id.verify);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Finishing first lets the slide-right transition apply to this exit.
        finish();
        Animatoo.animateSlideRight(politics_home.this);
    }

}
