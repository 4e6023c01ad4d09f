// Stand-in for the Google Mobile Ads SDK's ad error (minified name o1.b_2): carries a code and a message.
package o1;

public class b_2 {

    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // The error's message.
    public String c() {
        return message;
    }
}
