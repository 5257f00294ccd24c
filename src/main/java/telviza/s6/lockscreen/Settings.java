/*
 * Main settings screen: it shows an interstitial ad, sizes four rows for phone or tablet, and
 * keeps MyService in step with the CHK_ENABLE flag in the default shared preferences. onCreate
 * starts or stops the service to match the stored flag. Tapping the enable row flips the flag, the
 * service and the check image together. The other rows open the date, background and password
 * pages, and firstClick opens store listings for the add1 to add6 views. Back is intercepted by
 * showDia, which asks before finishing.
 */
package telviza.s6.lockscreen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Settings extends Activity
{
	private InterstitialAd interstitial;
	ImageView add1,add2,add3,add4,add5,add6,btnEna;
	TextView relEnabled,imgBack,imgPass,imgDate,imgTime;
	SharedPreferences sharedPrefs;
	
	private Context mContext;
	String SColor;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main);
        
        mContext=Settings.this;
        
        // Any exception during ad setup is swallowed so the screen still loads. The interstitial
        // is shown from onAdLoaded as soon as it arrives.
        try {	 
	        	AdRequest adRequest = new AdRequest.Builder().build();
	        	
	        	interstitial = new InterstitialAd(this);
		        interstitial.setAdUnitId(addid.INTRESTITIAL_AD_PUB_ID);
		        interstitial.loadAd(adRequest);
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
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);     
        
        // The title always uses Cinzel, whatever font is stored for the rows.
        viewTypeface(R.id.txtNavText);

        relEnabled=findViewById(R.id.relEnabled);
        
        imgBack=findViewById(R.id.imgSetBack);
        imgPass=findViewById(R.id.imgSetPass);
        imgDate=findViewById(R.id.imgSetDate);
        
        // Rows use the font stored under SET_TIME_FONT and fall back to Cinzel.ttf. The value is
        // used as an asset file name, so it must name a file in assets.
        Typeface faceAll = Typeface.createFromAsset(getAssets(), sharedPrefs.getString("SET_TIME_FONT","Cinzel.ttf"));
        imgBack.setTypeface(faceAll);
        imgPass.setTypeface(faceAll);
        imgDate.setTypeface(faceAll);
   
        relEnabled.setTypeface(faceAll);
		      
		    if(isTablet(this))
		    {
		    	// On tablets each row's existing layout height grows by a third, using integer
		    	// division; for example, 90 px becomes 90 + 30 = 120.
		    	relEnabled.getLayoutParams().height=relEnabled.getLayoutParams().height+(relEnabled.getLayoutParams().height/3);
		    	
		    	imgBack.getLayoutParams().height=imgBack.getLayoutParams().height+(imgBack.getLayoutParams().height/3);
		    	imgPass.getLayoutParams().height=imgPass.getLayoutParams().height+(imgPass.getLayoutParams().height/3);
		    	imgDate.getLayoutParams().height=imgDate.getLayoutParams().height+(imgDate.getLayoutParams().height/3);
		    }
		    else
		    {
		    	DisplayMetrics dm= new DisplayMetrics();
			    getWindowManager().getDefaultDisplay().getMetrics(dm);
			    int width = dm.widthPixels;
			    
			    // On phones every row is set to the screen width divided by 4.7; for example, 1080
			    // px gives 229.78, which is truncated to 229.
			    relEnabled.getLayoutParams().height=(int)(width/4.7);
			    
			    imgBack.getLayoutParams().height=(int)(width/4.7);
			    imgPass.getLayoutParams().height=(int)(width/4.7);
			    imgDate.getLayoutParams().height=(int)(width/4.7);
		    }
		    
		    btnEna=findViewById(R.id.btnEnaOnOff);
		    
		    // Each time this activity is created, the service is started or stopped to match the
		    // stored flag, so the running state agrees with the check image.
		    if(sharedPrefs.getInt("CHK_ENABLE",0)==1)
	        {
	        	btnEna.setImageResource(R.drawable.chek);
	        	startService(new Intent(this, MyService.class));
	        }
	        else
	        {
	        	btnEna.setImageResource(R.drawable.unchek);
	        	stopService(new Intent(this, MyService.class));
	        }
        
        relEnabled.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				SharedPreferences.Editor editor = sharedPrefs.edit();
				// The flag read here decides the direction, and 0 or a missing key counts as off.
				// The service is started or stopped before the new value is committed.
				if(sharedPrefs.getInt("CHK_ENABLE",0)==1)
		        {
		        	stopService(new Intent(Settings.this, MyService.class));
		        	editor.putInt("CHK_ENABLE",0);
		        	btnEna.setImageResource(R.drawable.unchek);
		        }
		        else
		        {
		        	startService(new Intent(Settings.this, MyService.class));
		        	editor.putInt("CHK_ENABLE",1);
		        	btnEna.setImageResource(R.drawable.chek);
		        }
				editor.commit();
			}
		});
        
        imgDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(Settings.this,SettingDatePage.class);
				startActivity(i);
			}
		});
        
        imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(Settings.this,Backgrounds.class);
				startActivity(i);
			}
		});
      
       imgPass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(Settings.this,SettingPwdPage.class);
				startActivity(i);
			}
		});
    }

	/**
	 * Takes the tapped view, matches its ID against add1 to add6, and opens the matching store
	 * listing through a market: URI. Any other ID does nothing.
	 */
	public void firstClick(View v)
	{
		switch(v.getId())
		{
		case R.id.add1:			
			Intent intent1 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=telviza.christmass.framesncards"));
			startActivity(intent1);
			break;
		case R.id.add2:
			Intent intent4 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=telviza.xmas.photoframes"));
			startActivity(intent4);
			break;
		case R.id.add3:			
			Intent intent2 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=telviza.valentine.framesncards"));
			startActivity(intent2);
			break;
		case R.id.add4:			
			Intent intent5 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=telviza.loveheart.photoframes"));
			startActivity(intent5);
			break;
		case R.id.add5:			
			Intent intent6 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=telviza.flower.photoframes"));
			startActivity(intent6);
			break;
		case R.id.add6:
			Intent intent3 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=telviza.threehundred.photoeffects"));
			startActivity(intent3);
			break;
		}
	}	
	
	public void viewTypeface(int id) {
		TextView view = findViewById(id);
		Typeface face = Typeface.createFromAsset(getAssets(), "Cinzel.ttf");
		view.setTypeface(face);
	}
	
	/**
	 * A device counts as a tablet when the screen-size bits of screenLayout, isolated with
	 * SCREENLAYOUT_SIZE_MASK, equal LARGE or XLARGE. Small and normal screens return false.
	 */
	public boolean isTablet(Context context) {
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	
	/**
	 * Back does not finish the activity directly; it shows the exit confirmation instead.
	 */
	@Override 
	public void onBackPressed() 
	{
		showDia();
	}

	public void showDia()
	{
		// setCancelable(false) stops back presses and outside touches from dismissing the dialog,
		// so the user must pick one of its three buttons.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);		 
		alertDialogBuilder.setTitle("Confirm Exit");		 
		alertDialogBuilder.setCancelable(false);		 
		alertDialogBuilder.setMessage("Are you sure you want to exit?").setCancelable(false)		 
				.setPositiveButton("Yes",		   
						new DialogInterface.OnClickListener() 
						{			     
							public void onClick(DialogInterface dialog, int id) 
							{
								Settings.this.finish();
							}
		  		}).setNeutralButton("More Apps",
		                new DialogInterface.OnClickListener() 
		                {
		                 
		                    @Override
		                    public void onClick(DialogInterface dialog, int which) 
		                    {
		                    	// If no installed app can open the link, a toast is shown instead
		                    	// of letting the uncaught exception end the app.
		                    	try
		                		{
		                			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addid.MORE_APPS_LINK)));
		                		}
		                		catch (ActivityNotFoundException anfe)
		                		{
		                			Toast.makeText(Settings.this, "No app can open this link", Toast.LENGTH_SHORT).show();
		                		}
		                     
		                    }
		                })
		        .setNegativeButton("No",		   
						new DialogInterface.OnClickListener() 
						{			    
							public void onClick(DialogInterface dialog,int id) 
							{			 
								runOnUiThread(
								     new Runnable() {
								          public void run() {
								               
								          }
								     });
								// "No" only closes the dialog and leaves the settings screen open.
								dialog.cancel();		    
							}		  		
							});		 	 
		AlertDialog alertDialog = alertDialogBuilder.create();		 
		alertDialog.show();
	}
}
