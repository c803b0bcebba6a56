/*
 * Reads a location from a JSON string and applies it to the location preference of a
 * ForecastSettingsFragment, with no suspension point. A null or blank string, or a failed parse,
 * leaves no location, and the preference is then reset to index 0, as it is for any location whose
 * type is not SEARCH. A SEARCH location is added to the favorites, inserted into the preference
 * lists just before their last entry, selected, and passed to the change listener.
 */
package app.locationsearch2;

import android.util.Log;
import androidx.preference.Preference;

import okio.Buffer;

import app.text2.Checks;

import kotlin.io.CloseableKt;

import com.torraria.forecast.preferences.ArrayListPreference;
import com.torraria.shared_resources.weatherdata.model.LocationType;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import com.squareup.moshi.JsonReader;

import location.Location2;

import app.util.ColorMathUtils;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.json.JsonReadable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.text.StringsKt;

public final class SearchLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * JSON text that is read into a Location2, not free search text.
     */
    public final String query;
    public final ForecastSettingsFragment viewModel;

    public SearchLocationCoroutine(String str, ForecastSettingsFragment forecastSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.query = str;
        this.viewModel = forecastSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchLocationCoroutine(this.query, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchLocationCoroutine searchLocationCoroutine = (SearchLocationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchLocationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object invoke) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(invoke);
        String str = this.query;
        boolean z = true;
        // isBlank covers both empty and whitespace-only strings; these, like null, skip parsing.
        if (str != null && !StringsKt.isBlank(str)) {
            z = false;
        }
        JsonReadable parsed;
        if (z) {
            parsed = null;
        } else {
            // Deserialize the JSON of the picked location; a failed parse is logged.
            Object instance = null;
            try {
                // The text is written to an okio Buffer as UTF-8 so that Moshi's JsonReader can
                // read it as a source.
                Buffer buffer = new Buffer();
                buffer.writeUtf8(str);
                JsonReader jsonReader = JsonReader.of(buffer);
                try {
                    // newInstance needs an accessible no-argument constructor. Its checked
                    // exceptions reach the outer catch just as parse errors do.
                    instance = Location2.class.newInstance();
                    Checks.checkNotNull(instance);
                    ((JsonReadable) instance).readJson(jsonReader);
                } catch (Throwable th) {
                    // closeFinally closes the reader, adds any close error to the original as
                    // suppressed, and the original is rethrown to the outer catch.
                    CloseableKt.closeFinally(jsonReader, th);
                    throw th;
                }
                CloseableKt.closeFinally(jsonReader, null);
            } catch (Exception e) {
                // Only Exception subclasses are caught and logged at ERROR level; an Error thrown
                // while reading still propagates out of the coroutine.
                ColorMathUtils.logThrowable(Log.ERROR, e);
                instance = null;
            }
            // This is null when newInstance or readFrom failed.
            parsed = (JsonReadable) instance;
        }
        Location2 location = (Location2) parsed;
        // A null location gives a null type, which never equals SEARCH, so it takes the reset
        // branch.
        LocationType type = location != null ? location.locationType : null;
        LocationType searchType = LocationType.SEARCH;
        ForecastSettingsFragment forecastSettingsFragment = this.viewModel;
        if (type == searchType) {
            // favorites and locationPref are fields set elsewhere; reaching this code before they
            // are assigned throws through throwUninitializedProperty.
            ArrayList arrayList = forecastSettingsFragment.favorites;
            if (arrayList == null) {
                Checks.throwUninitializedProperty("favorites");
                throw null;
            }
            arrayList.add(location);
            ArrayListPreference arrayListPreference = forecastSettingsFragment.locationPref;
            if (arrayListPreference == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            // The new entry goes in one slot before the end. With three entries, index 2 receives
            // the new name and the former last entry moves to index 3, so the last entry stays
            // last.
            int entryCount = arrayListPreference.getEntryCount() - 1;
            ArrayListPreference arrayListPreference2 = forecastSettingsFragment.locationPref;
            if (arrayListPreference2 == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            String str2 = location.name;
            String str3 = location.query;
            // Name and query are inserted at the same index so each label stays paired with its
            // value.
            arrayListPreference2.entries.add(entryCount, str2);
            arrayListPreference2.entryValues.add(entryCount, str3);
            ArrayListPreference arrayListPreference3 = forecastSettingsFragment.locationPref;
            if (arrayListPreference3 == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            arrayListPreference3.setValueIndex(entryCount);
            Preference preference = forecastSettingsFragment.locationPref;
            if (preference == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            // callChangeListener only notifies the preference's change listener with the new
            // query; it does not itself store the value.
            preference.callChangeListener(location.query);
        } else {
            ArrayListPreference arrayListPreference4 = forecastSettingsFragment.locationPref;
            if (arrayListPreference4 == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            // Missing or non-search locations fall back to the first entry.
            arrayListPreference4.setValueIndex(0);
        }
        return Unit.INSTANCE;
    }
}
