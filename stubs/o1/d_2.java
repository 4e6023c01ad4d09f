// Stand-in for the Google Mobile Ads SDK's ad listener (minified name o1.d_2): both events do nothing unless overridden.
package o1;

public abstract class d_2 {

    // The ad failed to load.
    public void m(l_2 error) {
    }

    // The ad loaded.
    public void r() {
    }
}
