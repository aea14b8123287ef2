/*
 * Shows one dialing area's list of records from MainActivity.arrayOfMohels03, lets the user narrow
 * it by city with a spinner, and places phone calls from the rows. onCreate wires the list,
 * spinner and ad view. onItemSelected swaps arrayOfMohels03Temp and its adapter together, so row
 * positions used by the item click and call button always index the list currently shown. A row
 * click opens a detail activity embedded in this ActivityGroup. PhoneCall dials directly on older
 * Android and otherwise goes through the CALL_PHONE runtime permission, with
 * onRequestPermissionsResult resuming the pending call.
 */
package com.IE.Mohels;

import android.Manifest;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Extends ActivityGroup so that startChildActivity can run the detail screen inside this
 * activity's window instead of as a separate task.
 */
public class DialingArea03 extends ActivityGroup implements AdapterView.OnItemSelectedListener {

    ListView mListView;

    /**
     * Replaced by a new adapter on each spinner selection and always built over
     * arrayOfMohels03Temp, so adapter rows and list positions stay in step.
     */
    MySimpleArrayAdapter adapter;

    /**
     * Either the same list object as MainActivity.arrayOfMohels03, for the unfiltered view, or a
     * new filtered list; the records in it are the shared objects, not copies.
     */
    ArrayList<Mohel> arrayOfMohels03Temp;
    /**
     * Set only in onRequestPermissionsResult after a CALL_PHONE grant and never reset to false.
     */
    boolean RequestOK;
    /** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
    String PendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialing_area03);

        // Plain reference assignment: until a city is chosen, this list and the static list are
        // one object.
        this.arrayOfMohels03Temp = MainActivity.arrayOfMohels03;

        this.getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);
        this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
        this.mListView = (ListView) findViewById(R.id.listView1);
        this.mListView.setAdapter(adapter);
        // The position passed here indexes arrayOfMohels03Temp, which matches the rows because the
        // adapter is built from that same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // v IS THE SELECTED ROW
                Intent i = new Intent(DialingArea03.this, ActivityListItemSingle.class);
                // Sets the static MainActivity.mode to 1 before the detail screen starts, which it
                // can read.
                MainActivity.mode = 1;
                // Each field of the tapped record travels as a string extra under a "tv..." key.
                i.putExtra("tvFirstName", arrayOfMohels03Temp.get(position).FirstName);
                i.putExtra("tvLastName", arrayOfMohels03Temp.get(position).LastName);
                i.putExtra("tvAddress", arrayOfMohels03Temp.get(position).Address);
                i.putExtra("tvCity", arrayOfMohels03Temp.get(position).City);
                i.putExtra("tvValidity", arrayOfMohels03Temp.get(position).Validity);
                i.putExtra("tvMobile", arrayOfMohels03Temp.get(position).Mobile);
                i.putExtra("tvPhone", arrayOfMohels03Temp.get(position).Phone);
                // Embeds the detail activity under the id "HistoryActivity" rather than calling
                // startActivity.
                startChildActivity("HistoryActivity", i);
            }
        });

        // The spinner's entries come from the R.array.city_in_03 resource, and its labels must
        // match the case strings in onItemSelected after quote and hyphen normalization.
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // This local adapter shadows the field, so the field keeps pointing at the list adapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.city_in_03, R.layout.spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Ad setup is handed to MyAdView.SetAD with the layout's AdView.
        AdView Adview = (AdView) findViewById(R.id.adView);
        MyAdView.SetAD(Adview);
    }

    /**
     * Bound from the layout; behaves like the hardware back key.
     */
    public void onClickBack(View sender) {
        onBackPressed();
    }

    /**
     * Bound from the layout to a button inside a list row; getPositionForView maps that button to
     * its row's index in arrayOfMohels03Temp.
     */
    public void onClickCall(View sender) {
        int Position = this.mListView.getPositionForView(sender);

        // Mobile is preferred; Phone is used only when Mobile is null or empty, and if both are
        // empty nothing happens.
        if (arrayOfMohels03Temp.get(Position).Mobile != null && !arrayOfMohels03Temp.get(Position).Mobile.isEmpty()) {
            // Hyphens are stripped before dialing, so "12-34" is dialed as "1234".
            PhoneCall(arrayOfMohels03Temp.get(Position).Mobile.replaceAll("-", ""));
        } else if (arrayOfMohels03Temp.get(Position).Phone != null && !arrayOfMohels03Temp.get(Position).Phone.isEmpty()) {
            PhoneCall(arrayOfMohels03Temp.get(Position).Phone.replaceAll("-", ""));
        }

    }

    /**
     * Builds an ACTION_CALL intent with a "tel:" URI, which places the call directly rather than
     * opening the dialer.
     */
    public void PhoneCall(String Phone) {
        // Up to API 22 the manifest permission is granted at install time, so the call can start
        // without a runtime check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent i = new Intent(Intent.ACTION_CALL);
            String p = "tel:" + Phone;
            i.setData(Uri.parse(p));
            startActivity(i);

        } else {

            // From API 23 CALL_PHONE is a runtime permission; without it, the number is remembered
            // and the system dialog is shown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                PendingPhone = Phone;
                // Request code 0 is the value onRequestPermissionsResult switches on; changing one
                // requires changing the other.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                // requestPermissions returns before the user answers, so at this point RequestOK
                // is true only if a grant was recorded earlier.
                if (RequestOK) {
                    Intent i = new Intent(Intent.ACTION_CALL);
                    String p = "tel:" + Phone;
                    i.setData(Uri.parse(p));
                    startActivity(i);
                }
            } else {
                // Permission already held: dial straight away.
                Intent i = new Intent(Intent.ACTION_CALL);
                String p = "tel:" + Phone;
                i.setData(Uri.parse(p));
                startActivity(i);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // An empty grantResults array, for example from a cancelled dialog, or a denial
                // leaves RequestOK false and no call is made.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RequestOK = true;
                    // Calling PhoneCall again now passes the permission check and dials the
                    // remembered number; PendingPhone is not cleared.
                    if (PendingPhone != null)
                        PhoneCall(PendingPhone);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Uses this group's LocalActivityManager to start or bring back the embedded activity for Id,
     * then shows that activity's window as this activity's content.
     */
    public void startChildActivity(String Id, Intent intent) {
        // FLAG_ACTIVITY_CLEAR_TOP lets an embedded activity already running under the same Id be
        // reused with the new intent.
        Window window = getLocalActivityManager().startActivity(Id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) {
            // The list screen is replaced by the child's view, so the list is no longer on screen
            // after this call.
            setContentView(window.getDecorView());
        }
    }

    // Filters the list by the city chosen in the spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Object ItemSelected = parent.getItemAtPosition(pos);
        // Removes every double-quote character from the label, and the next line turns hyphens
        // into spaces, so "a-b" becomes "a b" and labels written either way match one case.
        ItemSelected = ItemSelected.toString().replace("\"", "");
        String ItemSelectedName = ItemSelected.toString().replace("-", " ");

        // Matches the normalized label against fixed names; a label with no case leaves the
        // current list and adapter unchanged.
        switch (ItemSelectedName) {
            // Restores the full static list by reference, with no filtering.
            case "הכל":
                this.arrayOfMohels03Temp = MainActivity.arrayOfMohels03;
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "בני ברק":
                // Each city case builds a new list of the records whose City, normalized the same
                // way as the label, equals that case's name, then rebinds a new adapter.
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("בני ברק")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "שערי תקוה":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("שערי תקוה")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "חולון":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    // Here City is compared exactly as stored, without removing quotes or
                    // replacing hyphens.
                    if (MainActivity.arrayOfMohels03.get(i).City.equals("חולון") ) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;

            case "גני תקווה":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("גני תקווה") ) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "בת ים":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("בת ים")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "תל אביב":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("תל אביב")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "רמת השרון":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("רמת השרון")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "ראשון לציון":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("ראשון לציון")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "הוד השרון":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("הוד השרון")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "ראש העין":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("ראש העין")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "מושב ברקת":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("מושב ברקת")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "רמת גן":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("רמת גן")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "כפר חבד":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("כפר חבד")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "פתח תקוה":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    if (MainActivity.arrayOfMohels03.get(i).City.replace("\"", "").replace("-", " ").equals("פתח תקוה")) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
            case "אלעד":
                this.arrayOfMohels03Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels03.size(); i++) {
                    // Like the earlier exact-match case, City is compared without normalization.
                    if (MainActivity.arrayOfMohels03.get(i).City.equals("אלעד") ) {
                        this.arrayOfMohels03Temp.add(MainActivity.arrayOfMohels03.get(i));
                    }
                }
                this.adapter = new MySimpleArrayAdapter(this, arrayOfMohels03Temp);
                mListView.setAdapter(adapter);
                break;
        }
    }

    /**
     * Required by OnItemSelectedListener; leaves the current filter in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
