/*
 * Reacts to screen and boot broadcasts by opening MainActivity, but only while CHK_ENABLE is 1 in
 * the default shared preferences. Screen-off and boot both start MainActivity, while screen-on
 * only records state. wasScreenOn is a static flag holding the last screen transition seen.
 */
package telviza.s6.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class lockScreenReeiver extends BroadcastReceiver {

    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	SharedPreferences sharedPrefs =PreferenceManager.getDefaultSharedPreferences(context);
    	if(sharedPrefs.getInt("CHK_ENABLE",0)==1)
        {
    		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
            {        
                wasScreenOn = false;
                
                Intent myIntent=new Intent(context,MainActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// Activity.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(myIntent);
             } 
            else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
            {
                wasScreenOn = true;
            }
            else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) 
            { 
        	   Intent myIntent=new Intent(context,MainActivity.class);
			   myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   context.startActivity(myIntent);
			 }
        }
     }
}
