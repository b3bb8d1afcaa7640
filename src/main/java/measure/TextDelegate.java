package measure;

/** What a TextMeasureHelper reports to when the width of its text may have changed. */
public interface TextDelegate {

    void onSizeChange();
}
