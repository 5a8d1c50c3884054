/*
 * Collects a text post with a chosen background color and an optional photo, then sends it to the
 * server as a form-encoded POST. onCreate first checks the stored login flag and leaves for the
 * login screen when it is false. Otherwise it shows the stored profile, wires the color swatches
 * to the shared COLOR field, and wires the photo picker, whose result is re-encoded as JPEG into
 * the cache before its Uri is kept. The send button passes the trimmed text, COLOR and the uid
 * read at startup to makePostRequest, which Base64-encodes the kept image, posts everything and
 * opens post_success when the reply status is "success".
 */
package com.my.shop.profile;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.shop.CustomDialog;
import com.my.shop.R;
import com.my.shop.account.login;
import com.my.shop.databinding.ActivityMakePostBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class make_post extends AppCompatActivity {
    /**
     * The chosen color, set back to "color1" (the text view's layout color) each time the form
     * opens.
     */
    public static String COLOR = "color1";
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; a result with any
     * other code is handled like a denial.
     */
    private static final int STORAGE_REQUEST_CODE = 101;
    /**
     * Inflated in onCreate before any listener is wired, so the callbacks below can use it freely.
     */
    ActivityMakePostBinding binding;
    /**
     * Uri of the last successfully compressed pick, or null when no photo was chosen; null sends
     * an empty images field.
     */
    private Uri imageUri = null;

    /**
     * Registered as a field initialiser because the Activity Result API needs registration before
     * the activity starts; a failed compression leaves the previous imageUri in place.
     */
    private final ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled pick, or one with no data, changes nothing.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Uri uri = compressImage(result.getData().getData());
                    if (uri != null) {
                        imageUri = uri;
                        binding.choosePhoto.setImageURI(imageUri);
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMakePostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // COLOR is static, so it would otherwise outlive this activity and carry over the previous
        // form's choice.
        COLOR = "color1";
        SharedPreferences sh = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // uid is read once here and captured by the send listener, so later changes to the stored
        // uid are not seen by this form.
        String uid = sh.getString("uid", "");
        boolean isLoggedIn = sh.getBoolean("isLoggedIn", false);
        // The check runs before getUserData and the listeners, so a logged-out user never sees the
        // verification sheet; return stops onCreate after finish().
        if (!isLoggedIn) {
            startActivity(new Intent(make_post.this, login.class));
            finish();
            return;
        }

        getUserData();

        binding.choosePhoto.setOnClickListener(view -> {
            // On Android 10 and above checkStoragePermission returns true, so the picker opens
            // straight away.
            if (checkStoragePermission()) {
                pickImageFromGallery();
            } else {
                requestStoragePermission();
            }
        });
        binding.backbutton.setOnClickListener(view -> {
            finish();
        });

        // Each swatch sets the background, the text color and the matching COLOR key. Only color1
        // and color2 also set the hint color, so the other swatches keep whichever hint color was
        // set last.
        binding.color1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color1));
                binding.postText.setTextColor(getResources().getColor(R.color.black));
                binding.postText.setHintTextColor(getResources().getColor(R.color.textcolor));
                COLOR = "color1";
            }
        });
        binding.color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color2));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                binding.postText.setHintTextColor(getResources().getColor(R.color.white));
                COLOR = "color2";
            }
        });
        binding.color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color3));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                COLOR = "color3";
            }
        });
        binding.color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color4));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                COLOR = "color4";
            }
        });
        binding.color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color5));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                COLOR = "color5";
            }
        });
        binding.color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color6));
                binding.postText.setTextColor(getResources().getColor(R.color.textcolor));
                COLOR = "color6";
            }
        });
        binding.color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color7));
                binding.postText.setTextColor(getResources().getColor(R.color.black));
                COLOR = "color7";
            }
        });
        binding.color8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color8));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                COLOR = "color8";
            }
        });
        binding.color9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color9));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                COLOR = "color9";
            }
        });
        binding.color10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.postText.setBackgroundColor(getResources().getColor(R.color.color10));
                binding.postText.setTextColor(getResources().getColor(R.color.white));
                COLOR = "color10";
            }
        });

        binding.makePost.setOnClickListener(view -> {
            // The text is trimmed, so text of only spaces is rejected; a photo alone is not enough
            // to post.
            String postText = binding.postText.getText().toString().trim();
            if (postText.isEmpty()) {
                Toast.makeText(make_post.this, "Post text cannot be empty", Toast.LENGTH_SHORT).show();
            } else {
                makePostRequest(postText, uid, COLOR);
            }
        });
    }

    /**
     * Shows the loading dialog, builds the request and queues it. Both the success and the error
     * callback dismiss the dialog first, so it does not stay up after a reply.
     */
    private void makePostRequest(String postText, String uid, String color) {
        CustomDialog customDialog = new CustomDialog(make_post.this);
        customDialog.showDialog();
        // Fifteen characters drawn from 62 give 62^15, about 7.7e26, possible ids; the id is made
        // here on the client and sent as postid.
        String postid = generateRandomPostId();
        String url = getString(R.string.mainUrl) + "post/make_post.php";
        // A new queue is created for each send.
        RequestQueue requestQueue = Volley.newRequestQueue(make_post.this);
        // Encoding runs here on the calling thread before the request is queued, so getParams only
        // reads the captured string.
        String imageBase64 = (imageUri == null) ? "" : convertImageToBase64(imageUri);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            customDialog.dismissDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // Any status other than "success" shows the server's message field; a missing
                // field throws JSONException and falls to the catch below.
                if (status.equals("success")) {
                    Intent intent = new Intent(make_post.this, post_success.class);
                    startActivity(intent);
                    // finish() removes the form, so it is not left under post_success.
                    finish();
                } else {
                    Toast.makeText(make_post.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(make_post.this, "Response error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            customDialog.dismissDialog();
            Toast.makeText(make_post.this, "Request failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these pairs using the charset declared in
                // getBodyContentType.
                Map<String, String> params = new HashMap<>();
                params.put("post_text", postText);
                params.put("uid", uid);
                params.put("color", color);
                params.put("postid", postid);
                params.put("images", imageBase64);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Below Android 10 both read and write must be granted; at 10 and above it returns true
     * without checking anything.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // On Android 10 and above nothing is requested, which matches checkStoragePermission
        // returning true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE in the request above, is checked. A denial,
        // or an empty result as when the request is interrupted, shows a toast and opens this
        // app's settings page.
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        } else {
            Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
            openAppSettings();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri makes the settings screen open on this app's own details.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void pickImageFromGallery() {
        // Picks from external images; the result comes back through galleryActivityResultLauncher.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        galleryActivityResultLauncher.launch(intent);
    }

    /**
     * Decodes the full picked image, re-encodes it as JPEG at quality 75 and writes it to
     * compressed_image.jpg in the cache, then returns a file Uri for it. Each pick overwrites the
     * same file, and an IOException returns null.
     */
    private Uri compressImage(Uri imageUri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            File compressedFile = new File(this.getCacheDir(), "compressed_image.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(compressedFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
            return Uri.fromFile(compressedFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills in the name and profile picture from the stored profile. When the stored verification
     * value contains "no", it shows a bottom sheet that blocks the form.
     */
    private void getUserData() {
        SharedPreferences sh = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String uid = sh.getString("uid", "");
        String profilePic = sh.getString("profilepic", "");
        String name = sh.getString("name", "");
        String verification = sh.getString("verification", "");
        String bdt = sh.getString("bdt", "");

        binding.name.setText(name);

        if (verification.contains("no")) {
            View popup = LayoutInflater.from(make_post.this).inflate(R.layout.verify_alert, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(make_post.this);
            bottomSheetDialog.setContentView(popup);
            // Not cancellable, so the user must press one of its three buttons, and each of them
            // closes this form.
            bottomSheetDialog.setCancelable(false);
            ImageView close = bottomSheetDialog.findViewById(R.id.close);
            CardView verify = bottomSheetDialog.findViewById(R.id.verify);
            CardView back = bottomSheetDialog.findViewById(R.id.closeDialog);
            bottomSheetDialog.show();
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    finish();
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    finish();
                }
            });
            verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // update_profile2 is started before finish(), so it takes this form's place.
                    startActivity(new Intent(make_post.this, update_profile2.class));
                    bottomSheetDialog.dismiss();
                    finish();
                }
            });
        }

        // The picture is loaded by file name under the server's identity/Images/ path, with
        // profilereplace shown while it loads.
        Glide.with(make_post.this)
                .load(getString(R.string.mainUrl) + "identity/" + "Images/" + profilePic)
                .centerCrop()
                .placeholder(R.drawable.profilereplace)
                .into(binding.profilepic);
    }

    /**
     * Reads the compressed file's bytes and returns them as Base64 with the DEFAULT flag, which
     * breaks lines every 76 characters; an IOException returns null.
     */
    private String convertImageToBase64(Uri imageUri) {
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the 15-character id by picking each character uniformly from the 62 letters and
     * digits.
     */
    private String generateRandomPostId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder randomString = new StringBuilder(15);
        Random random = new Random();
        for (int i = 0; i < 15; ++i) {
            randomString.append(chars.charAt(random.nextInt(chars.length())));
        }
        return randomString.toString();
    }
}
