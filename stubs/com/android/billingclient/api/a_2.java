// Stand-in for the Play Billing client (minified name a_2): no billing service can be reached here, so purchases are cancelled unless completeNextPurchase is set.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    // Stand-in only, false by default: when true, the next purchase flow completes with a paid
    // purchase, and the flag is reset. Only a test's own call sets it; nothing in the app does.
    public static boolean completeNextPurchase = false;

    private final w0.d_2 purchasesUpdatedListener;
    private final List<Purchase> purchases = new ArrayList<>();
    private int tokenCounter = 0;

    private a_2(w0.d_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder c(Context context) {
        return new Builder();
    }

    // Connects; the listener hears back later on the main thread.
    public void e(w0.c_2 listener) {
        post(() -> listener.a(new d_2(0)));
    }

    // Looks up products: one SkuDetails per requested id, delivered later on the main thread.
    public void d(f_2 params, w0.e_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus()) {
            details.add(new SkuDetails(sku, params.type()));
        }
        post(() -> listener.a(new d_2(0), details));
    }

    // Starts a purchase. The outcome goes to the purchases updated listener later on the main
    // thread: cancelled by the user (code 1, no list) unless completeNextPurchase was set.
    public d_2 b(Activity activity, c_2 params) {
        final boolean complete = completeNextPurchase;
        completeNextPurchase = false;
        final String sku = params.skuDetails().sku();
        post(() -> {
            if (complete) {
                tokenCounter++;
                Purchase purchase = new Purchase(sku, 1, "token-" + sku + "-" + tokenCounter);
                purchases.add(purchase);
                List<Purchase> list = new ArrayList<>();
                list.add(purchase);
                purchasesUpdatedListener.a(new d_2(0), list);
            } else {
                purchasesUpdatedListener.a(new d_2(1), null);
            }
        });
        return new d_2(0);
    }

    // Acknowledges this client's purchase with the params' token. A token it never issued gets
    // code 8 (item not owned) instead of OK.
    public void a(w0.a_2 params, w0.b_2 listener) {
        post(() -> {
            for (Purchase purchase : purchases) {
                if (purchase.c().equals(params.token())) {
                    purchase.acknowledge();
                    listener.a(new d_2(0));
                    return;
                }
            }
            listener.a(new d_2(8));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {

        private w0.d_2 purchasesUpdatedListener;

        public Builder d(w0.d_2 purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        // Enables pending purchases; the stand-in never produces pending ones.
        public Builder b() {
            return this;
        }

        public a_2 a() {
            return new a_2(purchasesUpdatedListener);
        }
    }
}
