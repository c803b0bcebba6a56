/*
 * Writes a LogEventDropped value as two fields: eventsDroppedCount as a long under tag 1, and
 * reason under tag 3. The descriptors are built once in the static initializer and shared by one
 * INSTANCE.
 */
package metrics.logging;

import app.common.FieldTagBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.FieldEncoder;
import app.encoding.proto.ProtoTag;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import metrics.model.LogEventDropped;

public final class EventsDroppedEncoder implements FieldEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldDescriptor REASON_DESCRIPTOR;

    static {
        FieldTagBuilder h = FieldTagBuilder.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(ProtoTag.class, h.build());
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new FieldDescriptor("eventsDroppedCount", WeatherUtils.unmodifiable(map));
        FieldTagBuilder h2 = FieldTagBuilder.create();
        // Tag numbers here do not follow declaration order. reason takes 3, and no field in this
        // encoder uses 2.
        h2.tag = 3;
        HashMap map2 = WeatherUtils.mapOf(ProtoTag.class, h2.build());
        REASON_DESCRIPTOR = new FieldDescriptor("reason", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEventDropped dropped = (LogEventDropped) obj;
        EncoderContext context = (EncoderContext) obj2;
        long count = dropped.eventsDroppedCount;
        // The count goes through addLong, so it is written as a primitive long rather than as a
        // boxed field.
        context.addLong(EVENTS_DROPPED_COUNT_DESCRIPTOR, count);
        context.addField(REASON_DESCRIPTOR, dropped.reason);
    }
}
