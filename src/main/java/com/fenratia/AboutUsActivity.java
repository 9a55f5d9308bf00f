/*
 * onCreate runs in order: it prepares the toolbar and progress dialog, binds the text view and
 * banner ad, then posts the stored product name as the company name to Urls.partyaboutus on a new
 * thread with request code 1. HttpPostRequest reports back through onResponse, which hides the
 * dialog and, when the status is K.success, shows the K.aboutus text; otherwise it toasts the
 * server's message. The banner ad is paused, resumed and destroyed with the activity.
 */
package com.fenratia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * About-us text of the company stored under K.productname, which the caller stores before starting
 * this screen.
 */
public class AboutUsActivity extends AppCompatActivity implements HttpCallback {

    /**
     * The activity is already constructed when this initializer runs, so the field can be used as
     * a Context anywhere.
     */
    private Activity mActivity = AboutUsActivity.this;
    private ProgressDialog mPd;
    private CTextView txtAboutUs;
    private AdView mAdView;

    /**
     * Overloads the framework method with a no-argument helper that binds views and starts loading
     * the banner ad.
     */
    private void findViewById() {
        txtAboutUs = findViewById(R.id.txtAboutUs);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getAboutUs() {
        // When offline only a toast is shown, no request is sent and the text stays empty.
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            // Concatenating with "" sends the text "null" when nothing has been stored under
            // K.productname.
            params.put(K.companyname, "" + SharedPreferenceUtil.getString(K.productname, null));
            // Request code 1 is how onResponse recognises this reply.
            HttpPostRequest request = new HttpPostRequest(Urls.partyaboutus, params, 1, this, mActivity);
            new Thread(request).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // The dialog is created here, so initToolBar must run before getAboutUs tries to show it.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("About Us");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The order matters: mPd and txtAboutUs must exist before the request starts, because the
        // reply uses both.
        initToolBar();
        findViewById();
        getAboutUs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResponse(String response, int requestCode) throws JSONException {
        Utility.dialogDismiss(mActivity, mPd);
        // A body of "NO" marks a failed request and is handled before parsing, because it is not
        // valid JSON and would throw.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
            return;
        }
        JSONObject object = new JSONObject(response);
        if (requestCode == 1) {
            Utility.log("AboutUs Response " + response);
            // A missing K.Status throws JSONException out of this method, while a missing
            // K.aboutus only shows empty text.
            if (object.getString(K.Status).equals(K.success)) {
                txtAboutUs.setText(object.optString(K.aboutus));
            } else {
                Utility.showTost(mActivity, object.getString(K.Message));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
