package app.ads.core;

/**
 * The outcome of an ad request, handed to an AdResultListener.
 */
public final class AdResult {
}
