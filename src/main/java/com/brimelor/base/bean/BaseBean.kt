package com.brimelor.base.bean

import unnamed.ExecInfo

/** Base of the server's material beans, each an [ExecInfo]. */
abstract class BaseBean : ExecInfo, java.io.Serializable
