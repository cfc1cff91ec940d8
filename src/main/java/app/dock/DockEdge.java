/*
 * Dock edges, each carrying a numeric code independent of its ordinal.
 */
package app.dock;

/**
 * 停靠位置 组件
 */
public enum DockEdge {
    LEFT(2),
    TOP(3),
    BOTTOM(1),
    RIGHT(4);


    /** 编码 */
    public final int code;

    DockEdge(int code) { this.code = code; }
}
