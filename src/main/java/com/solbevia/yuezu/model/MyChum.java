package com.solbevia.yuezu.model;

/**
 * 我的铜币
 */
public class MyChum {

}
