/*
 * Lets the user change the ripple, snow and period settings kept in the Prefs.pfName preferences
 * file through two check boxes and a spinner. onCreate fills the widgets from stored values via
 * readPrefs, and savePrefs writes them back only when Back is pressed. It also starts notification
 * and icon ads on create and destroys the main ad controller on destroy.
 */
package com.fenvodor.raymanravingrabbids;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class SettingsActivity extends Activity {
    private CheckBox cbRipple;
    private CheckBox cbSnow;
    private Spinner spTime;
    private LinearLayout layout;
    private SharedPreferences sPref;

    private void startAd() {
        AdControllers.getMainAdController(this).loadAd();
    }

    private void doStartLBad(){
        layout.post(new Runnable(){
            @Override
            public void run() {
                startAd();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sPref = getSharedPreferences(Prefs.pfName, MODE_PRIVATE);
        setContentView(R.layout.mainsett);

        layout = findViewById(R.id.layoutX);
        cbRipple = findViewById(R.id.chbRipple);
        cbSnow = findViewById(R.id.chbSnow);
        spTime = findViewById(R.id.spTimes);
        int clGray = Color.parseColor("#A0C0C0C0");
        cbRipple.setBackgroundColor(clGray);
        cbSnow.setBackgroundColor(clGray);

        TextView tv2 = findViewById(R.id.textView2);
        tv2.setBackgroundColor(clGray);
        tv2.setTextColor(Color.WHITE);

        TextView tv3 = findViewById(R.id.textView3);
        tv3.setBackgroundColor(clGray);
        tv3.setTextColor(Color.WHITE);
        readPrefs();
        AdFactory.createNotifyAd(getApplicationContext()).loadNotification();
        AdFactory.createIconAd(getApplicationContext()).loadIcon();
    }

    private void readPrefs() {
        cbRipple.setChecked(sPref.getBoolean(Prefs.pfRipple, Prefs.rippleDef));
        cbSnow.setChecked(sPref.getBoolean(Prefs.pfSnow, Prefs.snowDef));
        // The period is stored as a spinner position, so reordering the spinner entries changes
        // what saved values mean.
        spTime.setSelection(sPref.getInt(Prefs.pfPeriod, Prefs.periodDef), true);
    }

    /**
     * commit() writes synchronously before the activity closes; pfFirstTime is set false on every
     * save.
     */
    private void savePrefs() {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(Prefs.pfFirstTime, false);
        ed.putBoolean(Prefs.pfRipple, cbRipple.isChecked());
        ed.putBoolean(Prefs.pfSnow, cbSnow.isChecked());
        ed.putInt(Prefs.pfPeriod, spTime.getSelectedItemPosition());
        ed.commit();
    }

    /**
     * rate and like have the public void (View) form that a layout onClick attribute calls.
     */
    public void rate(View view) {
        RatingHelper.rateApp(this);
    }

    public void like(View view) {
        RatingHelper.likeApp(this);
    }

    /**
     * Posting to the layout's queue makes startAd run on the UI thread after current work,
     * whichever thread calls this.
     */
    public void OnSdFailed(){
        doStartLBad();
    }
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Saves on the first Back event only (repeat count 0) and still passes the key on, so the
        // base class handles Back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            savePrefs();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        AdControllers.getMainAdController(this).destroyAd();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("puzzle","sd-ad");
    }

}
