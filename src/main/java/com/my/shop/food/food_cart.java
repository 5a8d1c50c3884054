/*
 * Shows the signed-in user's cart as a checkable list and passes the chosen rows on to checkout.
 * fetchProducts loads the cart as a JSON array into arrayList, and MyAdapter draws that list row
 * by row. Each row's checkbox adds or removes its cart_id in selectedProductIds, and its delete
 * button calls deleteCart, which reloads the list through fetchProducts when the delete succeeds.
 * The checkout button sends the selected cart_id values as a String array extra named
 * selectedProductIds. Both network calls share one lazily created Volley queue, and their
 * callbacks run on the main thread, so the list and the set need no locking.
 */
package com.my.shop.food;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.my.shop.databinding.ActivityFoodCartBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class food_cart extends AppCompatActivity {

    ActivityFoodCartBinding binding;
    MyAdapter myAdapter;
    /**
     * Rows that MyAdapter draws, one map per cart entry, with the keys id, name, price, oldprice,
     * image, stock and cart_id. fetchProducts clears and refills it as a whole.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Holds the cart_id values of checked rows, not product ids. The set is kept across list
     * reloads, so a row that was checked stays checked after a reload, and deleteCart removes the
     * id of a deleted row.
     */
    Set<String> selectedProductIds = new HashSet<>();
    /**
     * Prefix of the cart endpoint that ends in uid=; fetchProducts appends the stored user id to
     * it.
     */
    String URL;
    /**
     * Created on first use by fetchProducts or deleteCart and reused by both after that.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding= ActivityFoodCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Resources are only available once the activity is attached
        URL= getString(R.string.mainUrl)+"food/getcart.php?uid=";

        binding.checkout.setOnClickListener(view -> {
            // The set decides, not the visible checkboxes; a row that is checked and then
            // unchecked leaves the set empty again.
            if (selectedProductIds.isEmpty()) {
                Log.d("Checkout", "No items selected - Toast triggered."); // Debug Log
                Toast.makeText(this, "Select at least one item to checkout", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Checkout", "Selected items: " + selectedProductIds.toString()); // Print selected items
                // toArray with a zero-length array returns a String[] sized to the set; its order
                // follows the HashSet, not the order of the list.
                String[] selectedIds = selectedProductIds.toArray(new String[0]);

                Intent intent = new Intent(this, food_checkout.class);
                intent.putExtra("selectedProductIds", selectedIds);
                startActivity(intent);
                Animatoo.animateSwipeLeft(this);

            }
        });
        binding.back.setOnClickListener(view -> finish());
        // fetchProducts runs before myAdapter exists, which is why it null-checks the adapter. Its
        // response arrives later on the main thread, after the adapter below has been created and
        // attached, so the callback's notifyDataSetChanged finds it set.
        fetchProducts();
        myAdapter=new MyAdapter();
        binding.listView.setAdapter(myAdapter);

    }

    /**
     * Reloads the whole cart: empties the list, shows the loading view, then fills the list from
     * the server and redraws it. Called once from onCreate and again after each successful delete.
     */
    private void fetchProducts() {
        arrayList.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged(); // the list learns of the clear before any touch or layout
        }
        binding.lottie.setVisibility(View.VISIBLE);
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // With no stored uid, the empty default leaves the URL ending in uid=; for a stored uid of
        // 42 it ends in uid=42.
        String savedNumber = prefs.getString("uid", "");

        String url = URL + savedNumber;

        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    binding.lottie.setVisibility(View.GONE);
                    try {
                        // id, price, oldprice, stock and cart_id use getString and throw if a key
                        // is absent; name and image use optString and fall back to an empty
                        // string. A throw ends the loop, so entries parsed before the bad one stay
                        // in the list.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject obj = response.getJSONObject(i);
                            String id = obj.getString("id");
                            String name = obj.optString("name");
                            String price = obj.getString("price");
                            String old = obj.getString("oldprice");
                            String img = obj.optString("image");
                            String stock = obj.getString("stock");
                            String cart = obj.getString("cart_id");

                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("name", name);
                            map.put("price", price);
                            map.put("oldprice", old);
                            map.put("image", img);
                            map.put("stock", stock);
                            map.put("cart_id", cart);

                            arrayList.add(map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "JSON Parsing Error", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the full loop and the catch, so a partly parsed response is
                    // still drawn.
                    myAdapter.notifyDataSetChanged();
                },
                error -> {
                    binding.lottie.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Request Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
        );

        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(request);
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Inflated without a parent, so the layout params of the row's root from XML are
                // not applied.
                view = getLayoutInflater().inflate(R.layout.cartprofuct, null);
            }

            TextView quantity = view.findViewById(R.id.quantity);
            TextView name = view.findViewById(R.id.name);
            TextView price = view.findViewById(R.id.price2);
            TextView oldprice = view.findViewById(R.id.oldprice);
            ImageView images = view.findViewById(R.id.images);
            ImageView delete = view.findViewById(R.id.delete);
            CheckBox checkBox = view.findViewById(R.id.checkbox);

            HashMap<String, String> map = arrayList.get(i);
            String pid = map.get("id");
            String pName = map.get("name");
            String pPrice = map.get("price");
            String pOld = map.get("oldprice");
            String pImg = map.get("image");
            String cartId = map.get("cart_id");

            oldprice.setText("\u09f3" + pOld);
            // OR-ing keeps the existing paint flags and adds strike-through. Every row strikes its
            // old price, so a reused view never needs the flag cleared.
            oldprice.setPaintFlags(oldprice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);

            // The row's image file name is appended to a fixed folder under mainUrl. Glide scales
            // the image to fit within 1200 by 1200, shows the placeholder until it loads, and
            // replaces any earlier load into this recycled ImageView.
            Glide.with(food_cart.this)
                    .load(getString(R.string.mainUrl) + "admin/food/Images/" + pImg)
                    .apply(new RequestOptions().fitCenter().override(1200, 1200))
                    .placeholder(R.drawable.loadingpng)
                    .into(images);

            name.setText(pName);
            price.setText("\u09f3" + pPrice);

            checkBox.setOnCheckedChangeListener(null); // a recycled row's old listener must not see this
            // Restores the check from selectedProductIds, so a row that scrolls away and is bound
            // again keeps its state.
            checkBox.setChecked(selectedProductIds.contains(cartId));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedProductIds.add(cartId); // Use cart_id here, not pid!
                } else {
                    selectedProductIds.remove(cartId);
                }
                Log.d("SelectedItems", "Current selected items: " + selectedProductIds.toString());
            });

            // The quantity is always shown as 1, whatever the row holds.
            quantity.setText("1");

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cartId is captured at each bind, and the listener is replaced each time, so
                    // a recycled row always deletes the entry it currently shows.
                    deleteCart(cartId);
                }
            });

            return view;
        }
    }

    /**
     * Asks the server to delete one cart entry by cart_id while a dialog is shown. On a success
     * status it drops the id from the selection and reloads the cart.
     */
    private void deleteCart(String id) {
        String deleteUrl = getString(R.string.mainUrl)+"food/delete_cart.php?id=" + id;

        CustomDialog dialog = new CustomDialog(this);
        dialog.showDialog();

        StringRequest deleteRequest = new StringRequest(StringRequest.Method.GET, deleteUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismissDialog();
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String status = jsonResponse.getString("status");
                            String message = jsonResponse.getString("message");

                            // Any status other than success shows the server's message and leaves
                            // the list as it is.
                            if (status.equals("success")) {
                                Toast.makeText(getApplicationContext(), "Item Deleted", Toast.LENGTH_SHORT).show();
                                // Removing the id first keeps checkout from sending a cart_id that
                                // no longer exists; removing an id that is not in the set does
                                // nothing.
                                selectedProductIds.remove(id);
                                myAdapter.notifyDataSetChanged();
                                // fetchProducts clears the list and notifies the adapter again, so
                                // the list is briefly empty and then refills from the server.
                                fetchProducts();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "JSON Parsing Error", Toast.LENGTH_SHORT).show();
                            dialog.dismissDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Request Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismissDialog();
                    }
                });

        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(deleteRequest);
    }

}
