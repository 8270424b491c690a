/*
 * A mutable long box that ClickableModifierFactory remembers per composition.
 */
package com.syletro.common.compose;

public final class RememberedLongHolder {
    public long value;
}
