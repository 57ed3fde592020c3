package d.q.m.notch.base;

/**
 * 不同手机、Android版本需要的屏幕适配实现接口
 */
public abstract class AbstractNotchImpl implements NotchImpl {

}
