package com.aldevia.app.activity;

import com.app.activity.YFBaseActivity;

/**
 * The 附近 tab: not in this version.
 */
public class FoundActivity extends YFBaseActivity {
}
