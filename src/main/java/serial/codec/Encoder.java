/*
 * Mirrors Decoder on the writing side, with writers for primitives, strings, enums and nulls,
 * inline and nested encoders, and getSerializersModule exposing the module of registered
 * serializers.
 */
package serial.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;
import serialization.SerializationStrategy;

public interface Encoder {
    /**
     * Unlike beginStructure, beginCollection also takes the element count.
     */
    CompositeEncoder beginCollection(SerialDescriptor descriptor, int size);

    CompositeEncoder beginStructure(SerialDescriptor descriptor);

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeChar(char value);

    void encodeDouble(double value);

    void encodeEnum(SerialDescriptor descriptor, int index);

    void encodeFloat(float value);

    Encoder encodeInline(SerialDescriptor descriptor);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeNotNullMark();

    void encodeNull();

    void encodeSerializableValue(SerializationStrategy serializer, Object value);

    void encodeShort(short value);

    void encodeString(String value);

    SerializersModule getSerializersModule();
}
