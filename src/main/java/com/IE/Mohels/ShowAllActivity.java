/*
 * Shows every mohel from five static lists held by MainActivity in one list, which a background
 * thread sorts by name, with an ad below it. Tapping a row starts a detail screen as a child
 * activity of this ActivityGroup, and that screen replaces this one's content. A row's call button
 * dials the mobile number or, failing that, the phone number. From API 23 on, dialling needs the
 * CALL_PHONE grant. When the grant is asked for, the number waits in PendingPhone and
 * onRequestPermissionsResult dials it if the grant comes.
 */
package com.IE.Mohels;

import android.Manifest;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class ShowAllActivity extends ActivityGroup{

	MySimpleArrayAdapter adapter ; 
	ArrayList<Mohel> AllMohel;
	ListView mListView;
	/**
	 * Set to true only by onRequestPermissionsResult after CALL_PHONE is granted, and never set
	 * back to false.
	 */
	boolean RequestOK;
	/** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
	String PendingPhone;
	
	@Override
	protected void onCreate(Bundle SavedInstance)
	{
		super.onCreate(SavedInstance);
		setContentView(R.layout.activity_show_all);
		
		getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);
		
		// Joins the five lists in the order 02, 03, 04, 08, 09. The list holds references to the
		// same Mohel objects, not copies.
		AllMohel = new ArrayList<Mohel>();
		for (int i=0;i<MainActivity.arrayOfMohels02.size();i++)
		{
			AllMohel.add(MainActivity.arrayOfMohels02.get(i));
		}
		for (int i=0;i<MainActivity.arrayOfMohels03.size();i++)
		{
			AllMohel.add(MainActivity.arrayOfMohels03.get(i));
		}
		for (int i=0;i<MainActivity.arrayOfMohels04.size();i++)
		{
			AllMohel.add(MainActivity.arrayOfMohels04.get(i));
		}
		for (int i=0;i<MainActivity.arrayOfMohels08.size();i++)
		{
			AllMohel.add(MainActivity.arrayOfMohels08.get(i));
		}
		for (int i=0;i<MainActivity.arrayOfMohels09.size();i++)
		{
			AllMohel.add(MainActivity.arrayOfMohels09.get(i));
		}
		
		 // The adapter reads AllMohel itself, so reordering it in place shows up after
		 // notifyDataSetChanged.
		 adapter = new MySimpleArrayAdapter(this, AllMohel);
		 mListView = (ListView) findViewById(R.id.listView1);
		 mListView.setAdapter(adapter);
		 
		 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		 {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			 {
				 final Intent i = new Intent(ShowAllActivity.this, ActivityListItemSingle.class);
				 // Sets the shared static mode to 5 before the child starts. Each field of the
				 // tapped row goes in as an extra under a tv-prefixed key.
				 MainActivity.mode = 5;
				 i.putExtra("tvFirstName", AllMohel.get(position).FirstName);
				 i.putExtra("tvLastName", AllMohel.get(position).LastName);
				 i.putExtra("tvAddress", AllMohel.get(position).Address);
				 i.putExtra("tvCity", AllMohel.get(position).City);
				 i.putExtra("tvValidity", AllMohel.get(position).Validity);
				 i.putExtra("tvMobile", AllMohel.get(position).Mobile);
				 i.putExtra("tvPhone", AllMohel.get(position).Phone);
				 // Every tap uses the same id, HistoryActivity, so all rows share one child slot.
				 ShowAllActivity.this.startChildActivity("HistoryActivity", i);
			 }
		 });
		 
		 MyAdView.SetAD((AdView) findViewById(R.id.adView));
		 
		 //sort from names
		new Thread(new Runnable() {
		     @SuppressWarnings("unchecked")
		     public void run() {
		    	// Sorts a copy off the UI thread. The shown list takes the new order on the UI thread,
		    	// and the adapter is told, so rows and taps never meet a half-sorted list.
		    	final ArrayList<Mohel> Sorted = new ArrayList<Mohel>(AllMohel);
		    	Collections.sort(Sorted,Mohel.StuNameComparator);
		    	runOnUiThread(new Runnable() {
		    		public void run() {
		    			// Collections.copy needs AllMohel to be at least as long as Sorted. Both
		    			// hold the same count, so every slot is overwritten in sorted order.
		    			Collections.copy(AllMohel, Sorted);
		    			adapter.notifyDataSetChanged();
		    		}
		    	});
		     }
		}).start();
	}
	
	public void onClickBack(View view) 
	{ 
		
		onBackPressed();
	}
	
	public void onClickCall(View view) 
	{ 
		// Finds the row whose layout holds the tapped button, so this one handler serves every
		// row.
		final int Position = mListView.getPositionForView(view);
		// Mobile is chosen over Phone, and dashes are removed, so 050-123-4567 becomes 0501234567.
		// If both are null or empty, nothing happens.
		if (AllMohel.get(Position).Mobile!= null && !AllMohel.get(Position).Mobile.isEmpty())
		{
			PhoneCall (AllMohel.get(Position).Mobile.replaceAll("-", ""));
		}
		else if (AllMohel.get(Position).Phone!= null && !AllMohel.get(Position).Phone.isEmpty())
		{
			PhoneCall (AllMohel.get(Position).Phone.replaceAll("-", ""));
		}
	}
	
	public void PhoneCall (String Phone)
	{
		//PERMISSION_GRANTED : Constant Value 0 (0x00000000)
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) 
		{
	    	Intent i = new Intent(Intent.ACTION_CALL);
			String p = "tel:" + Phone;
			i.setData(Uri.parse(p));
			startActivity(i);
		}
		else
		{
			if (ContextCompat.checkSelfPermission(ShowAllActivity.this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) 
			{
				PendingPhone = Phone;
				// Request code 0 is the code that onRequestPermissionsResult matches. The request
				// returns before the user answers, so the check below dials only if an earlier
				// grant has already set RequestOK.
				ActivityCompat.requestPermissions(ShowAllActivity.this,new String[]{Manifest.permission.CALL_PHONE},0);
				if (RequestOK==true)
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
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) 
	{
		switch (requestCode) 
		{
			case 0: 
			{
	        	// If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
	            {
	                // On a grant, PhoneCall runs again with the saved number. The permission check
	                // now passes, so it dials. A denial or an empty result does nothing.
	                RequestOK=true;
	                if (PendingPhone != null)
	                    PhoneCall(PendingPhone);
	            }
	        }
	    }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}
	
    public void startChildActivity(String Id, Intent intent) 
    {
        final LocalActivityManager manager = getLocalActivityManager();
        // The child's window decor replaces this screen's layout. If no window comes back, the
        // list stays shown.
        final Window window = manager.startActivity(Id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) 
        {
            setContentView(window.getDecorView());

        }
    }
	
}
