package com.tencent.b.b.h;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API object (billing is not rebuilt here). It hands the handler
 * the result code that the intent carries as the extra "result", and answers unpaid (-1) when it
 * carries none.
 */
public class a_2 {

    public void a(Intent intent, b_2 handler) {
        com.tencent.b.b.d.b_2 resp = new com.tencent.b.b.d.b_2();
        resp.a = intent.getIntExtra("result", -1);
        handler.a(resp);
    }
}
