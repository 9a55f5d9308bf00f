/*
 * Shows one company's contact details and social-media shortcuts, with a banner ad on the same
 * screen. onCreate sets up the toolbar and progress dialog, binds the views, then sends a profile
 * request tagged 1 on a new thread. The reply comes back through onResponse, which fills the text
 * views and stores the five social links in fields. socialIconVisibility then hides each icon
 * whose link is empty, and onClick opens a link only when it is non-empty. The ad view follows the
 * activity's pause, resume and destroy calls.
 */
package com.fenratia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

public class CompanyContactUsActivity extends AppCompatActivity implements HttpCallback, View.OnClickListener {

    private CTextView txtCompanyName;
    private CTextView txtPartyName;
    private CTextView txtContactNumber;
    private CTextView txtOtherContactNumber;
    private CTextView txtFAX;
    private CTextView txtEmail;
    private CTextView txtWebsite;
    private CTextView txtAddress;
    /**
     * Points to this same activity and is set when the object is built, so the helper and request
     * calls below always get a non-null Activity.
     */
    private Activity mActivity = CompanyContactUsActivity.this;
    private ProgressDialog mPd;
    private AdView mAdView;
    private AppCompatImageView ivWhatsApp;
    private AppCompatImageView ivFacebook;
    private AppCompatImageView ivTwitter;
    private AppCompatImageView ivInstagram;
    private AppCompatImageView ivYoutube;
    /**
     * Links from the last profile reply. They stay null until a reply with a non-empty profile
     * array arrives, and TextUtils.isEmpty treats null and "" alike, so taps do nothing until
     * then.
     */
    private String strFaceBook;
    private String strTwitter;
    private String strWhatsApp;
    private String strInstaGram;
    private String strYoutube;


    /**
     * Must run after setContentView and before any reply arrives, because onResponse and
     * socialIconVisibility write to the views bound here. The company name is first filled from
     * the stored preference, with null as the fallback, and the profile reply may replace it
     * later.
     */
    private void findViewById() {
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
        // The ad loads on its own, separate from the profile request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ivWhatsApp = findViewById(R.id.ivWhatsApp);
        // All five icons send taps to this activity's onClick, which tells them apart by view id.
        ivWhatsApp.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);
        ivInstagram = findViewById(R.id.ivInstagram);
        ivInstagram.setOnClickListener(this);
        ivYoutube = findViewById(R.id.ivYoutube);
        ivYoutube.setOnClickListener(this);
    }

    /**
     * Shows the progress dialog, then runs the POST on a new thread; tag 1 tells onResponse which
     * parser to use. The "" + concatenation turns a null name into the text "null" rather than
     * putting a null value in the map. When offline, no request is sent and the dialog is never
     * shown.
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

    private void initToolBar() {
        // The progress dialog is created here, so initToolBar must run before getCompanyProfile,
        // which shows it.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns the toolbar set on
        // the line above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Contact Us");
    }

    private void socialIconVisibility() {
        // Example: if the reply had an empty WhatsApp value, optString stored "" and this icon
        // becomes GONE, so it also takes no layout space.
        ivWhatsApp.setVisibility(!TextUtils.isEmpty(strWhatsApp) ? View.VISIBLE : View.GONE);
        ivFacebook.setVisibility(!TextUtils.isEmpty(strFaceBook) ? View.VISIBLE : View.GONE);
        ivTwitter.setVisibility(!TextUtils.isEmpty(strTwitter) ? View.VISIBLE : View.GONE);
        ivInstagram.setVisibility(!TextUtils.isEmpty(strInstaGram) ? View.VISIBLE : View.GONE);
        ivYoutube.setVisibility(!TextUtils.isEmpty(strYoutube) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivWhatsApp:
                // This check covers taps made before any reply has filled the link.
                if (!TextUtils.isEmpty(strWhatsApp)) {
                    Utility.openUrl(mActivity, strWhatsApp);
                }
                break;
            case R.id.ivFacebook:
                if (!TextUtils.isEmpty(strFaceBook)) {
                    Utility.openUrl(mActivity, strFaceBook);
                }
                break;
            case R.id.ivTwitter:
                if (!TextUtils.isEmpty(strTwitter)) {
                    Utility.openUrl(mActivity, strTwitter);
                }
                break;
            case R.id.ivInstagram:
                if (!TextUtils.isEmpty(strInstaGram)) {
                    Utility.openUrl(mActivity, strInstaGram);
                }
                break;
            case R.id.ivYoutube:
                if (!TextUtils.isEmpty(strYoutube)) {
                    Utility.openUrl(mActivity, strYoutube);
                }
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        initToolBar();
        findViewById();
        // The profile is requested for the fixed constant K.SONA_MANDI_JEWELLERS, not for the
        // stored company name shown in findViewById.
        getCompanyProfile(K.SONA_MANDI_JEWELLERS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // mAdView is only set in findViewById, so this check covers an activity that is destroyed
        // before binding finished.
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
                // Swaps the stored style between BOLD and Normal. It then starts a new copy of
                // this activity with the same intent and finishes this one, so the screen is
                // rebuilt under the new setting.
                SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ?
                        K.Normal : K.BOLD);
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.action_enquiry:
                // Finishing here removes this screen from the back stack, so Back from the enquiry
                // screen does not come back here.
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
        // The dialog is dismissed first, so it closes for a timeout, an error status and a data
        // reply alike.
        Utility.dialogDismiss(mActivity, mPd);
        // A reply of "NO", in any case, means the request failed; it shows a timeout message and
        // is never parsed as JSON.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
        } else {
            JSONObject jsonObject = new JSONObject(response);
            switch (Tag) {
                case 1:
                    Utility.log("Response " + response);
                    if (jsonObject.getString(K.Status).equals(K.success)) {
                        // A success reply without the profile array leaves every view and link as
                        // they were. An empty array still calls socialIconVisibility, which hides
                        // the icons whose links are still null.
                        if (jsonObject.has(K.CompanyProfileA)) {
                            JSONArray CompanyProfilearray = jsonObject.getJSONArray(K.CompanyProfileA);
                            if (CompanyProfilearray.length() > 0) {
                                // Only the first profile object is used. optString gives "" for a
                                // missing key, so an absent field blanks its view instead of
                                // throwing.
                                JSONObject CompanyProfileObj = CompanyProfilearray.getJSONObject(0);
                                txtCompanyName.setText(CompanyProfileObj.optString(K.CompanyName));
                                txtPartyName.setText(CompanyProfileObj.optString(K.PartyName));
                                txtContactNumber.setText(CompanyProfileObj.optString(K.ContactNo));
                                txtEmail.setText(CompanyProfileObj.optString(K.Email));
                                txtFAX.setText(CompanyProfileObj.optString(K.Fax));
                                txtWebsite.setText(CompanyProfileObj.optString(K.Website));
                                txtAddress.setText(CompanyProfileObj.optString(K.Address));
                                txtOtherContactNumber.setText(CompanyProfileObj.optString(K.OtherContactNo));
                                strFaceBook = CompanyProfileObj.optString(K.FaceBook);
                                strTwitter = CompanyProfileObj.optString(K.Twitter);
                                strWhatsApp = CompanyProfileObj.optString(K.WhatsApp);
                                strInstaGram = CompanyProfileObj.optString(K.InstaGram);
                                strYoutube = CompanyProfileObj.optString(K.YouTube);
                            }
                            socialIconVisibility();
                        }
                    } else {
                        // getString throws JSONException when the message key is missing, and
                        // onResponse passes that exception on to its caller.
                        String message = jsonObject.getString(K.Message);
                        Utility.showTost(mActivity, message);
                    }

                    break;
            }
        }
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
