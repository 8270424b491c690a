package app.base

/** The repositories' base under the name some of them use. */
typealias RetainedValue = ValueWrapper
