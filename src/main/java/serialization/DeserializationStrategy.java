/*
 * A reader contract: it exposes a SerialDescriptor and builds an object from a Decoder.
 */
package serialization;

import serial.codec.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface DeserializationStrategy {
    SerialDescriptor getDescriptor();

    Object deserialize(Decoder decoder);
}
