/*
 * Mutable holder exposing status, index, error details, key and SDK version settings, and
 * configuration as public fields.
 */
package com.solretix.a;

public final class CardinalConfigHolder extends BaseConfig {
    public int status;
    public ErrorDetails cardinalError;
    public KeyConfig keyConfig;
    public int index;
    public SdkVersionInfo sdkVersion;
    public CardinalConfig cardinalConfig;
}
