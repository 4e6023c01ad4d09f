// Stand-in for the Google Mobile Ads SDK's ad view base (minified name o1.j_2): no ad network can be reached here, so loads fail unless MobileAds.fill is set.
package o1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class j_2 extends FrameLayout {

    private d_2 listener;

    public j_2(Context context) {
        super(context);
    }

    public j_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    // Loads an ad. The outcome arrives later on the main thread and goes to whichever listener is
    // set by then.
    public void b(g_2 request) {
        final boolean fill = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.r();
            } else {
                listener.m(new LoadAdError(3, "No fill."));
            }
        });
    }
}
