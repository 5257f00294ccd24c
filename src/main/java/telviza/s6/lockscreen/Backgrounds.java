/*
 * Lets the user pick one of three lock-screen backgrounds: tapping an image stores its index under
 * SET_BACK in the default preferences, and MainActivity uses that index to look up backs.
 */
package telviza.s6.lockscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

public class Backgrounds extends Activity
{
	/**
	 * Order matters because the stored index selects the entry, so index 0 is back1 and index 2 is
	 * back3.
	 */
	static int[] backs={R.drawable.back1,R.drawable.back2,R.drawable.back3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgrounds);
	}

	public void backClick(View v)
	{
		// Any clicked view other than imgBack2 or imgBack3 keeps index 0, the first drawable.
		int back=0;
		switch(v.getId())
		{
		case R.id.imgBack2:
			back=1;
			break;
		case R.id.imgBack3:
			back=2;
			break;
		}
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putInt("SET_BACK",back);
		editor.commit();
		Toast.makeText(this, "Background Set", Toast.LENGTH_SHORT).show();
	}
}
