/*
 * Lets the user edit three browser settings: home page URL, startup page choice and whether
 * history is saved. They are kept in the SharedPreferences file "video_downloader_settings".
 * Package-private fields hold the working values, and the dialog listeners write them directly.
 * loadSettings fills the fields and their labels in onPostResume, and saveSettings writes them
 * back in onPause, so edits made between those two calls are the ones kept.
 */
package com.melrano.vidmax.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melrano.vidmax.R;

public class SettingsActivity extends AppCompatActivity {

    private LinearLayout homePageLayout;
    TextView homePageText;
    private LinearLayout startUpLayout;
    TextView startUpText;
    private LinearLayout saveHistoryLayout;
    private Switch saveHistorySwitch;
    private LinearLayout clearHistoryLayout;
    private LinearLayout downloadsLayout;
    /**
     * "about:blank" means no home page is set and is shown as the enter-home-page prompt.
     */
    String homePageUrl = "about:blank";
    /**
     * 0 is blank page, 1 is home page, and any other value is treated as last visited page
     * (StartUpOkListener writes 2).
     */
    int startUpPage = 0;
    /**
     * 1 means history is saved, 0 means it is not; loadSettings checks only for 1.
     */
    private int saveHistory = 1;

    /**
     * Switch and field are flipped together so the stored value always matches what the switch
     * shows.
     */
    void toggleSaveHistory() {
        if (saveHistorySwitch.isChecked()) {
            saveHistorySwitch.setChecked(false);
            saveHistory = 0;
        } else {
            saveHistorySwitch.setChecked(true);
            saveHistory = 1;
        }
    }

    /**
     * Only the positive button goes to ClearDataDialogListener; cancel just dismisses.
     */
    void showClearHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ask_clear_history));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new ClearHistoryCancelListener(this));
        builder.setPositiveButton(getResources().getString(R.string.ok), new ClearDataDialogListener(this));
        builder.create().show();
    }

    /**
     * Builds the input in code and pre-fills it with the current homePageUrl, so an unset home
     * page shows the literal "about:blank".
     */
    void showHomePageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.set_home_page_url));

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        final EditText homePageInput = new EditText(this);
        LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so this 60 is not scaled by screen density.
        inputLp.setMargins(60, 0, 60, 0);
        homePageInput.setLayoutParams(inputLp);
        homePageInput.setSingleLine(true);
        homePageInput.setText(homePageUrl);
        layout.addView(homePageInput);

        builder.setView(layout);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new HomePageCancelListener(this));
        builder.setPositiveButton(getResources().getString(R.string.ok), new HomePageOkListener(this, homePageInput));
        builder.create().show();
    }

    /**
     * Offers three startup choices in a radio group and pre-checks the one matching startUpPage.
     */
    void showStartUpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.choose_startup_type));

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        final RadioGroup group = new RadioGroup(this);
        LinearLayout.LayoutParams groupLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        groupLp.setMargins(60, 0, 60, 0);
        group.setLayoutParams(groupLp);

        final RadioButton blankRadioButton = new RadioButton(this);
        blankRadioButton.setText(getResources().getString(R.string.blank_page));
        blankRadioButton.setPadding(30, 30, 30, 30);
        group.addView(blankRadioButton);

        final RadioButton homePageRadioButton = new RadioButton(this);
        homePageRadioButton.setText(getResources().getString(R.string.home_page));
        homePageRadioButton.setPadding(30, 30, 30, 30);
        group.addView(homePageRadioButton);

        RadioButton lastPageRadioButton = new RadioButton(this);
        lastPageRadioButton.setText(getResources().getString(R.string.last_visited_page));
        lastPageRadioButton.setPadding(30, 30, 30, 30);
        group.addView(lastPageRadioButton);

        // Example: a stored 5 falls to the else branch and checks last visited page, matching
        // loadSettings.
        if (startUpPage == 0) {
            blankRadioButton.setChecked(true);
        } else if (startUpPage == 1) {
            homePageRadioButton.setChecked(true);
        } else {
            lastPageRadioButton.setChecked(true);
        }

        layout.addView(group);
        builder.setView(layout);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new StartUpCancelListener(this));
        // Only the first two buttons are passed; StartUpOkListener treats neither checked as the
        // third choice.
        builder.setPositiveButton(getResources().getString(R.string.ok), new StartUpOkListener(this, blankRadioButton, homePageRadioButton));
        builder.create().show();
    }

    private void setupActionBar(){
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so styling is skipped
        // then.
        if(ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gradient));
        }
    }

    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout.
     */
    private void bindViews(){
        homePageLayout = findViewById(R.id.ll_home_page_url);
        homePageText = findViewById(R.id.tv_home_page_url);

        startUpLayout = findViewById(R.id.ll_start_up_page);
        startUpText = findViewById(R.id.tv_start_up_page);

        saveHistoryLayout = findViewById(R.id.ll_save_history);
        saveHistorySwitch = findViewById(R.id.sw_save_history);

        clearHistoryLayout = findViewById(R.id.ll_clear_history);

        downloadsLayout = findViewById(R.id.ll_downloads);

        // Only four rows get click listeners here.
        homePageLayout.setOnClickListener(new HomePageClickListener(this));
        startUpLayout.setOnClickListener(new StartUpClickListener(this));
        saveHistoryLayout.setOnClickListener(new SaveHistoryClickListener(this));
        clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
    }

    /**
     * Missing keys fall back to "about:blank", 0 and 1. Because this runs in onPostResume, each
     * return to the screen rereads stored values; the fields were already saved by onPause.
     */
    private void loadSettings(){
        SharedPreferences sp = getSharedPreferences("video_downloader_settings",
                Context.MODE_PRIVATE);

        homePageUrl = sp.getString("settings_home_page_url","about:blank");
        startUpPage = sp.getInt("settings_start_up_page", 0);
        saveHistory = sp.getInt("settings_save_history", 1);

        if(homePageUrl.equals("about:blank")) {
            homePageText.setText(getResources().getString(R.string.enter_home_page));
        } else {
            homePageText.setText(homePageUrl);
        }

        if(startUpPage == 0){
            startUpText.setText(getResources().getString(R.string.blank_page));
        } else if (startUpPage == 1){
            startUpText.setText(getResources().getString(R.string.home_page));
        } else {
            startUpText.setText(getResources().getString(R.string.last_visited_page));
        }

        if(saveHistory == 1) {
            saveHistorySwitch.setChecked(true);
        } else {
            saveHistorySwitch.setChecked(false);
        }
    }

    /**
     * clear() first removes every key in this file, so after saving it holds only these three;
     * commit writes synchronously before onPause returns.
     */
    private void saveSettings(){
        SharedPreferences sp = getSharedPreferences("video_downloader_settings",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();

        editor.putString("settings_home_page_url", homePageUrl);
        editor.putInt("settings_start_up_page", startUpPage);
        editor.putInt("settings_save_history", saveHistory);

        editor.commit();
    }

    /**
     * Settings are not read here; onPostResume, which follows on start, calls loadSettings after
     * bindViews has found the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupActionBar();
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the activity, whose onPause then saves the settings.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveSettings();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        loadSettings();
    }
}
