package com.aldevia.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.aldevia.app.activity.MainActivity;
import com.zalbetix.ai.yuanfen.R;

import stub.StubServer;

/**
 * Not a test: starts the server stand-in, then the app as the launcher does, prints the tab
 * titles and writes a screenshot of the main screen to target/main-screen.png.
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalbetix.ai.yuanfen");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ServerTest.waitFor(() -> main.findViewById(R.id.roll_widget).isShown());
		for (int i = 0; i < 5; i++) {
			System.out.println(((TextView) main.getTabWidget().getChildAt(i).findViewById(R.id.txt_tabTitle)).getText());
		}
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
