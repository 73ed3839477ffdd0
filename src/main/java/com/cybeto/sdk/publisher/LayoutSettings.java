package com.cybeto.sdk.publisher;

/**
 * How the publisher's offers are laid out.
 */
public final class LayoutSettings {
}
