package metrics.logging;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

/**
 * Writes ClientMetrics as four fields with proto tags 1 to 4. The tag numbers identify fields on
 * the wire, so changing one breaks readers of data already encoded.
 */
public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor WINDOW_DESCRIPTOR;
    public static final FieldDescriptor LOG_SOURCE_METRICS_DESCRIPTOR;
    public static final FieldDescriptor GLOBAL_METRICS_DESCRIPTOR;
    public static final FieldDescriptor APP_NAMESPACE_DESCRIPTOR;

    static {
        // Each descriptor gets its own builder and an unmodifiable annotation map holding just its
        // Protobuf.
        AtProtobuf h = AtProtobuf.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(Protobuf.class, h.build());
        WINDOW_DESCRIPTOR = new FieldDescriptor("window", WeatherUtils.unmodifiable(map));
        AtProtobuf h2 = AtProtobuf.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(Protobuf.class, h2.build());
        LOG_SOURCE_METRICS_DESCRIPTOR = new FieldDescriptor("logSourceMetrics", WeatherUtils.unmodifiable(map2));
        AtProtobuf h3 = AtProtobuf.create();
        h3.tag = 3;
        HashMap map3 = WeatherUtils.mapOf(Protobuf.class, h3.build());
        GLOBAL_METRICS_DESCRIPTOR = new FieldDescriptor("globalMetrics", WeatherUtils.unmodifiable(map3));
        AtProtobuf h4 = AtProtobuf.create();
        h4.tag = 4;
        HashMap map4 = WeatherUtils.mapOf(Protobuf.class, h4.build());
        APP_NAMESPACE_DESCRIPTOR = new FieldDescriptor("appNamespace", WeatherUtils.unmodifiable(map4));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientMetrics metrics = (ClientMetrics) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Fields are added in tag order, and nested metric objects are passed to the context
        // unchanged.
        context.addField(WINDOW_DESCRIPTOR, metrics.window);
        context.addField(LOG_SOURCE_METRICS_DESCRIPTOR, metrics.logSourceMetrics);
        context.addField(GLOBAL_METRICS_DESCRIPTOR, metrics.globalMetrics);
        context.addField(APP_NAMESPACE_DESCRIPTOR, metrics.appNamespace);
    }
}
