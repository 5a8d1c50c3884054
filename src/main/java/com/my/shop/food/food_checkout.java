/*
 * Shows price totals for the cart entries chosen on the cart screen, lets the user apply a coupon,
 * and passes everything on to payment_method. calculateTotalPrice posts the ids, fills the summary
 * views, and sets the static TOTALPRICE and TOTALPRICE_BEFORE_CUPON. checkVoucher then recomputes
 * TOTALPRICE from the pre-coupon total and updates CUPONCODE and CUPONAMOUNT. The buy button
 * copies these values and the saved address into payment_method's static fields. A handler on the
 * main thread reloads the saved address every two seconds until onDestroy.
 */
package com.my.shop.food;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.databinding.ActivityFoodCheckoutBinding;
import com.my.shop.mart.delivary_address;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class food_checkout extends AppCompatActivity {

    /**
     * The ids received from the cart screen, kept so they can be passed on to payment_method; null
     * when the extra is missing.
     */
    String [] CHECKED_ITEMS;
    /**
     * Bound to the main looper, so the address loop runs on the UI thread and may set views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    ActivityFoodCheckoutBinding binding;
    String URL;
    /**
     * Posts itself again after each run; kept in a field so onDestroy can remove it.
     */
    private Runnable updateAddressRunnable;
    /**
     * These fields are static, so they are shared across instances and survive finish(); onCreate
     * resets only the coupon pair.
     */
    public static String TOTALITEM = "0";
    /**
     * Amount to pay after any coupon, formatted with a dot as the decimal separator, for example
     * 450.00.
     */
    public static String TOTALPRICE = "";
    public static String CUPONCODE = "No";
    public static String CUPONAMOUNT = "0.0";
    /**
     * Total to pay before any coupon, kept so that a new or refused coupon is measured from it
     * rather than from a TOTALPRICE that is already discounted.
     */
    public static String TOTALPRICE_BEFORE_CUPON = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFoodCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Resources are only available once the activity is attached
        URL = getString(R.string.mainUrl)+"food/check_out.php";
        // Reset here because the static coupon values would otherwise carry over from an earlier
        // checkout.
        CUPONCODE = "No";
        CUPONAMOUNT = "0.0";

        Intent intent = getIntent();
        String[] checkedItems = intent.getStringArrayExtra("selectedProductIds");
        CHECKED_ITEMS = checkedItems;

        if (checkedItems != null && checkedItems.length > 0) {
            calculateTotalPrice(checkedItems);
        } else {
            Toast.makeText(this, "No items selected!", Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the listeners and the address loop below are
            // still set up; onDestroy then removes the loop.
            finish();
        }

        updateAddressRunnable = new Runnable() {
            @Override
            public void run() {
                showAddress();
                handler.postDelayed(this, 2000); // 2000ms = 2 seconds
            }
        };

        handler.post(updateAddressRunnable); // Start the loop

        binding.back.setOnClickListener(view -> {
            finish();
            Animatoo.animateSwipeRight(this);
        });

        binding.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(food_checkout.this, delivary_address.class);
                startActivity(intent1);
                Animatoo.animateSwipeLeft(food_checkout.this);
            }
        });
        // Checks that there are items and a saved address, then copies the address fields, user
        // id, coupon and totals into payment_method's static fields before starting it. The
        // selected ids travel under the same extra name the cart screen used.
        binding.buy.setOnClickListener(view -> {
            if (CHECKED_ITEMS != null && CHECKED_ITEMS.length > 0) {

                SharedPreferences sharedPreferences = getSharedPreferences("MyAddress", Context.MODE_PRIVATE);
                String address = sharedPreferences.getString("address", "");
                String mobile = sharedPreferences.getString("number", "");
                String note = sharedPreferences.getString("note", "");
                String name = sharedPreferences.getString("name", "");

                // Only the address must be present; an empty name, number or note is passed on as
                // it is.
                if (address.isEmpty()) {
                    Toast.makeText(this, "Set Delivary Address", Toast.LENGTH_SHORT).show();
                    return;
                }

                payment_method.ADDRESS = address;
                payment_method.MOBILE = mobile;
                payment_method.NOTE = note;
                payment_method.NAME = name;

                // Create an intent to start the payment method activity
                Intent payIntent = new Intent(this, payment_method.class);
                SharedPreferences sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                payment_method.UID = sharedPref.getString("uid","");
                payment_method.CUPONAMMOUNT=CUPONAMOUNT;
                payment_method.CUPONCODE=CUPONCODE;
                payment_method.TOTALITEM=TOTALITEM;
                payIntent.putExtra("selectedProductIds", CHECKED_ITEMS); // Pass selected product IDs
                // TOTALPRICE already reflects an applied coupon, so this is the amount after the
                // discount.
                payment_method.AMOUNT = TOTALPRICE;
                // Overwrites the TOTALITEM copied a few lines earlier with the count shown on
                // screen; this later assignment is the value that stays.
                payment_method.TOTALITEM=binding.totalItem.getText().toString();
                startActivity(payIntent);
                Animatoo.animateSwipeLeft(this);
            } else {
                Toast.makeText(this, "No items selected to buy.", Toast.LENGTH_SHORT).show();
            }
        });

        binding.apply.setOnClickListener(view -> {
           checkVoucher(binding.code.getText().toString());
        });
    }

    /**
     * POSTs the ids as a product_id array and shows the server's price breakdown, with a dialog
     * shown until the response or the error arrives.
     */
    private void calculateTotalPrice(String[] productIds) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        Log.d("CheckoutRequest", "Selected Product IDs: " + productIds.toString());

        // Prepare JSON object
        JSONObject jsonBody = new JSONObject();
        try {
            // Add product_id array to the JSON
            jsonBody.put("product_id", new JSONArray(productIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Log request body
        Log.d("CheckoutRequest", "Request Body: " + jsonBody.toString());

        // Create a JSON Object Request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        customDialog.dismissDialog();
                        Log.d("CheckoutResponse", "Response: " + response.toString());
                        // A response without total_price is treated as a failure, and nothing on
                        // screen or in the statics changes.
                        if (response.has("total_price")) {
                            try {
                                // Parse values and remove commas
                                String totalPriceStr = response.getString("total_price").replace(",", "");
                                String TOTALOLDPRICEstr = response.getString("total_old_price").replace(",", "");
                                String TOTALSAVESstr = response.getString("total_discount").replace(",", "");
                                String DELIVERCHARGEstr = response.getString("delivery_charge").replace(",", "");
                                String totalPayStr = response.getString("total_pay").replace(",", "");

                                // Convert to double
                                double totalPrice = Double.parseDouble(totalPriceStr);
                                double totaloldprice = Double.parseDouble(TOTALOLDPRICEstr);
                                double totalsaves = Double.parseDouble(TOTALSAVESstr);
                                double totaldelivaryeprice = Double.parseDouble(DELIVERCHARGEstr);
                                double totalPay = Double.parseDouble(totalPayStr);
                                int totalitem =response.getInt("total_items");

                                // Locale.US keeps a dot as the decimal separator, so
                                // Double.parseDouble in checkVoucher can read the value back;
                                // 1250.5 is stored as "1250.50". Both fields start equal because
                                // no coupon has been applied yet.
                                TOTALPRICE = String.format(Locale.US, "%.2f", totalPay);
                                TOTALPRICE_BEFORE_CUPON = String.format(Locale.US, "%.2f", totalPay);
                                // Format and set to UI
                                binding.priceNow.setText(String.format("%.2f \u09f3", totalPrice));
                                binding.totalItem.setText(totalitem+"");
                                binding.totalPrice.setText(String.format("%.2f \u09f3", totaloldprice));
                                binding.discounted.setText(String.format("%.2f \u09f3", totalsaves));
                                binding.delivaryCharges.setText(String.format("%.2f \u09f3", totaldelivaryeprice));
                                binding.finalPrice.setText(String.format("%.2f \u09f3", totalPay));
                                TOTALITEM=String.valueOf(totalitem);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(food_checkout.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(food_checkout.this, "Error: Unable to calculate total price", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customDialog.dismissDialog();
                        Toast.makeText(food_checkout.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("CheckoutError", String.valueOf(error.getMessage()));
                    }
                }) {
            @Override
            public byte[] getBody() {
                // Send JSON directly in the request body
                return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8"; // Tell server we're sending JSON
            }
        };

        // Add the request to the RequestQueue
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Asks the server for a coupon code's discount against the current TOTALPRICE. When the reply
     * contains an amount, that amount is subtracted from the pre-coupon total.
     */
    private void checkVoucher(String code) {

        // Uri.encode escapes the typed code so that spaces or an ampersand cannot break the query;
        // TOTALPRICE goes in as stored, for example tergetamount=1250.50.
        String url = getString(R.string.mainUrl) + "mart/applycupon.php?code=" + Uri.encode(code) + "&tergetamount="+TOTALPRICE+"&pid=all";

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                customDialog.dismissDialog();
                try {
                    JSONObject jsonResponse = new JSONObject(response);

                    // Check if JSON contains "amount"
                    if (jsonResponse.has("amount")) {

                        double amount = jsonResponse.getDouble("amount");

                        binding.cupor.setText(String.format("%.2f \u09f3", amount));
                        binding.cupontext.setVisibility(View.VISIBLE);
                        binding.cupontext.setText("Cupon Code Applied");

                        // Subtracting from the pre-coupon total makes codes replace each other
                        // instead of stacking: from 500.00, an amount of 50 gives 450.00, and a
                        // later amount of 30 gives 470.00, not 420.00. A value that parseDouble
                        // cannot read throws NumberFormatException, which the catch below handles.
                        double discountedTotal = Double.parseDouble(TOTALPRICE_BEFORE_CUPON) - amount;

                        // Stored with a dot decimal, like the totals.
                        CUPONAMOUNT = String.format(Locale.US, "%.2f", amount);
                        CUPONCODE=code;

                        binding.finalPrice.setText(String.format("%.2f \u09f3", discountedTotal));

                        TOTALPRICE = String.format(Locale.US, "%.2f", discountedTotal);
                    } else {
                        Toast.makeText(food_checkout.this, "Invalid voucher code", Toast.LENGTH_SHORT).show();
                        // A refused code also drops one applied before, so what is paid is what is shown.
                        TOTALPRICE = TOTALPRICE_BEFORE_CUPON;
                        CUPONCODE = "No";
                        CUPONAMOUNT = "0.0";
                        binding.cupontext.setVisibility(View.VISIBLE);
                        binding.cupontext.setText("Invalid Cupon Code");
                        binding.finalPrice.setText(TOTALPRICE_BEFORE_CUPON+" \u09f3");
                        binding.cupor.setText("0 \u09f3");
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(food_checkout.this, "Error parsing voucher response", Toast.LENGTH_SHORT).show();
                    binding.cupontext.setVisibility(View.VISIBLE);
                    binding.cupontext.setText("Invalid Cupon Code");
                    binding.finalPrice.setText(TOTALPRICE_BEFORE_CUPON+" \u09f3");
                    binding.cupor.setText("0 \u09f3");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customDialog.dismissDialog();
                Toast.makeText(food_checkout.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                // A network failure hides the coupon message and leaves the totals and the coupon
                // fields unchanged.
                binding.cupontext.setVisibility(View.GONE);
            }
        });

        Volley.newRequestQueue(this).add(stringRequest);
    }


    /**
     * Reads the saved address on each tick of the loop, so an address entered on the delivery
     * address screen appears here within about two seconds of returning.
     */
    private void showAddress() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyAddress", Context.MODE_PRIVATE);
        String address = sharedPreferences.getString("address", "");
        if (address.isEmpty()) {
            binding.myAddress.setText("Add Delivary Address");
        } else {
            binding.myAddress.setText(address);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here lets the swipe-right animation match the one used by the back button.
        finish();
        Animatoo.animateSwipeRight(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(updateAddressRunnable); // ends the address loop
    }
}
