/*
 * Shows the signed-in user's order list. It reads the uid from shared preferences and requests the
 * order endpoint with OkHttp off the main thread. On the UI thread it turns each JSON object into
 * a string map, appends it to arrayList and refreshes the inner adapter, which reads that list by
 * position. A loading animation shows while the request is out, and the nodata animation shows for
 * an empty array, a parse error or a non-success response. Tapping a row's next area or details
 * text opens the review screen when its status is "delivared", and the order-details screen
 * otherwise.
 */
package com.my.shop.food;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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

public class order_history extends AppCompatActivity {

    ImageView back;
    private LottieAnimationView lottie;
    private RecyclerView recyclerView;
    private LottieAnimationView nodata;
    private MyAdapter myAdapter;

    /**
     * Backing list shared with MyAdapter; each entry holds the keys images, name, status, payment,
     * orderid and shopname. Entries are appended only on the UI thread, just before
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        back = findViewById(R.id.back);
        lottie = findViewById(R.id.lottie);
        recyclerView = findViewById(R.id.recyclerView);
        nodata = findViewById(R.id.nodata);

        // The adapter is attached before fetchData runs, so the later notifyDataSetChanged
        // refreshes a list that is already bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        fetchData();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Animatoo.animateSwipeRight(order_history.this);
            }
        });

    }


    private void fetchData() {
        // The uid comes from the preference file named after the app_name string; a missing key
        // yields the empty default, and the request is still sent with it.
        String UID = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getString("uid", "");

        // The uid is concatenated without URL encoding.
        String url = getString(R.string.mainUrl) + "food/my_order.php?uid=" + UID;

        // onCreate already runs on the UI thread, so this Runnable runs immediately rather than
        // being queued.
        runOnUiThread(() -> lottie.setVisibility(View.VISIBLE));

        nodata.setVisibility(View.GONE);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // enqueue runs both callbacks on an OkHttp worker thread, which is why every view change
        // below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the loading animation is hidden; nodata stays hidden
                // and the list is left as it was.
                runOnUiThread(() -> lottie.setVisibility(View.GONE));
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read on the worker thread because string() does blocking IO; it
                    // consumes the body and closes the response.
                    String responseBody = response.body().string();
                    runOnUiThread(() -> {
                        lottie.setVisibility(View.GONE);
                        try {
                            // A top-level JSON array is expected; an object or non-JSON text
                            // throws JSONException and ends in the catch below.
                            JSONArray jsonArray = new JSONArray(responseBody);
                            if (jsonArray.length() < 1) {
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    // optString returns an empty string for a missing key, so no
                                    // map value is null; the payment.contains check in
                                    // onBindViewHolder depends on this. Map keys differ from JSON
                                    // keys, e.g. image becomes images and shop_name becomes
                                    // shopname.
                                    hashMap.put("images", jsonObject.optString("image"));
                                    hashMap.put("name", jsonObject.optString("product_name"));
                                    hashMap.put("status", jsonObject.optString("status"));
                                    hashMap.put("payment", jsonObject.optString("payment"));
                                    hashMap.put("orderid", jsonObject.optString("orderid"));
                                    hashMap.put("shopname", jsonObject.optString("shop_name"));

                                    arrayList.add(hashMap);
                                }
                                // A single full refresh once every row has been appended, rather
                                // than one notification per row.
                                myAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                            nodata.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // This path never reads the body, so the response is closed explicitly to
                    // release the connection.
                    response.close();
                    runOnUiThread(() -> {
                        lottie.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    });
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }




    /**
     * Same exit as the back icon, but with Animatoo's slide transition instead of the swipe.
     */
    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSlideRight(order_history.this);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.running_order, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> hashMap = arrayList.get(position);

            String imagename = hashMap.get("images");
            String name = hashMap.get("name");
            String status = hashMap.get("status");
            String orderid = hashMap.get("orderid");
            String shopname = hashMap.get("shopname");
            String payment = hashMap.get("payment");

            // The image URL is mainUrl plus "admin/food/Images/" plus the file name from the JSON.
            // Corners are rounded with a radius of 24 px, and the placeholder shows until the load
            // finishes.
            Glide.with(order_history.this)
                    .load(getString(R.string.mainUrl) + "admin/food/Images/" + imagename)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24))).placeholder(R.drawable.loadingpng)
                    .into(holder.images);

            holder.shopname.setText(shopname);
            holder.product_name.setText(name);
            holder.status.setText(status);
            holder.payment.setText(payment);


            // Case-sensitive substring test: "Payment Complete" gets color8, while "Pending" or
            // "complete" gets textcolor. Both branches set a color, so a recycled row never keeps
            // the previous row's color.
            if (payment.contains("Complete")) {
                holder.payment.setTextColor(getResources().getColor(R.color.color8));
            } else {
                holder.payment.setTextColor(getResources().getColor(R.color.textcolor));
            }

            // The listener captures this bind's locals and is replaced on every rebind, so a
            // recycled view always acts on its current row.
            holder.next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact, case-sensitive comparison; any other status value, including an empty
                    // one, opens the details screen.
                    if (status.equals("delivared")) {

                        // Data goes to the next screen through static fields, not intent extras,
                        // so they must be assigned before startActivity.
                        food_review.PRODUCT_NAME = name;
                        food_review.ORDERID = orderid;

                        startActivity(new Intent(order_history.this, food_review.class));
                        Animatoo.animateSwipeLeft(order_history.this);
                    } else {

                        // ordered_food_details reads ORDERID once in its onCreate.
                        ordered_food_details.ORDERID = orderid;
                        startActivity(new Intent(order_history.this, ordered_food_details.class));
                        Animatoo.animateSwipeLeft(order_history.this);

                    }
                }
            });


            // Same branching as the next area, so both tap targets lead to the same screen.
            holder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status.equals("delivared")) {

                        food_review.PRODUCT_NAME = name;
                        food_review.ORDERID = orderid;

                        startActivity(new Intent(order_history.this, food_review.class));
                        Animatoo.animateSwipeLeft(order_history.this);
                    } else {

                        ordered_food_details.ORDERID = orderid;
                        startActivity(new Intent(order_history.this, ordered_food_details.class));
                        Animatoo.animateSwipeLeft(order_history.this);

                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up each child view once per inflated row so that binding avoids repeated
         * findViewById calls; the status field is bound to the statusText id.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            TextView shopname;
            ImageView images;
            TextView product_name;
            TextView details;
            TextView status;
            TextView payment;
            LinearLayout next;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                shopname = itemView.findViewById(R.id.shopname);
                status = itemView.findViewById(R.id.statusText);
                product_name = itemView.findViewById(R.id.product_name);

                images = itemView.findViewById(R.id.images);
                details = itemView.findViewById(R.id.details);
                payment = itemView.findViewById(R.id.payment);
                next = itemView.findViewById(R.id.next);
            }
        }
    }
}
