/*
 * Robolectric tests that drive StartActivity's banner, buttons, drawer and exit dialog, along with
 * StickerActivity, MainActivity and MyCreationActivity. The stub ad views and interstitial post
 * their loads to the main looper, so each test calls idleMainLooper to decide when an ad
 * "arrives". Started intents are read back from the shadow activity's queue. JUnit builds a new
 * instance for each test, so every test gets its own home activity.
 * Constant.showStickerInterstitial is static, though, and has to be reset by the tests that depend
 * on it.
 */
package world.sanaya.kim.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import world.sanaya.kim.R;
import world.sanaya.kim.ads.manager.Constant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Only created, not started or resumed. Tests that need a visible window call
     * start().resume().visible() on this controller.
     */
    private final ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
    private final StartActivity home = controller.get();

    private Intent click(int id) {
        home.findViewById(id).performClick();
        // Each call removes the intent it returns from the shadow's queue. It returns null when
        // nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Selects a drawer item and runs the drawer's slide to its end, as drawn frames would. */
    private Intent select(int id) {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        // This advances the clock by a second and runs the tasks that fall due. computeScroll then
        // applies the drawer's final scroll step, and the last idle runs anything that step
        // posted.
        idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.drawer).computeScroll();
        idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    private String label() {
        return ((TextView) home.findViewById(R.id.bannerStatusLabel)).getText().toString();
    }

    @Test
    public void bannerShowsOnceLoaded() {
        assertNotNull(home.getSupportActionBar());
        assertEquals(home.getString(R.string.loading_status), label());
        assertEquals(View.GONE, visibility(R.id.mainLayoutTop));
        idleMainLooper();
        assertEquals(View.VISIBLE, visibility(R.id.mainLayoutTop));
        assertEquals(View.GONE, visibility(R.id.bannerStatusLabel));
    }

    @Test
    public void bannerErrorShowsAndStaleAdIsIgnored() {
        // The current banner is the first child of mainLayoutTop. No idle runs in this test, so
        // its own queued load never fires.
        Ad banner = (Ad) ((ViewGroup) home.findViewById(R.id.mainLayoutTop)).getChildAt(0);
        home.onError(banner, new AdError("No fill"));
        // This AdView is a different instance from the banner in mainLayoutTop. Its onAdLoaded
        // must leave the error state in place, which the next two assertions check.
        home.onAdLoaded(new AdView(home, "old", AdSize.RECTANGLE_HEIGHT_250));
        assertEquals("Ad failed to load: No fill", label());
        assertEquals(View.GONE, visibility(R.id.mainLayoutTop));
    }

    @Test
    public void startAndGalleryOpenTheirScreens() {
        assertEquals(MainActivity.class.getName(), click(R.id.llyStart).getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), click(R.id.llyGallery).getComponent().getClassName());
    }

    @Test
    public void moreOpensTheStoreOrElseTheWeb() {
        assertEquals(Constant.APP_MORE, click(R.id.btnMore).getDataString());
        assertEquals(Constant.APP_MORE, select(R.id.more).getDataString());
        // With checkActivities(true), startActivity throws ActivityNotFoundException for any
        // intent nothing resolves. Only the web link is registered, so the market link fails and
        // the web link is expected in its place.
        shadowOf(home.getApplication()).checkActivities(true);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE_SINGLE)), new ResolveInfo());
        assertEquals(Constant.APP_MORE_SINGLE, click(R.id.btnMore).getDataString());
        assertEquals(Constant.APP_MORE_SINGLE, select(R.id.more).getDataString());
    }

    @Test
    public void drawerAboutShareAndHome() {
        // The drawer needs a visible, laid-out window so that select can run its slide to the end.
        controller.start().resume().visible();
        assertEquals(AboutActivity.class.getName(), select(R.id.about).getComponent().getClassName());

        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // Passing false opens the drawer at once, with no animation, so the only slide to finish
        // is the close that select causes.
        drawer.openDrawer(GravityCompat.START, false);
        // The started intent is a chooser; the plain-text share intent is inside it as
        // EXTRA_INTENT.
        Intent share = select(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("text/plain", share.getType());
        assertEquals("\nLet me recommend you this application\n\n" + Constant.APP_SHARE + "\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        drawer.openDrawer(GravityCompat.START, false);
        select(R.id.home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backAsksBeforeExit() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure, You want to exit from App.", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog. The positive one, below, finishes the
        // activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(home.isFinishing() || dialog.isShowing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(home.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible. The idle then delivers the
        // stub ads' posted loads.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    private static RecyclerView grid(Activity picker) {
        return picker.findViewById(R.id.recyclerView);
    }

    /** Opens a tab and taps the grid item at this position as a finger would. */
    private static void pick(Activity picker, int tab, int position) {
        picker.findViewById(tab).performClick();
        idleMainLooper();
        View item = grid(picker).getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the RecyclerView, so the 1 px nudge puts the touch just
        // inside the item's top-left corner, where findChildViewUnder finds it.
        float x = item.getX() + 1, y = item.getY() + 1;
        grid(picker).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well short of a long press. The detector sees a
        // single tap, and onClick fires on this event.
        grid(picker).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks in the picker that the editor starts and hands the result back. */
    private static void pickForEditor(MainActivity editor, int tab, int position) {
        editor.findViewById(R.id.btnSticker).performClick();
        // The captured request is used both to launch the picker and to deliver the picker's
        // result back to the editor's onActivityResult.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        StickerActivity picker = open(StickerActivity.class, request);
        pick(picker, tab, position);
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void opensWithBannerAndCategoryOneGrid() {
        StickerActivity picker = open(StickerActivity.class, null);
        // The picker's banner is a stub BannerView, which only gets a background once loadAd has
        // run.
        assertNotNull(picker.findViewById(R.id.banner).getBackground());
        assertEquals(3, ((GridLayoutManager) grid(picker).getLayoutManager()).getSpanCount());
        assertEquals(50, grid(picker).getAdapter().getItemCount());
        assertNotNull(((ImageView) grid(picker).getChildAt(0)).getDrawable());
    }

    @Test
    public void interstitialShowsOnFirstOpeningOnly() {
        Constant.showStickerInterstitial = true;
        // This picker is destroyed before the looper runs, so its posted interstitial load never
        // shows a dialog. The count of exactly one dialog below relies on that.
        Robolectric.buildActivity(StickerActivity.class).create().destroy(); // closed before its ad loads
        Constant.showStickerInterstitial = true;
        open(StickerActivity.class, null);
        assertFalse(Constant.showStickerInterstitial);
        open(StickerActivity.class, null);
        // The second opening finds the flag already cleared, so the only dialog shown is the one
        // from the first full opening.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tabsShowTheirCategories() {
        StickerActivity picker = open(StickerActivity.class, null);
        // Pairs of tab id and expected item count. llyOne comes last to check switching back to
        // the first category.
        int[][] tabsAndCounts = {{R.id.llyTwo, 65}, {R.id.llmans, 16}, {R.id.llysunglass, 13}, {R.id.llyOne, 50}};
        for (int[] tab : tabsAndCounts) {
            picker.findViewById(tab[0]).performClick();
            assertEquals(tab[1], grid(picker).getAdapter().getItemCount());
        }
    }

    @Test
    public void tapReturnsPositionAndCategory() {
        StickerActivity picker = open(StickerActivity.class, null);
        pick(picker, R.id.llmans, 4);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(4, shadowOf(picker).getResultIntent().getIntExtra("id", -1));
        // The llmans tab returns type 5, which MainActivity maps to arrayListSticker5.
        assertEquals(5, shadowOf(picker).getResultIntent().getIntExtra("StickerType", -1));
    }

    @Test
    public void editorPlacesPickedStickers() {
        MainActivity editor = open(MainActivity.class, null);
        ViewGroup canvas = editor.findViewById(R.id.canvas);
        pickForEditor(editor, R.id.llyTwo, 2);
        pickForEditor(editor, R.id.llysunglass, 0);
        assertEquals(2, canvas.getChildCount());
        assertNotNull(((ImageView) canvas.getChildAt(1)).getDrawable());
    }

    @Test
    public void editorSavesPngsThatTheGalleryShowsNewestFirst() throws InterruptedException {
        // Opening the gallery first, with no saves yet, also creates the empty folder through
        // creationsFolder.
        assertEquals(View.VISIBLE, open(MyCreationActivity.class, null).findViewById(R.id.txtEmpty).getVisibility());
        MainActivity editor = open(MainActivity.class, null);
        pickForEditor(editor, R.id.llyOne, 0);
        editor.findViewById(R.id.btnSave).performClick();
        Thread.sleep(5); // names carry the save time in ms
        editor.findViewById(R.id.btnSave).performClick();

        MyCreationActivity gallery = open(MyCreationActivity.class, null);
        assertEquals(View.GONE, gallery.findViewById(R.id.txtEmpty).getVisibility());
        ViewGroup list = gallery.findViewById(R.id.llyCreations);
        assertNotNull(((ImageView) list.getChildAt(1)).getDrawable());
        // The last toast names the newest file, and the newest-first sort puts that file at index
        // 1.
        assertEquals("Saved to " + list.getChildAt(1).getContentDescription(), ShadowToast.getTextOfLatestToast());
        // Two saves give three children, so llyCreations holds one view ahead of the images.
        assertEquals(3, list.getChildCount());
    }
}
