/*
 * Writes a LogSourceMetrics value as two fields: the logSource string under tag 1 and
 * logEventDropped under tag 2. The descriptors are made once in the static initializer and shared
 * by one INSTANCE.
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

import metrics.model.LogSourceMetrics;

public final class LogEventDroppedEncoder implements FieldEncoder {
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
    public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;

    static {
        FieldTagBuilder h = FieldTagBuilder.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(ProtoTag.class, h.build());
        LOG_SOURCE_DESCRIPTOR = new FieldDescriptor("logSource", WeatherUtils.unmodifiable(map));
        FieldTagBuilder h2 = FieldTagBuilder.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(ProtoTag.class, h2.build());
        LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor("logEventDropped", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts come first, so a wrong input type fails before any field is written.
        LogSourceMetrics metrics = (LogSourceMetrics) obj;
        EncoderContext context = (EncoderContext) obj2;
        String logSource = metrics.logSource;
        context.addField(LOG_SOURCE_DESCRIPTOR, logSource);
        // logEventDropped is handed to the context as a nested field. The context decides how it
        // is encoded.
        context.addField(LOG_EVENT_DROPPED_DESCRIPTOR, metrics.logEventDropped);
    }
}
