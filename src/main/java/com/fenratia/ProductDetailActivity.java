/*
 * Shows which parties carry the product whose name is saved in shared preferences, grouped by city
 * in an expandable list. onCreate binds the views and toolbar, installs a default cookie manager
 * and attaches an empty adapter. It then posts the product name to the server on a background
 * thread. onResponse rebuilds listProductWiseCity from the JSON city entries, each with its own
 * company array, and rebinds the adapter with every group expanded. The public click methods pass
 * the chosen company or product name to the next screen only through shared preferences, never
 * through intent extras.
 */
package com.fenratia;

import adapter.ProductWisePartyAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;

import listview.ExpandableListViewScroll;

import model.PRODUCT;
import model.ProductWistCity;
import model.ProductWistCompany;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

public class ProductDetailActivity extends AppCompatActivity implements HttpCallback {

    private Activity mActivity = this;
    private ExpandableListViewScroll lvProductWiseParty;
    private CTextView txtProductName;
    private ProductWisePartyAdapter productWisePartyAdapter;
    /**
     * Shared by onResponse and the adapter; it is cleared and refilled on each parsed response, so
     * it never holds data from more than one request.
     */
    private ArrayList<ProductWistCity> listProductWiseCity = new ArrayList<>();
    private ProgressDialog mPd;
    private Handler mHandler = new Handler();

    private AdView mAdView;

    /**
     * Builds a new adapter on each call instead of notifying the old one, then expands every group
     * so each city's companies show without a tap. An empty list binds an adapter with no groups
     * and expands nothing.
     */
    private void fillCityWiseCompany() {
        productWisePartyAdapter = new ProductWisePartyAdapter(mActivity, listProductWiseCity);
        lvProductWiseParty.setAdapter(productWisePartyAdapter);
        for (int i = 0; i < listProductWiseCity.size(); i++) {
            lvProductWiseParty.expandGroup(i);
        }
    }

    private void findViewById() {
        lvProductWiseParty = findViewById(R.id.lvProductWiseParty);

        txtProductName = findViewById(R.id.txtProductName);
        // The product name shown here is the same preference value later sent as the request
        // parameter.
        txtProductName.setText(SharedPreferenceUtil.getString(K.productname, null));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    /**
     * isLoaderShow only decides whether the progress dialog appears. Request code 1 routes the
     * reply into the parsing branch of onResponse. When offline, a toast is shown, no request is
     * made and the list stays as it is.
     */
    private void getProductWiseParty(boolean isLoaderShow) {
        if (Utility.isOnline(mActivity)) {
            if (isLoaderShow)
                Utility.dialogShow(mActivity, mPd);
            HashMap<String, Object> params = new HashMap<>();
            params.put(K.productname, "" + SharedPreferenceUtil.getString(K.productname, null));
            HttpPostRequest httpPost = new HttpPostRequest(Urls.ProductWiseParty, params, 1, this, mActivity);
            // HttpPostRequest is run as a Runnable on a new thread, keeping the network call off
            // the main thread; the result comes back through this class's onResponse.
            new Thread(httpPost).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // mPd must exist before getProductWiseParty shows it, which holds because onCreate calls
        // this method before starting the request.
        mPd = Utility.initProgress(mActivity);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the custom tvTitle view below shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Product Detail");
    }

    /**
     * Stores the company name under K.CompanyName before opening CompanyDetailActivity, since the
     * intent itself carries no extras.
     */
    public void setOnPartyClick(String strCompanyName) {
        SharedPreferenceUtil.putValue(K.CompanyName, strCompanyName);
        Intent intent = new Intent(mActivity, CompanyDetailActivity.class);
        startActivity(intent);
    }

    public void setOnProductClick(PRODUCT product) {
        // Overwrites the product name preference and opens a new instance of this same screen,
        // which reads that key both for its header and for its request.
        SharedPreferenceUtil.putValue(K.productname, product.getScriptName());
        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
        startActivity(intent);
    }

    private void updateMenuTitles(Menu menu) {
        MenuItem textStyleMenuItem = menu.findItem(R.id.action_textstyle);
        // The label names the style that selecting the item switches to: when the stored style is
        // BOLD it reads "Normal Style".
        textStyleMenuItem.setTitle(K.getFontStyle().equalsIgnoreCase(K.BOLD) ? "Normal Style" : "Bold Style");
    }

    @Override
    public void onBackPressed() {
        // Back always leads to HomeActivity with FROM set to HOME; CLEAR_TOP removes activities
        // stacked above an existing home instance.
        Intent homeIntent = new Intent(mActivity, HomeActivity.class);
        homeIntent.putExtra(K.FROM, K.HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        findViewById();
        initToolBar();
        // Replaces the JVM-wide default cookie handler on every creation of this screen, before
        // the request thread starts.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        // Binds the still-empty list so the list view has an adapter before the server reply
        // arrives.
        fillCityWiseCompany();
        getProductWiseParty(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.blank, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.action_enquiry) {
            Intent enquiry = new Intent(mActivity, EnquiryActivity.class);
            startActivity(enquiry);
            finish();
        } else if (itemId == R.id.action_textstyle) {
            // Flips the stored font style between BOLD and Normal.
            SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ? K.Normal : K.BOLD);
            // Relaunching with the activity's own intent keeps its extras and rebuilds the screen
            // under the new style setting.
            Intent intent = getIntent();
            startActivity(intent);
            finish();
        }

        // The superclass result is returned even for items handled above.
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
    public void onResponse(String response, int responceCode) throws JSONException {
        // The dialog is dismissed first, so it closes on both the timeout path and the parsing
        // path.
        Utility.dialogDismiss(mActivity, mPd);
        // A response of "NO", in any letter case, is treated as a timeout, and nothing is parsed.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
        } else {
            JSONObject object = new JSONObject(response);
            if (responceCode == 1) {
                // The list is cleared before the status check, so the old rows are dropped on any
                // code-1 reply, including a failure.
                listProductWiseCity.clear();
                Utility.log("Response " + response);
                if (object.getString(K.Status).equals(K.success)) {
                    // A success reply without the city array still reaches fillCityWiseCompany and
                    // binds an empty list.
                    if (object.has(K.CityC)) {
                        JSONArray jsonArrayCTY = object.getJSONArray(K.CityC);
                        for (int i = 0; i < jsonArrayCTY.length(); i++) {
                            JSONObject jsonObjectCTY = jsonArrayCTY.getJSONObject(i);
                            ArrayList<ProductWistCompany> listProductWiseCompany = new ArrayList<>();

                            // A city whose company array is missing or empty is still added, with
                            // no children; for example {City: X} alone yields a group X with zero
                            // companies.
                            if (jsonObjectCTY.has(K.Company1)) {
                                JSONArray jsonArrayCTY2 = jsonObjectCTY.getJSONArray(K.Company1);
                                if (jsonArrayCTY2.length() > 0) {
                                    for (int j = 0; j < jsonArrayCTY2.length(); j++) {
                                        JSONObject jsonObjectCTY2 = jsonArrayCTY2.getJSONObject(j);
                                        listProductWiseCompany.add(new ProductWistCompany(jsonObjectCTY2.getString(K.CompanyName)));
                                    }
                                }
                            }

                            // getString throws JSONException if a city entry lacks the City key;
                            // onResponse declares that exception and lets it propagate.
                            ProductWistCity productWistCity = new ProductWistCity(jsonObjectCTY.getString(K.City), listProductWiseCompany);
                            listProductWiseCity.add(productWistCity);
                        }
                    }

                    fillCityWiseCompany();

                } else {
                    // On a non-success status the server's Message text is shown as a toast, and
                    // the cleared list is not rebound.
                    String Message = object.getString(K.Message);
                    Utility.showTost(mActivity, Message);
                }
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

    /**
     * Pages through K.getAdvertiseA(); each position becomes a FirstFragment given that index and
     * the image URL of the matching entry.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return K.getAdvertiseA().size();
        }

        @Override
        public Fragment getItem(int position) {
            return FirstFragment.newInstance(position, K.getAdvertiseA().get(position).getImageUrl());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, so the first page is "Page 0".
            return "Page " + position;
        }
    }

}
