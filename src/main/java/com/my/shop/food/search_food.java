/*
 * Shows food items from the server's item endpoint in a two-column grid, filtered by a search term
 * or by a category handed in through the static CATEGORY field. onCreate builds the adapter over
 * arrayList, runs product once with CATEGORY or an empty term, and then resets CATEGORY. The
 * search button runs product again with the typed text. product fetches a JSON array with Volley
 * and turns each object into a string map in arrayList. The adapter reads those maps by key to
 * fill each card, and tapping a card writes the item id into food_details.ID before starting that
 * screen.
 */
package com.my.shop.food;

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

public class search_food extends AppCompatActivity {
    private LottieAnimationView lottie;
    private String URL;
    EditText search;
    CardView searchButton;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Shared with MyAdapter, whose constructor keeps this same list object, so product only has to
     * fill it and call notifyDataSetChanged for the grid to redraw.
     */
    private ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    LottieAnimationView nodata;
    /**
     * Created on the first product call and reused for later searches; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    /**
     * Set by the caller just before this screen starts and read once in onCreate. It is cleared
     * there and on each search tap, so a value applies to a single load. An empty value means the
     * load runs with an empty search term.
     */
    public static String CATEGORY="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Base address from resources plus the item endpoint; product appends the query string to
        // it.
        URL = getString(R.string.mainUrl)+"food/item.php";

        nodata = findViewById(R.id.nodata);
        lottie = findViewById(R.id.lottie);
        recyclerView = findViewById(R.id.recyclerView);
        myAdapter = new MyAdapter(arrayList);
        // Two columns scrolling vertically; a staggered grid lets cards of different heights sit
        // unevenly side by side.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(myAdapter);

        searchButton = findViewById(R.id.searchButton);
        search = findViewById(R.id.search);

        // A category passed in becomes the first search term. It is then cleared, so a later
        // opening of this screen without setting it again loads with an empty term.
        if (CATEGORY.isEmpty()){
            product("");
        }else {
            product(CATEGORY);
            CATEGORY = "";
        }


        searchButton.setOnClickListener(v -> {
            // A typed search replaces any category, and clearing the field here keeps the category
            // from applying to the next opening of the screen.
            CATEGORY = "";
            String searchQuery = search.getText().toString();
            // Both branches empty the grid at once so old cards disappear while the request runs.
            // They differ only in the term passed, and an empty query already means product("").
            if (searchQuery.isEmpty()) {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                product("");
            } else {
                arrayList.clear();
                myAdapter.notifyDataSetChanged();
                product(searchQuery);
            }
        });
    }

    /**
     * Loads items matching the term into arrayList and shows the loading or no-data animation.
     * Each call cancels the earlier pending request, so only the latest term adds results to the
     * list.
     */
    private void product(String search)
    {
        // The list is emptied before the new request, so items from an earlier term are not mixed
        // with the new results.
        arrayList.clear();
        // Uri.encode escapes the term for the query string. For example, "ice cream" gives URL +
        // "?search=ice%20cream", and an empty term gives URL + "?search=".
        String FullURL = URL+"?search="+Uri.encode(search);
        // The loader stays visible and the no-data view stays hidden until either the response or
        // the error listener runs.
        lottie.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                FullURL,
                null,
                response -> {
                    lottie.setVisibility(View.GONE);
                    try {
                        // Each array element becomes one map whose keys are the fixed strings that
                        // onBindViewHolder reads back.
                        for (int i = 0; i < response.length(); i++)
                        {
                            JSONObject jsonObject = response.getJSONObject(i);
                            // getString throws JSONException when its key is absent, so a missing
                            // id, price, oldprice, quantity, stock, average_rating or shop_name
                            // ends the loop. Items already added stay in the list, and the no-data
                            // view is shown as well. The fields read with optString become an
                            // empty string instead.
                            String id = jsonObject.getString("id");
                            String name = jsonObject.optString("name");
                            String price = jsonObject.getString("price");
                            String oldPrice = jsonObject.getString("oldprice");
                            String quantity = jsonObject.getString("quantity");
                            String image = jsonObject.optString("image");
                            // The server key is spelled "discription", and its value is stored
                            // under "description", the key the adapter reads.
                            String description = jsonObject.optString("discription");
                            String source = jsonObject.optString("source");
                            String category = jsonObject.optString("category");
                            String stock = jsonObject.getString("stock");
                            String total_rating = jsonObject.optString("total_rating");
                            String average_rating = jsonObject.getString("average_rating");
                            String shop_name = jsonObject.getString("shop_name");


                            HashMap<String,String> data = new HashMap<>();
                            data.put("id",id);
                            data.put("name",name);
                            data.put("price",price);
                            data.put("oldprice",oldPrice);
                            data.put("quantity",quantity);
                            data.put("image",image);
                            data.put("description",description);
                            data.put("source",source);
                            data.put("category",category);
                            data.put("stock",stock);
                            data.put("total_rating",total_rating);
                            data.put("average_rating",average_rating);
                            data.put("shop_name",shop_name);
                            arrayList.add(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        nodata.setVisibility(View.VISIBLE);
                        lottie.setVisibility(View.GONE);
                    }
                    // Runs after both a full parse and a parse failure, so the grid shows every
                    // item added before any exception.
                    myAdapter.notifyDataSetChanged();
                },
                error -> {
                    // On a network or HTTP error the list stays empty, as product left it, and
                    // only the no-data view is shown.
                    lottie.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);

                }
        );
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.cancelAll(request -> true);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Binds each map in the shared list to a card inflated from the food layout. Because it holds
     * the activity's own list object, changes to arrayList need only a notify call.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        private ArrayList<HashMap<String,String>> localArrayList;
        public MyAdapter(ArrayList<HashMap<String, String>> arrayList) {
            this.localArrayList = arrayList;
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView name , price , oldprice, discount ,source,rating;
            ImageView images;
            CardView card ;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                price = itemView.findViewById(R.id.price);
                oldprice = itemView.findViewById(R.id.oldprice);
                discount = itemView.findViewById(R.id.discount);
                images = itemView.findViewById(R.id.image);
                card = itemView.findViewById(R.id.card);
                source= itemView.findViewById(R.id.source);
                rating= itemView.findViewById(R.id.rating);
            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HashMap<String , String > data = localArrayList.get(position);
            String name = data.get("name");
            String price = data.get("price");
            String oldPrice = data.get("oldprice");
            String image = data.get("image");
            String id = data.get("id");
            String quantity = data.get("quantity");
            String description = data.get("description");
            String category = data.get("category");
            String source = data.get("source");
            String stock = data.get("stock");
            String total_rating = data.get("total_rating");
            String average_rating = data.get("average_rating");
            String shop_name = data.get("shop_name");


            // The view named source is given the shop name.
            holder.source.setText(shop_name);
            holder.name.setText(name);
            // A taka sign and a space go before each price, so a price of "120" shows as "৳ 120".
            holder.price.setText("৳ "+price);
            holder.oldprice.setText("৳ "+oldPrice);
            // For example, total_rating "12" and average_rating "4.5" give "⭐12 [4.5/5.0]". An
            // absent total_rating comes through optString as empty and gives "⭐ [4.5/5.0]".
            holder.rating.setText("⭐"+total_rating+" ["+average_rating+"/5.0]");

            // strike through the old price
            holder.oldprice.setPaintFlags(holder.oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Images load from the admin images folder under the same base address. fitCenter with
            // override(1200,1200) decodes each image to fit inside 1200 by 1200 pixels, and the
            // placeholder shows until it arrives.
            Glide.with(search_food.this).load(getString(R.string.mainUrl)+"admin/food/Images/"+image)
                    .apply(new RequestOptions().fitCenter().override(1200,1200))
                    .placeholder(R.drawable.loadingpng)
                    .into(holder.images);
            // The item id is passed through the static food_details.ID, which is assigned before
            // the screen starts; no intent extra carries it.
            holder.card.setOnClickListener(v -> {
                food_details.ID=id;
                startActivity(new Intent(search_food.this,food_details.class));
                Animatoo.animateSwipeLeft(search_food.this);
            });

        }

        @Override
        public int getItemCount() {
            return localArrayList.size();
        }
    }
    @Override
    public void onBackPressed() {
        // The slide-right transition is set right after finish so that it applies to this exit.
        finish();
        Animatoo.animateSlideRight(search_food.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop(); // the queue's threads end with the screen
        }
    }
}
