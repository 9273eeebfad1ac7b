/*
 * Holds static values shared across the app. showStickerInterstitial is mutable state for the
 * whole process: the tests show the sticker picker clears it once its interstitial has been shown.
 */
package world.sanaya.kim.ads.manager;

/** Ad placement ids (placeholders), store links and the sticker picker's interstitial flag. */
public class Constant {
    public static String rectangle = "YOUR_PLACEMENT_ID";
    public static String appnextAdUnit = "YOUR_APPNEXT_PLACEMENT_ID";
    public static final String APP_SHARE = "https://play.google.com/store/apps/details?id=world.sanaya.kim";
    public static final String APP_MORE = "market://details?id=world.sanaya.kim";
    public static final String APP_MORE_SINGLE = APP_SHARE;
    /**
     * Being static, this lives as long as the process, and the tests set it back to true by hand.
     */
    public static boolean showStickerInterstitial = true;
}
