/*
 * Shows the user's cart, loaded from the server, and leads on to address selection. onCreateView
 * wires the buttons and starts the first cart load. The single requestTpe field records which
 * request was sent last, and onResponse branches on it: a "product" reply rebuilds the list and
 * totals, and an "updatecart" reply moves on to AddressSelectionFragment. Cart and product events
 * received while the fragment is started clear the total and reload the cart after a short delay.
 * cartUpdated remembers that such a change happened so a CartEvent can be broadcast when the
 * fragment is destroyed.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.CartAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.CartEvent;
import com.melvolin.washndry.Event.ProductEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ProductData;
import com.melvolin.washndry.Response.ResponceCart;
import com.melvolin.washndry.databinding.FragmentCartdetailsBinding;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartDetailsFragment extends Fragment implements VolleyResponseListener
{
    // Component
    private AppCompatActivity appCompatActivity;
    private FragmentCartdetailsBinding binding;
    /**
     * Belongs to the fragment rather than the view, so it keeps its contents when the view is
     * rebuilt on return from the back stack.
     */
    private ArrayList<ProductData> productData = new ArrayList<>();
    private LinearLayoutManager layoutManagerProduct;

    // Other
    private String requestTpe = "", service_name = "";
    private int totalQuantity = 0;
    /**
     * Kept as the server's string, not a number, and handed unchanged to the next screen as
     * "amount".
     */
    private String totalAmount = "0";
    /**
     * Set by either event handler and read only in onDestroy.
     */
    private boolean cartUpdated = false;

    @Override
    public void onResume()
    {
        // Posted on every resume, so the toolbar title reads "CART" again after returning from a
        // later screen.
        EventBus.getDefault().post(new TitleEvent("CART"));
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent and attachToParent false; the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cartdetails, null, false);
        appCompatActivity = (AppCompatActivity) getActivity(); // make it instance of activity
        SuperwashApplication.ReportAnalytics("Cart Selection Screen", "Init", "View", "load");
        layoutManagerProduct = new LinearLayoutManager(appCompatActivity);
        layoutManagerProduct.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerProduct.setLayoutManager(layoutManagerProduct);
        binding.recyclerProduct.setHasFixedSize(true);
        binding.imgNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                clickAction();
            }
        });
        binding.linearFooter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                clickAction();
            }
        });
        // add new items
        binding.tvAddMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                appCompatActivity.onBackPressed();
            }
        });
        // getArguments() must be non-null here, so the caller has to supply a Bundle.
        service_name = getArguments().getString("name", "");
        totalAmount = "0";
        // Shows the count of whatever list survived from an earlier view (0 on first creation)
        // until the server reply replaces it.
        binding.tvTotalQuantity.setText("Cart Subtotal ( " + productData.size() + " items): ");
        binding.tvTotalQuantityAmount.setText("Rs " + totalAmount);

        // The reply arrives later in onResponse, which reads requestTpe to know this was the
        // product load.
        executeServerRequestProduct(); // To Call request Product
        return binding.getRoot(); // view object return
    }

    // Saves the note first if one was entered, otherwise goes straight to address selection
    private void clickAction()
    {
        SuperwashApplication.ReportAnalytics("Cart Detail Screen", "Click", "Button", "Select Address");
        // An empty list stops here with a toast, so neither the note update nor navigation
        // happens.
        if (productData.size() <= 0)
        {
            ((HomeActivity) appCompatActivity).showToast("Please Add product in Cart", Toast.LENGTH_SHORT);
        }
        else if (!TextUtils.isEmpty(binding.editNote.getText().toString()))
        {
            executeServerRequestUpdateCart();
        }
        else
        {
            AddressSelectionFragment addressSelectionFragment = new AddressSelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("amount", totalAmount);
            addressSelectionFragment.setArguments(bundle);
            ApplicationCodeBase.getInstance().switchContent(addressSelectionFragment, appCompatActivity.getSupportFragmentManager());
        }
    }

    private void executeServerRequestProduct()
    {
        // Must be set before the request is sent because onResponse dispatches on it; the last
        // request sent decides how any reply is parsed.
        requestTpe = "product";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        // The "" prefix turns a missing token into the text "null" rather than passing a null
        // value.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundryapp.example/carts/view", params);
    }

    private void executeServerRequestUpdateCart()
    {
        requestTpe = "updatecart";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        // Sends the note as typed; clickAction calls this only when the note field is non-empty.
        params.put("notes", "" + binding.editNote.getText().toString());
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundryapp.example/carts/update_data", params);
    }

    @Override
    public void onDestroy()
    {
        // onStop has already unregistered this fragment, so only other subscribers receive this
        // event.
        if (cartUpdated)
        {
            EventBus.getDefault().post(new CartEvent(0));
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so touching the adapter and creating a Handler bound to the main
     * looper are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent cartEvent) {
        // Drops the item from the local list at once so the list redraws before the server reload
        // replaces it.
        productData.remove(cartEvent.getId());
        binding.recyclerProduct.getAdapter().notifyDataSetChanged();
        totalAmount = "0";
        cartUpdated = true;
        Handler h = new Handler();
        // The reload waits 200 ms, then resends the product request, which resets the list, totals
        // and requestTpe.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeServerRequestProduct(); // To Call request Product
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductEvent(ProductEvent productEvent) {
        // Same reload as onCartEvent but without removing a local item; the server reply rebuilds
        // the list.
        totalAmount = "0";
        cartUpdated = true;
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeServerRequestProduct(); // To Call request Product
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to the started state, so events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String errorMessage)
    {
        // The loader is dismissed only while the fragment is visible; no message is shown for the
        // failure.
        if (isVisible())
        {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    @Override
    public void onResponse(Object response)
    {
        // Replies that arrive while the fragment is not visible are ignored entirely, including
        // dismissing the loader.
        if (isVisible())
        {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try
            {

                if (requestTpe.equalsIgnoreCase("product"))
                {
                    // Reset to an empty cart before parsing, so a reply with result other than 1
                    // or a parse failure leaves "0 items" and "Rs 0" on screen; the list and
                    // empty-view visibility are not changed in that case.
                    productData.clear();
                    binding.recyclerProduct.setAdapter(new CartAdapter(appCompatActivity,productData)); // For set Data for Cart
                    binding.tvTotalQuantity.setText("Cart Subtotal ( 0 items): ");
                    binding.tvTotalQuantityAmount.setText("Rs 0");
                    totalAmount = "0";
                    binding.tvTotalGST.setText("(Include GST )");
                    ResponceCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCart.class);
                    if (volly_response.getResult() == 1)
                    {

                        // For each entry, the rate, rate id and service name come from sibling
                        // objects and are copied onto the product. The quantity comes from the
                        // first cart record only when one exists. For example, an entry with two
                        // cart records takes the first record's quantity, and one with none keeps
                        // the product's own value.
                        for(int i=0;i<volly_response.getResponcedetails().size();i++)
                        {
                            SystemLog.e("LOOP",""+volly_response.getResponcedetails().get(i).getProduct().getName());
                            volly_response.getResponcedetails().get(i).getProduct().setRate(volly_response.getResponcedetails().get(i).getProductRate().getRate());
                            volly_response.getResponcedetails().get(i).getProduct().setServiceid(volly_response.getResponcedetails().get(i).getProductRate().getId());
                            volly_response.getResponcedetails().get(i).getProduct().setServicename(volly_response.getResponcedetails().get(i).getService().getName());
                            if(volly_response.getResponcedetails().get(i).getCart().size()>0)
                            {
                            volly_response.getResponcedetails().get(i).getProduct().setQuantity(volly_response.getResponcedetails().get(i).getCart().get(0).getQuantity());}
                            productData.add(volly_response.getResponcedetails().get(i).getProduct());
                        }

                        binding.recyclerProduct.setAdapter(new CartAdapter(appCompatActivity,productData)); // For set Data for Cart
                        // The item count and amount shown come from the server's totals, not from
                        // the list size.
                        binding.tvTotalQuantity.setText("Cart Subtotal ( " + volly_response.getTotalitems() + " items): ");
                        binding.tvTotalQuantityAmount.setText("Rs " + volly_response.getTotalamount());
                        totalAmount = volly_response.getTotalamount();
                        binding.tvTotalGST.setText("(Include GST " + volly_response.getGst() + ")");
                        // The note is filled only when both the cart meta and its raw record are
                        // present; otherwise the field keeps its current text.
                        if(volly_response.getCartmeta()!=null) {
                            if (volly_response.getCartmeta().getCardraw() != null) {
                                binding.editNote.setText(volly_response.getCartmeta().getCardraw().getNotes());
                            }
                        }

                        // Chooses between the list layout and the empty-cart layout from the
                        // rebuilt list.
                        if(productData.size()>0)
                        {
                            binding.relativeList.setVisibility(View.VISIBLE);
                            binding.relativeEmpty.setVisibility(View.GONE);
                        }
                        else {
                            binding.relativeList.setVisibility(View.GONE);
                            binding.relativeEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestTpe.equalsIgnoreCase("updatecart"))
                {
                    ResponceCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCart.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    if (volly_response.getResult() == 1)
                    {
                        AddressSelectionFragment addressSelectionFragment = new AddressSelectionFragment();
                        Bundle bundle = new Bundle();
                        // Uses the total from the most recent cart load, since the note update
                        // does not change totalAmount.
                        bundle.putString("amount", totalAmount);
                        addressSelectionFragment.setArguments(bundle);
                        ApplicationCodeBase.getInstance().switchContent(addressSelectionFragment, appCompatActivity.getSupportFragmentManager());
                    }
                }
            }
            catch (Exception ex)
            {
                // Any parse or binding exception is only logged; the screen keeps the reset state
                // written before parsing.
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }
    }
}
