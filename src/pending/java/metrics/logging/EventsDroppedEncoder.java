package metrics.logging;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Encodes LogEventDropped: the dropped count at tag 1 and the reason at tag 3.
 */
public final class EventsDroppedEncoder implements ObjectEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldDescriptor REASON_DESCRIPTOR;

    static {
        AtProtobuf h = AtProtobuf.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(Protobuf.class, h.build());
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new FieldDescriptor("eventsDroppedCount", WeatherUtils.unmodifiable(map));
        AtProtobuf h2 = AtProtobuf.create();
        // Tag 2 is not used; the reason stays at 3 so encoded output keeps the same field numbers.
        h2.tag = 3;
        HashMap map2 = WeatherUtils.mapOf(Protobuf.class, h2.build());
        REASON_DESCRIPTOR = new FieldDescriptor("reason", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEventDropped dropped = (LogEventDropped) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        long count = dropped.eventsDroppedCount;
        // The count is written as a 64-bit value.
        context.addLong(EVENTS_DROPPED_COUNT_DESCRIPTOR, count);
        context.addField(REASON_DESCRIPTOR, dropped.reason);
    }
}
