/*
 * Shows an image slider and a two-column grid of food items, and sends taps on its search bar,
 * cart and category tiles to other screens. Both network loads start from one delayed task run
 * three seconds after the view is made. imageSlider fetches slide URLs with OkHttp on a background
 * thread and posts them to the UI thread. product fetches items with Volley into arrayList, which
 * MyAdapter reads by key. A category tile writes its name into search_food.CATEGORY before
 * starting that screen, which uses it as its first search term; onDestroy drops the pending task
 * and cancels and stops the Volley queue.
 */
package com.my.shop.homefragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.my.shop.databinding.FragmentFoodBinding;
import com.my.shop.food.food_cart;
import com.my.shop.food.food_details;
import com.my.shop.food.search_food;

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

public class food extends Fragment {
    /**
     * Set in onCreateView; the network callbacks test it for null before touching the views.
     */
    private FragmentFoodBinding binding;
    private String URL ;
    private JsonArrayRequest jsonArrayRequest;
    private RequestQueue requestQueue;
    private MyAdapter myAdapter;
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread and may call product,
     * which touches views and the adapter.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared with MyAdapter, which keeps this same list object; product clears it and refills it.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFoodBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The same item endpoint search_food uses, but sent here with no query string.
        URL = getString(R.string.mainUrl) + "food/item.php";
        myAdapter = new MyAdapter(arrayList);
        // LinearLayoutManager.VERTICAL is the same vertical constant StaggeredGridLayoutManager
        // takes, so this gives a two-column vertical grid.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(myAdapter);

        // Opens search_food without setting CATEGORY.
        binding.search.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), search_food.class));
            Animatoo.animateSwipeLeft(getContext());
        });
        // The slider and product loads start 3000 ms after the view is created, unless the
        // fragment is destroyed first (onDestroy removes the task).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageSlider();
                product();
            }
        },3000);

        // Opens the cart screen with a swipe-left transition.
        binding.mycart.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), food_cart.class));
            Animatoo.animateSwipeLeft(getContext());
        });

        // Each tile stores its category name in the static search_food.CATEGORY and then starts
        // that screen. The order matters because search_food reads the field and clears it in
        // onCreate. Unlike the search bar and cart, these tiles start the screen without the swipe
        // animation.
        binding.coffe.setOnClickListener(v -> {
            search_food.CATEGORY="coffe";
            startActivity(new Intent(getContext(), search_food.class));
        });
            binding.drinks.setOnClickListener(v -> {
                search_food.CATEGORY="drinks";
                startActivity(new Intent(getContext(), search_food.class));
        });
        binding. burger.setOnClickListener(v -> {
                search_food.CATEGORY="burger";
                startActivity(new Intent(getContext(), search_food.class));
        });
        binding.pizza.setOnClickListener(v -> {
            search_food.CATEGORY="pizza";
            startActivity(new Intent(getContext(), search_food.class));
        });
        binding.sandwich.setOnClickListener(v -> {
            search_food.CATEGORY="sandwich";
            startActivity(new Intent(getContext(), search_food.class));
        });
        binding.cake.setOnClickListener(v -> {
            search_food.CATEGORY="cake";
            startActivity(new Intent(getContext(), search_food.class));
        });
        binding.briyani.setOnClickListener(v -> {
            search_food.CATEGORY="briyani";
            startActivity(new Intent(getContext(), search_food.class));
        });
        binding.khicuri.setOnClickListener(v -> {
            search_food.CATEGORY="khicuri";
            startActivity(new Intent(getContext(), search_food.class));
        });
        binding.kalabhuna.setOnClickListener(v -> {
            search_food.CATEGORY="kalabhuna";
            startActivity(new Intent(getContext(), search_food.class));
        });
        binding.honey.setOnClickListener(v -> {
            search_food.CATEGORY="honey";
            startActivity(new Intent(getContext(), search_food.class));
        });
        return view;
    }

    /**
     * Runs the request asynchronously on a new OkHttpClient. Its callbacks arrive on an OkHttp
     * thread, so every view change or Toast goes through runOnUiThread.
     */
    private void imageSlider() {
        OkHttpClient client = new OkHttpClient();
        String sliderUrl = getString(R.string.mainUrl) + "food/imageslider.php";
        Request request = new Request.Builder()
                .url(sliderUrl)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A fragment detached by the time the callback arrives drops the result.
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() ->
                        Toast.makeText(requireContext(), "Failed to load images", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases its connection when the result is dropped.
                if (!isAdded()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // separate close.
                    String jsonData = response.body().string();
                    try {
                        JSONArray jsonArray = new JSONArray(jsonData);
                        ArrayList<SlideModel> slideModels = new ArrayList<>();

                        // Each object adds three slides in key order, so two objects give six
                        // slides: image1, image2 and image3 of the first, then of the second. A
                        // missing image key throws and leads to the parse-error Toast, so no
                        // slides are set at all.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String image1 = jsonObject.getString("image1");
                            String image2 = jsonObject.getString("image2");
                            String image3 = jsonObject.getString("image3");
                            // The strings go to SlideModel unchanged, while grid images have the
                            // base address and images folder placed in front of the name.
                            slideModels.add(new SlideModel(image1, ScaleTypes.FIT));
                            slideModels.add(new SlideModel(image2, ScaleTypes.FIT));
                            slideModels.add(new SlideModel(image3, ScaleTypes.FIT));
                        }


                        // The list is set on the UI thread because views cannot be changed from
                        // the OkHttp callback thread.
                        requireActivity().runOnUiThread(() -> {
                            if (binding.imageSlider != null) {
                                binding.imageSlider.setImageList(slideModels);
                            } else {
                                Toast.makeText(requireContext(), "Image Slider not initialized", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requireActivity().runOnUiThread(() ->
                                Toast.makeText(requireContext(), "Error parsing data", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    // For a non-success status the body is never read, so the response is closed
                    // here before the Toast.
                    response.close();
                    requireActivity().runOnUiThread(() ->
                            Toast.makeText(requireContext(), "Failed to load images", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }
    /**
     * Called only from the delayed task. Unlike search_food, it cancels nothing already queued,
     * and it sends no search term.
     */
    private void product() {
        // Clearing and notifying first empties the grid before the loader appears.
        arrayList.clear();
        myAdapter.notifyDataSetChanged();
        // binding is dereferenced here before the null check below. The loader stays on while
        // the request runs.
        binding.loading.setVisibility(View.VISIBLE);
        if (binding != null) {
            binding.nodata.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
        }

        // Volley's Request is written out in full because the imported Request is OkHttp's.
        jsonArrayRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET, URL, null,
                response -> {
                    // A null binding means the views are gone, so the response is dropped.
                    if (binding == null) return;
                    binding.loading.setVisibility(View.GONE);
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            // As in search_food, a missing getString key throws and ends the loop,
                            // keeping the items read so far, while optString fields default to an
                            // empty string. The server's "discription" is stored under
                            // "description".
                            String id = jsonObject.getString("id");
                            String shop_name = jsonObject.getString("shop_name");
                            String name = jsonObject.optString("name");
                            String price = jsonObject.getString("price");
                            String oldPrice = jsonObject.getString("oldprice");
                            String quantity = jsonObject.getString("quantity");
                            String image = jsonObject.optString("image");
                            String description = jsonObject.optString("discription");
                            String source = jsonObject.optString("source");
                            String category = jsonObject.optString("category");
                            String stock = jsonObject.getString("stock");
                            String total_rating = jsonObject.optString("total_rating");
                            String average_rating = jsonObject.getString("average_rating");


                            HashMap<String, String> data = new HashMap<>();
                            data.put("id", id);
                            data.put("name", name);
                            data.put("price", price);
                            data.put("oldprice", oldPrice);
                            data.put("quantity", quantity);
                            data.put("image", image);
                            data.put("description", description);
                            data.put("source", source);
                            data.put("category", category);
                            data.put("stock", stock);
                            data.put("total_rating", total_rating);
                            data.put("average_rating", average_rating);
                            data.put("shop_name", shop_name);
                            arrayList.add(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (binding != null) {
                            binding.nodata.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                        }
                    }
                    // Notified after a full parse or a parse failure, so partial results still
                    // show.
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                },
                error -> {
                    // On a network or HTTP error the grid stays empty, as product left it, and the
                    // no-data view appears.
                    if (binding != null) {
                        binding.nodata.setVisibility(View.VISIBLE);
                        binding.loading.setVisibility(View.GONE);
                    }
                }
        );

        // Made on first use from the fragment's context; requireContext throws
        // IllegalStateException if the fragment is not attached.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(requireContext());
        }
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (requestQueue != null) {
            // The filter accepts every request, so every pending request in this queue is
            // cancelled; then the queue's threads stop.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
    }

    /**
     * Binds cards the same way as search_food's adapter, except that Glide and the click handler
     * use the fragment's context.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        private ArrayList<HashMap<String,String>> localArrayList;
        public MyAdapter(ArrayList<HashMap<String, String>> arrayList) {
            this.localArrayList = arrayList;
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView name , price , oldprice, discount,source,rating;
            ImageView images;
            CardView card ;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                price = itemView.findViewById(R.id.price);
                oldprice = itemView.findViewById(R.id.oldprice);
                discount = itemView.findViewById(R.id.discount);
                images = itemView.findViewById(R.id.image);
                card = itemView.findViewById(R.id.card);
                source = itemView.findViewById(R.id.source);
                rating = itemView.findViewById(R.id.rating);

            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HashMap<String , String > data = localArrayList.get(position);
            String name = data.get("name");
            String price = data.get("price");
            String oldPrice = data.get("oldprice");
            String image = data.get("image");
            String id = data.get("id");
            String quantity = data.get("quantity");
            String description = data.get("description");
            String category = data.get("category");
            String source = data.get("source");
            String stock = data.get("stock");
            String total_rating = data.get("total_rating");
            String average_rating = data.get("average_rating");
            String shop_name = data.get("shop_name");

            // The view named source is given the shop name.
            holder.source.setText(shop_name);
            holder.name.setText(name);
            // For example, a price of "120" shows as "৳ 120".
            holder.price.setText("৳ "+price);
            holder.oldprice.setText("৳ "+oldPrice);
            // For example, total_rating "12" and average_rating "4.5" give "⭐12 [4.5/5.0]".
            holder.rating.setText("⭐"+total_rating+" ["+average_rating+"/5.0]");

            // strike through the old price
            holder.oldprice.setPaintFlags(holder.oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // getContext() is the host activity, so Glide ties these loads to the activity's
            // lifecycle rather than the fragment's.
            Glide.with(getContext()).load(getString(R.string.mainUrl)+"admin/food/Images/"+image)
                    .apply(new RequestOptions().fitCenter().override(1200,1200))
                    .placeholder(R.drawable.loadingpng)
                    .into(holder.images);
            // The item id is passed through the static food_details.ID, which is set before the
            // details screen starts.
            holder.card.setOnClickListener(v -> {
                food_details.ID=id;
                startActivity(new Intent(getContext(),food_details.class));
                Animatoo.animateSwipeLeft(getContext());
            });

        }

        @Override
        public int getItemCount() {
            return localArrayList.size();
        }
    }

}
