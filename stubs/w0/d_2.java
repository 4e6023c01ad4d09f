// Stand-in for the Play Billing client's purchases updated listener (minified name w0.d_2); the list is null when nothing was bought.
package w0;

import java.util.List;

@FunctionalInterface
public interface d_2 {

    void a(com.android.billingclient.api.d_2 result, List purchases);
}
