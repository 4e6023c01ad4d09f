// Stand-in for the Play Billing client's sku details params (minified name f_2): the product ids to look up and their type.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class f_2 {

    private final List<String> skus;
    private final String type;

    private f_2(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    List<String> skus() {
        return skus;
    }

    String type() {
        return type;
    }

    // The params' builder (minified name f_2.a_2).
    public static class a_2 {

        private final List<String> skus = new ArrayList<>();
        private String type;

        public a_2 b(List skus) {
            for (Object sku : skus) {
                this.skus.add((String) sku);
            }
            return this;
        }

        public a_2 c(String type) {
            this.type = type;
            return this;
        }

        public f_2 a() {
            return new f_2(new ArrayList<>(skus), type);
        }
    }
}
