/*
 * Shows the signed-in user's recharge orders in a scrolling list. onCreate wires the views and
 * adapter, then calls fetchData, which reads the stored "uid", requests the order list from the
 * server with OkHttp and parses the JSON reply. Parsing and all view changes run on the main
 * thread. Each order becomes a string map in arrayList. MyAdapter reads arrayList directly to bind
 * rows, so the list must only change on the main thread and be followed by a notify call. The
 * lottie loader and the nodata view show loading, result or empty/error state.
 */
package com.my.shop.sim;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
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

public class get_order extends AppCompatActivity {

    ImageView back;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Row data shared by the network callback and MyAdapter; it is only changed inside
     * runOnUiThread, so the adapter never reads it mid-update.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Loading animation shown while the request runs; nodata is the empty/error indicator shown
     * when no rows can be listed.
     */
    private LottieAnimationView lottie;
    private LottieAnimationView nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_order);

        // Locking to portrait keeps device rotation from recreating the activity and repeating the
        // request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        back = findViewById(R.id.back);
        lottie = findViewById(R.id.lottie);
        recyclerView = findViewById(R.id.recyclerView);
        nodata = findViewById(R.id.nodata);

        // The adapter is attached before fetchData so that notifyDataSetChanged in the callback
        // has a list to refresh.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        // Fetch data
        fetchData();

        // Back button functionality
        back.setOnClickListener(view -> {
            finish();
            Animatoo.animateSwipeRight(get_order.this);
        });
    }

    private void fetchData() {
        // The preferences file is named after the app_name string, so "uid" must have been saved
        // under that same file name.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", "");

        // A missing or empty uid stops here before any request, and neither indicator is touched,
        // so the screen keeps the layout's initial visibility.
        if (TextUtils.isEmpty(uid)) {
            Log.e("FetchData", "UID is missing");
            return;
        }

        String url = getString(R.string.mainUrl) + "recharge/get_order.php?uid=" + uid;

        // fetchData is called from onCreate on the main thread, so this block runs at once; the
        // loader appears and any earlier empty message is hidden.
        runOnUiThread(() -> {
            lottie.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        });

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // enqueue returns immediately and runs the callbacks on an OkHttp worker thread, which is
        // why every view change below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends loading with the empty/error view instead of leaving the
                // loader spinning.
                runOnUiThread(() -> {
                    lottie.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                });
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read here on the worker thread because string() does blocking
                    // I/O and a body can be read only once; the text is then handed to the
                    // main-thread block.
                    String result = response.body().string();
                    Log.d("Response", result);

                    runOnUiThread(() -> {
                        lottie.setVisibility(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // Check if status is success
                            if (jsonObject.optString("status").equals("success")) {
                                // optJSONArray gives null when "data" is missing or is not an
                                // array, which the next check treats as no data.
                                JSONArray dataArray = jsonObject.optJSONArray("data");

                                if (dataArray != null && dataArray.length() > 0) {
                                    // Clearing first means a later successful fetch replaces the
                                    // rows instead of appending duplicates.
                                    arrayList.clear(); // Clear old data
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // getJSONObject throws when an element is not an object,
                                        // sending control to the catch block and the empty view.
                                        JSONObject item = dataArray.getJSONObject(i);

                                        HashMap<String, String> map = new HashMap<>();
                                        // The fallbacks apply only when a key is absent, e.g. an
                                        // item without "payment" is stored as "0" and later shown
                                        // as "Payment: 0".
                                        map.put("offername", item.optString("offername", "N/A"));
                                        map.put("status", item.optString("status", "Pending"));
                                        map.put("number", item.optString("number", "Unknown"));
                                        map.put("payment", item.optString("payment", "0"));
                                        map.put("amount", item.optString("amount", "0.0"));
                                        map.put("operator", item.optString("operator", "Unknown"));
                                        map.put("time", item.optString("time", "Unknown"));

                                        arrayList.add(map);
                                    }

                                    myAdapter.notifyDataSetChanged(); // Notify adapter
                                    nodata.setVisibility(View.GONE);
                                } else {
                                    nodata.setVisibility(View.VISIBLE); // Show no data message
                                }
                            } else {
                                Log.e("FetchData", "Invalid status in response");
                                nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                            nodata.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // A non-2xx status or a missing body is handled like a network failure: loader
                    // hidden, empty view shown.
                    runOnUiThread(() -> {
                        lottie.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    });
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSlideRight(get_order.this);
    }
    /**
     * Binds rows straight from arrayList by position, so its count and contents follow the last
     * notifyDataSetChanged.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the internet_order layout; attachToRoot is false because the RecyclerView
            // adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.internet_order, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> data = arrayList.get(position);

            // Every map built in fetchData has all seven keys, so these fallbacks only appear for
            // maps lacking a key.
            holder.offername.setText(data.getOrDefault("offername", "Unknown Offer"));
            holder.status.setText("Status: " + data.getOrDefault("status", "Unknown Status"));
            holder.number.setText(data.getOrDefault("number", "N/A"));
            holder.payment.setText("Payment: " + data.getOrDefault("payment", "N/A"));
            holder.time.setText(data.getOrDefault("time", "N/A"));
            // The amount gets a trailing taka sign, e.g. "50" is shown as "50 ৳".
            holder.amount.setText(data.getOrDefault("amount", "0.0") + " ৳");
            holder.time.setText(data.getOrDefault("time", "0.0"));
            // Matching is exact and case-sensitive: "robi" or any unlisted name falls to default,
            // and it shares the gp image with a null operator.
            String operator = data.get("operator");
            if (operator != null) {
                switch (operator) {
                    case "Skitto":
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.skitto));
                        break;
                    case "Teletalk":
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.teletalk));
                        break;
                    case "Grameenphone":
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.gp));
                        break;
                    case "Banglalink":
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.banglalink));
                        break;
                    case "Robi":
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.robi));
                        break;
                    case "Airtel":
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.airtel));
                        break;
                    default:
                        holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.gp));
                        break;
                }
            } else {
                holder.operator.setImageDrawable(ContextCompat.getDrawable(get_order.this, R.drawable.gp));
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Caches the row's views once per inflated layout; the order time is bound to the view
         * with id date.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            TextView offername, status, number, payment, time,amount ;

            ImageView operator;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                offername = itemView.findViewById(R.id.offername);
                status = itemView.findViewById(R.id.status);
                time = itemView.findViewById(R.id.date);
                number = itemView.findViewById(R.id.number);
                operator = itemView.findViewById(R.id.opimage);
                payment = itemView.findViewById(R.id.payment);
                amount = itemView.findViewById(R.id.amount);

            }
        }
    }
}
