// Stand-in for the Google Mobile Ads SDK's interstitial load callback (minified name A1.b_2): both outcomes do nothing unless overridden.
package A1;

public abstract class b_2 {

    // The interstitial failed to load.
    public void a(o1.l_2 error) {
    }

    // The interstitial loaded.
    public void b(a_2 ad) {
    }
}
