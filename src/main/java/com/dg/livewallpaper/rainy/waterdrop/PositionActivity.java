/*
 * Screen for placing the drop with PaintView, which changes the shared GlobalData centre as the
 * user drags. Confirm saves and closes. Reset puts the centre back at the screen middle, saves and
 * redraws while the screen stays open. Back calls SettingsManager.loadSettings and saves nothing.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class PositionActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    private PaintView paintView;
    private ImageView confirmButton;
    private ImageView resetButton;




    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and reads the stored settings instead of saving the
        // dragged position.
        SettingsManager.loadSettings(PositionActivity.this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                SettingsManager.saveSettings(PositionActivity.this);
                GlobalData.isLoaded=true;
                finish();
                return;
            case R.id.resetButton:
                GlobalData.centerX = GlobalData.screenWidth / 2;
                GlobalData.centerY = GlobalData.screenHeight / 2;
                GlobalData.isLoaded=true;
                SettingsManager.saveSettings(PositionActivity.this);
                // The view reads GlobalData only in onDraw, so it must be invalidated to show the
                // reset centre.
                this.paintView.invalidate();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppSession.openCount > 0 && AppSession.openCount % App.adInterval == 0) {
            App.showInterstitialAd(PositionActivity.this, null);
        }
        setContentView(R.layout.activity_position);
        this.paintView = findViewById(R.id.paintView);
        this.confirmButton = findViewById(R.id.confirmButton);
        this.resetButton = findViewById(R.id.resetButton);
        this.confirmButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
    }
}
