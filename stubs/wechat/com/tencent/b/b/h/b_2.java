package com.tencent.b.b.h;

/**
 * Stand-in for the WeChat SDK's event handler: a request, or the response to a payment.
 */
public interface b_2 {

    void a(com.tencent.b.b.d.a_2 req);

    void a(com.tencent.b.b.d.b_2 resp);
}
