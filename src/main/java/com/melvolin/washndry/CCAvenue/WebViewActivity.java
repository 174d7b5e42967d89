/*
 * Runs a card payment in a WebView and reports the outcome to the calling activity. onCreate
 * starts RenderView, which shows a progress dialog, RSA-encrypts the amount and currency in the
 * background with the key passed in the intent, then posts the merchant fields and the encrypted
 * value to the gateway's initTrans page. When a page whose URL contains /ccavResponseHandler
 * finishes loading, injected JavaScript hands its HTML to MyJavaScriptInterface.processHTML. That
 * method reads the outcome from keywords, returns result code 102 or 103 with the HTML and a
 * YES/NO mode, and finishes. A separate Volley path, executeServerRequestOrderFinal with
 * onResponse, posts the order's payment details to the shop server and closes the activity on
 * reply.
 */
package com.melvolin.washndry.CCAvenue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melvolin.washndry.Activity.BaseActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.Utility.RSAUtility;
import com.melvolin.washndry.Utility.ServiceHandler;
import com.melvolin.washndry.Utility.ServiceUtility;
import com.android.volley.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class WebViewActivity extends BaseActivity implements VolleyResponseListener {

    /**
     * The Dialog.
     */
    private ProgressDialog dialog;
    /**
     * Holds this activity so inner classes and the preference lookup can use it as a Context.
     */
    AppCompatActivity appCompatActivity;
    /**
     * The Main intent.
     */
    Intent mainIntent;

    /**
     * The Html.
     */
    String html;
    /**
     * The Enc val.
     */
    String encVal = "";
    /**
     * The request type.
     */
    private String requestTpe = "";

    /**
     * Result sent back to the caller: 102 on success, 103 otherwise; processHTML sets it, and
     * onResponse reuses whatever value it last held.
     */
    private int resultcode = 103;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Every value this screen sends comes from this intent's extras; a missing extra is read
        // as null.
        mainIntent = getIntent();
        appCompatActivity = this;
        new RenderView().execute();
    }

    // ========================Volly Responce Handler================================================

    @Override
    public void onError(String message) {
    }

    private void executeServerRequestOrderFinal(String payment, String type, String order_id,String payment_status) {
        // Set before sending so onResponse knows which reply it is handling; onResponse ignores
        // replies for any other value.
        requestTpe = "finalorderplace";
        Map<String, String> params = new HashMap<>();
        // The session token travels in the form body, not in a header.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("is_payment", payment);
        params.put("payment_mode", type);
        params.put("order_id", order_id);
        params.put("payment_status", payment_status);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://shop.example/orders/update_order", params);
    }

    /**
     * Display toast message
     *
     * @param msg Message String
     */
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Object response) {
        try {

            if (requestTpe.equalsIgnoreCase("finalorderplace")) {
                // Parsed with the shared Gson instance; malformed JSON throws into the catch
                // below, which only logs, so the activity stays open.
                ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);

                showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                if (volly_response.getResult() == 1) {

                }
                // Sends back resultcode, which is 103 unless processHTML ran and set 102.
                finish();
                Intent resultIntent = new Intent();
                setResult(resultcode, resultIntent);
            }
        } catch (Exception ex) {
            SystemLog.e("ERROR", "" + ex.getMessage());
        }
    }

    // ========================Volly Responce Handler End=============================================
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work and not cancelable, so the back key cannot dismiss
            // it while encryption runs.
            WebViewActivity.this.dialog = new ProgressDialog(WebViewActivity.this);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            new ServiceHandler();

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("access_code", mainIntent.getStringExtra("access_code")));
            params.add(new BasicNameValuePair("order_id", mainIntent.getStringExtra("order_id")));

            Log.e("RSA_KEY_URL",""+mainIntent.getStringExtra("rsa_key_url"));
            // The value of the rsa_key_url extra is used directly as the public key for
            // RSAUtility.encrypt.
            String vResponse = mainIntent.getStringExtra("rsa_key_url");
            Log.e("RESPONSE",""+vResponse);
            System.out.println(vResponse);
            // Encryption is skipped when the key is empty or contains ERROR; encVal then stays
            // empty and an empty enc_val is posted.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount",
                        mainIntent.getStringExtra("amount")));
                vEncVal.append(ServiceUtility.addToPostParams("currency",
                        mainIntent.getStringExtra("currency")));

                // Only amount and currency are encrypted, and one trailing character of the joined
                // pairs is trimmed first; the other fields go in clear.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length()-1), vResponse);
                Log.e("encVal",""+encVal);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground has finished, so encVal is final here.
            if (dialog.isShowing())
                dialog.dismiss();

            final WebView webview = findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            // Exposes processHTML to page scripts as window.HTMLOUT.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.e("URL", "" + url);
                    super.onPageFinished(webview, url);

                    // Only the return-handler page is read; earlier gateway pages load without
                    // being inspected.
                    if (url.indexOf("/ccavResponseHandler") != -1) {
                        // Wraps the document's inner HTML in head tags and passes it as one string
                        // to processHTML.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+"
                                + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                    }

                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    // Only shows the description; the dialog is already gone, and the activity
                    // stays open with no result set.
                    Toast.makeText(getApplicationContext(),
                            "Oh no! " + description, Toast.LENGTH_SHORT).show();
                }


            });
            StringBuffer params = new StringBuffer();
            params.append(ServiceUtility.addToPostParams("access_code",
                    mainIntent.getStringExtra("access_code")));
            params.append(ServiceUtility.addToPostParams("merchant_id",
                    mainIntent.getStringExtra("merchant_id")));
            params.append(ServiceUtility.addToPostParams("order_id",
                    mainIntent.getStringExtra("order_id")));
            params.append(ServiceUtility.addToPostParams("redirect_url",
                    mainIntent.getStringExtra("redirect_url")));
            params.append(ServiceUtility.addToPostParams("cancel_url",
                    mainIntent.getStringExtra("cancel_url")));
            // Encoded so that reserved characters in the encrypted value survive inside the form
            // body.
            params.append(ServiceUtility.addToPostParams("enc_val", URLEncoder.encode(encVal)));

            String vPostParams = params.substring(0, params.length()-1);
            Log.e("PRAMS SENDING",""+vPostParams);
            try {
                // postUrl sends these bytes as a form POST and loads the reply as the WebView's
                // first page.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans",
                        EncodingUtils.getBytes(vPostParams, "UTF-8"));
            } catch (Exception e) {
                showToast("Exception occured while opening webview.");
            }
        }
    }

    /* Registered as the "HTMLOUT" JavaScript interface; receives the payment response page */
    class MyJavaScriptInterface {


        /**
         * Called by the page's JavaScript on a WebView background thread, not on the main thread.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            Log.e("CCRES",""+html);
            String mode="NO";
            String status = "";
            // Keywords are checked in order, so a page containing both Failure and Success counts
            // as declined; a page with none of them gives 103 and Status Not Known.
            if(html.indexOf("Failure")!=-1){
                status = "Transaction Declined!";
                resultcode = 103;
                mode="NO";
            }else if(html.indexOf("Aborted")!=-1){
                status = "Transaction Cancelled!";
                resultcode = 103;
                mode="NO";
            }else if(html.indexOf("Success")!=-1){
                status = "Transaction Successful!";
                resultcode = 102;
                mode="YES";
            }else{
                status = "Status Not Known!";
                resultcode = 103;
                mode="NO";
            }
            Intent resultIntent = new Intent();
            // The full HTML, not the short status, goes back as payment_status; mode is YES only
            // for Success.
            resultIntent.putExtra("payment_status", html);
            resultIntent.putExtra("payment_mode",mode);
            setResult(resultcode, resultIntent);
            finish();
            Toast.makeText(appCompatActivity, status, Toast.LENGTH_SHORT).show();
        }

    }
}
