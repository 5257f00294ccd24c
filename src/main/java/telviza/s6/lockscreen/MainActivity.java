/*
 * Shows the lock screen and starts MyService each time it is created. The background, clock font
 * and password come from the default preferences written by the settings pages. The unlock button
 * finishes the activity when no password applies or when the typed text hashes back to the stored
 * value.
 */
package telviza.s6.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity
{
	SharedPreferences sharedPrefs;
	EditText editPwd;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_screen);
		startService(new Intent(this, MyService.class));

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// SET_BACK must be 0, 1 or 2 to index backs; when it is unset, 0 gives back1.
		findViewById(R.id.relLock).setBackgroundResource(Backgrounds.backs[sharedPrefs.getInt("SET_BACK",0)]);

		Typeface face = Typeface.createFromAsset(getAssets(), sharedPrefs.getString("SET_TIME_FONT","Cinzel.ttf"));
		((TextView)findViewById(R.id.txtTime)).setTypeface(face);
		((TextView)findViewById(R.id.txtDate)).setTypeface(face);

		editPwd = findViewById(R.id.editPwd);
		password = sharedPrefs.getString("SET_PASSWORD","");
		// The check applies only when CHK_ENABLE_PWD is 1 and a password is stored; otherwise null
		// stands for "no check" and the field is hidden.
		if(sharedPrefs.getInt("CHK_ENABLE_PWD",0)!=1 || password.equals(""))
		{
			password = null;
			editPwd.setVisibility(View.GONE);
		}

		findViewById(R.id.btnUnlock).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored value begins with its salt, before the first colon, so hashing the
				// entry with that salt must reproduce the whole stored string.
				if(password==null || SettingPwdPage.hash(editPwd.getText().toString(),password.split(":")[0]).equals(password))
				{
					finish();
				}
				else if(editPwd.getText().toString().equals(""))
				{
					Toast.makeText(MainActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(MainActivity.this, "Wrong password", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The body is left empty so Back cannot dismiss the lock screen; only a successful unlock
	 * finishes it.
	 */
	@Override
	public void onBackPressed()
	{
	}
}
