/*
 * Caches the most recently loaded currency data for a single locale in a volatile field, so
 * readers on other threads see the newest instance. A null locale is treated as ROOT. Cached data
 * is reused only when its locale matches and its fallback flag is set. Otherwise the currency
 * resource bundle is loaded again and replaces the cache.
 */
package app.text2;

public class CurrencyDataCache implements AstroTimes {
    public volatile CurrencyData cachedData = null;

    @Override
    public final androidx.work.d0_2 getCurrencyData(icu.LocaleHelper localeHelper) {
        if (localeHelper == null) {
            localeHelper = icu.LocaleHelper.ROOT;
        }
        CurrencyData current = this.cachedData;
        if (current == null || !current.locale.equals(localeHelper) || !current.fallback) {
            IcuResourceBundle bundle = IcuResourceBundle.getBundleInstance("com/ibm/icu/impl/data/icudt73b/curr", localeHelper, 1);
            CurrencyData loaded = new CurrencyData(localeHelper, bundle);
            this.cachedData = loaded;
            return loaded;
        }
        return current;
    }
}
