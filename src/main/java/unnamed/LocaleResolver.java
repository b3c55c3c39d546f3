/*
 * Maps an integer id to a Locale: ids 1 to 6 return built-in Locale constants, ids 7 to 13 build
 * locales from strings run through StringDecoder, and every other id falls back to Locale.CHINESE.
 */
package unnamed;

import java.util.Locale;

public class LocaleResolver {

    // Language and country codes are stored encoded and decoded at lookup time.
    public static Locale localeFor(int id) {
        switch (id) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.KOREA;
            case 4:
                return Locale.GERMANY;
            case 5:
                return Locale.FRANCE;
            case 6:
                return Locale.JAPAN;
            case 7:
                // Id 7 is the only case built with a language alone and no country.
                return new Locale(StringDecoder.decode("W1o="));
            case 8:
                // Ids 8 to 13 each pass two decoded strings, first as the language and second as
                // the country.
                return new Locale(StringDecoder.decode("SEA="), StringDecoder.decode("aGA="));
            case 9:
                return new Locale(StringDecoder.decode("XUc="), StringDecoder.decode("fWc="));
            case 10:
                return new Locale(StringDecoder.decode("TEE="), StringDecoder.decode("bHY="));
            case 11:
                return new Locale(StringDecoder.decode("X0Y="), StringDecoder.decode("X2Fi"));
            case 12:
                return new Locale(StringDecoder.decode("TkA="), StringDecoder.decode("X3Bt"));
            case 13:
                return new Locale(StringDecoder.decode("Rlg="), StringDecoder.decode("X3ht"));
            // Zero, negative ids and any id above 13 land here, so unknown ids still get a locale.
            default:
                return Locale.CHINESE;
        }
    }
}
