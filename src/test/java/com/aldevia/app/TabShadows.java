/*
 * Robolectric shadows for tab hosting. Four empty shadows declare no @Implementation methods, so
 * calls on those classes reach their real code. The LocalActivityManager shadow builds each tab's
 * activity itself and reuses it by tab id.
 */
package com.aldevia.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of TabActivity under Robolectric: Robolectric's own shadows fake the tabs, so
 * these let the real TabActivity, ActivityGroup and TabHost run, and a tab's screen is built
 * once, as the system would start it.
 */
public class TabShadows {

	@Implements(TabActivity.class)
	public static class ShadowTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class ShadowActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class ShadowTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class ShadowTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class ShadowLocalActivityManager {
		/**
		 * Activities already built, keyed by the tab id passed to startActivity.
		 */
		private final Map<String, Activity> activities = new HashMap<>();
		/**
		 * The last activity started, which getCurrentActivity returns; null before any start.
		 */
		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			current = activities.get(id);
			if (current == null) {
				// The intent must name its component class, which is loaded and taken through
				// create, start and resume before its window goes to the tab host.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), true,
						getClass().getClassLoader()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, intent).create().start().resume().get();
				activities.put(id, current);
			}
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			// null for an id that was never started.
			return activities.get(id);
		}
	}
}
