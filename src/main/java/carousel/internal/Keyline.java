package carousel.internal;

/** One keyline of a carousel. */
public final class Keyline {
    /** Where the keyline stands along the carousel's axis, in pixels. */
    public float offset;
}
