/*
 * Registers a user from four text fields. On the register button, validate checks the fields in
 * order and stops at the first empty one. sendPartyuserRegistration then posts the trimmed values
 * with a fixed company constant and the FCM id on a background thread. On a success status,
 * onResponse copies the returned profile fields into shared preferences and opens HomeActivity,
 * finishing this screen. On any other status the server message is shown in an alert.
 */
package com.fenratia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.K;
import utils.Urls;
import utils.Utility;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, HttpCallback {

    private Activity mActivity = this;
    private EditText edtName, edtMobileNumber, edtCity, edtCompanyName;
    private ProgressDialog mPd;
    private Intent nextIntent;

    private void findViewById() {
        edtName = findViewById(R.id.edtName);
        edtMobileNumber = findViewById(R.id.edtMobileNumber);
        edtCity = findViewById(R.id.edtCity);
        edtCompanyName = findViewById(R.id.edtCompanyName);

        findViewById(R.id.btnRegister).setOnClickListener(this);

        // Any touch on the scroll view hides the keyboard; returning false leaves the event
        // unconsumed so scrolling still works.
        findViewById(R.id.scrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyBoardFromView(mActivity);
                return false;
            }
        });
    }

    private void initToolBar() {
        // The progress dialog is created here, and onCreate calls this before the button listener
        // is wired, so mPd exists before any request.
        mPd = Utility.initProgress(mActivity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Registration");
    }

    /**
     * Only called after validate succeeds. The city field is sent under the address key, the
     * user's own company goes under usercompanyname, and companyname always carries the fixed
     * constant.
     */
    private void sendPartyuserRegistration() {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, Object> loginRequestMap = new HashMap<>();
            loginRequestMap.put(K.name, edtName.getText().toString().trim());
            loginRequestMap.put(K.companyname, K.SONA_MANDI_JEWELLERS);
            loginRequestMap.put(K.usercompanyname, edtCompanyName.getText().toString().trim());
            loginRequestMap.put(K.mobileno, edtMobileNumber.getText().toString().trim());
            loginRequestMap.put(K.address, edtCity.getText().toString().trim());
            // Prefixing with an empty string makes the FCM id a String value in the parameter map.
            loginRequestMap.put(K.fcmid, "" + K.getFcmid());

            HttpPostRequest httpPost = new HttpPostRequest(Urls.bachchelalauserregistration1, loginRequestMap, 1, this, mActivity);
            new Thread(httpPost).start();
        } else {
            // When offline, a network error is shown and no request is made.
            Utility.showNetworkError();
        }
    }

    private void updateMenuTitles(Menu menu) {
        MenuItem enquiryMenuItem = menu.findItem(R.id.action_enquiry);
        enquiryMenuItem.setTitle("Done");
    }

    /**
     * Checks only for emptiness after trimming, in this order: name, mobile, company, city. The
     * first empty field gets focus and an error, and the rest are not checked. For example, a name
     * with mobile "   " fails on mobile, and company is never examined.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            edtName.requestFocus();
            edtName.setError("Please enter name");
            return false;
        } else if (TextUtils.isEmpty(edtMobileNumber.getText().toString().trim())) {
            edtMobileNumber.requestFocus();
            edtMobileNumber.setError("Please enter your mobile number");
            return false;
        } else if (TextUtils.isEmpty(edtCompanyName.getText().toString().trim())) {
            edtCompanyName.requestFocus();
            edtCompanyName.setError("Please enter company name");
            return false;
        } else if (TextUtils.isEmpty(edtCity.getText().toString().trim())) {
            edtCity.requestFocus();
            edtCity.setError("Please enter city");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnRegister) {
            // The keyboard is hidden before validation so the field error and focus change stay
            // visible.
            Utility.hideKeyBoardFromView(mActivity);
            if (validate())
                sendPartyuserRegistration();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Utility.hideSoftKeyboard(mActivity);
        initToolBar();
        findViewById();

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
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(String response, int responceCode) throws JSONException {
        // The dialog is dismissed before either outcome is handled.
        Utility.dialogDismiss(mActivity, mPd);
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTimeOutError();
        } else {
            JSONObject object = new JSONObject(response);
            if (responceCode == 1) {
                Utility.log("SignUp Response " + response);
                // The status must equal K.success exactly, unlike the case-insensitive "NO" check
                // above.
                if (object.getString(K.Status).equals(K.success)) {

                    // optString returns "" for a missing key, so each of these preferences is
                    // overwritten on success, and absent fields are stored as empty strings.
                    SharedPreferenceUtil.putValue(K.Name, object.optString(K.Name));
                    SharedPreferenceUtil.putValue(K.CompanyName, object.optString(K.CompanyName));
                    SharedPreferenceUtil.putValue(K.MobileNo, object.optString(K.MobileNo));
                    SharedPreferenceUtil.putValue(K.Address, object.optString(K.Address));
                    SharedPreferenceUtil.putValue(K.GSTVATNo, object.optString(K.GSTVATNo));
                    SharedPreferenceUtil.putValue(K.PANNo, object.optString(K.PANNo));
                    SharedPreferenceUtil.putValue(K.Margin, object.optString(K.Margin));
                    SharedPreferenceUtil.putValue(K.AccountStatus, object.optString(K.AccountStatus));

                    Intent intent = new Intent(mActivity, HomeActivity.class);
                    // CLEAR_TOP followed by finish removes this screen, so Back from home does not
                    // return to registration.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();


                } else {
                    // getString throws JSONException if a failure reply has no Message key.
                    String Message = object.getString(K.Message);
                    Utility.showAlert(mActivity, Message);
                }
            }
        }
    }
}
