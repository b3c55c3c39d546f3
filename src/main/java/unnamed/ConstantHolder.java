package unnamed;

/**
 * 常量持有者
 */
public class ConstantHolder {

    /**
     * 模式常量
     */
    public interface ModeConstants {
        /** 模式第一 */
        int PRIMARY = 0;
        /** 模式第二 */
        int SECONDARY = 1;
    }

    /**
     * 状态常量
     */
    public interface StateConstants {
        /** 状态空 */
        int NONE = 0;
        /** 状态已设置 */
        int SET = 1;
    }

}
