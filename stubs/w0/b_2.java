// Stand-in for the Play Billing client's acknowledge listener (minified name w0.b_2).
package w0;

public interface b_2 {

    void a(com.android.billingclient.api.d_2 result);
}
