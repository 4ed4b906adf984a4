// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard;

public class DrawType {
    /** The tool the local drawing view draws with. */
    public enum DrawTypeEnum {
        NONE,
        TRANSLATE,
        DEFAULTPEN,
        LINE,
        ERASER,
        ARROW,
        RECT,
        ELLIPSE,
        TEXT
    }
}
