package carousel.internal;

/** One keyline of a carousel. */
public final class Keyline {
}
