package com.vellafen.pig.forgame.shouyoutianxia;

// 创建定义调试开关的类，直接使用时可以采用BuildConfig.DEBUG语句进行判断
public final class BuildConfig {
	public final static boolean DEBUG = false;
}
