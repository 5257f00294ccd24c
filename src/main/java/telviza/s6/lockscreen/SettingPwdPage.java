/*
 * Lets the user turn password protection on or off and set a new password. onCreate loads a banner
 * and an interstitial ad, applies the Cinzel font, and shows the CHK_ENABLE_PWD flag as a check
 * image. It then wires two handlers. One flips that flag between 0 and 1. The other opens a dialog
 * whose OK button checks two fields and stores the hash() result under SET_PASSWORD in the default
 * shared preferences.
 */
package telviza.s6.lockscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingPwdPage extends Activity
{
	RelativeLayout relPwd;
	Button txtSetPwd,txtSetPwdEnT;
	ImageView btnEna;
	private InterstitialAd interstitial;
	SharedPreferences sharedPrefs;
	/**
	 * View IDs that onCreate styles with the Cinzel font; each must name a TextView (a Button
	 * qualifies) in settings_page_password, or viewTypeface gets null from findViewById.
	 */
	int[] idss={R.id.txtNavText,R.id.txtSetPwdEnT,R.id.txtSetPwd};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_page_password);
        
        // Any exception thrown while setting up the ads is swallowed, so the rest of onCreate
        // still builds the screen.
        try {
	    	AdView adView = new AdView(this);
	    	adView.setAdSize(AdSize.SMART_BANNER);
	    	adView.setAdUnitId(addid.BANNER_AD_PUB_ID);
	    	RelativeLayout layout = findViewById(R.id.adView);
	    	layout.addView(adView);
	    	AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(addid.INTRESTITIAL_AD_PUB_ID);
	        interstitial.loadAd(adRequest);
	        // The interstitial is shown as soon as it finishes loading, so it appears over this
	        // page without any user action.
	        interstitial.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() 
	            {
	                if (interstitial.isLoaded()) 
	                {
	                    interstitial.show();
	                }
	            }
	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	                // Code to be executed when an ad request fails.
	            }
	            });
    	} catch (Exception e) {
		}

        sharedPrefs=PreferenceManager.getDefaultSharedPreferences(this);
        
        for(int i=0;i<idss.length;i++)
        {
        	viewTypeface(idss[i]);
        }
        
        btnEna=findViewById(R.id.btnSetPwdEnOnOff);
        txtSetPwdEnT=findViewById(R.id.txtSetPwdEnT);
        
        // A missing key reads as 0, so password protection starts out shown as off.
        if(sharedPrefs.getInt("CHK_ENABLE_PWD",0)==1)
        {
        	btnEna.setImageResource(R.drawable.chek);
        }
        else
        {
        	btnEna.setImageResource(R.drawable.unchek);
        }
        
        txtSetPwdEnT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = sharedPrefs.edit();
				// The stored value decides the direction, not the image: 1 becomes 0, and anything
				// else becomes 1.
				if(sharedPrefs.getInt("CHK_ENABLE_PWD",0)==1)
		        {
		        	editor.putInt("CHK_ENABLE_PWD",0);
		        	btnEna.setImageResource(R.drawable.unchek);
		        }
		        else
		        {
		        	editor.putInt("CHK_ENABLE_PWD",1);
		        	btnEna.setImageResource(R.drawable.chek);
		        }
				// commit() writes synchronously, so the new value is stored before the handler
				// returns.
				editor.commit();
			}
		});
        
        txtSetPwd = findViewById(R.id.txtSetPwd);
        
        txtSetPwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// custom dialog
				final Dialog dilog = new Dialog(SettingPwdPage.this,R.style.FullHeightDialog);
				dilog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dilog.setContentView(R.layout.set_pwd_dialog);
	 
				Typeface.createFromAsset(getAssets(), "Cinzel.ttf");
				final EditText editPwd = dilog.findViewById(R.id.PwdDialEdit);
		
				final EditText editPwdCon = dilog.findViewById(R.id.PwdConDialEdit);
				
				Button btnOk=dilog.findViewById(R.id.setPwdBtnOk);
				btnOk.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Checks run in order: empty password, then empty confirmation, then
						// equality. Each failure shows a toast and leaves the dialog open for
						// another try.
						if(editPwd.getText().toString().equals(""))
						{
							Toast.makeText(SettingPwdPage.this, "Please enter password", Toast.LENGTH_SHORT).show();
						}
						else if(editPwdCon.getText().toString().equals(""))
						{
							Toast.makeText(SettingPwdPage.this, "Please enter Confirm password", Toast.LENGTH_SHORT).show();
						}
						else
						{
							if(editPwd.getText().toString().equals(editPwdCon.getText().toString()))
							{
								SharedPreferences.Editor editor = sharedPrefs.edit();
								// A fresh salt is made on each save from a random long in hex; for
								// example, 255 gives "ff". The stored string is that salt, a colon
								// and the hash, so the salt can be recovered by splitting on the
								// colon.
								editor.putString("SET_PASSWORD",hash(editPwd.getText().toString(),Long.toHexString(new SecureRandom().nextLong())));
								editor.commit();
								Toast.makeText(SettingPwdPage.this, "Password Set Successfully", Toast.LENGTH_SHORT).show();
								// The dialog closes only after the hash has been committed.
								dilog.cancel();
							}
							else
							{
								Toast.makeText(SettingPwdPage.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});	
				Button btnCancel=dilog.findViewById(R.id.setPwdBtnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dilog.cancel();
					}
				});
				dilog.show();
			}
		});
    }
	
	/**
	 * Loads Cinzel.ttf from assets on every call and applies it to the TextView with the given ID
	 * in the current layout.
	 */
	public void viewTypeface(int id) 
	{
		TextView view = findViewById(id);
		Typeface face = Typeface.createFromAsset(getAssets(), "Cinzel.ttf");
		view.setTypeface(face);
	}

	/**
	 * Derives a 160-bit PBKDF2-HMAC-SHA1 key from pwd, using the salt's bytes and 10000
	 * iterations. It returns salt + ":" + the key as unsigned hex. BigInteger drops leading zeros,
	 * so the hex part is at most 40 characters and can be shorter. Any checked failure is rethrown
	 * as a RuntimeException.
	 */
	static String hash(String pwd, String salt)
	{
		try {
			return salt+":"+new BigInteger(1,SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(pwd.toCharArray(),salt.getBytes(),10000,160)).getEncoded()).toString(16);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
