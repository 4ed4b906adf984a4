// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.boardpath;

/** A text on the board; its width is the font size. */
public class FontPath extends BaseBoardPath {
    private String text;

    public FontPath(BoardPathType type, float textSize) {
        super(type, textSize);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
