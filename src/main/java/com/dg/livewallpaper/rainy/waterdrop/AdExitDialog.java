/*
 * Builds an exit-confirmation dialog for the given activity, with a banner ad and three text
 * buttons. The constructor inflates the layout, starts the ad request, wires the buttons and sets
 * the content view. show() only displays the dialog. The exit button finishes the activity, the
 * stay button only closes the dialog, and the rate button opens the app's store page. A failed ad
 * load hides the ad view.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdExitDialog {

    Activity activity;
    Dialog dialog;


    public AdExitDialog(Activity activity) {

        this.activity = activity;
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the setContentView call at the end of the constructor.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View inflate = View.inflate(activity, R.layout.dialog_exit_ad, null);
        TextView exitButton = inflate.findViewById(R.id.exit_btn);
        TextView tvRate = inflate.findViewById(R.id.rate_btn);
        TextView dontExit = inflate.findViewById(R.id.dont_exit_btn);
        final AdView adView = inflate.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request loads asynchronously, so the dialog can be shown before the ad arrives.
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // GONE rather than INVISIBLE removes the ad's space, so the dialog shrinks to just
                // its buttons.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Closing the dialog before finishing the activity keeps its window from outliving
                // the activity that owns it.
                dialog.dismiss();
                 activity.finish();
            }
        });

        dontExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });

        tvRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                // startActivity throws when no installed app handles the market scheme, so the
                // catch shows a short toast instead of crashing.
                try {
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + activity.getPackageName())));
                } catch (Exception e) {
                    Toast.makeText(activity,"Operation Not Supported",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setContentView(inflate);
        // A transparent window background replaces the default dialog frame, so the inflated
        // layout supplies the visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }
}
