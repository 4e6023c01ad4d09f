// Stand-in for the Google Mobile Ads SDK's ad request (minified name o1.g_2): no ad network can be reached here.
package o1;

public class g_2 {

    // The request's builder (minified name o1.g_2.a_2).
    public static class a_2 {

        // The stand-in never contacts a network, so the timeout has nothing to limit.
        public a_2 d(int timeoutMillis) {
            return this;
        }

        public g_2 h() {
            return new g_2();
        }
    }
}
