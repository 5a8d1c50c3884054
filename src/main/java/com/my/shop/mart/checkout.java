/*
 * Prices the selected cart lines on the server, optionally applies a coupon, and hands everything
 * to depositmethod through its static fields. calculateTotalPrice posts the id array to
 * mart/check_out.php and stores the payable total twice, in TOTALPRICE and
 * TOTALPRICE_BEFORE_CUPON. checkVoucher and noVoucher change only TOTALPRICE, CUPONAMOUNT and
 * CUPONCODE, always starting from that stored base. The delivery address is read from the
 * "MyAddress" preferences that delivary_address writes, and is shown again on every resume.
 */
package com.my.shop.mart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.databinding.ActivityCheckoutBinding;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mart checkout for the cart ids in the "selectedProductIds" extra: totals from mart/check_out.php,
 * an optional coupon, the delivery address, then depositmethod.
 */
public class checkout extends AppCompatActivity {

    /**
     * Null when the extra is missing; every use checks for null and an empty array first.
     */
    String[] CHECKED_ITEMS;
    ActivityCheckoutBinding binding;
    String URL;
    // Per screen, so no coupon carries over from an earlier checkout.
    String TOTALITEM = "0";
    /**
     * Empty until check_out.php answers; afterwards it is the amount to pay, with any coupon taken
     * off.
     */
    String TOTALPRICE = "";
    String TOTALPRICE_BEFORE_CUPON = "";
    /**
     * "No" and "0.0" stand for no coupon, and noVoucher restores exactly these values.
     */
    String CUPONCODE = "No";
    String CUPONAMOUNT = "0.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        URL = getString(R.string.mainUrl)+"mart/check_out.php";

        CHECKED_ITEMS = getIntent().getStringArrayExtra("selectedProductIds");

        // finish does not stop the rest of onCreate, so the listeners below are still set before
        // the screen closes.
        if (CHECKED_ITEMS != null && CHECKED_ITEMS.length > 0) {
            calculateTotalPrice(CHECKED_ITEMS);
        } else {
            Toast.makeText(this, "No items selected!", Toast.LENGTH_SHORT).show();
            finish();
        }

        binding.back.setOnClickListener(view -> {
            finish();
            Animatoo.animateSwipeRight(this);
        });

        binding.address.setOnClickListener(view -> {
            startActivity(new Intent(checkout.this, delivary_address.class));
            Animatoo.animateSwipeLeft(checkout.this);
        });

        binding.buy.setOnClickListener(view -> {
            if (CHECKED_ITEMS != null && CHECKED_ITEMS.length > 0) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyAddress", Context.MODE_PRIVATE);
                String address = sharedPreferences.getString("address", "");
                String mobile = sharedPreferences.getString("number", "");
                String note = sharedPreferences.getString("note", "");
                String name = sharedPreferences.getString("name", "");

                // Only the address is required; the mobile, note and name may still be empty
                // strings.
                if (address.isEmpty()) {
                    Toast.makeText(this, "Set Delivary Address", Toast.LENGTH_SHORT).show();
                    return;
                }

                SharedPreferences sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                // depositmethod reads these static fields, so they must be set before it starts.
                // Pressing buy before pricing arrives sends AMOUNT "" and TOTALITEM "0".
                depositmethod.ADDRESS = address;
                depositmethod.MOBILE = mobile;
                depositmethod.NOTE = note;
                depositmethod.NAME = name;
                depositmethod.UID = sharedPref.getString("uid", "");
                depositmethod.CUPONAMMOUNT = CUPONAMOUNT;
                depositmethod.CUPONCODE = CUPONCODE;
                depositmethod.TOTALITEM = TOTALITEM;
                // AMOUNT is the post-coupon total, while the coupon code and amount travel
                // separately.
                depositmethod.AMOUNT = TOTALPRICE;

                Intent payIntent = new Intent(this, depositmethod.class);
                payIntent.putExtra("selectedProductIds", CHECKED_ITEMS);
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

    @Override
    protected void onResume() {
        // Also runs after returning from delivary_address, so a newly saved address appears
        // without a restart.
        super.onResume();
        // Shows the address again after delivary_address saved it.
        showAddress();
    }

    private void calculateTotalPrice(String[] productIds) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        JSONObject jsonBody = new JSONObject();
        try {
            // The request body is {"product_id": [ids...]}.
            jsonBody.put("product_id", new JSONArray(productIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                response -> {
                    customDialog.dismissDialog();
                    // Only total_price is checked for; a reply missing any other field throws
                    // JSONException and shows the parse toast.
                    if (response.has("total_price")) {
                        try {
                            // Thousands separators are stripped before parsing, for example
                            // "1,250.00" becomes 1250.0.
                            double totalPrice = Double.parseDouble(response.getString("total_price").replace(",", ""));
                            double totaloldprice = Double.parseDouble(response.getString("total_old_price").replace(",", ""));
                            double totalsaves = Double.parseDouble(response.getString("total_discount").replace(",", ""));
                            double totaldelivaryeprice = Double.parseDouble(response.getString("delivery_charge").replace(",", ""));
                            double totalPay = Double.parseDouble(response.getString("total_pay").replace(",", ""));
                            int totalitem = response.getInt("total_items");

                            // Locale.US keeps a dot as the decimal mark, for example "1250.00", so
                            // Double.parseDouble in checkVoucher can read it back. The on-screen
                            // labels use the device locale instead.
                            TOTALPRICE = String.format(Locale.US, "%.2f", totalPay);
                            TOTALPRICE_BEFORE_CUPON = String.format(Locale.US, "%.2f", totalPay);
                            TOTALITEM = String.valueOf(totalitem);
                            binding.priceNow.setText(String.format("%.2f \u09f3", totalPrice));
                            binding.totalItem.setText(totalitem+"");
                            binding.totalPrice.setText(String.format("%.2f \u09f3", totaloldprice));
                            binding.discounted.setText(String.format("%.2f \u09f3", totalsaves));
                            binding.delivaryCharges.setText(String.format("%.2f \u09f3", totaldelivaryeprice));
                            binding.finalPrice.setText(String.format("%.2f \u09f3", totalPay));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(checkout.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(checkout.this, "Error: Unable to calculate total price", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    Toast.makeText(checkout.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("CheckoutError", String.valueOf(error.getMessage()));
                }) {
            @Override
            public byte[] getBody() {
                return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    private void checkVoucher(String code) {
        // The coupon is worked out on the total before any coupon.
        String url = getString(R.string.mainUrl) + "mart/applycupon.php?code=" + Uri.encode(code) + "&tergetamount=" + TOTALPRICE_BEFORE_CUPON + "&pid=all";

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            customDialog.dismissDialog();
            try {
                JSONObject jsonResponse = new JSONObject(response);
                // Any reply containing "amount" counts as a valid coupon; no status field is
                // checked.
                if (jsonResponse.has("amount")) {
                    double amount = jsonResponse.getDouble("amount");
                    // For example base "1250.00" with amount 100 gives 1150.0, stored as
                    // TOTALPRICE "1150.00" and CUPONAMOUNT "100.00". Before pricing the base is
                    // empty, which throws NumberFormatException and leads to noVoucher.
                    double discountedTotal = Double.parseDouble(TOTALPRICE_BEFORE_CUPON) - amount;

                    CUPONAMOUNT = String.format(Locale.US, "%.2f", amount);
                    CUPONCODE = code;
                    TOTALPRICE = String.format(Locale.US, "%.2f", discountedTotal);

                    binding.cupor.setText(String.format("%.2f \u09f3", amount));
                    binding.cupontext.setVisibility(View.VISIBLE);
                    binding.cupontext.setText("Cupon Code Applied");
                    binding.finalPrice.setText(String.format("%.2f \u09f3", discountedTotal));
                } else {
                    Toast.makeText(checkout.this, "Invalid voucher code", Toast.LENGTH_SHORT).show();
                    noVoucher();
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                Toast.makeText(checkout.this, "Error parsing voucher response", Toast.LENGTH_SHORT).show();
                noVoucher();
            }
        }, error -> {
            customDialog.dismissDialog();
            Toast.makeText(checkout.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            // A network error hides the coupon text but leaves any earlier coupon's fields and
            // total in place.
            binding.cupontext.setVisibility(View.GONE);
        });

        Volley.newRequestQueue(this).add(stringRequest);
    }

    // A refused code also drops an earlier one, so the shown total is the one that is paid.
    private void noVoucher() {
        CUPONAMOUNT = "0.0";
        CUPONCODE = "No";
        // Restores the pre-coupon total, so a second code is never applied on top of the first.
        TOTALPRICE = TOTALPRICE_BEFORE_CUPON;
        binding.cupontext.setVisibility(View.VISIBLE);
        binding.cupontext.setText("Invalid Cupon Code");
        // Shows the stored string rather than reformatting it, for example "1250.00 ৳".
        binding.finalPrice.setText(TOTALPRICE_BEFORE_CUPON + " \u09f3");
        binding.cupor.setText("0 \u09f3");
    }

    private void showAddress() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyAddress", Context.MODE_PRIVATE);
        String address = sharedPreferences.getString("address", "");
        if (address.isEmpty()) {
            // An empty saved address shows a prompt instead.
            binding.myAddress.setText("Add Delivary Address");
        } else {
            binding.myAddress.setText(address);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves checkout without touching depositmethod's static fields.
        finish();
        Animatoo.animateSwipeRight(this);
    }
}
