/*
 * Robolectric tests that drive the lock flow from end to end: broadcasts handled through the
 * running service, the lock screen's clock, font, background and unlock button, and the settings
 * pages whose saved choices the lock screen reads. The tests share the test application's default
 * preferences, so each one sets only the keys it needs.
 */
package telviza.s6.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest
{
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Sends the broadcast, runs the main looper so registered receivers handle it, then returns
	 * the next activity the application started, or null if none was started.
	 */
	Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * The activity is built through the whole setup lifecycle, so it reads the preferences as they
	 * stand at the moment of the call.
	 */
	MainActivity lock() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void serviceLocksOnScreenOffOnlyWhenEnabled() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		// With CHK_ENABLE unset, nothing is started even though the service is running.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		prefs.edit().putInt("CHK_ENABLE",1).commit();
		Intent lock = broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
		// The broadcast comes from outside any activity, so the lock intent must carry
		// FLAG_ACTIVITY_NEW_TASK for Android to start it.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		service.destroy();
		// Once destroyed, the service has unregistered its receiver, so nothing starts even with
		// CHK_ENABLE set.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void bootLocksWhenEnabled() {
		// No service is created in this test, so only the CHK_ENABLE flag decides whether boot
		// opens the lock screen.
		assertNull(broadcast(Intent.ACTION_BOOT_COMPLETED));
		prefs.edit().putInt("CHK_ENABLE",1).commit();
		assertEquals(MainActivity.class.getName(), broadcast(Intent.ACTION_BOOT_COMPLETED).getComponent().getClassName());
	}

	@Test
	public void lockShowsTimeAndDateAndUnlocksWithOneTap() {
		prefs.edit().putString("SET_TIME_FONT","DejaVuSansMono.ttf").commit();
		MainActivity lock = lock();
		assertEquals(MyService.class.getName(), shadowOf(lock).getNextStartedService().getComponent().getClassName());
		for(int id : new int[]{R.id.txtTime,R.id.txtDate})
		{
			TextView clock = lock.findViewById(id);
			clock.onVisibilityAggregated(true);
			assertNotEquals("", clock.getText().toString());
			assertEquals("DejaVuSansMono.ttf", SettingsTest.font(clock));
		}
		lock.onBackPressed();
		// Back is swallowed, so the activity keeps running; with no password stored, a single
		// unlock tap is enough.
		assertFalse(lock.isFinishing());
		lock.findViewById(R.id.btnUnlock).performClick();
		assertTrue(lock.isFinishing());
	}

	@Test
	public void passwordRefusesEmptyAndWrongEntries() {
		// Stores the hash of 1234 under a fixed salt, in the salt-then-colon form that
		// SettingPwdPage saves, so MainActivity can split the salt back out.
		prefs.edit().putInt("CHK_ENABLE_PWD",1).putString("SET_PASSWORD",SettingPwdPage.hash("1234","5a1t")).commit();
		MainActivity lock = lock();
		EditText pwd = lock.findViewById(R.id.editPwd);
		lock.findViewById(R.id.btnUnlock).performClick();
		// An empty entry gets its own message instead of "Wrong password", and neither message
		// finishes the activity.
		assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
		pwd.setText("12");
		lock.findViewById(R.id.btnUnlock).performClick();
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		pwd.setText("1234");
		lock.findViewById(R.id.btnUnlock).performClick();
		assertTrue(lock.isFinishing());
	}

	@Test
	public void chosenBackgroundShowsOnLockScreen() {
		// With SET_BACK unset, index 0 gives back1; after the settings page picks imgBack3, a
		// fresh lock screen shows index 2, back3.
		assertEquals(R.drawable.back1, shadowOf(lock().findViewById(R.id.relLock).getBackground()).getCreatedFromResId());
		SettingsTest.open(R.id.imgSetBack, Backgrounds.class).findViewById(R.id.imgBack3).performClick();
		assertEquals("Background Set", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.back3, shadowOf(lock().findViewById(R.id.relLock).getBackground()).getCreatedFromResId());
	}

	@Test
	public void chosenFontShowsOnLockScreen() {
		ViewGroup fonts = SettingsTest.open(R.id.imgSetDate, SettingDatePage.class).findViewById(R.id.linFonts);
		// Three .ttf assets are expected, and each label must be drawn in the font it names.
		assertEquals(3, fonts.getChildCount());
		for(int i=0;i<fonts.getChildCount();i++)
		{
			TextView font = (TextView)fonts.getChildAt(i);
			assertEquals(font.getText(), SettingsTest.font(font));
		}
		fonts.getChildAt(2).performClick();
		assertEquals("Font Set", ShadowToast.getTextOfLatestToast());
		// Only a newly built lock screen reads the third font from SET_TIME_FONT.
		assertEquals(((TextView)fonts.getChildAt(2)).getText(), SettingsTest.font(lock().findViewById(R.id.txtTime)));
	}
}
