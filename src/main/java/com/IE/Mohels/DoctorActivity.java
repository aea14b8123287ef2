/*
 * Shows every record of MainActivity.arrayOfMohelsDoctores in a list, with no filter. A row tap
 * opens the record in ActivityListItemSingle, hosted inside this ActivityGroup. A call button
 * dials the row's number. Before the detail screen starts, the row click sets the shared statics
 * MainActivity.mode to 6 and MainActivity.Description to true. Dialling follows the same
 * permission flow as the area screens: PhoneCall may request CALL_PHONE and park the number in
 * PendingPhone, and onRequestPermissionsResult dials it after a grant.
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
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DoctorActivity extends ActivityGroup{

	/**
	 * The shared static list itself, not a copy. Row positions index into it directly.
	 */
	ArrayList<Mohel> arrayOfMohelsDoctoresTemp;
	ListView mListView;
	MySimpleArrayAdapter adapter;
	/**
	 * Set true once CALL_PHONE is granted in onRequestPermissionsResult. It is never reset.
	 */
	boolean RequestOK;
	/** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
	String PendingPhone;
	/**
	 * Row index of the last call button pressed, overwritten on each onClickCall.
	 */
	int Position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor);
        arrayOfMohelsDoctoresTemp=MainActivity.arrayOfMohelsDoctores;
        getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);
        adapter = new MySimpleArrayAdapter(this, arrayOfMohelsDoctoresTemp);
        mListView = (ListView) findViewById(R.id.listView1);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {


				Intent i = new Intent(DoctorActivity.this, ActivityListItemSingle.class);
				// Both shared statics are set before the child starts, so they are already in
				// place when the detail screen is created.
				MainActivity.mode=6;

				i.putExtra("tvFirstName",arrayOfMohelsDoctoresTemp.get(position).FirstName);
				i.putExtra("tvLastName",arrayOfMohelsDoctoresTemp.get(position).LastName);
				i.putExtra("tvAddress",arrayOfMohelsDoctoresTemp.get(position).Address);
				i.putExtra("tvCity",arrayOfMohelsDoctoresTemp.get(position).City);
				i.putExtra("tvMobile",arrayOfMohelsDoctoresTemp.get(position).Mobile);
				i.putExtra("tvPhone",arrayOfMohelsDoctoresTemp.get(position).Phone);
				i.putExtra("tvValidity",arrayOfMohelsDoctoresTemp.get(position).Validity);
				MainActivity.Description=true;
				startChildActivity("HistoryActivity", i);
				


			}
		});

		MyAdView.SetAD((AdView) findViewById(R.id.adView));
		
	}


	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Maps the tapped view back to its row. Mobile is preferred over Phone, with hyphens removed,
	 * so "03-123-4567" dials "031234567". If both are null or empty, nothing happens.
	 */
	public void onClickCall(View V) {
        Position = mListView.getPositionForView(V);
        if(arrayOfMohelsDoctoresTemp.get(Position).Mobile!=null && !arrayOfMohelsDoctoresTemp.get(Position).Mobile.isEmpty())
        {
            PhoneCall(arrayOfMohelsDoctoresTemp.get(Position).Mobile.replaceAll("-", ""));
        }
        else if (arrayOfMohelsDoctoresTemp.get(Position).Phone!=null && !arrayOfMohelsDoctoresTemp.get(Position).Phone.isEmpty())
        {
            PhoneCall(arrayOfMohelsDoctoresTemp.get(Position).Phone.replaceAll("-", ""));
        }

	}
    /**
     * API 22 and below dial directly. From API 23, a missing CALL_PHONE grant triggers an
     * asynchronous request with code 0, and the number waits in PendingPhone for the callback.
     */
    public void PhoneCall(String Phone)
    {
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP_MR1)
        {

            Intent i = new Intent(Intent.ACTION_CALL);
            String p = "tel:" + Phone;
            i.setData(Uri.parse(p));
            startActivity(i);

        }
        else
        {
            if (ContextCompat.checkSelfPermission(DoctorActivity.this, android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                PendingPhone = Phone;
                ActivityCompat.requestPermissions(DoctorActivity.this, new String[]{Manifest.permission.CALL_PHONE},0);
                if(RequestOK)
                {
                    Intent i = new Intent(Intent.ACTION_CALL);
                    String p = "tel:" + Phone;
                    i.setData(Uri.parse(p));
                    startActivity(i);
                }
            }
            else
            {
                Intent i = new Intent(Intent.ACTION_CALL);
                String p = "tel:" + Phone;
                i.setData(Uri.parse(p));
                startActivity(i);
            }
        }
    }
    /**
     * After a grant for code 0, PhoneCall runs again with PendingPhone and now passes the
     * permission check. A cancelled or denied request dials nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RequestOK=true;
                    if (PendingPhone != null)
                        PhoneCall(PendingPhone);
                }
            }


        }
    }
	/**
	 * The fixed id with FLAG_ACTIVITY_CLEAR_TOP reuses one child slot. The child's decor view
	 * replaces this screen's content. A null window leaves the list showing.
	 */
	public void startChildActivity(String Id, Intent intent) {

		Window window = getLocalActivityManager().startActivity(Id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}


	public void onClickBack(View V) {
		this.onBackPressed();
	}

}
