/*
 * Shows one food item loaded by id, lists its reviews, and offers buy, add to cart, share and
 * links to the item's shop. onCreate wires the views and calls product; product's success callback
 * starts fetchData for the reviews, fills the item views, and replaces the placeholder shop
 * handlers with ones that open food_shop. Buy and add-to-cart both pass canOrder first. They then
 * share one request method and differ only in what runs after a success status. The item is loaded
 * with Volley and the reviews with OkHttp, whose callback runs off the main thread and posts every
 * view and list change back to it.
 */
package com.my.shop.food;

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
import com.my.shop.databinding.ActivityFoodDetailsBinding;
import com.my.shop.profile.support;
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

/**
 * Food item screen, the food counterpart of mart.productDetails. ID is set by the caller before
 * startActivity; the screen keeps it in pid, as another item opened later overwrites ID.
 */
public class food_details extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance; each instance reads it only once, in pid's
     * initializer.
     */
    public static String ID;
    /**
     * Copied when the object is constructed, before onCreate; every request and the share text use
     * this copy, never ID.
     */
    private final String pid = ID;
    /**
     * Name taken from the last element of the item response; used only in the share text, and null
     * until the item has loaded.
     */
    private String PNAME;
    private MyAdapter myAdapter;
    /**
     * Backing list for MyAdapter; fetchData clears and refills it on the UI thread. Each map holds
     * the keys images, name, rating, review, userpic and time.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    ActivityFoodDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait only, so turning the device does not recreate the activity and rerun the
        // requests started below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityFoodDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter is attached before any request, so the list starts empty until fetchData
        // fills arrayList.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        binding.recyclerView.setAdapter(myAdapter);

        // Starts only the item request; the reviews request is started from its success callback.
        product(pid);
        binding.search.setOnClickListener(view -> {
            startActivity(new Intent(food_details.this, search_food.class));
        });
        binding.agent.setOnClickListener(view -> {
            startActivity(new Intent(food_details.this, support.class));
            Animatoo.animateSwipeLeft(food_details.this);
        });
        // Replaced by the item's shop once the item has loaded.
        binding.shop.setOnClickListener(view -> {
            Toast.makeText(this, "Shop Details Unavialable", Toast.LENGTH_SHORT).show();
        });
        binding.shopinfo.setOnClickListener(view -> {
            Toast.makeText(this, "Shop Details Unavialable", Toast.LENGTH_SHORT).show();
        });
        binding.buynow.setOnClickListener(view -> {
            // canOrder may finish this activity or show a blocking sheet; the cart request is sent
            // only when it returns true.
            if (canOrder()) {
                buyNow();
            }
        });
        binding.addcart.setOnClickListener(view -> {
            if (canOrder()) {
                addcart();
            }
        });
        binding.mycart.setOnClickListener(v -> openCart());
        binding.share.setOnClickListener(view -> {
            shareLink();
        });
    }

    /**
     * The gate of productDetails: no uid → login and close; an unverified account gets the
     * verify sheet. Returns true when the user may order.
     */
    private boolean canOrder() {
        // Read again on every tap, so session values saved after this screen opened are the ones
        // used.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", "");
        String verification = sharedPreferences.getString("verification", "");
        // An empty uid means there is no session, so the user is sent to login and this screen
        // closes.
        if (uid.isEmpty()) {
            startActivity(new Intent(food_details.this, login.class));
            finish();
            return false;
        } else if (verification.contains("no")) {
            View dialogView = LayoutInflater.from(food_details.this).inflate(R.layout.verify_alert, null);
            BottomSheetDialog dialog = new BottomSheetDialog(food_details.this);
            dialog.setContentView(dialogView);
            // Back and outside taps cannot dismiss the sheet; each of its three buttons dismisses
            // it and finishes this activity, and verify first opens update_profile2.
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
                startActivity(new Intent(food_details.this, update_profile2.class));
                dialog.dismiss();
                finish();
            });
            return false;
        }
        return true;
    }

    /** Buy now: adds the item to the food cart, then opens food_cart. */
    private void buyNow() {
        // On success it goes straight to the cart without the "added" dialog; a refused or
        // unparseable answer toasts "Failed to Proccess".
        addcart(this::openCart, "Failed to Proccess");
    }

    /** Add to cart: adds the item and shows the "added" dialog, whose button opens food_cart. */
    private void addcart() {
        // Runs only after a "success" status; the dialog's cart button dismisses it before opening
        // food_cart.
        addcart(() -> {
            final Dialog dialog = new Dialog(food_details.this);
            dialog.setContentView(R.layout.statussuccess);
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertbackground));
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.show();
            TextView cart = dialog.findViewById(R.id.cart);
            TextView statusTv = dialog.findViewById(R.id.status);
            TextView messageTv = dialog.findViewById(R.id.message);
            statusTv.setText("Cart Added Successfully");
            messageTv.setText("Food Added to cart. Please check your cart. Thank You.");
            cart.setOnClickListener(v -> {
                dialog.dismiss();
                openCart();
            });
        }, "Failed to add item to cart");
    }

    /** Calls food/addcart.php for this item; a refused answer toasts the given text. */
    private void addcart(Runnable onAdded, String refused) {
        // Shown before the request is queued and dismissed first thing in both the response and
        // the error callbacks.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String uid = preferences.getString("uid", "");
        // Both ids go in the query string of a GET; the answer is parsed as a JSON object with a
        // status field.
        String url = getString(R.string.mainUrl) + "food/addcart.php?uid=" + uid + "&pid=" + pid;

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                response -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Only the exact text "success" counts. Any other status, or a body that
                        // is not a JSON object with a status key, takes the refused path with the
                        // caller's message.
                        if (status.equals("success")) {
                            onAdded.run();
                        } else {
                            Toast.makeText(food_details.this, refused, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(food_details.this, refused, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    // Network and HTTP errors always show this fixed text, whichever caller
                    // started the request, unlike the refused path.
                    Toast.makeText(food_details.this, "Failed to add item to cart", Toast.LENGTH_SHORT).show();
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void openCart() {
        startActivity(new Intent(food_details.this, food_cart.class));
        Animatoo.animateSwipeLeft(food_details.this);
    }

    /**
     * Loads the item and fills the views, then loads its reviews.
     */
    private void product(String id) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();
        String url = getString(R.string.mainUrl) + "food/specific_item.php?id=" + id;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET, url, null,
                response -> {
                    // Reviews are requested on any successful array response, before parsing, so
                    // they load even if the item fields fail to parse.
                    fetchData();
                    customDialog.dismissDialog();
                    try {
                        // Every element writes to the same views, so with several elements the
                        // last one wins; an empty array leaves the views and the shop handlers
                        // unchanged.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject item = response.getJSONObject(i);

                            // getString throws on a missing key and jumps to the catch before any
                            // view is set, while the optString fields fall back to an empty
                            // string.
                            String shopId = item.getString("shop_id");
                            String shopName = item.optString("shop_name");
                            String itemName = item.optString("name");
                            String itemPrice = item.getString("price");
                            String oldItemPrice = item.getString("oldprice");
                            String itemQuantity = item.getString("quantity");
                            String itemImage = item.optString("image");
                            String itemDescription = item.optString("discription");
                            String itemSellCount = item.getString("sell_count");
                            String itemTotalRating = item.getString("total_rating");
                            String itemAverageRating = item.getString("average_rating");
                            String itemStock = item.getString("stock");
                            String itemDiscount = item.getString("discount_percentage");
                            String itemAddedToCart = item.getString("total_cart");

                            binding.name.setText(itemName);
                            binding.source.setText(shopName);
                            binding.sold.setText(itemSellCount + " Item Sold   ");
                            binding.brand.setText("Brand: " + "");
                            binding.taka.setText("৳");
                            binding.price.setText(itemPrice);
                            binding.oldprice.setText("৳ " + oldItemPrice);
                            binding.description.setText(itemDescription);
                            binding.quantity.setText("Quantity: " + itemQuantity);
                            binding.discount.setText(itemDiscount + "%  Discount   ");
                            binding.rating.setText("⭐" + itemTotalRating + " [" + itemAverageRating + "/5.0]");
                            binding.cartadded.setText(itemAddedToCart + " people added this to cart");
                            binding.stock.setText("Stock: " + itemStock + " Pcs");
                            // OR-ing in the strike-through flag keeps the view's other paint flags
                            // and draws the old price crossed out.
                            binding.oldprice.setPaintFlags(binding.oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            PNAME = itemName;
                            // fitCenter with override(1200, 1200) makes the decoded image fit
                            // within 1200×1200 pixels; the placeholder shows until it arrives.
                            Glide.with(food_details.this)
                                    .load(getString(R.string.mainUrl) + "admin/food/Images/" + itemImage)
                                    .apply(new RequestOptions().fitCenter().override(1200, 1200))
                                    .placeholder(R.drawable.loadingpng)
                                    .into(binding.image);
                            // Both shop buttons open this item's shop.
                            binding.shop.setOnClickListener(view -> {
                                // SHOP_ID is a static field set just before startActivity, the
                                // same handoff this screen receives through ID; each lambda
                                // captures its own element's shopId.
                                food_shop.SHOP_ID = shopId;
                                startActivity(new Intent(food_details.this, food_shop.class));
                            });
                            binding.shopinfo.setOnClickListener(view -> {
                                food_shop.SHOP_ID = shopId;
                                startActivity(new Intent(food_details.this, food_shop.class));
                            });
                        }
                    } catch (JSONException e) {
                        // A parse error stops the loop. By then the dialog is dismissed and the
                        // reviews request is already running.
                        e.printStackTrace();
                    }
                }, error -> {
            // On error only the dialog closes; the views stay as laid out and no reviews are
            // requested.
            customDialog.dismissDialog();
        });

        Volley.newRequestQueue(this).add(jsonArrayRequest);
    }

    /**
     * Loads the item's reviews with OkHttp; list changes are posted to the UI thread.
     */
    private void fetchData() {
        String url = getString(R.string.mainUrl) + "food/get_review.php?pid=" + pid;
        // Posted through runOnUiThread, so the view change is done on the main thread whichever
        // thread calls fetchData.
        runOnUiThread(() -> binding.lottie.setVisibility(View.VISIBLE));
        // enqueue runs the call on OkHttp's own threads and invokes the callbacks there, which is
        // why every view change below is posted to the UI thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> binding.lottie.setVisibility(View.GONE));
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // The whole body is read here on the callback thread, so only the finished
                    // string is handed to the UI thread.
                    String responseData = response.body().string();
                    runOnUiThread(() -> {
                        binding.lottie.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(responseData);
                            // An empty array shows the nodata view and leaves arrayList and the
                            // list as they were.
                            if (jsonArray.length() != 0) {
                                binding.nodata.setVisibility(View.GONE);
                                // Clearing and refilling happen inside one UI-thread task, so the
                                // adapter cannot bind rows in between.
                                arrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    HashMap<String, String> itemMap = new HashMap<>();
                                    // The defaults let a review with missing keys still show, for
                                    // example as name "Unknown" with rating "0".
                                    itemMap.put("images", jsonObject.optString("review_images", ""));
                                    itemMap.put("name", jsonObject.optString("name", "Unknown"));
                                    itemMap.put("rating", jsonObject.optString("rating", "0"));
                                    itemMap.put("review", jsonObject.optString("review", ""));
                                    itemMap.put("userpic", jsonObject.optString("profilepic", ""));
                                    itemMap.put("time", jsonObject.optString("review_time", ""));
                                    arrayList.add(itemMap);
                                }
                                // One full refresh after the loop, rather than one per inserted
                                // row.
                                myAdapter.notifyDataSetChanged();
                            } else {
                                binding.nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    runOnUiThread(() -> binding.lottie.setVisibility(View.GONE));
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Runs after finish, so the swipe-right transition plays as this screen closes.
        Animatoo.animateSwipeRight(food_details.this);
    }

    private void shareLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareText = "Here's the link to share  " + PNAME + " : " + "https://store.example/share?source=food&data=" + pid;
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Review rows (R.layout.order_review) over arrayList.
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
            // arrayList only changes on the UI thread, where binding also runs, so the position is
            // within its current size.
            HashMap<String, String> item = arrayList.get(position);

            holder.name.setText(item.get("name"));
            holder.time.setText(item.get("time"));
            // For example, a rating of "4" shows as "4⭐[5.0]".
            holder.rating.setText(item.get("rating") + "⭐[5.0]");
            holder.review.setText(item.get("review"));

            // Both images are cropped with a 24-pixel corner radius; the review photo comes from
            // food/Images and the reviewer's picture from identity/Images under mainUrl.
            Glide.with(food_details.this)
                    .load(getString(R.string.mainUrl) + "food/Images/" + item.get("images"))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .into(holder.images);

            Glide.with(food_details.this)
                    .load(getString(R.string.mainUrl) + "identity/Images/" + item.get("userpic"))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .into(holder.userpic);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Finds the six row views once per holder, so binding only has to set content.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView images, userpic;
            TextView name, time, review, rating;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                images = itemView.findViewById(R.id.images);
                name = itemView.findViewById(R.id.name);
                time = itemView.findViewById(R.id.time);
                review = itemView.findViewById(R.id.review);
                rating = itemView.findViewById(R.id.rating);
                userpic = itemView.findViewById(R.id.userpic);
            }
        }
    }
}
