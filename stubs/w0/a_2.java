// Stand-in for the Play Billing client's acknowledge params (minified name w0.a_2): the token of the purchase to acknowledge.
package w0;

public class a_2 {

    private final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    // Read by the stand-in billing client.
    public String token() {
        return token;
    }

    public static class Builder {

        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public a_2 a() {
            return new a_2(token);
        }
    }
}
