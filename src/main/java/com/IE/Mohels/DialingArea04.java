/*
 * Shows a list of Mohel records taken from the shared static list MainActivity.arrayOfMohels04.
 * The user can narrow the list to one city with a spinner, open a record's details, or call it
 * from a row. The field arrayOfMohels04Temp holds the list the ListView is bound to, and both the
 * row-click listener and onClickCall index into it with list positions, so each filter step
 * replaces that field and the adapter together. Row taps copy the record's fields into an intent
 * and show the detail activity inside this ActivityGroup. Calls go through PhoneCall, which on
 * newer Android may ask for CALL_PHONE first and then resume from onRequestPermissionsResult using
 * the number saved in PendingPhone.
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
 * Extends ActivityGroup so a child activity's window can take over this screen's content, and
 * handles the city spinner itself through OnItemSelectedListener.
 */
public class DialingArea04 extends ActivityGroup implements
		AdapterView.OnItemSelectedListener {
	/**
	 * The list now shown: either the shared list itself (same reference, no copy) or a new list
	 * holding only the records that matched the chosen city. Positions reported by mListView index
	 * into this list, so it must stay in step with the adapter.
	 */
	ArrayList<Mohel> arrayOfMohels04Temp;
	/**
	 * Adapter over arrayOfMohels04Temp, rebuilt each time the filter changes.
	 */
	MySimpleArrayAdapter adapter;
	ListView mListView;
	/**
	 * Set to true by onRequestPermissionsResult once CALL_PHONE is granted in this activity
	 * instance, and read by PhoneCall right after it asks for the permission.
	 */
	boolean RequestOK;
	/** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
	String PendingPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialing_area04);
		// Starts unfiltered with the same reference as MainActivity, so the first list shown holds
		// every record.
		arrayOfMohels04Temp = MainActivity.arrayOfMohels04;

		getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);

		adapter = new MySimpleArrayAdapter(DialingArea04.this,
				arrayOfMohels04Temp);

		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Reads the arrayOfMohels04Temp field at click time rather than a captured copy, so
			// position always refers to whichever filtered list is bound at that moment.
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				Intent i = new Intent(DialingArea04.this,
						ActivityListItemSingle.class);
				// Set before startChildActivity so the value is already in place when the child
				// activity is created.
				MainActivity.mode = 2;

				// Sending data to another Activity
				i.putExtra("tvFirstName",
						arrayOfMohels04Temp.get(position).FirstName);
				i.putExtra("tvLastName",
						arrayOfMohels04Temp.get(position).LastName);
				i.putExtra("tvAddress",
						arrayOfMohels04Temp.get(position).Address);
				i.putExtra("tvCity", arrayOfMohels04Temp.get(position).City);
				i.putExtra("tvMobile", arrayOfMohels04Temp.get(position).Mobile);
				i.putExtra("tvPhone", arrayOfMohels04Temp.get(position).Phone);
				i.putExtra("tvValidity",
						arrayOfMohels04Temp.get(position).Validity);

				// Uses the fixed id "HistoryActivity" for every row, so each tap starts the child
				// under the same key in the local activity manager.
				startChildActivity("HistoryActivity", i);
			}
		});

		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);

		// Labels come from R.array.city_in_04. onItemSelected compares each label, with double
		// quotes removed and hyphens turned into spaces, against its case strings, so a label
		// filters anything only if it matches a case in that form.
		ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter
				.createFromResource(this, R.array.city_in_04,
						R.layout.spinner_item);

		adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterSpinner);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Hands the banner view to MyAdView.SetAD for setup.
		MyAdView.SetAD(adView);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Takes a View so it has the signature Android needs for a handler bound from a layout's
	 * onClick attribute.
	 */
	public void onClickBack(View v) {

		onBackPressed();

	}

	/**
	 * Dials the number of the row whose call button was pressed, preferring Mobile over Phone.
	 * Hyphens are stripped before dialling, so "12-345" becomes "12345". When both fields are null
	 * or empty, nothing happens.
	 */
	public void onClickCall(View v) {

		// getPositionForView returns the position of the list row that contains v, such as a
		// button inside that row. v must therefore belong to a row currently shown in mListView.
		int Position = mListView.getPositionForView(v);

		// Prefer the mobile number, fall back to the landline
		if (arrayOfMohels04Temp.get(Position).Mobile != null
				&& !arrayOfMohels04Temp.get(Position).Mobile.isEmpty())
			PhoneCall(arrayOfMohels04Temp.get(Position).Mobile
					.replaceAll("-", ""));
		else if (arrayOfMohels04Temp.get(Position).Phone != null
				&& !arrayOfMohels04Temp.get(Position).Phone.isEmpty())
			PhoneCall(arrayOfMohels04Temp.get(Position).Phone.replaceAll("-",
					""));
	}

	/**
	 * Starts an ACTION_CALL intent for a "tel:" URI built from Phone, which places the call
	 * directly instead of only opening the dialer. There are three paths: dial at once on old
	 * Android, dial at once when CALL_PHONE is already held, or ask for the permission and let the
	 * callback dial later.
	 */
	public void PhoneCall(String Phone) {

		// On API 22 and below, permissions are granted at install time, so no runtime check is
		// needed.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			Intent i = new Intent(Intent.ACTION_CALL);
			String p = "tel:" + Phone;
			i.setData(Uri.parse(p));
			startActivity(i);
		} else {
			int hasCallPhonePermission = ContextCompat.checkSelfPermission(
					this, Manifest.permission.CALL_PHONE);
			if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				// Saved before the request so onRequestPermissionsResult knows which number to
				// dial once the user answers.
				PendingPhone = Phone;
				// The request code 0 must match case 0 in onRequestPermissionsResult. The request
				// is asynchronous: this call returns before the user has answered the prompt.
				ActivityCompat
						.requestPermissions(
								this,
								new String[] { Manifest.permission.CALL_PHONE },
								0);
				// On a first request RequestOK is still false, so the call is placed only from the
				// callback. It is true here only if an earlier grant in this same activity
				// instance set it.
				if (RequestOK) {
					Intent i = new Intent(Intent.ACTION_CALL);
					String p = "tel:" + Phone;
					i.setData(Uri.parse(p));
					startActivity(i);
				}
			} else {
				// Permission is already held, so the call is placed without asking.
				Intent i = new Intent(Intent.ACTION_CALL);
				String p = "tel:" + Phone;
				i.setData(Uri.parse(p));
				startActivity(i);
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Only request code 0, the one PhoneCall uses, is handled; any other code is ignored.
		switch (requestCode) {
		case 0:
			// grantResults can be empty when the request is interrupted, hence the length check.
			// Only index 0 is read because exactly one permission was requested. A denial leaves
			// RequestOK unchanged and dials nothing.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				RequestOK = true;
				// Calling PhoneCall again now passes the checkSelfPermission test and dials
				// through its granted branch.
				if (PendingPhone != null)
					PhoneCall(PendingPhone);
			}
			break;
		}
	}

	/**
	 * Starts the activity described by intent under the key Id inside this group's
	 * LocalActivityManager, then shows that activity's window in place of the list screen.
	 * FLAG_ACTIVITY_CLEAR_TOP is added to the caller's intent before it is passed on.
	 */
	public void startChildActivity(String Id, Intent intent) {

		Window window = getLocalActivityManager().startActivity(Id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		// If no window comes back, the content view stays as it was and the list remains on
		// screen.
		if (window != null) {
			setContentView(window.getDecorView());
		}

	}

	/**
	 * Rebuilds the shown list for the chosen spinner label. The spinner also reports its initial
	 * selection after layout, so this runs once on start as well. Each city case scans the full
	 * shared list, collects the matches into a new list in their original order, and binds a new
	 * adapter to it. A label that matches no case leaves the list and adapter unchanged.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		// Filter the list by the selected city
		Object ItemSelected = parent.getItemAtPosition(pos);
		// Normalises the label before the switch: first double quotes are removed, then hyphens
		// become spaces. For example, a label A"B-C becomes "AB C".
		ItemSelected = ItemSelected.toString().replace("\"", "");
		switch (ItemSelected.toString().replace("-", " ")) {

		case "הכל":// ALL
			// Restores the full list by sharing the reference again; nothing is copied.
			arrayOfMohels04Temp = MainActivity.arrayOfMohels04;
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
		case "אור עקיבא":// Or Akiva
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			// Linear pass over every record, so filtering costs one scan of the shared list per
			// selection.
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				// Normalises the stored City the same way as the label, so a city stored with a
				// hyphen between its words still matches the spaced case string.
				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("אור עקיבא"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			// A new adapter is needed, rather than a refresh of the old one, because
			// arrayOfMohels04Temp now points to a different list object.
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
		case "בית שאן":// Beit Shean
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04
						.get(i)
						.City.replace("\"", "")
						.replace("-", " ")
						.equals("בית שאן"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04
							.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);

			break;

		case "ד.נ. גליל עליון":// Upper Galilee (postal)
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				// Compares City exactly as stored, with no quote or hyphen changes, so the stored
				// value must equal this string exactly, periods included.
				if (MainActivity.arrayOfMohels04.get(i).City.equals("ד.נ. גליל עליון")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
		case "דואר כפר המכבי":// Kfar HaMaccabi (postal)
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("דואר כפר המכבי"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
		case "זכרון יעקב":// Zichron Yaacov
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("זכרון יעקב"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
		case "חדרה":// Hadera
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				// Exact comparison with the stored City, unlike the normalised cases; a stored
				// variant with a hyphen or quote would not be picked up here.
				if (MainActivity.arrayOfMohels04.get(i).City.equals("חדרה")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;

		case "חיפה":// Haifa
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("חיפה")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;

		case "חצור הגלילית":// Hatzor HaGlilit
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("חצור הגלילית"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "טבריה":// Tiberias
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("טבריה")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "כפר הראה":// Kfar HaRoeh
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("כפר הראה"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;

		case "כרמיאל":// Karmiel
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("כרמיאל")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;

		case "לוד":// Lod
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("לוד")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "מורשת":// Moreshet
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("מורשת")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;

		case "מעלות":// Maalot
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("מעלות")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
			
		case "מגדל העמק":// Migdal HaEmek
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("מגדל העמק"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "נהריה":// Nahariya
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("נהריה")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "נצרת עילית":// Nazareth Illit
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("נצרת עילית"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "עכו":// Akko
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("עכו")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "עמק בית שאן":// Beit She'an Valley
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("עמק בית שאן"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "עפולה":// Afula
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("עפולה")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "עתלית":// Atlit
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("עתלית")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "פרדס חנה":// Pardes Hanna
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("פרדס חנה"))
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "צפת":// Safed
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("צפת")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "קצרין":// Katzrin
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City.equals("קצרין")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "קרית אתא":// Kiryat Ata
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				// Normalised comparison, like the other multi-word city cases.
				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("קרית אתא")
						)
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04
							.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "קרית טבעון":// Kiryat Tiv'on
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("קרית טבעון")
						)
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04
							.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "קרית ים":// Kiryat Yam
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("קרית ים")
						)
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04
							.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "קרית שמונה":// Kiryat Shmona
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("קרית שמונה")
						)
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04
							.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		case "רכסים":// Rekhasim
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {
				
				// Exact comparison with the stored City, as for the other single-word cities.
				if (MainActivity.arrayOfMohels04.get(i).City.equals("רכסים")) {
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04.get(i));
				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
			
		// The last city case. Any spinner label not listed above falls through the switch and
		// leaves the current list as it is.
		case "רמת הגולן":// Golan Heights
			arrayOfMohels04Temp = new ArrayList<Mohel>();
			for (int i = 0; i < MainActivity.arrayOfMohels04.size(); i++) {

				if (MainActivity.arrayOfMohels04.get(i).City
						.replace("\"", "")
						.replace("-", " ")
						.equals("רמת הגולן")
						)
				{
					arrayOfMohels04Temp.add(MainActivity.arrayOfMohels04
							.get(i));

				}
			}
			adapter = new MySimpleArrayAdapter(DialingArea04.this,
					arrayOfMohels04Temp);
			mListView.setAdapter(adapter);
			break;
		}

	}

	/**
	 * Required by OnItemSelectedListener. It does nothing, so the list keeps whatever filter was
	 * last applied.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
