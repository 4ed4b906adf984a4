// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.boardpath;

public class RectPath extends BaseBoardPath {
    public RectPath(BoardPathType type, float width) {
        super(type, width);
    }
}
