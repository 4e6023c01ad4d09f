// Stand-in for the Google Mobile Ads SDK's initialization listener (minified name t1.c_2).
package t1;

@FunctionalInterface
public interface c_2 {

    void a(b_2 status);
}
