package com.my.shop.sim;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.mart.buyfailed;
import com.my.shop.mart.buysuccess;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * bKash payment of an offer from offer_buy. Once bkash/pay.php answers "paid", the recharge is
 * ordered with method=bKash, so no balance is taken.
 */
public class pay_with_bkash extends AppCompatActivity {

    // Set by offer_buy: price, payer's number (the uid), offer name, offer id, number to recharge.
    public static String AMOUNT = "", NUMBER = "", NAME = "", PACKAGEID = "", OPERATORNUMBER = "";
    ImageView back;
    TextView amount, number, name, pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_bkash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        back = findViewById(R.id.back);
        amount = findViewById(R.id.amount);
        number = findViewById(R.id.number);
        name = findViewById(R.id.name);
        pay = findViewById(R.id.pay);

        amount.setText(AMOUNT + " ৳");
        number.setText(NUMBER);
        name.setText(NAME);

        back.setOnClickListener(v -> onBackPressed());
        pay.setOnClickListener(v -> payment());
    }

    private void payment() {
        String url = getString(R.string.mainUrl) + "bkash/pay.php?amount=" + Uri.encode(AMOUNT) + "&number=" + Uri.encode(NUMBER) + "&name=" + Uri.encode(NAME);
        CustomDialog customDialog = new CustomDialog(pay_with_bkash.this);
        customDialog.showDialog();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    result(buyfailed.class);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        if ("paid".equals(status)) {
                            offerBuy();
                        } else {
                            result(buyfailed.class);
                        }
                    } catch (Exception e) {
                        result(buyfailed.class);
                    }
                });
            }
        });
    }

    // The payment went through: order the recharge as paid by bKash.
    private void offerBuy() {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", "");
        String url = getString(R.string.mainUrl) + "recharge/offerbuy.php?uid=" + encodeValue(uid) + "&packageid=" + encodeValue(PACKAGEID) + "&number=" + encodeValue(OPERATORNUMBER) + "&method=" + encodeValue("bKash");
        CustomDialog customDialog = new CustomDialog(pay_with_bkash.this);
        customDialog.showDialog();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    result(buyfailed.class);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                runOnUiThread(() -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        jsonObject.getString("message");
                        Log.d("Offer", responseBody);
                        if ("success".equals(status)) {
                            result(buysuccess.class);
                        } else {
                            result(buyfailed.class);
                        }
                    } catch (Exception e) {
                        result(buyfailed.class);
                    }
                });
            }
        });
    }

    private void result(Class<?> screen) {
        finish();
        startActivity(new Intent(pay_with_bkash.this, screen));
        Animatoo.animateSwipeLeft(pay_with_bkash.this);
    }

    private String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(this);
    }
}
