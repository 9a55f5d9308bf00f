/*
 * Loads notifications for the fixed company constant in K: onCreate sets up the toolbar and
 * dialog, binds the RecyclerView and banner ad, then posts to Urls.partynotification on a new
 * thread with request code 1. onResponse rebuilds listNotification from
 * K.PartyNotificationDetailsA as text and date pairs, and sets a new NotificationAdapter. A reply
 * marked "NO" or a non-success status gives a toast instead. The banner ad is paused, resumed and
 * destroyed with the activity.
 */
package com.fenratia;

import adapter.NotificationAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import model.PartyNotificationDetailsA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * The company's notifications, in the order the server sends them, in a RecyclerView.
 */
public class NotificationActivity extends AppCompatActivity implements HttpCallback {

    private Activity mActivity = NotificationActivity.this;
    private ProgressDialog mPd;
    private RecyclerView rvNotifications;
    /**
     * Reused for every reply and cleared before it is refilled.
     */
    private ArrayList<PartyNotificationDetailsA> listNotification = new ArrayList<>();
    private AdView mAdView;

    private void findViewById() {
        rvNotifications = findViewById(R.id.rvNotifications);
        // A RecyclerView lays out nothing without a layout manager, so one is set here before any
        // adapter arrives.
        rvNotifications.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getNotifications() {
        // When offline a toast is shown and the list stays without an adapter.
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> params = new HashMap<>();
            // The company sent is a fixed constant, not a stored preference.
            params.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            HttpPostRequest request = new HttpPostRequest(Urls.partynotification, params, 1, this, mActivity);
            new Thread(request).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // mPd must exist before getNotifications shows it, which is why onCreate calls initToolBar
        // first.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Notifications");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initToolBar();
        // Binds rvNotifications before the request starts, because onResponse sets its adapter.
        findViewById();
        getNotifications();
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
            Utility.log("Notification Response " + response);
            // Cleared before the status check, so replies never add duplicate notifications.
            listNotification.clear();
            if (object.getString(K.Status).equals(K.success)) {
                // A success reply without the array still sets an adapter over an empty list.
                if (object.has(K.PartyNotificationDetailsA)) {
                    JSONArray jsonArray = object.getJSONArray(K.PartyNotificationDetailsA);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        // Both fields use optString, so a missing text or date becomes "" and the
                        // entry is still shown.
                        listNotification.add(new PartyNotificationDetailsA(item.optString(K.Notification),
                                item.optString(K.Date)));
                    }
                }
                // A fresh adapter is set on each reply instead of notifying an old one.
                rvNotifications.setAdapter(new NotificationAdapter(mActivity, listNotification));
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
