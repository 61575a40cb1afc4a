package com.ixbetia.country;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country the user can pick: its ISO code, its name in the device language and its flag image,
 * which lives in the flag folder set once at start by initFlagPath.
 */
public class Country implements Serializable {
    private static final long serialVersionUID = 1L;

    private static String flagDir;

    private String code;
    private String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static void initFlagPath(Context context) {
        flagDir = context.getFilesDir() + "/copyer/flags/";
    }

    /**
     * Every ISO country, sorted by its name in the device language.
     */
    public static List<Country> getEnabledCountries() {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country lhs, Country rhs) {
                return lhs.name.compareToIgnoreCase(rhs.name);
            }
        });
        return countries;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFlagPath() {
        return flagDir == null ? null : new File(flagDir, code.toLowerCase(Locale.US) + ".png").getAbsolutePath();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && code.equals(((Country) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
