/*
 * Lists every .ttf file in the app's assets as a tappable label drawn in its own font. Tapping a
 * label stores its text, the bare file name, under SET_TIME_FONT, where MainActivity reads it back
 * with Typeface.createFromAsset.
 */
package telviza.s6.lockscreen;

import java.io.IOException;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SettingDatePage extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page_date);

		LinearLayout linFonts = findViewById(R.id.linFonts);
		try {
			for(String font : getAssets().list(""))
			{
				if(font.endsWith(".ttf"))
				{
					TextView txt = new TextView(this);
					txt.setText(font);
					txt.setTextSize(30);
					txt.setTypeface(Typeface.createFromAsset(getAssets(), font));
					txt.setOnClickListener(this);
					linFonts.addView(txt);
				}
			}
		} catch (IOException e) {
		}
	}

	@Override
	public void onClick(View v)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		// The label text is the asset name in exactly the form createFromAsset needs, and the cast
		// holds because only these labels are given this listener.
		editor.putString("SET_TIME_FONT",((TextView)v).getText().toString());
		editor.commit();
		Toast.makeText(this, "Font Set", Toast.LENGTH_SHORT).show();
	}
}
