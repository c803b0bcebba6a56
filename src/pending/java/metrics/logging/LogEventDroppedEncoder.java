package metrics.logging;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;

/**
 * Despite its name, encodes LogSourceMetrics: the source string at tag 1 and its dropped-event
 * data at tag 2.
 */
public final class LogEventDroppedEncoder implements ObjectEncoder {
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
    public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;

    static {
        AtProtobuf h = AtProtobuf.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(Protobuf.class, h.build());
        LOG_SOURCE_DESCRIPTOR = new FieldDescriptor("logSource", WeatherUtils.unmodifiable(map));
        AtProtobuf h2 = AtProtobuf.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(Protobuf.class, h2.build());
        LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor("logEventDropped", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogSourceMetrics metrics = (LogSourceMetrics) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        String logSource = metrics.logSource;
        context.addField(LOG_SOURCE_DESCRIPTOR, logSource);
        // The dropped-event value is passed as is; EventsDroppedEncoder takes LogEventDropped
        // values.
        context.addField(LOG_EVENT_DROPPED_DESCRIPTOR, metrics.logEventDropped);
    }
}
