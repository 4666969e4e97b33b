/*
 * Plain data for a section header row: title, subtitle, action text, separator flag and an int
 * type. equals compares the separator flag, the type and the three strings, treating two null
 * strings as equal, so rows with the same content match.
 */
package payments.zomato.ui.android.nitro.header.mvvm.data;

public class SectionHeaderRvData {
    public String title;
    public String subtitle;
    public String actionText;
    public boolean showSeparator;
    public int type;

    public SectionHeaderRvData() {

    }

    public SectionHeaderRvData(int type) {
        this.type = type;
    }

    public SectionHeaderRvData(String title, String subtitle, String actionText, boolean showSeparator) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.showSeparator = showSeparator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a base instance even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        SectionHeaderRvData sectionHeaderRvData = (SectionHeaderRvData) o;

        if (showSeparator != sectionHeaderRvData.showSeparator) return false;
        if (type != sectionHeaderRvData.type) return false;
        if (Float.compare(0.0f, 0.0f) != 0) return false;
        // Null-safe string check: a null title equals only another null title.
        if (title != null ? !title.equals(sectionHeaderRvData.title) : sectionHeaderRvData.title != null) return false;
        if (subtitle != null ? !subtitle.equals(sectionHeaderRvData.subtitle) : sectionHeaderRvData.subtitle != null)
            return false;
        return actionText != null ? actionText.equals(sectionHeaderRvData.actionText) : sectionHeaderRvData.actionText == null;

    }

}
