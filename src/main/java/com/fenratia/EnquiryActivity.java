/*
 * Collects a name, contact number, email, city and enquiry type, checks them and posts them with a
 * fixed company name to the party enquiry endpoint, closing the screen when the server reports
 * success. Submitting runs validate and then sendEnquiry, which shows the progress dialog mPd and
 * starts an HttpPostRequest on a new thread with this activity as its callback. onResponse
 * dismisses mPd and reads the JSON reply for request code 1. initToolBar must run before any
 * request, because it creates mPd. A banner ad is loaded once the views are bound, and it follows
 * the activity's pause, resume and destroy calls.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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

public class EnquiryActivity extends AppCompatActivity implements View.OnClickListener, HttpCallback {

    /**
     * Holds this activity and is passed as the Context to the Utility helpers and to the request.
     */
    private Activity mActivity = this;
    private ProgressDialog mPd;
    private Intent nextIntent;
    private AdView mAdView;
    private EditText edtName, edtContactNo, edtEmail, edtCityStateCountry;
    private Spinner spInquiryType;
    private Button btnSubmit;
    /**
     * Labels for the spinner. The chosen label's text is sent as the enquiry type, so changing a
     * label changes what the server receives.
     */
    private String[] listBusinessTypeA = {"Buy Gold Coin with your Logo", "Buy Silver Coin with your Logo", "Ads. in Exhibition Page", "Ads. in Bridal Collection", "Ads. in App Banner", "Other"};

    /**
     * Binds the form views, makes this activity the submit listener and starts the banner ad
     * request. It must run after setContentView, or every lookup finds nothing.
     */
    private void findViewById() {
        edtName = findViewById(R.id.edtName);
        edtContactNo = findViewById(R.id.edtContactNo);
        edtEmail = findViewById(R.id.edtCompanyName);
        edtCityStateCountry = findViewById(R.id.edtCityStateCountry);

        spInquiryType = findViewById(R.id.spInquiryType);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    private void initToolBar() {
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Enquiry");
    }

    /**
     * Sends the trimmed field values. When offline it only shows the no-network toast and never
     * shows the dialog. Request code 1 tags the reply so onResponse knows how to read it.
     */
    private void sendEnquiry() {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> param = new HashMap<>();

            param.put(K.name, edtName.getText().toString().trim());
            param.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            param.put(K.contactno, edtContactNo.getText().toString().trim());
            param.put(K.email, edtEmail.getText().toString().trim());
            param.put(K.city, edtCityStateCountry.getText().toString().trim());
            // With the adapter set in onCreate, the spinner selects its first label by default, so
            // a type is sent even if the user never opens it.
            param.put(K.enquiryfor, spInquiryType.getSelectedItem().toString());

            HttpPostRequest httpPostRequest = new HttpPostRequest(Urls.partyenquiry, param, 1, EnquiryActivity.this, mActivity);
            Thread thread = new Thread(httpPostRequest);
            thread.start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Titles the text-style item with the style the toggle would switch to, for example "Normal
     * Style" while bold is stored.
     */
    private void updateMenuTitles(Menu menu) {
        MenuItem textStyleMenuItem = menu.findItem(R.id.action_textstyle);
        textStyleMenuItem.setTitle((K.getFontStyle().equalsIgnoreCase(K.BOLD)) ? "Normal Style" : "Bold Style");
    }

    /**
     * Checks the fields in form order and stops at the first one that is empty after trimming, so
     * a name of only spaces fails. Focus moves to that field, except for the city field, which
     * only gets the toast.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            edtName.requestFocus();
            Utility.showTost(mActivity, "Please enter name");
            return false;
        } else if (TextUtils.isEmpty(edtContactNo.getText().toString().trim())) {
            edtContactNo.requestFocus();
            Utility.showTost(mActivity, "Please enter your mobile number");
            return false;
        } else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            edtEmail.requestFocus();
            Utility.showTost(mActivity, "Please enter email");
            return false;
        } else if (TextUtils.isEmpty(edtCityStateCountry.getText().toString().trim())) {
            Utility.showTost(mActivity, "Please enter language");
            return false;
        }
        return true;
    }

    /**
     * Opens HomeActivity with K.FROM set to K.HOME. CLEAR_TOP removes the activities above an
     * existing HomeActivity in the task instead of stacking another copy.
     */
    @Override
    public void onBackPressed() {
        nextIntent = new Intent(mActivity, HomeActivity.class);
        nextIntent.putExtra(K.FROM, K.HOME);
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so any other id falls to the
        // default branch.
        switch (v.getId()) {
            case R.id.btnSubmit:
                Utility.hideKeyBoardFromView(mActivity);
                if (validate())
                    sendEnquiry();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: initToolBar creates mPd, and findViewById binds spInquiryType before the
     * adapter is set on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        Utility.hideSoftKeyboard(mActivity);
        initToolBar();
        findViewById();

        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listBusinessTypeA);
        spInquiryType.setAdapter(adapter);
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
        switch (item.getItemId()) {
            case R.id.action_enquiry:
                // Replaces this screen with a fresh instance, which leaves an empty form.
                Intent in = new Intent(mActivity, EnquiryActivity.class);
                startActivity(in);
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_textstyle:
                // Stores the opposite of the current font style, then restarts this activity from
                // its own intent so its views are built again. finish drops the old instance.
                SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ? K.Normal : K.BOLD);
                nextIntent = getIntent();
                startActivity(nextIntent);
                finish();
                break;
            default:
                break;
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

    /**
     * A reply equal to "NO", ignoring case, is shown as the timeout message. Any other reply must
     * be JSON with status and message keys, or a JSONException goes to the caller.
     */
    @Override
    public void onResponse(String httpResponse, int requestCode) throws JSONException {
        Utility.dialogDismiss(mActivity, mPd);
        if (httpResponse.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
        } else {
            JSONObject json = new JSONObject(httpResponse);
            String msg;
            switch (requestCode) {
                case 1:
                    Utility.log("Enquiry Response " + httpResponse);
                    // finish does not stop the lines after it, so the server's message is shown on
                    // success and on failure alike.
                    if (json.getString(K.Status).equals(K.success))
                        finish();
                    msg = json.getString(K.Message);
                    Utility.showTost(mActivity, msg);
                    break;
                default:
                    break;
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
