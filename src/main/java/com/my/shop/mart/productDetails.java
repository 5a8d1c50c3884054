/*
 * Shows one mart product with its reviews, and lets the user buy it, add it to the cart, share it
 * or open related screens. The static ID is copied into pid when the activity is constructed.
 * onCreate calls product(pid), whose Volley response fills the bound views and calls fetchData;
 * fetchData loads reviews with OkHttp into arrayList, which MyAdapter displays. Buy now and add to
 * cart both check the stored uid and verification before calling the same addcart.php endpoint.
 * All Volley requests share one lazily created requestQueue.
 */
package com.my.shop.mart;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.ActivityProductDetailsBinding;
import com.my.shop.food.food_shop;
import com.my.shop.profile.update_profile2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  productDetails extends AppCompatActivity {
    /**
     * Both fields are static, so every instance shares them. Launching another product overwrites
     * them, so each screen keeps its own product in pid and pname.
     */
    public static String ID,PNAME;
    /**
     * This initialiser runs when the instance is constructed, before onCreate, so ID must be set
     * before the activity starts. If ID is null, string concatenation puts the text "null" into
     * every request URL and the share link.
     */
    private final String pid = ID;
    /**
     * Stays null until a product response arrives; only shareLink reads it.
     */
    private String pname;
    private LottieAnimationView lottie,nodata;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * This list is the only data source for MyAdapter. It is changed only inside runOnUiThread
     * blocks, so the adapter never sees it change off the main thread.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    ActivityProductDetailsBinding binding;
    /**
     * Stays null until the first Volley request; each request method creates it on demand and then
     * reuses it.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Initialize views
        lottie = findViewById(R.id.lottie);
        recyclerView = findViewById(R.id.recyclerView);
        nodata = findViewById(R.id.nodata);

        // The adapter is attached while arrayList is still empty, so the review list starts blank
        // and fills once fetchData notifies it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        // The product request runs once per onCreate. The review request is chained from its
        // success callback instead of being started here.
        product(pid);
        binding.search.setOnClickListener(view -> {
            Intent intent = new Intent(productDetails.this, search_product.class);
            startActivity(intent);
        });
        binding.agent.setOnClickListener(view -> {
            Toast.makeText(this, "Agent Busy", Toast.LENGTH_SHORT).show();
        });
        // This placeholder listener is replaced inside product's response by one that opens
        // food_shop, so the toast only shows before the product has loaded.
        binding.shop.setOnClickListener(view -> {
            Toast.makeText(this, "Shop Details Unavialable", Toast.LENGTH_SHORT).show();
        });
        // Buy now goes through the same login and verification checks as add to cart. It uses
        // buyNow, which opens the cart directly on success instead of showing a confirmation
        // dialog.
        binding.buynow.setOnClickListener(view -> {
            // A missing uid defaults to "", which counts as logged out. Verification blocks the
            // user only when it contains "no" anywhere. Any other value, including an empty one,
            // passes straight to buyNow.
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
            String uid = sharedPreferences.getString("uid", "");
            String verification = sharedPreferences.getString("verification", "");
            if (uid.isEmpty()){
                startActivity(new Intent(productDetails.this, login.class));
                // Finishing here means pressing back from the login screen does not return to this
                // product; the user has to reopen it.
                finish();
            } else if (verification.contains("no")){
                View dialogView = LayoutInflater.from(productDetails.this).inflate(R.layout.verify_alert, null);
                BottomSheetDialog dialog = new BottomSheetDialog(productDetails.this);
                dialog.setContentView(dialogView);
                // The sheet cannot be dismissed by tapping outside or pressing back. Each of its
                // three buttons closes it and also finishes this activity.
                dialog.setCancelable(false);
                ImageView close = dialog.findViewById(R.id.close);
                CardView verify = dialog.findViewById(R.id.verify);
                CardView closeDialog = dialog.findViewById(R.id.closeDialog);
                dialog.show();
                close.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });
                closeDialog.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });
                verify.setOnClickListener(v -> {
                    startActivity(new Intent(productDetails.this, update_profile2.class));
                    dialog.dismiss();
                    finish();
                });
            }else {
                buyNow();
            }
        });
        // Runs the same uid and verification checks as buy now. Only the success branch differs:
        // it calls addcart, which shows a confirmation dialog.
        binding.addcart.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
            String uid = sharedPreferences.getString("uid", "");
            String verification = sharedPreferences.getString("verification", "");
            if (uid.isEmpty()) {
                startActivity(new Intent(productDetails.this, login.class));
                finish();
            } else if (verification.contains("no")){
                View dialogView = LayoutInflater.from(productDetails.this).inflate(R.layout.verify_alert, null);
                BottomSheetDialog dialog = new BottomSheetDialog(productDetails.this);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                ImageView close = dialog.findViewById(R.id.close);
                CardView verify = dialog.findViewById(R.id.verify);
                CardView closeDialog = dialog.findViewById(R.id.closeDialog);
                dialog.show();
                close.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });
                closeDialog.setOnClickListener(v -> {
                    dialog.dismiss();
                    finish();
                });
                verify.setOnClickListener(v -> {
                    startActivity(new Intent(productDetails.this, update_profile2.class));
                    dialog.dismiss();
                    finish();
                });
            }else {
                    addcart();
            }
        });
        binding.mycart.setOnClickListener(v->{
            startActivity(new Intent(productDetails.this, myCart.class));
            Animatoo.animateSwipeLeft(productDetails.this);
        });
        binding.share.setOnClickListener(view -> {
            shareLink();
        });
    }

    private void buyNow() {
        // The progress dialog is shown before the request is queued. Both the response and the
        // error callback dismiss it, so it never stays up after the request ends.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();
        // Get uid from SharedPreferences
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String uid = preferences.getString("uid", "");
        // The product id comes from this screen's pid, not from the loaded response.
        // The user id and product id are added to the query string exactly as stored, without
        // encoding.
        String url = getString(R.string.mainUrl) + "mart/addcart.php?uid=" + uid + "&pid=" + pid;

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                response -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "status" is missing. The catch below
                        // turns that into the same toast as any non-success status.
                        String status = jsonObject.getString("status");

                        if (status.equals("success")) {
                            startActivity(new Intent(productDetails.this, myCart.class));
                            Animatoo.animateSwipeLeft(productDetails.this);
                        } else {
                            Toast.makeText(productDetails.this, "Failed to Proccess", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(productDetails.this, "Failed to Proccess", Toast.LENGTH_SHORT).show();                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    Toast.makeText(productDetails.this, "Failed to add item to cart", Toast.LENGTH_SHORT).show();
                });

        // Add the request to the Volley request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    private void addcart() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();
        // Get uid from SharedPreferences
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String uid = preferences.getString("uid", "");

        // Uses the same endpoint and parameters as buyNow; the two differ only in what happens
        // after a "success" status.
        String url = getString(R.string.mainUrl) + "mart/addcart.php?uid=" + uid + "&pid=" + pid;

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                response -> {
                    customDialog.dismissDialog();

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("success")) {
                            // Builds a one-off confirmation dialog. It can be cancelled, and its
                            // cart button dismisses it before opening myCart with a swipe
                            // animation.
                            final Dialog dialog = new Dialog(productDetails.this);
                            dialog.setContentView(R.layout.statussuccess);
                            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertbackground));
                            // Stretches the dialog to the full screen width and lets its height
                            // follow its content.
                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            dialog.setCancelable(true);
                            dialog.show();
                            TextView cart = dialog.findViewById(R.id.cart);
                            TextView statusTv = dialog.findViewById(R.id.status);
                            TextView messageTv = dialog.findViewById(R.id.message);
                            statusTv.setText("Cart Added Successfully");
                            messageTv.setText("Product Added to cart. Please check your cart. Thank You.");
                            cart.setOnClickListener(v -> {
                                dialog.dismiss();
                                startActivity(new Intent(productDetails.this, myCart.class));
                                Animatoo.animateSwipeLeft(productDetails.this);
                            });
                        } else {
                            Toast.makeText(productDetails.this, "Failed to add item to cart", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(productDetails.this, "Failed to add item to cart", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    Toast.makeText(productDetails.this, "Failed to add item to cart", Toast.LENGTH_SHORT).show();
                });

        // Add the request to the Volley request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    private void product(String id){
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();
        // The id goes into the query string unencoded, as it arrived from the static field.
        String url = getString(R.string.mainUrl)+"mart/specific_product.php?id="+id;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET, url, null,
                response -> {
                    // Called before parsing on every successful response, so reviews still load
                    // even if a product field is missing and parsing throws.
                    fetchData();
                    customDialog.dismissDialog();
                    try {
                        // Parse JSON Array response
                        for (int i = 0; i < response.length(); i++) {
                            // Get each product object
                            JSONObject product = response.getJSONObject(i);

                            // Fields read with getString are required. If one is missing it
                            // throws, the loop stops, and none of the views below are set for that
                            // object. optString fields fall back to "" instead.
                            String productId = product.getString("id");
                            String productName = product.optString("name");
                            String productPrice = product.getString("price");
                            String oldProductPrice = product.getString("oldprice");
                            String productQuantity = product.getString("quantity");
                            String productImage = product.optString("image");
                            String productImage1 = product.optString("image1");
                            String productImage2 = product.optString("image2");
                            String productDescription = product.optString("discription");
                            String productAddedFrom = product.optString("source");
                            String productCategory = product.optString("category");
                            String productSubcategory = product.optString("subcategory");
                            String productSellCount = product.getString("sell_count");
                            String productTotalRating = product.getString("total_rating");
                            String productAverageRating = product.getString("average_rating");
                            String productStock = product.getString("stock");
                            String productDiscount = product.getString("discount_percentage");
                            String productAddedToCart = product.getString("total_cart");

                            // Set data to views
                            binding.name.setText(productName);
                            binding.sold.setText(productSellCount + " Item Sold   ");
                            binding.brand.setText("Brand: "+"");
                            binding.price.setText(productPrice);
                            // Only the old price gets the currency prefix; the current price is
                            // shown exactly as the server sent it.
                            binding.oldprice.setText("৳ "+oldProductPrice);
                            binding.description.setText(productDescription);
                            binding.quantity.setText("Quantity: "+productQuantity);
                            binding.discount.setText(productDiscount + "%  Discount   ");
                            binding.rating.setText("⭐" + productTotalRating + " [" + productAverageRating + "/5.0]");
                            binding.cartadded.setText(productAddedToCart + " people added this to cart");
                            binding.stock.setText("Stock: " + productStock + " Pcs");
                            // ORing the flag keeps the view's existing paint flags and adds a
                            // strike-through, so the old price shows as crossed out.
                            binding.oldprice.setPaintFlags(binding.oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            // shareLink reads pname. Until this line runs, the shared text
                            // contains "null" in place of the name.
                            PNAME = productName;
                            pname = productName;
                            // Load image using Glide
                            Glide.with(productDetails.this)
                                    .load(getString(R.string.mainUrl)+"admin/mart/Images/" + productImage)
                                    .apply(new RequestOptions().fitCenter().override(1200,1200))
                                    .placeholder(R.drawable.loadingpng)
                                    .into(binding.image);
                            // Replaces the placeholder listener set in onCreate. Both this button
                            // and shopinfo set the static food_shop.SHOP_ID to "2" before starting
                            // food_shop, so that screen is opened the same way regardless of which
                            // product is shown.
                            binding.shop.setOnClickListener(view -> {
                                food_shop.SHOP_ID = "2";
                                startActivity(new Intent(productDetails.this, food_shop.class));
                            });
                            binding.shopinfo.setOnClickListener(view -> {
                                food_shop.SHOP_ID = "2";
                                startActivity(new Intent(productDetails.this, food_shop.class));
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    customDialog.dismissDialog();
                }, error -> {
            customDialog.dismissDialog();
        });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(jsonArrayRequest);
    }

    private void fetchData() {
        // Reviews are fetched by this screen's pid rather than the id in the product response, and
        // the pid goes into the URL unencoded.
        String url = getString(R.string.mainUrl)+"mart/get_review.php?pid="+pid;
        runOnUiThread(() -> {
        });
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // enqueue runs the request and these callbacks on an OkHttp background thread. That is why
        // every view and list change below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                });
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body and closes it. It runs here on the background
                    // thread, and only the resulting text is passed to the main thread.
                    String responseData = response.body().string();
                    runOnUiThread(() -> {
                        try {
                            JSONArray jsonArray = new JSONArray(responseData);
                            // An empty array leaves the previous reviews in place instead of
                            // clearing the list. If the array has items, the list is cleared
                            // before refilling, so a repeated fetch does not duplicate entries.
                            if (jsonArray.length() != 0) {
                                arrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    HashMap<String, String> itemMap = new HashMap<>();
                                    // Default values keep every map entry non-null. A review with
                                    // no rating shows "0", and a review without a name shows
                                    // "Unknown".
                                    itemMap.put("images", jsonObject.optString("review_images", ""));
                                    itemMap.put("name", jsonObject.optString("name", "Unknown"));
                                    itemMap.put("rating", jsonObject.optString("rating", "0"));
                                    itemMap.put("review", jsonObject.optString("review", ""));
                                    itemMap.put("userpic", jsonObject.optString("profilepic", ""));
                                    itemMap.put("time", jsonObject.optString("review_time", ""));
                                    arrayList.add(itemMap);
                                }
                                myAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    // The unsuccessful branch never reads the body, so the response is closed here
                    // to release the connection.
                    response.close();
                    runOnUiThread(() -> {
                    });
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the swipe-right animation set
        // afterwards becomes its exit transition.
        super.onBackPressed();
        finish();
        Animatoo.animateSwipeRight(productDetails.this);
    }

    private void shareLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareText = "Here's the link to share  "+pname+" : "+"https://store.example/share?source=product&data="+pid;
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // Wrapping the intent in a chooser lists the apps that accept plain text, titled "Share".
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * An inner class, so it reads the activity's arrayList directly. It has no data copy of its
     * own and depends on notifyDataSetChanged being called after arrayList changes.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_review, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Each map was filled in fetchData with all six keys, so these lookups return the
            // stored value or its default rather than null.
            HashMap<String, String> item = arrayList.get(position);
            String images = item.get("images");
            String name = item.get("name");
            String time = item.get("time");
            String rating = item.get("rating");
            String review = item.get("review");
            String userpic = item.get("userpic");

            holder.name.setText(name);
            holder.time.setText(time);
            // A stored rating of "4" is shown as "4⭐[5.0]". The "0" default displays as "0⭐[5.0]".
            holder.rating.setText(rating+"⭐[5.0]");
            holder.review.setText(review);

            // When a review has no image, the empty default makes the URL end at the mart/Images/
            // folder path.
            Glide.with(productDetails.this)
                    .load(getString(R.string.mainUrl)+"mart/Images/"+images)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .into(holder.images);

            // Profile pictures come from identity/Images/. Both image loads round their corners
            // with a 24 pixel radius.
            Glide.with(productDetails.this)
                    .load(getString(R.string.mainUrl)+"identity/Images/"+userpic)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .into(holder.userpic);
        }

        @Override
        public int getItemCount() {
            // The row count always matches arrayList, which is why changes to that list must
            // happen on the main thread before the adapter is notified.
            return arrayList.size();
        }

        /**
         * Looks up the row's views once, when the row is inflated, so onBindViewHolder can reuse
         * them without searching again.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView images;
            TextView name,time,review,rating;
            ImageView userpic;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                images = itemView.findViewById(R.id.images);
                name = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                review = itemView.findViewById(R.id.review);
                rating = itemView.findViewById(R.id.rating);
                userpic = itemView.findViewById(R.id.userpic);
            }
        }}
}
