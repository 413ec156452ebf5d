package com.aldevia.app.activity;

import com.app.activity.YFBaseActivity;

/**
 * The 缘分 tab: not in this version.
 */
public class YuanFenActivity extends YFBaseActivity {
}
