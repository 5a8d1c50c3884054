/*
 * Final checkout step. The selected product ids come from the intent and are joined into
 * IDDETAILS, and the other order values come from the public static fields. The cashon card sends
 * the order straight to the createorder2 endpoint with method "Account" and opens buysuccess or
 * buyfailed based on the JSON status. The bkashauto card builds the same query for the createorder
 * endpoint and hands it, with the amount, name and UID, to bkash_payment statics, then starts that
 * screen without sending any request here. Both paths send "Complete" as the payment status and
 * UID as the user id.
 */
package com.my.shop.food;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.mart.bkash_payment;
import com.my.shop.mart.buyfailed;
import com.my.shop.mart.buysuccess;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class payment_method extends AppCompatActivity {
    ImageView back;
    CardView bkashauto, cashon;
    /**
     * These statics are read by both query builders, and within this class only IDDETAILS is
     * assigned; their values outlive any single instance.
     */
    public static String AMOUNT = "";
    public static String IDDETAILS = "";
    public static String ADDRESS = "";
    public static String MOBILE = "";
    public static String CUPONAMMOUNT = "";
    public static String CUPONCODE = "";
    public static String TOTALITEM = "";
    public static String UID = "";
    public static String NAME = "";
    public static String NOTE = "";


    String[] CHECKED_ITEMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.laybg1));

        back = findViewById(R.id.back);
        cashon = findViewById(R.id.cashon);
        bkashauto = findViewById(R.id.bkashauto);

        // The selected ids are joined with commas, e.g. {"12","15"} becomes "12,15".
        CHECKED_ITEMS = getIntent().getStringArrayExtra("selectedProductIds");
        String idsAsString = String.join(",", CHECKED_ITEMS);
        IDDETAILS = idsAsString;


        back.setOnClickListener(v -> {

            finish();
            Animatoo.animateSwipeRight(payment_method.this);

        });

        // Both cards read UID at click time, so whatever value it holds then is the one sent.
        cashon.setOnClickListener(v -> orderFromBalance("Complete", "Account", UID));

        bkashauto.setOnClickListener(v -> makeOrder("Complete", "bKash", UID));

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the swipe transition is applied after
        // it.
        super.onBackPressed();
        finish();
        Animatoo.animateSwipeRight(payment_method.this);
    }

    private void makeOrder(String PAYMENTSTATUS, String METHOD, String USERID) {


        // Every value is passed through Uri.encode so spaces, commas or ampersands in the address
        // or note cannot split the query; e.g. IDDETAILS "12,15" is sent as "12%2C15".
        String url = getString(R.string.mainUrl) + "food/createorder.php?AMOUNT=" + Uri.encode(AMOUNT) + "&METHOD=" + Uri.encode(METHOD) + "&PAYMENTSTATUS=" + Uri.encode(PAYMENTSTATUS) + "&IDDETAILS=" + Uri.encode(IDDETAILS) + "&ADDRESS=" + Uri.encode(ADDRESS) + "&MOBILE=" + Uri.encode(MOBILE) + "&NOTE=" + Uri.encode(NOTE) + "&CUPONCODE=" + Uri.encode(CUPONCODE) + "&CUPONAMMOUNT=" + Uri.encode(CUPONAMMOUNT) + "&TOTALITEM=" + Uri.encode(TOTALITEM) + "&NAME=" + Uri.encode(NAME) + "&USERID=" + Uri.encode(USERID);

        // bkash_payment receives the finished URL and reads its values from statics, with NUMBER
        // set to the user id.
        bkash_payment.URL = url;
        bkash_payment.AMOUNT = AMOUNT;
        bkash_payment.NUMBER = USERID;
        bkash_payment.NAME = NAME;

        // This screen is not finished, so it stays on the back stack under the payment screen.
        startActivity(new Intent(payment_method.this, bkash_payment.class));
    }


    private void orderFromBalance(String PAYMENTSTATUS, String METHOD, String USERID) {

        // Same query string as makeOrder, aimed at createorder2.
        String url = getString(R.string.mainUrl) + "food/createorder2.php?AMOUNT=" + Uri.encode(AMOUNT) + "&METHOD=" + Uri.encode(METHOD) + "&PAYMENTSTATUS=" + Uri.encode(PAYMENTSTATUS) + "&IDDETAILS=" + Uri.encode(IDDETAILS) + "&ADDRESS=" + Uri.encode(ADDRESS) + "&MOBILE=" + Uri.encode(MOBILE) + "&NOTE=" + Uri.encode(NOTE) + "&CUPONCODE=" + Uri.encode(CUPONCODE) + "&CUPONAMMOUNT=" + Uri.encode(CUPONAMMOUNT) + "&TOTALITEM=" + Uri.encode(TOTALITEM) + "&NAME=" + Uri.encode(NAME) + "&USERID=" + Uri.encode(USERID);

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(payment_method.this, "Request failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        customDialog.dismissDialog();
                    }
                });

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on the worker thread, and the HTTP status code is not checked,
                // so any response body is parsed the same way.
                final String responseBody = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // getString throws when "status" is missing, which sends control to
                            // the catch and opens buyfailed.
                            String status = jsonObject.getString("status");
                            // A response without "message" counts as a failure
                            jsonObject.getString("message");
                            // Only the exact string "success" opens buysuccess; any other value
                            // opens buyfailed.
                            if ("success".equals(status)) {

                                startActivity(new Intent(payment_method.this, buysuccess.class));
                                finish();

                            } else {

                                startActivity(new Intent(payment_method.this, buyfailed.class));
                                finish();

                            }

                        } catch (Exception e) {

                            startActivity(new Intent(payment_method.this, buyfailed.class));
                            finish();

                        }
                        // Runs after every parse outcome, so the dialog closes after the result
                        // screen is launched and finish is called.
                        customDialog.dismissDialog();
                    }
                });
            }
        });
    }
}
