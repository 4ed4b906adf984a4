// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.boardpath;

public class EllipsePath extends BaseBoardPath {
    public EllipsePath(BoardPathType type, float width) {
        super(type, width);
    }
}
