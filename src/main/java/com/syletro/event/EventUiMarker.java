package com.syletro.event;

/**
 * Empty marker interface. It declares no methods, so implementing it adds only the type.
 */
public interface EventUiMarker {}
