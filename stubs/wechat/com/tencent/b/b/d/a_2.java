package com.tencent.b.b.d;

/**
 * Stand-in for the WeChat SDK's request.
 */
public class a_2 {
}
