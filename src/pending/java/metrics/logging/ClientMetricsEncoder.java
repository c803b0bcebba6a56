/*
 * Writes a ClientMetrics value as four fields: window, logSourceMetrics, globalMetrics and
 * appNamespace, tagged 1 to 4. The descriptors are built once in the static initializer and shared
 * by the single INSTANCE. encode casts its two arguments to ClientMetrics and EncoderContext and
 * adds the fields in tag order.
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

import metrics.model.ClientMetrics;

public final class ClientMetricsEncoder implements FieldEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor WINDOW_DESCRIPTOR;
    public static final FieldDescriptor LOG_SOURCE_METRICS_DESCRIPTOR;
    public static final FieldDescriptor GLOBAL_METRICS_DESCRIPTOR;
    public static final FieldDescriptor APP_NAMESPACE_DESCRIPTOR;

    static {
        // Every descriptor follows the same steps. A fresh builder gets its tag, the built tag is
        // put in a map keyed by ProtoTag.class, and that map passes through
        // WeatherUtils.unmodifiable into a FieldDescriptor with the field name.
        FieldTagBuilder h = FieldTagBuilder.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(ProtoTag.class, h.build());
        WINDOW_DESCRIPTOR = new FieldDescriptor("window", WeatherUtils.unmodifiable(map));
        FieldTagBuilder h2 = FieldTagBuilder.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(ProtoTag.class, h2.build());
        LOG_SOURCE_METRICS_DESCRIPTOR = new FieldDescriptor("logSourceMetrics", WeatherUtils.unmodifiable(map2));
        FieldTagBuilder h3 = FieldTagBuilder.create();
        h3.tag = 3;
        HashMap map3 = WeatherUtils.mapOf(ProtoTag.class, h3.build());
        GLOBAL_METRICS_DESCRIPTOR = new FieldDescriptor("globalMetrics", WeatherUtils.unmodifiable(map3));
        FieldTagBuilder h4 = FieldTagBuilder.create();
        h4.tag = 4;
        HashMap map4 = WeatherUtils.mapOf(ProtoTag.class, h4.build());
        APP_NAMESPACE_DESCRIPTOR = new FieldDescriptor("appNamespace", WeatherUtils.unmodifiable(map4));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientMetrics metrics = (ClientMetrics) obj;
        // Both casts run before any addField call, so a wrong argument type throws
        // ClassCastException before anything is written.
        EncoderContext context = (EncoderContext) obj2;
        context.addField(WINDOW_DESCRIPTOR, metrics.window);
        context.addField(LOG_SOURCE_METRICS_DESCRIPTOR, metrics.logSourceMetrics);
        context.addField(GLOBAL_METRICS_DESCRIPTOR, metrics.globalMetrics);
        context.addField(APP_NAMESPACE_DESCRIPTOR, metrics.appNamespace);
    }
}
