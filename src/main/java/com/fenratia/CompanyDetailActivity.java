/*
 * Shows the stored company's profile, a list of its products and a banner ad. onCreate sets up the
 * toolbar and progress dialog and binds the views. It then starts two POST requests, each on its
 * own thread, for the same stored company name: the product list tagged 2 and the profile tagged
 * 1. onResponse handles each reply by its tag: tag 1 fills the text views and tag 2 rebuilds
 * listProduct. After either tag it builds a new ProductAdapter over listProduct and attaches it to
 * the list view. The two replies can arrive in either order.
 */
package com.fenratia;

import adapter.ProductAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;

import listview.ListViewScroll;

import model.COMPANYPRODUCT;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

public class CompanyDetailActivity extends AppCompatActivity implements HttpCallback {

    private CTextView txtCompanyName;
    private CTextView txtPartyName;
    private CTextView txtContactNumber;
    private CTextView txtOtherContactNumber;
    private CTextView txtFAX;
    private CTextView txtEmail;
    private CTextView txtWebsite;
    private CTextView txtAddress;
    private ListViewScroll lvProductList;
    private ProductAdapter partyAdapter;
    /**
     * Shared by onResponse, which clears and refills it for tag 2, and by the adapter from
     * fillProducts, which is given this same list object.
     */
    private ArrayList<COMPANYPRODUCT> listProduct = new ArrayList<>();
    private Activity mActivity = CompanyDetailActivity.this;
    private ProgressDialog mPd;
    private AdView mAdView;

    /**
     * Builds a new adapter on each call instead of updating the old one. It runs after both tag 1
     * and tag 2 replies, so after a profile reply it shows whatever products are already in the
     * list, which may be none yet.
     */
    private void fillProducts() {
        partyAdapter = new ProductAdapter(mActivity, listProduct);
        lvProductList.setAdapter(partyAdapter);
    }

    /**
     * Must run after setContentView and before any reply arrives, because onResponse writes to
     * these views and fillProducts uses the list view. The name is first filled from the stored
     * preference, and the profile reply may replace it later.
     */
    private void findViewById() {
        lvProductList = findViewById(R.id.lvProductList);
        txtCompanyName = findViewById(R.id.txtCompanyName);
        txtCompanyName.setText(SharedPreferenceUtil.getString(K.CompanyName, null));
        txtPartyName = findViewById(R.id.txtPartyName);
        txtContactNumber = findViewById(R.id.txtContactNumber);
        txtOtherContactNumber = findViewById(R.id.txtOtherContactNumber);
        txtFAX = findViewById(R.id.txtFAX);
        txtEmail = findViewById(R.id.txtEmail);
        txtWebsite = findViewById(R.id.txtWebsite);
        txtAddress = findViewById(R.id.txtAddress);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Tag 1 tells onResponse to parse the profile. The "" + concatenation turns a null name into
     * the text "null". When offline, a toast is shown instead and no request is sent.
     */
    private void getCompanyProfile(String strCompanyName) {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            params.put(K.companyname, "" + strCompanyName);
            HttpPostRequest request = new HttpPostRequest(Urls.CompanyProfile, params, 1, this, mActivity);
            Thread thread = new Thread(request);
            thread.start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Works like getCompanyProfile, but posts to the product-list URL with tag 2, so onResponse
     * rebuilds listProduct.
     */
    private void getProductListForCompanyProfile(String strCompanyName) {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            params.put(K.companyname, "" + strCompanyName);
            HttpPostRequest request = new HttpPostRequest(Urls.ProductListForCompanyProfile, params, 2, this, mActivity);
            Thread thread = new Thread(request);
            thread.start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // Both request methods show this dialog, so it is created before either runs.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Company Detail");
    }

    private void updateMenuTitles(Menu menu) {
        MenuItem textStyleMenuItem = menu.findItem(R.id.action_textstyle);
        textStyleMenuItem.setTitle(K.getFontStyle().equalsIgnoreCase(K.BOLD) ? "Normal Style" : "Bold Style");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        initToolBar();
        findViewById();
        // Both requests read the same stored name, with null as the fallback, and run at the same
        // time; neither waits for the other.
        getProductListForCompanyProfile(SharedPreferenceUtil.getString(K.CompanyName, null));
        getCompanyProfile(SharedPreferenceUtil.getString(K.CompanyName, null));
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
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_textstyle:
                // Swaps the stored style, then starts a new copy of this activity with the same
                // intent and finishes this one. The new copy sends both requests again.
                SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ?
                        K.Normal : K.BOLD);
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.action_enquiry:
                // Finishing here removes this screen from the back stack.
                Intent i = new Intent(mActivity, EnquiryActivity.class);
                startActivity(i);
                finish();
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
    public void onResponse(String response, int Tag) throws JSONException {
        // The first reply of the two dismisses the shared dialog, even while the other request is
        // still running.
        Utility.dialogDismiss(mActivity, mPd);
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
            // Returning here also skips fillProducts, so on a timeout the list stays as it was.
            return;
        } else {
            JSONObject jsonObject = new JSONObject(response);
            switch (Tag) {
                case 1:
                    Utility.log("Response " + response);
                    if (jsonObject.getString(K.Status).equals(K.success)) {
                        // If the array is missing or empty, the views keep their values, but
                        // fillProducts still runs afterwards.
                        if (jsonObject.has(K.CompanyProfileA)) {
                            JSONArray CompanyProfilearray = jsonObject.getJSONArray(K.CompanyProfileA);
                            if (CompanyProfilearray.length() > 0) {
                                JSONObject CompanyProfileObj = CompanyProfilearray.getJSONObject(0);
                                txtCompanyName.setText(CompanyProfileObj.optString(K.CompanyName));
                                txtPartyName.setText(CompanyProfileObj.optString(K.PartyName));
                                txtContactNumber.setText(CompanyProfileObj.optString(K.ContactNo));
                                txtEmail.setText(CompanyProfileObj.optString(K.Email));
                                txtFAX.setText(CompanyProfileObj.optString(K.Fax));
                                txtWebsite.setText(CompanyProfileObj.optString(K.Website));
                                txtAddress.setText(CompanyProfileObj.optString(K.Address));
                                txtOtherContactNumber.setText(CompanyProfileObj.optString(K.OtherContactNo));
                            }
                        }
                    } else {
                        String message = jsonObject.getString(K.Message);
                        Utility.showTost(mActivity, message);
                    }

                    break;
                case 2:
                    // Clearing first stops a repeated reply from duplicating products, and a
                    // non-success reply leaves the list empty.
                    listProduct.clear();
                    Utility.log("listProduct Response " + response);
                    if (jsonObject.getString(K.Status).equals(K.success)) {
                        if (jsonObject.has(K.ProductForCPA)) {
                            JSONArray jSONArray = jsonObject.getJSONArray(K.ProductForCPA);
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                // getString throws if a key is missing. For example, with three
                                // products where the second has no image URL, the list keeps only
                                // the first product, the exception leaves onResponse, and
                                // fillProducts is not reached.
                                listProduct.add(new COMPANYPRODUCT(jSONObject.getString(K.ProductId),
                                        jSONObject.getString(K.ProductName),
                                        jSONObject.getString(K.ImageUrl),
                                        jSONObject.getString(K.Wastage)));
                            }
                        }
                    } else {
                        String message = jsonObject.getString(K.Message);
                        Utility.showTost(mActivity, message);
                    }
                    break;
                default:
                    // An unknown tag leaves without rebuilding the adapter.
                    return;
            }
        }
        // Runs for tags 1 and 2 only, because the timeout path and the default case both return
        // earlier.
        fillProducts();
    }

    @Override
    protected void onResume() {
        // Resumes the ad that onPause paused.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
