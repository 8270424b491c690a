/*
 * Marker subscriber type that AbstractFlowable subscribes as is, without a StrictSubscriber
 * wrapper.
 */
package reactive.base;

import streams.Subscriber;

public interface StrictSubscriber2 extends Subscriber {
}
