/*
 * Lets a logged-in user rate and review an order. It checks a login flag in shared preferences,
 * shows the product name, and takes review text, a whole-star rating and an optional gallery
 * photo, which it posts as a form to the server's order review endpoint. A picked photo is
 * re-encoded as JPEG into the cache directory and its file URI is kept in imageUri. At submit time
 * that file is read back and Base64-encoded into the request. The product name and order id come
 * from the static fields PRODUCT_NAME and ORDERID, so those must hold the right values before this
 * screen reads them.
 */
package com.my.shop.food;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.ActivityFoodReviewBinding;
import com.my.shop.mart.afterorder.review_success;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class food_review extends AppCompatActivity {

    /**
     * Shown in the title during onCreate. Being static, it holds whatever value was last assigned
     * to it.
     */
    public static String PRODUCT_NAME = "";
    /**
     * Sent as orderid. It is read when Volley builds the form body, not when the button is
     * pressed.
     */
    public static String ORDERID = "";
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's storage request.
     */
    private static final int STORAGE_REQUEST_CODE = 101;

    ActivityFoodReviewBinding binding;
    /**
     * File URI of the latest compressed photo. It stays null until a pick succeeds, and while null
     * the images field is sent empty.
     */
    private Uri imageUri = null;
    /**
     * Created on the first submit and reused for any later ones.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFoodReviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Login state lives in private preferences named after the app's name string. The uid
        // defaults to empty when absent.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String uid = sharedPreferences.getString("uid", "");
        boolean isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false);
        // Without the flag the user is sent to login and this screen closes. Returning here means
        // none of the listeners below are set.
        if (!isLoggedIn) {
            startActivity(new Intent(this, login.class));
            finish();
            return;
        }

        binding.choosePhoto.setOnClickListener(view1 -> {
            // On Android 10 and later the check always passes, so the picker opens at once.
            if (checkStoragePermission()) {
                pickImageFromGallery();
            } else {
                requestStoragePermission();
            }
        });

        binding.backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.productName.setText(PRODUCT_NAME);


        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Snaps the bar to whole stars: 3.5 rounds up to 4 and 2.4 rounds down to 2, so
                // the value sent later is a whole number.
                ratingBar.setRating(Math.round(rating));
            }
        });


        binding.makeReview.setOnClickListener(view1 -> {
            // Trimmed, so text made only of spaces counts as empty and is rejected with a toast.
            String review_text = binding.reviewText.getText().toString().trim();
            if (review_text.isEmpty()) {
                Toast.makeText(this, "Post text cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            makePostRequest(review_text, uid);
        });


    }

    /**
     * Shows a progress dialog, builds the form body and queues a POST. Both the response and error
     * callbacks dismiss the dialog first, so it closes whichever way the request ends.
     */
    private void makePostRequest(String review_text, String uid) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.showDialog();

        // Read once here, so a rating changed while the request is in flight is not sent.
        float rating = binding.ratingBar.getRating();

        String apiUrl = getString(R.string.mainUrl) + "food/order_review.php";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        // Get the Base64 string of the image
        String img = imageUri == null ? "" : convertImageToBase64(imageUri);

        // Create POST request
        StringRequest postRequest = new StringRequest(Request.Method.POST, apiUrl,
                response -> {
                    customDialog.dismissDialog();
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        String status = jsonResponse.getString("status");

                        // Only an exact "success" status counts. Any other status shows the
                        // server's message field, and a body that isn't JSON or lacks these keys
                        // ends in the parse-error toast.
                        if (status.equals("success")) {
                            startActivity(new Intent(this, review_success.class));
                            finish();
                        } else {
                            Toast.makeText(this, jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    customDialog.dismissDialog();
                    Toast.makeText(this, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("review_text", review_text);
                params.put("uid", uid);
                params.put("orderid", ORDERID);
                params.put("rating", String.valueOf(rating));
                params.put("images", img);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Add the POST request to the request queue
        requestQueue.add(postRequest);
    }


    /**
     * Below Android 10, both read and write must be granted; granting only one still counts as not
     * permitted.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true; // No storage permission needed on Android 10+
        } else {
            boolean readPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            return readPermission && writePermission;
        }
    }

    private void requestStoragePermission() {
        // On Android 10 and later nothing is requested, since the check there already returned
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result, the read permission, decides the outcome. A denial, or any other
        // request code, shows a toast and opens this app's system settings page.
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        } else {
            Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
            openAppSettings();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void pickImageFromGallery() {
        // Picks from the external images collection; the chosen item comes back to
        // galleryActivityResultLauncher.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        galleryActivityResultLauncher.launch(intent);
    }

    // Handle image selection
    private final ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick, or one with no data, leaves the previous photo in place. So
                // does a failed compression, since imageUri changes only on a non-null result.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Uri originalUri = result.getData().getData();
                    Uri compressedUri = compressImage(originalUri); // Compress the image
                    if (compressedUri != null) {
                        imageUri = compressedUri;
                        binding.choosePhoto.setImageURI(null); // same file URI each time, so force a reload
                        binding.choosePhoto.setImageURI(imageUri);
                    }
                }
            });

    // Function to compress the image
    private Uri compressImage(Uri originalUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), originalUri);

            // Compress the bitmap (quality range: 0 to 100)
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream); // Adjust quality as needed

            // Save the compressed image temporarily and return its URI
            File compressedFile = new File(getCacheDir(), "compressed_image.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(compressedFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();

            return Uri.fromFile(compressedFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String convertImageToBase64(Uri imageUri) {
        // Reads the cached file's bytes and Base64-encodes them with the DEFAULT flags, which
        // insert line breaks. An IOException returns null.
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
