/*
 * Encoder that never writes anything. encode hands its first argument to
 * TemperatureFormatter.consume, casts the second to EncoderContext, and then throws
 * NullPointerException through throw null.
 */
package metrics.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.FieldEncoder;
import app.weatherapi.TemperatureFormatter;

public final class NullEncoder implements FieldEncoder {
    public static final NullEncoder INSTANCE = new NullEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        TemperatureFormatter.consume(obj);
        EncoderContext context = (EncoderContext) obj2;
        // Encoding is not supported here; always fails.
        throw null;
    }
}
