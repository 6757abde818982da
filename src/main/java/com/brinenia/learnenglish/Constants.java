package com.brinenia.learnenglish;

public class Constants {
    /**
     * Interfb is passed to FirebaseConfig.getadid as a Remote Config key, not as an ad id.
     */
    public static final String Bannerfb = "Banner";
    public static final String Nativefb = "fbNative1";
    public static final String Interfb = "fbInterstitial1";
    public static final String InterfbSplash = "fbInterstitial2s";
    public static final String NativeBannefb = "NativeBannefb";
    // Address of the translate service; a test points it at this machine.
    public static String TRANSLATE_URL = "https://translate.yandex.net/api/v1.5/tr.json/translate";
}
