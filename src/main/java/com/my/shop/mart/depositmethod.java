/*
 * Final checkout step: it offers two payment cards and turns the current order into a GET query
 * for a server script. The order details sit in public static string fields, so any class can read
 * or set them; they start empty, and whatever they hold when a card is tapped is encoded into the
 * URL. The bKash card hands the built URL and some of those fields to bkash_payment's static
 * fields and opens that screen, sending nothing itself. The balance card sends the request through
 * Volley and opens buysuccess or buyfailed according to the JSON status returned.
 */
package com.my.shop.mart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.R;

import org.json.JSONException;
import org.json.JSONObject;

public class depositmethod extends AppCompatActivity {

    ImageView back;
    CardView bkashauto, cashon;
    /**
     * Product ids from the starting intent, kept only to build IDDETAILS.
     */
    String[] CHECKED_ITEMS;
    /**
     * Comma-joined product ids, e.g. {"12","7"} becomes "12,7".
     */
    public static String IDDETAILS = "";
    public static String ADDRESS    = "";
    public static String AMOUNT     = "";
    public static String CUPONAMMOUNT  = "";
    public static String CUPONCODE  = "";
    public static String MOBILE     = "";
    public static String NOTE       = "";
    public static String TOTALITEM  = "";
    public static String NAME       = "";
    /**
     * Sent as USERID; onCreate passes this field to both order methods, whose parameter of the
     * same name shadows it.
     */
    public static String UID        = "";
    /**
     * Created on first use in makeOrder2 and reused after that.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depositmethod);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.laybg1));

        back        = findViewById(R.id.back);
        cashon      = findViewById(R.id.cashon);
        bkashauto   = findViewById(R.id.bkashauto);
        // The starting intent must supply this extra, because String.join throws on a null array
        // and onCreate would crash.
        CHECKED_ITEMS = getIntent().getStringArrayExtra("selectedProductIds");
        IDDETAILS   = String.join(",", CHECKED_ITEMS);

        back.setOnClickListener(v -> {
            onBackPressed();
            finish();
            Animatoo.animateSwipeRight(this);
        });

        // Account-balance payment: makeOrder2 sends the order at once and waits for the server's
        // verdict.
        cashon.setOnClickListener(v -> {
            makeOrder2("Complete", "Acount Balance",UID);
        });

        // The bKash route only builds the URL here and leaves the request to bkash_payment.
        bkashauto.setOnClickListener(v -> {
            makeOrder("Complete", "bKash",UID);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Animatoo.animateSwipeRight(this);
    }

    /**
     * Builds the createorder.php query from the static fields plus the given method, status and
     * user id. Each value goes through Uri.encode so commas, spaces and other reserved characters
     * arrive as literal values (e.g. "12,7" is sent as "12%2C7"). It then stores the URL, amount,
     * UID and name in bkash_payment before starting it.
     */
    private void makeOrder(String paymentStatus, String method,String UID) {
        String url = getString(R.string.mainUrl) + "mart/createorder.php"
                + "?AMOUNT="            + Uri.encode(AMOUNT)
                + "&METHOD="            + Uri.encode(method)
                + "&PAYMENTSTATUS="     + Uri.encode(paymentStatus)
                + "&IDDETAILS="         + Uri.encode(IDDETAILS)
                + "&ADDRESS="           + Uri.encode(ADDRESS)
                + "&MOBILE="            + Uri.encode(MOBILE)
                + "&NOTE="              + Uri.encode(NOTE)
                + "&CUPONCODE="         + Uri.encode(CUPONCODE)
                + "&CUPONAMMOUNT="      + Uri.encode(CUPONAMMOUNT)
                + "&TOTALITEM="         + Uri.encode(TOTALITEM)
                + "&NAME="              + Uri.encode(NAME)
                + "&USERID="            + Uri.encode(UID);

            bkash_payment.URL = url;
            bkash_payment.AMOUNT = AMOUNT;
            bkash_payment.NUMBER = UID;
            bkash_payment.NAME = NAME;
            startActivity(new Intent(depositmethod.this, bkash_payment.class));
    }


    /**
     * Same query as makeOrder but aimed at createorder2.php and sent directly; a progress dialog
     * stays up until one of the two listeners runs.
     */
    private void makeOrder2(String paymentStatus, String method, String UID) {
        String url = getString(R.string.mainUrl) + "mart/createorder2.php"
                + "?AMOUNT="            + Uri.encode(AMOUNT)
                + "&METHOD="            + Uri.encode(method)
                + "&PAYMENTSTATUS="     + Uri.encode(paymentStatus)
                + "&IDDETAILS="         + Uri.encode(IDDETAILS)
                + "&ADDRESS="           + Uri.encode(ADDRESS)
                + "&MOBILE="            + Uri.encode(MOBILE)
                + "&NOTE="              + Uri.encode(NOTE)
                + "&CUPONCODE="         + Uri.encode(CUPONCODE)
                + "&CUPONAMMOUNT="      + Uri.encode(CUPONAMMOUNT)
                + "&TOTALITEM="         + Uri.encode(TOTALITEM)
                + "&NAME="              + Uri.encode(NAME)
                + "&USERID="            + Uri.encode(UID);

        final CustomDialog customDialog = new CustomDialog(depositmethod.this);
        customDialog.showDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closing the dialog first keeps it from staying on screen whatever the
                        // body turns out to be.
                        customDialog.dismissDialog();
                        Log.d("Full Response", response);
                        try {
                            // Only a body whose trimmed text begins with "{" is parsed; anything
                            // else, such as an HTML error page or an empty body, is shown raw in a
                            // long toast.
                            if (response != null && response.trim().startsWith("{")) {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                // "message" must be present, otherwise parsing fails
                                jsonObject.getString("message");

                                // Any status other than exactly "success", e.g. "failed" or
                                // "Success", leads to the failure screen.
                                if (status.equals("success")) {
                                    startActivity(new Intent(depositmethod.this, buysuccess.class));
                                    Animatoo.animateSwipeLeft(depositmethod.this);
                                } else {
                                    startActivity(new Intent(depositmethod.this, buyfailed.class));
                                    Animatoo.animateSwipeLeft(depositmethod.this);
                                }
                            } else {
                                Toast.makeText(depositmethod.this, "Unexpected response from server: " + response, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Reached when the object lacks status or message, or when text
                            // starting with "{" is not valid JSON.
                            e.printStackTrace();
                            Toast.makeText(depositmethod.this, "Response parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx replies arrive here, and the dialog is dismissed
                // just as on success.
                customDialog.dismissDialog();
                Log.e("Request Error", error.toString());
                Toast.makeText(depositmethod.this, "Request Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // One queue per activity instance, so repeated taps reuse it instead of building a new one
        // each time.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(depositmethod.this);
        }
        requestQueue.add(stringRequest);
    }
}
