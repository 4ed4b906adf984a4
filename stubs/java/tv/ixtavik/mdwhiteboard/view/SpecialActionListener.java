// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.view;

/** Which board actions are possible now, and page changes. */
public interface SpecialActionListener {
    void canEraser(boolean can);

    void canNextPage(boolean can);

    void canPrevPage(boolean can);

    void canRedo(boolean can);

    void canUndo(boolean can);

    void pageChanged(int page);
}
