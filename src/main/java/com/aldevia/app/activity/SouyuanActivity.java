package com.aldevia.app.activity;

import com.app.activity.YFBaseActivity;

/**
 * The 搜缘 tab: not in this version.
 */
public class SouyuanActivity extends YFBaseActivity {
}
