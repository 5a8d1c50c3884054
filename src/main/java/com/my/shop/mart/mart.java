/*
 * Shows a product storefront: an image slider on top and a two-column grid of product cards, both
 * filled from the server. onCreateView binds the views, gives MyAdapter the shared arrayList and
 * wires the search, cart and category buttons, then posts a task that runs two seconds later. That
 * task starts the slider fetch through OkHttp and the product fetch through Volley; each one
 * updates its own views on the UI thread. Tapping a card passes the product id to productDetails
 * through a static field. onDestroy removes the pending task and cancels the queued Volley
 * requests.
 */
package com.my.shop.mart;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.my.shop.R;
import com.my.shop.databinding.FragmentMartBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mart extends Fragment {
    /**
     * Set in onCreateView. The Volley callbacks check it for null before they touch any view.
     */
    private FragmentMartBinding binding;
    private MyAdapter myAdapter;
    /**
     * This one list instance is also held by MyAdapter, so product() updates the grid by mutating
     * it and calling notifyDataSetChanged. Assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Products endpoint, built in onCreateView. imageSlider declares its own local URL, which
     * hides this field.
     */
    private String URL;
    /**
     * Created on the first product() call and reused after that. onDestroy cancels its requests
     * and stops it.
     */
    private RequestQueue requestQueue;
    /**
     * Bound to the main looper, so the delayed load runs on the UI thread. onDestroy clears every
     * callback it holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentMartBinding.inflate(inflater, container, false);

        // The base address comes from the mainUrl string resource, so this becomes that base
        // followed by "mart/product.php".
        URL = getString(R.string.mainUrl) + "mart/product.php";
        // The adapter is built before it is set on the RecyclerView and reads arrayList directly,
        // so it shows nothing until product() fills the list.
        myAdapter = new MyAdapter(arrayList);
        // Two vertical columns; each card goes into the shorter column, so cards of different
        // heights still pack tightly.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(myAdapter);
        // search product by key

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search_product without setting CATEGORY.
                startActivity(new Intent(getContext(), search_product.class));
                // The swipe-left transition is applied right after the activity is started.
                Animatoo.animateSwipeLeft(getContext());
            }
        });
        binding.mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), myCart.class));
                Animatoo.animateSwipeLeft(getContext());
            }
        });
        // ------------------------------all category---------------------------------
        binding.men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category goes through a static field on search_product, not an Intent extra.
                // search_product clears it once read, so the next plain search lists everything.
                search_product.CATEGORY = "men";
                // CATEGORY must be assigned before startActivity so the value is in place when
                // search_product reads it. Unlike the search and cart buttons, the category
                // buttons play no transition.
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        // Same pattern as the men button, each with its own literal category value.
        binding.women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "women";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.children.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "children";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.vegetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "vegetable";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.species.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "species";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.footware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "footware";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "mobile";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.electronic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "electronic";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "watch";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        binding.studies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_product.CATEGORY = "studies";
                startActivity(new Intent(getContext(), search_product.class));
            }
        });
        // Load the slider and the products after a short delay, unless onDestroy removes the task
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The two loads run independently: the slider on OkHttp's threads and the products
                // through Volley. Either one can fail without affecting the other.
                imageSlider();
                product();
            }
        }, 2000);
        // The root is returned at once; slider and grid stay empty until the delayed task's
        // requests answer.
        return binding.getRoot();
    }

    private void imageSlider() {

        // A new client is built on each call, so no connection pool is shared with other calls.
        OkHttpClient client = new OkHttpClient();

        // This local variable hides the URL field, which stays the products endpoint.
        String URL = getString(R.string.mainUrl) + "mart/imageslider.php";
        Request request = new Request.Builder()
                .url(URL)
                .get()
                .build();

        // enqueue returns at once, and the callbacks run on an OkHttp background thread. That is
        // why every view change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the slider keeps whatever it showed before.
                e.printStackTrace();
                // A fragment detached by the time the callback runs drops the result.
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!isAdded()) {
                    // The response is closed before returning so its connection is released when
                    // no one reads the body.
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only this once.
                    String responseData = response.body().string();

                    // Parse JSON response
                    try {
                        // The body must be a top-level JSON array. getString throws if any element
                        // lacks image1, image2 or image3, and then no slides are set at all, not
                        // even a partial list.
                        JSONArray jsonArray = new JSONArray(responseData);
                        ArrayList<SlideModel> sliderModels = new ArrayList<>();

                        // Iterate over each JSONObject and add all images to the slider
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element adds three slides in order. For example, two elements
                            // give six slides: image1 to image3 of the first, then image1 to
                            // image3 of the second.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Extract image URLs
                            String imageUrl1 = jsonObject.getString("image1");
                            String imageUrl2 = jsonObject.getString("image2");
                            String imageUrl3 = jsonObject.getString("image3");

                            // Add each image to the slider
                            sliderModels.add(new SlideModel(imageUrl1, ScaleTypes.FIT));
                            sliderModels.add(new SlideModel(imageUrl2, ScaleTypes.FIT));
                            sliderModels.add(new SlideModel(imageUrl3, ScaleTypes.FIT));
                        }

                        // Update the slider in the UI thread
                        requireActivity().runOnUiThread(() -> {
                            if (binding.imageSlider != null) {
                                // Replaces the slider's whole image list with the newly built one.
                                binding.imageSlider.setImageList(sliderModels); // Set all slides
                            }
                        });

                    } catch (JSONException e) {
                        // On a parse error nothing is set, so the slider keeps its earlier images.
                        e.printStackTrace();
                        requireActivity().runOnUiThread(() -> {
                        });
                    }
                } else {
                    // On a non-2xx status the body is closed without being read, and the slider is
                    // left unchanged.
                    response.close();
                    requireActivity().runOnUiThread(() -> {
                    });
                }
            }
        });
    }

    // Method to fetch products
    private void product() {
        // Clears before the request is sent and tells the grid, which stays empty until the
        // response.
        arrayList.clear(); // Clear existing data
        myAdapter.notifyDataSetChanged();

        // The progress view is shown before the request is queued, so it covers the period when
        // the grid is empty.
        binding.loading.setVisibility(View.VISIBLE);

        // Hide the "No Data" view and keep the progress bar on while the request runs
        if (binding != null) {
            // Hides the "No Data" view left from an earlier failure so it does not sit on top of a
            // new load.
            binding.nodata.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
        }

        // Create a JsonArrayRequest to fetch the products
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET, URL, null,
                response -> {
                    // Make sure binding is still valid
                    if (binding == null) return;

                    // Hide the progress bar when the data is received
                    binding.loading.setVisibility(View.GONE);

                    // Volley delivers this listener on the main thread, so views can be changed
                    // directly. optString returns an empty string for a missing key, so a missing
                    // field shows as empty text; only getJSONObject can throw here.
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);

                            HashMap<String, String> itemMap = new HashMap<>();
                            itemMap.put("id", jsonObject.optString("id"));
                            itemMap.put("name", jsonObject.optString("name"));
                            itemMap.put("price", jsonObject.optString("price"));
                            itemMap.put("oldprice", jsonObject.optString("oldprice"));
                            itemMap.put("quantity", jsonObject.optString("quantity"));
                            itemMap.put("image", jsonObject.optString("image"));
                            itemMap.put("image1", jsonObject.optString("image1"));
                            // The server key is spelled "discription", but the value is stored
                            // under "description".
                            itemMap.put("description", jsonObject.optString("discription"));
                            itemMap.put("source", jsonObject.optString("source"));
                            itemMap.put("category", jsonObject.optString("category"));
                            // sell_count is stored under the shorter key "sell".
                            itemMap.put("sell", jsonObject.optString("sell_count"));
                            itemMap.put("average_rating", jsonObject.optString("average_rating"));
                            itemMap.put("total_rating", jsonObject.optString("total_rating"));
                            itemMap.put("stock", jsonObject.optString("stock"));
                            itemMap.put("discount_percentage", jsonObject.optString("discount_percentage"));
                            itemMap.put("total_cart", jsonObject.optString("total_cart"));

                            // Each product becomes one map, in response order, and that order
                            // becomes the grid order.
                            arrayList.add(itemMap);
                        }
                    } catch (JSONException e) {
                        // If an element is not an object, the loop stops there. Items already
                        // parsed stay in the list and are still shown by the notify below, while
                        // "No Data" becomes visible as well.
                        Log.e("JSONError", e.toString());
                        // Show "No Data" view when JSON parsing fails and hide progress bar
                        if (binding != null) {
                            binding.nodata.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                        }
                    }

                    // Notify the adapter that the dataset has changed
                    if (myAdapter != null) {
                        // Runs after both a full parse and a parse failure, so the grid always
                        // reflects what was added.
                        myAdapter.notifyDataSetChanged();
                    }
                },
                error -> {
                    // Log the error and set "No Data" view in case of error and hide progress bar
                    Log.e("VolleyError", error.toString());
                    // Make sure binding is still valid
                    if (binding != null) {
                        // The list was cleared before the request, so on error the grid stays
                        // empty behind the "No Data" view.
                        binding.nodata.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE); // Hide progress bar
                    }
                });

        // Initialize the RequestQueue if it's null
        if (requestQueue == null) {
            // requireContext throws if the fragment is no longer attached. The queue is created
            // once and reused by later calls.
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        // Add the request to the queue
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so a delayed load that has not
        // run yet never starts after destroy.
        handler.removeCallbacksAndMessages(null);
        // Cancel all pending requests
        if (requestQueue != null) {
            // The filter matches every request, so all pending product loads are dropped and the
            // queue's threads stop. OkHttp slider calls are separate from this queue and are not
            // cancelled.
            requestQueue.cancelAll(request -> true);
            // After stop the queue dispatches nothing more.
            requestQueue.stop();
        }
    }

    // Adapter class
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /**
         * Holds the fragment's arrayList reference, so changes to that list show here once
         * notifyDataSetChanged is called.
         */
        private ArrayList<HashMap<String, String>> localArrayList;

        // Constructor
        public MyAdapter(ArrayList<HashMap<String, String>> arrayList) {
            this.localArrayList = arrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The keys are the ones product() stores, so a key renamed there must be renamed here
            // too.
            HashMap<String, String> itemMap = localArrayList.get(position);

            // Retrieve data from the HashMap
            String name = itemMap.get("name");
            String price = itemMap.get("price");
            String oldprice = itemMap.get("oldprice");
            String image = itemMap.get("image");
            String id = itemMap.get("id");
            String quantity = itemMap.get("quantity");
            String description = itemMap.get("description");
            String category = itemMap.get("category");
            String source = itemMap.get("source");
            String sell = itemMap.get("sell");
            String total_rating = itemMap.get("total_rating");
            String averageRating = itemMap.get("average_rating");
            String stock = itemMap.get("stock");
            String discountPercentage = itemMap.get("discount_percentage");
            String cart = itemMap.get("total_cart");

            // Set data to the ViewHolder
            holder.name.setText(name);
            // Prices are shown as received, with the taka sign in front; for example "500" becomes
            // "৳ 500".
            holder.price.setText("৳ " + price);
            holder.oldprice.setText("৳ " + oldprice);
            // A discount of "20" becomes "-20%  ".
            holder.discount.setText("-" + discountPercentage + "%  ");
            // For example, total_rating "12" and average_rating "4.5" give "⭐12[4.5/5.0]".
            holder.rating.setText("⭐" + total_rating + "[" + averageRating + "/5.0]");

            // Ensure strikethrough
            holder.oldprice.setPaintFlags(holder.oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Load image using Glide
            String url = getString(R.string.mainUrl) + "admin/mart/Images/" + image;
            // The request is tied to the fragment's context. Overriding to 1200×1200 with
            // fitCenter limits the decoded size while keeping the aspect ratio.
            Glide.with(getContext())
                    .load(url)
                    .apply(new RequestOptions().fitCenter().override(1200, 1200)) // Resize image
                    .placeholder(R.drawable.loadingpng) // Placeholder image
                    .into(holder.images);

            // Handle click event to show product details
            holder.card.setOnClickListener(v -> {
                // The id is captured per bound row and written to the static field before
                // startActivity, so productDetails sees it when it opens.
                productDetails.ID = id;
                startActivity(new Intent(getContext(), productDetails.class));
                Animatoo.animateSwipeLeft(getContext());
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the item count follows every clear and add made
            // in product().
            return localArrayList.size();
        }

        // ViewHolder class
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views are looked up once in the constructor, so binding a recycled holder does not
             * call findViewById again.
             */
            TextView name, price, oldprice, discount, rating;
            ImageView images;
            CardView card;

            public ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                price = itemView.findViewById(R.id.price);
                oldprice = itemView.findViewById(R.id.oldprice);
                discount = itemView.findViewById(R.id.discount);
                images = itemView.findViewById(R.id.image);
                card = itemView.findViewById(R.id.card);
                rating = itemView.findViewById(R.id.rating); // Bind the rating TextView
            }
        }
    }
}
