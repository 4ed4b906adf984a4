/*
 * Holds the card identifier strings used by the home page, in a fixed order.
 */
package com.huawei.android.klt.home.index.adapter.home;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeCardConstant {
    /**
     * Wrapped in an ArrayList so the list can be modified; entries keep the order listed here,
     * which is not sorted.
     */
    public static final List<String> cardIds = new ArrayList<>(Arrays.asList(
            "000",
            "001",
            "003",
            "004",
            "005",
            "007",
            "0071",
            "008",
            "0091",
            "009",
            "010",
            "011",
            "012",
            "101",
            "013",
            "014",
            "015",
            "0151",
            "017",
            "019",
            "016",
            "018",
            "020",
            "021",
            "100",
            "006",
            "029"
    ));
}
