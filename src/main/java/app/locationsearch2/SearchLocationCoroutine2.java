package app.locationsearch2;

import android.util.Log;
import androidx.preference.Preference;

import location.Location2;
import app.text2.Checks;

import kotlin.Unit;
import kotlin.io.CloseableKt;

import com.torraria.forecast.preferences.ArrayMultiSelectListPreference;
import com.torraria.shared_resources.weatherdata.model.LocationType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import java.util.LinkedHashSet;
import java.util.Set;

import app.json.JsonReadable;
import com.squareup.moshi.JsonReader;
import app.util.ColorMathUtils;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import okio.Buffer;

/**
 * Applies a location given as JSON to the location preference. A SEARCH location is added and
 * selected; anything else, including null, blank or unparseable JSON, selects GPS.
 */
public final class SearchLocationCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String locationJson;
    public final LocationSettingsFragment fragment;

    public SearchLocationCoroutine2(String str, LocationSettingsFragment locationSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.locationJson = str;
        this.fragment = locationSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchLocationCoroutine2(this.locationJson, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchLocationCoroutine2) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str3 = this.locationJson;
        LinkedHashSet linkedHashSet = null;
        JsonReadable parsed;
        // Null or blank input skips parsing and falls through to the GPS branch.
        if (str3 == null || StringsKt.isBlank(str3)) {
            parsed = null;
        } else {
            // A failed parse is logged and nothing is kept.
            Object readLocation = null;
            try {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(str3);
                JsonReader reader = JsonReader.of(buffer);
                try {
                    // If creating the instance fails, readLocation stays null and the GPS branch
                    // runs.
                    readLocation = Location2.class.newInstance();
                    Checks.checkNotNull(readLocation);
                    ((JsonReadable) readLocation).readJson(reader);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                CloseableKt.closeFinally(reader, null);
            } catch (Exception e) {
                ColorMathUtils.logThrowable(Log.ERROR, e);
                readLocation = null;
            }
            parsed = (JsonReadable) readLocation;
        }
        Location2 location2 = (Location2) parsed;
        LocationType locationType = location2 != null ? location2.locationType : null;
        LocationSettingsFragment fragment = this.fragment;
        if (locationType == LocationType.SEARCH) {
            ArrayMultiSelectListPreference arrayMultiSelectListPreference = fragment.locationPref;
            if (arrayMultiSelectListPreference == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            String entry = location2.name;
            String value = location2.query;
            // Entries and values grow in step so their indexes keep matching. Adding a key that is
            // already listed leaves a duplicate entry.
            arrayMultiSelectListPreference.entries.add(entry);
            arrayMultiSelectListPreference.entryValues.add(value);
            ArrayMultiSelectListPreference arrayMultiSelectListPreference2 = fragment.locationPref;
            if (arrayMultiSelectListPreference2 == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            LinkedHashSet<String> selectedValues = arrayMultiSelectListPreference2.selectedValues;
            LinkedHashSet<String> newValues;
            if (selectedValues != null) {
                // A fresh copy is passed, so setValues gets a set distinct from the current one. A
                // null selection stays null, and the new key is not added.
                newValues = new LinkedHashSet<>(selectedValues);
                newValues.add(location2.query);
            } else {
                newValues = null;
            }
            arrayMultiSelectListPreference2.setValues(newValues);
            Preference preference = fragment.locationPref;
            if (preference == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            // Listeners get only the added key, not the whole selection.
            preference.callChangeListener(location2.query);
        } else {
            ArrayMultiSelectListPreference arrayMultiSelectListPreference3 = fragment.locationPref;
            if (arrayMultiSelectListPreference3 == null) {
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            Set<String> selectedValues2 = arrayMultiSelectListPreference3.selectedValues;
            if (selectedValues2 != null) {
                // GPS goes in first, and addAll skips it if it is already present, so it always
                // leads: {"A","B"} becomes {"GPS","A","B"}. The size plus one fits the extra item.
                linkedHashSet = new LinkedHashSet<>(selectedValues2.size() + 1);
                linkedHashSet.add("GPS");
                linkedHashSet.addAll(selectedValues2);
            }
            arrayMultiSelectListPreference3.setValues(linkedHashSet);
        }
        return Unit.INSTANCE;
    }
}
