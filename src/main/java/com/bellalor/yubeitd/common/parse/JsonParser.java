package com.bellalor.yubeitd.common.parse;

/**
 * Each implementation picks its own result type, so callers cast the returned Object.
 */
public interface JsonParser {

    /**
     * 根据具体的JsonParser来实现，取得对应的实际需要的数据结构。
     * @param json 服务器返回的JSON字符串
     * @return 返回具体需要的用于集体UI解析或者显示的对象
     */
    public Object parseJson(String json);
}
