package com.IE.Mohels;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The launcher. Loads the directory that ships with the app (res/raw/mohels) into the lists that
 * the screens read, and shows one tab per screen, in the order of mode.
 */
public class MainActivity extends TabActivity {

    static ArrayList<Mohel> arrayOfMohels02, arrayOfMohels03, arrayOfMohels04, arrayOfMohels08, arrayOfMohels09;
    static ArrayList<Mohel> arrayOfMohelsDoctores;
    /** The list that opened the detail screen: 0 to 4 areas 02, 03, 04, 08, 09, 5 all, 6 doctors. */
    static int mode;
    /** Set by DoctorActivity: the detail screen labels Validity as a description. */
    static boolean Description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loadDirectory(getResources().openRawResource(R.raw.mohels));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        String[] labels = {"02", "03", "04", "08", "09", "הכל", "רופאים"};
        Class<?>[] screens = {DialingArea02.class, DialingArea03.class, DialingArea04.class,
                DialingArea08.class, DialingArea09.class, ShowAllActivity.class, DoctorActivity.class};
        TabHost tabHost = getTabHost();
        for (int i = 0; i < screens.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(labels[i]).setIndicator(labels[i])
                    .setContent(new Intent(this, screens[i])));
        }
    }

    /**
     * Fills the six lists, one entry a line: the list (02, 03, 04, 08, 09 or doctors), then
     * FirstName, LastName, Address, City, Mobile, Phone and Validity, separated by '|'.
     */
    static void loadDirectory(InputStream in) throws IOException {
        arrayOfMohels02 = new ArrayList<>();
        arrayOfMohels03 = new ArrayList<>();
        arrayOfMohels04 = new ArrayList<>();
        arrayOfMohels08 = new ArrayList<>();
        arrayOfMohels09 = new ArrayList<>();
        arrayOfMohelsDoctores = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] f = line.split("\\|", -1);
            if (f.length != 8)
                continue;
            Mohel mohel = new Mohel();
            mohel.FirstName = field(f[1]);
            mohel.LastName = field(f[2]);
            mohel.Address = field(f[3]);
            mohel.City = field(f[4]);
            mohel.Mobile = field(f[5]);
            mohel.Phone = field(f[6]);
            mohel.Validity = field(f[7]);
            switch (f[0]) {
                case "02": arrayOfMohels02.add(mohel); break;
                case "03": arrayOfMohels03.add(mohel); break;
                case "04": arrayOfMohels04.add(mohel); break;
                case "08": arrayOfMohels08.add(mohel); break;
                case "09": arrayOfMohels09.add(mohel); break;
                case "doctors": arrayOfMohelsDoctores.add(mohel); break;
            }
        }
        reader.close();
    }

    /** An empty field is null: the screens test numbers for null. */
    private static String field(String value) {
        value = value.trim();
        return value.isEmpty() ? null : value;
    }
}
