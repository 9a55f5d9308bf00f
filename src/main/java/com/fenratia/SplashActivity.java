/*
 * Launch screen. It stores a default font style on first run. If the intent carries a message
 * extra, it first shows a non-cancelable alert whose OK button continues. Otherwise it waits two
 * seconds while online and then opens HomeActivity when a mobile number is stored, or
 * RegistrationActivity when none is. Offline, it reveals a retry button that hides itself again
 * and repeats the same check.
 */
package com.fenratia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import storage.SharedPreferenceUtil;

import utils.K;
import utils.TF;
import utils.Utility;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mActivity = this;
    private Intent nextIntent;
    private Button btnTryAgain;
    private TextView txtNoInternet;
    private Handler mHandler = new Handler();

    private void findViewById() {
        txtNoInternet = findViewById(R.id.txtNoInternet);
        TF.setPNRegularTF(mActivity, "PROXIMANOVA-REGULAR.OTF", txtNoInternet);
        btnTryAgain = findViewById(R.id.btnTryAgain);
        TF.setPNRegularTF(mActivity, "ProximaNova-Bold.otf", btnTryAgain);
        btnTryAgain.setOnClickListener(this);

    }

    /**
     * Connectivity is checked when this is called, but the mobile number is read only when the
     * delayed runnable fires, 2000 ms later.
     */
    private void gotoNext() {
        if (Utility.isOnline(mActivity)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(K.getMobileNo()))
                        nextIntent = new Intent(mActivity, HomeActivity.class);
                    else nextIntent = new Intent(mActivity, RegistrationActivity.class);
                    startActivity(nextIntent);
                    finish();
                }
            }, 2000);
        } else {
            // Posting to the main-thread handler runs the visibility change after the current work
            // finishes, rather than inline.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    btnTryAgain.setVisibility(View.VISIBLE);
                    txtNoInternet.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnTryAgain) {
            btnTryAgain.setVisibility(View.GONE);
            txtNoInternet.setVisibility(View.GONE);
            gotoNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        findViewById();

        // Only the first launch writes Normal; a style chosen later through the menu toggle
        // persists across launches.
        if (!SharedPreferenceUtil.contains(K.FontStyle)) {
            SharedPreferenceUtil.putValue(K.FontStyle, K.Normal);
        }
        // With a message extra, navigation waits until the user presses OK in showAlert.
        if (getIntent().hasExtra(K.Message)) {
            showAlert(mActivity, getIntent().getStringExtra(K.Message));
        } else
            gotoNext();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void showAlert(Context c, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        // Not cancelable, so only the OK button can dismiss it and trigger gotoNext.
        builder.setCancelable(false);
        builder.setTitle(c.getString(R.string.app_name));
        // A null or empty message is shown as "-".
        builder.setMessage(TextUtils.isEmpty(msg) ? "-" : msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoNext();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
