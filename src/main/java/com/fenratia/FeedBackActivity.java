/*
 * Collects a name, contact number and feedback text and posts them to the feedback endpoint, and
 * also offers buttons that share the app's store link or open its store page. Submitting runs
 * validate and then sendFeedback, which shows mPd and starts an HttpPostRequest on a new thread
 * with this activity as its callback. onResponse dismisses mPd and handles request code 1: it
 * closes the screen on a success status and shows the server's message either way. onCreate calls
 * initToolBar before findViewById, so mPd exists before any click can start a request.
 */
package com.fenratia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener, HttpCallback {

    private Activity mActivity = this;
    private ProgressDialog mPd;
    private EditText edtName, edtContactNo, edtFeedBack;
    private Button btnSubmit;
    private ImageView ivRateUs, ivShareApp;


    /**
     * Makes this activity the click listener for submit, rate and share, and onClick tells them
     * apart by view id.
     */
    private void findViewById() {
        edtName = findViewById(R.id.edtName);
        edtContactNo = findViewById(R.id.edtContactNo);
        edtFeedBack = findViewById(R.id.edtFeedBack);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);


        ivRateUs = findViewById(R.id.ivRateUs);
        ivRateUs.setOnClickListener(this);

        ivShareApp = findViewById(R.id.ivShareApp);
        ivShareApp.setOnClickListener(this);
    }

    private void initToolBar() {
        // mPd must exist before sendFeedback shows it or onResponse dismisses it.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Feedback");
    }

    /**
     * Posts the three trimmed fields under request code 1. When offline it only shows the
     * no-network toast and leaves the dialog hidden.
     */
    private void sendFeedback() {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> param = new HashMap<>();

            param.put(K.name, edtName.getText().toString().trim());
            param.put(K.contactno, edtContactNo.getText().toString().trim());
            param.put(K.feedback, edtFeedBack.getText().toString().trim());

            HttpPostRequest httpPostRequest = new HttpPostRequest(Urls.FeedBack, param, 1, FeedBackActivity.this, mActivity);
            Thread thread = new Thread(httpPostRequest);
            thread.start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void updateMenuTitles(Menu menu) {
        MenuItem textStyleMenuItem = menu.findItem(R.id.action_textstyle);
        textStyleMenuItem.setTitle((K.getFontStyle().equalsIgnoreCase(K.BOLD)) ? "Normal Style" : "Bold Style");
    }

    /**
     * Returns false at the first field that is empty after trimming, checking name, then contact,
     * then feedback. It focuses that field and names it in a toast.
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
        } else if (TextUtils.isEmpty(edtFeedBack.getText().toString().trim())) {
            edtFeedBack.requestFocus();
            Utility.showTost(mActivity, "Please enter your feedback");
            return false;
        }
        return true;
    }

    /**
     * Returns to HomeActivity with K.FROM set to K.HOME. CLEAR_TOP removes the screens above an
     * existing HomeActivity rather than adding another one.
     */
    @Override
    public void onBackPressed() {
        Intent nextIntent = new Intent(mActivity, HomeActivity.class);
        nextIntent.putExtra(K.FROM, K.HOME);
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The keyboard is hidden before validation, so it happens even when a field turns
                // out to be empty.
                Utility.hideKeyBoardFromView(mActivity);
                if (validate())
                    sendFeedback();
                break;
            case R.id.ivShareApp:
                // Shares a plain-text store link built from this package name, so the link follows
                // the installed application id. The chooser lets the user pick the target app each
                // time.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bullion spot (Open it in Google Play Store to Download the Application)");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            case R.id.ivRateUs:
                // Opens the store page for this package through ACTION_VIEW, and the system picks
                // an app that handles the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Utility.hideSoftKeyboard(mActivity);
        initToolBar();
        findViewById();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_enquiry:
                Intent in = new Intent(mActivity, EnquiryActivity.class);
                startActivity(in);
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_textstyle:
                // Flips the stored font style, then restarts this activity with its own intent so
                // the views are created again. finish removes the old instance.
                SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ? K.Normal : K.BOLD);
                Intent nextIntent = getIntent();
                startActivity(nextIntent);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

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
                    Utility.log("FeedBack Response " + httpResponse);
                    // finish only schedules closing, so the message toast below still appears
                    // after a success.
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

}
