// Stand-in for the Play Billing client's sku details listener (minified name w0.e_2).
package w0;

import java.util.List;

public interface e_2 {

    void a(com.android.billingclient.api.d_2 result, List skuDetails);
}
