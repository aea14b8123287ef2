/*
 * Shows a list of Mohel entries taken from MainActivity.arrayOfMohels08 and lets the user narrow
 * it by city with a spinner, open one entry in a detail screen hosted inside this activity group,
 * or call that entry's number. The filtered list arrayOfMohels08Temp is the shared state. onCreate
 * and onItemSelected replace it and bind a new MySimpleArrayAdapter to it, while the row-click and
 * call handlers index into it by list position, so the list and the adapter must always hold the
 * same entries. Calling goes through PhoneCall, which on newer Android versions may first ask for
 * CALL_PHONE and then finish in onRequestPermissionsResult with the number saved in PendingPhone.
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
 * Extends ActivityGroup so that the detail screen can run as a child activity whose window
 * replaces this activity's content, rather than opening as a separate task entry. It implements
 * OnItemSelectedListener itself so the city spinner can report back to onItemSelected.
 */
public class DialingArea08 extends ActivityGroup implements AdapterView.OnItemSelectedListener {

	/**
	 * The adapter currently bound to mListView. It is rebuilt every time the filter changes, so it
	 * always wraps the current arrayOfMohels08Temp.
	 */
	MySimpleArrayAdapter adapter;
	/**
	 * The entries currently on screen. It starts as the same list object as
	 * MainActivity.arrayOfMohels08, not a copy, and becomes a new ArrayList whenever a city filter
	 * is chosen. Row positions from the ListView index into this list.
	 */
	ArrayList<Mohel> arrayOfMohels08Temp;
	/**
	 * Kept as a field because onClickCall and onItemSelected both need it after onCreate has run.
	 */
	ListView mListView;
	/**
	 * Becomes true only in onRequestPermissionsResult after CALL_PHONE has been granted, and
	 * nothing in this class ever sets it back to false.
	 */
	boolean RequestOK;
	/** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
	String PendingPhone;

	/**
	 * Order matters: the layout must be inflated before findViewById, and arrayOfMohels08Temp must
	 * be set before the adapter and the click listener read it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_dialing_area08);
		// Until a filter is chosen, the screen shows every entry in the shared list.
		arrayOfMohels08Temp = MainActivity.arrayOfMohels08;	
		getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);
		
		//Show ListView
		adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
		// The layout must contain listView1, spinner and adView, or the casts and later calls
		// fail.
		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setAdapter(adapter);
		
		//Start ListItemSingle
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    
        	// position comes from the ListView and indexes arrayOfMohels08Temp. Because the
        	// adapter wraps that same list, the position of a tapped row always matches the entry
        	// read here, even after filtering.
        	@Override
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    			
        		Intent i = new Intent(DialingArea08.this, ActivityListItemSingle.class);	
        		// Sets the shared static MainActivity.mode to 3 just before the detail screen
        		// starts.
        		MainActivity.mode = 3;
				// Each field of the chosen entry goes into its own string extra, with keys
				// prefixed "tv". These keys must match the ones the detail activity reads.
				i.putExtra("tvFirstName", arrayOfMohels08Temp.get(position).FirstName);
				i.putExtra("tvLastName", arrayOfMohels08Temp.get(position).LastName);
				i.putExtra("tvAddress", arrayOfMohels08Temp.get(position).Address);
				i.putExtra("tvCity", arrayOfMohels08Temp.get(position).City);
				i.putExtra("tvValidity", arrayOfMohels08Temp.get(position).Validity);
				i.putExtra("tvMobile", arrayOfMohels08Temp.get(position).Mobile);
				i.putExtra("tvPhone", arrayOfMohels08Temp.get(position).Phone);
				// The "HistoryActivity" id is the key under which the LocalActivityManager keeps
				// the child, so repeated taps reuse the same slot.
				startChildActivity("HistoryActivity", i);
        	}
        	});
		
		//Show Spinner
		Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // Registered before the adapter is attached, so the first selection the spinner reports is
        // delivered to onItemSelected.
        spinner.setOnItemSelectedListener(this);        
        // This local adapter shadows the field of the same name. It only feeds the spinner, and
        // the adapter field stays bound to the list.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
	        R.array.city_in_08, R.layout.spinner_item);		    
	    // The spinner's city entries come from the city_in_08 array resource. The strings that
	    // onItemSelected compares against must match those entries once quotes are removed and
	    // hyphens are turned into spaces.
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(adapter);
	    
	    // Passes the banner view to MyAdView.SetAD once the layout exists.
	    MyAdView.SetAD((AdView) findViewById(R.id.adView));

    }
	
	/**
	 * Click handler wired by the layout. It behaves exactly like the system back button.
	 */
	public void onClickBack(View v) {
		onBackPressed();
	}
	
	/**
	 * Click handler for a call button inside a list row. getPositionForView walks up from the
	 * button to the row that contains it, so the position matches arrayOfMohels08Temp in the same
	 * way as a row tap does.
	 */
	public void onClickCall(View v) {
		
		int Position = mListView.getPositionForView(v);
		
		// Mobile takes priority, and Phone is used only when Mobile is null or empty. If both are
		// missing, nothing happens. Hyphens are removed before dialling, so for example
		// "03-555-1234" is dialled as "035551234".
		if(arrayOfMohels08Temp.get(Position).Mobile != null && !arrayOfMohels08Temp.get(Position).Mobile.isEmpty() ){
			PhoneCall(arrayOfMohels08Temp.get(Position).Mobile.replaceAll("-", ""));
		}
		else if (arrayOfMohels08Temp.get(Position).Phone != null && !arrayOfMohels08Temp.get(Position).Phone.isEmpty() ){
			PhoneCall(arrayOfMohels08Temp.get(Position).Phone.replaceAll("-", ""));	
		}
				
	}
	
	/**
	 * Places the call with ACTION_CALL, which dials straight away without showing the dialer. Up
	 * to API 22 (LOLLIPOP_MR1), permissions are granted at install time, so the call starts at
	 * once. From API 23 on, CALL_PHONE is checked at run time.
	 */
	public void PhoneCall(String Phone){		
		if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP_MR1) {
			Intent i = new Intent(Intent.ACTION_CALL);
			String p = "tel:" + Phone;
			i.setData(Uri.parse(p));
			startActivity(i);
		}
		else {
			// When the permission is missing, requestPermissions only shows the system prompt and
			// returns at once. The number is kept in PendingPhone so onRequestPermissionsResult
			// can dial it after the user answers.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) 
	        {
	            PendingPhone = Phone;
	            // Request code 0 is the value that onRequestPermissionsResult switches on, so both
	            // places must change together.
	            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, 0);
	            // RequestOK is set only in onRequestPermissionsResult, after a grant.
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
				// The permission is already held, so the call starts right away.
				Intent i = new Intent(Intent.ACTION_CALL);
		        String p = "tel:" + Phone;
		        i.setData(Uri.parse(p));
		        startActivity(i);
			}	
			
		}	
	}
	
	/**
	 * Receives the user's answer to the CALL_PHONE prompt. Only request code 0 is handled, and a
	 * denial or an empty result array (for example, a dismissed prompt) leaves RequestOK unchanged
	 * and dials nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    switch (requestCode) 
	    {
	        case 0:
	        {
	        	// grantResults holds one entry per permission requested, and only CALL_PHONE was
	        	// asked for, so index 0 is its answer.
	        	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
	            {
	                // Calling PhoneCall again now takes the branch where the permission is
	                // granted, because checkSelfPermission returns GRANTED, so the saved number is
	                // dialled there.
	                RequestOK = true;
	                if (PendingPhone != null)
	                    PhoneCall(PendingPhone);
	            }
	        }
	    }
	}
	//This allows to load an activity within a group
		public void startChildActivity(String Id, Intent intent) {
		    // The LocalActivityManager starts or reuses the child under the given id and returns
		    // its Window. FLAG_ACTIVITY_CLEAR_TOP makes a second start with the same id bring back
		    // that child instead of stacking another one.
		    Window window = getLocalActivityManager().startActivity(Id,
		            intent
		                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		    // A null window means no child view was produced, and in that case the current content
		    // stays on screen.
		    if (window != null) {
		        // Replacing the content view swaps the list out for the child's decor view. The
		        // list field still refers to the old, detached ListView.
		        setContentView(window.getDecorView());
		    }

		}
		
	/**
	 * Only defers to the superclass. If the manifest declares configChanges for this activity, the
	 * list and filter survive rotation, because the activity is not recreated.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	/**
	 * Rebuilds arrayOfMohels08Temp from the full shared list for the selected city, then binds a
	 * new adapter to it. The spinner text is normalised first by removing double quotes and
	 * turning hyphens into spaces, so the case labels hold only the spaced form. A label that
	 * matches no case leaves the current list and adapter as they are.
	 */
	@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			Object ItemSelected = parent.getItemAtPosition(pos);   	
			String ItemSelectedName = ItemSelected.toString().replace("\"","");
			switch (ItemSelectedName.replace("-", " "))
			{	
				// This case does no filtering. It points the list back at the shared full list
				// itself and does not copy it.
				case "הכל":
				arrayOfMohels08Temp = MainActivity.arrayOfMohels08;
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "זרחיה":
				// The entries in this and every other city case keep their order from the full
				// list. An empty result gives an empty list on screen.
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					// This compares the raw City value with no normalisation, so an entry whose
					// City is written with a hyphen or quotes does not match here.
					if(MainActivity.arrayOfMohels08.get(i).City.equals("זרחיה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "אשקלון":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("אשקלון")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "נתיבות":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("נתיבות")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "אילת":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("אילת")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "אשדוד":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("אשדוד")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "דימונה":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("דימונה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "רחובות":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("רחובות")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "אבן שמואל":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					// For multi-word names, City is normalised in the same way as the spinner text
					// before the comparison. For example, a City of "אבן-שמואל" becomes "אבן
					// שמואל" and matches.
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("אבן שמואל")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "באר שבע":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("באר שבע")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "קרית עקרון":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("קרית עקרון")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "מודיעין":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("מודיעין")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;

				case "קרית מלאכי":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("קרית מלאכי")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "פטיש":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("פטיש")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "בני דקלים":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("בני דקלים")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "חשמונאים":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("חשמונאים")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "לוד":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("לוד")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "קרית גת":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("קרית גת")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "מודיעין עילית":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("מודיעין עילית")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "רמלה":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("רמלה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "מושב זוהר":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("מושב זוהר")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "גן יבנה":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("גן יבנה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "יד בנימין":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("יד בנימין")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "נס ציונה":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("נס ציונה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "מושב אמציה":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("מושב אמציה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "ניצן":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("ניצן")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "ערד":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("ערד")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "מושב זבדיאל":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("מושב זבדיאל")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "ישוב נחליאל":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("ישוב נחליאל")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				// This label contains dots, which neither normalisation changes, so City must have
				// the same dots and spacing after its hyphens become spaces.
				case "ד.נ. שמשון":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("ד.נ. שמשון")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "יבנה":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("יבנה")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "אופקים":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("אופקים")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "באר יעקב":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("באר יעקב")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "אלעד":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("אלעד")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "מצפה רמון":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("מצפה רמון")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "ירוחם":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("ירוחם")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "שדרות":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.equals("שדרות")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
				
				case "בית חשמונאי":
				arrayOfMohels08Temp = new ArrayList<Mohel>();
				for(int i=0; i<MainActivity.arrayOfMohels08.size(); i++) {
					if(MainActivity.arrayOfMohels08.get(i).City.replace("\"","").replace("-", " ").equals("בית חשמונאי")){
						arrayOfMohels08Temp.add(MainActivity.arrayOfMohels08.get(i));
					}
				}
				adapter = new MySimpleArrayAdapter(this, arrayOfMohels08Temp);
				mListView.setAdapter(adapter);
				break;
			}
	
		}
	
		/**
		 * Nothing happens when the spinner loses its selection, and the current filter stays on
		 * screen.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
}
