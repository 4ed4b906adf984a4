/*
 * Builds a LocaleList from the array, keeping the given order of locales.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListFactory {
    public static LocaleList createLocaleList(Locale[] list) {
        return new LocaleList(list);
    }
}
