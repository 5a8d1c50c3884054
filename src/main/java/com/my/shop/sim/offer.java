/*
 * Shows the recharge offers for one selected mobile operator and one offer category, loaded from
 * the server as a JSON array. Tapping an operator or category button stores the choice in the
 * static OPERATOR or CATEGORY field, empties the list, moves the highlight and calls fetchData.
 * fetchData cancels the previous request, starts an OkHttp call, and on the UI thread turns each
 * JSON object into a string map appended to arrayList, which MyAdapter renders. Tapping a row
 * copies that row's values into offer_buy's static fields before starting offer_buy, so those
 * fields must be written before the activity opens.
 */
package com.my.shop.sim;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class offer extends AppCompatActivity {
    /**
     * OPERATOR and CATEGORY are static, so they keep their values after this activity closes;
     * allreset puts them back to the defaults on each onCreate, and MyAdapter reads OPERATOR at
     * bind time to pick the row icon.
     */
    public static String OPERATOR = "Airtel";
    ImageView banglalink,robi,airtel,skitto,gp,teletalk,back;
    TextView combo,minutes,internet;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private LottieAnimationView lottie,nodata;
    /**
     * Only the latest request is tracked, so the next fetchData can cancel it; earlier calls are
     * not kept anywhere else.
     */
    private Call currentCall;
    public static String CATEGORY = "combo";

    /**
     * Each map holds the string keys amount, operator, offername, validity, oldprice and id.
     * fetchData only appends, so every click handler clears the list first, and it is changed and
     * read only on the UI thread.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Initialize views
        banglalink = findViewById(R.id.banglalink);
        robi = findViewById(R.id.robi);
        airtel = findViewById(R.id.airtel);
        skitto = findViewById(R.id.skitto);
        gp = findViewById(R.id.gp);
        teletalk = findViewById(R.id.teletalk);
        combo = findViewById(R.id.combo);
        internet = findViewById(R.id.internet);
        minutes = findViewById(R.id.minutes);
        nodata = findViewById(R.id.nodata);
        back = findViewById(R.id.back);
        lottie = findViewById(R.id.lottie);
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // allreset runs before the first fetchData so the first request uses Airtel and combo, not
        // static values left over from an earlier visit.
        allreset();
        fetchData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Animatoo.animateSwipeRight(offer.this);
            }
        });
        //combo
        combo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and notifying before the new request removes the previous selection's
                // rows at once; fetchData appends, so without this the old and new offers would be
                // mixed.
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetCat();
                // resetCat paints all three category buttons white first, so only the tapped one
                // keeps the highlight colour.
                combo.setBackgroundColor(getResources().getColor(R.color.opcolor));
                CATEGORY = "combo";
                fetchData();
            }
        });
        //internet
        internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetCat();
                internet.setBackgroundColor(getResources().getColor(R.color.opcolor));
                CATEGORY = "internet";
                fetchData();
            }
        });
        //minutes
        minutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetCat();
                minutes.setBackgroundColor(getResources().getColor(R.color.opcolor));
                CATEGORY = "minutes";
                fetchData();
            }
        });

        //airtel
        airtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Operator buttons follow the same steps as the category buttons but reset only
                // the operator highlights, so the current CATEGORY is kept and sent with the new
                // operator.
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetOP();
                airtel.setBackgroundColor(getResources().getColor(R.color.opcolor));
                OPERATOR = "Airtel";
                fetchData();
            }
        });
        //banglalink
        banglalink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetOP();
                banglalink.setBackgroundColor(getResources().getColor(R.color.opcolor));
                OPERATOR = "Banglalink";
                fetchData();
            }
        });
        //gp
        gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetOP();
                gp.setBackgroundColor(getResources().getColor(R.color.opcolor));
                OPERATOR = "Grameenphone";
                fetchData();
            }
        });
        //teletalk
        teletalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetOP();
                teletalk.setBackgroundColor(getResources().getColor(R.color.opcolor));
                OPERATOR = "Teletalk";
                fetchData();
            }
        });
        //skitto
        skitto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetOP();
                skitto.setBackgroundColor(getResources().getColor(R.color.opcolor));
                OPERATOR = "Skitto";
                fetchData();
            }
        });
        //robi
        robi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetOP();
                robi.setBackgroundColor(getResources().getColor(R.color.opcolor));
                OPERATOR = "Robi";
                fetchData();
            }
        });
    }
    private void fetchData(){
        // The query is built from the current static values; for example Robi with internet gives
        // mainUrl followed by "recharge/offer.php?operator=Robi&category=internet".
        String url = getString(R.string.mainUrl) + "recharge/offer.php?operator="+OPERATOR+"&category="+CATEGORY;
        // The loading animation is shown and the empty-state view hidden until the response, a
        // failure or an empty result decides which one stays.
        runOnUiThread(()-> lottie.setVisibility(View.VISIBLE));
        nodata.setVisibility(View.GONE);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // A newer operator or category cancels the earlier request, so its offers are not added too.
        if (currentCall != null) {
            currentCall.cancel();
        }
        currentCall = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so every view change below goes
        // through runOnUiThread.
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelling a call makes OkHttp report it through onFailure; returning here keeps
                // a replaced request from hiding the newer request's loading animation and showing
                // the empty state.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(()-> {
                    lottie.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is read here on the background thread because string() blocks, and
                    // it can be consumed only once.
                    String responseBody = response.body().string();
                    runOnUiThread(() -> {
                        // The call may be cancelled after the body was read but before this block
                        // runs, so the check is repeated on the UI thread before rows are added.
                        if (call.isCanceled()) {
                            return;
                        }
                        lottie.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(responseBody);
                            // An empty array adds no rows and shows the empty-state view instead.
                            if (jsonArray.length() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A missing key makes getString throw JSONException, which jumps
                                // to the catch below and shows the empty-state view.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String amount = jsonObject.getString("amount");
                                String operator = jsonObject.getString("operator");
                                String offername = jsonObject.getString("offername");
                                String validity = jsonObject.getString("validity");
                                String id = jsonObject.getString("id");
                                String oldprice = jsonObject.getString("oldprice");

                                HashMap<String, String> item = new HashMap<>();
                                item.put("amount", amount);
                                item.put("operator", operator);
                                item.put("offername", offername);
                                item.put("validity", validity);
                                item.put("oldprice", oldprice);
                                item.put("id", id);

                                arrayList.add(item);
                            }
                            // The adapter is told once, after the loop, instead of once per added
                            // row.
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            nodata.setVisibility(View.VISIBLE);

                        }
                    });
                }
                 else {
                        // The body is never read on this path, so closing the response releases
                        // its connection.
                        response.close();
                        runOnUiThread(() -> {
                            lottie.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                        });
                }
            }
        });
    }
    /**
     * Paints all three category buttons white; the caller then highlights the chosen one.
     */
    private void resetCat() {
        // Reset category background colors
        combo.setBackgroundColor(getResources().getColor(R.color.white));
        minutes.setBackgroundColor(getResources().getColor(R.color.white));
        internet.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Paints all six operator buttons white; the caller then highlights the chosen one.
     */
    private void resetOP() {
        // Reset operator background colors
        airtel.setBackgroundColor(getResources().getColor(R.color.white));
        teletalk.setBackgroundColor(getResources().getColor(R.color.white));
        banglalink.setBackgroundColor(getResources().getColor(R.color.white));
        gp.setBackgroundColor(getResources().getColor(R.color.white));
        skitto.setBackgroundColor(getResources().getColor(R.color.white));
        robi.setBackgroundColor(getResources().getColor(R.color.white));
    }
    /**
     * Highlights the default pair and sets the static fields to match, so the highlighted buttons
     * and the next request agree.
     */
    private void allreset(){
        resetCat();
        resetOP();
        // Set default selected operator and category
        airtel.setBackgroundColor(getResources().getColor(R.color.opcolor));
        combo.setBackgroundColor(getResources().getColor(R.color.opcolor));
        OPERATOR = "Airtel";
        CATEGORY = "combo";
    }
    /**
     * Closes with the same swipe-right transition as the back arrow.
     */
    @Override
    public void onBackPressed() {
        // handle back button's click listener
        finish();
        Animatoo.animateSwipeRight(offer.this);
    }
    /**
     * Renders arrayList with the offer row layout; it keeps no data of its own, so every change to
     * arrayList must be followed by a notify call.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.offer, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position indexes arrayList directly, which stays valid because the list is only
            // changed on the UI thread and followed by notifyDataSetChanged.
            HashMap<String, String> item = arrayList.get(position);
            String offername = item.get("offername");
            String amount = item.get("amount");
            String validity = item.get("validity");
            String oldprice = item.get("oldprice");
            String id = item.get("id");
            // For example an amount of "99" and a validity of "30" show as "99 ৳" and "30 Days".
            holder.amount.setText(amount+" ৳");
            holder.offername.setText(offername);
            holder.validity.setText(validity+" Days");
            holder.orginalprice.setText(oldprice+" ৳");
            // Each bind replaces the listener of the recycled holder, so a click always uses the
            // values of the row now shown.
            holder.next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    offer_buy.OPERATOR = OPERATOR;
                    offer_buy.OFFERNAME = offername;
                    offer_buy.PRICE = amount;
                    // offer_buy appends "৳" to OLDPRICE, so an oldprice of "120" shows there as
                    // "Regular 120৳".
                    offer_buy.OLDPRICE = "Regular " + oldprice;
                    offer_buy.VALIDITY = validity+" Days";
                    offer_buy.PACKAGEID = id;
                    startActivity(new Intent(offer.this, offer_buy.class));
                    Animatoo.animateSwipeLeft(offer.this);
                }
            });
            // The icon comes from the selected OPERATOR, not from the row's operator key; an
            // unknown name falls back to the gp drawable.
            switch (OPERATOR) {
                case "Airtel":
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.airtel));
                    break;
                case "Banglalink":
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.banglalink));
                    break;
                case "Grameenphone":
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.gp));
                    break;
                case "Teletalk":
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.teletalk));
                    break;
                case "Skitto":
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.skitto));
                    break;
                case "Robi":
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.robi));
                    break;
                default:
                    holder.operator.setImageDrawable(
                            ContextCompat.getDrawable(offer.this, R.drawable.gp)); // Set a default icon if none of the cases match
                    break;
            }
            // OR-ing the strike-through flag leaves it unchanged on repeated binds, so recycled
            // rows do not build up state.
            holder.orginalprice.setPaintFlags(holder.orginalprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        @Override
        public int getItemCount() {
            // The count comes straight from arrayList, so clearing the list and notifying empties
            // the view.
            return arrayList.size();
        }

        /**
         * Looks up the row's views once per inflated row so binding does not repeat findViewById.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView amount, offername, validity,orginalprice;
            RelativeLayout next;
            ImageView operator;
            public MyViewHolder(View view) {
                super(view);
                amount = view.findViewById(R.id.amount);
                offername = view.findViewById(R.id.offername);
                validity = view.findViewById(R.id.validity);
                orginalprice = view.findViewById(R.id.orginalprice);
                next = view.findViewById(R.id.next);
                operator = view.findViewById(R.id.opimage);
            }
        }
    }
}
