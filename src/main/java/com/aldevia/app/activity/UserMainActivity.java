package com.aldevia.app.activity;

import com.app.activity.YFBaseActivity;

/**
 * The 我的 tab: not in this version.
 */
public class UserMainActivity extends YFBaseActivity {
}
