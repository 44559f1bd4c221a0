package com.yymobile.core

import java.util.ServiceLoader

/**
 * Finds the plug-in's core implementations, named in META-INF/services, one instance per core.
 */
object ICoreManagerBase {

    private val mCores = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <T : Any> getCore(cls: Class<T>): T =
            cls.cast(mCores.getOrPut(cls) { ServiceLoader.load(cls, cls.classLoader).first() })
}
