/*
 * Robolectric tests of the Settings hub and the pages it opens: the hub's rows, enable switch,
 * store tiles and exit dialog, plus the password page's switch, banner and set-password dialog.
 * The helpers are static so LockTest can reuse them to open a page from its hub row and to read a
 * view's font or image resource.
 */
package telviza.s6.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Returns the family name that Robolectric's shadow records for the typeface; for one made
	 * from an asset this is the asset path, which is why it can be compared with SET_TIME_FONT
	 * values.
	 */
	static String font(TextView v) {
		return shadowOf(v.getTypeface()).getFontDescription().getFamilyName();
	}

	/**
	 * Gives the resource id the ImageView's drawable was created from, so a test can tell the chek
	 * and unchek images apart.
	 */
	static int image(Activity a, int id) {
		return shadowOf(((ImageView)a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static Settings start() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	/**
	 * Taps the hub row, then builds the page from the intent the hub actually started, so the page
	 * receives the same intent a real launch would.
	 */
	static <T extends Activity> T open(int row, Class<T> page) {
		Settings s = start();
		s.findViewById(row).performClick();
		return Robolectric.buildActivity(page, shadowOf(s).getNextStartedActivity()).setup().get();
	}

	/**
	 * Idles the main looper after the click so that work the button posts, such as dismissing the
	 * dialog or starting an activity, has run before the assertions.
	 */
	static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void hubShowsRowsInSavedFontSizedByWidth() {
		prefs.edit().putString("SET_TIME_FONT","DejaVuSans.ttf").commit();
		Settings s = start();
		// The title stays in Cinzel.ttf even when SET_TIME_FONT names another font; only the rows
		// follow the saved font.
		assertEquals("Cinzel.ttf", font(s.findViewById(R.id.txtNavText)));
		// Row height is expected to be the screen width divided by 4.7, truncated; for example, a
		// width of 320 pixels gives 68.
		int height = (int)(s.getResources().getDisplayMetrics().widthPixels/4.7);
		for(int id : new int[]{R.id.relEnabled,R.id.imgSetBack,R.id.imgSetPass,R.id.imgSetDate})
		{
			assertEquals("DejaVuSans.ttf", font(s.findViewById(id)));
			assertEquals(height, s.findViewById(id).getLayoutParams().height);
		}
	}

	@Test
	public void enableFlipsFlagImageAndService() {
		Settings s = start();
		assertEquals(R.drawable.unchek, image(s, R.id.btnEnaOnOff));
		s.findViewById(R.id.relEnabled).performClick();
		assertEquals(1, prefs.getInt("CHK_ENABLE",0));
		assertEquals(R.drawable.chek, image(s, R.id.btnEnaOnOff));
		// Turning the switch on stores 1 and starts MyService; turning it off again stores 0 and
		// stops the service.
		assertEquals(MyService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
		s.findViewById(R.id.relEnabled).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE",0));
		assertEquals(R.drawable.unchek, image(s, R.id.btnEnaOnOff));
		assertEquals(MyService.class.getName(), shadowOf(s).getNextStoppedService().getComponent().getClassName());

		prefs.edit().putInt("CHK_ENABLE",1).commit();
		s = start();
		// A hub opened with CHK_ENABLE already set to 1 shows the checked image and starts the
		// service straight away.
		assertEquals(R.drawable.chek, image(s, R.id.btnEnaOnOff));
		assertEquals(MyService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tilesOpenTheirMarketLinks() {
		Settings s = start();
		int[] ids = {R.id.add1,R.id.add2,R.id.add3,R.id.add4,R.id.add5,R.id.add6};
		String[] apps = {"christmass.framesncards","xmas.photoframes","valentine.framesncards","loveheart.photoframes","flower.photoframes","threehundred.photoeffects"};
		for(int i=0;i<ids.length;i++)
		{
			s.findViewById(ids[i]).performClick();
			// Each tile must open the store details page for its paired package name, with ids and
			// apps kept in the same order.
			assertEquals("market://details?id=telviza." + apps[i], shadowOf(s).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void backAsksToConfirmExit() {
		Settings s = start();
		s.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Exit", shadowOf(dialog).getTitle());
		// The neutral button starts a view of addid.MORE_APPS_LINK.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(addid.MORE_APPS_LINK, shadowOf(s).getNextStartedActivity().getDataString());
		// Negative dismisses the dialog and keeps the hub running; positive, pressed on a fresh
		// dialog, finishes it.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(s.isFinishing());
		s.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(s.isFinishing());
	}

	@Test
	public void passwordPageShowsBannerAndFlipsSwitch() {
		SettingPwdPage p = open(R.id.imgSetPass, SettingPwdPage.class);
		// adView acts as a container, and its first child must be an AdView.
		assertTrue(((ViewGroup)p.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
		// Tapping the label, not only the image, flips CHK_ENABLE_PWD between 1 and 0, and the
		// image swaps to match.
		p.findViewById(R.id.txtSetPwdEnT).performClick();
		assertEquals(1, prefs.getInt("CHK_ENABLE_PWD",0));
		assertEquals(R.drawable.chek, image(p, R.id.btnSetPwdEnOnOff));
		p.findViewById(R.id.txtSetPwdEnT).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE_PWD",0));
		assertEquals(R.drawable.unchek, image(p, R.id.btnSetPwdEnOnOff));
	}

	@Test
	public void passwordDialogChecksBothFieldsThenSaves() {
		SettingPwdPage p = open(R.id.imgSetPass, SettingPwdPage.class);
		p.findViewById(R.id.txtSetPwd).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.setPwdBtnOk).performClick();
		// Checks run in order, empty password first and then empty confirmation, each with its own
		// toast, before anything is saved.
		assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
		((EditText)d.findViewById(R.id.PwdDialEdit)).setText("1234");
		d.findViewById(R.id.setPwdBtnOk).performClick();
		assertEquals("Please enter Confirm password", ShadowToast.getTextOfLatestToast());
		((EditText)d.findViewById(R.id.PwdConDialEdit)).setText("1234");
		d.findViewById(R.id.setPwdBtnOk).performClick();
		assertEquals("Password Set Successfully", ShadowToast.getTextOfLatestToast());
		String saved = prefs.getString("SET_PASSWORD","");
		// The saved value must be reproducible by hashing 1234 with its own salt, the part before
		// the first colon, which is the same check MainActivity performs.
		assertEquals(SettingPwdPage.hash("1234",saved.split(":")[0]), saved);
		assertFalse(d.isShowing());

		p.findViewById(R.id.txtSetPwd).performClick();
		d = ShadowDialog.getLatestDialog();
		// Cancel only has to close this fresh dialog.
		d.findViewById(R.id.setPwdBtnCancel).performClick();
		assertFalse(d.isShowing());
	}
}
