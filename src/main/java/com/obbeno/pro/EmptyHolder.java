/*
 * Declares a public final class that has no fields, constructors or methods.
 */
package com.obbeno.pro;

public final class EmptyHolder {
}
