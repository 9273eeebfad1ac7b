/*
 * Lets the user pick a sticker and hands the choice back to the calling screen. It builds lists of
 * asset paths for the sticker sets and shows the selected set in a three-column grid. The tabs
 * swap both the adapter's data and stickerType. A tap returns the position and the set number
 * through setResult and then finishes. An Appnext banner loads on each creation, and an
 * interstitial is shown only while Constant.showStickerInterstitial is set.
 */
package world.sanaya.kim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdLoaded;

import java.util.ArrayList;

import world.sanaya.kim.R;
import world.sanaya.kim.adapter.StickerAdapter;
import world.sanaya.kim.ads.manager.Constant;

public class StickerActivity extends Activity implements View.OnClickListener {

    private LinearLayout llyOne, llyTwo, llmans, llysunglass;
    private StickerAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Static lists hold asset paths relative to the assets root; a list index is the "id" sent
     * back in the result. setupRecyclerView rebuilds lists 1, 2, 5 and 6 each time the activity is
     * created.
     */
    public static ArrayList<String> arrayListSticker1;
    public static ArrayList<String> arrayListSticker2;
    public static ArrayList<String> arrayListSticker3;
    public static ArrayList<String> arrayListSticker4;
    public static ArrayList<String> arrayListSticker5;
    public static ArrayList<String> arrayListSticker6;
    /**
     * Holds 1, 2, 5 or 6, matching the list that is currently on the adapter; it is returned as
     * "StickerType".
     */
    private int stickerType;
    private boolean isSelect;
   private Interstitial interstitial;

    private void initBannerAdMOb() {
    }

    /**
     * Builds 50 entries: indices 0 to 24 are clipart_1 to clipart_25, and 25 to 49 are s1_1 to
     * s1_25, so position 25 maps to "sticker_1/s1_1.png".
     */
    private void loadSticker1() {
        arrayListSticker1 = new ArrayList<>();
        for (int i = 1; i < 26; i++) {
            arrayListSticker1.add("sticker_1/clipart_" + i + ".png");
        }
        for (int i = 1; i < 26; i++) {
            arrayListSticker1.add("sticker_1/s1_" + i + ".png");
        }
    }

    /**
     * Builds 65 entries: hello_1 to hello_20 at 0 to 19, s2_1 to s2_25 at 20 to 44, and s5_1 to
     * s5_20 at 45 to 64.
     */
    private void loadSticker2() {
        arrayListSticker2 = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            arrayListSticker2.add("sticker_2/hello_" + i + ".png");
        }
        for (int i = 1; i < 26; i++) {
            arrayListSticker2.add("sticker_2/s2_" + i + ".png");
        }
        for (int i = 1; i < 21; i++) {
            arrayListSticker2.add("sticker_2/s5_" + i + ".png");
        }
    }

    /**
     * Builds 41 entries, from "img (1).png" to "img (41).png", since the loop stops before 42.
     */
    private void loadSticker3() {
        arrayListSticker3 = new ArrayList<>();
        for (int i = 1; i < 42; i++) {
            arrayListSticker3.add("sticker_3/img (" + i + ").png");
        }
    }

    /**
     * Builds 30 entries, "img (1).png" to "img (30).png".
     */
    private void loadSticker4() {
        arrayListSticker4 = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            arrayListSticker4.add("sticker_4/img (" + i + ").png");
        }
    }

    /**
     * Builds 16 entries, "img (1).png" to "img (16).png".
     */
    private void loadSticker5() {
        arrayListSticker5 = new ArrayList<>();
        for (int i = 1; i < 17; i++) {
            arrayListSticker5.add("sticker_5/img (" + i + ").png");
        }
    }

    /**
     * Builds 13 entries, "img (1).png" to "img (13).png".
     */
    private void loadSticker6() {
        arrayListSticker6 = new ArrayList<>();
        for (int i = 1; i < 14; i++) {
            arrayListSticker6.add("sticker_6/img (" + i + ").png");
        }
    }

    private void setupRecyclerView() {
        loadSticker1();
        loadSticker2();
        loadSticker5();
        loadSticker6();
        // Set 1 is the default, so stickerType and the adapter's data start out matching.
        stickerType = 1;
        mAdapter = new StickerAdapter(this);
        mAdapter.setData(arrayListSticker1);
        recyclerView = findViewById(R.id.recyclerView);
        mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new StickerAdapter.RecyclerTouchListener(this, recyclerView, new StickerAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                isSelect = true;
                Intent i = new Intent();
                i.putExtra("id", position);
                i.putExtra("StickerType", stickerType);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        BannerView banner = findViewById(R.id.banner);
        banner.loadAd(new BannerAdRequest());
        // The flag is cleared right after the interstitial is set up, so later creations skip it
        // until other code sets it again.
        if(Constant.showStickerInterstitial) {

            interstitial = new Interstitial(StickerActivity.this, Constant.appnextAdUnit);
            interstitial.loadAd();
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    interstitial.showAd();
                }
            });

            Constant.showStickerInterstitial=false;
        }

        llyOne = findViewById(R.id.llyOne);
        llyTwo = findViewById(R.id.llyTwo);
        llmans = findViewById(R.id.llmans);
        llysunglass = findViewById(R.id.llysunglass);
        llyOne.setOnClickListener(this);
        llyTwo.setOnClickListener(this);
        llmans.setOnClickListener(this);
        llysunglass.setOnClickListener(this);
        setupRecyclerView();
        initBannerAdMOb();
    }

    @Override
    protected void onDestroy() {
        // interstitial stays null when the flag was off, hence the check.
        if (interstitial != null) {
            interstitial.destroy();
        }
        ((BannerView) findViewById(R.id.banner)).destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each tab sets stickerType and the adapter list together and then refreshes the grid;
        // views other than the four tabs change nothing.
        if (v == llyOne) {
            stickerType = 1;
            mAdapter.setData(arrayListSticker1);
            mAdapter.notifyDataSetChanged();
        } else if (v == llyTwo) {
            stickerType = 2;
            mAdapter.setData(arrayListSticker2);
            mAdapter.notifyDataSetChanged();
        } else if (v == llmans) {
            stickerType = 5;
            mAdapter.setData(arrayListSticker5);
            mAdapter.notifyDataSetChanged();
        } else if (v == llysunglass) {
            stickerType = 6;
            mAdapter.setData(arrayListSticker6);
            mAdapter.notifyDataSetChanged();
        }
    }
}
