/*
 * Declares the app's push service by inheriting MsgPushGTService unchanged and adding no members.
 */
package com.aldevia.app;

import com.app.msg.MsgPushGTService;

public class YAPushService extends MsgPushGTService {
}
