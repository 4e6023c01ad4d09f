/*
 * Offers the in-app item whose id is App.removeAdsKey. onCreate calls querySkuDetails, which
 * builds billingClient with onPurchasesUpdated as its update listener, starts the connection and
 * fills the returned list from callbacks. A purchase tap passes that list to launchPurchaseFlow,
 * which uses the first entry. Updates for the matching item go to handlePurchase, which records
 * the result through App.setInAppPurchased and locks the button.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemoveAdsActivity extends androidx.appcompat.app.AppCompatActivity{




    private com.android.billingclient.api.a_2 billingClient;
    protected w0.d_2 purchasesUpdatedListener;
    Button purchaseButton;
    List skuDetailsList;
    private boolean purchased=false;





    /**
     * Acts only when billingResult.b() is 0 and a list arrives. Each Purchase whose first entry
     * from e() equals App.removeAdsKey goes to handlePurchase, and the rest are skipped. Any other
     * result has no effect.
     */
    private void onPurchasesUpdated(com.android.billingclient.api.d_2 billingResult, List list) {
        if (billingResult.b() == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                purchase.e();
                if (purchase.e().get(0) != null && ((String) purchase.e().get(0)).equals(App.removeAdsKey)) {
                    handlePurchase(purchase);

                }


            }
        } else {
            billingResult.b();
        }
    }




    /**
     * Click entry that takes a View and forwards the list filled by querySkuDetails.
     */
    public void buy(View view) {
        launchPurchaseFlow(RemoveAdsActivity.this, this.skuDetailsList);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.purchaseButton) {
            launchPurchaseFlow(RemoveAdsActivity.this,this.skuDetailsList);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppSession.openCount > 0 && AppSession.openCount % App.adInterval == 0) {
            App.showInterstitialAd(RemoveAdsActivity.this, null);
        }
        setContentView(R.layout.activity_remove_ads);

        this.purchaseButton = (Button) findViewById(R.id.purchaseButton);
        // The list comes back empty and is filled later by callbacks, so taps made before that
        // reach the toast branch of launchPurchaseFlow.
        skuDetailsList=querySkuDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    void handlePurchase(Purchase purchase) {
        // When b() is 1, the button is locked and true is stored. Any other value stores false, so
        // a later update can clear the flag again.
        if (purchase.b() == 1) {
            App.setInAppPurchased(true);
            purchaseButton.setText("Already Purchased");
            purchaseButton.setEnabled(false);
            purchaseButton.setClickable(false);



            // When f() is false, a request built from c() goes to billingClient.a. Its callback
            // shows a toast and starts MainActivity with CLEAR_TOP and NEW_TASK, which removes
            // screens stacked above an existing MainActivity in the task.
            if (!purchase.f()) {
                w0.a_2 params = w0.a_2.b().b(purchase.c()).a();
                w0.b_2 listener=new w0.b_2() {
                    @Override
                    public void a(com.android.billingclient.api.d_2 billingResult) {
                        Toast.makeText(RemoveAdsActivity.this, "item purchased", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RemoveAdsActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                };
                billingClient.a(params, listener);
            }
        } else {
            App.setInAppPurchased(false);
        }
    }
    public List querySkuDetails() {
        // Returned right away. The callbacks add to this same list later, so the caller holds a
        // reference that starts empty.
        List skuDetailsResult= new ArrayList();
        purchasesUpdatedListener = (billingResult, list) -> onPurchasesUpdated(billingResult, list);
        billingClient = com.android.billingclient.api.a_2.c(getApplicationContext()).d(purchasesUpdatedListener).b().a();
        billingClient.e(new w0.c_2() {
            public void a(com.android.billingclient.api.d_2 billingResult) {

                // Only when the connection callback reports 0 does it ask for details, and then
                // only for App.removeAdsKey as an inapp item.
                if (billingResult.b() == 0) {
                    List skuList = new ArrayList();
                    skuList.add(App.removeAdsKey);
                    com.android.billingclient.api.f_2.a_2 params = com.android.billingclient.api.f_2.c();
                    params.b(skuList).c("inapp");
                    billingClient.d(params.a(), new w0.e_2() {
                        public void a(com.android.billingclient.api.d_2 billingResult, List skuDetailsList) {

                            if (billingResult.b() == 0 && skuDetailsList != null) {
                                skuDetailsResult.addAll(skuDetailsList);
                            }
                        }
                    });
                }
            }

            @Override
            public void b() {

            }


        });
        return skuDetailsResult;
    }

    public void launchPurchaseFlow(Activity activity,List skuDetailsList){
        // Needs a non-empty list with a non-null first entry. Otherwise only the toast appears and
        // no purchase flow starts.
        if(skuDetailsList!=null&& !skuDetailsList.isEmpty()&& skuDetailsList.get(0)!=null){

            com.android.billingclient.api.c_2 flowParams = com.android.billingclient.api.c_2.a()
                    .b((SkuDetails) skuDetailsList.get(0))
                    .a();

            billingClient.b(activity, flowParams);
        }
        else{
            Toast.makeText(activity, "Packages under Process", Toast.LENGTH_SHORT).show();
        }
    }
}
