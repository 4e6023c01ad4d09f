// Stand-in for the Google Mobile Ads SDK's load error (minified name o1.l_2): an ad error raised when a load fails.
package o1;

public class l_2 extends b_2 {

    public l_2(int code, String message) {
        super(code, message);
    }
}
