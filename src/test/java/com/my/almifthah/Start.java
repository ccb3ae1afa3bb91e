/*
 * Resolves the launcher activity for the app's own package and builds it through onResume. It then
 * prints the window title, the class name, and the text of every visible TextView, walking the
 * view tree from the decor view. Nothing is asserted, so the test fails only if resolving or
 * starting the activity throws.
 */
package com.my.almifthah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's part: starts the app's launcher activity under Robolectric and prints what its window shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// get(0) throws when the package declares no launcher activity, and asSubclass below
		// throws when the resolved class is not an Activity.
		ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
		print(activity.getWindow().getDecorView(), "");
	}
	
	/**
	 * A view that is not VISIBLE is skipped together with its whole subtree. Buttons and EditTexts
	 * print too, because they extend TextView. Each level down adds one space: a TextView that is
	 * a grandchild of the decor view prints after two spaces.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + " ");
			}
		}
	}
}
