/*
 * Lists the signed-in user's cart rows and lets the user tick rows, delete one, or send the ticked
 * rows to checkout. fetchProducts loads rows for the uid saved in shared preferences into
 * arrayList, which the BaseAdapter reads directly. selectedCartIds holds the ticked cart_id values
 * and persists across reloads, so getView restores each checkbox from it. deleteCart asks the
 * server to remove a row and, on success, drops that id from the selection and reloads. Both
 * requests share one lazily created Volley queue.
 */
package com.my.shop.mart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.databinding.ActivityMyCartBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class myCart extends AppCompatActivity {

    ActivityMyCartBinding binding;
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    MyAdapter myAdapter;
    String URL;
    private RequestQueue requestQueue;
    /**
     * Keyed by cart_id, not product id. Being a set, ticking the same row twice still stores it
     * only once.
     */
    Set<String> selectedCartIds = new HashSet<>(); // Store unique selected cart IDs

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated by rotation and the
        // selection is not lost that way.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityMyCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // API endpoint for fetching cart items
        URL = getString(R.string.mainUrl) + "mart/getcart.php?uid="; // UID will be appended later.

        binding.checkout.setOnClickListener(view -> {
            // With nothing ticked, only a toast shows and no navigation happens.
            if (selectedCartIds.isEmpty()) {
                // Log and show toast if no items are selected
                Log.d("Checkout", "No items selected - Toast triggered.");
                Toast.makeText(this, "Select at least one item to checkout", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Checkout", "Selected items: " + selectedCartIds.toString());
                // Convert Set<String> to String[]
                String[] selectedIdsArray = selectedCartIds.toArray(new String[0]);

                // Pass selected cart IDs to the checkout activity
                Intent intent1 = new Intent(this, checkout.class);
                // Despite the extra's name, the values are cart_id strings, not product ids; the
                // checkout activity must read this same key.
                intent1.putExtra("selectedProductIds", selectedIdsArray);
                startActivity(intent1);
                Animatoo.animateSwipeLeft(this);
            }
        });


        binding.back.setOnClickListener(view -> finish());

        // Fetch data on activity start
        fetchProducts();

        // fetchProducts runs before the adapter exists, which is why it checks myAdapter for null.
        // Its response arrives later on the main thread, by which point the adapter is set.
        myAdapter = new MyAdapter();
        binding.listView.setAdapter(myAdapter);
    }

    /**
     * Reloads all cart rows for the stored uid. All calls share one Volley request queue.
     */
    private void fetchProducts() {
        arrayList.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged(); // the list learns of the clear before any touch or layout
        }
        binding.lottie.setVisibility(View.VISIBLE); // Show loading indicator
        // The preferences file is named after the app_name resource. With no saved uid the default
        // is an empty string, and the URL ends in "uid=".
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String UID = sharedPreferences.getString("uid", "");
        String url = URL + UID;

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    binding.lottie.setVisibility(View.GONE); // Hide loading indicator
                    // getString throws if id, price, oldprice, stock or cart_id is missing, while
                    // a missing name or image becomes an empty string. A throw stops the loop,
                    // keeps the rows already parsed and shows a toast.
                    try {
                        // Parse the JSON response
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.optString("name");
                            String price = jsonObject.getString("price");
                            String oldPrice = jsonObject.getString("oldprice");
                            String imageUrl = jsonObject.optString("image");
                            String stock = jsonObject.getString("stock");
                            String cartId = jsonObject.getString("cart_id");

                            // Store data in a HashMap
                            HashMap<String, String> itemMap = new HashMap<>();
                            itemMap.put("id", id);
                            itemMap.put("name", name);
                            itemMap.put("price", price);
                            itemMap.put("oldprice", oldPrice);
                            itemMap.put("image", imageUrl);
                            itemMap.put("stock", stock);
                            itemMap.put("cart_id", cartId);

                            arrayList.add(itemMap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Failed to load cart", Toast.LENGTH_SHORT).show();
                    }
                    // Called after both success and a parse failure, so the list shows whatever
                    // rows were added.
                    myAdapter.notifyDataSetChanged();
                },
                error -> {
                    binding.lottie.setVisibility(View.GONE); // Hide loading indicator on error
                    // The list was cleared before the request, so after an error it stays empty.
                    Toast.makeText(this, "Failed to load cart", Toast.LENGTH_SHORT).show();
                });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    private void deleteCart(String id) {
        // The id is appended to the query unencoded. The delete button passes a row's cart_id
        // here.
        String deleteUrl = getString(R.string.mainUrl) + "mart/delete_cart.php?id=" + id;

        // Display the custom loading dialog
        CustomDialog customDialog = new CustomDialog(this);
        // The dialog is shown before the request and dismissed on every outcome below.
        customDialog.showDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, deleteUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        customDialog.dismissDialog();
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String status = jsonResponse.getString("status");
                            String message = jsonResponse.getString("message");

                            // The server must reply with a JSON object holding status and message.
                            // Only the exact string "success" counts as a deletion.
                            if (status.equals("success")) {
                                Toast.makeText(getApplicationContext(), "Item Deleted", Toast.LENGTH_SHORT).show();
                                // Drops the id from the selection so checkout cannot send a row
                                // that no longer exists.
                                selectedCartIds.remove(id);
                                myAdapter.notifyDataSetChanged();
                                // Reloads the whole cart from the server, so the list matches its
                                // state after the delete.
                                fetchProducts();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "JSON Parsing Error", Toast.LENGTH_SHORT).show();
                            customDialog.dismissDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Request Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        customDialog.dismissDialog();
                    }
                });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled convertView is reused as is; a new row is inflated only when none is
                // given.
                convertView = getLayoutInflater().inflate(R.layout.cartprofuct, null);
            }

            // With no view holder, these lookups run on every getView call.
            TextView quantity = convertView.findViewById(R.id.quantity);
            TextView name = convertView.findViewById(R.id.name);
            TextView price = convertView.findViewById(R.id.price2);
            TextView oldPrice = convertView.findViewById(R.id.oldprice);
            ImageView images = convertView.findViewById(R.id.images);
            ImageView delete = convertView.findViewById(R.id.delete);
            CheckBox checkbox = convertView.findViewById(R.id.checkbox);

            HashMap<String, String> itemMap = arrayList.get(position);
            String id = itemMap.get("id");
            String productName = itemMap.get("name");
            String productPrice = itemMap.get("price");
            String productOldPrice = itemMap.get("oldprice");
            String productImageUrl = itemMap.get("image");
            String cartId = itemMap.get("cart_id");

            oldPrice.setText("৳" + productOldPrice);
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            String url = getString(R.string.mainUrl) + "admin/mart/Images/" + productImageUrl;
            Glide.with(myCart.this)
                    .load(url)
                    .apply(new RequestOptions().fitCenter().override(1200, 1200))
                    .placeholder(R.drawable.loadingpng)
                    .into(images);

            name.setText(productName);
            price.setText("৳" + productPrice);

            // **Handle CheckBox State Persistence**
            // Detach the listener of a recycled row before restoring the state
            checkbox.setOnCheckedChangeListener(null);
            // Without the detach above, this setChecked would fire the previous row's listener.
            // For example, a view reused from cart "9" for cart "3" would remove "9" from the
            // selection.
            checkbox.setChecked(selectedCartIds.contains(cartId));

            // Handle checkbox state changes
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedCartIds.add(cartId);
                } else {
                    selectedCartIds.remove(cartId);
                }
                Log.d("SelectedItems", "Current selected items: " + selectedCartIds.toString());
            });

            // Quantity always shows "1", whatever the row data holds.
            quantity.setText("1");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's cart_id, not its product id, to deleteCart.
                    deleteCart(cartId);
                }
            });
            return convertView;
        }
    }

}
