package app.draw;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.dock.DockEdge;

/**
 * 绘制 状态 实体
 */
public final class DrawState {
    /** 画笔 */
    public Paint paint;
    /** 区域 */
    public RectF bounds;
    /** 路径 */
    public Path path;
    /** 变换矩阵 */
    public Matrix matrix;
    /** 边缘 */
    public DockEdge edge;
}
