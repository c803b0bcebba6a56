/*
 * Coroutine body that handles one SearchResult. For AlreadyExists or Success it serializes the
 * carried location to JSON, puts it in the "data" intent extra with result code -2 or -1, and
 * finishes the activity. create builds a fresh instance holding the result in L$0, and invoke runs
 * create and then invokeSuspend synchronously before returning Unit. Failed and any other result
 * set no result and leave the activity open.
 */
package app.locationsearch;

import android.util.Log;
import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import okio.Buffer;
import com.squareup.moshi.JsonWriter;
import location.Location2;
import app.search.AlreadyExists;
import app.search.Failed;
import app.search.SearchResult;
import app.search.Success;
import app.util.ColorMathUtils;

import com.torraria.forecast.activities.LocationSearchActivity;

import location.ResultUtils;

public final class LocationResultHandler extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * The SearchResult handed to create, read once by invokeSuspend.
     */
    public Object L$0;
    public final LocationSearchActivity activity;

    public LocationResultHandler(LocationSearchActivity locationSearchActivity, Continuation continuation)
    {
        super(2, continuation);
        this.activity = locationSearchActivity;
    }

    @Override
    public final Continuation create(Object L$0, Continuation continuation)
    {
        LocationResultHandler locationResultHandler = new LocationResultHandler(activity, continuation);
        locationResultHandler.L$0 = L$0;
        return locationResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        LocationResultHandler locationResultHandler = (LocationResultHandler) create((SearchResult) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        locationResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        String string;
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure. invoke passes Unit, so nothing is thrown on
        // that path.
        ResultUtils.throwOnFailure(obj);
        SearchResult searchResult = (SearchResult) this.L$0;
        boolean alreadyExists = searchResult instanceof AlreadyExists;
        LocationSearchActivity activity = this.activity;
        if (alreadyExists) {
            Intent intent = new Intent();
            Location2 location2 = ((AlreadyExists) searchResult).data;
            string = null;
            // Labeled block: a serialization exception is logged and breaks out before readUtf8,
            // leaving string null. The intent then still carries a null "data" extra and the
            // activity still finishes.
            serialize:
            if (location2 != null) {
                Buffer buffer = new Buffer();
                JsonWriter writer = JsonWriter.of(buffer);
                // Writes null properties as JSON null instead of omitting them.
                writer.setSerializeNulls(true);
                try {
                    location2.writeJson(writer);
                } catch (Exception e) {
                    ColorMathUtils.logThrowable(Log.ERROR, e);
                    break serialize;
                }
                // Drains everything writeJson put into the buffer as one UTF-8 string.
                string = buffer.readUtf8();
            }
            intent.putExtra("data", string);
            // -2 differs from Activity.RESULT_OK (-1), which is used for Success, so the receiver
            // can tell the AlreadyExists case apart from Success.
            activity.setResult(-2, intent);
            activity.finish();
        } else if (searchResult instanceof Success) {
            Intent intent = new Intent();
            Location2 location2 = ((Success) searchResult).data;
            string = null;
            serialize:
            if (location2 != null) {
                Buffer buffer = new Buffer();
                JsonWriter writer = JsonWriter.of(buffer);
                writer.setSerializeNulls(true);
                try {
                    location2.writeJson(writer);
                } catch (Exception e) {
                    ColorMathUtils.logThrowable(Log.ERROR, e);
                    break serialize;
                }
                string = buffer.readUtf8();
            }
            intent.putExtra("data", string);
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            boolean failed = searchResult instanceof Failed;
        }
        return Unit.INSTANCE;
    }
}
