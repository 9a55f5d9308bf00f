/*
 * Lists product names for the fixed company constant in K: onCreate sets up the toolbar and
 * dialog, binds the list and banner ad, then posts to Urls.partyproductname on a new thread with
 * request code 1. onResponse fills listProductName from K.ProductNameA and shows it with a plain
 * ArrayAdapter. onItemClick uses that same list to find the tapped name, so list positions and
 * list contents stay matched. A reply marked "NO" or a non-success status gives a toast instead.
 * The banner ad is paused, resumed and destroyed with the activity.
 */
package com.fenratia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * The company's product names. A tap stores the name under K.productname, which
 * ProductDetailActivity reads in onCreate, and then opens that screen.
 */
public class ProductActivity extends AppCompatActivity implements HttpCallback, AdapterView.OnItemClickListener {

    private Activity mActivity = ProductActivity.this;
    private ProgressDialog mPd;
    private ListView lvProduct;
    /**
     * The same list backs both the ArrayAdapter and onItemClick, so a tapped position always maps
     * to the name shown.
     */
    private ArrayList<String> listProductName = new ArrayList<>();
    private AdView mAdView;

    private void findViewById() {
        lvProduct = findViewById(R.id.lvProduct);
        // The listener is set before any items exist; taps work once onResponse supplies the
        // adapter.
        lvProduct.setOnItemClickListener(this);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getProductName() {
        // When offline a toast is shown and the list stays empty, so there is nothing to tap.
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            // The company sent is a fixed constant, not a stored preference.
            params.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            HttpPostRequest request = new HttpPostRequest(Urls.partyproductname, params, 1, this, mActivity);
            new Thread(request).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // mPd must exist before getProductName shows it, which is why onCreate calls initToolBar
        // first.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Products");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        initToolBar();
        findViewById();
        getProductName();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is saved before startActivity, because ProductDetailActivity reads it from
        // preferences when it is created.
        SharedPreferenceUtil.putValue(K.productname, listProductName.get(position));
        startActivity(new Intent(mActivity, ProductDetailActivity.class));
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
            Utility.log("Product Response " + response);
            // Cleared before the status check, so a failed reply leaves nothing tappable from an
            // earlier reply.
            listProductName.clear();
            if (object.getString(K.Status).equals(K.success)) {
                // A success reply without the array still sets an adapter over an empty list.
                if (object.has(K.ProductNameA)) {
                    JSONArray jsonArray = object.getJSONArray(K.ProductNameA);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // K.ProductName is required: an entry without it makes getString throw,
                        // which stops parsing before any adapter is set.
                        listProductName.add(jsonArray.getJSONObject(i).getString(K.ProductName));
                    }
                }
                // simple_list_item_1 shows each name as a single line of text, and a new adapter
                // is built on every reply.
                lvProduct.setAdapter(new ArrayAdapter<String>(mActivity,
                        android.R.layout.simple_list_item_1, listProductName));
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
