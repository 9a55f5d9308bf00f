/*
 * Loads the bank accounts for the fixed company constant in K: onCreate sets up the toolbar and
 * dialog, binds the list and banner ad, then posts to Urls.partybankdetails on a new thread with
 * request code 1. onResponse clears listBankDetail, fills it with one BankDetailModel for each
 * entry of K.PartyBankDetailsA, and shows it through a new BankDetailAdapter. A reply marked "NO"
 * or a non-success status gives a toast instead. The banner ad is paused, resumed and destroyed
 * with the activity.
 */
package com.fenratia;

import adapter.BankDetailAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

import model.BankDetailModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * The company's bank accounts, one BankDetailModel row per entry of K.PartyBankDetailsA.
 */
public class BankDetailActivity extends AppCompatActivity implements HttpCallback {

    private Activity mActivity = BankDetailActivity.this;
    private ProgressDialog mPd;
    private ListView lvBankDetail;
    /**
     * The same list instance is reused for every reply and cleared before it is refilled.
     */
    private ArrayList<BankDetailModel> listBankDetail = new ArrayList<>();
    private AdView mAdView;

    private void findViewById() {
        lvBankDetail = findViewById(R.id.lvBankDetail);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getBankDetails() {
        // When offline a toast is shown and the list stays without an adapter.
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            // The company sent is a fixed constant, not a value read from preferences.
            params.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            HttpPostRequest request = new HttpPostRequest(Urls.partybankdetails, params, 1, this, mActivity);
            new Thread(request).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // mPd must be created here before getBankDetails shows it, which is why onCreate calls
        // initToolBar first.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Bank Details");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        initToolBar();
        // Binds lvBankDetail before the request starts, because onResponse sets its adapter.
        findViewById();
        getBankDetails();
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
            Utility.log("BankDetail Response " + response);
            // Clearing before the status check means repeated replies never add duplicate
            // accounts.
            listBankDetail.clear();
            if (object.getString(K.Status).equals(K.success)) {
                // A success reply without the array still reaches setAdapter, so the screen shows
                // an empty list instead of an error.
                if (object.has(K.PartyBankDetailsA)) {
                    JSONArray jsonArray = object.getJSONArray(K.PartyBankDetailsA);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws if an array entry is not an object, which ends
                        // parsing with the list only partly filled.
                        JSONObject bank = jsonArray.getJSONObject(i);
                        BankDetailModel model = new BankDetailModel();
                        // optString gives "" for any missing field, so an account with gaps is
                        // still listed.
                        model.setCompanyname(bank.optString(K.companyname));
                        model.setBankname(bank.optString(K.bankname));
                        model.setNameinbank(bank.optString(K.nameinbank));
                        model.setBranchname(bank.optString(K.branchname));
                        model.setAccountno(bank.optString(K.accountno));
                        model.setIfsccode(bank.optString(K.ifsccode));
                        model.setNote(bank.optString(K.note));
                        listBankDetail.add(model);
                    }
                }
                // A fresh adapter is set on each reply instead of notifying an old one.
                lvBankDetail.setAdapter(new BankDetailAdapter(mActivity, listBankDetail));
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
