/*
 * Encoder object that EncoderConfigurator registers for MetricsReport values; encode hands the
 * value to an outside call, casts the target to ObjectEncoderContext and then throws, so it never
 * returns normally.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder instance = new ClientMetricsEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        com.mbridge.msdk.video.signal.communication.b_2.v(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
