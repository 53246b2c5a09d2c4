package events;

/**
 * Why a download snapshot was updated.
 */
public enum UpdateReason {
    FETCH,
    UPDATE
}
