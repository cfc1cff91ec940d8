package app.layout;

/**
 * 锚点 组件
 */
public enum HorizontalAnchor {
    /**
     * Only two horizontal anchors exist; there is no centre value.
     */
    LEFT,
    RIGHT
}
