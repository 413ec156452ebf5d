package com.redenvelope.res;

import com.zalbetix.ai.yuanfen.R;

/**
 * The red envelope widgets' resources: R under another name.
 */
public final class ResourceIds {

    public static final class layout {
        public static final int widget_redenvelope_send = R.layout.widget_redenvelope_send;
        public static final int popview_red_exception_tip = R.layout.popview_red_exception_tip;
        public static final int widget_red_envelop = R.layout.widget_red_envelop;
    }

    public static final class id {
        public static final int et_money_num = R.id.et_money_num;
        public static final int btn_submit = R.id.btn_submit;
        public static final int tv_current_money = R.id.tv_current_money;
        public static final int tv_redenvelope_filltip = R.id.tv_redenvelope_filltip;
        public static final int et_money_content = R.id.et_money_content;
        public static final int view_top = R.id.view_top;
        public static final int img_send_avatar = R.id.img_send_avatar;
        public static final int tv_sendname = R.id.tv_sendname;
        public static final int tv_sendcontent = R.id.tv_sendcontent;
        public static final int tv_money_count = R.id.tv_money_count;
        public static final int tv_open_wallet = R.id.tv_open_wallet;
        public static final int btn_action_message = R.id.btn_action_message;
        public static final int tv_hongbao_hint = R.id.tv_hongbao_hint;
    }

    public static final class drawable {
        public static final int avatar_default = R.drawable.avatar_default;
    }
}
