/*
 * Shows the offer chosen in offer, takes the target mobile number twice and buys the offer either
 * from the account balance through a server request or by handing off to pay_with_bkash. The offer
 * data arrives through public static fields written before the activity starts, not through intent
 * extras. Pay now first checks the stored uid, then the stored verification flag, then that both
 * number fields match, and only then branches on PAYTYPE. The account path shows a CustomDialog
 * while waiting and moves to buysuccess or buyfailed from the response status.
 */
package com.my.shop.sim;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.ActivityOfferBuyBinding;
import com.my.shop.mart.buyfailed;
import com.my.shop.mart.buysuccess;
import com.my.shop.profile.update_profile2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class offer_buy extends AppCompatActivity {

    /**
     * These statics are read once in onCreate, so writing them after the activity has started does
     * not change the screen.
     */
    public static String OPERATOR = "";
    public static String PRICE = "";
    public static String OLDPRICE = "";
    public static String OFFERNAME = "";
    public static String VALIDITY = "";
    public static String PACKAGEID = "";
    /**
     * Set only to "account" or "bkash" by the radio group below and reset in onCreate, because a
     * static value would otherwise carry over from an earlier purchase.
     */
    public static String PAYTYPE = "account";
    ActivityOfferBuyBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityOfferBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.offername.setText(OFFERNAME);
        // OLDPRICE already carries the "Regular " prefix from offer, so "Regular 120" shows as
        // "Regular 120৳".
        binding.orginalprice.setText(OLDPRICE+"৳");
        binding.price.setText(PRICE+" ৳");
        binding.validity.setText(VALIDITY);
        binding.orginalprice.setPaintFlags(binding.orginalprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        PAYTYPE = "account";
        // Uses the same operator-to-drawable mapping as the offer list, including the gp fallback
        // for unknown names.
        switch (OPERATOR) {
            case "Airtel":
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.airtel));
                break;
            case "Banglalink":
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.banglalink));
                break;
            case "Grameenphone":
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.gp));
                break;
            case "Teletalk":
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.teletalk));
                break;
            case "Skitto":
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.skitto));
                break;
            case "Robi":
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.robi));
                break;
            default:
                binding.operator.setImageDrawable(
                        ContextCompat.getDrawable(offer_buy.this, R.drawable.gp)); // Set a default icon if none of the cases match
                break;
        }
        RadioGroup paymentMethodGroup = findViewById(R.id.paymentMethodGroup);
        paymentMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves PAYTYPE unchanged.
                if (checkedId == R.id.account) {
                    PAYTYPE = "account";
                } else if (checkedId == R.id.bkash) {
                    PAYTYPE = "bkash";
                }
            }
        });
        binding.paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid and verification flag are read on each tap, so logging in or verifying
                // in another screen takes effect without recreating this activity.
                SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                String uid = sharedPreferences.getString("uid", "");
                String verification = sharedPreferences.getString("verification", "");
                // An empty uid means no stored login, so the user is sent to login and this screen
                // closes.
                if (uid.isEmpty()) {
                    startActivity(new Intent(offer_buy.this, login.class));
                    finish();
                } else if (verification.contains("no")) {
                    // Any verification value containing "no" opens a bottom sheet that cannot be
                    // dismissed by tapping outside, so the user must pick one of its three
                    // actions.
                    View bottomSheetView = LayoutInflater.from(offer_buy.this).inflate(R.layout.verify_alert, null);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(offer_buy.this);
                    bottomSheetDialog.setContentView(bottomSheetView);
                    bottomSheetDialog.setCancelable(false);
                    ImageView close = bottomSheetDialog.findViewById(R.id.close);
                    CardView verify = bottomSheetDialog.findViewById(R.id.verify);
                    CardView closeDialog = bottomSheetDialog.findViewById(R.id.closeDialog);
                    bottomSheetDialog.show();

                    // Both close actions also finish this activity, so the purchase screen is left
                    // along with the dialog.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.dismiss();
                            finish();
                        }
                    });
                    closeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.dismiss();
                            finish();
                        }
                    });
                    // Verify opens the profile update screen and closes only the dialog; this
                    // screen stays in the back stack.
                    verify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(offer_buy.this, update_profile2.class));
                            bottomSheetDialog.dismiss();
                        }
                    });
                } else {
                    String number = binding.mobile.getText().toString();
                    String confirmnumber = binding.confirmmobile.getText().toString();
                    // Both fields must be exactly 11 characters and identical; a 10-character
                    // entry fails even if both fields match.
                    if (number.length()==11&&confirmnumber.length()==11&&number.equals(confirmnumber)){
                        if (PAYTYPE.contains("account")){
                            CustomDialog customDialog = new CustomDialog(offer_buy.this);
                            customDialog.showDialog();
                            SharedPreferences sharedPreferences1 = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                            String uid1 = sharedPreferences1.getString("uid","");
                            // Each value is URL-encoded so characters such as "&" cannot split the
                            // query string.
                            String url = getString(R.string.mainUrl) + "recharge/offerbuy.php?uid=" + encodeValue(uid1) + "&packageid=" + encodeValue(PACKAGEID) + "&number=" + encodeValue(number);
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder().url(url).build();
                            // Callbacks arrive on an OkHttp background thread, so the dialog and
                            // navigation work is posted to the UI thread.
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On a network failure the user stays on this screen
                                            // with the entered numbers and can tap again.
                                            Toast.makeText(offer_buy.this, "Request failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                            customDialog.dismissDialog();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read on the background thread because string()
                                    // blocks, and it can be consumed only once.
                                    final String responseBody = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject jsonObject = new JSONObject(responseBody);
                                                String status = jsonObject.getString("status");
                                                // The value is not used, but a response without a
                                                // message key makes getString throw and lands in the
                                                // catch, so it counts as a failure.
                                                jsonObject.getString("message");
                                                Log.d("Offer",responseBody);
                                                // Only the exact status "success" opens buysuccess;
                                                // any other status opens buyfailed.
                                                if ("success".equals(status)) {
                                                    startActivity(new Intent(offer_buy.this, buysuccess.class));
                                                    Animatoo.animateSwipeLeft(offer_buy.this);
                                                    finish();
                                                } else {
                                                    startActivity(new Intent(offer_buy.this, buyfailed.class));
                                                    Animatoo.animateSwipeLeft(offer_buy.this);
                                                    finish();
                                                }
                                            } catch (Exception e) {
                                                // Malformed JSON or a missing status or message key
                                                // also opens buyfailed.
                                                startActivity(new Intent(offer_buy.this, buyfailed.class));
                                                Animatoo.animateSwipeLeft(offer_buy.this);
                                                finish();
                                            }
                                            // The dialog is dismissed after navigation on both the
                                            // success and the failure paths.
                                            customDialog.dismissDialog();
                                        }
                                    });
                                }
                            });
                        }else if (PAYTYPE.contains("bkash")){
                            SharedPreferences sharedPreferences1 = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                            String uid1 = sharedPreferences1.getString("uid","");
                            // The bkash path makes no request here; it copies the purchase details
                            // into pay_with_bkash's static fields before starting it.
                            pay_with_bkash.AMOUNT = PRICE;
                            // NUMBER receives the stored uid, while the entered mobile number goes
                            // to OPERATORNUMBER.
                            pay_with_bkash.NUMBER = uid1;
                            pay_with_bkash.NAME = OFFERNAME;
                            pay_with_bkash.PACKAGEID = PACKAGEID;
                            pay_with_bkash.OPERATORNUMBER = number;
                            startActivity(new Intent(offer_buy.this, pay_with_bkash.class));
                            Animatoo.animateSwipeLeft(offer_buy.this);
                            finish();
                        }
                    }else {
                        // Reached when either field is not 11 characters long or the two fields
                        // differ.
                        Toast.makeText(offer_buy.this, "Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Percent-encodes a value as UTF-8 for a query string, for example a space becomes "+" and "&"
     * becomes "%26".
     */
    private String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java runtime must support, so this fallback returns the raw
            // value only if the encoder throws.
            return value;
        }
    }
}
