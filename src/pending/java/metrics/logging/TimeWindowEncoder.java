/*
 * Writes a TimeWindow value as two longs: startMs under tag 1 and endMs under tag 2. The
 * descriptors are built once in the static initializer and shared by one INSTANCE.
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

import metrics.model.TimeWindow;

public final class TimeWindowEncoder implements FieldEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor START_MS_DESCRIPTOR;
    public static final FieldDescriptor END_MS_DESCRIPTOR;

    static {
        FieldTagBuilder h = FieldTagBuilder.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(ProtoTag.class, h.build());
        START_MS_DESCRIPTOR = new FieldDescriptor("startMs", WeatherUtils.unmodifiable(map));
        FieldTagBuilder h2 = FieldTagBuilder.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(ProtoTag.class, h2.build());
        END_MS_DESCRIPTOR = new FieldDescriptor("endMs", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeWindow window = (TimeWindow) obj;
        EncoderContext context = (EncoderContext) obj2;
        long startMs = window.startMs;
        context.addLong(START_MS_DESCRIPTOR, startMs);
        // The two times are written as given, with no check of their order.
        context.addLong(END_MS_DESCRIPTOR, window.endMs);
    }
}
