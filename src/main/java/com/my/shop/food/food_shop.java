/*
 * Shows one food shop's name, address and items in a two-column staggered grid, with three tabs
 * that reload the list as top rated, top selling or all items. Each load sends a GET to the shop
 * details endpoint with the shop id and item type. Before queuing it cancels any pending request,
 * and on a response it refills the shared list that the inner adapter reads directly. A spinner
 * animation shows while loading, and a no-data animation shows for an empty list, a parse error or
 * a network error. Tapping an item sets food_details.ID and opens the details screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.my.shop.R;
import com.my.shop.mart.productDetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class food_shop extends AppCompatActivity {
    private static final String TAG = "food_shop";
    /**
     * Copied into thisShopId when this activity object is constructed, before onCreate runs.
     */
    public static String SHOP_ID = "";
    // This screen's shop: a shop opened later from here overwrites SHOP_ID.
    private final String thisShopId = SHOP_ID;
    /**
     * Item type for the first load only. The tabs pass their own fixed types and leave this field
     * unchanged.
     */
    public static String TYPE = "toprated";

    TextView toprated, topsell, all;


    private RecyclerView recyclerView;
    /**
     * The same list object the adapter holds, so clearing or filling it here changes what the grid
     * shows after a notify call.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Base endpoint ending in shop_id=, set in onCreate. loadShopDetails appends the id and the
     * item type.
     */
    public String URL = "";


    TextView name, address;

    private LottieAnimationView lottie;
    LottieAnimationView nodata;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_shop);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        nodata = findViewById(R.id.nodata);

        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        lottie = findViewById(R.id.lottie);


        recyclerView = findViewById(R.id.recyclerView);

        toprated = findViewById(R.id.toprated);
        topsell = findViewById(R.id.topsell);
        all = findViewById(R.id.all);


        myAdapter = new MyAdapter(arrayList);
        // Two vertical columns; the staggered layout lets cards differ in height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(myAdapter);



        URL = getString(R.string.mainUrl) + "food/shop_details.php?shop_id=";

        // Load shop details
        loadShopDetails(thisShopId, TYPE);


        toprated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old items at once so the grid is empty while the new tab loads.
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetCOlor();
                toprated.setBackgroundColor(getResources().getColor(R.color.shopclick));
                // Each tab recolors all three to navy and then marks itself, so only the tapped
                // tab shows the selected color.
                loadShopDetails(thisShopId, "toprated");
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetCOlor();
                all.setBackgroundColor(getResources().getColor(R.color.shopclick));
                loadShopDetails(thisShopId, "all");
            }
        });

        topsell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                resetCOlor();
                topsell.setBackgroundColor(getResources().getColor(R.color.shopclick));
                // The top selling tab asks the server for the topsale type.
                loadShopDetails(thisShopId, "topsale");
            }
        });


    }

    private void loadShopDetails(String shopId, String itemType) {
        // An empty id logs an error and loads nothing, leaving the spinner, the no-data view and
        // the list as they were.
        if (shopId.isEmpty()) {
            Log.e(TAG, "SHOP_ID is empty!");
            return;
        }


        // For id 7 and type all this gives shop_details.php?shop_id=7&item_type=all on the base
        // URL, appended without URL encoding.
        String url = URL + shopId + "&item_type=" + itemType;

        lottie.setVisibility(View.VISIBLE);
        // Hidden at the start of each load so an earlier no-data view doesn't linger.
        nodata.setVisibility(View.GONE);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        lottie.setVisibility(View.GONE);

                        try {
                            // Parse shop details
                            JSONObject shop = response.getJSONObject("shop");
                            name.setText(shop.getString("name"));
                            address.setText(shop.getString("address"));


                            // Parse food items
                            JSONArray foodItems = response.getJSONArray("food_items");
                            // Cleared again here so items from an earlier response don't stack up
                            // with these.
                            arrayList.clear();

                            for (int i = 0; i < foodItems.length(); i++) {
                                JSONObject item = foodItems.getJSONObject(i);
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", item.getString("id"));
                                // Name, image, description, source and category fall back to
                                // defaults when absent. Every other key is required, and a missing
                                // one jumps to the catch, which shows no-data without notifying
                                // the adapter.
                                hashMap.put("name", item.optString("name", "No Name")); // Default if missing
                                hashMap.put("price", item.getString("price"));
                                hashMap.put("oldprice", item.getString("oldprice"));
                                hashMap.put("quantity", item.getString("quantity"));
                                hashMap.put("image", item.optString("image", ""));
                                // The description comes from the JSON key discription, and the two
                                // rating values from total_review and average_review, stored under
                                // different map keys.
                                hashMap.put("description", item.optString("discription", ""));
                                hashMap.put("source", item.optString("source", ""));
                                hashMap.put("category", item.optString("category", ""));
                                hashMap.put("stock", item.getString("stock"));
                                hashMap.put("sell_count", item.getString("sell_count"));
                                hashMap.put("total_rating", item.getString("total_review"));
                                hashMap.put("average_rating", item.getString("average_review"));
                                hashMap.put("discount_percentage", item.getString("discount_percentage"));

                                arrayList.add(hashMap);
                            }


                            // An empty array shows the no-data view; the adapter is notified
                            // either way.
                            if (arrayList.isEmpty()) {
                                nodata.setVisibility(View.VISIBLE);
                            }
                            myAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            Log.e(TAG, "JSON Parsing Error: " + e.getMessage());
                            nodata.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP error hides the spinner and shows no-data; the shop
                        // name and address keep their earlier text.
                        lottie.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                        Log.e(TAG, "Volley Error: " + error.getMessage());
                    }
                }
        );

        // Add request to queue, cancelling the earlier tab's pending request
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The filter matches every request in this queue, so only the newest load can deliver a
        // response.
        requestQueue.cancelAll(request -> true);
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Binds each map in the shared list to a card. The list is held by reference, not copied.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private ArrayList<HashMap<String, String>> localArrayList;

        public MyAdapter(ArrayList<HashMap<String, String>> arrayList) {
            this.localArrayList = arrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.food, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HashMap<String, String> item = localArrayList.get(position);
            String name = item.get("name");
            String price = item.get("price");
            String oldprice = item.get("oldprice");
            String img = item.get("image");
            String id = item.get("id");
            String quantity = item.get("quantity");
            String product_description = item.get("description");
            String category = item.get("category");
            String source = item.get("source");
            String stock = item.get("stock");
            String total_rating = item.get("total_rating");
            String average_rating = item.get("average_rating");
            String discount_percentage = item.get("discount_percentage");

            holder.source.setText(source);
            holder.name.setText(name);
            // Prices get the currency sign as a prefix. For example, total 12 and average 4.5 show
            // as ⭐12 [4.5/5.0], and a discount of 10 shows as 10% OFF.
            holder.price.setText("৳ " + price);
            holder.oldprice.setText("৳ " + oldprice);
            holder.discount.setText(discount_percentage + "% OFF");
            holder.rating.setText("⭐" + total_rating + " [" + average_rating + "/5.0]");

            // Scales the loaded image to fit within 1200 by 1200 pixels, keeping its aspect ratio.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .override(1200, 1200);

            // Image names are relative to the server's admin food images folder. The placeholder
            // shows until the load completes.
            Glide.with(food_shop.this).load(getString(R.string.mainUrl) + "admin/food/Images/" + img).apply(options).placeholder(R.drawable.loadingpng).into(holder.images);

            holder.card.setOnClickListener(v -> {
                // Passes the id through a static field on food_details rather than the intent, set
                // just before starting that screen.
                food_details.ID = id;
                startActivity(new Intent(food_shop.this, food_details.class));
            });
        }

        @Override
        public int getItemCount() {
            return localArrayList.size();
        }

        /**
         * Holds a card's views, looked up once per inflated item view and reused on each rebind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView images;
            TextView source;
            TextView price, oldprice, discount, rating;
            CardView card;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                price = itemView.findViewById(R.id.price);
                oldprice = itemView.findViewById(R.id.oldprice);
                discount = itemView.findViewById(R.id.discount);
                images = itemView.findViewById(R.id.image);
                card = itemView.findViewById(R.id.card);
                source = itemView.findViewById(R.id.source);
                rating = itemView.findViewById(R.id.rating);
            }
        }
    }


    /**
     * Sets all three tabs back to navy before the tapped one is highlighted.
     */
    private void resetCOlor() {
        toprated.setBackgroundColor(getResources().getColor(R.color.navy));
        all.setBackgroundColor(getResources().getColor(R.color.navy));
        topsell.setBackgroundColor(getResources().getColor(R.color.navy));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no load ever ran, as happens with an empty shop id.
        if (requestQueue != null) {
            requestQueue.stop(); // the queue's threads end with the screen
        }
    }

}
