/*
 * Edits the signed-in user's profile and sends it to the server. onCreate reads the session from
 * the preferences file named after the app, goes to login when no uid is stored, and otherwise
 * pre-fills the name, number and picture. A picture picked through the gallery launcher is kept in
 * imageUri until updateProfile runs. updateProfile collects every field as form parameters, adds
 * the picture as Base64 JPEG from convertImageToBase64, and reads a JSON reply whose status
 * decides between update_success and a toast.
 */
package com.my.shop.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.ActivityUpdateProfile2Binding;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The profile and verification form: the fields and an optional picture go to the server in one
 * form POST, which marks the account verified; success leads to update_success.
 */
public class update_profile2 extends AppCompatActivity {
    ActivityUpdateProfile2Binding binding;
    /**
     * Null until a pick succeeds; while it is null, the image parameter is sent empty.
     */
    private Uri imageUri = null;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private final ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled pick returns no data, so the earlier choice and its preview stay.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    imageUri = result.getData().getData();
                    binding.profilepic.setImageURI(imageUri);
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateProfile2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SharedPreferences sh = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String uid = sh.getString("uid", "");
        // The return keeps the rest of setup from running on a screen that is already finishing.
        if (uid.isEmpty()) {
            startActivity(new Intent(this, login.class));
            finish();
            return;
        }
        binding.name.setText(sh.getString("name", ""));
        // The number field starts as the uid but is sent as its own number parameter, so editing
        // it does not change the uid sent.
        binding.number.setText(uid);
        Glide.with(this)
                .load(getString(R.string.mainUrl) + "identity/Images/" + sh.getString("profilepic", ""))
                .placeholder(R.drawable.profilereplace)
                .into(binding.profilepic);
        // The lists only offer choices; updateProfile sends whatever text the gender and religion
        // fields hold.
        binding.gender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"Male", "Female", "Other"}));
        binding.religion.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"Islam", "Hinduism", "Buddhism", "Christianity", "Other"}));

        binding.back.setOnClickListener(v -> finish());
        binding.choosePhoto.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            galleryActivityResultLauncher.launch(intent);
        });
        binding.update.setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty; the check runs before any
            // dialog or request.
            if (binding.name.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Name cannot be empty", Toast.LENGTH_SHORT).show();
            } else {
                updateProfile(uid);
            }
        });
    }

    private void updateProfile(String uid) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Only the name is trimmed; every other field is sent as typed.
        params.put("name", binding.name.getText().toString().trim());
        params.put("email", binding.email.getText().toString());
        params.put("number", binding.number.getText().toString());
        params.put("bio", binding.bio.getText().toString());
        params.put("birthdate", binding.birthdate.getText().toString());
        params.put("gender", binding.gender.getText().toString());
        params.put("religion", binding.religion.getText().toString());
        params.put("occupation", binding.occupation.getText().toString());
        params.put("party", binding.party.getText().toString());
        params.put("partyposition", binding.partyposition.getText().toString());
        params.put("union", binding.union.getText().toString());
        params.put("upazila", binding.upazila.getText().toString());
        params.put("village", binding.village.getText().toString());
        params.put("image", convertImageToBase64());
        String url = getString(R.string.mainUrl) + "userdata/update_profile.php";
        // The reply must be a JSON object with a status key, and with a message key when status is
        // not success; a reply without them lands in the JSONException toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            customDialog.dismissDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("success")) {
                    startActivity(new Intent(this, update_success.class));
                    finish();
                } else {
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            customDialog.dismissDialog();
            Toast.makeText(this, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            // Overriding getParams makes Volley send the map as a form-encoded POST body; the map
            // was filled when update was tapped, so later edits are not in it.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /** The picked picture as JPEG at quality 75, or "" when none was picked or it can't be read. */
    private String convertImageToBase64() {
        if (imageUri == null) {
            return "";
        }
        try {
            // The picture is decoded at full size with no scaling and re-encoded as JPEG whatever
            // its original format; Base64.DEFAULT breaks the output into lines.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            return "";
        }
    }
}
