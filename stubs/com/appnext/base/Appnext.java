// Stand-in for Appnext's SDK start-up: there is no ad service, so init does nothing.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
