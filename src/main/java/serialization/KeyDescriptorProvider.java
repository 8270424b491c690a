/*
 * Combines the serialization and deserialization contracts into one type that both reads and
 * writes.
 */
package serialization;

public interface KeyDescriptorProvider extends SerializationStrategy, DeserializationStrategy {
}
