/*
 * Shows a screen of banner and app lists once a network check passes, and handles leaving it. When
 * online, a one-second delayed task builds a self-advancing banner pager and two recycler lists
 * from static lists held in Livia, then finishes the activity held in Julia.activity. When
 * offline, a warning dialog instead finishes this screen and starts the giovanna service. An "Exit
 * Dialog" extra equal to "Exit" reveals the exit menu, whose buttons and the back key either just
 * finish or return to Julia. A Timer drives page changes through a main-thread Handler and is
 * cancelled in onDestroy.
 */
package com.solterel.photoeditor.Clarice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solterel.photoeditor.Clarice.Carolina.Livia;
import com.solterel.photoeditor.Clarice.Carolina.MIlena;
import com.solterel.photoeditor.Clarice.Carolina.giovanna;
import com.solterel.photoeditor.Clarice.barbara.Anna;
import com.solterel.photoeditor.Clarice.barbara.Isabela;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.R;

import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class Maria extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate as public static fields, so they hold the values from the most recently
     * created instance.
     */
    public static Display display;
    public static int displayWidth;
    FrameLayout indicator1;
    //view pager object
    private static ViewPager mPager;
    //id for pagging
    private static int currentPage = 0;
    TextView btnYes;
    TextView btnNo;
    LinearLayout ExitMenu;
    RecyclerView AllApps_recycler_view;
    RecyclerView horizontal_recycler_view;
    MIlena connectionDetector;
    Anna horizontalAdapter;
    /**
     * Created only when banners exist, so it stays null otherwise, which is why onDestroy checks
     * it.
     */
    Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        connectionDetector = new MIlena(this);
        // The Handler is made on the UI thread, so the delayed view building also runs there, 1000
        // ms after onCreate.
        if (connectionDetector.isConnectingToInternet()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                    AllAppWithoutBanner();
                    AllAppsData();
                    // Closes the activity held in Julia's static field once this screen's content
                    // is in place.
                    Julia.activity.finish();
                }
            }, 1000);

        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            finish();
                            // Confirming closes the dialog and this screen, then starts the
                            // giovanna service.
                            startService(new Intent(Maria.this, giovanna.class));
                        }
                    })
                    .show();
        }
        ExitMenu = findViewById(R.id.ExitMenu);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        // getStringExtra returns null when the extra is absent, so the equals call throws and the
        // catch leaves the menu in its laid-out state.
        try {
            if (getIntent().getStringExtra("Exit Dialog").equals("Exit")) {
                ExitMenu.setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Fills a single-column grid from Livia.allAppsArrayList, or hides its container when that
     * list is empty.
     */
    private void AllAppsData() {
        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        RelativeLayout RL_AllApps_recycler_view = findViewById(R.id.RL_AllApps_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        AllApps_recycler_view.setLayoutManager(gridLayoutManager);
        if (Livia.allAppsArrayList.size() > 0) {
            com.solterel.photoeditor.Clarice.barbara.Maria doubleAdapter = new com.solterel.photoeditor.Clarice.barbara.Maria(Livia.allAppsArrayList, this);

            AllApps_recycler_view.setAdapter(doubleAdapter);
        } else {
            RL_AllApps_recycler_view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a horizontal list from Livia.commonAllAppsArrayList through Anna, hiding the container
     * on an empty list; the size is logged either way.
     */
    private void AllAppWithoutBanner() {
        RelativeLayout RL_horizontal_recycler_view = findViewById(R.id.RL_horizontal_recycler_view);
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        Log.e("With Banner", "" + Livia.commonAllAppsArrayList.size());
        if (Livia.commonAllAppsArrayList.size() > 0) {
            horizontalAdapter = new Anna(Livia.commonAllAppsArrayList, this);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
            horizontal_recycler_view.setAdapter(horizontalAdapter);
        } else {
            RL_horizontal_recycler_view.setVisibility(View.GONE);
        }
    }

    //==============================================================================================

    private void init() {
        // The pager is sized to 45% of the screen width, e.g. 1080 px wide gives 1080 * 45 / 100 =
        // 486 px high, with integer division dropping any fraction.
        mPager = findViewById(R.id.pager);
        indicator1 = findViewById(R.id.indicator1);
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        mPager.setLayoutParams(new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                w * 45 / 100
        ));
        // With no banners the indicator frame is hidden and no timer is made.
        if (Livia.withBannersArrayList.size() > 0) {
            mPager.setAdapter(new Isabela(this, Livia.withBannersArrayList));
            CircleIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(mPager);
            final Handler handler = new Handler();
            // Advances the banner pager, wrapping back to the first page
            final Runnable Update = new Runnable() {
                public void run() {
                    try {
                        // currentPage is static, so the position carries over to later instances;
                        // with 3 banners the pager shows 0, 1, 2, then the counter reaches 3 and
                        // resets to 0.
                        if (currentPage == Livia.withBannersArrayList.size()) {
                            currentPage = 0;
                        }
                        mPager.setCurrentItem(currentPage++, true);
                    } catch (EmptyStackException e) {
                        e.printStackTrace();
                    }

                }
            };
            swipeTimer = new Timer();
            // The Timer fires on its own thread every 2500 ms after a first 2500 ms wait, so it
            // only posts Update to the Handler, which makes the page change on the UI thread.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2500, 2500);
        } else {
            indicator1.setVisibility(View.GONE);
        }
    }

    //==============================================================================================

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner timer would otherwise keep posting page changes to this closed screen.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // The constant-first equals copes with a missing extra; with the exit flag back just
            // closes the screen, otherwise it returns to Julia with a slide animation.
            if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
                ExitMenu.setVisibility(View.VISIBLE);
                finish();
            } else

            {
                finish();
                startActivity(new Intent(Maria.this, Julia.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Yes closes this screen only; No returns to Julia the same way the back key does without
        // the exit flag.
        switch (v.getId()) {
            case R.id.btnYes:
                finish();

                break;
            case R.id.btnNo:
                finish();
                startActivity(new Intent(Maria.this, Julia.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
        }
    }


}
