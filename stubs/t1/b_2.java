// Stand-in for the Google Mobile Ads SDK's initialization status (minified name t1.b_2): carries nothing.
package t1;

public class b_2 {
}
