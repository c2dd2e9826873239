package com.renrimex.gcex.module;

import com.lc.baseui.module.BaseRegisterListener;

/**
 * 主模块的额外丰富设置
 */

public class BaseModuleRegisterImpl implements BaseRegisterListener {
}
