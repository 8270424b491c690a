/*
 * A writer contract: it exposes a SerialDescriptor and writes a value through an Encoder.
 */
package serialization;

import serial.codec.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface SerializationStrategy {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
