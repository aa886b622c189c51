package compat;

// Builds window insets on Android 11 and later.
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
