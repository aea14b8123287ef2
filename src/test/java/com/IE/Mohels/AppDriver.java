package com.IE.Mohels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a person would: started from its launcher, through its tabs, lists and rows. */
abstract class AppDriver {

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the manifest's launcher activity, as Android does. */
  static MainActivity start() {
    Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    idle();
    return main;
  }

  /** Shows the tab of MainActivity.mode's screen and returns that screen. */
  static ActivityGroup tab(MainActivity main, int mode) {
    main.getTabHost().setCurrentTab(mode);
    idle();
    return (ActivityGroup) main.getLocalActivityManager().getCurrentActivity();
  }

  static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  static ListView list(Activity screen) {
    return screen.findViewById(R.id.listView1);
  }

  static void select(Activity screen, String city) {
    Spinner spinner = screen.findViewById(R.id.spinner);
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equals(city)) {
        spinner.setSelection(i);
        idle();
        return;
      }
    }
    fail("no " + city + " in the spinner");
  }

  /** "FirstName LastName, City" of each row the list shows. */
  static List<String> rows(Activity screen) {
    ListView list = list(screen);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) {
      Mohel m = (Mohel) list.getItemAtPosition(i);
      rows.add(m.FirstName + " " + m.LastName + ", " + m.City);
    }
    return rows;
  }

  /** The laid-out row at a position, scrolled into view. */
  static View row(Activity screen, int position) {
    ListView list = list(screen);
    list.setSelection(position);
    idle();
    return list.getChildAt(position - list.getFirstVisiblePosition());
  }

  /** Taps a row and returns the detail screen shown inside the list's group. */
  static ActivityListItemSingle open(ActivityGroup screen, int position) {
    list(screen).performItemClick(row(screen, position), position, position);
    idle();
    return (ActivityListItemSingle) screen.getLocalActivityManager().getCurrentActivity();
  }

  static void touch(View view, int action) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
  }

  /** The next ACTION_CALL started, past the permission requests. */
  static Intent nextCall() {
    Intent started;
    while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
      if (Intent.ACTION_CALL.equals(started.getAction())) {
        return started;
      }
    }
    return null;
  }
}
