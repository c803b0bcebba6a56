/*
 * Bound function reference whose variant picks both its reflective description and what invoke
 * does. Variant 0 passes the receiver to TemperatureFormatter.format and then throws. Variants 1
 * and 2 turn a Cursor into a list through QueryPagingSource.readStringList. Any other value
 * forwards a Boolean to SettingsController.onLocationPermissionCallback and returns Unit.
 */
package app.paging;

import android.database.Cursor;

import app.database.QueryPagingSource;
import app.settings.ui.SettingsController;
import app.weatherapi.TemperatureFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;

public final class RowConverterFunction  extends FunctionReferenceImpl implements Function1 {
    public  final int variant;
    public RowConverterFunction(Object receiver, int variant) {
        // Arity is 1; owner, name and JVM signature follow variant. 3 describes
        // onLocationPermissionCallback(boolean), 1 or 2 convertRows(Cursor), and anything else
        // Creator.create(Continuation).
        super(1, receiver,
                variant == 3 ? SettingsController.class : (variant == 1 || variant == 2) ? QueryPagingSource.class : Creator.class,
                variant == 3 ? "onLocationPermissionCallback" : (variant == 1 || variant == 2) ? "convertRows" : "create",
                variant == 3 ? "onLocationPermissionCallback(Z)V" : (variant == 1 || variant == 2) ? "convertRows(Landroid/database/Cursor;)Ljava/util/List;" : "create(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.variant = variant;
    }
    @Override
    public final Object invoke(Object obj) {
        Object convertRows2;
        switch (this.variant) {
            case 0:
                TemperatureFormatter.format(this.receiver);
                // this variant never returns normally
                throw null;
            case 1:
                convertRows2 = convertRows2((Cursor) obj);
                return convertRows2;
            case 2:
                convertRows2 = convertRows2((Cursor) obj);
                return convertRows2;
            default:
                ((SettingsController) this.receiver).onLocationPermissionCallback(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }
    /**
     * Both branches do the same thing. The cursor is null-checked, and getClass on the receiver
     * throws NullPointerException if it is null. The rows are then read by the static
     * readStringList.
     */
    public final ArrayList convertRows2(Cursor cursor) {

        int kind = this.variant;
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(cursor, "p0");
                ((QueryPagingSource) this.receiver).getClass();
                return QueryPagingSource.readStringList(cursor);
            default:

                Intrinsics.checkNotNullParameter(cursor, "p0");
                ((QueryPagingSource) this.receiver).getClass();
                return QueryPagingSource.readStringList(cursor);
        }
    }
}
