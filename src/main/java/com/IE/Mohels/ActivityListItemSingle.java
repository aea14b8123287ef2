/*
 * Shows one record's details, received as string extras, and lets the user dial its mobile or
 * landline number by touching an icon. Both touch listeners lead into PhoneCall. PhoneCall dials
 * at once on API 22 and below or when CALL_PHONE is already held. Otherwise it asks for the
 * permission and keeps the number in PendingPhone until onRequestPermissionsResult dials it. The
 * back handler reads the shared MainActivity.mode to pick which list screen to embed again through
 * startChildActivity.
 */
package com.IE.Mohels;

import android.Manifest;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityListItemSingle extends ActivityGroup {

    ImageView imageViewCallMobile,imageViewCallPhone;
    TextView tvMobile,tvPhone;
    /**
     * Becomes true only when a CALL_PHONE grant arrives in onRequestPermissionsResult, and nothing
     * here resets it, so it stays true for the rest of this activity's life.
     */
    boolean RequestOK;
    /** The number of the tap that asked for CALL_PHONE, dialled once the grant comes back. */
    String PendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list_item_single);
        // Background
        getWindow().setBackgroundDrawableResource(R.drawable.bgtitle);

        // Each key matches the extra name the list screens put. A missing extra gives null, which
        // TextView shows as empty text, and the empty check further down then hides the matching
        // call icon.
        Intent intent = getIntent();

        TextView tvFirstName = (TextView) findViewById(R.id.tvFirstName);
        tvFirstName.setText(intent.getStringExtra("tvFirstName"));

        TextView tvLastName = (TextView) findViewById(R.id.tvLastName);
        tvLastName.setText(intent.getStringExtra("tvLastName"));

        TextView tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvAddress.setText(intent.getStringExtra("tvAddress"));

        TextView tvCity = (TextView) findViewById(R.id.tvCity);
        tvCity.setText(intent.getStringExtra("tvCity"));

        tvMobile = (TextView) findViewById(R.id.tvMobile);
        tvMobile.setText(intent.getStringExtra("tvMobile"));

        tvPhone  = (TextView) findViewById(R.id.tvPhone);
        tvPhone.setText(intent.getStringExtra("tvPhone"));

        TextView tvValidity = (TextView) findViewById(R.id.tvValidity);
        tvValidity.setText(intent.getStringExtra("tvValidity"));

        // Call Mobile
        imageViewCallMobile = (ImageView) findViewById(R.id.imageViewCallMobile);
        // The number is dialled on ACTION_DOWN, at the moment of the press, not on release.
        // Returning true for every event keeps this view receiving the later UP or CANCEL that
        // removes the press tint.
        imageViewCallMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        ImageView view = (ImageView) v;
                        // Tints the icon with a semi-transparent black as press feedback; the
                        // UP/CANCEL branch clears it again.
                        view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();

                        imageViewCallMobile.playSoundEffect(android.view.SoundEffectConstants.CLICK);

                        // Dashes are stripped before dialling, so 050-1234567 becomes 0501234567.
                        // An empty field skips the call, but the tint and the click sound still
                        // happen.
                        if (!TextUtils.isEmpty(tvMobile.getText()))
                            PhoneCall(tvMobile.getText().toString().replaceAll("-", ""));

                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {

                        ImageView view = (ImageView) v;
                        view.getDrawable().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                }

                return true;
            }
        });

        // Call Phone
        imageViewCallPhone = (ImageView) findViewById(R.id.imageViewCallPhone);
        imageViewCallPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        ImageView view = (ImageView) v;
                        view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();

                        imageViewCallPhone.playSoundEffect(android.view.SoundEffectConstants.CLICK);

                        // Same rule as the mobile icon, applied to the landline field.
                        if (!TextUtils.isEmpty(tvPhone.getText()))
                            PhoneCall(tvPhone.getText().toString().replaceAll("-", ""));

                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {

                        ImageView view = (ImageView) v;
                        view.getDrawable().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                }

                return true;
            }
        });

        // Visibility ImageView Call
        if (TextUtils.isEmpty(tvMobile.getText()))
            imageViewCallMobile.setVisibility(View.INVISIBLE);

        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the rest of the row
        // stays in place when a number is missing.
        if (TextUtils.isEmpty(tvPhone.getText()))
            imageViewCallPhone.setVisibility(View.INVISIBLE);

        // Description
        if (MainActivity.Description) {
            // When the shared MainActivity.Description flag is set, the caption in tvTokef is
            // replaced with a fixed label. The flag is then cleared, so the swap applies to this
            // one opening only.
            final TextView tvTokef  = (TextView) findViewById(R.id.tvTokef);
            tvTokef.setText("תיאור");
            MainActivity.Description = false;
        }
    }

    // Call
    public void PhoneCall(String Phone) {
        // Build.VERSION.SDK_INT <= 22
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Runtime permissions do not exist at API 22 and below, so the call intent is sent
            // directly.
            Intent i = new Intent(Intent.ACTION_CALL);
            String p = "tel:" + Phone;
            i.setData(Uri.parse(p));
            startActivity(i);
        }
        else if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions returns at once and the answer arrives later in
            // onRequestPermissionsResult, so the number is stored to be dialled then. The
            // RequestOK check below dials now only if an earlier grant already set it.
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
            // API 23 or higher with CALL_PHONE already held: dial immediately.
            Intent i = new Intent(Intent.ACTION_CALL);
            String p = "tel:" + Phone;
            i.setData(Uri.parse(p));
            startActivity(i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the only one PhoneCall sends. A denial, or an empty result array from
        // an interrupted request, leaves RequestOK false and dials nothing.
        switch (requestCode) {

            case 0: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    RequestOK = true;
                    // By now the permission is held, so the second call to PhoneCall takes the
                    // granted branch and dials the stored number.
                    if (PendingPhone != null)
                        PhoneCall(PendingPhone);

                }
                return;
            }
        }
    }

    // Back
    public void onClickBack(View v) {

        Intent intent;

        // mode is written by the list screen that opened this one; DialingArea02 writes 0. Each
        // value from 0 to 6 maps to one list activity, and any other value leaves the current
        // screen as it is.
        switch(MainActivity.mode){
            case 0:
                intent = new Intent(this, DialingArea02.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
            case 1:
                intent = new Intent(this, DialingArea03.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
            case 2:
                intent = new Intent(this, DialingArea04.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
            case 3:
                intent = new Intent(this, DialingArea08.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
            case 4:
                intent = new Intent(this, DialingArea09.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
            case 5:
                intent = new Intent(this, ShowAllActivity.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
            case 6:
                intent = new Intent(this, DoctorActivity.class);
                startChildActivity("ActivityListItemSingle", intent);
                break;
        }
    }

    //Start Child Activity
    public void startChildActivity(String Id, Intent intent) {
        // Runs the target inside this group's LocalActivityManager under the given id, with
        // CLEAR_TOP set on the intent. A null window means nothing was shown, so the current
        // content stays; otherwise the child's decor view replaces this group's whole content
        // view.
        Window window = getLocalActivityManager().startActivity(Id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) {
            setContentView(window.getDecorView());
        }
    }
}
