/*
 * Collects small stateless static helpers, each doing one short fixed sequence of calls: building
 * a mutable property reference, restoring a draw context, appending values to string builders,
 * folding a hash code into a running value, reading from the end of a vector or list, and
 * throwing. Results depend only on the arguments. Several helpers change objects passed in, such
 * as the builder, vector, draw context or selection state. The hash helpers share one shape,
 * (hashCode + base) * multiplier, so chaining their calls builds a combined hash one term at a
 * time.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object b {
    @JvmStatic
    fun A(
        ownerType: java.lang.Class<*>,
        name: String?,
        signature: String?,
        flags: Int
    ): KMutableProperty1<*, *> {
        // Wraps the owner class, name, signature and flags in a reference object and passes it
        // through Reflection.mutableProperty1, returning the result with star-projected types.
        return Reflection.mutableProperty1(
            MutablePropertyReference1Impl(ownerType, name, signature, flags)
        )
    }

    // Restores the canvas and the draw size that were saved before a transformed draw.
    @JvmStatic
    fun B(
        unusedCount: Int,
        drawContext: DrawContext,
        previousSize: Size,
        unusedFlag: Int
    ) {
        // restore() undoes the most recent save on this canvas, so each call has to pair with
        // exactly one earlier save on the same canvas.
        drawContext.canvas.restore()
        // The size is put back after the canvas, so later drawing in this scope sees the original
        // bounds again.
        drawContext.size = previousSize
    }

    @JvmStatic
    fun C(builder: StringBuilder, propertyName: String, value: Float) {
        // The Dp text goes first and the property name follows with nothing between them, so the
        // caller supplies any separator inside propertyName.
        builder.append(Dp(value).toString())
        builder.append(propertyName)
    }

    @JvmStatic
    fun D(delta: Float, coefficient: Float, total: Float, divisor: Float): Float {
        // Example: delta 2, coefficient 3, total 10 and divisor 4 give (10 - 6) / 4 = 1.0. A
        // divisor of 0 gives Infinity or NaN under float rules, not an exception.
        return (total - delta * coefficient) / divisor
    }

    @JvmStatic
    fun a(delta: Float, coefficient: Float, total: Float, divisor: Float): Float {
        // Uses the same numerator as D but multiplies. With the same inputs 2, 3, 10 and 4, this
        // gives 4 * 4 = 16.0.
        return (total - delta * coefficient) * divisor
    }

    @JvmStatic
    fun b(value: Float, base: Int, multiplier: Int): Int {
        // The term follows Dp's hashCode. The Int multiply wraps on overflow without any error.
        return (Dp(value).hashCode() + base) * multiplier
    }

    @JvmStatic
    fun c(base: Int, multiplier: Int, value: Double): Int {
        // Arguments come in the order base, multiplier, value, unlike b and d, which take the
        // value first. Example: a hashCode of 5 with base 1 and multiplier 31 gives (5 + 1) * 31 =
        // 186.
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun d(value: Int, base: Int, multiplier: Int): Int {
        // An Int's hashCode is the Int itself, so value 5, base 1 and multiplier 31 give 186.
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun e(base: Int, multiplier: Int, style: TextStyle): Int {
        // Relies on TextStyle's own hashCode, so two equal styles produce the same term.
        return (style.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun f(base: Int, multiplier: Int, value: String): Int {
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun g(value: Long, base: Int, multiplier: Int): Int {
        // Long.hashCode XORs the high and low 32 bits. So 1L hashes to 1, and base 0 with
        // multiplier 31 gives 31.
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun h(baseTextSelection: BaseTextPreparedSelection<*>): Int {
        // Resets the cached x on the selection's state before returning the text length. Every
        // caller triggers this reset, even one that only needs the length.
        baseTextSelection.state.resetCachedX()
        return baseTextSelection.text.length
    }

    @JvmStatic
    fun i(layoutNode: LayoutNode): Int {
        // Reads the aggregate child kind set from the head node of the layout node's modifier
        // chain and returns it as an Int.
        return layoutNode.nodes.head.aggregateChildKindSet
    }

    @JvmStatic
    fun j(list: List<*>, base: Int, multiplier: Int): Int {
        // A list's hashCode depends on element order, so the same elements in another order give a
        // different term.
        return (list.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun k(
        context: Placeable.PlacementScope,
        frameOfReferencePlaceable: Placeable,
        targetPlaceable: Placeable,
        position: IntOffset
    ): IntOffset {
        // The frame-of-reference call runs first, so the placement scope is updated even though
        // only a position is returned. Example: position (10, 5) plus an apparent-to-real offset
        // of (2, -1) gives (12, 4).
        context.handleMotionFrameOfReferencePlacement(frameOfReferencePlaceable)
        return position + targetPlaceable.apparentToRealOffset
    }

    @JvmStatic
    fun l(unusedType: Int, unusedParamType: String, block: Function1<Modifier.Node, Unit>, node: Modifier.Node, vector: MutableVector<Modifier.Node>): Modifier.Node? {
        // The block runs on node before the vector is popped. The popped node, which may be null,
        // is returned for the caller's next step.
        block.invoke(node)
        return pop(vector)
    }

    @JvmStatic
    fun m(value: Float, inspectorInfo: ValueElementSequence, key: String, map: InspectorInfo): ValueElementSequence {
        // Writes the value, wrapped as Dp, into the given sequence. It then returns the properties
        // of the separate InspectorInfo argument, which need not be that same sequence.
        inspectorInfo.set(key, Dp(value))
        return map.properties
    }

    @JvmStatic
    fun n(value: Boolean, inspectorInfo: ValueElementSequence, key: String, map: InspectorInfo): ValueElementSequence {
        // Works like m, except the Boolean is stored as it is.
        inspectorInfo.set(key, value)
        return map.properties
    }

    @JvmStatic
    fun <T> o(vector: MutableVector<T>, index: Int): T {
        // index counts from the end: 1 removes the last element, and with 5 elements, index 2
        // removes position 3. Index 0 would address size, which is past the last element.
        return vector.removeAt(vector.size - index)
    }

    @JvmStatic
    fun <T> p(list: ArrayList<T>, index: Int): T {
        // Reads without removing, using the same end-relative index: list [a, b, c] with index 1
        // returns c.
        return list[list.size - index]
    }

    @JvmStatic
    fun q(a: Int, b: Int, prefix: String, separator: String): String {
        // Example: prefix "p", a 3, separator "," and b 4 give "p3,4".
        return StringBuilder(prefix).append(a).append(separator).append(b).toString()
    }

    @JvmStatic
    fun r(value: Int, separator: String, suffix: String): String {
        // The argument named separator comes first: "(" followed by 7 and ")" gives "(7)".
        return StringBuilder(separator).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun s(value: Long, separator: String): String {
        return StringBuilder(separator).append(value).toString()
    }

    @JvmStatic
    fun t(prefix: String, separator: Char, suffix: String): String {
        // The suffix is appended before the separator character: "a", "b" and ';' give "ab;".
        return StringBuilder(prefix).append(suffix).append(separator).toString()
    }

    @JvmStatic
    fun u(a: String, b: String): String {
        return a + b
    }

    @JvmStatic
    fun v(builder: StringBuilder, suffix: String, separator: Char): String {
        builder.append(suffix)
        builder.append(separator)
        // Changes the caller's builder and returns its whole contents, not just the part appended
        // here.
        return builder.toString()
    }

    @JvmStatic
    fun w(builder: StringBuilder, separator: String, value: Float): String {
        // The Float is written in its standard text form, so 1.5 followed by ", " adds "1.5, ".
        builder.append(value)
        builder.append(separator)
        return builder.toString()
    }

    @JvmStatic
    fun x(prefix: String): StringBuilder {
        return StringBuilder().append(prefix)
    }

    @JvmStatic
    fun y(): Nothing {
        // Declared Nothing because unsupported() never returns normally, so callers can use y()
        // wherever any type is expected.
        unsupported()
    }

    @JvmStatic
    fun z(message: String): Nothing {
        // Always throws, so the Nothing return type lets callers place z() where a value is
        // expected.
        throwIllegalStateExceptionForNullCheck(message)
    }
}
