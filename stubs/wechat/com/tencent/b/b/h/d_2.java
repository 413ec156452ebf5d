package com.tencent.b.b.h;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's factory of its API object.
 */
public class d_2 {

    public static a_2 a(Context context, String appId) {
        return new a_2();
    }
}
