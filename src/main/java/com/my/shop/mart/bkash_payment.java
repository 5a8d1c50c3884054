/*
 * Takes a bKash payment through bkash/pay.php using the amount, number and name the caller stored
 * in the static fields. Only when the reply's status is "paid" does it request the caller-built
 * URL to create the order. Both calls go through Volley behind a CustomDialog spinner. Every
 * outcome ends in result, which finishes this screen and opens buysuccess or buyfailed, so the
 * result page never leads back here.
 */
package com.my.shop.mart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.R;

import org.json.JSONObject;

/**
 * bKash payment of AMOUNT for mart (depositmethod) and food (payment_method) orders. Once
 * bkash/pay.php answers "paid", the order URL the caller built is called.
 */
public class bkash_payment extends AppCompatActivity {

    // Set by the caller before startActivity: the createorder URL, the amount, the payer's
    // number (the uid) and the receiver's name.
    public static String URL = "", AMOUNT = "", NUMBER = "", NAME = "";
    ImageView back;
    TextView amount, number, name, pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bkash_payment);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        back = findViewById(R.id.back);
        amount = findViewById(R.id.amount);
        number = findViewById(R.id.number);
        name = findViewById(R.id.name);
        pay = findViewById(R.id.pay);

        // Appends the taka sign to the raw amount string.
        amount.setText(AMOUNT + " ৳");
        number.setText(NUMBER);
        name.setText(NAME);

        back.setOnClickListener(v -> onBackPressed());
        pay.setOnClickListener(v -> payment());
    }

    private void payment() {
        // Each value is escaped with Uri.encode, unlike URL in makeOrder, which is requested
        // exactly as the caller built it.
        String url = getString(R.string.mainUrl) + "bkash/pay.php"
                + "?amount=" + Uri.encode(AMOUNT)
                + "&number=" + Uri.encode(NUMBER)
                + "&name="   + Uri.encode(NAME);

        CustomDialog customDialog = new CustomDialog(bkash_payment.this);
        customDialog.showDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Any status other than "paid", unparsable JSON or a network error goes to
                        // buyfailed without requesting the order URL.
                        if (status.equals("paid")) {
                            makeOrder();
                        } else {
                            result(buyfailed.class);
                        }
                    } catch (Exception e) {
                        result(buyfailed.class);
                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    Log.e("Request Error", error.toString());
                    result(buyfailed.class);
                });

        // A new request queue is created for each call.
        Volley.newRequestQueue(bkash_payment.this).add(stringRequest);
    }

    // The payment went through: create the order with the caller's URL.
    private void makeOrder() {
        CustomDialog customDialog = new CustomDialog(bkash_payment.this);
        customDialog.showDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                response -> {
                    customDialog.dismissDialog();
                    Log.d("Full Response", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        jsonObject.getString("message");
                        // Only a "success" status reaches buysuccess; any other status, or a reply
                        // without a status or message, ends in buyfailed.
                        if (status.equals("success")) {
                            result(buysuccess.class);
                        } else {
                            result(buyfailed.class);
                        }
                    } catch (Exception e) {
                        result(buyfailed.class);
                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    Log.e("Request Error", error.toString());
                    result(buyfailed.class);
                });

        Volley.newRequestQueue(bkash_payment.this).add(stringRequest);
    }

    private void result(Class<?> screen) {
        // Finishing first removes this screen from the back stack, so back on the result page
        // cannot return to the pay button.
        finish();
        startActivity(new Intent(bkash_payment.this, screen));
        Animatoo.animateSwipeLeft(bkash_payment.this);
    }

    @Override
    public void onBackPressed() {
        // Leaves without requesting payment.
        finish();
        Animatoo.animateSwipeRight(this);
    }
}
