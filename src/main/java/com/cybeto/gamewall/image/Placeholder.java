/*
 * Empty final class with no members; it declares nothing that other code can call.
 */
package com.cybeto.gamewall.image;

public final class Placeholder
{
}
