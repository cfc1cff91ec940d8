package app.util.func;

/**
 * 映射 接口
 */
public interface Mapper {

    /**
     * 映射 为其他类型
     * @return 映射后的类型
     */
    public Object apply(Object arg);
}
