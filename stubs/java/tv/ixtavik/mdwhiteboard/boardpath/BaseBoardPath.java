// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.boardpath;

import java.util.ArrayList;
import java.util.List;

/**
 * One shape drawn on the board: its kind, width, colours and the points it passes through, kept
 * relative to the board size so that other boards of another size can redraw it.
 */
public class BaseBoardPath {
    private final BoardPathType type;
    private final float width;
    private final List<float[]> coordinates = new ArrayList<>();
    private int boardWidth;
    private int boardHeight;
    private int strokeColor;
    private int fillColor;
    private String timeStamp;
    private boolean complete;

    public BaseBoardPath(BoardPathType type, float width) {
        this.type = type;
        this.width = width;
    }

    public void addCoordinates(float x, float y) {
        coordinates.add(new float[] {x, y});
    }

    public void setBoardParam(int width, int height) {
        boardWidth = width;
        boardHeight = height;
    }

    /** The board was resized: the points are scaled to the new size. */
    public void resetBoardParam(int width, int height) {
        if (boardWidth > 0 && boardHeight > 0) {
            for (float[] point : coordinates) {
                point[0] = point[0] * width / boardWidth;
                point[1] = point[1] * height / boardHeight;
            }
        }
        setBoardParam(width, height);
    }

    public void pathComplete() {
        complete = true;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public BoardPathType getType() {
        return type;
    }

    public List<float[]> getCoordinates() {
        return coordinates;
    }

    public boolean isComplete() {
        return complete;
    }
}
