/*
 * Each test drives one feature of the app through AppDriver: start() runs the launcher, which
 * reloads the bundled directory into MainActivity's static lists. tab() then switches to a screen
 * by its mode index, and the test works the spinner, rows and detail screen and checks what they
 * show or which call intents they start. All tests share MainActivity's static lists and
 * Mohel.StuNameComparator, so a test that swaps one of them restores it before it ends.
 */
package com.IE.Mohels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test for each thing the app does, each through the app as its launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppDriver {

  /**
   * Kept in the same order as the tabs that MainActivity.onCreate adds, so SCREENS.get(mode) is
   * the screen class expected at tab index mode.
   */
  static final List<Class<?>> SCREENS = Arrays.asList(DialingArea02.class, DialingArea03.class,
      DialingArea04.class, DialingArea08.class, DialingArea09.class, ShowAllActivity.class,
      DoctorActivity.class);

  @Test
  public void startLoadsTheDirectoryAndShowsATabPerScreen() {
    MainActivity main = start();
    // These counts are the entries of each list in the bundled res/raw/mohels, so changing that
    // data means changing these numbers.
    assertEquals(5, MainActivity.arrayOfMohels02.size());
    assertEquals(4, MainActivity.arrayOfMohels03.size());
    assertEquals(4, MainActivity.arrayOfMohels04.size());
    assertEquals(5, MainActivity.arrayOfMohels08.size());
    assertEquals(3, MainActivity.arrayOfMohels09.size());
    assertEquals(2, MainActivity.arrayOfMohelsDoctores.size());
    assertEquals(7, main.getTabHost().getTabWidget().getTabCount());
    for (int mode = 0; mode < 7; mode++) {
      assertEquals(SCREENS.get(mode), tab(main, mode).getClass());
    }
  }

  /** Picks a city, then "הכל" again. */
  private static void assertCityFilter(int mode, String city, String... kept) {
    // Each call starts the app afresh, so the spinner begins unfiltered and the count taken next
    // is the whole list.
    ActivityGroup screen = tab(start(), mode);
    int all = list(screen).getCount();
    select(screen, city);
    assertEquals(Arrays.asList(kept), rows(screen));
    // Picking הכל again must restore every row, so the filter works on a copy of the list and does
    // not remove entries from it.
    select(screen, "הכל");
    assertEquals(all, list(screen).getCount());
  }

  @Test
  public void area02FiltersByCity() {
    assertCityFilter(0, "רמת בית שמש א'", "משה פרץ, רמת בית שמש א'");
  }

  @Test
  public void area03FiltersByCity() {
    assertCityFilter(1, "כפר חב\"ד", "אהרן פרידמן, כפר חב\"ד");
  }

  @Test
  public void area04FiltersByCity() {
    assertCityFilter(2, "קרית-אתא", "ישראל אזולאי, קרית-אתא");
  }

  @Test
  public void area08FiltersByCity() {
    // Two rows share this city, and the expected order is the order they have in the unfiltered
    // list.
    assertCityFilter(3, "אשדוד", "יוסף אברהמי, אשדוד", "אשר לוי, אשדוד");
  }

  @Test
  public void area09FiltersByCity() {
    assertCityFilter(4, "כפר-סבא", "מרדכי וייס, כפר-סבא");
  }

  @Test
  public void allListsTheFiveAreasInNameOrder() throws InterruptedException {
    MainActivity main = start();
    List<Mohel> expected = new ArrayList<>();
    expected.addAll(MainActivity.arrayOfMohels02);
    expected.addAll(MainActivity.arrayOfMohels03);
    expected.addAll(MainActivity.arrayOfMohels04);
    expected.addAll(MainActivity.arrayOfMohels08);
    expected.addAll(MainActivity.arrayOfMohels09);
    // Sorts on the same keys as StuNameComparator, last name and then first name, and leaves out
    // the doctors. List.sort is stable, so entries with equal names keep their area order.
    expected.sort(Comparator.comparing((Mohel m) -> m.LastName).thenComparing(m -> m.FirstName));
    // the screen sorts on a thread of its own: held here until its rows are drawn unsorted
    Comparator<Mohel> byName = Mohel.StuNameComparator;
    // The semaphore starts with no permits, so the first compare blocks until the test releases
    // one. Each compare then takes the permit and hands it straight back, so after that single
    // release every later comparison runs without blocking.
    Semaphore drawn = new Semaphore(0);
    Mohel.StuNameComparator = (a, b) -> {
      drawn.acquireUninterruptibly();
      drawn.release();
      return byName.compare(a, b);
    };
    try {
      ShowAllActivity all = (ShowAllActivity) tab(main, 5);
      // Released only after tab() returns, by which time the list has been drawn in its unsorted
      // order.
      drawn.release();
      // Polls up to 250 times at 20 ms, about 5 seconds. Each round idles the main looper so that
      // main-thread work queued during the sort can run.
      for (int wait = 0; wait < 250 && !all.AllMohel.equals(expected); wait++) {
        Thread.sleep(20);
        idle();
      }
      assertEquals(expected, all.AllMohel);
      Mohel first = expected.get(0);
      // Checks the first drawn row as well as the list, so the view itself must be refreshed after
      // the sort.
      assertEquals(first.FirstName + " " + first.LastName, text(list(all).getChildAt(0), R.id.tvName));
      // Both entries share a last name, so their first names decide which comes first.
      assertTrue(rows(all).indexOf("אשר לוי, אשדוד") < rows(all).indexOf("יצחק לוי, בית-שמש"));
    } finally {
      // Puts the original comparator back even when an assertion fails, so later tests do not go
      // through the semaphore.
      Mohel.StuNameComparator = byName;
    }
  }

  @Test
  public void doctorsDetailLabelsValidityAsDescription() {
    MainActivity main = start();
    // Mode 6 is the doctors tab, and opening it makes the detail label Validity as a description.
    ActivityListItemSingle detail = open(tab(main, 6), 0);
    assertEquals("תיאור", text(detail, R.id.tvTokef));
    assertEquals("רופאת ילדים", text(detail, R.id.tvValidity));
    // Opening an area entry afterwards must show the validity label again, so the doctors flag
    // does not carry over to other lists.
    ActivityListItemSingle next = open(tab(main, 0), 0);
    assertEquals("תוקף", text(next, R.id.tvTokef));
  }

  @Test
  public void detailShowsTheTappedEntryAndHidesAMissingNumbersIcon() {
    ActivityListItemSingle detail = open(tab(start(), 0), 1);
    // This entry has no phone number, and the detail shows that field as empty text.
    assertEquals(Arrays.asList("יצחק", "לוי", "רחוב הנשיא 4", "בית-שמש", "052-0000202", "", "30/06/2027"),
        Arrays.asList(text(detail, R.id.tvFirstName), text(detail, R.id.tvLastName),
            text(detail, R.id.tvAddress), text(detail, R.id.tvCity), text(detail, R.id.tvMobile),
            text(detail, R.id.tvPhone), text(detail, R.id.tvValidity)));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.imageViewCallMobile).getVisibility());
    // The test requires INVISIBLE rather than GONE for the icon of the missing number.
    assertEquals(View.INVISIBLE, detail.findViewById(R.id.imageViewCallPhone).getVisibility());
  }

  @Test
  public void rowCallButtonDialsTheEntry() {
    // Granting CALL_PHONE first makes the tap dial at once instead of asking for the permission.
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    ActivityGroup area = tab(start(), 0);
    row(area, 0).findViewById(R.id.buttonCall).performClick();
    // The number is dialled with its dashes removed.
    assertEquals("tel:0500000201", nextCall().getDataString());
  }

  @Test
  public void detailIconsDialAndDarkenWhilePressed() {
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    ActivityListItemSingle detail = open(tab(start(), 1), 0);
    ImageView mobile = detail.findViewById(R.id.imageViewCallMobile);
    ImageView phone = detail.findViewById(R.id.imageViewCallPhone);
    // A press of the mobile icon both tints it and dials, while the phone icon stays untinted.
    touch(mobile, MotionEvent.ACTION_DOWN);
    assertNotNull(mobile.getDrawable().getColorFilter());
    assertNull(phone.getDrawable().getColorFilter());
    assertEquals("tel:0500000301", nextCall().getDataString());
    // Releasing the icon clears the tint.
    touch(mobile, MotionEvent.ACTION_UP);
    assertNull(mobile.getDrawable().getColorFilter());
    // A press alone is enough to dial from the phone icon as well.
    touch(phone, MotionEvent.ACTION_DOWN);
    assertEquals("tel:030000301", nextCall().getDataString());
  }

  @Test
  public void backReturnsToTheListThatOpenedTheDetail() {
    MainActivity main = start();
    for (int mode = 0; mode < 7; mode++) {
      // Each detail screen opens inside the group of the list that was tapped, so Back must bring
      // that same list screen back.
      ActivityListItemSingle detail = open(tab(main, mode), 0);
      detail.findViewById(R.id.buttonBack).performClick();
      idle();
      assertEquals(SCREENS.get(mode), detail.getLocalActivityManager().getCurrentActivity().getClass());
    }
    // Back on a list screen, with no detail open, finishes that screen.
    Activity list = tab(start(), 2);
    list.findViewById(R.id.buttonBack).performClick();
    assertTrue(list.isFinishing());
  }

  @Test
  public void everyScreenLoadsItsAdBanner() {
    MainActivity main = start();
    for (int mode = 0; mode < 7; mode++) {
      // AdView shows text only once loadAd has run, so any text here proves the screen loaded its
      // banner.
      assertFalse(text(tab(main, mode), R.id.adView).isEmpty());
    }
  }
}
