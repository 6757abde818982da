/*
 * Immutable pair of a country code and a country name, set in the constructor and only read
 * through getters.
 */
package com.brinenia.learnenglish.Model;

public class Langugemodal {
    private String countryCode;
    private String countryName;

    public Langugemodal(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
