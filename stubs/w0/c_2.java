// Stand-in for the Play Billing client's client state listener (minified name w0.c_2).
package w0;

public interface c_2 {

    // Setup finished with this result.
    void a(com.android.billingclient.api.d_2 result);

    // The connection to the billing service was lost.
    void b();
}
