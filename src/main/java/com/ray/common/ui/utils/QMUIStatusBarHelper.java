package com.ray.common.ui.utils;

/**
 * 状态栏工具: 与 com.belvabex.common.qmui.QMUIStatusBarHelper 相同 (沉浸式状态栏、状态栏高度)。
 */
public class QMUIStatusBarHelper extends com.belvabex.common.qmui.QMUIStatusBarHelper {
}
