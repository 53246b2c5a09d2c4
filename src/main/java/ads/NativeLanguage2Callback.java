package ads;

/** The language screen's "_2" unit fills the same slot. */
public final class NativeLanguage2Callback extends NativeLanguageCallback {
}
