/*
 * Empty abstract base with no state or behavior.
 */
package com.syletro.event;

public abstract class EventBase {}
