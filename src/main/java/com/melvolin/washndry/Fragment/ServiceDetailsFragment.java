/*
 * Shows a service's categories in a horizontal list and the selected category's products in a
 * vertical list, with a footer holding the cart count and estimated price. Loading runs as a
 * chain: the category reply takes the first category and 200 ms later requests its products, and a
 * product reply 200 ms later requests the cart while cartLoaded is false. Every reply passes
 * through onResponse, which picks a parser by requestTpe and drops any reply that arrives while
 * the fragment is not visible. MessageEvent, CartEvent and ProductEvent re-request products or the
 * cart, but only between onStart and onStop, while the fragment is registered with EventBus.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.CategoryAdapter;
import com.melvolin.washndry.Adapter.ProductAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.CartEvent;
import com.melvolin.washndry.Event.MessageEvent;
import com.melvolin.washndry.Event.ProductEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.CategoryData;
import com.melvolin.washndry.Response.ProductData;
import com.melvolin.washndry.Response.ResponceCart;
import com.melvolin.washndry.Response.ResponceCategory;
import com.melvolin.washndry.Response.ResponceProduct;
import com.melvolin.washndry.databinding.FragmentServicedetailsBinding;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceDetailsFragment extends Fragment implements VolleyResponseListener {
    private FragmentServicedetailsBinding binding;
    private AppCompatActivity appCompatActivity;
    private LinearLayoutManager layoutManagerCategory, layoutManagerProduct;
    /**
     * Categories from the last successful category reply, in reply order; its size bounds the
     * right arrow and the scroll listener's arrow checks.
     */
    private ArrayList<CategoryData> categoryData = new ArrayList<>();
    /**
     * Products of the current category, rebuilt on each successful product reply and set to zero
     * quantity by onCartEvent.
     */
    private ArrayList<ProductData> productData = new ArrayList<>();
    /**
     * Read by both cart-opening handlers, which keep only entries with a positive quantity.
     */
    private ArrayList<ProductData> productCartData = new ArrayList<>();
    /**
     * requestTpe names the request a reply belongs to: each execute method sets it before sending,
     * and replyAs sets it again to its own request's type when that reply arrives, so onResponse
     * parses every reply as the request it answers.
     */
    private String requestTpe = "", service_id = "", category_id = "", service_name = "";
    /**
     * cartamount is the parsed cart total from the last cart reply and is reset to 0 before each
     * parse; clickAction opens the cart only when amount plus cartamount is above zero.
     */
    int cartamount = 0, amount = 0;
    /**
     * While false, every successful product reply schedules a cart request.
     */
    private boolean cartLoaded = false;
    /**
     * Number of cart detail entries in the last cart reply; it is reset to 0 before parsing, so it
     * stays 0 when the reply fails or is empty.
     */
    int cartcounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the root
        // returned at the end.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_servicedetails, null, false);
        // The request methods and the reply handlers cast this to HomeActivity to show or hide the
        // loader, so the host must be a HomeActivity or those casts throw.
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Service Detail Screen", "Init", "View", "load");

        layoutManagerCategory = new LinearLayoutManager(appCompatActivity);
        layoutManagerCategory.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerCategory.setLayoutManager(layoutManagerCategory);
        binding.recyclerCategory.setHasFixedSize(true);
        // Pull-to-refresh reloads the categories, which restarts the chain down to the products;
        // the spinner is stopped only in the category branch of onResponse.
        binding.swipeRefreshLayoutCategory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                executeServerRequestCategory();
            }
        });

        layoutManagerProduct = new LinearLayoutManager(appCompatActivity);
        layoutManagerProduct.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerProduct.setLayoutManager(layoutManagerProduct);
        binding.recyclerProduct.setHasFixedSize(true);

        binding.linearFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAction();
            }
        });

        binding.imgArrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one item left: with item 3 first visible it scrolls to 2, and when item 0
                // is first visible nothing happens.
                if ((layoutManagerCategory.findFirstVisibleItemPosition() - 1) >= 0) {
                    binding.recyclerCategory.smoothScrollToPosition(layoutManagerCategory.findFirstVisibleItemPosition() - 1);
                }
            }
        });
        binding.imgArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one item right within the category count: with 6 categories and item 5
                // last visible, position 6 is out of range and nothing happens.
                if ((layoutManagerCategory.findLastVisibleItemPosition() + 1) < categoryData.size()) {
                    binding.recyclerCategory.smoothScrollToPosition(layoutManagerCategory.findLastVisibleItemPosition() + 1);
                }
            }
        });

        // Shows the left arrow unless category 0 is fully visible, and the right arrow unless the
        // last category is fully visible; nothing changes while no categories are loaded.
        binding.recyclerCategory.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int ydy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManagerCategory != null && categoryData.size() > 0) {
                    SystemLog.e("findFirst", "" + layoutManagerCategory.findFirstCompletelyVisibleItemPosition());
                    SystemLog.e("findLast", "" + layoutManagerCategory.findLastCompletelyVisibleItemPosition());
                    if (layoutManagerCategory.findFirstCompletelyVisibleItemPosition() == 0) {
                        binding.imgArrowLeft.setVisibility(View.GONE);
                    } else {
                        binding.imgArrowLeft.setVisibility(View.VISIBLE);
                    }
                    // With 5 categories, a last fully visible position of 4 hides the right arrow;
                    // any other value, including -1 when no item is fully visible, shows it.
                    if (layoutManagerCategory.findLastCompletelyVisibleItemPosition() != categoryData.size() - 1) {
                        binding.imgArrowRight.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgArrowRight.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The next image and the footer share clickAction, while the cart image and the count
        // badge share cardClick.
        binding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction();
            }
        });
        binding.imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClick();
            }
        });
        binding.tvCartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClick();
            }
        });
        // Arguments must be set before this view is created; service_id becomes the first path
        // segment of the product request.
        service_id = getArguments().getString("service_id", "");
        service_name = getArguments().getString("name", "");
        executeServerRequestCategory();
        return binding.getRoot();
    }

    /**
     * Opens the cart screen only when the count badge shows something other than empty text or
     * "0", passing only the service name under "name".
     */
    private void cardClick() {
        SuperwashApplication.ReportAnalytics("Service Detail Screen", "Click", "Button", "Add Product");
        if (!TextUtils.isEmpty(binding.tvCartCount.getText().toString()) && !binding.tvCartCount.getText().toString().equalsIgnoreCase("0")) {
            CartDetailsFragment cartDetailsFragment = new CartDetailsFragment();
            Bundle bundle = new Bundle();
            ArrayList<ProductData> tempproductData = new ArrayList<>();
            for (int i = 0; i < productCartData.size(); i++) {
                if (productCartData.get(i).getQuantity() > 0) {
                    tempproductData.add(productCartData.get(i));
                }
            }
            bundle.putString("name", "" + service_name);
            cartDetailsFragment.setArguments(bundle);
            ApplicationCodeBase.getInstance().switchContent(cartDetailsFragment, appCompatActivity.getSupportFragmentManager());
        }
    }

    /**
     * Same navigation as cardClick, but gated on money rather than the badge: it proceeds only
     * when amount + cartamount > 0, so a cart whose amount did not parse as an integer does not
     * open here even when the badge shows items.
     */
    private void clickAction() {
        SuperwashApplication.ReportAnalytics("Service Detail Screen", "Click", "Button", "Show Cart");
        if (amount + cartamount > 0) {
            CartDetailsFragment cartDetailsFragment = new CartDetailsFragment();
            Bundle bundle = new Bundle();
            ArrayList<ProductData> tempproductData = new ArrayList<>();
            for (int i = 0; i < productCartData.size(); i++) {
                if (productCartData.get(i).getQuantity() > 0) {
                    tempproductData.add(productCartData.get(i));
                }
            }
            bundle.putString("name", "" + service_name);
            cartDetailsFragment.setArguments(bundle);
            ApplicationCodeBase.getInstance().switchContent(cartDetailsFragment, appCompatActivity.getSupportFragmentManager());
        }
    }

    @Override
    public void onError(String message) {
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        } else {
            return;
        }
    }

    /**
     * Shows the loader and sends the stored token; the reply comes back through
     * replyAs("category").
     */
    private void executeServerRequestCategory() {
        requestTpe = "category";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, replyAs(requestTpe), "https://api.laundry.example/categories/getAll", params);
    }

    /**
     * Uses the current service_id and category_id as path segments, so category_id must already be
     * set, either from the first category of a category reply or by a MessageEvent.
     */
    private void executeServerRequestProduct() {
        requestTpe = "product";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, replyAs(requestTpe), "https://api.laundry.example/product_service_rates/getProducts/" + service_id + "/" + category_id, params);

    }

    /**
     * Unlike the other two requests it shows no loader, yet onResponse still dismisses the loader
     * when its reply arrives.
     */
    private void executeServerRequestCart() {
        requestTpe = "cart";
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, replyAs(requestTpe), "https://api.laundry.example/carts/view", params);

    }

    /**
     * Hands the reply of a request of the given type to this screen as a reply of that type, even
     * when a request of another type has been sent since.
     */
    private VolleyResponseListener replyAs(final String type) {
        return new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ServiceDetailsFragment.this.onError(message);
            }

            @Override
            public void onResponse(Object response) {
                // Example: a product request is in flight when a ProductEvent's cart request sets
                // requestTpe to "cart"; the product reply then sets it back to "product" here, so
                // it is parsed as products.
                requestTpe = type;
                ServiceDetailsFragment.this.onResponse(response);
            }
        };
    }

    @Override
    public void onResponse(Object response) {
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        } else {
            return;
        }
        try {
            if (requestTpe.equalsIgnoreCase("category")) {
                binding.swipeRefreshLayoutCategory.setRefreshing(false);
                ResponceCategory volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCategory.class);
                // A result of 1 marks success; any other result leaves categoryData and the
                // adapter unchanged.
                if (volly_response.getResult() == 1) {
                    categoryData.clear();
                    for (int i = 0; i < volly_response.getResponcedetails().size(); i++) {
                        categoryData.add(volly_response.getResponcedetails().get(i).getCategory());
                        // Only the category at index 0 sets category_id and schedules the product
                        // request 200 ms later on the calling thread's looper; an empty category
                        // list schedules nothing.
                        if (i == 0) {
                            category_id = volly_response.getResponcedetails().get(i).getCategory().getId();
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    executeServerRequestProduct();
                                }
                            }, 200);
                        }
                    }
                    binding.recyclerCategory.setAdapter(new CategoryAdapter(appCompatActivity, categoryData));
                }
            } else if (requestTpe.equalsIgnoreCase("cart")) {
                // The display and totals are reset before parsing, so a failed parse or a result
                // other than 1 shows an empty cart.
                binding.tvCartCount.setText("");
                binding.tvAmount.setText("Estimated Price Rs 0 + tax");
                cartcounter = 0;
                cartamount = 0;
                binding.tvCartCount.setVisibility(View.GONE);
                ResponceCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCart.class);
                if (volly_response.getResult() == 1) {
                    if (volly_response.getResponcedetails().size() > 0) {
                        // The badge uses totalitems, while cartcounter counts detail entries;
                        // these are two separate fields of the reply.
                        binding.tvCartCount.setText("" + volly_response.getTotalitems());
                        binding.tvCartCount.setVisibility(View.VISIBLE);
                        binding.tvAmount.setText("Estimated Price Rs " + volly_response.getAmount() + " + tax");
                        try {
                            // For "250", cartamount becomes 250; a value such as "250.50" throws,
                            // and cartamount stays 0 from the reset above.
                            cartamount = Integer.parseInt(volly_response.getAmount());
                        } catch (Exception ex) {
                            // non-integer amount: cart amount stays 0
                        }
                        cartcounter = volly_response.getResponcedetails().size();
                    } else {
                        binding.tvCartCount.setText("");
                        binding.tvAmount.setText("Estimated Price Rs 0 + tax");
                        cartcounter = 0;
                        cartamount = 0;
                        binding.tvCartCount.setVisibility(View.GONE);
                    }
                }

            } else {
                ResponceProduct volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceProduct.class);
                if (volly_response.getResult() == 1) {
                    productData.clear();
                    for (int i = 0; i < volly_response.getResponcedetails().size(); i++) {
                        SystemLog.e("LOOP", "" + volly_response.getResponcedetails().get(i).getProduct().getName());
                        // Copies each productRate's rate and its id (the id going into serviceid)
                        // onto its product, so every item handed to ProductAdapter carries them.
                        volly_response.getResponcedetails().get(i).getProduct().setRate(volly_response.getResponcedetails().get(i).getProductRate().getRate());
                        volly_response.getResponcedetails().get(i).getProduct().setServiceid(volly_response.getResponcedetails().get(i).getProductRate().getId());
                        productData.add(volly_response.getResponcedetails().get(i).getProduct());
                    }

                    binding.recyclerProduct.setAdapter(new ProductAdapter(appCompatActivity, productData));
                    if (!cartLoaded) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                executeServerRequestCart();
                            }
                        }, 200);
                    }
                }
            }
        } catch (Exception ex) {
            SystemLog.e("ERROR", "" + ex.getMessage());
        }

    }

    /**
     * Switches the category: it replaces category_id and requests that category's products; the
     * product reply re-requests the cart only while cartLoaded is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        category_id = event.getId();
        executeServerRequestProduct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent event) {
        SystemLog.e("IN CART", "EVENT");
        for (int i = 0; i < productData.size(); i++) {
            productData.get(i).setQuantity(0);
        }
        binding.recyclerProduct.setAdapter(new ProductAdapter(appCompatActivity, productData));
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeServerRequestCart();
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductEvent(ProductEvent event) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeServerRequestCart();
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriptions above receive events only from here until onStop unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Posts the service name from the arguments as the title each time the screen resumes.
        EventBus.getDefault().post(new TitleEvent(service_name));
        super.onResume();
    }
}
