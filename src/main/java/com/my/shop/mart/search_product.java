/*
 * Loads products from the server's search endpoint into a two-column staggered grid and opens a
 * product's details on tap. onCreate searches once with the static CATEGORY, and the search button
 * repeats the search with the typed text; both go through product, which builds the query URL,
 * shows the loading animation and sends one JSON array request. The response callback copies each
 * object's fields into a string map in arrayList, the same list object the adapter reads, and then
 * notifies the adapter. Only the latest request can fill the list, because each new search cancels
 * whatever is still pending in the queue.
 */
package com.my.shop.mart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.my.shop.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product search: a two-column grid from mart/product.php?search=. Opens with CATEGORY, which the
 * mart category buttons set; it is cleared after use, as in search_food.
 */
public class search_product extends AppCompatActivity {
    private LottieAnimationView lottie;
    private String URL;
    ImageView back;
    EditText search;
    CardView searchButton;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Shared by reference with myAdapter, so every clear or add here changes what the grid shows
     * once notifyDataSetChanged is called.
     */
    private ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    private RequestQueue requestQueue;
    /**
     * Shown for an empty array, a parse failure or a network error, and hidden again when a new
     * search starts.
     */
    LottieAnimationView nodata;
    public static String CATEGORY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        URL = getString(R.string.mainUrl)+"mart/product.php";

        nodata = findViewById(R.id.nodata);
        lottie = findViewById(R.id.lottie);
        recyclerView = findViewById(R.id.recyclerView);
        myAdapter = new MyAdapter(arrayList);
        // Two vertical columns; a staggered grid lets each column keep its own height when cards
        // differ in height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(myAdapter);

        back = findViewById(R.id.back);
        searchButton = findViewById(R.id.searchButton);
        search = findViewById(R.id.search);

        // An empty CATEGORY lists everything. Clear after use so it does not leak into the next
        // launch of this screen.
        product(CATEGORY);
        CATEGORY = "";

        back.setOnClickListener(v -> onBackPressed());

        searchButton.setOnClickListener(v -> {
            // Typed text replaces the category for this search only; an empty box lists everything.
            String searchQuery = search.getText().toString();
            // Emptying the list and notifying here removes the old results at once; product clears
            // the list too but only notifies when the response arrives.
            arrayList.clear();
            myAdapter.notifyDataSetChanged();
            product(searchQuery);
        });
    }

    /**
     * Runs one search for the given term, which may be empty; Volley calls the response or error
     * callback on the main thread, where the results replace the list.
     */
    private void product(String search)
    {
        arrayList.clear();
        // Uri.encode keeps the term inside the search value: "rice & oil" becomes
        // rice%20%26%20oil, so the ampersand is not read as a new parameter. An empty term gives
        // ?search= with nothing after it.
        String FullURL = URL+"?search="+Uri.encode(search);
        lottie.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                FullURL,
                null,
                response -> {
                    lottie.setVisibility(View.GONE);
                    if (response.length() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    try {
                        for (int i = 0; i < response.length(); i++)
                        {
                            JSONObject jsonObject = response.getJSONObject(i);
                            HashMap<String,String> data = new HashMap<>();
                            // optString gives an empty string for a missing key, so a product
                            // without, say, oldprice still gets a card with that text blank.
                            data.put("id", jsonObject.optString("id"));
                            data.put("name", jsonObject.optString("name"));
                            data.put("price", jsonObject.optString("price"));
                            data.put("oldprice", jsonObject.optString("oldprice"));
                            data.put("image", jsonObject.optString("image"));
                            data.put("average_rating", jsonObject.optString("average_rating"));
                            data.put("total_rating", jsonObject.optString("total_rating"));
                            data.put("discount_percentage", jsonObject.optString("discount_percentage"));
                            arrayList.add(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        nodata.setVisibility(View.VISIBLE);
                    }
                    myAdapter.notifyDataSetChanged();
                },
                error -> {
                    lottie.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
        );
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Cancelling every pending request first means a slower earlier search cannot answer after
        // this one and overwrite its results, since Volley does not deliver responses of cancelled
        // requests.
        requestQueue.cancelAll(request -> true);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Grid adapter over the activity's arrayList, with the mart card R.layout.product.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        private ArrayList<HashMap<String,String>> localArrayList;
        public MyAdapter(ArrayList<HashMap<String, String>> arrayList) {
            this.localArrayList = arrayList;
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView name, price, oldprice, discount, rating;
            ImageView images;
            CardView card;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                price = itemView.findViewById(R.id.price);
                oldprice = itemView.findViewById(R.id.oldprice);
                discount = itemView.findViewById(R.id.discount);
                images = itemView.findViewById(R.id.image);
                card = itemView.findViewById(R.id.card);
                rating = itemView.findViewById(R.id.rating);
            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HashMap<String , String > data = localArrayList.get(position);
            // Captured per bind so the click listener below opens the product this card shows now,
            // even after the holder is recycled and bound again.
            String id = data.get("id");

            holder.name.setText(data.get("name"));
            holder.price.setText("৳ " + data.get("price"));
            holder.oldprice.setText("৳ " + data.get("oldprice"));
            // With discount_percentage "15" the badge reads -15% followed by two spaces; with
            // total_rating "12" and average_rating "4.5" the rating line reads ⭐12[4.5/5.0].
            holder.discount.setText("-" + data.get("discount_percentage") + "%  ");
            holder.rating.setText("⭐" + data.get("total_rating") + "[" + data.get("average_rating") + "/5.0]");
            // The strike-through flag is OR'd onto the view's existing paint flags, and it is set
            // on every bind so recycled holders keep it.
            holder.oldprice.setPaintFlags(holder.oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Images come from admin/mart/Images/ under mainUrl plus the stored file name;
            // override caps the decoded size at 1200 by 1200 pixels and fitCenter keeps the aspect
            // ratio inside it.
            Glide.with(search_product.this).load(getString(R.string.mainUrl)+"admin/mart/Images/"+data.get("image"))
                    .apply(new RequestOptions().fitCenter().override(1200,1200))
                    .placeholder(R.drawable.loadingpng)
                    .into(holder.images);
            holder.card.setOnClickListener(v -> {
                // The id travels in the static productDetails.ID rather than an Intent extra, so
                // it has to be set before startActivity.
                productDetails.ID = id;
                startActivity(new Intent(search_product.this, productDetails.class));
                Animatoo.animateSwipeLeft(search_product.this);
            });
        }

        @Override
        public int getItemCount() {
            return localArrayList.size();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSlideRight(search_product.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop(); // the queue's threads end with the screen
        }
    }
}
