/*
 * Runs the home screen of a rates app. onCreate binds the views and ads, then starts background
 * POST requests. All their replies come back through onResponse, which tells them apart by request
 * code (1 gold, 2 silver, 4 news line, 5 first target, 6 live rate, 7 advertisements, 8 company
 * profile) and fills the matching list or view. While the activity is resumed, a handler reruns
 * the four rate requests each second, but only while the live-rate view is selected. Toolbar icons
 * switch between the live-rate view and the promo pager, or open other screens, several of them
 * behind an interstitial ad.
 */
package com.fenratia;

import adapter.CityPartyWiseRateAdapter;
import adapter.HighLowChangeAdapter;
import adapter.MCXLiveRateAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import autoscrollvp.AutoScrollViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import http.HttpCallback;
import http.HttpPostRequest;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;

import listview.ExpandableListViewScroll;
import listview.ListViewScroll;

import model.COMPANY;
import model.HighLowChange;
import model.PRODUCT;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * Home screen showing live rates, city gold and silver rates per company, a news ticker and a
 * promo-ad pager. SELECTED_OPTION is K.LIVE_RATE while the live-rate view is shown and
 * K.PROMO_AD while the promo-ad pager is shown.
 */
public class HomeActivity extends AppCompatActivity implements HttpCallback, View.OnClickListener {
    /**
     * This activity, used as the context for every helper call, request, dialog and intent in this
     * class.
     */
    private Activity mActivity = HomeActivity.this;
    private ListViewScroll lvMCXRate;
    private RecyclerView rvMCXLiveRate;
    private ExpandableListViewScroll lvGoldRate, lvSilverRate;
    private ProgressDialog mPd;
    private CTextView txtNewsLine, tvPoweredBy;
    /**
     * Filled from code 1 replies. It is cleared and refilled in place rather than replaced, and
     * fillGoldCompany builds a new adapter over it after each successful reply.
     */
    private ArrayList<COMPANY> listGoldCompany = new ArrayList<>();
    /**
     * Filled from code 2 replies, cleared and refilled in place the same way as the gold list,
     * then handed to fillSilverCompany.
     */
    private ArrayList<COMPANY> listSilverCompany = new ArrayList<>();
    /**
     * Holds whichever adapter fillGoldCompany or fillSilverCompany made last. Each list view keeps
     * its own adapter through setAdapter, so this field is never read back here.
     */
    private CityPartyWiseRateAdapter cityPartyWiseRateAdapter;
    /**
     * Unlike the company lists, both are replaced by new lists on each reply: listHighLowChange on
     * code 6 and listMCXLowHigh on code 5.
     */
    private ArrayList<HighLowChange> listHighLowChange = new ArrayList<>(), listMCXLowHigh = new ArrayList<>();
    /**
     * All four load the same ad unit id. Each one's close listener loads a fresh ad and then goes
     * on to the screen the click was meant to open.
     */
    private InterstitialAd mInterstitialAdNews, mInterstitialAdNotification, mInterstitialAdProducts, mInterstitialOnGraphClick;


    //Handler for handling LiveRate refresh every second
    private final Handler mHandler = new Handler();
    /**
     * Reschedules itself every 1000 ms no matter which view is shown. The loop only stops when
     * onPause removes it, and onResume starts it again one second later.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the live-rate view is refreshed, and only while online, so an offline device
            // gets no toasts each second. Gold and silver pass false so the progress dialog is
            // not shown every second.
            if (SELECTED_OPTION == K.LIVE_RATE && Utility.isOnline(mActivity)) {
                getFirstTargetForHomePage();
                getLiveRateForHomePage();
                getGoldRate(false);
                getSilverRate(false);
            }
            // Posting even when nothing was fetched keeps the loop alive. Switching back to live
            // rates therefore resumes refreshing within a second without restarting anything.
            mHandler.postDelayed(refreshRunnable, 1000);
        }
    };
    private AdView mAdView;
    /**
     * Changed only by selectedLiveRate and selectedPromoAds. It is read by the refresh runnable
     * and by onBackPressed.
     */
    private int SELECTED_OPTION = K.LIVE_RATE;

    /**
     * From the promo pager, back returns to the live-rate view. From the live-rate view it opens
     * the rate dialog, whose Exit and rate buttons finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (SELECTED_OPTION == K.PROMO_AD)
            selectedLiveRate();
        else
            showRateDialog();
    }

    /**
     * Each target row opens the graph screen with a fixed script name and skips the interstitial
     * that onGraphClick shows first. The powered-by text opens the contact dialog.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.linearCityGOLDTarget:
                intent = new Intent(mActivity, GraphActivity.class);
                intent.putExtra(K.scripname, "GOLD 1ST");
                startActivity(intent);
                break;
            case R.id.linearCitySILVERTarget:
                intent = new Intent(mActivity, GraphActivity.class);
                intent.putExtra(K.scripname, "SILVER 1ST");
                startActivity(intent);
                break;
            case R.id.tvPoweredBy:
                showPoweredByAlert(mActivity);
                break;
        }
    }

    /**
     * The order matters. findViewById creates the interstitials and ad views, and initToolBar
     * creates the progress dialog that getGoldRate, getSilverRate and getAdvertise show, so both
     * run before any request starts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById();
        initToolBar();

        // Installed as the process-wide default cookie handler before the first request thread
        // starts.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        // Each request runs on its own thread, so replies can arrive in any order. Gold and silver
        // pass true here, so the progress dialog shows on the first load but not on the per-second
        // refreshes.
        getNewsLine(K.SONA_MANDI_JEWELLERS);
        getGoldRate(true);
        getSilverRate(true);
        getFirstTargetForHomePage();
        getLiveRateForHomePage();
        getAdvertise();
        getCompanyProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The text-style item's title is set right after inflating, so it names the style the item
        // will switch to.
        getMenuInflater().inflate(R.menu.home_main, menu);
        updateMenuTitles(menu);
        return true;
    }

    /**
     * Read by gotoGraphScreen either at once or after the graph interstitial closes. While it is
     * empty, gotoGraphScreen does nothing.
     */
    private String selectedScriptForGraph = "";

    /**
     * The script is stored before the ad is shown because the ad's close listener calls
     * gotoGraphScreen later and needs to know which script to open.
     */
    public void onGraphClick(String selectedScriptForGraph) {
        this.selectedScriptForGraph = selectedScriptForGraph;

        if (mInterstitialOnGraphClick.isLoaded())
            mInterstitialOnGraphClick.show();
        else
            gotoGraphScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_about_us:
                // The product name is stored in shared preferences before the about-us screen
                // starts.
                SharedPreferenceUtil.putValue(K.productname, K.SONA_MANDI_JEWELLERS);
                mActivity.startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.action_catalogue:
                gotoProduct();
                break;
            case R.id.action_facebook:
                // strFaceBook stays null until a code 8 reply sets it. TextUtils.isEmpty treats
                // null as empty, so this item does nothing until then.
                if (!TextUtils.isEmpty(strFaceBook))
                    Utility.openUrl(mActivity, strFaceBook);
                break;
            case R.id.action_whatsapp:
                if (!TextUtils.isEmpty(strWhatsApp))
                    Utility.openUrl(mActivity, strWhatsApp);
                break;
            case R.id.action_contact_us:
                gotoContactUs();
                break;
            case R.id.action_bankdetail:
                intent = new Intent(mActivity, BankDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.action_enquiry:
                intent = new Intent(mActivity, EnquiryActivity.class);
                startActivity(intent);
                break;
            case R.id.action_feedback:
                intent = new Intent(mActivity, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.action_signin:
                // Opens the sign-in page in the device browser instead of inside the app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://admin.rates-portal.example/"));
                mActivity.startActivity(browserIntent);
                break;
            case R.id.action_textstyle:
                // Flips the stored font style between K.Normal and K.BOLD.
                SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ? K.Normal : K.BOLD);
                // After 1 s, a new instance of this screen replaces this one so the new font style
                // is picked up.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startActivity(getIntent());
                        finish();
                    }
                }, 1000);
                break;
            case R.id.action_moreapps:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(K.DeveloperLink));
                startActivity(intent);
                break;
        }
        // Every branch falls through to the superclass result rather than returning true itself.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the per-second refresh while the screen is not in the foreground. Without this,
        // the runnable would keep posting requests in the background.
        mHandler.removeCallbacks(refreshRunnable);
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResponse(String response, int requestCode) throws JSONException {
        // Runs for every reply. Whichever request returns first closes the dialog, even if it was
        // shown for a different request.
        Utility.dialogDismiss(mActivity, mPd);
        // A body of "NO", in any letter case, shows the timeout toast and skips parsing for every
        // request code.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
            return;
        }
        // A body that is not valid JSON throws JSONException out of this method before any list is
        // touched.
        JSONObject object = new JSONObject(response);
        switch (requestCode) {
            case 1:
                // Cleared before the status check, so a non-success reply leaves the list empty
                // and fillGoldCompany is not called.
                listGoldCompany.clear();
                Utility.log("Response " + response);
                if (object.getString(K.Status).equals(K.success)) {
                    // If the Company key is missing, fillGoldCompany still runs with the now-empty
                    // list, leaving the gold view with no groups.
                    if (object.has(K.Company)) {
                        JSONArray jsonArray = object.getJSONArray(K.Company);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);

                            ArrayList<PRODUCT> productArrayList = new ArrayList<>();
                            // A company without a LiveRate array is still added, with an empty
                            // product list.
                            if (object1.has(K.LiveRate)) {
                                JSONArray jsonArrayProduct = object1.getJSONArray(K.LiveRate);
                                if (jsonArrayProduct.length() > 0) {
                                    for (int j = 0; j < jsonArrayProduct.length(); j++) {
                                        JSONObject object2 = jsonArrayProduct.getJSONObject(j);
                                        // ScripName, Rate and flag are all required. A missing key
                                        // throws JSONException, which abandons the reply with the
                                        // list only partly filled and no adapter update.
                                        productArrayList.add(new PRODUCT(object2.getString(K.ScripName), object2.getString(K.Rate), object2.getString(K.flag)));
                                    }
                                }
                            }
                            // Example: Company [{CompanyName "A", LiveRate of 2 items},
                            // {CompanyName "B"}] gives two groups, A with two products and B with
                            // none.
                            listGoldCompany.add(new COMPANY(object1.getString(K.CompanyName), productArrayList));
                        }
                    }
                    fillGoldCompany();
                } else {
                    object.getString(K.Message);
                }
                break;
            case 2:
                // Mirrors case 1 with the silver list and fillSilverCompany, including the clear
                // before the status check.
                listSilverCompany.clear();
                Utility.log("Response " + response);
                if (object.getString(K.Status).equals(K.success)) {
                    if (object.has(K.Company)) {
                        JSONArray jsonArray = object.getJSONArray(K.Company);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            ArrayList<PRODUCT> productArrayList = new ArrayList<>();
                            if (object1.has(K.LiveRate)) {
                                JSONArray jsonArrayProduct = object1.getJSONArray(K.LiveRate);
                                if (jsonArrayProduct.length() > 0) {
                                    for (int j = 0; j < jsonArrayProduct.length(); j++) {
                                        JSONObject object2 = jsonArrayProduct.getJSONObject(j);
                                        productArrayList.add(new PRODUCT(object2.getString(K.ScripName), object2.getString(K.Rate), object2.getString(K.flag)));
                                    }
                                }
                            }
                            listSilverCompany.add(new COMPANY(object1.getString(K.CompanyName), productArrayList));
                        }
                    }
                    fillSilverCompany();
                } else {
                    object.getString(K.Message);
                }
                break;
            case 4:
                Utility.log("Response " + response);
                if (object.getString(K.Status).equals(K.success)) {
                    // optString returns an empty string when Message is absent, so the ticker is
                    // blanked instead of this line throwing.
                    txtNewsLine.setText("" + object.optString(K.Message));
                } else {
                    object.getString(K.Message);
                }
                break;
            case 5:
                Utility.log("Response " + response);
                // A new list is filled, so on failure the list view keeps its adapter and rows; it
                // only gets a new adapter when FirstTargetC is present.
                listMCXLowHigh = new ArrayList<>();
                if (object.getString(K.Status).equals(K.success)) {
                    if (object.has(K.FirstTargetC)) {
                        JSONArray json = object.getJSONArray(K.FirstTargetC);
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject object1 = json.getJSONObject(i);
                            // The fifth argument is Target here, while case 6 passes Change in
                            // that position. The adapter built below also gets true as its third
                            // argument.
                            HighLowChange change = new HighLowChange(object1.getString(K.Name), object1.getString(K.Rate), object1.getString(K.High), object1.getString(K.Low), object1.getString(K.Target), object1.getString(K.flag));
                            listMCXLowHigh.add(change);
                        }
                        lvMCXRate.setAdapter(new HighLowChangeAdapter(mActivity, listMCXLowHigh, true));
                    }
                } else {
                    String message = object.getString(K.Message);
                    Utility.showTost(mActivity, message);
                }
                break;
            case 6:
                Utility.log("Response " + response);
                // As in case 5, the recycler view keeps its adapter and rows on failure; it only
                // gets a new adapter when LiveRateC is present.
                listHighLowChange = new ArrayList<>();
                if (object.getString(K.Status).equals(K.success)) {
                    if (object.has(K.LiveRateC)) {
                        JSONArray json = object.getJSONArray(K.LiveRateC);
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject object1 = json.getJSONObject(i);
                            // Ask fills the rate position here, whereas case 5 uses Rate.
                            HighLowChange change = new HighLowChange(object1.getString(K.Name), object1.getString(K.Ask), object1.getString(K.High), object1.getString(K.Low), object1.getString(K.Change), object1.getString(K.flag));
                            listHighLowChange.add(change);
                        }
                        rvMCXLiveRate.setAdapter(new MCXLiveRateAdapter(mActivity, listHighLowChange));
                    }
                } else {
                    String message = object.getString(K.Message);
                    Utility.showTost(mActivity, message);
                }
                break;
            case 7:
                Utility.log("Response " + response);
                if (object.getString(K.Status).equals(K.success)) {
                    if (object.has(K.AdvertiseA)) {
                        JSONArray jsonArray = object.getJSONArray(K.AdvertiseA);
                        // The array is saved as a JSON string under K.AdvertiseA before
                        // fillAdvertisement runs, so the pager is built after the save.
                        SharedPreferenceUtil.putValue(K.AdvertiseA, jsonArray.toString());
                        fillAdvertisement();
                    }
                } else {
                    object.getString(K.Message);
                }
                break;
            case 8:
                Utility.log("Response " + response);
                if (object.getString(K.Status).equals(K.success)) {
                    if (object.has(K.CompanyProfileA)) {
                        JSONArray companyProfileA = object.getJSONArray(K.CompanyProfileA);
                        if (companyProfileA.length() > 0) {
                            // Only the first profile entry is used. optString yields an empty
                            // string for missing keys, which the menu handlers treat as not set. A
                            // non-success reply leaves both links unchanged.
                            JSONObject object2 = companyProfileA.getJSONObject(0);
                            strFaceBook = object2.optString(K.FaceBook);
                            strWhatsApp = object2.optString(K.WhatsApp);
                        }
                    }
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first refresh after a resume comes one second later, not immediately.
        mHandler.postDelayed(refreshRunnable, 1000);
        // Guarded by a null check, as is the pause in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Runs after each successful advertisement reply and builds a new adapter every time. When the
     * list is empty, the pager gets no adapter and no auto-scroll.
     */
    private void fillAdvertisement() {
        if (K.getAdvertiseA().size() > 0) {
            MyPagerAdapter mCollectionPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            AutoScrollViewPager avp = findViewById(R.id.avpPromoAd);
            avp.setAdapter(mCollectionPagerAdapter);
            avp.startAutoScroll();
            avp.setAutoScrollDurationFactor(1);
            // The pager advances every 10000 ms, and setCycle(true) lets it wrap from the last
            // page back to the first.
            avp.setInterval(10000);
            avp.setCycle(true);
        }
    }

    /**
     * Page count and image URLs are read from K.getAdvertiseA() on each call, so the pages follow
     * whatever that returns when the pager asks.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return K.getAdvertiseA().size();
        }

        @Override
        public Fragment getItem(int i) {
            // Page i gets a fragment built from its index and the image URL at the same position.
            return FirstFragment.newInstance(i, K.getAdvertiseA().get(i).getImageUrl());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the zero-based position, for example "Page 0" for the first page.
            return "Page " + position;
        }
    }

    /**
     * Builds a new adapter over the refilled list and expands every group, so all products show
     * without a tap. For example, three companies expand groups 0, 1 and 2.
     */
    private void fillGoldCompany() {
        cityPartyWiseRateAdapter = new CityPartyWiseRateAdapter(mActivity, listGoldCompany);
        lvGoldRate.setAdapter(cityPartyWiseRateAdapter);
        for (int i = 0; i < listGoldCompany.size(); i++) {
            lvGoldRate.expandGroup(i);
        }
    }

    /**
     * Same as fillGoldCompany, for the silver list and its view.
     */
    private void fillSilverCompany() {
        cityPartyWiseRateAdapter = new CityPartyWiseRateAdapter(mActivity, listSilverCompany);
        lvSilverRate.setAdapter(cityPartyWiseRateAdapter);
        for (int i = 0; i < listSilverCompany.size(); i++) {
            lvSilverRate.expandGroup(i);
        }
    }

    /**
     * This no-argument overload binds the fields and sets up the ads. Calls inside it that pass an
     * id go to the Activity's own findViewById.
     */
    private void findViewById() {
        txtNewsLine = findViewById(R.id.txtNewsLine);
        // A TextView with marquee ellipsizing only scrolls while it is selected.
        txtNewsLine.setSelected(true);

        tvPoweredBy = findViewById(R.id.tvPoweredBy);
        tvPoweredBy.setOnClickListener(this);
        rvMCXLiveRate = findViewById(R.id.rvMCXLiveRate);
        lvMCXRate = findViewById(R.id.lvMCXRate);
        lvGoldRate = findViewById(R.id.lvGoldRate);
        lvSilverRate = findViewById(R.id.lvSilverRate);

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(HomeActivity.this, getString(R.string.admob_app_id));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads once here. onPause and onResume pause and resume it.
        mAdView.loadAd(adRequest);

        mInterstitialAdNews = new InterstitialAd(mActivity);
        mInterstitialAdNews.setAdUnitId(getString(R.string.interstitial_app_id));
        requestInterstitialNews();
        // A shown interstitial cannot be shown again, so closing it first loads a fresh ad and
        // then opens the catalog.
        mInterstitialAdNews.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialNews();
                onNewsClick();
            }
        });

        mInterstitialAdNotification = new InterstitialAd(this);
        mInterstitialAdNotification.setAdUnitId(getString(R.string.interstitial_app_id));
        // On close, reloads the ad and then opens the notification screen.
        mInterstitialAdNotification.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNotificationInterstitial();
                gotoNotification();
            }
        });
        requestNotificationInterstitial();

        mInterstitialAdProducts = new InterstitialAd(this);
        mInterstitialAdProducts.setAdUnitId(getString(R.string.interstitial_app_id));
        // On close, reloads the ad and then opens the product screen.
        mInterstitialAdProducts.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestProductInterstitial();
                gotoProduct();
            }
        });
        requestProductInterstitial();

        mInterstitialOnGraphClick = new InterstitialAd(this);
        mInterstitialOnGraphClick.setAdUnitId(getString(R.string.interstitial_app_id));
        // On close, reloads the ad and then opens the graph for the script stored by onGraphClick.
        mInterstitialOnGraphClick.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestGraphInterstitial();
                gotoGraphScreen();
            }
        });
        requestGraphInterstitial();
    }


    private void gotoGraphScreen() {
        // Skips navigation while no script has been chosen, for example if this ad's close
        // listener fires before onGraphClick has stored one.
        if (!TextUtils.isEmpty(selectedScriptForGraph)) {
            Intent intent = new Intent(mActivity, GraphActivity.class);
            intent.putExtra(K.scripname, selectedScriptForGraph);
            mActivity.startActivity(intent);
        }
    }

    private void requestNotificationInterstitial() {
        // Each load builds a fresh AdRequest. It runs at setup and again after every close of this
        // ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdNotification.loadAd(adRequest);
    }

    private void requestProductInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdProducts.loadAd(adRequest);
    }

    private void requestInterstitialNews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdNews.loadAd(adRequest);
    }

    private void requestGraphInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialOnGraphClick.loadAd(adRequest);
    }

    private void initToolBar() {
        // The progress dialog is created here, before onCreate starts the requests that show it.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar hides the home button and title. android.R.id.home in onOptionsItemSelected
        // still routes to onBackPressed if it ever fires.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView ivLiveRate = toolbar.findViewById(R.id.ivLiveRate);
        ivLiveRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedLiveRate();
            }
        });

        ImageView ivPromoAds = toolbar.findViewById(R.id.ivPromoAds);
        ivPromoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPromoAds();
            }
        });

        // Looked up on the activity rather than the toolbar, unlike the icons around it.
        ImageView ivNews = findViewById(R.id.ivNews);
        ivNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no ad is loaded, the news path requests one before opening the catalog. The
                // notification and graph paths just navigate.
                if (mInterstitialAdNews.isLoaded()) {
                    mInterstitialAdNews.show();
                } else {
                    requestInterstitialNews();
                    onNewsClick();
                }
            }
        });

        ImageView ivShare = toolbar.findViewById(R.id.ivShare);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.shareApp(mActivity);
            }
        });

        findViewById(R.id.ivMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the ad if one is ready; otherwise goes straight to notifications. The ad's
                // close listener navigates in the first case.
                if (mInterstitialAdNotification.isLoaded())
                    mInterstitialAdNotification.show();
                else
                    gotoNotification();
            }
        });

        findViewById(R.id.ivContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoContactUs();
            }
        });
    }

    private void gotoContactUs() {
        startActivity(new Intent(mActivity, CompanyContactUsActivity.class));
    }

    private void gotoNotification() {
        startActivity(new Intent(mActivity, NotificationActivity.class));
    }

    private void gotoProduct() {
        startActivity(new Intent(mActivity, ProductActivity.class));
    }

    /**
     * The news icon ends here whether or not an ad was shown. The fixed product id is written
     * before the catalog screen starts.
     */
    private void onNewsClick() {
        SharedPreferenceUtil.putValue(K.productid, "2343");
        startActivity(new Intent(mActivity, CatalogActivity.class));
    }


    /**
     * Makes the refresh runnable's check pass again, so fetching resumes on its next tick.
     */
    private void selectedLiveRate() {
        SELECTED_OPTION = K.LIVE_RATE;
        findViewById(R.id.svLiveRate).setVisibility(View.VISIBLE);
        findViewById(R.id.avpPromoAd).setVisibility(View.GONE);

    }

    /**
     * The refresh loop keeps ticking while the pager shows, but it skips every fetch.
     */
    private void selectedPromoAds() {
        SELECTED_OPTION = K.PROMO_AD;
        findViewById(R.id.svLiveRate).setVisibility(View.GONE);
        findViewById(R.id.avpPromoAd).setVisibility(View.VISIBLE);
    }


    /*
     * Get LiveRate For Home Page
     * */
    private void getLiveRateForHomePage() {
        // Posts with no parameters on a new thread per call. The reply comes back as code 6 and
        // replaces the live-rate recycler's adapter.
        if (Utility.isOnline(mActivity)) {
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.LiveRateForHomePage, null, 6, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /*
     * Get First Target For Home Page
     * */
    private void getFirstTargetForHomePage() {
        // Posts with no parameters. The reply comes back as code 5 and replaces the first-target
        // list's adapter.
        if (Utility.isOnline(mActivity)) {
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.FirstTargetForHomePage, null, 5, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Method to call for gold rate
     **/
    private void getGoldRate(boolean progress) {
        // Sends the city and company name. The reply comes back as code 1. Offline, it shows a
        // toast and never shows the dialog.
        if (Utility.isOnline(mActivity)) {
            if (progress)
                Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put(K.city, K.CityName);
            mMap.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.partygoldrate, mMap, 1, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Method to call for silver rate
     **/
    private void getSilverRate(boolean progress) {
        // Same as getGoldRate, except it posts to the silver URL with request code 2.
        if (Utility.isOnline(mActivity)) {
            if (progress)
                Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> mMap = new HashMap<String, String>();
            mMap.put(K.city, "" + K.CityName);
            mMap.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.partysilverrate, mMap, 2, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Method to call for Get News
     **/
    private void getNewsLine(String companyName) {
        // The company name is passed in rather than read from a constant. The reply comes back as
        // code 4 and sets the ticker text.
        if (Utility.isOnline(mActivity)) {
            HashMap<String, String> mMap = new HashMap<String, String>();
            mMap.put(K.companyname, "" + companyName);
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.partynewsline, mMap, 4, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }


    /**
     * Both stay null until a successful code 8 reply sets them. The menu items check them with
     * TextUtils.isEmpty before opening them.
     */
    private String strFaceBook, strWhatsApp;

    private void getAdvertise() {
        if (Utility.isOnline(mActivity)) {
            // Always shows the progress dialog when online. Any later reply dismisses it.
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.partyadvertise, mMap, 7, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void getCompanyProfile() {
        // Unlike the other requests, this one shows no toast when offline and simply leaves the
        // links unset.
        if (Utility.isOnline(mActivity)) {
            HashMap<String, String> mMap = new HashMap<String, String>();
            mMap.put(K.companyname, "" + K.SONA_MANDI_JEWELLERS);
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.CompanyProfile, mMap, 8, this, mActivity);
            new Thread(mHttpPostRequest).start();
        }
    }

    /**
     * The dialog cannot be cancelled, so the back key or a tap outside does not close it; one of
     * the three buttons must be used.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getResources().getString(R.string.app_name));
        builder.setMessage("If you enjoy using " + mActivity.getResources().getString(R.string.app_name) + ", would you mind taking a moment to rate it? Thanks for your support!");
        builder.setCancelable(false)
                .setNegativeButton("Rate It Now", new DialogInterface.OnClickListener() {
                    // The rate button opens the store listing for this package and then finishes
                    // the screen.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                        startActivity(intent);
                        finish();
                    }
                })
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit dismisses the dialog and finishes the screen. "No, thanks" only
                        // dismisses it and stays here.
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        //Create the alert dialog using alert dialog builder
        AlertDialog dialog = builder.create();

        //Showing may fail if the activity is no longer running, e.g. with an unable to add window exception
        try {
            //Finally, display the alert dialog
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The parameter has the same name as the field and is given this same activity in onClick.
     */
    private void showPoweredByAlert(Activity mActivity) {
        TextView title = new TextView(mActivity);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(20, 20, 20, 20);
        title.setText("Acme Systems");

        TextView tv = new TextView(mActivity);
        tv.setGravity(Gravity.CENTER);
        final SpannableString s = new SpannableString("sales@acme-systems.example\n" +
                "support@rates-portal.example\n" +
                "Wup. India No- +91 5550100000");
        // Linkify.ALL marks the web, email and phone patterns in the text as links.
        // LinkMovementMethod is what makes those links respond to taps.
        Linkify.addLinks(s, Linkify.ALL);
        tv.setText(s);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCustomTitle(title);

        builder.setView(tv);
        builder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
        // Called after show() because an AlertDialog's buttons are only created once it is shown.
        Utility.setAlertDilogButtonTextColor(alert);
    }

    private void updateMenuTitles(Menu menu) {
        MenuItem textStyleMenuItem = menu.findItem(R.id.action_textstyle);
        // The label names the style the item switches to, for example "Normal Style" while bold is
        // stored. The text-style action restarts the activity, which rebuilds the menu with the
        // new label.
        textStyleMenuItem.setTitle(K.getFontStyle().equalsIgnoreCase(K.BOLD) ? "Normal Style" : "Bold Style");
    }
}
