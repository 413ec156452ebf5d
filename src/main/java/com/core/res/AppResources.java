package com.core.res;

import com.zalbetix.ai.yuanfen.R;

/**
 * The lock-screen popup's resources: R under another name.
 */
public final class AppResources {

	public static final class layout {
		public static final int activity_screenlock = R.layout.activity_screenlock;
	}

	public static final class id {
		public static final int txt_push_notify_title = R.id.txt_push_notify_title;
		public static final int txt_push_notify_desc = R.id.txt_push_notify_desc;
		public static final int tv_popup_user_age = R.id.tv_popup_user_age;
		public static final int tv_popup_user_distance = R.id.tv_popup_user_distance;
		public static final int tv_appname = R.id.tv_appname;
		public static final int img_app_icon = R.id.img_app_icon;
		public static final int img_popup_close = R.id.img_popup_close;
	}

	public static final class drawable {
		public static final int avatar_default = R.drawable.avatar_default;
	}
}
