/*
 * Checks the rules under the feature tests: how the city filter matches and how rows map to the
 * filtered list, which number a call uses, and how calls wait for CALL_PHONE. It also checks which
 * detail icons are shown when a number is missing. Each test starts the app through AppDriver, and
 * some then overwrite MainActivity's static lists before opening a tab so that the screen reads
 * the changed data.
 */
package com.IE.Mohels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on: filters, dialing, permissions, the detail's icons. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppDriver {

  @Test
  public void cityFilterMatchesTheWholeNameAndRowsFollowTheFilteredList() {
    ActivityGroup area = tab(start(), 0);
    // The spinner entry without the hyphen must match the hyphenated city, yet must not match the
    // longer city that contains the same words.
    select(area, "בית שמש");
    assertEquals(Arrays.asList("יצחק לוי, בית-שמש"), rows(area));
    // A city with no entries in this area leaves the list empty.
    select(area, "זנוח");
    assertEquals(Collections.emptyList(), rows(area));

    area = tab(start(), 3);
    select(area, "באר שבע");
    // Position 0 must open the first entry of the filtered list, not the first entry of the full
    // area.
    assertEquals("שלמה", text(open(area, 0), R.id.tvFirstName));
  }

  @Test
  public void rowCallPrefersMobileThenPhoneAndSkipsAnEntryWithNeither() throws IOException {
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    MainActivity main = start();
    // Replaces the lists after start but before the tab is opened, so area 03 shows only these
    // three entries, in file order. Each line splits into 8 fields, with Address and Validity
    // empty.
    MainActivity.loadDirectory(new ByteArrayInputStream((
        "03|א|א||חולון|050-111-2222|03-3334444|\n"
            + "03|ב|ב||חולון||03-555-6666|\n"
            + "03|ג|ג||חולון|||\n").getBytes(StandardCharsets.UTF_8)));
    ActivityGroup area = tab(main, 1);
    row(area, 0).findViewById(R.id.buttonCall).performClick();
    // Both numbers are present, so the mobile number is used, with dashes removed.
    assertEquals("tel:0501112222", nextCall().getDataString());
    row(area, 1).findViewById(R.id.buttonCall).performClick();
    // No mobile number, so the call falls back to the phone number.
    assertEquals("tel:035556666", nextCall().getDataString());
    row(area, 2).findViewById(R.id.buttonCall).performClick();
    // An entry with neither number places no call.
    assertNull(nextCall());
  }

  /** Asks for CALL_PHONE and places no call; once the user grants it, the tapped number is dialled. */
  private static void assertCallWaitsForTheGrant(Activity screen, String number) {
    assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
        .contains(Manifest.permission.CALL_PHONE));
    assertNull(nextCall());
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    // Sends the grant back to the screen the way the system would after the permission dialog.
    screen.onRequestPermissionsResult(0, new String[] {Manifest.permission.CALL_PHONE},
        new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals("tel:" + number, nextCall().getDataString());
    // The grant must lead to exactly one call.
    assertNull(nextCall());
    // Denies the permission again so that the next screen in the loop must ask for it.
    shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
  }

  @Test
  public void withoutCallPhoneTheScreenAsksAndCallsTheTappedNumberOnceGranted() {
    MainActivity main = start();
    for (int mode = 0; mode < 7; mode++) {
      ActivityGroup screen = tab(main, mode);
      Mohel first = (Mohel) list(screen).getItemAtPosition(0);
      row(screen, 0).findViewById(R.id.buttonCall).performClick();
      // The expected number is the mobile number, or the phone number when there is no mobile,
      // with dashes removed.
      assertCallWaitsForTheGrant(screen, (first.Mobile != null ? first.Mobile : first.Phone).replace("-", ""));
    }
    ActivityListItemSingle detail = open(tab(main, 1), 0);
    touch(detail.findViewById(R.id.imageViewCallPhone), MotionEvent.ACTION_DOWN);
    assertCallWaitsForTheGrant(detail, "030000301");
  }

  @Test
  public void anEmptyNumberCountsAsMissing() {
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    MainActivity main = start();
    // An empty mobile number must be treated like a missing one.
    MainActivity.arrayOfMohels02.get(0).Mobile = new String(""); // an empty string, not a literal
    ActivityGroup area = tab(main, 0);
    row(area, 0).findViewById(R.id.buttonCall).performClick();
    // The call falls back to the phone number.
    assertEquals("tel:020000201", nextCall().getDataString());
    ActivityListItemSingle detail = open(area, 0);
    assertEquals(View.INVISIBLE, detail.findViewById(R.id.imageViewCallMobile).getVisibility());
  }

  @Test
  public void detailHidesOnlyTheIconOfTheMissingNumber() {
    // Row 2 of area 02 has a phone number but no mobile number.
    ActivityListItemSingle detail = open(tab(start(), 0), 2);
    assertEquals(View.INVISIBLE, detail.findViewById(R.id.imageViewCallMobile).getVisibility());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.imageViewCallPhone).getVisibility());
  }
}
