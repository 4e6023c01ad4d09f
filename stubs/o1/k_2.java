// Stand-in for the Google Mobile Ads SDK's full-screen content callback (minified name o1.k_2): all events do nothing unless overridden.
package o1;

public abstract class k_2 {

    // The ad was dismissed.
    public void b() {
    }

    // The ad failed to show.
    public void c(b_2 error) {
    }

    // The ad recorded an impression.
    public void d() {
    }

    // The ad was shown.
    public void e() {
    }
}
