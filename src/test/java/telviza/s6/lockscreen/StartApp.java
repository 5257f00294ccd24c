/*
 * Resolves the launcher activity through the package manager and builds it through setup with that
 * same launch intent. It then walks the window's views depth first and prints the shown text. It
 * asserts nothing, so it passes whenever launching does not throw.
 */
package telviza.s6.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as its launcher does and prints the texts on its first screen: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("telviza.s6.lockscreen");
		// Class.forName throws if the component is not on the test classpath, and asSubclass
		// throws if it is not an Activity.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		print(activity.getWindow().getDecorView());
	}

	/**
	 * isShown needs the view and all its ancestors to be visible, so text in hidden subtrees is
	 * never printed even though those subtrees are still walked.
	 */
	static void print(View v) {
		if(v instanceof TextView && v.isShown())
			System.out.println(((TextView)v).getText());
		if(v instanceof ViewGroup)
			for(int i=0;i<((ViewGroup)v).getChildCount();i++)
				print(((ViewGroup)v).getChildAt(i));
	}
}
