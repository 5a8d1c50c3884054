/*
 * Shows the details of a single order. onCreate passes the static ORDERID to fetchData, which
 * shows a CustomDialog and requests the order endpoint. On the UI thread it fills the bound views
 * from the first object of the returned JSON array. The agent, seller and cancel buttons get their
 * listeners only after a non-empty array parses, so before that, or after any failure, tapping
 * them does nothing. The dialog is dismissed on the failure, success and non-success paths.
 */
package com.my.shop.food;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.databinding.ActivityOrderedProductDetailsBinding;
import com.my.shop.profile.support;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ordered_food_details extends AppCompatActivity {
    private ActivityOrderedProductDetailsBinding binding;

    /**
     * Static, so it holds the last value assigned by any caller and is shared by all instances; it
     * is read only once, in onCreate.
     */
    public static String ORDERID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = ActivityOrderedProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reads the static at creation time; a later change to ORDERID does not refresh a screen
        // that is already open.
        fetchData(ORDERID);


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void fetchData(String orderid) {

        // A new dialog is created for each fetch, and the callbacks capture it so they can dismiss
        // it.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        // The order id is appended without URL encoding.
        String url = getString(R.string.mainUrl) + "food/orderid_details.php?orderid=" + orderid;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // Both callbacks run on an OkHttp worker thread, so the dialog and all views are touched
        // only inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog closes, and the views keep their layout
                // defaults.
                runOnUiThread(() -> customDialog.dismissDialog());
                Log.e("FetchData", "Data fetch failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string(); // Get the response body as string
                    runOnUiThread(() -> {
                        // The dialog is dismissed before parsing, so it also closes when the JSON
                        // turns out to be malformed.
                        customDialog.dismissDialog();

                        try {
                            // Only index 0 is used and any further objects are ignored. An empty
                            // array leaves every view and button untouched.
                            JSONArray jsonArray = new JSONArray(responseBody);
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                // The image value is loaded as a full URL, without the mainUrl
                                // prefix; a missing key gives an empty string.
                                String imageUrl = jsonObject.optString("image");
                                Glide.with(ordered_food_details.this)
                                        .load(imageUrl)
                                        .placeholder(R.drawable.loadingpng)
                                        .into(binding.images);

                                // The "N/A" fallback is used only when a key is absent.
                                String productName = jsonObject.optString("product_name", "N/A");
                                binding.productName.setText(productName);


                                String orderstatus = jsonObject.optString("status", "N/A");
                                binding.orderstatus.setText(orderstatus);

                                String payment = jsonObject.optString("payment", "N/A");
                                binding.payment.setText(payment);

                                String orderids = jsonObject.optString("orderid", "N/A");
                                binding.orderids.setText(orderids);

                                String shopname = jsonObject.optString("shop_name", "N/A");
                                binding.shopname.setText(shopname);

                                String method = jsonObject.optString("method", "N/A");
                                binding.method.setText(method);

                                String receiverAddress = jsonObject.optString("address", "N/A");
                                binding.receiverAddress.setText(receiverAddress);

                                String mobile = jsonObject.optString("mobile", "N/A");
                                binding.mobile.setText(mobile);

                                String receiver = jsonObject.optString("username", "N/A");
                                binding.receiver.setText(receiver);

                                String delivarydate = jsonObject.optString("delivarydate", "N/A");
                                binding.delivarydate.setText(delivarydate);

                                String ordertime = jsonObject.optString("ordertime", "N/A");
                                binding.orderTime.setText(ordertime);

                                String delivaryman = jsonObject.optString("delivaryman", "N/A");
                                binding.riderName.setText(delivaryman);

                                String delivaryotp = jsonObject.optString("delivaryotp", "N/A");
                                binding.otp.setText(delivaryotp);

                                String price = jsonObject.optString("price", "N/A");
                                // A price of "250" is shown as "250 BDT".
                                binding.totalAmount.setText(price + " BDT");


                                // These listeners are registered inside the success branch, so
                                // they exist only once order data has loaded.
                                binding.agent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(ordered_food_details.this, support.class));
                                        Animatoo.animateSwipeLeft(ordered_food_details.this);
                                    }
                                });

                                binding.seller.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The shop number is read from the captured jsonObject at
                                        // click time, and non-digits are stripped, e.g. "+880
                                        // 17-12" becomes "8801712". ACTION_DIAL only opens the
                                        // dialer with the number filled in; it does not place the
                                        // call.
                                        String phoneNumber = jsonObject.optString("shop_number", "N/A");
                                        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" +phoneNumber));
                                        startActivity(intent);
                                    }
                                });

                                binding.cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping cancel only shows a toast; no request is sent
                                        // from here.
                                        Toast.makeText(ordered_food_details.this, "cancelled", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // A parse error is only logged; the dialog has already been dismissed
                            // above.
                            Log.e("ParseData", "Failed to parse data", e);
                        }
                    });
                } else {
                    // The body is never read on this path, so the response is closed here.
                    response.close();
                    runOnUiThread(customDialog::dismissDialog);
                    Log.e("FetchData", "Unsuccessful response");
                }
            }
        });
    }

}
