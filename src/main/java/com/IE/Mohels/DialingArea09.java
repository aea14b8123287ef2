/*
 * Shows the Mohel records of MainActivity.arrayOfMohels09 in a list, lets the user narrow it by
 * city with a spinner, open one record in a detail screen, or dial its number. arrayOfMohels09Temp
 * is the list the rows come from. The row click, onClickCall and onItemSelected all go through it,
 * so a row position always indexes the record on screen. A row tap sets MainActivity.mode to 4 and
 * hosts ActivityListItemSingle inside this ActivityGroup. Dialling goes through PhoneCall. On API
 * 23 and later it may request CALL_PHONE and park the number in PendingPhone, and
 * onRequestPermissionsResult dials it after a grant.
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

public class DialingArea09 extends ActivityGroup  implements AdapterView.OnItemSelectedListener {
	/**
	 * Records behind the visible rows. It starts as the shared static list object itself, not a
	 * copy. Each spinner choice replaces it, either with a new filtered ArrayList or with the
	 * shared list again.
	 */
	ArrayList<Mohel> arrayOfMohels09Temp;
	ListView mListView;
	MySimpleArrayAdapter adapter;
	/**
	 * Set true in onRequestPermissionsResult after a CALL_PHONE grant. It is never reset.
	 */
	boolean RequestOK;
	/** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
	String PendingPhone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialing_area09);

		arrayOfMohels09Temp=MainActivity.arrayOfMohels09;
        getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);

		adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setAdapter(adapter);
		// The position comes from the current adapter, which was built from arrayOfMohels09Temp,
		// so it must be read from that list and not the shared one.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {

				Intent i = new Intent(DialingArea09.this, ActivityListItemSingle.class);

				// Shared static value, set before the detail screen starts.
				MainActivity.mode=4;

				i.putExtra("tvFirstName",arrayOfMohels09Temp.get(position).FirstName);
				i.putExtra("tvLastName",arrayOfMohels09Temp.get(position).LastName);
				i.putExtra("tvAddress",arrayOfMohels09Temp.get(position).Address);
				i.putExtra("tvCity",arrayOfMohels09Temp.get(position).City);
				i.putExtra("tvValidity",arrayOfMohels09Temp.get(position).Validity);

				i.putExtra("tvMobile",arrayOfMohels09Temp.get(position).Mobile);
				i.putExtra("tvPhone",arrayOfMohels09Temp.get(position).Phone);


				// The fixed id together with FLAG_ACTIVITY_CLEAR_TOP in startChildActivity makes
				// each tap reuse the same embedded child slot.
				startChildActivity("HistoryActivity", i);
			}
		});

		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);

		// Spinner labels come from R.array.city_in_09. Each label must match one of the case
		// strings in onItemSelected to filter anything.
		ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter.createFromResource(
				this, R.array.city_in_09, R.layout.spinner_item);
		adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterSpinner);
		MyAdView.SetAD((AdView) findViewById(R.id.adView));
	}

	public void onClickBack(View V) {
		this.onBackPressed();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

	/**
	 * Called for a view inside a row, and getPositionForView maps it back to that row's index.
	 * Mobile is preferred over Phone, and hyphens are removed, so "050-123-4567" dials
	 * "0501234567". If both numbers are null or empty, nothing is dialled.
	 */
	public void onClickCall(View V) {
		int Position = mListView.getPositionForView(V);
		if(arrayOfMohels09Temp.get(Position).Mobile!=null && !arrayOfMohels09Temp.get(Position).Mobile.isEmpty())
		{
			PhoneCall(arrayOfMohels09Temp.get(Position).Mobile.replaceAll("-", ""));
		}
		else if (arrayOfMohels09Temp.get(Position).Phone!=null && !arrayOfMohels09Temp.get(Position).Phone.isEmpty())
		{
			PhoneCall(arrayOfMohels09Temp.get(Position).Phone.replaceAll("-", ""));
		}

	}

	/**
	 * Up to API 22 (LOLLIPOP_MR1) permissions are granted at install, so ACTION_CALL starts at
	 * once. From API 23 a runtime check decides. requestPermissions is asynchronous and returns
	 * before the user answers, so the number is kept in PendingPhone for the callback to dial.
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
			if (ContextCompat.checkSelfPermission(DialingArea09.this, android.Manifest.permission.CALL_PHONE)
					!= PackageManager.PERMISSION_GRANTED) {
				PendingPhone = Phone;
				// Request code 0 is the value onRequestPermissionsResult switches on.
				ActivityCompat.requestPermissions(DialingArea09.this, new String[]{Manifest.permission.CALL_PHONE},0);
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
	 * Code 0 matches the request made in PhoneCall. An empty grantResults means the dialog was
	 * cancelled. After a grant, PhoneCall runs again with the parked number, now passes the
	 * permission check and dials. After a denial nothing is dialled.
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
	 * Starts the intent as an embedded child under the given id through the LocalActivityManager.
	 * The child's decor view then replaces this activity's content, so the list and spinner are no
	 * longer shown. If no window comes back, the content is left as it was.
	 */
	public void startChildActivity(String Id, Intent intent) {

		Window window = getLocalActivityManager().startActivity(Id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
	/**
	 * The label is normalised before matching: double quotes are removed and hyphens become
	 * spaces, so a label "A-B" is matched as "A B". Each city case collects matching records from
	 * the shared list, keeping their original order, and installs a new adapter. A city with no
	 * records yields an empty list. The first case restores the full shared list object. Several
	 * cases normalise City the same way before comparing, and the others compare City exactly as
	 * stored.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
							   long id) {
		Object ItemSelected = parent.getItemAtPosition(pos);

		String ItemSelectedName = ItemSelected.toString().replace("\"", "");

		switch (ItemSelectedName.replace("-", " ")) {
			case "הכל":
				arrayOfMohels09Temp=MainActivity.arrayOfMohels09;
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;

			case "כפר סבא":
				arrayOfMohels09Temp=new ArrayList<>();
				// Always scans the full shared list rather than the current filtered one, so
				// switching between cities does not narrow results cumulatively.
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.replace("\"", "").replace("-", " ").equals("כפר סבא")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;

			case "אבן יהודה":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.replace("\"", "").replace("-", " ").equals("אבן יהודה")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "נתניה":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("נתניה")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "הוד השרון":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.replace("\"", "").replace("-", " ").equals("הוד השרון")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "אבני חפץ":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.replace("\"", "").replace("-", " ").equals("אבני חפץ")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "רעננה":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("רעננה")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "אלעד":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("אלעד")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;

			case "קדימה":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("קדימה")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "פורת":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("פורת")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			case "הרצליה":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("הרצליה")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;

			case "קדומים":
				arrayOfMohels09Temp=new ArrayList<>();
				for (int i = 0; i < MainActivity.arrayOfMohels09.size(); i++) {
					if (MainActivity.arrayOfMohels09.get(i).City.equals("קדומים")) {
						arrayOfMohels09Temp.add(MainActivity.arrayOfMohels09.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels09Temp);
				mListView.setAdapter(adapter);
				break;
			// Labels without a case leave the current list and adapter unchanged.
			default:
				break;
		}
	}

	/**
	 * Required by OnItemSelectedListener. With no selection, the current list stays as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
