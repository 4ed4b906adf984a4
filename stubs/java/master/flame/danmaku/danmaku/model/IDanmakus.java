// Stand-in for master.flame.danmaku.danmaku.model.IDanmakus of DanmakuFlameMaster (bilibili), which no
// package registry serves: a collection of danmakus, only what the app's code uses.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    void clear();

    boolean isEmpty();
}
