package com.tencent.b.b.d;

/**
 * Stand-in for the WeChat SDK's response: a is the result code, 0 when paid.
 */
public class b_2 {

    public int a;
}
