/*
 * Runs the start screen. onCreate sets the layout and initialises Appnext. It then wires the three
 * buttons, loads a Facebook rectangle banner, and builds the toolbar and navigation drawer. The
 * buttons open MainActivity or MyCreationActivity, or an external link from Constant.APP_MORE that
 * falls back to APP_MORE_SINGLE. The banner's state is shown through setLabel and the ad listener
 * callbacks. The toolbar is assigned before initNavigationDrawer runs, so the drawer toggle is
 * built with it. Pressing back asks for confirmation before the activity finishes.
 */
package world.sanaya.kim.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.base.Appnext;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import world.sanaya.kim.R;
import world.sanaya.kim.ads.manager.Constant;

public class StartActivity extends AppCompatActivity implements AdListener,View.OnClickListener {
    /**
     * Current banner. loadAdView replaces it and onDestroy releases it, and the listener callbacks
     * compare against it by identity to ignore other ads.
     */
    private AdView bannerAdView;
    private LinearLayout bannerAdContainer;
    private TextView bannerStatusLabel;
    private Button llyStart, llyGallery, btnMore;
    private Toolbar toolbar;
    private View header;
    NavigationView navigationView;
    private DrawerLayout drawerLayout;


    /**
     * Each button is routed to this activity's onClick, which tells them apart by view identity;
     * the banner loads only after the views are found.
     */
    private void initComponents() {
        llyStart = findViewById(R.id.llyStart);
        llyStart.setOnClickListener(this);
        llyGallery = findViewById(R.id.llyGallery);
        llyGallery.setOnClickListener(this);


        btnMore = findViewById(R.id.btnMore);
        btnMore.setOnClickListener(this);
        loadAdView();
    }
    /**
     * Any earlier banner is destroyed before a new one is created, so at most one AdView is held
     * in the field at a time.
     */
    private void loadAdView() {
        bannerStatusLabel = findViewById(R.id.bannerStatusLabel);
        bannerAdContainer = findViewById(R.id.mainLayoutTop);
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Shows the loading text and hides the container until onAdLoaded clears the label.
        setLabel(getString(R.string.loading_status));
        bannerAdView = new AdView(this, Constant.rectangle, AdSize.RECTANGLE_HEIGHT_250);
        bannerAdContainer.addView(bannerAdView);
        // The listener is attached before loadAd so that the load result reaches onError or
        // onAdLoaded.
        bannerAdView.setAdListener(this);
        bannerAdView.loadAd();
    }

    /**
     * An empty string means the ad is ready: the container shows and the label is hidden. Any
     * other text, such as the loading string or an error message, shows the label and hides the
     * container.
     */
    private void setLabel(String text) {
        bannerStatusLabel.setText(text);
        if (text.isEmpty()) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            bannerStatusLabel.setVisibility(View.GONE);
        } else {
            bannerAdContainer.setVisibility(View.GONE);
            bannerStatusLabel.setVisibility(View.VISIBLE);
        }
    }
    /**
     * drawerLayout is only assigned further down, but the item listener reads it when an item is
     * selected, after this method has finished.
     */
    public void initNavigationDrawer() {
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Only home and share fall through to close the drawer; about, more and unknown
                // items return without closing it.
                switch(menuItem.getItemId()){
                    case R.id.about:
                        startActivity(new Intent(StartActivity.this,AboutActivity.class));
                        return true;
                    case R.id.home:
                        break;
                    case R.id.share:
                        // Any exception from building or launching the share chooser is swallowed,
                        // so the drawer still closes.
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + Constant.APP_SHARE + "\n\n");
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } catch(Exception e) {}
                        break;
                       case R.id.more:
                           // If no app can handle the APP_MORE URI, the APP_MORE_SINGLE URI is
                           // opened instead.
                           try {
                               startActivity(new Intent(Intent.ACTION_VIEW,
                                       Uri.parse(Constant.APP_MORE)));
                           } catch (ActivityNotFoundException anfe) {
                               startActivity(new Intent(Intent.ACTION_VIEW,
                                       Uri.parse(Constant.APP_MORE_SINGLE)));
                           }
                           return true;
                    default:
                        return true;
                }
                 drawerLayout.closeDrawers();
                return true;
            }
        });

        // Gets the first header view of the navigation view.
        header = navigationView.getHeaderView(0);

        drawerLayout = findViewById(R.id.drawer);
        // The overridden drawer callbacks only call the superclass, so the toggle behaves as it
        // does by default.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(StartActivity.this,drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        // Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();
    }
    @Override
    public void onClick(View v) {
        // Stays null for views other than the two navigation buttons; btnMore and unknown views
        // return early, so startActivity only receives a built intent.
        Intent mainIntent = null;
        if (v == llyStart) {
            mainIntent = new Intent(StartActivity.this, MainActivity.class);
        } else if (v == llyGallery) {
            mainIntent = new Intent(StartActivity.this, MyCreationActivity.class);
        } else if (v == btnMore) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Constant.APP_MORE)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Constant.APP_MORE_SINGLE)));
            }
            return;
        } else {
            return;
        }
        startActivity(mainIntent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in initComponents or
        // initNavigationDrawer.
        setContentView(R.layout.testmani);

        Appnext.init(StartActivity.this);
        initComponents();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initNavigationDrawer();
    }
    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy, and the field is cleared.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }
    @Override
    public void onError(Ad ad, AdError error) {
        // The identity check ignores callbacks from banners that loadAdView has already replaced;
        // the error text replaces the loading label.
        if (ad == bannerAdView) {
            setLabel("Ad failed to load: " + error.getErrorMessage());
        }
    }
    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == bannerAdView) {
            // An empty label switches the view from the status text to the ad container.
            setLabel("");
        }
    }
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onBackPressed() {

        open();

    }
    public void open(){

        // YES finishes the activity and NO just dismisses the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setMessage("Are you sure, You want to exit from App.");
        alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        alertDialog.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
}
