package colors;

/** The blend level that colour blends are taken at. */
public final class ColorBlend {
    public static int level;
}
