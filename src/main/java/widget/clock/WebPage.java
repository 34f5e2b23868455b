package widget.clock;

/** A fetched web page: its details hold the page's text content (null when none was found). */
public final class WebPage {
    public final Details details;

    public WebPage(String content) {
        this.details = new Details(content);
    }

    public Details getDetails() {
        return details;
    }

    public static final class Details {
        public final String content;

        public Details(String content) {
            this.content = content;
        }
    }
}
