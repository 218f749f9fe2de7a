/*
 * Full-screen test screen that lists ad placements as buttons in a grid and fires the matching
 * MobAssist call when one is tapped. onCreate sets window features, inflates the layout, applies
 * system UI flags and then builds the item list. ItemAdapter reads that list on every getCount,
 * getItem and getView, so it must exist before the grid is drawn. Each AdItem pairs a placement
 * type with a button label, and the click handler switches on the type rather than on the grid
 * position. The screen also shows the SDK version text and requests a banner through SDKAssist.
 */
package com.solmero.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.kuaiyouxi.gamepad.sdk.shell.assist.SDKAssist;
import com.netflix.unity.R;

import java.util.ArrayList;
import java.util.List;

public class testGameActivity extends Activity {
    /**
     * Placement type codes matching the case labels in the click switch; setupViews and the switch
     * use the literal numbers rather than these names.
     */
    public static final int ChestRewardVideo = 15;
    public static final int DieInsert = 8;
    public static final int DieRewardVideo = 13;
    public static final int ExitInsert = 6;
    public static final int FullVideo = 18;
    public static final int HomeInsert = 5;
    public static final int LevelEndInsert = 9;
    public static final int LevelEndRewardVideo = 14;
    public static final int LoadingInert = 10;
    public static final int OfflineRewardVideo = 17;
    public static final int OtherFullVideo = 19;
    public static final int OtherInsert = 7;
    public static final int OtherRewardVideo = 12;
    public static final int OwnReward = 563;
    public static final int OwnWebView = 291;
    public static final int RewardVideo = 11;
    public static final int SecondInsert = 4;
    public static final int Splash = 1;
    public static final int TimingBanner = 2;
    public static final int TimingInsert = 3;
    public static final int WheelRewardVideo = 16;
    /**
     * In the click switch, url1 (0) closes the other insert and url2 (-1) opens a web page.
     */
    public static final int url1 = 0;
    public static final int url2 = -1;
    /**
     * Filled once in setupViews; the adapter indexes it by grid position, so list order is the
     * on-screen order.
     */
    List<AdItem> items;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature id 1 is Window.FEATURE_NO_TITLE; window features must be requested before
        // setContentView, or the platform throws.
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and mask so
        // only that bit changes.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.host_test_game);
        applySystemUi();
        // setupViews calls findViewById, so it has to follow setContentView or the lookups return
        // null.
        setupViews();
    }

    private void setupViews() {
        // Insertion order sets grid order: splash first, then inserts 4 to 10, reward and full
        // videos 11 to 19, the timing banner and insert, and finally types 0 and -1.
        this.items = new ArrayList<>();
        this.items.add(new AdItem(1, ""));
        this.items.add(new AdItem(4, ""));
        this.items.add(new AdItem(5, ""));
        this.items.add(new AdItem(6, ""));
        this.items.add(new AdItem(7, ""));
        this.items.add(new AdItem(8, ""));
        this.items.add(new AdItem(9, ""));
        this.items.add(new AdItem(10, ""));
        this.items.add(new AdItem(11, ""));
        this.items.add(new AdItem(12, "其他激励视频"));
        this.items.add(new AdItem(13, ""));
        this.items.add(new AdItem(14, ""));
        this.items.add(new AdItem(15, ""));
        this.items.add(new AdItem(16, ""));
        this.items.add(new AdItem(17, ""));
        this.items.add(new AdItem(18, ""));
        this.items.add(new AdItem(19, "其他全屏視頻"));
        this.items.add(new AdItem(2, ""));
        this.items.add(new AdItem(3, ""));
        this.items.add(new AdItem(0, ""));
        this.items.add(new AdItem(-1, ""));
        ((GridView) findViewById(com.netflix.nfgsdk.R.id.host_ad_grid)).setAdapter(new ItemAdapter(this));
        TextView textView = (TextView) findViewById(R.id.host_sdk_version);
        // The same version string is logged at error level under the HostTest tag and shown in the
        // text view.
        Log.e("HostTest", "getSDKVersionInfo:" + MobAssist.getSDKVersionInfo());
        textView.setText(MobAssist.getSDKVersionInfo());
        // This runs on every onCreate, so a recreated activity requests the banner again.
        SDKAssist.showBanner();
    }

    protected void applySystemUi() {
        // API 12 to 18 get flag 8, API 19 and up take the next branch, and API 11 and lower get no
        // flags at all.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 4102 = 4096 + 4 + 2, which is SYSTEM_UI_FLAG_IMMERSIVE_STICKY, FULLSCREEN and
            // HIDE_NAVIGATION combined.
            getWindow().getDecorView().setSystemUiVisibility(4102);
        }
    }

    /**
     * Pairs a placement type, the key the click switch reads, with the button label; the adapter
     * reads title directly.
     */
    public class AdItem {
        String title;
        int type;

        public AdItem(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }
    }

    /**
     * Stored as the button's tag, so a recycled view hands back its holder.
     */
    public class ViewHolder {
        Button button;
    }

    public class ItemAdapter extends BaseAdapter {
        Context context;

        /**
         * The row position serves as the id.
         */
        public long getItemId(int i) {
            return (long) i;
        }

        public ItemAdapter(Context context2) {
            this.context = context2;
        }

        /**
         * Reads the outer activity's list, so items must already be set when the grid first asks
         * for a count.
         */
        public int getCount() {
            return testGameActivity.this.items.size();
        }

        public Object getItem(int i) {
            return testGameActivity.this.items.get(i);
        }

        /**
         * Reuses the recycled view when one is given; otherwise it creates a Button and tags it
         * with a new holder.
         */
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = new Button(this.context);
                // -1 is MATCH_PARENT, so the button fills its grid cell in both directions.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                viewHolder = new ViewHolder();
                viewHolder.button = (Button) view;
                view.setTag(viewHolder);
            } else {
                // A recycled view is taken to come from this adapter, so its tag is cast to
                // ViewHolder.
                viewHolder = (ViewHolder) view.getTag();
            }
            // Null entries leave the button unbound; setupViews adds none.
            if (testGameActivity.this.items.get(i) != null) {
                viewHolder.button.setText(testGameActivity.this.items.get(i).title);
                // A new listener is set on every bind, replacing any listener left on a recycled
                // button, and it captures the final position i.
                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Log.e("HostTest", "" + i + "\t" + testGameActivity.this.items.get(i).getTitle());
                        // Dispatch is on the item's type, not the position: position 0 holds type
                        // 1, so tapping the first button opens the splash screen.
                        switch (testGameActivity.this.items.get(i).type) {
                            case -1:
                                // Hands the URL to any app that handles ACTION_VIEW; startActivity
                                // throws ActivityNotFoundException if none does.
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com"));
                                testGameActivity.this.startActivity(intent);
                                return;
                            case 0:
                                MobAssist.CloseOtherInsert();
                                return;
                            case 1:
                                // Launches SplashActivity in this package by explicit component
                                // and then finishes, so Back does not return here. If the launch
                                // throws, finish is skipped, the error is printed and this screen
                                // stays open.
                                try {
                                    Intent intent2 = new Intent();
                                    intent2.setComponent(new ComponentName(testGameActivity.this.getPackageName(), "com.solmero.SplashActivity"));
                                    testGameActivity.this.startActivity(intent2);
                                    testGameActivity.this.finish();
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            case 2:
                                MobAssist.showTimingBanner();
                                return;
                            case 3:
                                MobAssist.showTimingInsert();
                                return;
                            case 4:
                                MobAssist.showSecondInsert();
                                return;
                            case 5:
                                MobAssist.showHomeInsert();
                                return;
                            case 6:
                                MobAssist.showExitInsert();
                                return;
                            case 7:
                                MobAssist.showOtherInsert();
                                return;
                            case 8:
                                // Cases 8 and 10 to 18 pass null as their argument; the other
                                // MobAssist calls take none.
                                MobAssist.showDieInsert(null);
                                return;
                            case 9:
                                MobAssist.showLevelEndInsert();
                                return;
                            case 10:
                                MobAssist.showLoadingInert(null);
                                return;
                            case 11:
                                MobAssist.showRewardVideo((Object) null);
                                return;
                            case 12:
                                MobAssist.showOtherRewardVideo(null);
                                return;
                            case 13:
                                MobAssist.showDieRewardVideo(null);
                                return;
                            case 14:
                                MobAssist.showLevelEndRewardVideo(null);
                                return;
                            case 15:
                                MobAssist.showChestRewardVideo(null);
                                return;
                            case 16:
                                MobAssist.showWheelRewardVideo(null);
                                return;
                            case 17:
                                MobAssist.showOfflineRewardVideo(null);
                                return;
                            case 18:
                                MobAssist.showFullVideo(null);
                                return;
                            case 19:
                                MobAssist.showOtherFullVideo();
                                return;
                            // Any type without a case does nothing.
                            default:
                                return;
                        }
                    }
                });
            }
            return view;
        }
    }
}
