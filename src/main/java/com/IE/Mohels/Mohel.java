package com.IE.Mohels;

import java.util.Comparator;

/**
 * One entry of the directory. A field left empty in the data is null.
 */
public class Mohel {

    public String FirstName;
    public String LastName;
    public String Address;
    public String City;
    public String Mobile;
    public String Phone;
    public String Validity;

    /**
     * Orders entries by name: last name first, then first name.
     */
    public static Comparator<Mohel> StuNameComparator = new Comparator<Mohel>() {
        public int compare(Mohel m1, Mohel m2) {
            int byLastName = m1.LastName.compareTo(m2.LastName);
            if (byLastName != 0)
                return byLastName;
            return m1.FirstName.compareTo(m2.FirstName);
        }
    };
}
