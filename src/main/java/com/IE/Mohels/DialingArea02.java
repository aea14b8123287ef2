/*
 * Lists the records in MainActivity.arrayOfMohels02 and lets a spinner narrow them to one city.
 * onItemSelected rebuilds arrayOfMohels02Temp from the shared list and swaps in a new adapter. Row
 * taps and call buttons both index arrayOfMohels02Temp, so a position always refers to the list on
 * screen. Tapping a row sets MainActivity.mode to 0 and embeds ActivityListItemSingle with the
 * row's fields as extras. A row's call button dials through the same permission flow as the detail
 * screen, with PendingPhone carrying the number across the asynchronous grant.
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

public class DialingArea02 extends ActivityGroup implements AdapterView.OnItemSelectedListener {

    /**
     * The list the screen currently shows. Under the unfiltered choice it points at the shared
     * MainActivity list itself. After any city choice it is a fresh list, so the shared list is
     * never added to or changed here.
     */
    ArrayList<Mohel> arrayOfMohels02Temp;
    MySimpleArrayAdapter adapter;
    ListView mListView;
    /**
     * Row index of the last call-button tap, written by onClickCall.
     */
    int Position;
    boolean RequestOK;
    /** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
    String PendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialing_area02);
        // Starts unfiltered by pointing at the shared list. The spinner callback replaces it once
        // a selection is reported.
        arrayOfMohels02Temp = MainActivity.arrayOfMohels02;

        // Background
        getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);

        // MySimpleArrayAdapter
        adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);

        // Listeners
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // mode 0 makes ActivityListItemSingle's back handler embed this class again.
                Intent i = new Intent(DialingArea02.this, ActivityListItemSingle.class);
                MainActivity.mode = 0;
                i.putExtra("tvFirstName", arrayOfMohels02Temp.get(position).FirstName);
                i.putExtra("tvLastName", arrayOfMohels02Temp.get(position).LastName);
                i.putExtra("tvAddress", arrayOfMohels02Temp.get(position).Address);
                i.putExtra("tvCity", arrayOfMohels02Temp.get(position).City);
                i.putExtra("tvMobile", arrayOfMohels02Temp.get(position).Mobile);
                i.putExtra("tvPhone", arrayOfMohels02Temp.get(position).Phone);
                i.putExtra("tvValidity", arrayOfMohels02Temp.get(position).Validity);
                // The detail screen runs inside this group, so its view replaces the list's view
                // rather than opening over it.
                startChildActivity("HistoryActivity", i);
            }
        });

        // spinner
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // A Spinner reports its initial selection once it is laid out, so onItemSelected also runs
        // at startup and sets the list from whatever label comes first in the city_in_02 array.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter.createFromResource(this, R.array.city_in_02, R.layout.spinner_item);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterSpinner);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        MyAdView.SetAD(mAdView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Call
    public void onClickCall(View v ){

        // getPositionForView finds the row that contains the tapped view. The resulting index is
        // into arrayOfMohels02Temp, the filtered list, not the shared one.
        Position = mListView.getPositionForView(v);

        // Mobile
        if (arrayOfMohels02Temp.get(Position).Mobile != null && !arrayOfMohels02Temp.get(Position).Mobile.isEmpty()){
            PhoneCall(arrayOfMohels02Temp.get(Position).Mobile.replaceAll("-",""));
        }
        // Phone
        else if (arrayOfMohels02Temp.get(Position).Phone != null && !arrayOfMohels02Temp.get(Position).Phone.isEmpty()){
            PhoneCall(arrayOfMohels02Temp.get(Position).Phone.replaceAll("-",""));
        }
    }

    // Call
    public void PhoneCall(String Phone){

        // Build.VERSION.SDK_INT <= 22
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // No runtime permission exists at API 22 and below, so the call goes out directly.
            Intent i = new Intent(Intent.ACTION_CALL);
            String p = "tel:" + Phone;
            i.setData(Uri.parse(p));
            startActivity(i);
        }
        else if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The permission answer arrives later in onRequestPermissionsResult, which dials this
            // stored number. RequestOK can only be true here if an earlier grant in this activity
            // set it.
            PendingPhone = Phone;
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, 0);
            if (RequestOK) {
                Intent i = new Intent(Intent.ACTION_CALL);
                String p = "tel:" + Phone;
                i.setData(Uri.parse(p));
                startActivity(i);
            }
        }
        else {
            // Permission already held: dial immediately.
            Intent i = new Intent(Intent.ACTION_CALL);
            String p = "tel:" + Phone;
            i.setData(Uri.parse(p));
            startActivity(i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 0: {

                // Only a grant sets RequestOK and dials the pending number. A denial or an empty
                // result dials nothing. After a grant, the second PhoneCall takes the already-held
                // branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    RequestOK = true;
                    if (PendingPhone != null)
                        PhoneCall(PendingPhone);

                }
                return;
            }
        }
    }

    //Start Child Activity
    public void startChildActivity(String Id, Intent intent) {
        // Runs the child under the given id in this group's LocalActivityManager. When a window
        // comes back, its decor view becomes this group's whole content view.
        Window window = getLocalActivityManager().startActivity(Id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) {
            setContentView(window.getDecorView());
        }
    }

    // Back
    public void onClickBack(View v) {
        // Uses the default back handling instead of choosing a target screen, unlike the detail
        // screen's handler.
        onBackPressed();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)

        Object ItemSelected = parent.getItemAtPosition(pos);
        // The label is normalised: double quotes are removed here, and dashes become spaces in the
        // switch below. So a label written as A-B is matched as A B against the case strings.
        ItemSelected = ItemSelected.toString().replace("\"","");

        // A label with no matching case falls through, and the current list and adapter stay as
        // they were.
        switch (ItemSelected.toString().replace("-"," ")) {

            // The unfiltered choice shows the shared list itself again, not a copy.
            case "הכל":
                arrayOfMohels02Temp = MainActivity.arrayOfMohels02;
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            // Each city case builds a new list of only the records whose City matches, keeping
            // their original order. No match gives an empty list on screen. This case compares
            // City exactly as stored, so a stored value containing a dash or a quote will not
            // match here.
            case "ירושלים":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.equals("ירושלים"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                // A new adapter is built on every choice because arrayOfMohels02Temp now points at
                // a different list object.
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            // Here City gets the same quote and dash normalisation as the label, so a City stored
            // with a dash in place of the space still matches.
            case "ביתר עילית":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("ביתר עילית"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "זנוח":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.equals("זנוח"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "רמת בית שמש":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("רמת בית שמש"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "בית שמש":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("בית שמש"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "אפרת":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.equals("אפרת"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            // The apostrophe in this label is kept, because the normalisation removes only double
            // quotes. The City must carry the same apostrophe to match, and equals keeps these
            // records out of the shorter case above.
            case "רמת בית שמש א'":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("רמת בית שמש א'"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "מעלה חבר":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("מעלה חבר"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "טלמון":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++) {
                    if (MainActivity.arrayOfMohels02.get(i).City.equals("טלמון"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "שילה":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.equals("שילה"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "מעלה אדומים":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("מעלה אדומים"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "כוכב השחר":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("כוכב השחר"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            // The normalisation leaves periods alone, so the City must contain them in exactly the
            // same places as the label.
            case "ד.נ. מזרח בנימין":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("ד.נ. מזרח בנימין"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

            case "קריית ארבע":
                arrayOfMohels02Temp = new ArrayList<>();
                for (int i = 0; i < MainActivity.arrayOfMohels02.size() ;i++)
                {
                    if (MainActivity.arrayOfMohels02.get(i).City.replace("\"","").replace("-"," ").equals("קריית ארבע"))
                    {
                        arrayOfMohels02Temp.add(MainActivity.arrayOfMohels02.get(i));
                    }
                }
                adapter = new MySimpleArrayAdapter(this, arrayOfMohels02Temp);
                mListView.setAdapter(adapter);
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback

    }
}
