// Stand-in for the Google Mobile Ads SDK's interstitial ad (minified name A1.a_2): no ad network can be reached here, so loads fail unless MobileAds.fill is set; a filled ad shows a plain placeholder.
package A1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class a_2 {

    private o1.k_2 callback;

    private a_2() {
    }

    // Loads an interstitial. The outcome arrives later on the main thread.
    public static void b(Context context, String adUnitId, o1.g_2 request, b_2 loadCallback) {
        final boolean fill = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.b(new a_2());
            } else {
                loadCallback.a(new LoadAdError(3, "No fill."));
            }
        });
    }

    // Sets the full-screen content callback; null is allowed.
    public void c(o1.k_2 callback) {
        this.callback = callback;
    }

    // Shows the ad as a full-screen placeholder dialog over the activity.
    public void e(Activity activity) {
        if (activity.isFinishing()) {
            if (callback != null) {
                callback.c(new o1.b_2(1, "The activity is finishing."));
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.b();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.e();
            callback.d();
        }
    }
}
