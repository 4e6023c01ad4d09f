/*
 * Settings screen for the wallpaper. It binds each widget to a static field of GlobalData, writes
 * every change back there, persists it with SettingsManager.saveSettings and then sets
 * GlobalData.isLoaded. onCreate inflates the layout, initViews looks up the views and attaches
 * listeners, and refreshSettings copies the current GlobalData values into the widgets, so those
 * three steps must run in that order. A single onClick handles every tappable view by its id: flag
 * toggles, single-choice dialogs, thumbnail selection, navigation to other activities, and share
 * and store links. Choosing a custom image goes through a storage permission request (code 9) and
 * a gallery pick (code 10), and the picked URI is stored as the background.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The activity is itself the View.OnClickListener, so one onClick serves every button, checkbox,
 * row and layout registered in initViews, plus the close button of the about dialog.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The hour format group writes GlobalData.leafSpeed and the motion group writes
     * GlobalData.leafQuantity. refreshSettings checks their buttons from those same two fields.
     */
    RadioGroup hourFormatGroup, motionGroup;
    /**
     * Both bars run from 0 to 50, and each value text shows the progress plus 50.
     */
    SeekBar speedSeekBar, sizeSeekBar;

    /**
     * clockFormatText, clockTypeText and effectText show labels for formatType, typeValue and
     * effectType. Both refreshSettings and the OK buttons of the matching dialogs set them.
     */
    TextView speedValueText, sizeValueText, clockFormatText,clockTypeText,effectText;

    /**
     * premiumBadge is shown or hidden in onResume, based on App.inAppPurchased.
     */
    ImageView previewImage, premiumBadge;
    /**
     * Six thumbnails that set GlobalData.selectedLeaf to 1 through 6. highlightBackground marks
     * whichever one is selected.
     */
    ImageButton backgroundButton1,backgroundButton2,backgroundButton3,backgroundButton4,backgroundButton5,backgroundButton6;
    /**
     * Six thumbnails that set GlobalData.selectedFlower to 1 through 6. highlightEffect marks
     * whichever one is selected.
     */
    ImageButton effectButton1,effectButton2,effectButton3,effectButton4,effectButton5,effectButton6;
    /**
     * Each box mirrors one boolean flag: 1 effectEnabled, 2 dropEffectEnabled, 3 clockEnabled, 4
     * leafEffectEnabled, 5 backgroundAutoChange.
     */
    CheckBox optionCheckBox1,optionCheckBox2, optionCheckBox3,optionCheckBox4,optionCheckBox5;

    /**
     * The background, effect, clock and position layouts each start another activity. storeLayout
     * opens RemoveAdsActivity, and shareLayout starts the custom-image flow.
     */
    private ConstraintLayout backgroundLayout,effectLayout,clockLayout,positionLayout,storeLayout,shareLayout;
    /**
     * Rows that open dialogs or outside links. topAdContainer is shown or hidden by the top
     * banner's ad listener.
     */
    private LinearLayout clockFormatRow,clockTypeRow,resetRow,shareRow,developerRow,rateRow,aboutRow, topAdContainer;
    /**
     * Rows 1 to 5 flip the same flag as the checkbox with the same number, so a tap anywhere on
     * the row works. Row 6 opens the effect type dialog.
     */
    private LinearLayout optionRow1,optionRow2,optionRow3,optionRow4,optionRow5,optionRow6;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. It must
     * also run before refreshSettings, which writes into the fields assigned here.
     */
    private void initViews(){

        backgroundLayout = findViewById(R.id.background_layout);
        effectLayout = findViewById(R.id.effect_layout);
        clockLayout = findViewById(R.id.clock_layout);
        positionLayout = findViewById(R.id.position_layout);
        clockFormatRow = findViewById(R.id.clock_format_row);
        clockTypeRow = findViewById(R.id.clock_type_row);
        resetRow = findViewById(R.id.reset_row);
        shareRow = findViewById(R.id.share_row);
        developerRow = findViewById(R.id.developer_row);
        rateRow = findViewById(R.id.rate_row);
        aboutRow = findViewById(R.id.about_row);
        topAdContainer = findViewById(R.id.top_ads_container);
        storeLayout = findViewById(R.id.store_layout);
        shareLayout = findViewById(R.id.share_layout);
        optionRow6 = findViewById(R.id.option_row_6);
        optionRow5 = findViewById(R.id.option_row_5);
        optionRow4 = findViewById(R.id.option_row_4);
        optionRow3 = findViewById(R.id.option_row_3);
        optionRow2 = findViewById(R.id.option_row_2);
        optionRow1 = findViewById(R.id.option_row_1);

        speedSeekBar = findViewById(R.id.speed_seekbar);
        speedValueText = findViewById(R.id.speed_value_text);
        sizeSeekBar = findViewById(R.id.size_seekbar);
        sizeValueText = findViewById(R.id.size_value_text);

        clockFormatText = findViewById(R.id.clock_format_text);
        clockTypeText = findViewById(R.id.clock_type_text);
        effectText = findViewById(R.id.effect_text);

        optionCheckBox1 = findViewById(R.id.option_checkbox_1);
        optionCheckBox2 = findViewById(R.id.option_checkbox_2);
        optionCheckBox3 = findViewById(R.id.option_checkbox_3);
        optionCheckBox4 = findViewById(R.id.option_checkbox_4);
        optionCheckBox5 = findViewById(R.id.option_checkbox_5);

        hourFormatGroup = findViewById(R.id.hour_format);
        motionGroup = findViewById(R.id.motion);

        previewImage = findViewById(R.id.preview_image);
        premiumBadge = findViewById(R.id.premium_badge);

        backgroundButton1 = findViewById(R.id.background_button_1);
        backgroundButton2 = findViewById(R.id.background_button_2);
        backgroundButton3 = findViewById(R.id.background_button_3);
        backgroundButton4 = findViewById(R.id.background_button_4);
        backgroundButton5 = findViewById(R.id.background_button_5);
        backgroundButton6 = findViewById(R.id.background_button_6);

        effectButton1 = findViewById(R.id.effect_button_1);
        effectButton2 = findViewById(R.id.effect_button_2);
        effectButton3 = findViewById(R.id.effect_button_3);
        effectButton4 = findViewById(R.id.effect_button_4);
        effectButton5 = findViewById(R.id.effect_button_5);
        effectButton6 = findViewById(R.id.effect_button_6);


        // Every click listener points at this activity, and onClick tells the views apart by id. A
        // new clickable view therefore needs both a registration here and a case in onClick.
        backgroundButton1.setOnClickListener(this);
        backgroundButton2.setOnClickListener(this);
        backgroundButton3.setOnClickListener(this);
        backgroundButton4.setOnClickListener(this);
        backgroundButton5.setOnClickListener(this);
        backgroundButton6.setOnClickListener(this);

        effectButton1.setOnClickListener(this);
        effectButton2.setOnClickListener(this);
        effectButton3.setOnClickListener(this);
        effectButton4.setOnClickListener(this);
        effectButton5.setOnClickListener(this);
        effectButton6.setOnClickListener(this);

        optionCheckBox1.setOnClickListener(this);
        optionCheckBox2.setOnClickListener(this);
        optionCheckBox3.setOnClickListener(this);
        optionCheckBox4.setOnClickListener(this);
        optionCheckBox5.setOnClickListener(this);

        backgroundLayout.setOnClickListener(this);
        effectLayout.setOnClickListener(this);
        clockLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        clockFormatRow.setOnClickListener(this);
        clockTypeRow.setOnClickListener(this);
        resetRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        developerRow.setOnClickListener(this);
        rateRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        optionRow6.setOnClickListener(this);
        optionRow5.setOnClickListener(this);
        optionRow4.setOnClickListener(this);
        optionRow3.setOnClickListener(this);
        optionRow2.setOnClickListener(this);
        optionRow1.setOnClickListener(this);

        // hour_12 stores 1 and hour_24 stores 0 in GlobalData.leafSpeed, and the change is saved
        // at once. An id not listed leaves the field as it was but still saves.
        hourFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.hour_12:
                        GlobalData.leafSpeed = 1;
                        break;
                    case R.id.hour_24:
                        GlobalData.leafSpeed = 0;
                        break;
                }
                saveSettings();
            }
        });

        // low stores 2, nature stores 0 and high stores 1 in GlobalData.leafQuantity.
        // refreshSettings reverses this mapping when it checks a button.
        motionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.low:
                        GlobalData.leafQuantity = 2;
                        break;
                    case R.id.nature:
                        GlobalData.leafQuantity = 0;
                        break;
                    case R.id.high:
                        GlobalData.leafQuantity = 1;
                        break;
                }
                saveSettings();
            }
        });

        // Limits progress to 0 to 50. The listener and refreshSettings both depend on this range
        // for their offset formulas.
        speedSeekBar.setMax(50);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text shows 50 to 100, and transparency becomes 105 + 3 × progress, a range
                // of 105 to 255. For example, progress 20 shows 70 and stores 165.
                speedValueText.setText(Integer.toString(progress + 50));
                GlobalData.transparency = 100 + 5 + progress * 3;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens only when the finger lifts. Dragging keeps
                // GlobalData.transparency current without writing storage at every step.
                GlobalData.isLoaded = true;

                SettingsManager.saveSettings(SettingActivity.this);
            }
        });
        // Same 0 to 50 range as the speed bar, read back by refreshSettings with an offset of 50.
        sizeSeekBar.setMax(50);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 50 maps to a sizeScale of 0.5 to 1.0. For example, progress 30
                // shows 80 and stores 0.8f.
                sizeValueText.setText(Integer.toString(progress + 50));
                GlobalData.sizeScale = (50 + progress) / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // As with the speed bar, the new scale is saved only when the touch ends.
                GlobalData.isLoaded = true;

                SettingsManager.saveSettings(SettingActivity.this);
            }
        });
    }

    /**
     * Called from onCreate and again after a reset. SeekBar.setProgress and RadioGroup.check
     * notify their listeners when the value actually changes, so those listeners also run here and
     * can rewrite or save the same fields.
     */
    private void refreshSettings(){

        // formatType 1 shows "12 H" and any other value shows "24 H". typeValue 1 shows "D" and
        // any other value shows "A".
        if(GlobalData.formatType ==1 )clockFormatText.setText("12 H");
        else clockFormatText.setText("24 H");
        if(GlobalData.typeValue ==1 )clockTypeText.setText("D");
        else clockTypeText.setText("A");


        // Reverses the speed listener's formula. Transparency 165 gives (165 − 105) / 3 = 20, and
        // the text shows 70. Integer division drops the remainder, so 167 also gives progress 20.
        int speedProgress = (GlobalData.transparency - 100 - 5)/3;
        speedSeekBar.setProgress(speedProgress);
        speedValueText.setText(Integer.toString(speedProgress+50));

        // A scale of 0.8 becomes 80, which sets progress 30 and shows 80. The int cast truncates
        // any fractional part before the offset is taken.
        float sizef = GlobalData.sizeScale*100f;
        sizeSeekBar.setProgress((int)sizef-50);
        sizeValueText.setText(Integer.toString((int)sizef));

        // The box numbers do not follow field order here: box 2 is dropEffectEnabled and box 4 is
        // leafEffectEnabled, matching the onClick cases.
        if(GlobalData.effectEnabled) optionCheckBox1.setChecked(true);
        else optionCheckBox1.setChecked(false);

        if(GlobalData.leafEffectEnabled) optionCheckBox4.setChecked(true);
        else optionCheckBox4.setChecked(false);

        if(GlobalData.dropEffectEnabled) optionCheckBox2.setChecked(true);
        else optionCheckBox2.setChecked(false);

        if(GlobalData.clockEnabled) optionCheckBox3.setChecked(true);
        else optionCheckBox3.setChecked(false);

        if(GlobalData.backgroundAutoChange) optionCheckBox5.setChecked(true);
        else optionCheckBox5.setChecked(false);


        // effectType 1 is labelled Bubble and any other value Butter Fly, the same rule the effect
        // dialog's OK button uses.
        if(GlobalData.effectType == 1) {
            effectText.setText("Bubble");
        }
        else {
            effectText.setText("Butter Fly");
        }

        // Moves the white highlight onto the stored background and effect thumbnails. Values
        // outside 1 to 6 leave nothing highlighted.
        highlightBackground(GlobalData.selectedLeaf);
        highlightEffect(GlobalData.selectedFlower);

        // Only 0 and 1 check a button. Any other stored value leaves the group's current selection
        // untouched.
        switch (GlobalData.leafSpeed) {
            case 0:
                hourFormatGroup.check(R.id.hour_24);
                break;
            case 1:
                hourFormatGroup.check(R.id.hour_12);
                break;
        }

        // Only 0, 1 and 2 are mapped. Any other value leaves the motion group as it is.
        switch (GlobalData.leafQuantity) {
            case 0:
                motionGroup.check(R.id.nature);
                break;
            case 1:
                motionGroup.check(R.id.high);
                break;
            case 2:
                motionGroup.check(R.id.low);
                break;
        }
    }

    /**
     * Holds the most recently opened about dialog, so the close button case can dismiss it. It
     * stays null until the about row is first tapped.
     */
    private Dialog aboutDialog = null;


    /**
     * The user's answer arrives in onRequestPermissionsResult with this request code. share_layout
     * passes 9, which is the only code that callback handles.
     */
    private void requestStoragePermission(int REQUEST_CODE) {
            ActivityCompat.requestPermissions( this,new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }
    /***
     * Checking app has permission Storage
     */

    private boolean hasStoragePermission() {
        // Returns true only when write access is granted. share_layout calls it only on API 23 and
        // above.
        int res = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }


    @Override
    public void onClick(View view) {
        // Counts every click that reaches this handler, including clicks on the about dialog's
        // close button.
        AppSession.clickCount++;
        Intent intent;
        int id = view.getId();
        // Only the about case uses this inflater.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (id) {

            // A new dialog is built on each tap. requestWindowFeature has to come before
            // setContentView, because window features must be requested before content is added.
            // The left icon is set after show(). The width is the screen width minus 200 pixels,
            // and the other window attributes are copied first so they are kept.
            case R.id.about_row:
                AppOpenManager.isActive = false;
                aboutDialog = new Dialog(SettingActivity.this,R.style.MyAlertDialogStyle);
                aboutDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                aboutDialog.setTitle("About");
                View aboutView = mInflater.inflate(R.layout.dialo_about, null);
                TextView closeButton = aboutView.findViewById(R.id.close_button);
                closeButton.setOnClickListener(this);
                aboutDialog.setContentView(aboutView);
                aboutDialog.show();
                aboutDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_info_outline_black_24dp);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(aboutDialog.getWindow().getAttributes());
                lp.width = GlobalData.screenWidth - 200;
                aboutDialog.getWindow().setAttributes(lp);
                break;

            // The close button's listener is this activity, so dismissal arrives here and acts on
            // the dialog stored in aboutDialog.
            case R.id.close_button:
                aboutDialog.dismiss();
                break;

            // Android has already toggled the box by the time onClick runs. The code ignores that
            // and sets both the box and the flag from the flag's old value, so the two cannot
            // drift apart. For example, if effectEnabled was true, the box becomes unchecked and
            // the flag false, then both are saved.
            case R.id.option_checkbox_1:
                if(GlobalData.effectEnabled){

                    optionCheckBox1.setChecked(false);
                    GlobalData.effectEnabled = false;
                }
                else {

                    optionCheckBox1.setChecked(true);
                    GlobalData.effectEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;
            // Tapping the row does the same flip as tapping checkbox 1, so both paths share one
            // state.
            case R.id.option_row_1:
                if(GlobalData.effectEnabled){
                    optionCheckBox1.setChecked(false);
                    GlobalData.effectEnabled = false;
                }
                else {

                    optionCheckBox1.setChecked(true);
                    GlobalData.effectEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;
            // Same flip-and-save logic as box 1, applied to dropEffectEnabled.
            case R.id.option_checkbox_2:
                if(GlobalData.dropEffectEnabled){

                    optionCheckBox2.setChecked(false);
                    GlobalData.dropEffectEnabled = false;
                }
                else {

                    optionCheckBox2.setChecked(true);
                    GlobalData.dropEffectEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;
            // Row 2 repeats the flip for dropEffectEnabled and updates checkbox 2 to match.
            case R.id.option_row_2:
                if(GlobalData.dropEffectEnabled){
                    optionCheckBox2.setChecked(false);
                    GlobalData.dropEffectEnabled = false;
                }
                else {

                    optionCheckBox2.setChecked(true);
                    GlobalData.dropEffectEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                 break;
            // Same flip-and-save logic, applied to clockEnabled.
            case R.id.option_checkbox_3:
                if(GlobalData.clockEnabled){

                    optionCheckBox3.setChecked(false);
                    GlobalData.clockEnabled = false;
                }
                else {

                    optionCheckBox3.setChecked(true);
                    GlobalData.clockEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                 break;
            // Row 3 repeats the flip for clockEnabled and updates checkbox 3 to match.
            case R.id.option_row_3:
                if(GlobalData.clockEnabled){
                    optionCheckBox3.setChecked(false);
                    GlobalData.clockEnabled = false;
                }
                else {

                    optionCheckBox3.setChecked(true);
                    GlobalData.clockEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;

            // Same flip-and-save logic, applied to leafEffectEnabled.
            case R.id.option_checkbox_4:
                if(GlobalData.leafEffectEnabled){

                    optionCheckBox4.setChecked(false);
                    GlobalData.leafEffectEnabled = false;
                }
                else {

                    optionCheckBox4.setChecked(true);
                    GlobalData.leafEffectEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;
            // Row 4 repeats the flip for leafEffectEnabled and updates checkbox 4 to match.
            case R.id.option_row_4:
                if(GlobalData.leafEffectEnabled){
                    optionCheckBox4.setChecked(false);
                    GlobalData.leafEffectEnabled = false;
                }
                else {

                    optionCheckBox4.setChecked(true);
                    GlobalData.leafEffectEnabled = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;
            // Same flip-and-save logic, applied to backgroundAutoChange.
            case R.id.option_checkbox_5:
                if(GlobalData.backgroundAutoChange){

                    optionCheckBox5.setChecked(false);
                    GlobalData.backgroundAutoChange = false;
                }
                else {

                    optionCheckBox5.setChecked(true);
                    GlobalData.backgroundAutoChange = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                break;
            // Row 5 repeats the flip for backgroundAutoChange and updates checkbox 5 to match.
            case R.id.option_row_5:
                if(GlobalData.backgroundAutoChange){
                    optionCheckBox5.setChecked(false);
                    GlobalData.backgroundAutoChange = false;
                }
                else {

                    optionCheckBox5.setChecked(true);
                    GlobalData.backgroundAutoChange = true;
                }
                SettingsManager.saveSettings(SettingActivity.this);
                GlobalData.isLoaded = true;
                 break;


             // A single-choice dialog over two parallel resource arrays. The preselected row is
             // formatType − 1, so formatType must be 1-based and within the array's length. Cancel
             // changes nothing.
             case  R.id.clock_format_row:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Clock Format");

                 final String[] clockFormatValues = getResources().getStringArray(R.array.clock_formats_values);
                 final String[] clockFormatStrings = getResources().getStringArray(R.array.clock_formats_strings);
                 // A one-element array lets the anonymous listener store the tapped index in a
                 // captured local. It starts at the preselected row, so OK without a tap keeps it.
                 final int[] selectedClockFormat = {GlobalData.formatType - 1};

                builder.setSingleChoiceItems(clockFormatStrings, GlobalData.formatType - 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        selectedClockFormat[0] = item;
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK parses the values entry at the chosen index. The label is then looked
                        // up at formatType − 1, which matches the chosen row only if the values
                        // array holds i + 1 at index i. For example, if index 1 holds "2",
                        // formatType becomes 2 and the label at index 1 is shown.
                        GlobalData.formatType = Integer.parseInt(clockFormatValues[selectedClockFormat[0]]);
                        clockFormatText.setText(clockFormatStrings[GlobalData.formatType - 1]);
                        SettingsManager.saveSettings(SettingActivity.this);
                        GlobalData.isLoaded = true;
                    }
                });

                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

                break;
            // Same dialog pattern for typeValue. The label comes from the typeValue == 1 test
            // rather than from the strings array.
            case  R.id.clock_type_row:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Clock Type");
                final String[] clockValues = getResources().getStringArray(R.array.clock_types_values);
                final String[] clockStrings = getResources().getStringArray(R.array.clock_types_strings);

                final int[] selectedClock = {GlobalData.typeValue - 1};

                builder2.setSingleChoiceItems(clockStrings, GlobalData.typeValue -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        selectedClock[0] = item;
                    }
                });
                builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlobalData.typeValue = Integer.parseInt(clockValues[selectedClock[0]]);
                        if(GlobalData.typeValue ==1 )clockTypeText.setText("D");
                        else clockTypeText.setText("A");
                        SettingsManager.saveSettings(SettingActivity.this);
                        GlobalData.isLoaded = true;
                    }
                });

                builder2.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alert2 = builder2.create();
                alert2.show();

                break;

            // Sends a plain-text subject and a body containing the store page URL for this package
            // name, through a chooser. Any exception is caught, so a device with no share target
            // does not crash.
            case R.id.share_row:

                // Clears AppOpenManager.isActive before leaving the app, as the about, developer,
                // rate and reset actions do.
                AppOpenManager.isActive = false;
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "";
                    String shareSub = "Gear Wallpaper";
                    shareBody = "\nGear Wallpaper\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
                break;
            // Opens the developer's store page in whatever app handles the web URL. Failures are
            // only logged.
            case R.id.developer_row:

                AppOpenManager.isActive = false;
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tries the market: scheme first. If no activity handles it, the
            // ActivityNotFoundException falls through to the same page over HTTP.
            case R.id.rate_row:

                AppOpenManager.isActive = false;
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            // Asks for confirmation first. On yes, it resets the settings, saves them with the
            // application context, and calls refreshSettings so every widget shows the defaults.
            // On no, nothing changes.
            case R.id.reset_row:

                AppOpenManager.isActive = false;
                new AlertDialog.Builder(SettingActivity.this).setTitle("Reset").setMessage("All settings will be set to defaults").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        GlobalData.isLoaded = true;
                        SettingsManager.resetSettings();
                        SettingsManager.saveSettings(SettingActivity.this.getApplicationContext());
                        refreshSettings();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setIcon(R.drawable.ic_info_outline_black_24dp).show();
                break;

            // Opens the purchase screen. premiumBadge is refreshed in onResume when the user comes
            // back.
            case R.id.store_layout:
                intent = new Intent(SettingActivity.this, RemoveAdsActivity.class);
                startActivity(intent);
                break;

            case R.id.share_layout:
                // Only purchasers can pick their own image. Everyone else is sent to
                // RemoveAdsActivity.
                if (App.inAppPurchased) {

                    // From API 23 on, storage access is a runtime permission. If it is granted,
                    // the picker opens directly; otherwise the code requests it with code 9 and
                    // opens the picker from the permission callback. Older versions grant the
                    // permission at install, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
                        if (hasStoragePermission()) {

                            pickImage();
                        } else {
                            requestStoragePermission(9);
                        }
                    } else {
                        pickImage();
                        Log.e("value", "Not required for requesting runtime permission");
                    }
                } else {
                    intent = new Intent(SettingActivity.this, RemoveAdsActivity.class);
                    startActivity(intent);
                }

                break;

            // Each thumbnail stores its 1-based index in selectedLeaf, moves the highlight and
            // saves.
            case R.id.background_button_1:
                GlobalData.selectedLeaf = 1;
                highlightBackground(GlobalData.selectedLeaf);
                saveSettings();
                break;
            case R.id.background_button_2:
                GlobalData.selectedLeaf = 2;
                highlightBackground(GlobalData.selectedLeaf);
                saveSettings();
                break;
            case R.id.background_button_3:
                GlobalData.selectedLeaf = 3;
                highlightBackground(GlobalData.selectedLeaf);
                saveSettings();
                break;
            case R.id.background_button_4:
                GlobalData.selectedLeaf = 4;
                highlightBackground(GlobalData.selectedLeaf);
                saveSettings();
                break;
            case R.id.background_button_5:
                GlobalData.selectedLeaf = 5;
                highlightBackground(GlobalData.selectedLeaf);
                saveSettings();
                break;
            case R.id.background_button_6:
                GlobalData.selectedLeaf = 6;
                highlightBackground(GlobalData.selectedLeaf);
                saveSettings();
                break;


            // Opens BackgroundActivity, which has its own screen for this choice.
            case R.id.background_layout:
                intent = new Intent(SettingActivity.this, BackgroundActivity.class);
                startActivity(intent);
                break;

            // Opens Face2Activity from the effect section.
            case R.id.effect_layout:
                intent = new Intent(SettingActivity.this, Face2Activity.class);
                startActivity(intent);
                break;
            // Each effect thumbnail stores its 1-based index in selectedFlower, moves the
            // highlight and saves.
            case R.id.effect_button_1:
                GlobalData.selectedFlower = 1;
                highlightEffect(1);
                saveSettings();
                break;
            case R.id.effect_button_2:
                GlobalData.selectedFlower = 2;
                highlightEffect(2);
                saveSettings();
                break;
            case R.id.effect_button_3:
                GlobalData.selectedFlower = 3;
                highlightEffect(3);
                saveSettings();
                break;
            case R.id.effect_button_4:
                GlobalData.selectedFlower = 4;
                highlightEffect(4);
                saveSettings();
                break;
            case R.id.effect_button_5:
                GlobalData.selectedFlower = 5;
                highlightEffect(5);
                saveSettings();
                break;
            case R.id.effect_button_6:
                GlobalData.selectedFlower = 6;
                highlightEffect(6);
                saveSettings();
                break;


            // Opens NeedleActivity from the clock section.
            case  R.id.clock_layout:
                intent = new Intent(SettingActivity.this, NeedleActivity.class);
                startActivity(intent);
                break;
            // Saves before starting PositionActivity, so stored settings match GlobalData when
            // that screen starts.
            case  R.id.position_layout:
                SettingsManager.saveSettings(this);

                intent = new Intent(SettingActivity.this, PositionActivity.class);
                startActivity(intent);
                break;


            // Same single-choice pattern for effectType, with the preselected row at effectType −
            // 1. The label comes from the effectType == 1 test.
            case R.id.option_row_6:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle("Effect Type");
                final String[] effectValues = getResources().getStringArray(R.array.effect_types_values);
                final String[] effectStrings = getResources().getStringArray(R.array.effect_types_strings);

                final int[] selectedEffect = {GlobalData.effectType - 1};

                builder3.setSingleChoiceItems(effectStrings, GlobalData.effectType - 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        selectedEffect[0] = item;
                    }
                });
                builder3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlobalData.effectType = Integer.parseInt(effectValues[selectedEffect[0]]);
                        if(GlobalData.effectType == 1) effectText.setText("Bubble");
                        else effectText.setText("Butter Fly");
                        SettingsManager.saveSettings(SettingActivity.this);
                        GlobalData.isLoaded = true;
                    }
                });

                builder3.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alert3 = builder3.create();
                alert3.show();
                break;


        }
    }

    /**
     * Clears all six backgrounds first, so exactly one button ends up white. Any wid outside 1 to
     * 6 leaves none marked.
     */
    public void highlightEffect( final int wid){
        effectButton1.setBackgroundResource(0);
        effectButton2.setBackgroundResource(0);
        effectButton3.setBackgroundResource(0);
        effectButton4.setBackgroundResource(0);
        effectButton5.setBackgroundResource(0);
        effectButton6.setBackgroundResource(0);

        switch (wid){
            case 1:
                effectButton1.setBackgroundResource(android.R.color.white);
                break;
            case 2:
                effectButton2.setBackgroundResource(android.R.color.white);
                break;
            case 3:
                effectButton3.setBackgroundResource(android.R.color.white);
                break;
            case 4:
                effectButton4.setBackgroundResource(android.R.color.white);
                break;
            case 5:
                effectButton5.setBackgroundResource(android.R.color.white);
                break;
            case 6:
                effectButton6.setBackgroundResource(android.R.color.white);
                break;
        }
    }

    /**
     * Same clear-then-mark approach as highlightEffect, applied to the six background thumbnails.
     */
    public void highlightBackground( final int wid){
        backgroundButton1.setBackgroundResource(0);
        backgroundButton2.setBackgroundResource(0);
        backgroundButton3.setBackgroundResource(0);
        backgroundButton4.setBackgroundResource(0);
        backgroundButton5.setBackgroundResource(0);
        backgroundButton6.setBackgroundResource(0);

        switch (wid){
            case 1:
                backgroundButton1.setBackgroundResource(android.R.color.white);
                break;
            case 2:
                backgroundButton2.setBackgroundResource(android.R.color.white);
                break;
            case 3:
                backgroundButton3.setBackgroundResource(android.R.color.white);
                break;
            case 4:
                backgroundButton4.setBackgroundResource(android.R.color.white);
                break;
            case 5:
                backgroundButton5.setBackgroundResource(android.R.color.white);
                break;
            case 6:
                backgroundButton6.setBackgroundResource(android.R.color.white);
                break;
        }
    }
    // select image from gallery
    public void pickImage(){

        // Asks any gallery app for an image. Request code 10 must match the check in
        // onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 10);
    }

    // save current settings
    public void saveSettings(){
        // The shared persist step used by the radio groups and thumbnails: save first, then set
        // GlobalData.isLoaded.
        SettingsManager.saveSettings(this);
        GlobalData.isLoaded = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 10 is handled. A cancelled pick arrives with
        // another result code and changes nothing.
        if (resultCode == RESULT_OK && requestCode == 10) {

            Uri selectedImage = data.getData();

            try {

                // backgroundType 11 goes together with backgroundUri, which holds the picked
                // content URI as a string. Both are saved before isLoaded is set.
                GlobalData.backgroundType = 11;
                GlobalData.backgroundUri = selectedImage.toString();

                SettingsManager.saveSettings(this);
                GlobalData.isLoaded = true;

            } catch (Exception e) {
                Log.i("TAG", "Some exception " + e);
            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the same AppOpenManager flag that the about, share, developer, rate and reset
        // actions clear.
        AppOpenManager.isActive = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content must be set before initViews looks up views. refreshSettings must follow, so the
        // listeners and fields already exist when widgets are filled.
        setContentView(R.layout.activity_settings);
        initViews();

        refreshSettings();
        // Banners load only for users who have not purchased. The purchase state is read once
        // here, so a purchase made while this screen exists hides only the badge in onResume, not
        // the banners.
        if(App.inAppPurchased==false){
            AdView myAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            myAdView.loadAd(adRequest);
            // The top banner shows or hides its whole container: it is hidden on a load failure
            // and shown once an ad arrives.
            myAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    topAdContainer.setVisibility(View.GONE);
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    topAdContainer.setVisibility(View.VISIBLE);
                }
            });
            // The bottom banner has no separate container, so its listener hides or shows the
            // AdView itself.
            final AdView mBottomAdView = findViewById(R.id.adView_bottom);
            AdRequest mAdRequest = new AdRequest.Builder().build();
            mBottomAdView.loadAd(mAdRequest);
            mBottomAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mBottomAdView.setVisibility(View.GONE);
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mBottomAdView.setVisibility(View.VISIBLE);
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving once more on destroy persists the current GlobalData, even if the last change was
        // not saved before.
        SettingsManager.saveSettings(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 9 is handled. A grant opens the picker at once, so the user does not need to
        // tap again. An empty result or a denial is only logged.
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    pickImage();
                } else {
                    Log.e("value", "Permission Denied, You cannot save image.");
                }
                break;
        }
    }



    @Override
    protected void onResume() {
        // premiumBadge is hidden while App.inAppPurchased is true and shown otherwise.
        super.onResume();

        // Checked in onResume, so coming back from RemoveAdsActivity after a purchase hides the badge
        // without recreating the screen.
        if (App.inAppPurchased) {
            premiumBadge.setVisibility(View.GONE);
        } else {
            premiumBadge.setVisibility(View.VISIBLE);
        }
    }


}
