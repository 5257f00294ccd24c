/*
 * Holds the ad unit IDs and the more-apps link that the settings screens read as static fields.
 */
package telviza.s6.lockscreen;

public class addid {
	 public static String INTRESTITIAL_AD_PUB_ID		= "YOUR_INTERSTITIAL_AD_UNIT_ID";
	 public static String BANNER_AD_PUB_ID				= "YOUR_BANNER_AD_UNIT_ID";
	 public static String MORE_APPS_LINK				= "https://play.google.com/store/apps/developer?id=Sample+Studio";
}
