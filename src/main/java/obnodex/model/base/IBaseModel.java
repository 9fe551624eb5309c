package obnodex.model.base;

/**
 * 基础Model接口类
 */
public interface IBaseModel {
}
