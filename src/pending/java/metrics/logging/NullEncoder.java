package metrics.logging;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import app.weatherapi.TemperatureFormatter;

/**
 * Never produces output; every call ends by throwing.
 */
public final class NullEncoder implements ObjectEncoder {
    public static final NullEncoder INSTANCE = new NullEncoder();

    static {
        // The descriptor is built and discarded.
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        TemperatureFormatter.consume(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Encoding is not supported here; always fails.
        throw null;
    }
}
