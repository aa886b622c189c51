package compat;

// Builds window insets on Android 10.
public class InsetsBuilderApi29 extends InsetsBuilderBase {
}
