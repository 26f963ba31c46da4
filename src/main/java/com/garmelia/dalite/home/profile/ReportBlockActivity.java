/*
 * Lets the signed-in user pick a report reason for the user passed in the intent, with a block
 * checkbox and a send button. Each reason row, the checkbox and the send button get a listener
 * built with this activity. The chosen reason lives in reportType, which selectReason sets, and
 * finishReport blocks the other user, saves, and closes the screen.
 */
package com.garmelia.dalite.home.profile;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AppUtils;
import app.listeners.DialogUtils;
import app.parse.models.AppUser;
import app.profile.listeners.AbusiveReportClickListener;
import app.profile.listeners.ReportClickListener;
import app.profile.listeners.ReportInappropriateListener;
import app.profile.listeners.ReportNoReportListener;
import app.profile.listeners.ReportScamListener;
import app.profile.listeners.SpamReportClickListener;
import app.profile.listeners.StolenPhotosReportListener;
import app.profile.listeners.ToggleCheckListener;

import com.garmelia.dalite.R;

/**
 * Reports the user handed in the "user" extra, blocks them, or both.
 */
public class ReportBlockActivity extends AppCompatActivity {

    public CheckBox blockCheckBox;
    public boolean blockToggled;
    /**
     * Stays "no_report" until selectReason is called with another type.
     */
    public String reportType = "no_report";
    public AppUser fromUser;
    public AppUser toUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_block);
        fromUser = AppUser.getCurrentUser();
        toUser = getIntent().getParcelableExtra("user");
        // Shows the up arrow, and onSupportNavigateUp turns a tap on it into a back press. The
        // theme must supply an action bar, or getSupportActionBar() is null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        blockCheckBox = findViewById(R.id.report_block);
        blockCheckBox.setOnClickListener(new ToggleCheckListener(this));
        findViewById(R.id.report_abusive).setOnClickListener(new AbusiveReportClickListener(this));
        findViewById(R.id.report_spam).setOnClickListener(new SpamReportClickListener(this));
        findViewById(R.id.report_stolen_photos).setOnClickListener(new StolenPhotosReportListener(this));
        findViewById(R.id.report_inappropriate).setOnClickListener(new ReportInappropriateListener(this));
        findViewById(R.id.report_scam).setOnClickListener(new ReportScamListener(this));
        findViewById(R.id.report_none).setOnClickListener(new ReportNoReportListener(this));
        findViewById(R.id.report_send).setOnClickListener(new ReportClickListener(this));
    }

    /** The reason rows are radio buttons, so the tapped row is the marked one. */
    public void selectReason(String type) {
        reportType = type;
    }

    /** Blocks the reported user and closes. */
    public void finishReport() {
        // saveEventually stores the block-list change and sends it when the network allows, so the
        // screen can close without waiting for the save.
        fromUser.addBlockedUser(toUser);
        fromUser.saveEventually();
        // DialogUtils.isBlocked is a static field, so its value stays readable after this activity
        // has finished.
        DialogUtils.isBlocked = true;
        AppUtils.hideLoading(this);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled.
        onBackPressed();
        return true;
    }
}
