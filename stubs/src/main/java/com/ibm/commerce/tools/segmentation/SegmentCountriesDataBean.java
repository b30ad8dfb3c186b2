// Stand-in for the segmentation tools' bean listing the countries a segment can name.
package com.ibm.commerce.tools.segmentation;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class SegmentCountriesDataBean extends SmartDataBeanImpl {

    /** A place a segment can name (a country, a state): its name and abbreviation. */
    public static class Place {
        private String name;
        private String abbr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbbr() {
            return abbr;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }
    }

    /** A country. */
    public static class Country extends Place {
    }

    private Country[] countries;

    public Country[] getCountries() {
        return countries;
    }

    /** The country records, in the order they were added. */
    public void populate() {
        List<Country> found = HostData.all(Country.class);
        countries = found.toArray(new Country[found.size()]);
    }
}
