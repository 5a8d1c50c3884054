/*
 * Lists the user's internet offer purchase history. onCreate sets up the list and adapter, then
 * fetchData reads the stored "uid" and requests the history with OkHttp. The reply is a top-level
 * JSON array, and each element becomes a string map in arrayList. Parsing and the list change
 * happen on the main thread, and a notifyDataSetChanged follows. MyAdapter binds those maps to
 * rows, showing the offer, price, validity, number, time, status and an operator logo. The lottie
 * animation is visible only while the request is in flight.
 */
package com.my.shop.sim;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class internet_order extends AppCompatActivity {

    ImageView back;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Filled only by fetchData's main-thread callback and read by MyAdapter; fetchData runs once
     * from onCreate, so the list starts empty each time.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    private LottieAnimationView lottie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_order);
        // Portrait lock keeps a rotation from recreating the activity and sending the request
        // again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        back=findViewById(R.id.back);
        lottie=findViewById(R.id.lottie);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before fetchData so that the later notifyDataSetChanged
        // refreshes a bound list.
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        fetchData(); // Fetch data from the API

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Animatoo.animateSwipeRight(internet_order.this);
            }
        });

    }

    private void fetchData() {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // No emptiness check here: a missing uid yields "" and the request is still sent as
        // "...offer_history.php?uid=".
        String uid = sharedPreferences.getString("uid", "");
        String url = getString(R.string.mainUrl) + "recharge/offer_history.php?uid=" + uid;

        // Show Lottie animation
        runOnUiThread(()-> lottie.setVisibility(View.VISIBLE));

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // Callbacks arrive on an OkHttp worker thread, so view updates are posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure only the loader is hidden; this screen has no empty-state
                // view, so the list simply stays as it was.
                runOnUiThread(() -> lottie.setVisibility(View.GONE)); // Hide Lottie on failure
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the body on the worker thread and closes it; the text is
                    // passed into the main-thread block below.
                    String result = response.body().string();

                    runOnUiThread(() -> {
                        lottie.setVisibility(View.GONE); // Hide Lottie on success
                        try {
                            // The reply must be a bare JSON array; an object or invalid text
                            // throws JSONException and is only logged.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString requires every key; one missing key in any element
                                // ends the loop in the catch block, skipping the notify call.
                                String amount = jsonObject.getString("amount");
                                String operator = jsonObject.getString("operator");
                                String offername = jsonObject.getString("offername");
                                String validity = jsonObject.getString("validity");
                                String oldprice = jsonObject.getString("oldprice");
                                String time = jsonObject.getString("time");
                                String status = jsonObject.getString("status");
                                String number = jsonObject.getString("number");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("amount", amount);
                                map.put("operator", operator);
                                map.put("offername", offername);
                                map.put("validity", validity);
                                map.put("oldprice", oldprice);
                                map.put("time", time);
                                map.put("status", status);
                                map.put("number", number);
                                arrayList.add(map);
                            }
                            // A single full refresh after the loop; e.g. a three-element array
                            // adds three rows and getItemCount then returns 3.
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    // This branch never reads the body, so it is closed explicitly to release the
                    // connection.
                    response.close();
                    runOnUiThread(() -> lottie.setVisibility(View.GONE)); // Hide Lottie on unsuccessful response
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(internet_order.this);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the same row layout as the order list screen, so both binders depend on the
            // same view ids.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.internet_order, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> data = arrayList.get(position);

            String offername = data.get("offername");
            String amount = data.get("amount");
            String validity = data.get("validity");
            String oldprice = data.get("oldprice");
            String id = data.get("id");
            String operator = data.get("operator");
            String status = data.get("status");
            String time = data.get("time");
            String number = data.get("number");

            // Prices show with a taka sign, e.g. "120" becomes "120 ৳".
            holder.amount.setText(amount + " ৳");
            holder.offername.setText(offername);
            // Validity is assumed to be a count of days, so "30" is shown as "Validity: 30 Days".
            holder.validity.setText("Validity: " + validity + " Days");
            holder.number.setText(number);
            holder.date.setText(time);
            holder.status.setText("Status: " + status);
            // Maps the operator name to its logo by exact, case-sensitive match; any other name
            // shows the gp image.
            switch (operator) {
                case "Skitto":
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.skitto));
                    break;
                case "Teletalk":
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.teletalk));
                    break;
                case "Grameenphone":
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.gp));
                    break;
                case "Banglalink":
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.banglalink));
                    break;
                case "Robi":
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.robi));
                    break;
                case "Airtel":
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.airtel));
                    break;
                default:
                    holder.operator.setImageDrawable(ContextCompat.getDrawable(internet_order.this, R.drawable.gp));
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views are looked up once per inflated row; the date view shows the "time" value.
             */
            TextView amount, offername, validity, number, date, status;
            RelativeLayout next;
            ImageView operator;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                amount = itemView.findViewById(R.id.amount);
                offername = itemView.findViewById(R.id.offername);
                validity = itemView.findViewById(R.id.validity);
                number = itemView.findViewById(R.id.number);
                next = itemView.findViewById(R.id.next);
                operator = itemView.findViewById(R.id.opimage);
                date = itemView.findViewById(R.id.date);
                status = itemView.findViewById(R.id.status);

            }
        }
    }
}
