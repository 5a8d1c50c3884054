/*
 * Shows a searchable list of identity records fetched from the server. onCreate sets up the list
 * and search button, then loads the "all" query. Each search clears the shared arrayList.
 * fetchData then requests get_identity.php with the encoded text and, on the main thread, parses
 * the returned JSON array into string maps that it appends to arrayList. MyAdapter reads that same
 * arrayList to draw each row, and a tapped row opens details. currentCall holds the latest request
 * so that a newer search can cancel it, and arrayList is only changed on the main thread.
 */
package com.my.shop.identify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

public class home extends AppCompatActivity {

    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Shared by fetchData, which appends parsed rows, and MyAdapter, which reads them by position;
     * every map carries the keys set in onResponse.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    CardView searchButton;
    EditText search;
    private LottieAnimationView lottie;
    /**
     * Latest request started by fetchData, kept so the next fetchData can cancel it; null until
     * the first fetch.
     */
    private Call currentCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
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
            // Only a completely empty field is rejected; text made only of spaces is still sent as
            // a search.
            if (searchName.isEmpty()) {
                Toast.makeText(home.this, "Empty Input", Toast.LENGTH_SHORT).show();
            } else {
                // The list is cleared here because fetchData only appends; clearing and notifying
                // first blanks the screen while the new request runs.
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                fetchData(searchName);
            }
        });

        // The first load asks for the "all" query into the still-empty list, so nothing needs
        // clearing before it.
        fetchData("all");
    }

    private void fetchData(String searchName) {
        String serverAddress = getString(R.string.mainUrl);
        // Uri.encode escapes the text, so a search for John Doe is sent as data=John%20Doe, and a
        // character such as & cannot start an extra query parameter.
        String url = serverAddress + "identity/get_identity.php?data=" + Uri.encode(searchName);
        // The spinner shows before the call is queued, and every outcome path below hides it
        // again, except that of a call cancelled by a newer search, which leaves it to the newer one.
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
                // OkHttp reports a cancelled call through onFailure; this check tells it apart
                // from a real network error, so nothing is logged for it.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(() -> lottie.setVisibility(View.GONE));
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body and closes it here on the OkHttp thread, so
                    // only the finished text is handed to the main thread.
                    String responseBody = response.body().string();
                    runOnUiThread(() -> {
                        // Checked again on the main thread because a newer search can cancel this
                        // call after its body was read but before this runnable runs; without the
                        // check, the stale rows would join the new list.
                        if (call.isCanceled()) {
                            return;
                        }
                        lottie.setVisibility(View.GONE);
                        try {
                            // The body must be a JSON array of objects; any other text, such as an
                            // error page, throws JSONException, which is only logged.
                            JSONArray jsonArray = new JSONArray(responseBody);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                HashMap<String, String> hashMap = new HashMap<>();
                                // optString gives an empty string for a missing field, so map
                                // values are not null, which onBindViewHolder relies on when it
                                // calls contains on verified.
                                hashMap.put("uid", jsonObject.optString("uid"));
                                hashMap.put("name", jsonObject.optString("name"));
                                hashMap.put("profilepic", jsonObject.optString("profilepic"));
                                // The server field occupation is stored under the key ocupation,
                                // which is the key onBindViewHolder reads, so the two spellings
                                // must stay matched.
                                hashMap.put("ocupation", jsonObject.optString("occupation"));
                                hashMap.put("address", jsonObject.optString("address"));
                                hashMap.put("totalreview", jsonObject.optString("totalreview"));
                                hashMap.put("averagereview", jsonObject.optString("averagereview"));
                                hashMap.put("verified", jsonObject.optString("verified"));

                                arrayList.add(hashMap);
                            }
                            // One full refresh after the loop, because the rows were added to a
                            // list that was cleared before the request.
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    // The body of an unsuccessful response is never read, so it is closed here to
                    // release the connection.
                    response.close();
                    runOnUiThread(() -> lottie.setVisibility(View.GONE));
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }

    /**
     * Binds arrayList rows to get_identity layouts; getItemCount follows the list size, so every
     * change to arrayList needs a notify call before the list is next drawn.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_identity, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> item = arrayList.get(position);
            String profilePic = item.get("profilepic");
            String name = item.get("name");
            String occupation = item.get("ocupation");
            String address = item.get("address");
            String uid = item.get("uid");
            String totalReview = item.get("totalreview");
            String averageReview = item.get("averagereview");
            String verify = item.get("verified");

            // Uses contains rather than equals, so any value holding yes shows the badge; the
            // empty string from optString hides it, which also resets a recycled holder.
            if (verify.contains("yes")) {
                holder.verify.setVisibility(View.VISIBLE);
            } else {
                holder.verify.setVisibility(View.GONE);
            }
            // A row without a picture gets the local placeholder directly, which also clears an
            // image left on a recycled holder; otherwise the file name is joined to the server's
            // identity/Images/ folder.
            if (!TextUtils.isEmpty(profilePic)) {
                String serverAddress = getString(R.string.mainUrl);
                Glide.with(home.this)
                        .load(serverAddress + "identity/Images/" + profilePic)
                        .centerCrop()
                        .placeholder(R.drawable.profilereplace)
                        .into(holder.profilepic);
            } else {
                holder.profilepic.setImageResource(R.drawable.profilereplace);
            }
            holder.name.setText(name);
            holder.ocupation.setText(occupation);
            holder.address.setText(address);
            // With averagereview 4.5 and totalreview 12, this reads 4.5/5.0⭐(12).
            holder.rating.setText(averageReview + "/5.0" + "⭐" + "("+totalReview+")");

            holder.next.setOnClickListener( v -> {
                // The row's name and uid are written to details' static fields before that
                // activity starts, rather than passed as intent extras.
                details.name = name;
                details.suid = uid;
                Intent intent = new Intent(home.this, details.class);
                startActivity(intent);
                Animatoo.animateSlideLeft(home.this);
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name, ocupation, address, rating;
            ImageView verify;
            ImageView profilepic;
            LinearLayout next;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                ocupation = itemView.findViewById(R.id.ocuiption);
                address = itemView.findViewById(R.id.address);
                profilepic = itemView.findViewById(R.id.profilepic);
                next = itemView.findViewById(R.id.next);
                rating = itemView.findViewById(R.id.rating);
                verify = itemView.findViewById(R.id.verify);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs before the Animatoo call, so the slide-right transition is applied to this
        // exit.
        finish();
        Animatoo.animateSlideRight(home.this);
    }
}
