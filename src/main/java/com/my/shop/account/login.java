/*
 * Signs a user in through two chained requests. signIn posts number and password to
 * userdata/login.php, and only a status of success leads on to getUserData with the returned uid.
 * getUserData fetches userdata/userdata.php, writes the profile fields, uid and isLoggedIn to the
 * preferences file named after app_name, then starts MainActivity in a cleared task and finishes.
 * The loading dialog stays up across both requests and is closed on each error path.
 */
package com.my.shop.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.my.shop.CustomDialog;
import com.my.shop.MainActivity;
import com.my.shop.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with mobile number and password, then stores the same session keys as the feed's
 * getUserData and restarts the main screen so every tab loads with the new uid.
 */
public class login extends AppCompatActivity {
    EditText number, password;
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        number = findViewById(R.id.number);
        password = findViewById(R.id.password);
        ImageView back = findViewById(R.id.back);
        TextView login = findViewById(R.id.login);
        customDialog = new CustomDialog(this);

        back.setOnClickListener(v -> {
            finish();
            Animatoo.animateSwipeRight(this);
        });
        login.setOnClickListener(v -> {
            String mobile = number.getText().toString().trim();
            String pass = password.getText().toString();
            // Only the number is trimmed; the password is checked and sent exactly as typed, so a
            // password made only of spaces passes this check.
            if (mobile.isEmpty() || pass.isEmpty()) {
                Toast.makeText(this, "Enter number and password", Toast.LENGTH_SHORT).show();
            } else {
                signIn(mobile, pass);
            }
        });
    }

    private void signIn(String mobile, String pass) {
        // No dismiss follows on the success path of signIn; getUserData closes the dialog when its
        // own response arrives, so one dialog spans both calls.
        customDialog.showDialog();
        String url = getString(R.string.mainUrl) + "userdata/login.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing status or message key throws JSONException into the catch below, which
                // also closes the dialog; any status other than success shows the server's
                // message.
                if (jsonObject.getString("status").equals("success")) {
                    getUserData(jsonObject.getString("uid"));
                } else {
                    customDialog.dismissDialog();
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                customDialog.dismissDialog();
                Toast.makeText(this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            customDialog.dismissDialog();
            Toast.makeText(this, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("number", mobile);
                params.put("password", pass);
                return params;
            }
        };
        // Each sign-in builds a new request queue from this activity instead of sharing one.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void getUserData(String uid) {
        String url = getString(R.string.mainUrl) + "userdata/userdata.php?uid=" + uid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            // The dialog is closed before parsing, so every outcome of this response, a parse
            // error or a non-success status included, leaves it shut; the catch below does not
            // dismiss again.
            customDialog.dismissDialog();
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (!jsonResponse.getString("status").equals("success")) {
                    Toast.makeText(this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject data = jsonResponse.getJSONObject("data");
                SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                // Every getString runs before apply, so if data lacks name, profilepic,
                // verification or bdt, the JSONException skips apply and none of these keys is
                // saved.
                sharedPreferences.edit()
                        .putString("name", data.getString("name"))
                        .putString("profilepic", data.getString("profilepic"))
                        .putString("verification", data.getString("verification"))
                        .putString("uid", uid)
                        .putString("bdt", data.getString("bdt"))
                        .putBoolean("isLoggedIn", true)
                        .apply();
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing task, this screen and any older
                // MainActivity with it, so MainActivity starts anew with nothing behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                Toast.makeText(this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            // Covers a network or HTTP failure of the second request; the dialog is closed here
            // because the success listener never ran.
            customDialog.dismissDialog();
            Toast.makeText(this, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
