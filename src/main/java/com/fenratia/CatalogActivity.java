/*
 * Loads the catalogue for the product id stored in preferences: onCreate sets up the toolbar and
 * dialog, binds the grid and banner ad, then posts to Urls.ProductCatalogue on a new thread with
 * request code 1. onResponse rebuilds listCatalog from the K.CatalogueA array as Cataloge items
 * holding an image URL and serial number, and sets a new CatalogeAdapter on the grid. A reply
 * marked "NO" or a non-success status gives a toast instead. The banner ad is paused, resumed and
 * destroyed with the activity.
 */
package com.fenratia;

import adapter.CatalogeAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import model.Cataloge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * Catalogue images of the product id stored under K.productid, which the caller stores before
 * starting this screen.
 */
public class CatalogActivity extends AppCompatActivity implements HttpCallback {

    private Activity mActivity = CatalogActivity.this;
    private ProgressDialog mPd;
    private GridView gvCatalog;
    /**
     * Reused for every reply and cleared before it is refilled, so items never pile up.
     */
    private ArrayList<Cataloge> listCatalog = new ArrayList<>();
    private AdView mAdView;

    private void findViewById() {
        gvCatalog = findViewById(R.id.gvCatalog);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getCatalogue() {
        // When offline a toast is shown and the grid stays without an adapter.
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            // Concatenating with "" sends the text "null" when no product id has been stored.
            params.put(K.productid, "" + SharedPreferenceUtil.getString(K.productid, null));
            HttpPostRequest request = new HttpPostRequest(Urls.ProductCatalogue, params, 1, this, mActivity);
            new Thread(request).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // mPd must exist before getCatalogue shows it, which is why onCreate calls initToolBar
        // first.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Catalogue");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        initToolBar();
        // Binds gvCatalog before the request starts, because onResponse sets its adapter.
        findViewById();
        getCatalogue();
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
            Utility.log("Catalogue Response " + response);
            // Cleared before the status check, so a failed reply leaves the list empty.
            listCatalog.clear();
            if (object.getString(K.Status).equals(K.success)) {
                // A success reply without the array still sets an adapter over an empty list.
                if (object.has(K.CatalogueA)) {
                    JSONArray jsonArray = object.getJSONArray(K.CatalogueA);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        // K.ImageUrl is required: an entry without it makes getString throw, which
                        // stops parsing before any adapter is set; K.SrNo defaults to "".
                        listCatalog.add(new Cataloge(item.getString(K.ImageUrl), item.optString(K.SrNo)));
                    }
                }
                // A new adapter is built on every reply instead of updating the old one.
                gvCatalog.setAdapter(new CatalogeAdapter(mActivity, listCatalog));
            } else {
                // A missing K.Message makes getString throw JSONException out of onResponse.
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
